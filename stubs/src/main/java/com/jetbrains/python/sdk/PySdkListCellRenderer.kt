// Stands in for the host platform: renders SDKs by name; the null entry shows the given name of the default.
package com.jetbrains.python.sdk

import com.intellij.openapi.projectRoots.Sdk
import java.awt.Component
import javax.swing.DefaultListCellRenderer
import javax.swing.JList
import javax.swing.ListCellRenderer

class PySdkListCellRenderer(private val nullSdkName: String? = null, private val nullSdkValue: Sdk? = null) : ListCellRenderer<Sdk?> {
  private val delegate = DefaultListCellRenderer()

  override fun getListCellRendererComponent(list: JList<out Sdk?>?, value: Sdk?, index: Int, selected: Boolean, focused: Boolean): Component =
    delegate.getListCellRendererComponent(list, value?.name ?: nullSdkName ?: "<No interpreter>", index, selected, focused)
}
