package com.intellij.platform.ijent.impl.proto

import com.google.protobuf.ByteString
import com.google.protobuf.DynamicMessage
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class IjentGrpcServiceTest {
  @Test
  fun `the agent protocol's messages round-trip through their wire form`() {
    val file = IjentGrpcService.getDescriptor()
    fun message(name: String, vararg fields: Pair<String, Any>): DynamicMessage {
      val type = file.findMessageTypeByName(name)
      val builder = DynamicMessage.newBuilder(type)
      for ((field, value) in fields) {
        val descriptor = type.findFieldByName(field)
        if (descriptor.isRepeated) (value as List<*>).forEach { builder.addRepeatedField(descriptor, it) }
        else builder.setField(descriptor, value)
      }
      return builder.build()
    }
    val logLevel = file.findEnumTypeByName("LogLevel")
    val pidType = file.findMessageTypeByName("IjentInfoResponse").findFieldByName("pid").messageType
    val values = listOf(
      message("EnvVariables", "variables" to listOf(ByteString.copyFromUtf8("PATH=/usr/bin"), ByteString.copyFromUtf8("HOME=/root"))),
      message("IjentInfoResponse", "pid" to DynamicMessage.getDefaultInstance(pidType), "version" to "1.2",
              "architecture" to "aarch64", "unix_uid" to 1000, "unix_gid" to 100),
      message("LogLevelRequest", "global" to logLevel.findValueByName("debug"), "tunnels_log" to logLevel.findValueByName("trace")),
      message("FindExeInPathRequest", "name" to "python3"),
    )

    for (value in values) {
      assertEquals(value, DynamicMessage.parseFrom(value.descriptorForType, value.toByteArray()))
    }
  }
}
