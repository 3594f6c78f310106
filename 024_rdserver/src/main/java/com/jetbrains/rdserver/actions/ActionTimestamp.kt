package com.jetbrains.rdserver.actions

/** Names a kind of action context data together with the model that the client sends for it. */
class ActionTimestampKey<T : ActionTimestamp<M>, M : Any>(val name: String)

/** A piece of action context data sent by the client as [model]; [getData] resolves it on the backend. */
abstract class ActionTimestamp<M : Any>(val timestampKey: ActionTimestampKey<*, M>, val model: M) {
  abstract fun getData(): Any?
}
