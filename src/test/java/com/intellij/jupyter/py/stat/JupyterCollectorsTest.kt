package com.intellij.jupyter.py.stat

import com.intellij.internal.statistic.eventLog.FeatureUsageLogger
import com.intellij.internal.statistic.service.fus.collectors.CounterUsagesCollector
import com.intellij.jupyter.NotebookProject
import com.intellij.jupyter.core.jupyter.connections.JupyterConnectionParameters
import com.intellij.jupyter.core.jupyter.connections.auth.hub.JupyterHubAuthParams
import com.intellij.jupyter.core.jupyter.connections.fus.JupyterConnectionsCollector
import com.intellij.jupyter.core.jupyter.connections.settings.config.JupyterManagedServerConfig
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.projectRoots.impl.ProjectJdkImpl
import com.intellij.openapi.util.Version
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class JupyterCollectorsTest {
  @Test
  fun `the registered collectors log their events`() {
    val collectors = ExtensionPointName<CounterUsagesCollector>("com.intellij.statistics.counterUsagesCollector").extensionList
    val groups = collectors.map { it.getGroup() }.filter { it.id.startsWith("jupyter.") }.associate { it.id to it.version }
    assertEquals(mapOf("jupyter.connections" to 9, "jupyter.py.features" to 6), groups)

    val notebooks = NotebookProject("/usr/bin/python3")
    val features = collectors.filterIsInstance<JupyterPyFeaturesCollector>().single()
    val logged = FeatureUsageLogger.events.size
    features.sdkIsUsedForJupyter(ProjectJdkImpl("Java", "/usr/lib/jvm/java", "25"))
    features.sdkIsUsedForJupyter(notebooks.sdk)
    val sdkEvent = FeatureUsageLogger.events.drop(logged).single()
    assertEquals(mapOf("python_version" to "3.11", "python_implementation" to "Python", "executionType" to "local", "interpreterType" to "regular"),
                 sdkEvent.data)

    val file = notebooks.notebook("hub.ipynb", JupyterManagedServerConfig())
    val hub = JupyterConnectionParameters("hub-config", "JUPYTERLAB", "http://127.0.0.1:1/", JupyterHubAuthParams("token"))
    collectors.filterIsInstance<JupyterConnectionsCollector>().single().logCreateSession(file.originFile, hub, Version(2, 14, 1), false)
    assertEquals(mapOf("version" to "2.14", "success" to false, "managed" to false, "server_kind" to "Hub", "remote_file" to false),
                 FeatureUsageLogger.events.last().data)
  }
}
