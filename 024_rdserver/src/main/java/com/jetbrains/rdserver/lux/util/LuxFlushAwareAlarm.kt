/*
 * Runs a repeating check on a Swing window served through a LuxComponentAdapter. When the adapter
 * is bound, holds collected draw operations and has gone longer than the configured interval
 * without a flush, the check logs the window's painting state, may repair it, and forces a flush.
 * The constructor schedules the first check after a start delay, and inspect() then reschedules
 * itself each interval on this Alarm until it is disposed. notifyFlush() is the only writer of the
 * timestamp that inspect() compares against. Setting names, property names and log text all come
 * from decodeString at class load or during the check.
 */
package com.jetbrains.rdserver.lux.util

import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.diagnostic.Logger
import com.intellij.util.Alarm
import com.jetbrains.codeWithMe.model.ReflectiveDispatch
import com.jetbrains.rd.platform.codeWithMe.lux.util.setField
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.sun.java.swing.SwingUtilities3
import java.lang.reflect.InvocationTargetException
import java.time.Instant
import javax.swing.RepaintManager
import javax.swing.RootPaneContainer
import kotlin.collections.last
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties
import kotlin.reflect.jvm.isAccessible
import kotlin.text.split
import kotlin.text.toIntOrNull
import kotlin.text.trimIndent

/**
 * The Alarm's parent disposable is the adapter's, so disposing the adapter makes isDisposed true
 * and stops the self-rescheduling loop in inspect().
 */
class LuxFlushAwareAlarm(private val adapter: LuxComponentAdapter) : Alarm(adapter.disposable) {
    companion object {
        private const val STATIC_SEED = 73783642228218L

        // Per-position mask applied while unpacking the string pool
        private val POOL_MASK = intArrayOf(60, 97, 121, 96, 99, 14, 40)

        // Substitution table selected by the first character of an encoded string
        private val DECODE_TABLE = intArrayOf(
            122, 51, 142, 231, 1, 108, 218, 132, 246, 140,
            193, 167, 141, 244, 72, 162, 222, 49, 78, 91,
            10, 136, 41, 99, 205, 163, 153, 96, 12, 119,
            111, 178, 236, 47, 75, 68, 43, 82, 107, 183,
            149, 85, 170, 200, 144, 80, 18, 216, 5, 65,
            2, 28, 32, 62, 114, 179, 192, 217, 133, 221,
            104, 181, 79, 165, 169, 115, 40, 201, 113, 166,
            180, 229, 102, 186, 202, 19, 38, 31, 168, 20,
            225, 0, 211, 77, 61, 151, 187, 230, 210, 130,
            199, 135, 234, 63, 189, 154, 22, 53, 223, 35,
            15, 58, 213, 250, 245, 17, 23, 159, 125, 16,
            97, 124, 155, 120, 219, 13, 203, 220, 190, 24,
            45, 188, 150, 105, 249, 172, 86, 110, 139, 173,
            70, 204, 100, 33, 3, 71, 52, 106, 89, 152,
            164, 134, 27, 103, 11, 215, 208, 209, 30, 160,
            112, 44, 175, 239, 9, 212, 147, 247, 117, 197,
            66, 129, 109, 191, 233, 87, 161, 34, 195, 21,
            243, 54, 198, 60, 252, 118, 148, 156, 98, 6,
            101, 56, 127, 88, 157, 174, 158, 116, 126, 7,
            4, 226, 184, 145, 248, 55, 254, 81, 74, 228,
            253, 146, 177, 232, 237, 46, 90, 14, 42, 123,
            240, 64, 92, 242, 196, 255, 69, 251, 93, 137,
            194, 171, 121, 67, 57, 25, 26, 48, 238, 59,
            143, 36, 241, 214, 128, 224, 185, 76, 206, 138,
            235, 207, 50, 73, 182, 39, 131, 95, 8, 37,
            94, 84, 83, 227, 29, 176
        )

        /**
         * Both arrays hold 40 entries, so every slot computed in decodeString must fall in 0..39
         * or the lookup throws.
         */
        private val stringPool: Array<String?> = decodePool()
        private val stringCache = arrayOfNulls<String>(40)

        private val FLUSH_AWARE_ENABLED_KEY = decodeString(-399077328, -399080254, STATIC_SEED.toInt())
        private val FLUSH_AWARE_INFORM_KEY = decodeString(-399077327, 399059392, STATIC_SEED.toInt())
        private val FLUSH_AWARE_INTERVAL_KEY = decodeString(-399077322, 399071416, STATIC_SEED.toInt())
        private val FLUSH_AWARE_FIRST_FLUSH_DELAY_KEY = decodeString(-399077321, -399065022, STATIC_SEED.toInt())
        private val FLUSH_AWARE_FORCE_FLUSH_KEY = decodeString(-399077324, 399058756, STATIC_SEED.toInt())
        private val FLUSH_AWARE_AUTO_RECOVERY = decodeString(-399077323, 399048956, STATIC_SEED.toInt())
        /**
         * Each setting falls back to its default when readSetting returns null. For the numeric
         * ones, a value that toIntOrNull cannot parse also falls back, so "abc" for the interval
         * gives 100. For the flags, any text other than a case-insensitive "true" gives false.
         */
        private val flushAwareEnabled = readSetting(decodeString(-399077367, -399056900, STATIC_SEED.toInt()))?.toBoolean() ?: true
        private val flushAwareInformEnabled = readSetting(decodeString(-399077362, -399057598, STATIC_SEED.toInt()))?.toBoolean() ?: true
        private val flushAwareIntervalMs = readSetting(decodeString(-399077361, 399077646, STATIC_SEED.toInt()))?.toIntOrNull() ?: 100
        private val flushAwareFirstFlushDelayMs = readSetting(decodeString(-399077364, -399072220, STATIC_SEED.toInt()))?.toIntOrNull() ?: 2000
        private val flushAwareForceFlush = readSetting(decodeString(-399077363, 399079685, STATIC_SEED.toInt()))?.toBoolean() ?: true
        private val flushAwareAutoRecovery = readSetting(decodeString(-399077326, 399054658, STATIC_SEED.toInt()))?.toBoolean() ?: true

        private val logger = Logger.getInstance(LuxFlushAwareAlarm::class.java)

        /**
         * The key is passed as the single argument to a method that ReflectiveDispatch resolves
         * from the id and STATIC_SEED, with no receiver, and the result is cast to String?.
         */
        private fun readSetting(key: String): String? =
            invokeResolved(302586999871755639L, STATIC_SEED, null, ReflectiveDispatch.arguments(key)) as String?

        private fun invokeResolved(methodId: Long, seed: Long, receiver: Any?, arguments: Array<out Any?>): Any? =
            try {
                // The resolved method is invoked with the spread arguments, and receiver may be
                // null for a static target.
                ReflectiveDispatch.method(methodId, seed).invoke(receiver, *arguments)
            } catch (e: InvocationTargetException) {
                // The reflection wrapper is unwrapped so callers see the exception the target
                // itself threw.
                throw e.targetException
            }

        // Unpacks two length-prefixed chunks, each with its own first segment length and key
        private fun decodePool(): Array<String?> {
            // Entries are filled in order across both chunks. Their positions are the slots that
            // decodeString addresses.
            val pool = arrayOfNulls<String>(40)
            var count = 0
            for ((data, firstLength, key) in listOf(Triple("", 7, 116), Triple("", 25, 81))) {
                var position = 0
                var segmentLength = firstLength
                while (true) {
                    // A chunk is a run of segments. The first segment's length comes from the
                    // Triple, and each later segment is preceded by one char whose code is its
                    // length.
                    val chars = data.substring(position, position + segmentLength).toCharArray()
                    var index = 0
                    do {
                        // Each char is XORed with the chunk key combined with POOL_MASK, cycling
                        // the mask every 7 positions. For example, index 9 uses POOL_MASK[2].
                        chars[index] = (chars[index].code xor (key xor POOL_MASK[index % 7])).toChar()
                        index++
                    } while (index < chars.size)
                    pool[count++] = String(chars).intern()
                    position += segmentLength
                    // Reading stops once the position reaches the end of the chunk's data, so no
                    // length char is read past it.
                    if (position >= data.length) break
                    segmentLength = data[position].code
                    position++
                }
            }
            return pool
        }

        private fun decodeString(index: Int, key: Int, seed: Int): String {
            // XORing with the seed and the constant, then keeping the low 16 bits, gives the pool
            // slot. The same index and seed always map to the same slot, which makes the cache
            // below valid.
            val slot = (index xor seed xor 0xffff95e8.toInt()) and 0xffff
            if (stringCache[slot] == null) {
                val chars = stringPool[slot]!!.toCharArray()
                // The shift is looked up from the low byte of the still-encoded first char.
                val shift = DECODE_TABLE[chars[0].code and 0xff]
                val mixed = key xor seed
                // Two running keys are derived from the low and second bytes of key xor seed, each
                // reduced by the shift and wrapped into 0..255. For example, a low byte of 10 with
                // a shift of 30 gives -20, which becomes 236.
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        // After decoding a char, its key is rotated right by 3 bits within a byte
                        // and then XORed with the decoded char. Key 1 rotates to 32 before that
                        // XOR, so each output char depends on all earlier ones of the same parity.
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // Decoded results are cached per slot, so each slot is decoded at most once.
                stringCache[slot] = String(chars).intern()
            }
            return stringCache[slot]!!
        }
    }

    /**
     * This starts at construction time, so the first elapsed measurement counts from when the
     * alarm was created.
     */
    private var lastFlushTime = Instant.now()

    init {
        val guard = flowGuard()
        // No check is scheduled when flowGuard() returns non-null here or the feature is disabled.
        // Because inspect() schedules itself, no inspection ever runs for this instance in that
        // case.
        if (guard == null && flushAwareEnabled) {
            schedule(flushAwareFirstFlushDelayMs)
        }
    }

    /**
     * Called to reset the staleness clock. A check shortly after this call sees a small elapsed
     * time and skips recovery.
     */
    fun notifyFlush() {
        lastFlushTime = Instant.now()
    }

    private fun inspect() {
        val seed = 53807711368605L
        val guard = flowGuard()
        val elapsedSinceLastFlushMs = Instant.now().toEpochMilli() - lastFlushTime.toEpochMilli()
        val bufferSize = adapter.drawOperationsCollected()
        val bound = adapter.isBound()
        // A non-null guard skips the inspection entirely
        if (guard != null) {
            // With a non-null guard, the loop continues only while the adapter is unbound. Once it
            // is bound, rescheduling stops.
            if (!bound) schedule(flushAwareIntervalMs)
            return
        }
        // All three conditions are needed. With an interval of 100, a bound adapter holding 3
        // operations and 150 ms elapsed triggers the check, while 80 ms elapsed only reschedules.
        if (bound && bufferSize > 0 && elapsedSinceLastFlushMs > flushAwareIntervalMs) {
            val window = adapter.window
            // The cast assumes the adapter's window is a RootPaneContainer and throws
            // ClassCastException otherwise.
            val rootContainer = window as RootPaneContainer
            val rootPane = rootContainer.rootPane
            val repaintManager = RepaintManager.currentManager(window)!!
            val managerPropertyName = decodeString(-361095049, -361087251, seed.toInt())
            // The property is found by its decoded name among the RepaintManager's Kotlin member
            // properties. If it is not found, the !! on the next read throws NullPointerException
            // and aborts this check.
            val managerProperty = repaintManager.javaClass.kotlin.memberProperties.find { it.name == managerPropertyName } as? KProperty1<Any, *>
            managerProperty?.isAccessible = true
            val managerValueClass = managerProperty?.get(repaintManager)!!.javaClass.name
            // Only the simple class name is kept, so "a.b.C" becomes "C" for both logging and the
            // comparison below.
            val managerValueName = managerValueClass.split(".").last()
            val awtBufferStrategy = window.bufferStrategy
            val vsync = SwingUtilities3.isVsyncRequested(window)
            // This is null when there is no root pane, the named property is missing, or its value
            // is not a Boolean. Repair below acts only on an explicit false.
            val rootPaneFlag = rootPane?.let { pane ->
                val rootPanePropertyName = decodeString(-361095055, 361091324, seed.toInt())
                val rootPaneProperty = pane.javaClass.kotlin.memberProperties.find { it.name == rootPanePropertyName } as? KProperty1<Any, *>
                rootPaneProperty?.isAccessible = true
                rootPaneProperty?.get(pane) as? Boolean
            }
            if (flushAwareInformEnabled) {
                val buf = if (flushAwareForceFlush) decodeString(-361095056, 361078169, seed.toInt()) else ""
                // trimIndent is applied after all fragments and values are concatenated into a
                // single warning.
                logger.warn(
                    (decodeString(-361095053, -361083611, seed.toInt()) + elapsedSinceLastFlushMs
                            + decodeString(-361095054, -361098570, seed.toInt()) + bufferSize
                            + decodeString(-361095043, 361095049, seed.toInt()) + buf
                            + decodeString(-361095044, -361102857, seed.toInt()) + managerValueName
                            + decodeString(-361095041, 361085934, seed.toInt()) + awtBufferStrategy
                            + decodeString(-361095042, -361081821, seed.toInt()) + vsync
                            + decodeString(-361095047, -361097310, seed.toInt()) + rootPaneFlag
                            + decodeString(-361095048, -361094768, seed.toInt())).trimIndent()
                )
            }
            if (flushAwareAutoRecovery) {
                logger.info(decodeString(-361095045, 361077280, seed.toInt()))
                logger.info(decodeString(-361095046, -361100555, seed.toInt()))
                // The manager's value is replaced only when its simple class name differs from the
                // decoded expected name.
                if (managerValueName != decodeString(-361095067, -361101998, seed.toInt())) {
                    logger.info(decodeString(-361095068, 361072341, seed.toInt()))
                    val constructor = Class.forName(decodeString(-361095065, 361095511, seed.toInt())).getDeclaredConstructor()
                    // let returns its last expression, so the replacement is the result of the
                    // second resolved call on the no-argument constructor. The first call's result
                    // is discarded.
                    val replacement = constructor.let {
                        invokeResolved(-5226095811877000246L, seed, it, ReflectiveDispatch.arguments(true))
                        invokeResolved(-5219597765127132943L, seed, it, ReflectiveDispatch.arguments(emptyArray<Any?>()))
                    }
                    repaintManager.setField(decodeString(-361095066, 361098689, seed.toInt()), replacement)
                }
                logger.info(decodeString(-361095071, -361077535, seed.toInt()))
                if (awtBufferStrategy == null) {
                    logger.info(decodeString(-361095072, 361073751, seed.toInt()))
                    // Requests a two-buffer strategy when the window has none.
                    window.createBufferStrategy(2)
                }
                logger.info(decodeString(-361095069, -361087372, seed.toInt()))
                if (!vsync) {
                    logger.info(decodeString(-361095070, 361073806, seed.toInt()))
                    SwingUtilities3.setVsyncRequested(window, true)
                }
                logger.info(decodeString(-361095059, -361099005, seed.toInt()))
                // Comparing with false skips both true and null, so an unreadable flag is left
                // unchanged.
                if (rootPaneFlag == false) {
                    logger.info(decodeString(-361095060, 361075864, seed.toInt()))
                    rootPane.setField(decodeString(-361095057, 361072807, seed.toInt()), true)
                }
            }
            // The forced flush runs whether or not recovery ran. It is expected to lead to a
            // notifyFlush() call that resets the staleness clock.
            if (flushAwareForceFlush) {
                adapter.flush()
            }
        }
        // Rescheduling happens after every check that passes the guard, whether or not it acted,
        // and stops only once this Alarm is disposed.
        if (!isDisposed) {
            schedule(flushAwareIntervalMs)
        }
    }

    /**
     * ModalityState.any() lets checks run even while a modal dialog is open.
     */
    private fun schedule(delayMillis: Int) =
        addRequest(this::inspect, delayMillis, ModalityState.any())
}
