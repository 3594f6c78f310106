package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDAction
import com.intellij.ide.dnd.DnDEvent
import com.intellij.ide.dnd.DnDManager
import com.intellij.ide.dnd.DnDNativeTarget
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.ProjectManager
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.codeWithMe.model.DndFileFromClientFsToBackend
import com.jetbrains.codeWithMe.model.DndItemsInsideSelf
import com.jetbrains.codeWithMe.model.projectViewDndModel
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.frontendSession
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.awt.Point
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.Transferable
import java.io.IOException
import java.nio.file.Path
import javax.swing.tree.DefaultTreeModel
import javax.swing.tree.TreePath

class ThinClientDnDTest {
  private fun files(read: () -> Any) = object : Transferable {
    override fun getTransferDataFlavors() = arrayOf(DataFlavor.javaFileListFlavor)
    override fun isDataFlavorSupported(flavor: DataFlavor) = flavor == DataFlavor.javaFileListFlavor
    override fun getTransferData(flavor: DataFlavor) = read()
  }

  @Test
  fun `project-view items dragged onto a folder and local files dropped on it run on the backend`(@TempDir dir: Path) {
    val session = frontendSession("dnd")
    val sent = mutableListOf<AbstractRdProjectViewDndAction>()
    val lifetime = LifetimeDefinition()
    session.protocol.projectViewDndModel.runDndAction.advise(lifetime) { sent += it }
    ClientSessionsManager.getInstance().registerSession(session)
    val project = ProjectManager.getInstance().loadAndOpenProject(dir.toString())
    val pane = AbstractProjectViewPane.EP.getExtensions(project).filterIsInstance<ThinClientProjectViewPane>().single()
    try {
      pane.createComponent()
      val file = ThinClientProjectViewNode(1, "a.txt", null)
      val folder = ThinClientProjectViewNode(2, "src", ThinClientProjectViewNode.Descriptor(RdDndTargetType.Default))
      pane.root.add(file)
      pane.root.add(folder)
      (pane.tree.model as DefaultTreeModel).reload()
      pane.tree.expandRow(0)
      fun at(node: ThinClientProjectViewNode) = pane.tree.getPathBounds(TreePath(node.path))!!.let { Point(it.centerX.toInt(), it.centerY.toInt()) }
      val dnd = DnDManager.getInstance()

      assertNull(dnd.startDrag(pane.tree, DnDAction.MOVE, Point()))
      pane.tree.selectionPath = TreePath(file.path)
      val drag = dnd.startDrag(pane.tree, DnDAction.MOVE, at(file))!!
      assertFalse(dnd.drop(drag, pane.tree, at(file)))
      dnd.drop(drag, pane.tree, at(folder))
      assertEquals(listOf(DndItemsInsideSelf(listOf(1L), 2, RdDndActionType.Move, RdDndOrderType.None)), sent)

      val local = dir.resolve("local.txt").toFile()
      dnd.drop(DnDEvent(DnDAction.COPY, DnDNativeTarget.EventInfo(files { listOf(local) })), pane.tree, at(folder))
      dnd.drop(DnDEvent(DnDAction.COPY, DnDNativeTarget.EventInfo(files { throw IOException("gone") })), pane.tree, at(folder))
      assertEquals(DndFileFromClientFsToBackend(listOf(local.absolutePath), 2, RdDndActionType.Copy, RdDndOrderType.None), sent.last())
      assertEquals(2, sent.size)
    }
    finally {
      pane.dispose()
      ClientSessionsManager.getInstance().unregisterSession(session)
      lifetime.terminate()
    }
  }

  @Test
  fun `a pane whose component was never made is disposed quietly`(@TempDir dir: Path) {
    val project = ProjectManager.getInstance().loadAndOpenProject(dir.toString())
    AbstractProjectViewPane.EP.getExtensions(project).filterIsInstance<ThinClientProjectViewPane>().single().dispose()
  }
}
