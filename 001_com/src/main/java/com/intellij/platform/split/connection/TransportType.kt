package com.intellij.platform.split.connection

/** The transport a client's connection runs over. */
enum class TransportType { TCP, QUIC }
