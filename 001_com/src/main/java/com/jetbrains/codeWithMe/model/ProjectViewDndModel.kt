package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.util.reactive.Signal

/** A drag and drop in the project view that the backend runs; nodes are named by their ids. */
sealed class AbstractRdProjectViewDndAction {
  abstract val actionType: RdDndActionType
  abstract val orderType: RdDndOrderType
}

data class DndItemsInsideSelf(
  val ids: List<Long>,
  val targetId: Long,
  override val actionType: RdDndActionType,
  override val orderType: RdDndOrderType,
) : AbstractRdProjectViewDndAction()

/** Local files, by their remote addresses, into the target node. */
data class DndFileFromClientFsToBackend(
  val sourcePathFromLocalFs: List<String>,
  val targetId: Long,
  override val actionType: RdDndActionType,
  override val orderType: RdDndOrderType,
) : AbstractRdProjectViewDndAction()

/** Project-view items out to the client's file system. */
data class DndFileFromBackendToClientFs(
  val ids: List<Long>,
  override val actionType: RdDndActionType,
  override val orderType: RdDndOrderType,
) : AbstractRdProjectViewDndAction()

/** The project-view part of the protocol: the drag-and-drop actions the frontend asks the backend to run. */
class ProjectViewDndModel {
  val runDndAction: Signal<AbstractRdProjectViewDndAction> = Signal()
}

val IProtocol.projectViewDndModel: ProjectViewDndModel
  get() = getOrCreateExtension(ProjectViewDndModel::class.java, ::ProjectViewDndModel)
