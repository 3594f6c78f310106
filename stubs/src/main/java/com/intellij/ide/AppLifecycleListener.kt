// Stands in for the host platform: listeners of the application's start, told through the application's message bus.
package com.intellij.ide

import com.intellij.util.messages.Topic

interface AppLifecycleListener {
  fun appFrameCreated(commandLineArgs: List<String>) {}

  companion object {
    @JvmField
    val TOPIC = Topic(AppLifecycleListener::class.java)
  }
}
