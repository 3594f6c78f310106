package com.intellij.python.sdkConfigurator.common

import com.intellij.platform.project.ProjectId
import fleet.rpc.RemoteKind
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.startCoroutine
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class SdkConfiguratorApiTest {
  private val descriptor = SdkConfiguratorApiRemoteApiDescriptorImpl

  @Test
  fun `a client call crosses the descriptor with its arguments to the implementation`() {
    val received = mutableListOf<Pair<ProjectId, Set<String>>>()
    val backend = object : SdkConfiguratorApi {
      override suspend fun configureSdkAutomatically(projectId: ProjectId, onlyModules: Set<String>) {
        received += projectId to onlyModules
      }
    }
    // The transport: each argument is encoded and decoded with its parameter's serializer, then called on the backend.
    val client = descriptor.clientStub { methodName, args, completion ->
      val parameters = descriptor.getSignature(methodName).parameters
      val decoded = Array(args.size) { i ->
        @Suppress("UNCHECKED_CAST")
        val serializer = (parameters[i].parameterKind as RemoteKind.Data).serializer as KSerializer<Any?>
        Json.decodeFromString(serializer, Json.encodeToString(serializer, args[i]))
      }
      suspend { descriptor.call(backend, methodName, decoded) }.startCoroutine(completion)
      COROUTINE_SUSPENDED
    }

    runBlocking { client.configureSdkAutomatically(ProjectId("p1"), setOf("app", "lib")) }

    assertEquals(listOf(ProjectId("p1") to setOf("app", "lib")), received)
    assertEquals(listOf("projectId", "onlyModules"), descriptor.getSignature("configureSdkAutomatically").parameters.map { it.parameterName })
    assertThrows<IllegalStateException> { descriptor.getSignature("configure") }
    assertThrows<IllegalStateException> { runBlocking { descriptor.call(backend, "configure", emptyArray()) } }
  }

  @Test
  fun `topic payload round-trips through its serializer, null values included`() {
    val modules = ModulesDTO(mapOf("app" to "/usr/bin/python3", "lib" to null))
    val json = Json.encodeToString(SHOW_SDK_CONFIG_UI_TOPIC.serializer, modules)
    assertEquals(modules, Json.decodeFromString(SHOW_SDK_CONFIG_UI_TOPIC.serializer, json))
  }
}
