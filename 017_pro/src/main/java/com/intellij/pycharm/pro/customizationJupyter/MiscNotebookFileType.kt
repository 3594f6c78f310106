package com.intellij.pycharm.pro.customizationJupyter

import com.intellij.pycharm.community.ide.impl.miscProject.MiscFileType

/** A new Jupyter notebook: one empty code cell, in notebook format 4. */
class MiscNotebookFileType : MiscFileType {
  override val title: String = "Jupyter Notebook"
  override val fileName: String = "notebook"
  override val extension: String = "ipynb"
  override val template: String = """
    |{"cells": [{"cell_type": "code", "execution_count": null, "metadata": {}, "outputs": [], "source": []}],
    | "metadata": {}, "nbformat": 4, "nbformat_minor": 5}
    |""".trimMargin()
}
