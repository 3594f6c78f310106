package com.jetbrains.thinclient.connection.errors

import com.intellij.platform.split.connection.c.G

/** The backend's product is not one the client knows. */
class UnknownProductException(productInfo: G) : Exception("Unknown product: $productInfo")
