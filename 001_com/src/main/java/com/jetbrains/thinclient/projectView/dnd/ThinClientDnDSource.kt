/*
 * Serves as the drag source for the thin-client project view and asks the backend to copy dragged
 * items to the client file system when a drag ends outside the IDE window. startDragging packs the
 * selected nodes' ids into a ProjectViewItems object, and getName and dragDropEnd read that object
 * back from the drag. Local-file drags are only labelled here, by reading their file list from the
 * transferable.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDAction
import com.intellij.ide.dnd.DnDDragStartBean
import com.intellij.ide.dnd.DnDEvent
import com.intellij.openapi.application.EDT
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.codeWithMe.model.DndFileFromBackendToClientFs
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rdclient.projectView.DnDClientSource
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.awt.Point
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.UnsupportedFlavorException
import java.awt.dnd.DragSourceDropEvent
import java.io.File
import java.io.IOException
import javax.swing.SwingUtilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ThinClientDnDSource(private val pane: ThinClientProjectViewPane) : DnDClientSource(pane) {
    /**
     * This only checks that something is selected, so startDragging can still refuse the drag.
     */
    override fun canStartDragging(action: DnDAction?, dragOrigin: Point): Boolean =
        pane.selectedUserObjects.any()

    override fun startDragging(action: DnDAction?, dragOrigin: Point): DnDDragStartBean? {
        val selected = pane.selectedUserObjects.filterIsInstance<ThinClientProjectViewNode>()
        if (selected.isEmpty()) return null
        // The drag label is the first selected node's name, even when several nodes are dragged.
        val name = selected.first().name
        // Nodes without an id are left out, and the drag does not start if none have one.
        val ids = selected.mapNotNull { it.id }
        if (ids.isEmpty()) return null
        return DnDDragStartBean(ThinClientDndAttachedObject.ProjectViewItems(name, ids))
    }

    override fun getName(bean: DnDDragStartBean): String? = when (val obj = bean.attachedObject) {
        is ThinClientDndAttachedObject.ProjectViewItems -> obj.name
        is ThinClientDndAttachedObject.LocalFiles -> getCopiedFileName(obj)
        else -> null
    }

    override fun dragDropEnd(dragEvent: DnDEvent?, dropEvent: DragSourceDropEvent?) {
        dragEvent ?: return
        dropEvent ?: return

        // The drop target already handled a successful drop, so nothing is copied.
        if (dropEvent.dropSuccess) return

        // Items dropped outside the IDE window are copied to the client file system
        when (val ctx = dragEvent.attachedObject) {
            is ThinClientDndAttachedObject.ProjectViewItems -> {
                // The coroutine runs on the EDT because it reads Swing components, and it is bound
                // to the pane binding's lifetime.
                pane.binding.lifetime.coroutineScope.launch(Dispatchers.EDT) {
                    val location = dropEvent.location ?: return@launch
                    val rootPane = SwingUtilities.getRootPane(pane.tree) ?: return@launch
                    // The screen drop point is converted in place to root-pane coordinates, so
                    // contains tells whether the drop landed inside the window.
                    SwingUtilities.convertPointFromScreen(location, rootPane)
                    if (rootPane.contains(location)) return@launch
                    val clientFsDndRequest = createProjectViewToClientFsDndRequest(ctx)
                    // The backend request is sent off the EDT.
                    withContext(Dispatchers.Default) { scheduleRunDndActionOnBackend(clientFsDndRequest, pane) }
                }
            }
        }
    }

    /**
     * The request always copies and never specifies an order.
     */
    private fun createProjectViewToClientFsDndRequest(source: ThinClientDndAttachedObject.ProjectViewItems): AbstractRdProjectViewDndAction =
        DndFileFromBackendToClientFs(source.ids,
                                     RdDndActionType.Copy,
                                     RdDndOrderType.None)

    private fun getCopiedFileName(data: ThinClientDndAttachedObject.LocalFiles): String? {
        val flavor = DataFlavor.javaFileListFlavor
        val files = data.filesTransferable
            ?.takeIf { it.isDataFlavorSupported(flavor) }
            ?.let {
                try {
                    // A result that is not a List becomes null, as do the two caught exceptions.
                    it.getTransferData(flavor) as? List<File>
                }
                catch (e: UnsupportedFlavorException) {
                    null
                }
                catch (e: IOException) {
                    null
                }
            }
        if (files.isNullOrEmpty()) {
            return PlatformFrontendSplitBundle.message("files.dropped.title")
        }
        // The count leaves out the named file, so three files give the first file's name and 2.
        return PlatformFrontendSplitBundle.message("files.dropped.files.count", files.first().name, files.size - 1)
    }
}
