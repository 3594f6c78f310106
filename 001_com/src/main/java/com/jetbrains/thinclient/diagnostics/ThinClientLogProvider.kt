/*
 * Declares a file-private logger named after the ThinClientLogProvider class.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.diagnostic.logger

private val LOG = logger<ThinClientLogProvider>()

internal class ThinClientLogProvider
