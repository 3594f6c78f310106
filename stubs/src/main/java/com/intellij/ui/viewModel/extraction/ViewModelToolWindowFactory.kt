// Stands in for the host platform: a tool-window factory whose content is a view model each client renders itself.
package com.intellij.ui.viewModel.extraction

import com.intellij.openapi.wm.ToolWindowFactory

interface ViewModelToolWindowFactory : ToolWindowFactory
