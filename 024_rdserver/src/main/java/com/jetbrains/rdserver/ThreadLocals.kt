package com.jetbrains.rdserver

/** Runs [action] with this thread-local set to [value], then sets back the previous value. */
internal fun <V, T> ThreadLocal<V>.withValue(value: V, action: () -> T): T {
  val previous = get()
  set(value)
  try {
    return action()
  }
  finally {
    set(previous)
  }
}
