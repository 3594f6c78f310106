package com.jetbrains.rdserver.ui.popup.settings

import com.intellij.util.Consumer
import com.intellij.util.Function
import java.awt.Font
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JTable
import javax.swing.JTree

/** The content of a chooser popup: a list, table or tree with the chooser's callbacks and options. */
class BeListPopupContentProvider<T> private constructor(override val initialContent: JComponent) : BePopupContentProvider() {
  constructor(list: JList<T>) : this(list as JComponent)
  constructor(table: JTable) : this(table as JComponent)
  constructor(tree: JTree) : this(tree as JComponent)

  var itemChosenCallBack: Consumer<in T>? = null
  var itemsChosenCallBack: Consumer<in Set<out T?>>? = null
  var itemChosenRunnable: Runnable? = null
  var itemSelectedCallback: Consumer<in T>? = null
  private var namer: Function<in T, String>? = null
  var filterAlwaysVisible = false
  var autoSelectIfEmpty = true
  var shouldScrollToPreselectedValue = true
  var font: Font? = null
  var closeOnEnter = true
  var autoselectOnMove = true

  fun setNamerForFiltering(namer: Function<in T, String>?) {
    this.namer = namer
  }

  /** A chooser takes the focus to be navigated by keyboard. */
  override fun modifySettings(settings: BePopupSettings) {
    settings.focusable = true
  }
}
