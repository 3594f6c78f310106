/*
 * Runs a QUIC client connection to a single peer over a shared datagram socket, driving the native
 * quiche library through JNA from one dedicated daemon thread. Datagrams from the peer are queued
 * by a socket callback, and the thread feeds them to quiche, advances the state holder from
 * handshake to connected or to a final state, and copies readable stream data into receivedQueue.
 * It then writes the arrays waiting in toSendQueue to one stream and flushes the packets quiche
 * produces back to the peer. Any producer that adds to wakeupQueue cuts the thread's timed wait
 * short. When the lifetime ends, the thread is joined and the state is set to closed.
 */
package com.intellij.platform.split.connection.network.quic

import com.intellij.platform.split.connection.state.HandshakeState
import com.intellij.platform.split.connection.state.FailedState
import com.intellij.platform.split.connection.state.ConnectedState
import com.intellij.platform.split.connection.state.ClosedState
import com.intellij.platform.split.connection.state.StateHolder
import com.intellij.platform.split.connection.network.IDatagramSocketWrapper
import com.intellij.platform.split.connection.network.quic.QuicheCommon.assertQuicheError
import com.intellij.platform.split.connection.network.quic.QuicheCommon.getQuicheErrorName
import com.intellij.platform.split.connection.network.quic.QuicheCommon.isQuicheErrDone
import com.intellij.platform.split.connection.network.quic.QuicheCommon.toBoolean
import com.intellij.platform.split.connection.network.quic.QuicheCommon.toByte
import com.intellij.platform.split.connection.network.quic.QuicheCommon.toNativeSize
import com.jetbrains.quiche.stubs.quiche_recv_info
import com.jetbrains.quiche.stubs.quiche_send_info
import com.jetbrains.rd.platform.codeWithMe.util.ThreadUtil
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.adviseWithPrev
import com.jetbrains.rd.util.string.printToString
import com.ochafik.lang.jnaerator.runtime.NativeSize
import com.sun.jna.Memory
import com.sun.jna.Pointer
import com.sun.jna.ptr.LongByReference
import com.sun.jna.ptr.PointerByReference
import java.io.IOException
import java.net.InetSocketAddress
import java.nio.ByteBuffer
import java.time.Duration
import java.util.concurrent.BlockingDeque
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread
import kotlin.random.Random

/**
 * The lifetime bounds the socket subscriptions and the worker thread, hostName is passed to
 * quiche_connect, and idleTimeout goes into the quiche config; everything else is built in init,
 * and the thread starts as soon as the object is constructed.
 */
class QuicClientStreamTransport(private val lifetime: Lifetime,
                                private val localSocket: IDatagramSocketWrapper,
                                private val peer: InetSocketAddress,
                                private val hostName: String,
                                private val idleTimeout: Duration
) : QuicStreamTransport() {
  /**
   * Used as the prefix of every log line of this transport, so messages from several transports on
   * one socket can be told apart by peer.
   */
  override val name: String = "${decodeString(-1477773598, 1477773981, 58825349881296L.toInt())}$peer"

  /**
   * Written by the worker thread as quiche reports progress and by the termination handler; the
   * worker loop keeps running only while StateHolder.isRunning accepts its value.
   */
  private val myConnectionState = StateHolder()
  override val connected: StateHolder
    get() = myConnectionState

  /**
   * Filled on the socket's callback thread and drained only by the worker thread; the first
   * element of each pair is used only for logging.
   */
  private val socketReceivedDatagrams = LinkedBlockingQueue<Pair<InetSocketAddress, ByteArray>>()
  override val receivedQueue: BlockingDeque<ByteArray> = LinkedBlockingDeque() // incoming data points ready to be read
  override val toSendQueue: BlockingDeque<ByteArray> = LinkedBlockingDeque() // data to be send on the next transmission
  /**
   * The Boolean values are never read; each added element only makes one pending poll in the
   * worker loop return early, and surplus elements just cause extra passes through the loop.
   */
  override val wakeupQueue: BlockingDeque<Boolean> = LinkedBlockingDeque()

  /**
   * Both addresses are converted once to quiche's native socket address form and reused for
   * quiche_connect and for every quiche_recv_info; the non-null assertion throws during
   * construction if the socket reports no local address.
   */
  private val localSockAddress = localSocket.localAddress!!.getQuicheSockAddr()
  private val peerSockAddr = peer.getQuicheSockAddr()

  /**
   * Native quiche connection handle, assigned in init before the thread starts and released by
   * quiche_conn_free in the worker's finally block on every exit path.
   */
  private val connection: PointerByReference

  init {
    myConnectionState.adviseWithPrev(lifetime) { prev, next ->
      logger.info(describeStateChange(prev.asNullable, next))
    }
    // Only datagrams from the peer address reach this callback; they are queued as they are and a
    // wakeup is added so the worker feeds them to quiche without waiting out its timer.
    localSocket.adviseOnSpecificAddressPackets(lifetime, peer) { datagramBytes ->
      if (logger.isTraceEnabled) {
        logger.trace("$name${decodeString(-634506096, 634492058, 118138004938641L.toInt())}${peer.printToString()}${decodeString(-634506095, -634505269, 118138004938641L.toInt())}${datagramBytes.size}")
      }
      socketReceivedDatagrams.add(Pair(peer, datagramBytes))
      wakeupQueue.add(true)
    }

    // Datagrams from any other sender are only trace-logged and are not queued.
    localSocket.adviseOnRemainingPackets(lifetime) { from, datagramBytes ->
      if(logger.isTraceEnabled) {
        logger.trace("$name${decodeString(-579579390, -579574855, 7216124655887L.toInt())}${from.printToString()}${decodeString(-579579377, -579579563, 7216124655887L.toInt())}${datagramBytes.size}")
      }
    }
    // Seeds one wakeup so the first poll returns at once and the first pass can run before any
    // timer or datagram.
    wakeupQueue.add(true)

    // The subscriptions above are registered first, so datagrams that arrive while the connection
    // is being created wait in the queue; the connection must exist before the thread below reads
    // it.
    connection = quicConnection()

    if (logger.isTraceEnabled) {
      logger.trace("$name${decodeString(-1477773599, 1477779509, 58825349881296L.toInt())}")
    }

    // Daemon so it does not keep the JVM alive; it runs the whole connection loop and owns the
    // native connection until it exits.
    val t = thread(isDaemon = true, name = "${decodeString(-1477773600, 1477771524, 58825349881296L.toInt())}$peer",
                   priority = Thread.MAX_PRIORITY) {
      quicThread()
    }

    // The worker checks lifetime.isNotAlive right after each poll, so a wakeup or the next quiche
    // timer lets it notice termination; the state becomes closed only after the join attempt.
    lifetime.onTermination {
      if (logger.isTraceEnabled) {
        logger.trace("$name${decodeString(1005422413, -1005439115, 133778635893825L.toInt())}")
      }
      ThreadUtil.gracefullyJoinThread(t)
      myConnectionState.trySet(ClosedState)
    }
  }

  /**
   * Builds a quiche config from the idle timeout and two application protocol names, then opens
   * the client connection with a fresh source connection id and both socket addresses.
   */
  private fun quicConnection(): PointerByReference {
    val key = 110481768193387L.toInt()
    // A new random 16-byte source connection id for each transport instance; its length is passed
    // alongside as a NativeSize.
    val scid = Random.nextBytes(16)

    val config = QuicheConfig().apply {
      setCommonSensibleOptions(idleTimeout)
      setSupportedProtocols(arrayOf(decodeString(1970517588, 1970506338, key), decodeString(1970517589, 1970508286, key)))
    }

    val quiche_conn: PointerByReference = Quiche.library.quiche_connect(hostName, scid, NativeSize(scid.size.toLong()),
      localSockAddress.quicheSockAddr, localSockAddress.nativeSize,
      peerSockAddr.quicheSockAddr, peerSockAddr.nativeSize, config.pointer)
    return quiche_conn
  }

  /**
   * Worker loop. Each pass waits for a wakeup or quiche's timer, feeds queued datagrams to quiche,
   * fires timeouts, updates the state, reads stream data, writes pending outgoing data, and then
   * flushes every packet quiche has ready.
   */
  private fun quicThread() {
    val key = 28477848922277L.toInt()
    // Native 512-byte block backing quiche_send_info for every quiche_conn_send call; it is zeroed
    // in the finally block.
    val out = Memory(512)
    // the normal end of the loop reports a different message than the failure paths
    var finishedNormally = false

    try {
      // One 64 KiB heap buffer shared by stream reads and packet writes within a pass; its
      // contents are copied out before reuse, and fin is the one-byte finished flag quiche fills
      // on each stream read.
      val buf = ByteBuffer.allocate(65536)
      val fin = ByteBuffer.allocate(1)

      logger.info("$name${decodeString(2079196057, -2079212987, key)}")

      while (StateHolder.isRunning(myConnectionState)) {
        if (logger.isTraceEnabled) {
          val timeout0 = Quiche.library.quiche_conn_timeout_as_millis(connection)
          logger.trace("$name${decodeString(2079196062, -2079219329, key)}$timeout0${decodeString(2079196063, -2079218168, key)}")
        }
        // quiche reports a negative value when no timer is armed, and the loop then waits one
        // second instead; for example, -1 becomes 1_000_000_000 ns, while 250_000 stays a 0.25 ms
        // wait.
        val timeout = Quiche.library.quiche_conn_timeout_as_nanos(connection).let {
          if (it < 0) {
            1_000_000_000L
          } else {
            it
          }
        }
        wakeupQueue.poll(timeout, TimeUnit.NANOSECONDS)
        // Checked again after the wait because the lifetime or the state may have changed while
        // the thread was blocked.
        if (lifetime.isNotAlive || !StateHolder.isRunning(myConnectionState)) {
          logger.info("$name${decodeString(2079196060, -2079195584, key)}${myConnectionState.value}${decodeString(2079196061, 2079210337, key)}${lifetime.isAlive}")
          break
        }

        // Drains every datagram queued so far before timers or state are evaluated, so quiche sees
        // all received input in this pass.
        while (true) {
          val receivedDatagram = socketReceivedDatagrams.poll() ?: break
          if (logger.isTraceEnabled) {
            logger.trace("$name${decodeString(2079196034, 2079195934, key)}${receivedDatagram.first.printToString()}${decodeString(2079196035, -2079227429, key)}${receivedDatagram.second.size.toNativeSize()}")
          }
          // The sender is always given as the configured peer, which matches the callback that
          // only queues peer datagrams.
          val quicheRecvInfo = quiche_recv_info(peerSockAddr.quicheSockAddr, peerSockAddr.size(),
                                                localSockAddress.quicheSockAddr, localSockAddress.size())
          val read = Quiche.library.quiche_conn_recv(connection, ByteBuffer.wrap(receivedDatagram.second),
                                                     receivedDatagram.second.size.toNativeSize(), quicheRecvInfo).toLong()
          // A failed quiche_conn_recv goes to assertQuicheError; anything it throws leaves the
          // loop through the Throwable handler, which records FailedState.
          assertQuicheError(decodeString(2079196032, 2079213446, key), read)
        }

        // Called on every pass, whether the poll returned because of a wakeup or because the timer
        // ran out.
        Quiche.library.quiche_conn_on_timeout(connection)

        // Promotion to connected happens only from the handshake state, once quiche reports the
        // handshake established.
        if (myConnectionState.value == HandshakeState) {
          val isEstablished = Quiche.library.quiche_conn_is_established(connection).toBoolean()

          if (logger.isTraceEnabled) {
            logger.trace("$name${decodeString(2079196033, 2079225010, key)}$isEstablished")
          }
          if (isEstablished) {
            myConnectionState.set(ConnectedState)
          }
        }

        // How a closed connection is treated depends on how far it got: closed while connected
        // ends as ClosedState, while still in handshake as a FailedState carrying a
        // QuicTimeoutException, and in any other state the loop goes on.
        if (Quiche.library.quiche_conn_is_closed(connection).toBoolean()) {
          val state = myConnectionState.value
          if (state == ConnectedState) {
            myConnectionState.set(ClosedState)
            break
          }
          else if (state == HandshakeState) {
            myConnectionState.set(FailedState(QuicTimeoutException(decodeString(2079196038, 2079207795, key))))
            break
          }
        }

        // Stream data is read only once connected; the readable iterator must be freed, which the
        // finally block below does even when a read throws.
        if (StateHolder.isConnected(myConnectionState)) {
          // recv data
          val iteratorLifetime = Quiche.library.quiche_conn_readable(connection)
          try {
            while (true) {
              val streamIterator = LongByReference()
              val hadNext = Quiche.library.quiche_stream_iter_next(iteratorLifetime, streamIterator).toBoolean()
              if (!hadNext) {
                break
              }
              val streamId = streamIterator.value
              // At most the buffer's 65536 bytes are taken from each readable stream per pass, and
              // anything beyond that stays inside quiche.
              val recvLen = Quiche.library.quiche_conn_stream_recv(connection, streamId, buf, buf.capacity().toNativeSize(), fin).toLong()
              assertQuicheError(decodeString(2079196039, 2079227441, key), recvLen)

              if (logger.isTraceEnabled) {
                logger.trace("$name${decodeString(2079196036, 2079202550, key)}$streamId $recvLen${decodeString(2079196037, 2079216866, key)}")
              }

              // Copied because buf is reused for the next stream and for outgoing packets; recvLen
              // has already passed the error check, so it is a valid length.
              val copy = buf.array().copyOf(recvLen.toInt())
              receivedQueue.add(copy)

              // A finished stream closes the whole connection as an application close with error
              // code 0 and an empty reason; the inner loop stops, but the flush below still runs
              // in this pass, so quiche's close packet is sent.
              val finished = fin.get(0).toBoolean()

              if (finished) {
                logger.info("$name${decodeString(2079196042, -2079226599, key)}")
                val shutdownResult = Quiche.library.quiche_conn_close(connection, true.toByte(), 0, Pointer.NULL, 0.toNativeSize())
                // A negative close result is only logged; the state is set to closed regardless.
                if (shutdownResult < 0) {
                  logger.warn("${decodeString(2079196043, 2079197888, key)}${getQuicheErrorName(shutdownResult)}")
                }
                myConnectionState.set(ClosedState)
                break
              }
            }
          }
          finally {
            Quiche.library.quiche_stream_iter_free(iteratorLifetime)
          }
        }

        val isEstablished = Quiche.library.quiche_conn_is_established(connection).toBoolean()
        val isInEarlyData = Quiche.library.quiche_conn_is_in_early_data(connection).toBoolean()
        if (logger.isTraceEnabled) {
          logger.trace("$name${decodeString(2079196040, -2079213077, key)}$isEstablished${decodeString(2079196041, 2079215427, key)}$isInEarlyData")
        }
        // Outgoing data may be written once the handshake is done or while quiche is in early
        // data.
        if (isEstablished || isInEarlyData) {
          while (true) {
            // Each queued array goes to stream id 4 with fin false, so the stream is never
            // finished from this side.
            val poll = toSendQueue.poll() ?: break
            val streamId = 4L
            // send data
            val sendLen = Quiche.library.quiche_conn_stream_send(connection, streamId, poll, poll.size.toNativeSize(), false.toByte()).toLong()
            // When quiche accepts nothing, the array goes back to the head of the queue and
            // writing stops for this pass; addToSendQueue also adds a wakeup, so the next poll
            // returns at once.
            if (isQuicheErrDone(sendLen)) {
              if (logger.isTraceEnabled) {
                logger.trace("${decodeString(2079196046, 2079209874, key)}${poll.size}")
              }
              addToSendQueue(poll)
              break
            }
            assertQuicheError(decodeString(2079196047, -2079198338, key), sendLen)

            // quiche accepting more bytes than were offered is treated as an I/O failure, which
            // ends the thread with FailedState.
            if (sendLen > poll.size) {
              throw IOException("${decodeString(2079196044, 2079198064, key)}$sendLen${decodeString(2079196045, -2079203682, key)}${poll.size}")
            }
            // A partial write puts the unsent tail back at the head, keeping the byte order: with
            // 1000 bytes offered and 600 accepted, bytes 600 to 999 are queued first and polled
            // again straight away. Zero accepted re-queues the whole array and stops.
            if (sendLen < poll.size) {
              if (logger.isTraceEnabled) {
                logger.trace("$name${decodeString(2079196082, -2079214629, key)}$sendLen${decodeString(2079196083, -2079211789, key)}${poll.size}")
              }
              addToSendQueue(poll.copyOfRange(sendLen.toInt(), poll.size))
              if (sendLen == 0L) {
                break
              }
            }
          }
        }

        // The flag alternates between two passes: one rewinds buf, the next asks quiche for a
        // packet, so every packet is written from the buffer's start. The loop ends only when
        // quiche reports it has nothing more to send, or when an error check throws.
        var inOutBlockedOnStream = false
        while (true) {
          if (inOutBlockedOnStream) {
            if (logger.isTraceEnabled) {
              logger.trace("$name${decodeString(2079196080, 2079222046, key)}${buf.capacity()}${decodeString(2079196081, -2079201441, key)}${buf.printToString()}")
            }
            // quiche writes one packet into buf and fills the send info in the native block out.
            val sendLen = Quiche.library.quiche_conn_send(connection, buf, buf.capacity().toNativeSize(),
                                                          quiche_send_info(out)).toLong()
            if (logger.isTraceEnabled) {
              logger.trace("$name${decodeString(2079196086, 2079212829, key)}$sendLen${decodeString(2079196087, -2079220381, key)}")
            }
            if (isQuicheErrDone(sendLen)) {
              // Done writing.
              break
            }
            assertQuicheError(decodeString(2079196084, -2079220268, key), sendLen)
            if (logger.isTraceEnabled) {
              logger.trace("$name${decodeString(2079196085, -2079214816, key)}$sendLen${decodeString(2079196090, 2079216575, key)}")
            }
            if (logger.isTraceEnabled) {
              logger.trace("$name${decodeString(2079196091, 2079195872, key)}$sendLen${decodeString(2079196088, -2079197100, key)}${localSocket.localAddress.printToString()}${decodeString(2079196089, 2079218146, key)}${peer.printToString()}")
            }
            try {
              // Only the bytes quiche reported are copied and sent, so a short packet carries no
              // leftover buffer contents.
              val sendBytes = buf.array().copyOf(sendLen.toInt())
              localSocket.send(sendBytes, peer)
            }
            catch (e: IOException) {
              logger.warn("$name${decodeString(2079196092, 2079218582, key)}${e.message}", e)
            }
            inOutBlockedOnStream = false
          }
          else {
            buf.rewind()
            inOutBlockedOnStream = true
          }
        }
      }
      // Reached only when the loop ends by its condition or a break, not through an exception, and
      // it decides which final message is logged.
      finishedNormally = true
    }
    catch (e: InterruptedException) {
      logger.info("$name${decodeString(2079196066, 2079209217, key)}")
    }
    catch (e: Throwable) {
      // Any other error, including quiche failures raised by the error checks, is recorded as the
      // connection's final state.
      logger.warn("$name${decodeString(2079196064, -2079205504, key)}${e.message}", e)
      myConnectionState.set(FailedState(e))
    }
    finally {
      // Runs on every exit path, so the native connection is released exactly here; out is zeroed
      // but stays allocated.
      Quiche.library.quiche_conn_free(connection)
      out.clear()
      if (finishedNormally) {
        logger.info("$name${decodeString(2079196093, 2079206798, key)}")
      }
      else {
        logger.info("$name${decodeString(2079196067, 2079199392, key)}")
      }
    }
  }

  /**
   * Called only from the worker loop to return unsent data; adding at the head keeps it ahead of
   * newer arrays, and the wakeup forces another pass so it is retried promptly.
   */
  private fun addToSendQueue(arr: ByteArray) {
    toSendQueue.addFirst(arr)
    wakeupQueue.add(true)
  }

  companion object {
    /**
     * Both tables have 60 entries with the same indexes; the second caches the decoded form of
     * each entry of the first.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    // Builds the encoded string table from its two packed parts.
    init {
      val strings = arrayOfNulls<String>(60)
      var count = 0
      var data = ""
      var salt = 55
      var segmentLength = 8
      var position = -1
      var lastPart = false
      while (true) {
        position++
        val chars = data.substring(position, position + segmentLength).toCharArray()
        for (index in chars.indices) {
          // The mask cycles with period 7 over character positions and is combined with the
          // segment's salt before being XORed into each character.
          val mask = when (index % 7) {
            0 -> 121
            1 -> 78
            2 -> 4
            3 -> 105
            4 -> 44
            5 -> 81
            else -> 58
          }
          chars[index] = (chars[index].code xor (salt xor mask)).toChar()
        }
        strings[count++] = String(chars).intern()
        position += segmentLength
        // The character right after a segment gives the length of the next one; once the data runs
        // out, the second part is processed with its own salt and first length, and then the loop
        // ends.
        if (position < data.length) {
          segmentLength = data[position].code
          continue
        }
        if (lastPart) {
          break
        }
        data = ""
        segmentLength = 33
        position = -1
        salt = 67
        lastPart = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(60)
    }

    // Decodes an entry of the encoded string table; results are cached.
    private fun decodeString(id: Int, seed: Int, key: Int): String {
      // The entry index comes from id, key and a fixed constant, keeping only the low 16 bits, and
      // selects a slot in both tables.
      val index = (id xor key xor 0xffffab37.toInt()) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The first character's low byte picks a starting shift from a fixed lookup, which is
        // subtracted from both running keys below.
        val shift = when (chars[0].code and 0xff) {
          0 -> 45
          1 -> 212
          2 -> 97
          3 -> 155
          4 -> 186
          5 -> 141
          6 -> 14
          7 -> 235
          8 -> 43
          9 -> 217
          10 -> 120
          11 -> 39
          12 -> 112
          13 -> 98
          14 -> 252
          15 -> 239
          16 -> 250
          17 -> 169
          18 -> 229
          19 -> 52
          20 -> 244
          21 -> 51
          22 -> 0
          23 -> 189
          24 -> 77
          25 -> 64
          26 -> 144
          27 -> 127
          28 -> 50
          29 -> 167
          30 -> 237
          31 -> 115
          32 -> 204
          33 -> 140
          34 -> 25
          35 -> 214
          36 -> 121
          37 -> 29
          38 -> 125
          39 -> 201
          40 -> 126
          41 -> 82
          42 -> 242
          43 -> 57
          44 -> 71
          45 -> 41
          46 -> 215
          47 -> 28
          48 -> 220
          49 -> 224
          50 -> 153
          51 -> 67
          52 -> 241
          53 -> 32
          54 -> 22
          55 -> 66
          56 -> 102
          57 -> 147
          58 -> 162
          59 -> 205
          60 -> 208
          61 -> 172
          62 -> 219
          63 -> 193
          64 -> 228
          65 -> 36
          66 -> 171
          67 -> 209
          68 -> 27
          69 -> 79
          70 -> 138
          71 -> 75
          72 -> 54
          73 -> 236
          74 -> 7
          75 -> 11
          76 -> 116
          77 -> 104
          78 -> 200
          79 -> 113
          80 -> 231
          81 -> 72
          82 -> 159
          83 -> 170
          84 -> 34
          85 -> 16
          86 -> 78
          87 -> 35
          88 -> 174
          89 -> 118
          90 -> 91
          91 -> 203
          92 -> 178
          93 -> 164
          94 -> 181
          95 -> 198
          96 -> 114
          97 -> 122
          98 -> 135
          99 -> 96
          100 -> 160
          101 -> 40
          102 -> 166
          103 -> 58
          104 -> 222
          105 -> 23
          106 -> 93
          107 -> 123
          108 -> 210
          109 -> 177
          110 -> 151
          111 -> 240
          112 -> 69
          113 -> 246
          114 -> 10
          115 -> 226
          116 -> 183
          117 -> 254
          118 -> 87
          119 -> 180
          120 -> 44
          121 -> 255
          122 -> 100
          123 -> 89
          124 -> 150
          125 -> 136
          126 -> 103
          127 -> 132
          128 -> 88
          129 -> 86
          130 -> 94
          131 -> 161
          132 -> 179
          133 -> 33
          134 -> 55
          135 -> 65
          136 -> 20
          137 -> 73
          138 -> 30
          139 -> 63
          140 -> 253
          141 -> 196
          142 -> 17
          143 -> 176
          144 -> 117
          145 -> 145
          146 -> 18
          147 -> 70
          148 -> 133
          149 -> 105
          150 -> 156
          151 -> 1
          152 -> 21
          153 -> 249
          154 -> 139
          155 -> 248
          156 -> 211
          157 -> 60
          158 -> 92
          159 -> 143
          160 -> 108
          161 -> 149
          162 -> 134
          163 -> 4
          164 -> 234
          165 -> 251
          166 -> 190
          167 -> 158
          168 -> 85
          169 -> 243
          170 -> 218
          171 -> 2
          172 -> 142
          173 -> 227
          174 -> 6
          175 -> 42
          176 -> 157
          177 -> 56
          178 -> 124
          179 -> 128
          180 -> 15
          181 -> 197
          182 -> 61
          183 -> 184
          184 -> 175
          185 -> 154
          186 -> 110
          187 -> 194
          188 -> 233
          189 -> 192
          190 -> 152
          191 -> 188
          192 -> 74
          193 -> 111
          194 -> 173
          195 -> 80
          196 -> 107
          197 -> 131
          198 -> 106
          199 -> 99
          200 -> 245
          201 -> 8
          202 -> 109
          203 -> 12
          204 -> 146
          205 -> 62
          206 -> 46
          207 -> 119
          208 -> 81
          209 -> 223
          210 -> 95
          211 -> 53
          212 -> 148
          213 -> 68
          214 -> 202
          215 -> 19
          216 -> 5
          217 -> 47
          218 -> 48
          219 -> 76
          220 -> 238
          221 -> 185
          222 -> 9
          223 -> 168
          224 -> 101
          225 -> 247
          226 -> 165
          227 -> 225
          228 -> 31
          229 -> 24
          230 -> 3
          231 -> 213
          232 -> 206
          233 -> 49
          234 -> 90
          235 -> 207
          236 -> 59
          237 -> 137
          238 -> 38
          239 -> 191
          240 -> 83
          241 -> 230
          242 -> 216
          243 -> 129
          244 -> 187
          245 -> 182
          246 -> 84
          247 -> 26
          248 -> 163
          249 -> 195
          250 -> 13
          251 -> 221
          252 -> 232
          253 -> 199
          254 -> 37
          else -> 130
        }
        // Two running keys come from the low and the second byte of seed XOR key, wrapped into
        // 0..255 after the shift is subtracted; for example, 10 minus a shift of 45 gives -35,
        // which becomes 221.
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions each have their own key, and after every character that key is
        // rotated right by 3 within a byte and mixed with the decoded character; for example, a
        // key of 1 becomes 32 before the mix.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // The decoded string is interned and stored, so later calls with the same index return the
        // cached value without decoding again.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
