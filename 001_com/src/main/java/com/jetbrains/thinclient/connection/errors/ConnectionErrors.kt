package com.jetbrains.thinclient.connection.errors

/** An attempt to connect to the backend failed. */
class ConnectionFailedException(message: String) : Exception(message)

/** An established connection to the backend was lost. */
class ConnectionLostException(message: String?) : Exception(message)
