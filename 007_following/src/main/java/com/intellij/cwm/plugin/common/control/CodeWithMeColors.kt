package com.intellij.cwm.plugin.common.control

import kotlin.math.abs

object CodeWithMeColors {
  const val COLOR_BUCKETS: Int = 8

  /** The bucket that the user's name picks, or the next free one after it; the picked one when all are taken. */
  fun calculateColorBucketForUser(userName: String, occupiedColorBuckets: List<Int>): Int {
    val preferred = abs(userName.hashCode() % COLOR_BUCKETS)
    return (0 until COLOR_BUCKETS).map { (preferred + it) % COLOR_BUCKETS }.firstOrNull { it !in occupiedColorBuckets } ?: preferred
  }
}
