package com.intellij.javascript.runtime.settings

import com.intellij.openapi.project.ProjectManager
import java.nio.file.Files
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class JSRuntimeConfigurationTest {
  @Test
  fun `the runtime is detected from the package manager until one is set for the project`() {
    val bunDir = Files.createTempDirectory("bun-project").also { Files.createFile(it.resolve("bun.lock")) }
    val bunProject = ProjectManager.getInstance().loadAndOpenProject(bunDir.toString())
    val npmProject = ProjectManager.getInstance().loadAndOpenProject(Files.createTempDirectory("npm-project").toString())
    val bunConfiguration = JSRuntimeConfiguration.getInstance(bunProject)

    assertEquals("bun", bunConfiguration.runtimeType?.id)
    assertEquals("node", JSRuntimeConfiguration.getInstance(npmProject).runtimeType?.id)

    val node = JSRuntimeConfiguration.getInstance(npmProject).runtimeType
    bunConfiguration.runtimeType = node
    Files.delete(bunDir.resolve("bun.lock"))
    assertEquals(node, bunConfiguration.runtimeType)
    assertEquals(node, JSRuntimeConfiguration(bunProject).runtimeType)
  }
}
