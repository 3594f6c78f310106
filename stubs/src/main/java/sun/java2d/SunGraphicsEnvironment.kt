// Stands in for the host platform: its runtime's graphics environment class, for the Kotlin compiler only (the runtime's own class is loaded).
package sun.java2d

abstract class SunGraphicsEnvironment : java.awt.GraphicsEnvironment()
