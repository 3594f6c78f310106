package com.jetbrains.rdserver.projectView.providers

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.ide.projectView.impl.ModuleGroup
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DataSnapshot
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.psi.PsiManager
import com.jetbrains.rdserver.actions.BackendActionDataProvider
import com.jetbrains.rdserver.actions.BackendDataKeys
import com.jetbrains.rdserver.actions.timestamps.BackendProjectViewSelection
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.permissions.ClientPermissionManager
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class BackendProjectViewDataProviderTest {
  private class Node(project: Project, value: Any) : ProjectViewNode<Any>(project, value)

  /** As the host's sink: the first value put for a key stands, an explicit null included. */
  private class Sink : DataSink {
    val data = HashMap<DataKey<*>, () -> Any?>()
    override fun <T : Any> set(key: DataKey<T>, data: T?) {
      this.data.putIfAbsent(key) { data }
    }
    override fun <T : Any> lazy(key: DataKey<T>, data: () -> T?) {
      this.data.putIfAbsent(key, data)
    }
    override fun <T : Any> lazyNull(key: DataKey<T>) {
      data.putIfAbsent(key) { null }
    }
    operator fun get(key: DataKey<*>): Any? = data[key]?.invoke()
  }

  @Test
  fun `a client's project-view selection gives the backend's context data, clipboard operations only with write access`(@TempDir dir: Path) {
    val source = Files.createDirectories(dir.resolve("pkg")).resolve("mod.py")
    Files.writeString(source, "x = 1\n")
    val project = ProjectManager.getInstance().loadAndOpenProject(dir.toString())
    val psiFile = PsiManager.getInstance(project).findFile(LocalFileSystem.getInstance().findFileByNioFile(source)!!)!!
    val node = Node(project, psiFile)
    val session = RemoteProjectSessionImpl(project, RemoteAppSessionImpl(ClientId("guest-project-view")))
    val values = mapOf(BackendDataKeys.PROJECT_SESSION to session, BackendDataKeys.PROJECT_VIEW_SELECTION to BackendProjectViewSelection(listOf(node)))
    val snapshot = object : DataSnapshot {
      @Suppress("UNCHECKED_CAST")
      override fun <T : Any> get(key: DataKey<T>): T? = values[key] as T?
    }
    val provider = BackendActionDataProvider.EP_NAME.extensionList.filterIsInstance<BackendProjectViewDataProvider>().single()

    val readOnly = Sink().also { provider.dataSnapshot(it, snapshot) }
    assertSame(node, readOnly[PlatformCoreDataKeys.SELECTED_ITEM])
    assertEquals(source.toString(), (readOnly[CommonDataKeys.VIRTUAL_FILE] as com.intellij.openapi.vfs.VirtualFile).path)
    assertEquals("pkg", (readOnly[LangDataKeys.PASTE_TARGET_PSI_ELEMENT] as com.intellij.psi.PsiDirectory).name)
    assertEquals(listOf("pkg"), (readOnly[LangDataKeys.IDE_VIEW] as com.intellij.ide.IdeView).directories.map { it.name })
    assertEquals(project, (readOnly[PlatformCoreDataKeys.MODULE] as com.intellij.openapi.module.Module).project)
    assertNull(readOnly[LangDataKeys.MODULE_CONTEXT])
    assertNull(readOnly[PlatformDataKeys.COPY_PROVIDER])
    assertNull(readOnly[PlatformDataKeys.DELETE_ELEMENT_PROVIDER])

    ClientPermissionManager.getInstance(session).fileWriteAccessGranted = true
    val writable = Sink().also { provider.dataSnapshot(it, snapshot) }
    assertNotNull(writable[PlatformDataKeys.COPY_PROVIDER])
    assertSame(BackendProjectViewDeleteElementProvider, writable[PlatformDataKeys.DELETE_ELEMENT_PROVIDER])
  }

  @Test
  fun `a selected module gives the module context, selected module groups give those groups`(@TempDir dir: Path) {
    val project = ProjectManager.getInstance().loadAndOpenProject(dir.toString())
    val module = ModuleManager.getInstance(project).modules.single()
    val group = ModuleGroup(listOf("libraries"))
    val session = RemoteProjectSessionImpl(project, RemoteAppSessionImpl(ClientId("guest-module-context")))
    val provider = BackendActionDataProvider.EP_NAME.extensionList.filterIsInstance<BackendProjectViewDataProvider>().single()
    fun data(vararg values: Any) = Sink().also { sink ->
      val selection = BackendProjectViewSelection(values.map { Node(project, it) })
      provider.dataSnapshot(sink, object : DataSnapshot {
        @Suppress("UNCHECKED_CAST")
        override fun <T : Any> get(key: DataKey<T>): T? =
          mapOf(BackendDataKeys.PROJECT_SESSION to session, BackendDataKeys.PROJECT_VIEW_SELECTION to selection)[key] as T?
      })
    }

    assertSame(module, data(module)[LangDataKeys.MODULE_CONTEXT])
    assertEquals(listOf(group), (data(group, module)[ModuleGroup.ARRAY_DATA_KEY] as Array<*>).toList())
  }
}
