package com.jetbrains.rdserver.clipboard

import java.io.File

/** A path of the client's file system as the backend addresses it: with forward slashes whatever the client's system. */
fun String.toRemoteFileAddress(): String = replace(File.separatorChar, '/')
