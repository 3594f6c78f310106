// Stands in for the host platform: where the protocol framework runs callbacks.
package com.jetbrains.rd.util.reactive

fun interface IScheduler {
  fun queue(action: () -> Unit)
}
