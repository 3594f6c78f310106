// Stands in for the host platform: the protocol model of the input and window events a client sends for the windows it draws.
package com.jetbrains.rd.ide.model

sealed class LxEvent(val id: Int, val time: Long, val modifiers: Int)

class LxKeyEvent(id: Int, time: Long, modifiers: Int, val keyCode: Int, val keyChar: Char) : LxEvent(id, time, modifiers)

open class LxMouseEventBase(id: Int, time: Long, modifiers: Int, val x: Int, val y: Int, val clickCount: Int, val button: Int) : LxEvent(id, time, modifiers)

class LxInputMethodEvent(id: Int, time: Long, val text: String, val selectPreviousCharacter: Boolean) : LxEvent(id, time, 0)

class LxWindowEvent(id: Int, time: Long, val opposite: LxWindowRef?) : LxEvent(id, time, 0)

/** A remote UI control that the client shows in place of a backend component it draws. */
class LxLocalBeControl(val control: com.jetbrains.ide.model.uiautomation.BeControl)

sealed class LxWindowRef
data object LxIdeFrameRef : LxWindowRef()
data object LxNonLuxWindowRef : LxWindowRef()
data class LxLuxWindowRef(val id: Int) : LxWindowRef()
data class LxPopupWindowRef(val id: Int) : LxWindowRef()
