/*
 * Reuses the web application endpoints project model as is, adding nothing.
 */
package com.intellij.pycharm.pro.customizationPythonid

import com.intellij.python.endpoints.WebApplicationEndpointsProjectModel

internal class PyCharmEndpointsProjectModel : WebApplicationEndpointsProjectModel()
