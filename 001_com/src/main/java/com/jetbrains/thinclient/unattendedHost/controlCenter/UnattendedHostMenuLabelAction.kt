package com.jetbrains.thinclient.unattendedHost.controlCenter

class UnattendedHostMenuLabelAction {
  companion object {
    const val ACTION_PLACE: String = "UnattendedHostMenu"
  }
}
