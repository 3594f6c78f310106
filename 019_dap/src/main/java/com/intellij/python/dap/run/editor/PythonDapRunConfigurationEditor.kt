/*
 * Builds and syncs the settings form for a Python DAP run configuration: script path, script
 * parameters, an interpreter and environment panel, and a working directory. createEditor must run
 * before resetEditorFrom or applyEditorTo, because it assigns the lateinit fields those two
 * methods read. The interpreter combo box gets its list once, at construction, from all known
 * Python SDKs with a null entry in front. updateDefaultInterpreter rebuilds its renderer to label
 * the default with a module's SDK. Reading selectedSdk falls back to the project's Python SDK when
 * nothing is chosen.
 */
package com.intellij.python.dap.run.editor

import com.intellij.execution.ui.CommonProgramParametersPanel
import com.intellij.openapi.fileChooser.FileChooserDescriptorFactory
import com.intellij.openapi.fileChooser.FileChooserFactory
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.options.SettingsEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.projectRoots.Sdk
import com.intellij.openapi.roots.ModuleRootManager
import com.intellij.openapi.ui.TextComponentAccessor
import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.python.dap.PythonDapBundle
import com.intellij.python.dap.run.PythonDapRunConfiguration
import com.intellij.ui.RawCommandLineEditor
import com.intellij.ui.dsl.builder.Align
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.panel
import com.intellij.util.PathUtil
import com.jetbrains.python.sdk.PySdkListCellRenderer
import com.jetbrains.python.sdk.PythonSdkUtil
import com.jetbrains.python.sdk.getPythonSdk

import javax.swing.JComponent

class PythonDapRunConfigurationEditor(
  private val configuration: PythonDapRunConfiguration
) : SettingsEditor<PythonDapRunConfiguration>() {

  /**
   * Assigned in init only after the null entry is prepended, so the panel's list always starts
   * with null.
   */
  var interpreterOptionsForm: PythonDapInterpreterOptionsPanel

  /**
   * These three are set only inside createEditor; reading them earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var workingDirectory: TextFieldWithBrowseButton
  lateinit var scriptPath: TextFieldWithBrowseButton
  lateinit var scriptParameters: RawCommandLineEditor

  // A null first entry stands for "no interpreter chosen"
  var myPythonSdks: MutableList<Sdk?> = ArrayList(PythonSdkUtil.getAllSdks())

  init {
    val project = configuration.project

    // With two SDKs, the list becomes [null, sdkA, sdkB]; toList hands the panel a copy, so later
    // edits to myPythonSdks do not reach it.
    myPythonSdks.add(0, null)
    interpreterOptionsForm = PythonDapInterpreterOptionsPanel(myPythonSdks.toList())

    // This only refreshes the combo box renderer. The module getter still works out the
    // module from the project each time.
    val modules = ModuleManager.getInstance(project).modules
    // Here the first module is used even when there are several, while the module getter gives
    // null unless there is exactly one.
    updateDefaultInterpreter(modules.firstOrNull())
  }

  private fun createWorkingDirectory(project: Project): TextFieldWithBrowseButton {
    val workingDirectory = TextFieldWithBrowseButton()

    val descriptor = FileChooserDescriptorFactory.singleDir()
    workingDirectory.addBrowseFolderListener(project, descriptor, TextComponentAccessor.TEXT_FIELD_WHOLE_TEXT)
    // Passing this editor as the parent disposable ties the completion's lifetime to the editor.
    FileChooserFactory.getInstance().installFileCompletion(workingDirectory.textField, descriptor, false, this)
    return workingDirectory
  }

  private fun createPathToFile(project: Project): TextFieldWithBrowseButton {
    val descriptor = FileChooserDescriptorFactory.singleFile()

    val pathToFile = TextFieldWithBrowseButton()
    pathToFile.addBrowseFolderListener(project, descriptor, TextComponentAccessor.TEXT_FIELD_WHOLE_TEXT)
    return pathToFile
  }

  var selectedSdk: Sdk?
    get() {
      // Choosing the null entry casts to null, which then falls back to the project SDK, so
      // applying stores that SDK, or null if the project has none.
      val selectedSdk = interpreterOptionsForm.interpreterComboBox.selectedItem as Sdk?
      return selectedSdk ?: getPythonSdk(configuration.project)
    }
    set(sdk) {
      interpreterOptionsForm.interpreterComboBox.apply {
        selectedItem = sdk
        // module resolves to the single module or null, so the default label is refreshed on every
        // assignment.
        updateDefaultInterpreter(module)
      }
    }

  private var module: Module?
    get() {
      val modules = ModuleManager.getInstance(configuration.project).modules
      // Zero or several modules yield null, which leaves the renderer without a default label.
      return if (modules.size == 1) {
        modules[0]
      } else {
        null
      }
    }
    /**
     * Nothing is stored; assigning only refreshes the renderer.
     */
    private set(module) {
      updateDefaultInterpreter(module)
    }

  private fun updateDefaultInterpreter(module: Module?) {
    // A null module, or a module with no SDK, gives the plain renderer.
    val sdk = if (module == null) null else ModuleRootManager.getInstance(module).getSdk()

    val renderer = if (sdk == null) PySdkListCellRenderer()
                                 else PySdkListCellRenderer(PythonDapBundle.message("pythonDap.run.configuration.interpreter.project.default.0", sdk.name), sdk)
    interpreterOptionsForm.interpreterComboBox.renderer = renderer

  }

  override fun resetEditorFrom(configuration: PythonDapRunConfiguration) {
    // Falls back to the project base path, then to an empty string when both are null.
    workingDirectory.text = PathUtil.toSystemDependentName(configuration.workingDirectory ?: configuration.project.basePath ?: "")
    selectedSdk = configuration.sdk
    scriptPath.text = PathUtil.toSystemDependentName(configuration.programPath)
    scriptParameters.text = configuration.scriptParameters ?: ""
    interpreterOptionsForm.envsComponent.envData = configuration.envVariables
  }

  override fun applyEditorTo(configuration: PythonDapRunConfiguration) {
    // Text is trimmed and converted to system-independent separators; an empty field is stored as
    // an empty string, not null.
    configuration.setWorkingDirectory(PathUtil.toSystemIndependentName(workingDirectory.text.trim()))
    configuration.setSdk(selectedSdk)
    configuration.setProgramPath(PathUtil.toSystemIndependentName(scriptPath.text.trim()))
    configuration.setScriptParameters(scriptParameters.text.trim())
    configuration.setEnvVariables(interpreterOptionsForm.envsComponent.envData)
  }

  override fun createEditor(): JComponent {
    return panel {
      row(PythonDapBundle.message("pythonDap.run.configuration.fileScript.label")) {
        // Each field is created inside its row lambda, which is where the lateinit properties
        // first get a value.
        scriptPath = createPathToFile(configuration.project)
        cell(scriptPath).align(AlignX.FILL)
      }
      row {
        scriptParameters = RawCommandLineEditor()
        scriptParameters.editorField.emptyText.text = PythonDapBundle.message("pythonDap.run.configuration.scriptParams.label")
        // Lets the parameters field accept macros as well as plain text.
        CommonProgramParametersPanel.addMacroSupport(scriptParameters.editorField)
        cell(scriptParameters).align(Align.FILL)
      }

      row { cell(interpreterOptionsForm.panel).align(AlignX.FILL) }
      row (PythonDapBundle.message("pythonDap.run.configuration.workingDir.label")){
        workingDirectory = createWorkingDirectory(configuration.project)
        cell(workingDirectory).align(Align.FILL)
      }
    }
  }
}
