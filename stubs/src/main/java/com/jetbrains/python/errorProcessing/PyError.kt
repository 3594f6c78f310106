// Stands in for the host platform: an error of the Python plug-in, with its message.
package com.jetbrains.python.errorProcessing

open class PyError(val message: String)
