/*
 * Starts one client's project session in stages under a single tracing span. First it initializes
 * the project session on the EDT with the client's id and an any-modality context. It then starts
 * message delivery for the solution and preloads the solution on the EDT. Last, it preloads
 * services in the caller's scope and opens the session on the EDT. Span events mark the stage
 * boundaries, and a failure other than cancellation marks the span as an error. The companion
 * holds a table filled once at class load and a lazily filled cache that produce the span and
 * event names.
 */
package com.jetbrains.rdserver.session

import com.intellij.codeWithMe.asContextElement
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.platform.diagnostic.telemetry.TelemetryManager
import com.intellij.remoteDev.tracing.RDCT
import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.RemoteAppSessionImpl
import com.jetbrains.rdserver.core.RemoteClientSessionListener
import com.jetbrains.rdserver.core.RemoteProjectSessionImpl
import com.jetbrains.rdserver.protocol.PerClientProtocolExtListenerManager
import io.opentelemetry.api.trace.StatusCode
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The listener and lifetime are shared by the initializer and the opener stages, so both see the
 * same session lifetime.
 */
internal class ClientSessionStarter(
    private val appSession: RemoteAppSessionImpl,
    private val listenerManager: PerClientProtocolExtListenerManager,
    private val projectSession: RemoteProjectSessionImpl,
    private val solution: Solution,
    private val listener: RemoteClientSessionListener,
    private val lifetime: LifetimeDefinition
) {
    /**
     * Suspends until every stage has finished in order; the scope argument is used only by the
     * service preload step.
     */
    suspend fun start(scope: CoroutineScope) {
        // Truncating the long to an int gives the key passed to every decodeString call in this
        // method.
        val stringKey = 47564028125760L.toInt()
        val tracer = TelemetryManager.getTracer(RDCT)
        // The span is started before the try block so that each exit path below can end it.
        val span = tracer.spanBuilder(decodeString(1560257280 + 26503, -1560257280 - 24296, stringKey))
            .startSpan()

        try {
            // Closing the scope through use restores the previous current context before the span
            // is ended.
            span.makeCurrent().use {
                // The initializer must finish before message delivery starts, because withContext
                // suspends until its block returns.
                withContext(
                    Dispatchers.EDT + appSession.clientId.asContextElement() + ModalityState.any().asContextElement(),
                    { ProjectSessionInitializer(listener, lifetime, projectSession).run() }
                )
                // Each event records the end of the stage just before it.
                span.addEvent(decodeString(1560257280 + 26499, -1560257280 - 40221, stringKey))

                // The cast throws if projectSession is not a ClientProjectSession, and the generic
                // catch below reports that as an error.
                listenerManager.startDeliveringMessages(projectSession as ClientProjectSession, solution)

                // Unlike the other two EDT stages, this context carries no client id element.
                withContext(
                    Dispatchers.EDT + ModalityState.any().asContextElement(),
                    SolutionPreloader(solution)
                )
                span.addEvent(decodeString(1560257280 + 26497, 1560257280 + 33071, stringKey))

                // Service preloading runs in the caller's scope, between the solution preload and
                // the session opener.
                projectSession.preloadServices(scope)
                withContext(
                    Dispatchers.EDT + appSession.clientId.asContextElement() + ModalityState.any().asContextElement(),
                    ProjectSessionOpener(listener, lifetime, projectSession, solution)
                )
            }
        } catch (cancel: CancellationException) {
            // Cancellation is rethrown without an error status
            span.end()
            // Rethrowing keeps the caller's coroutine cancelled.
            throw cancel
        } catch (e: Throwable) {
            // Any other failure is marked as an error, the span is ended, and the failure is
            // rethrown unchanged.
            span.setStatus(StatusCode.ERROR)
            span.end()
            throw e
        }
        // On success the span ends with no explicit status.
        span.end()
    }
    companion object {
        @JvmStatic
        private val DECODE_TABLE = intArrayOf(
            0x24, 0xfd, 0xe6, 0xe7, 0xcf, 0xf2, 0x3e, 0x97, 0x8b, 0xca, 0x89, 0xa6, 0x42, 0x13, 0x57,
            0x2f, 0x7c, 0xcb, 0x34, 0xd1, 0x6b, 0x88, 0xdc, 0x95, 0x72, 0xf5, 0x0c, 0xfa, 0xf4, 0x73,
            0xfb, 0x0b, 0x25, 0x28, 0x08, 0xab, 0x05, 0x45, 0xbb, 0xdf, 0x70, 0xb6, 0x07, 0xe3, 0x69,
            0x35, 0xe4, 0xce, 0x54, 0x37, 0x94, 0x09, 0x77, 0x9d, 0x16, 0x3b, 0x4f, 0xb9, 0x4e, 0x7b,
            0xde, 0xa7, 0x3a, 0x7d, 0x2a, 0x71, 0x30, 0x3f, 0x2b, 0xc1, 0xc9, 0x11, 0x8e, 0xae, 0x51,
            0x23, 0xda, 0x19, 0x17, 0xd6, 0x6e, 0x40, 0x56, 0xf9, 0x81, 0x1f, 0x0d, 0xea, 0xc8, 0x84,
            0xe0, 0xdd, 0x98, 0xdb, 0x1b, 0xcc, 0x21, 0x6a, 0x29, 0x79, 0x99, 0x39, 0x3d, 0xb3, 0x43,
            0x33, 0x67, 0xeb, 0xd2, 0xad, 0x02, 0x14, 0x44, 0x2d, 0x10, 0x26, 0xb1, 0x06, 0xa4, 0x74,
            0x4d, 0x46, 0xa0, 0xd7, 0x2e, 0x5f, 0x7e, 0x9c, 0x1d, 0xd9, 0xcd, 0xbf, 0xa5, 0x80, 0x15,
            0x5b, 0x4b, 0xb0, 0xd5, 0x7f, 0xec, 0xef, 0x8f, 0x50, 0x47, 0xac, 0x61, 0xe9, 0xf8, 0x3c,
            0xc5, 0x01, 0x92, 0xb5, 0xba, 0x55, 0x12, 0x91, 0xe5, 0xa8, 0xa2, 0x87, 0xb2, 0x7a, 0x0e,
            0x2c, 0xbd, 0x5e, 0x5d, 0x6c, 0xa3, 0xe2, 0x4c, 0xf7, 0xd8, 0x76, 0x83, 0x52, 0xd3, 0x00,
            0x9e, 0xa1, 0x60, 0x8c, 0xc3, 0x68, 0xaf, 0xc2, 0xbc, 0x18, 0x04, 0x8d, 0x62, 0xc4, 0x9a,
            0x38, 0x1c, 0x6f, 0x63, 0xff, 0x32, 0xf0, 0xed, 0xb8, 0x03, 0x0a, 0xaa, 0x93, 0xfe, 0x96,
            0xc0, 0xf1, 0xc7, 0x90, 0x27, 0x58, 0xe1, 0x66, 0x9b, 0x86, 0x4a, 0x65, 0xd4, 0x5a, 0x49,
            0x6d, 0xf6, 0x5c, 0x64, 0x78, 0x1a, 0x22, 0xbe, 0xee, 0x48, 0xd0, 0x59, 0x8a, 0x0f, 0x53,
            0x9f, 0x41, 0x20, 0x1e, 0xb7, 0xf3, 0xfc, 0x82, 0x36, 0x31, 0xc6, 0x85, 0x75, 0xe8, 0xa9
        )

        /**
         * Its seven entries are cycled by character index modulo 7 in the init block.
         */
        @JvmStatic
        private val KEY = intArrayOf(0x40, 0x0a, 0x6f, 0x71, 0x4b, 0x3f, 0x42)

        /**
         * Holds eight masked entries that the init block produces and decodeString reads by index.
         */
        @JvmStatic
        private var encodedStrings = arrayOfNulls<String>(8)

        /**
         * Each slot stays null until decodeString first fills it.
         */
        @JvmStatic
        private var decodedStrings = arrayOfNulls<String>(8)

        /**
         * Entries are read in two blocks. Each entry is chunkLength characters long, and the
         * character after an entry gives the next entry's length. When a block runs out, the loop
         * resets the position, length and key for the second block, then stops after that block
         * ends.
         */
        init {
            val arr = arrayOfNulls<String>(8)
            var count = 0
            // Two blocks of length-prefixed entries, each unmasked with its own key
            var data = ""
            var chunkLength = 31
            var xorKey = 71
            var pos = -1
            var secondBlock = false
            while (true) {
                pos++
                val chars = data.substring(pos, pos + chunkLength).toCharArray()
                var ci = 0
                do {
                    // Each character is unmasked with the block key combined with a KEY entry, so
                    // the mask repeats every seven characters.
                    chars[ci] = (chars[ci].code xor (xorKey xor KEY[ci % 7])).toChar()
                    ci++
                } while (ci < chars.size)
                arr[count++] = String(chars).intern()
                pos += chunkLength
                if (pos < data.length) {
                    chunkLength = data[pos].code
                    continue
                }
                if (secondBlock) {
                    break
                }
                data = ""
                chunkLength = 37
                xorKey = 28
                pos = -1
                secondBlock = true
            }
            // Both arrays are replaced together, so the cache starts empty for the new entries.
            encodedStrings = arr
            decodedStrings = arrayOfNulls(8)
        }

        // Decodes and caches the table entry selected by id and key
        @JvmStatic
        private fun decodeString(
            id: Int,
            seed: Int,
            key: Int
        ): String {
            // The 16-bit mask limits the result, but only values 0 to 7 index the eight-slot
            // arrays.
            val index = (id xor key xor 0x28C7) and 0xFFFF
            if (decodedStrings[index] == null) {
                val chars = encodedStrings[index]!!.toCharArray()
                val header = chars[0].code and 0xFF
                // The first character selects a DECODE_TABLE value, and a header of 255 uses 180
                // instead.
                val table = if (header < 255) DECODE_TABLE[header] else 180
                var acc1 = ((seed xor key) and 0xFF) - table
                // Wraps the difference into 0..255. For example, 10 minus 20 gives -10, which
                // becomes 246.
                if (acc1 < 0) acc1 += 256
                var acc2 = ((seed xor key) and 0xFFFF ushr 8) - table
                if (acc2 < 0) acc2 += 256
                // Even positions use acc1 and odd positions use acc2. Each accumulator is shifted
                // and mixed with the character it just produced, so every output depends on the
                // ones before it. For example, acc1 = 0x01 and dec = 0x41 give (0x20 or 0x00) xor
                // 0x41 = 0x61.
                for (ci in chars.indices) {
                    if (ci % 2 == 0) {
                        val dec = chars[ci].code xor acc1
                        chars[ci] = dec.toChar()
                        acc1 = (acc1 shl 5 or (acc1 ushr 3) xor dec) and 0xFF
                    } else {
                        val dec = chars[ci].code xor acc2
                        chars[ci] = dec.toChar()
                        acc2 = (acc2 shl 5 or (acc2 ushr 3) xor dec) and 0xFF
                    }
                }
                // Interning the result means later calls return the same cached instance.
                decodedStrings[index] = String(chars).intern()
            }
            return decodedStrings[index]!!
        }
    }
}
