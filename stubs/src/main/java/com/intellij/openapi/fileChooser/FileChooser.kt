// Stands in for the host platform: file chooser descriptors and the factory that installs path completion (none here).
package com.intellij.openapi.fileChooser

import com.intellij.openapi.Disposable
import javax.swing.JTextField

class FileChooserDescriptor(val chooseFiles: Boolean, val chooseFolders: Boolean)

object FileChooserDescriptorFactory {
  @JvmStatic
  fun singleDir(): FileChooserDescriptor = FileChooserDescriptor(false, true)

  @JvmStatic
  fun singleFile(): FileChooserDescriptor = FileChooserDescriptor(true, false)
}

class FileChooserFactory {
  fun installFileCompletion(field: JTextField, descriptor: FileChooserDescriptor, showHidden: Boolean, parent: Disposable?) {
  }

  companion object {
    private val instance = FileChooserFactory()

    @JvmStatic
    fun getInstance(): FileChooserFactory = instance
  }
}
