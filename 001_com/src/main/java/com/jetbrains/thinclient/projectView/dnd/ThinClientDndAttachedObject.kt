package com.jetbrains.thinclient.projectView.dnd

import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import java.awt.datatransfer.Transferable

/** What a drag in the frontend's project view carries: its own items, or files from the local file system. */
sealed interface ThinClientDndAttachedObject {
  class ProjectViewItems(val name: String, val ids: List<Long>) : ThinClientDndAttachedObject

  class LocalFiles(val filesTransferable: Transferable?) : ThinClientDndAttachedObject
}

/** Sends the action to the backend connected to the pane; without one nothing is sent. */
fun scheduleRunDndActionOnBackend(action: AbstractRdProjectViewDndAction, pane: ThinClientProjectViewPane) {
  pane.binding.model?.runDndAction?.fire(action)
}

@JvmName("scheduleRunOnBackend")
fun AbstractRdProjectViewDndAction.scheduleRunDndActionOnBackend(pane: ThinClientProjectViewPane) =
  scheduleRunDndActionOnBackend(this, pane)
