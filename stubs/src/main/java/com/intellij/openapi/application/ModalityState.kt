// Stands in for the host platform: the modality that UI-thread work may run in.
package com.intellij.openapi.application

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ModalityState private constructor(val name: String) {
  companion object {
    private val ANY = ModalityState("any")
    private val NON_MODAL = ModalityState("nonModal")

    @JvmStatic
    fun any(): ModalityState = ANY

    @JvmStatic
    fun nonModal(): ModalityState = NON_MODAL

    /** No modal dialog is shown here, so the current modality is the non-modal one. */
    @JvmStatic
    fun current(): ModalityState = NON_MODAL
  }

  /** Whether work requested in that modality may run now: without modal dialogs, the non-modal state takes all. */
  fun accepts(requested: ModalityState): Boolean = this === NON_MODAL || requested === this
}

class ModalityStateElement(val modalityState: ModalityState) : AbstractCoroutineContextElement(ModalityStateElement) {
  companion object Key : CoroutineContext.Key<ModalityStateElement>
}

fun ModalityState.asContextElement(): CoroutineContext = ModalityStateElement(this)
