package com.intellij.platform.split.connection.network.quic

import com.sun.jna.Memory
import java.net.Inet4Address
import java.net.Inet6Address
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.nio.ByteOrder

/** A socket address in the native `sockaddr_in`/`sockaddr_in6` layout (Linux). */
class QuicheSockAddr(val quicheSockAddr: Memory) {
  val nativeSize: Int get() = size()

  fun size(): Int = quicheSockAddr.size().toInt()
}

fun InetSocketAddress.getQuicheSockAddr(): QuicheSockAddr {
  val ip = address
  val layout = ByteBuffer.allocate(if (ip is Inet6Address) 28 else 16)
  layout.order(ByteOrder.nativeOrder()).putShort((if (ip is Inet6Address) 10 else 2).toShort())
  layout.order(ByteOrder.BIG_ENDIAN).putShort(port.toShort())
  when (ip) {
    is Inet4Address -> layout.put(ip.address)
    is Inet6Address -> layout.putInt(0).put(ip.address).order(ByteOrder.nativeOrder()).putInt(ip.scopeId)
  }
  val memory = Memory(layout.capacity().toLong())
  memory.write(0, layout.array(), 0, layout.capacity())
  return QuicheSockAddr(memory)
}
