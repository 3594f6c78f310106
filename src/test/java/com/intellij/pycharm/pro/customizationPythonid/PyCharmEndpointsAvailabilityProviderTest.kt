package com.intellij.pycharm.pro.customizationPythonid

import com.intellij.microservices.MicroservicesFeaturesAvailabilityProvider
import com.intellij.microservices.endpoints.EndpointsProvider
import com.intellij.openapi.project.DumbService
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.nio.file.Files

class PyCharmEndpointsAvailabilityProviderTest {
  @Test
  fun `the endpoints tab needs smart mode and an available provider`() {
    val project = ProjectManager.getInstance().loadAndOpenProject(Files.createTempDirectory("endpoints").toString())
    val provider = MicroservicesFeaturesAvailabilityProvider.EP_NAME.extensionList.single { it is PyCharmEndpointsAvailabilityProvider }
    val available = mutableSetOf<Project>()
    EndpointsProvider.EP_NAME.point.registerExtension(object : EndpointsProvider {
      override fun isAvailable(project: Project) = project in available
    })
    assertEquals(false, provider.searchEverywhereTabAvailableFor(project))
    available += project
    assertEquals(true, provider.searchEverywhereTabAvailableFor(project))
    DumbService.getInstance(project).isDumb = true
    assertEquals(false, provider.searchEverywhereTabAvailableFor(project))
  }
}
