package com.jetbrains.rdserver.ui.converters.utils

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.TrackOptions
import java.beans.PropertyChangeListener
import javax.swing.JComponent

/** Keeps a converted control in step with its component while the conversion's lifetime lasts. */
object ComponentPropertiesTrackerUtil {
  /** The enabled state and tool tip, now and, when the options track the component, on change. */
  fun trackComponentDefaultProperties(component: JComponent, trackOptions: TrackOptions, control: BeControl, lifetime: Lifetime) {
    control.enabled.set(component.isEnabled)
    control.tooltip.set(component.toolTipText.orEmpty())
    if (!trackOptions.componentChangeTrack) return
    listen(component, null, lifetime) {
      control.enabled.set(component.isEnabled)
      control.tooltip.set(component.toolTipText.orEmpty())
    }
  }

  /** Hands [handler] the component's client property [name] now and, when the options track the component, each new value. */
  fun trackComponentNamedProperty(component: JComponent, name: String, trackOptions: TrackOptions, lifetime: Lifetime, handler: (Any?) -> Unit) {
    handler(component.getClientProperty(name))
    if (trackOptions.componentChangeTrack) listen(component, name, lifetime) { handler(component.getClientProperty(name)) }
  }

  private fun listen(component: JComponent, name: String?, lifetime: Lifetime, onChange: () -> Unit) {
    val listener = PropertyChangeListener { onChange() }
    lifetime.bracketIfAlive(
      { if (name == null) component.addPropertyChangeListener(listener) else component.addPropertyChangeListener(name, listener) },
      { if (name == null) component.removePropertyChangeListener(listener) else component.removePropertyChangeListener(name, listener) },
    )
  }
}
