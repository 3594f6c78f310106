// Stands in for the host platform: the version of a user agreement document.
package com.intellij.ide.gdpr

class Version(private val major: Int, private val minor: Int) {
  override fun toString(): String = "$major.$minor"
}
