// Stands in for the host platform: walks a tree depth first.
package com.jetbrains.rd.platform.util

object TreeTraverse {
  /** [start] and its ancestors up to the root. */
  fun <T : Any> pathToRoot(start: T, parent: (T) -> T?): Sequence<T> = generateSequence(start, parent)

  /** [root] and its descendants, each before its children. */
  fun <T> descendantsDfs(root: T, children: (T) -> Sequence<T>): Sequence<T> = sequence {
    yield(root)
    children(root).forEach { yieldAll(descendantsDfs(it, children)) }
  }
}
