package com.intellij.pycharm.pro.customization.aitoolkit

import javax.swing.JEditorPane

/** An HTML pane that wraps its text to the width it is given. */
class CustomJEditorPane : JEditorPane() {
  override fun getScrollableTracksViewportWidth(): Boolean = true
}
