package com.jetbrains.rdserver.toolWindow

import com.jetbrains.rdserver.actions.ActionTimestamp
import com.jetbrains.rdserver.withValue

/** Tells tool windows whether they are asked while an action runs on a client's snapshot, the action context data it sent. */
object BackendToolWindowHost {
  private val actionTimestamps = ThreadLocal<List<ActionTimestamp<*>>?>()

  fun getActionTimestamps(): List<ActionTimestamp<*>>? = actionTimestamps.get()

  fun <T> withActionTimestamps(timestamps: List<ActionTimestamp<*>>, action: () -> T): T = actionTimestamps.withValue(timestamps, action)
}
