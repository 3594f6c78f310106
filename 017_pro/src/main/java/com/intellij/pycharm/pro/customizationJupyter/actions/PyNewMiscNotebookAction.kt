/*
 * Passes a new MiscNotebookFileType to PyMiscFileAction, which supplies all of this action's
 * behavior.
 */
package com.intellij.pycharm.pro.customizationJupyter.actions

import com.intellij.pycharm.community.ide.impl.miscProject.impl.PyMiscFileAction
import com.intellij.pycharm.pro.customizationJupyter.MiscNotebookFileType

class PyNewMiscNotebookAction : PyMiscFileAction(MiscNotebookFileType())
