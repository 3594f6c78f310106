/*
 * Lets the thin client's project view tree accept drops and forwards each accepted drop to the
 * backend. A drag payload is first turned into a source: either an object that is already a
 * ThinClientDndAttachedObject, or local files wrapped from a native event that offers a Java file
 * list. The target node is the last component of the tree path, and its descriptor supplies the
 * target type. On execute, item drops become DndItemsInsideSelf and local file drops become
 * DndFileFromClientFsToBackend, and both are scheduled on the backend through the pane.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDNativeTarget
import com.jetbrains.codeWithMe.model.DndFileFromClientFsToBackend
import com.jetbrains.codeWithMe.model.DndItemsInsideSelf
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import com.jetbrains.rdclient.projectView.DnDClientTarget
import com.jetbrains.rdserver.clipboard.toRemoteFileAddress
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.UnsupportedFlavorException
import java.io.File
import java.io.IOException
import javax.swing.tree.TreePath

class ThinClientDnDTarget(private val pane: ThinClientProjectViewPane) : DnDClientTarget<ThinClientDndAttachedObject, ThinClientProjectViewNode>(pane) {

  override fun getSource(nativeDragEventProcessedRdInfo: Any): ThinClientDndAttachedObject? {
    return extractSupportedSourceOrNull(nativeDragEventProcessedRdInfo)
  }

  override fun getTarget(path: TreePath): ThinClientProjectViewNode? {
    // A last path component of any other type yields null.
    return path.lastPathComponent as? ThinClientProjectViewNode
  }

  /**
   * Only single-item ProjectViewItems sources are compared. For example, ids [5] on target 5 gives
   * false, while ids [5, 6] gives null != 5, which is true. If target.id is null, local files and
   * multi-item sources also compare null with null and are rejected.
   */
  override fun isApplicableFor(
    source: ThinClientDndAttachedObject,
    target: ThinClientProjectViewNode,
    orderType: RdDndOrderType,
    actionType: RdDndActionType
  ): Boolean {
    // a single item cannot be dropped onto itself
    return (source as? ThinClientDndAttachedObject.ProjectViewItems)?.ids?.singleOrNull() != target.id
  }

  override fun getTargetOrderType(target: ThinClientProjectViewNode): RdDndTargetType {
    // Nodes without a descriptor fall back to Default.
    return target.descriptor?.dndTargetType ?: RdDndTargetType.Default
  }

  override fun execute(
    source: ThinClientDndAttachedObject,
    target: ThinClientProjectViewNode,
    orderType: RdDndOrderType,
    actionType: RdDndActionType
  ) {
    // A target without an id ends the drop here, so nothing is sent to the backend.
    val targetId = target.id ?: return
    when (source) {
      is ThinClientDndAttachedObject.ProjectViewItems -> {
        DndItemsInsideSelf(
          ids = source.ids,
          targetId = targetId,
          actionType = actionType,
          orderType = orderType,
        ).scheduleRunDndActionOnBackend(pane)
      }
      is ThinClientDndAttachedObject.LocalFiles -> {
        val flavor = DataFlavor.javaFileListFlavor
        val filesTransferable = source.filesTransferable
        // transfer data that cannot be read is treated as no files
        val files = if (filesTransferable != null && filesTransferable.isDataFlavorSupported(flavor)) {
          try {
            filesTransferable.getTransferData(flavor) as? List<File>
          }
          catch (e: UnsupportedFlavorException) {
            null
          }
          catch (e: IOException) {
            null
          }
        }
        else null
        // Each absolute path becomes a remote file address. A null or empty list returns without
        // scheduling anything.
        val sourcePathsFromLocalFs = files?.map {
          it.absolutePath.toRemoteFileAddress()
        }?.takeIf { it.isNotEmpty() } ?: return
        DndFileFromClientFsToBackend(
          sourcePathFromLocalFs = sourcePathsFromLocalFs,
          targetId = targetId,
          actionType = actionType,
          orderType = orderType,
        ).scheduleRunDndActionOnBackend(pane)
      }
    }
  }
  
  private fun extractSupportedSourceOrNull(obj: Any): ThinClientDndAttachedObject? {
    // Other native events, and any other object, produce null.
    val localDragSource = obj as? ThinClientDndAttachedObject
    if (localDragSource != null) return localDragSource
    if (obj is DnDNativeTarget.EventInfo && obj.isFileFromLocalFileSystem()) {
      return ThinClientDndAttachedObject.LocalFiles(obj.transferable)
    }
    return null
  }


  /**
   * Only the flavor is checked here; the file list itself is read later, in execute.
   */
  private fun DnDNativeTarget.EventInfo.isFileFromLocalFileSystem(): Boolean {
    return transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)
  }
}
