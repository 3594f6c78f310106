// Stands in for the host platform: the additional data that marks an SDK whose interpreter is on another machine.
package com.jetbrains.python.remote

class PyRemoteSdkAdditionalData(val interpreterPath: String)
