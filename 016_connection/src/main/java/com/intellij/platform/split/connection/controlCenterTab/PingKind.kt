package com.intellij.platform.split.connection.controlCenterTab

enum class PingKind(val description: String) {
  DIRECT("Direct ping"),
  UI("UI ping"),
}
