// Stands in for the host platform: the endpoints project model of Python web applications.
package com.intellij.python.endpoints

open class WebApplicationEndpointsProjectModel
