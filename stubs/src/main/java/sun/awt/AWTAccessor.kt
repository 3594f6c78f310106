// Stands in for the host platform: the runtime's access to a component's peer (the runtime's own class is not exported to the program).
package sun.awt

import java.awt.Component

object AWTAccessor {
  interface ComponentAccessor {
    fun <T> getPeer(component: Component): T
  }

  private val componentAccessor = object : ComponentAccessor {
    /** No component has a native peer here. */
    @Suppress("UNCHECKED_CAST")
    override fun <T> getPeer(component: Component): T = null as T
  }

  @JvmStatic
  fun getComponentAccessor(): ComponentAccessor = componentAccessor
}
