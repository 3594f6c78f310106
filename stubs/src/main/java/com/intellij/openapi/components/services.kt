// Stands in for the host platform: looks up a registered service.
package com.intellij.openapi.components

inline fun <reified T : Any> ComponentManager.service(): T =
  getService(T::class.java) ?: throw IllegalStateException("Cannot find service ${T::class.java.name}")

inline fun <reified T : Any> service(): T = com.intellij.openapi.application.ApplicationManager.getApplication().service()

inline fun <reified T : Any> com.intellij.openapi.client.ClientSession.service(): T =
  com.intellij.openapi.client.clientService(this, T::class.java) ?: throw IllegalStateException("Cannot find service ${T::class.java.name}")
