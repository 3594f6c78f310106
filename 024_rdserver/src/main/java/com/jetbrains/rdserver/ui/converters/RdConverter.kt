package com.jetbrains.rdserver.ui.converters

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.serviceContainer.ComponentManagerImpl
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Component
import javax.swing.JLabel

/** Where a component is converted: what of it is converted depends on that. */
enum class BeConversionContext { DEFAULT, LUX, SCROLL_PANE, TREE_GRID, POPUP }

/**
 * How a component is converted for a client: with [track], client-side changes go to the component (around
 * [beforeModelChange] and [afterModelChange]; to the component of [modelChangeComponentProvider] when one is given) and the
 * component's changes go to the client.
 */
class TrackOptions(
  val session: ClientAppSession,
  track: Boolean = true,
  val conversionContext: BeConversionContext = BeConversionContext.DEFAULT,
) {
  val componentChangeTrack: Boolean = track
  val modelChangeTrack: Boolean = track
  var beforeModelChange: (() -> Unit)? = null
  var afterModelChange: (() -> Unit)? = null
  var modelChangeComponentProvider: (() -> Component?)? = null
}

/** Converts a Swing component of type [T] to the remote UI model. */
interface RdConverter<T : Component> {
  fun convert(component: T, trackOptions: TrackOptions, lifetime: Lifetime): BeControl

  companion object {
    const val EP_NAME = "com.jetbrains.rdserver.rdConverter"
  }
}

/**
 * Converts this component with the converter registered (`rdConverter`, by `componentClass`) for its class; without one,
 * a label shows as its text and any other component as a plain control.
 */
fun Component.toBeModel(trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
  val component = this
  val converter = (ApplicationManager.getApplication() as ComponentManagerImpl).extensionArea.getAdapters(RdConverter.EP_NAME)
    .firstOrNull { adapter ->
      runCatching { Class.forName(adapter.extension.attributes()["componentClass"], true, adapter.instance?.javaClass?.classLoader).isInstance(component) }.getOrDefault(false)
    }?.instance
  @Suppress("UNCHECKED_CAST")
  return (converter as? RdConverter<Component>)?.convert(component, trackOptions, lifetime)
         ?: if (component is JLabel) BeLabel(component.text.orEmpty()) else BeControl()
}
