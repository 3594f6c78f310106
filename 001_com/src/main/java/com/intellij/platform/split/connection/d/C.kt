package com.intellij.platform.split.connection.d

import com.jetbrains.rd.util.reactive.Property

/** One wire of a client's connection, with its state. */
class C(private val state: W) {
  fun d(): W? = state
}


/** A wire's state, and whether the wire may be offered for approval. */
class W(initial: a, private val approval: Approval?) : Property<a>(initial) {
  fun d(): Approval? = approval
}

class Approval(private val acceptable: Boolean) {
  fun c(): Boolean = acceptable
}
