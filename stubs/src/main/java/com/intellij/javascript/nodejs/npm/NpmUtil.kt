// Stands in for the host platform: package manager helpers.
package com.intellij.javascript.nodejs.npm

import com.intellij.javascript.nodejs.util.NodePackageRef

object NpmUtil {
  @JvmStatic
  fun isBunPackageRef(ref: NodePackageRef?): Boolean = ref?.identifier == "bun"
}
