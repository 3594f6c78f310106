package com.intellij.python.dap.run.editor

import com.intellij.execution.configuration.EnvironmentVariablesTextFieldWithBrowseButton
import com.intellij.openapi.projectRoots.Sdk
import com.intellij.openapi.ui.ComboBox
import com.intellij.python.dap.PythonDapBundle
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.panel
import javax.swing.DefaultComboBoxModel
import javax.swing.JComponent

/** The interpreter choice and the environment variables of a run configuration. */
class PythonDapInterpreterOptionsPanel(sdks: List<Sdk?>) {
  val interpreterComboBox: ComboBox<Sdk?> = ComboBox(DefaultComboBoxModel(sdks.toTypedArray()))
  val envsComponent: EnvironmentVariablesTextFieldWithBrowseButton = EnvironmentVariablesTextFieldWithBrowseButton()

  val panel: JComponent = panel {
    row(PythonDapBundle.message("pythonDap.run.configuration.interpreter.label")) { cell(interpreterComboBox).align(AlignX.FILL) }
    row(PythonDapBundle.message("pythonDap.run.configuration.environment.label")) { cell(envsComponent).align(AlignX.FILL) }
  }
}
