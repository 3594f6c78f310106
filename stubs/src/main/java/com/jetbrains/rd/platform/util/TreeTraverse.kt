// Stands in for the host platform: walks a tree depth first.
package com.jetbrains.rd.platform.util

object TreeTraverse {
  /** [root] and its descendants, each before its children. */
  fun <T> descendantsDfs(root: T, children: (T) -> Sequence<T>): Sequence<T> = sequence {
    yield(root)
    children(root).forEach { yieldAll(descendantsDfs(it, children)) }
  }
}
