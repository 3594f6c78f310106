/*
 * Builds the settings form for a managed Jupyter server and keeps it in step with a saved
 * JupyterManagedServerConfig. Each form field is bound to an AtomicProperty: reset copies the
 * saved config into those properties, getSettingsFromUI copies them back onto a copy of the saved
 * config, and isPanelModified compares the two. saveSettings replaces the saved config with the
 * form values and passes it to the connection settings manager.
 */
package com.intellij.jupyter.py.connections.configurable

import com.intellij.execution.ExecutionBundle
import com.intellij.execution.configuration.EnvironmentVariablesTextFieldWithBrowseButton
import com.intellij.jupyter.core.jupyter.JupyterBundle
import com.intellij.jupyter.core.jupyter.connections.settings.JupyterConnectionSettingsManager
import com.intellij.jupyter.core.jupyter.connections.settings.config.JupyterManagedServerConfig
import com.intellij.jupyter.core.jupyter.connections.settings.config.JupyterPythonStartOption
import com.intellij.openapi.observable.properties.AtomicProperty
import com.intellij.openapi.observable.util.transform
import com.intellij.openapi.ui.DialogPanel
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.AlignY
import com.intellij.ui.dsl.builder.BottomGap
import com.intellij.ui.dsl.builder.bindText
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.dsl.builder.plus
import java.awt.Dimension

class JupyterManagedServerConfigurable(savedSettings: JupyterManagedServerConfig) : JupyterServerConfigurable(null) {

  override var savedSettings: JupyterManagedServerConfig = savedSettings

  private val name = AtomicProperty("")
  private val argv = AtomicProperty("")
  private val envs = AtomicProperty(mapOf<String, String>())

  private val password = AtomicProperty("")
  /**
   * Seeded from the constructor argument so the segmented button and the visibility condition have
   * a value before reset runs.
   */
  private val pyStartOptionProperty = AtomicProperty(savedSettings.pythonStartOption)

  /**
   * Built on first access; the bindings read and write the properties above, so the properties can
   * be set before the panel exists.
   */
  override val formPanel: DialogPanel by lazy {
    panel {
      row {
        label(JupyterBundle.message("Jupyter.managed.server.settings.name")).widthGroup("Label")
        textField().bindText(name).align(AlignX.FILL + AlignY.TOP)
      }.bottomGap(BottomGap.SMALL)

      row {
        label(JupyterBundle.message("Jupyter.managed.server.settings.start.option")).widthGroup("Label")
          .applyToComponent { minimumSize = Dimension(180, preferredSize.height) }
        segmentedButton(JupyterPythonStartOption.entries) { text = it.optionName }
          .bind(pyStartOptionProperty)
      }.bottomGap(BottomGap.SMALL)

      // An empty label in the shared "Label" width group, giving a blank row between the start
      // option and the indented rows.
      row {
        label("").widthGroup("Label")
      }

      indent {
        // Hides the password, environment and argument rows for other start options, but their
        // values stay in the properties and are still saved.
        val showIfAutoOrLab = pyStartOptionProperty.transform { it == JupyterPythonStartOption.AUTO || it == JupyterPythonStartOption.JUPYTERLAB }
        row {
          label(JupyterBundle.message("Jupyter.managed.server.settings.password")).widthGroup("Label")
          passwordField().bindText(password).align(AlignX.FILL)
            .comment(JupyterBundle.message("Jupyter.managed.server.settings.password.hint"))
        }.visibleIf(showIfAutoOrLab)

        row {
          label(JupyterBundle.message("settings.jupyter.managed.server.environment.variables")).widthGroup("Label")
          cell(createEnvComponent()).align(AlignX.FILL).comment(ExecutionBundle.message("environment.variables.fragment.hint"))
        }.visibleIf(showIfAutoOrLab)

        row {
          label(JupyterBundle.message("settings.jupyter.managed.server.command.line.arguments")).widthGroup("Label")
          expandableTextField().bindText(argv).align(AlignX.FILL)
        }.visibleIf(showIfAutoOrLab)
      }
    }
  }

  /**
   * A blank or whitespace-only name falls back to the bundle's placeholder text.
   */
  override val displayName: String get() = name.get().ifBlank { JupyterBundle.message("jupyter.server.list.empty.configured.name") }

  override fun saveSettings() {
    savedSettings = getSettingsFromUI()
    JupyterConnectionSettingsManager.getInstance().addOrUpdateConfig(savedSettings)
  }

  /**
   * Any difference between the saved config and the form values, including in hidden fields,
   * counts as modified.
   */
  override fun isPanelModified(): Boolean = savedSettings != getSettingsFromUI()

  override fun reset() {
    // The superclass reset runs first, then the saved values overwrite the properties.
    super.reset()
    name.set(savedSettings.name)
    argv.set(savedSettings.argv)
    envs.set(this@JupyterManagedServerConfigurable.savedSettings.environmentVariables)

    password.set(savedSettings.password)
    pyStartOptionProperty.set(this@JupyterManagedServerConfigurable.savedSettings.pythonStartOption)
  }

  private fun createEnvComponent() =
    EnvironmentVariablesTextFieldWithBrowseButton()
      .also { component ->
        // Prevents writing the value back into the component while it is the source of the change
        var isInvokedFromUI = false

        // When the user edits the field, the flag is set so the afterChange handler below does not
        // write the same value back into the component.
        component.addChangeListener {
          isInvokedFromUI = true
          envs.set(component.envs)
          isInvokedFromUI = false
        }

        component.envs = envs.get()
        // Pushes changes made elsewhere, such as by reset, into the component.
        envs.afterChange { if (!isInvokedFromUI) component.setEnvs(it) }
      }

  private fun getSettingsFromUI(): JupyterManagedServerConfig {
    // Fields not shown in the form are carried over unchanged from the saved config.
    return this@JupyterManagedServerConfigurable.savedSettings.copy(
      name = name.get(),
      argv = argv.get(),
      environmentVariables = envs.get(),
      password = password.get(),
      pythonStartOption = pyStartOptionProperty.get(),
    )
  }
}
