package com.intellij.jupyter.py.connections.configurable

import com.intellij.jupyter.core.jupyter.connections.settings.JupyterConnectionSettingsManager
import com.intellij.jupyter.core.jupyter.connections.settings.config.JupyterManagedServerConfig
import com.intellij.jupyter.core.jupyter.connections.settings.config.JupyterPythonStartOption
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.awt.Component
import java.awt.Container
import javax.swing.JTextField

class JupyterManagedServerConfigurableTest {
  private fun textFields(component: Component): List<JTextField> =
    (if (component is JTextField) listOf(component) else emptyList()) +
    ((component as? Container)?.components?.flatMap(::textFields) ?: emptyList())

  @Test
  fun `the form shows the configuration, tells when it is edited and saves it`() {
    val config = JupyterManagedServerConfig("form-config", "Local", "--debug", mapOf("A" to "1"), "", JupyterPythonStartOption.JUPYTERLAB)
    val configurable = JupyterServerConfigurable.forConfig(config)!!

    configurable.reset()
    val fields = textFields(configurable.formPanel)
    assertEquals(listOf("Local", "", "A=1", "--debug"), fields.map { it.text })
    assertFalse(configurable.isPanelModified())

    fields[0].text = "Renamed"
    fields[2].text = "A=1; B=2"
    assertTrue(configurable.isPanelModified())
    configurable.saveSettings()

    val saved = config.copy(name = "Renamed", environmentVariables = mapOf("A" to "1", "B" to "2"))
    assertEquals(saved, JupyterConnectionSettingsManager.getInstance().getConfig("form-config"))
    assertEquals("Renamed", configurable.displayName)
    assertFalse(configurable.isPanelModified())
  }
}
