/*
 * Holds a three-part version ordered by major, then minor, then patch, so 3.10.0 sorts above
 * 3.9.9. It is parsed from the first "Python X.Y.Z" match in a string.
 */
package com.intellij.pycharm.pro.customization.aitoolkit.utility

import kotlin.comparisons.compareValuesBy

data class PythonVersion(
  val major: Int,
  val minor: Int,
  val patch: Int,
) : Comparable<PythonVersion> {

  override fun compareTo(other: PythonVersion) = compareValuesBy(this, other, PythonVersion::major, PythonVersion::minor, PythonVersion::patch)

  companion object {
    private val versionRegex = Regex("""Python (\d+)\.(\d+)\.(\d+)""")

    // Returns null when no match is found; for example "Python 3.10.4 (main)" gives 3.10.4.
    fun parse(versionString: String): PythonVersion? {
      return versionRegex.find(versionString)?.destructured?.let { (major, minor, patch) ->
        PythonVersion(major.toInt(), minor.toInt(), patch.toInt())
      }
    }
  }
}
