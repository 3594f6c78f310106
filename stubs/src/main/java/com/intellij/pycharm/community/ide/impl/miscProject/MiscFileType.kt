// Stands in for the host platform: a kind of file that the "new misc file" action creates.
package com.intellij.pycharm.community.ide.impl.miscProject

interface MiscFileType {
  val title: String
  val fileName: String
  val extension: String
  val template: String
}
