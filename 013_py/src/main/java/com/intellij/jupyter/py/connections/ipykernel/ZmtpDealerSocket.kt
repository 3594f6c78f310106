package com.intellij.jupyter.py.connections.ipykernel

import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.DataInputStream
import java.io.DataOutputStream
import java.net.InetSocketAddress
import java.net.Socket

/**
 * A ZeroMQ DEALER socket over TCP (ZMTP 3.0, NULL security): enough to talk to a kernel's shell channel. It sends and
 * receives multipart messages as lists of frames.
 */
internal class ZmtpDealerSocket(address: InetSocketAddress) : Closeable {
  private val socket = Socket().apply { connect(address, 1000) }
  private val input = DataInputStream(BufferedInputStream(socket.getInputStream()))
  private val output = DataOutputStream(BufferedOutputStream(socket.getOutputStream()))

  init {
    val greeting = ByteArray(64)
    greeting[0] = 0xFF.toByte()
    greeting[9] = 0x7F
    greeting[10] = 3
    "NULL".toByteArray().copyInto(greeting, 12)
    output.write(greeting)
    writeFrame(ByteArrayOutputStream().apply {
      write(5)
      write("READY".toByteArray())
      write("Socket-Type".length)
      write("Socket-Type".toByteArray())
      write(byteArrayOf(0, 0, 0, 6))
      write("DEALER".toByteArray())
    }.toByteArray(), more = false, command = true)
    output.flush()
    val peer = ByteArray(64)
    input.readFully(peer)
    check(peer[0] == 0xFF.toByte() && peer[9] == 0x7F.toByte() && peer[10] >= 3) { "Not a ZMTP 3 peer" }
  }

  fun send(frames: List<ByteArray>) = synchronized(output) {
    frames.forEachIndexed { i, frame -> writeFrame(frame, more = i < frames.lastIndex, command = false) }
    output.flush()
  }

  /** The next message's frames; commands from the peer are skipped. */
  fun receive(): List<ByteArray> {
    val frames = mutableListOf<ByteArray>()
    while (true) {
      val flags = input.readUnsignedByte()
      val size = if (flags and LONG != 0) input.readLong() else input.readUnsignedByte().toLong()
      val data = ByteArray(size.toInt()).also(input::readFully)
      if (flags and COMMAND != 0) continue
      frames += data
      if (flags and MORE == 0) return frames
    }
  }

  private fun writeFrame(data: ByteArray, more: Boolean, command: Boolean) {
    val flags = (if (more) MORE else 0) or (if (command) COMMAND else 0) or (if (data.size > 255) LONG else 0)
    output.write(flags)
    if (data.size > 255) output.writeLong(data.size.toLong()) else output.write(data.size)
    output.write(data)
  }

  override fun close() = socket.close()

  private companion object {
    const val MORE = 1
    const val LONG = 2
    const val COMMAND = 4
  }
}
