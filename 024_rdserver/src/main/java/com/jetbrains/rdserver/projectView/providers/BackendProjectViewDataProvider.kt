/*
 * Publishes the backend project view's current selection as action data, so that actions run for a
 * client session see the selected nodes, files, PSI elements and modules. Both the session and the
 * selection come from the incoming snapshot, and every key is derived from one list of project
 * view nodes. Most keys are lazy, so each value is computed only when an action asks for it. Copy,
 * cut, paste and delete providers are published only when the session has file write access.
 */
package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.CopyPasteDelegator
import com.intellij.ide.DeleteProvider
import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.ide.projectView.impl.ModuleGroup
import com.intellij.ide.projectView.impl.ProjectRootsUtil
import com.intellij.ide.projectView.impl.moduleContext
import com.intellij.ide.projectView.impl.moduleContexts
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DataSnapshot
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.module.UnloadedModuleDescription
import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.ui.configuration.actions.ModuleDeleteProvider
import com.intellij.pom.Navigatable
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiFileSystemItem
import com.intellij.psi.util.PsiUtilCore
import com.jetbrains.rdserver.actions.BackendActionDataProvider
import com.jetbrains.rdserver.actions.BackendDataKeys
import com.jetbrains.rdserver.actions.timestamps.BackendProjectViewSelection
import com.jetbrains.rdserver.permissions.ClientPermissionManager
import com.jetbrains.rdserver.projectView.BackendIdeView
import javax.swing.JPanel

class BackendProjectViewDataProvider : BackendActionDataProvider {
  companion object {
    /**
     * Calls the getter only when the session has file write access; otherwise the key is published
     * as null.
     */
    private fun <T> withCheckingPermissions(session: ClientProjectSession, getter: () -> T?): T? =
      if (ClientPermissionManager.getInstance(session).hasFileWriteAccess()) getter()
      else null

    /**
     * Only directories count: each directory that is the content root of an unloaded module gives
     * that module's description, and both lookups drop misses.
     */
    private fun getUnloadedModules(project: Project, psiItems: List<PsiFileSystemItem>): List<UnloadedModuleDescription> =
      psiItems.filterIsInstance<PsiDirectory>()
        .mapNotNull { directory ->
          ProjectRootsUtil.findUnloadedModuleByContentRoot(
            directory.virtualFile,
            project
          )
        }
        .mapNotNull { moduleName -> ModuleManager.getInstance(project).getUnloadedModuleDescription(moduleName) }

    /**
     * A PSI element that is not itself a file or directory, such as a class node, resolves to its
     * containing file. Any other value falls back to the node's virtual file, which only a
     * ProjectViewNode can supply.
     */
    private fun findPsiFileSystemItem(node: AbstractTreeNode<*>): PsiFileSystemItem? = when (val value = node.value) {
      is PsiFileSystemItem -> value
      is PsiElement -> value.containingFile
      else -> {
        val virtualFile = (node as? ProjectViewNode<*>)?.virtualFile ?: return null
        PsiUtilCore.findFileSystemItem(node.project, virtualFile)
      }
    }

    /**
     * Returns null, never an empty list, when there are no nodes or none of them resolves, so
     * callers need to check only for null.
     */
    private fun snapshotPsiItems(nodes: List<ProjectViewNode<*>>?): List<PsiFileSystemItem>? =
      nodes?.mapNotNull(::findPsiFileSystemItem)?.takeIf { it.isNotEmpty() }

    /**
     * Picks the module delete provider when any selected item is a module context or the content
     * root of an unloaded module. For null nodes both checks see an empty list, which gives the
     * backend element provider.
     */
    private fun createDeleteProvider(session: ClientProjectSession, nodes: List<ProjectViewNode<*>>?): DeleteProvider {
      val elements = snapshotPsiItems(nodes) ?: emptyList()

      val modules = moduleContexts(session.project, elements.toTypedArray())
      val unloadedModules = getUnloadedModules(session.project, elements)

      return when {
        modules.isNotEmpty() || unloadedModules.isNotEmpty() -> ModuleDeleteProvider.getInstance()
        else -> BackendProjectViewDeleteElementProvider
      }
    }
  }

  /**
   * Derives copy, cut and paste providers from the snapshot's nodes instead of from a live tree
   * selection.
   */
  @Suppress("UnstableApiUsage")
  private inner class DataSnapshotDelegator(
    private val nodes: List<ProjectViewNode<*>>?,
    project: Project,
    panel: JPanel,
  ) : CopyPasteDelegator(project, panel) {
    // The selection comes from the snapshot's nodes, not from the component.
    override fun getSelectedElements(dataContext: DataContext): Array<PsiFileSystemItem> =
      snapshotPsiItems(nodes)?.toTypedArray() ?: emptyArray()
  }

  /**
   * Returns without setting any key when the snapshot lacks a session or a selection.
   */
  override fun dataSnapshot(sink: DataSink, snapshot: DataSnapshot) {
    with(BackendProjectViewDataProvider) {
      val session = snapshot.get(BackendDataKeys.PROJECT_SESSION) ?: return
      val selection = snapshot.get(BackendDataKeys.PROJECT_VIEW_SELECTION) ?: return
      // Null when no selected node is a ProjectViewNode; every value below treats null as "nothing
      // selected".
      val nodes = selection.getNodes(session).filterIsInstance<ProjectViewNode<*>>().takeIf { it.isNotEmpty() }

      // A throwaway panel serves as the delegator's component.
      val delegator = DataSnapshotDelegator(nodes, session.project, JPanel())

      // The lambda resolves the nodes again each time the view asks for its items.
      sink[LangDataKeys.IDE_VIEW] = BackendIdeView {
        snapshotPsiItems(nodes)
      }
      // Copy is gated by write access too, not only cut and paste.
      sink[PlatformDataKeys.COPY_PROVIDER] = withCheckingPermissions(session) { delegator.copyProvider }
      sink[PlatformDataKeys.CUT_PROVIDER] = withCheckingPermissions(session) { delegator.cutProvider }
      sink[PlatformDataKeys.PASTE_PROVIDER] = withCheckingPermissions(session) { delegator.pasteProvider }
      sink[PlatformDataKeys.DELETE_ELEMENT_PROVIDER] = withCheckingPermissions(session) {
        createDeleteProvider(session, nodes)
      }

      // Set only when exactly one node is selected.
      sink[PlatformCoreDataKeys.SELECTED_ITEM] = nodes?.singleOrNull()
      sink[PlatformCoreDataKeys.SELECTED_ITEMS] = nodes?.toTypedArray()

      sink.lazy(CommonDataKeys.NAVIGATABLE_ARRAY) {
        // The cast relies on project view nodes being Navigatable.
        nodes?.toTypedArray() as Array<Navigatable>?
      }

      sink.lazy(PlatformDataKeys.VIRTUAL_FILE_ARRAY) {
        val virtualFiles = snapshotPsiItems(nodes)?.map { it.virtualFile }
        virtualFiles?.toTypedArray()
      }

      // The first resolved item, which can differ from the first node because nodes that resolve
      // to nothing are skipped.
      sink.lazy(CommonDataKeys.VIRTUAL_FILE) {
        val virtualFiles = snapshotPsiItems(nodes)?.map { it.virtualFile }
        virtualFiles?.firstOrNull()
      }

      // Uses the raw node values, so a class node gives the class, while the file keys above give
      // its file.
      sink.lazy(LangDataKeys.PSI_ELEMENT_ARRAY) {
        nodes?.mapNotNull { it.value as? PsiElement }?.toTypedArray()
      }

      sink.lazy(LangDataKeys.PSI_ELEMENT) {
        nodes?.firstNotNullOfOrNull { it.value as? PsiElement }
      }

      // Any selected directory beats files. For a selection of a file in src and a directory named
      // test, the target is test; with only files, it is the first file's containing directory.
      sink.lazy(LangDataKeys.PASTE_TARGET_PSI_ELEMENT) {
        val psiItems = snapshotPsiItems(nodes) ?: return@lazy null

        psiItems.filterIsInstance<PsiDirectory>().firstOrNull()?.let { return@lazy it }

        for (psiItem in psiItems) {
          val directory = (psiItem as? PsiFile)?.containingDirectory ?: continue
          return@lazy directory
        }

        null
      }

      // Non-null only when all items that belong to a module share one; items in two modules give
      // null.
      sink.lazy(PlatformCoreDataKeys.MODULE) {
        snapshotPsiItems(nodes)
          ?.mapNotNull { ModuleUtilCore.findModuleForPsiElement(it) }
          ?.distinct()
          ?.singleOrNull()
      }

      // Only a single selected node gives a module context.
      sink.lazy(LangDataKeys.MODULE_CONTEXT) {
        val node = nodes?.singleOrNull() ?: return@lazy null
        moduleContext(session.project, node.value)
      }

      // Yields an empty array rather than null when nothing is selected.
      sink.lazy(LangDataKeys.MODULE_CONTEXT_ARRAY) {
        val values = nodes?.mapNotNull { it.value }?.toTypedArray() ?: emptyArray()
        moduleContexts(session.project, values).toTypedArray()
      }

      // Keeps only nodes whose value is a module group.
      sink.lazy(ModuleGroup.ARRAY_DATA_KEY) {
        nodes?.mapNotNull { it.value as? ModuleGroup }?.toTypedArray()
      }
    }
  }
}
