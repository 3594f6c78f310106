package com.jetbrains.rdserver.ui.popup.settings

import javax.swing.JComponent

/** The content of a popup shown on a client. */
abstract class BePopupContentProvider {
  var finalRunnable: Runnable? = null

  abstract val initialContent: JComponent

  open fun modifySettings(settings: BePopupSettings) {}
}

/** A popup whose content goes to the client as components. */
class BeLuxPopupContentProvider(override val initialContent: JComponent) : BePopupContentProvider()
