/*
 * Decides which of one client's incoming wires becomes the connection and what each wire is told.
 * Each accept call registers a wire, and the first wire for which canAccept holds becomes
 * selectedWire. Only the first call asks the host for confirmation, which later completes
 * stateFuture. onStateChanged then completes the shared resultFuture: with no wire for a decline,
 * with the selected wire, or after two seconds with the first registered wire. Every future
 * returned by accept maps that shared result to a G for its own wire. Afterwards the chosen wire's
 * d() is watched, and terminating the lifetime makes the host close this approver.
 */
package com.jetbrains.rdserver.connection

import com.intellij.openapi.diagnostic.Logger
import com.intellij.platform.split.connection.d.A
import com.intellij.platform.split.connection.d.C
import com.intellij.platform.split.connection.d.G
import com.intellij.platform.split.connection.d.a
import com.intellij.platform.split.connection.d.s
import com.jetbrains.rd.platform.util.delayFuture
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.session.ClientInfo
import com.jetbrains.rdserver.session.ConnectionHandler
import java.time.Duration
import java.util.concurrent.CompletableFuture
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Collects the incoming [C] wires of one client, asks the host for confirmation once and maps the
 * resulting [ConnectionState] to a [G] for every wire.
 */
class ConnectionApprover(private val host: ConnectionHandler, private val clientInfo: ClientInfo,
    private val isHostSide: Boolean) {

    companion object {
        /**
         * Holds the 22 table entries built in init, indexed by slot.
         */
        private val encryptedStrings: Array<String?>
        /**
         * Caches each entry after its first decode and has the same size as encryptedStrings, so
         * slots line up one to one.
         */
        private val decodedStrings: Array<String?>

        // Builds the obfuscated string table from two chunked blobs.
        init {
            val strings = arrayOfNulls<String>(22)
            var count = 0
            var blob = ""
            var blobLength = "".length
            var chunkLength = '\u0011'.code
            var chunkKey = 10
            var offset = -1
            var secondBlob = false
            while (true) {
                offset++
                val chars = blob.substring(offset, offset + chunkLength).toCharArray()
                var pos = 0
                do {
                    val mask = when (pos % 7) { 0 -> 50; 1 -> 33; 2 -> 60; 3 -> 86; 4 -> 30; 5 -> 12; else -> 99 }
                    chars[pos] = (chars[pos].code xor (chunkKey xor mask)).toChar()
                    pos++
                } while (pos < chars.size)
                strings[count++] = String(chars).intern()
                offset += chunkLength
                if (offset < blobLength) {
                    chunkLength = blob[offset].code
                    continue
                }
                if (secondBlob) break
                blob = ""
                blobLength = "".length
                chunkLength = '$'.code
                chunkKey = 115
                offset = -1
                secondBlob = true
            }
            encryptedStrings = strings
            decodedStrings = arrayOfNulls(22)
        }

        /**
         * Debug output is built only when debug logging is enabled, so decodeString runs only in
         * that case.
         */
        private val logger = Logger.getInstance(ConnectionApprover::class.java)

        /**
         * Decodes an entry of the obfuscated string table and caches the result.
         */
        private fun decodeString(index: Int, key: Int, seed: Int): String {
            // The slot comes from index, seed and a fixed constant, masked to 16 bits, so it only
            // works if it lands inside the 22 entries.
            val slot = (index xor seed xor 0x7472) and 0xffff
            // The entry is computed on first use, and later calls with the same slot return the
            // cached string.
            if (decodedStrings[slot] == null) {
                val chars = encryptedStrings[slot]!!.toCharArray()
                val shift = when (chars[0].code and 0xff) {
                    0 -> 115; 1 -> 175; 2 -> 30; 3 -> 253; 4 -> 78; 5 -> 153; 6 -> 82; 7 -> 41; 8 -> 55; 9 -> 213
                    10 -> 205; 11 -> 158; 12 -> 210; 13 -> 206; 14 -> 161; 15 -> 237; 16 -> 185; 17 -> 104; 18 -> 226; 19 -> 215
                    20 -> 98; 21 -> 107; 22 -> 80; 23 -> 201; 24 -> 167; 25 -> 189; 26 -> 166; 27 -> 10; 28 -> 60; 29 -> 83
                    30 -> 254; 31 -> 65; 32 -> 40; 33 -> 139; 34 -> 246; 35 -> 14; 36 -> 32; 37 -> 39; 38 -> 81; 39 -> 197
                    40 -> 7; 41 -> 75; 42 -> 67; 43 -> 126; 44 -> 66; 45 -> 142; 46 -> 219; 47 -> 240; 48 -> 105; 49 -> 124
                    50 -> 137; 51 -> 71; 52 -> 116; 53 -> 3; 54 -> 236; 55 -> 217; 56 -> 146; 57 -> 16; 58 -> 92; 59 -> 97
                    60 -> 99; 61 -> 120; 62 -> 127; 63 -> 245; 64 -> 181; 65 -> 180; 66 -> 18; 67 -> 96; 68 -> 243; 69 -> 231
                    70 -> 11; 71 -> 221; 72 -> 134; 73 -> 198; 74 -> 171; 75 -> 51; 76 -> 19; 77 -> 61; 78 -> 225; 79 -> 15
                    80 -> 63; 81 -> 106; 82 -> 141; 83 -> 123; 84 -> 244; 85 -> 53; 86 -> 94; 87 -> 130; 88 -> 69; 89 -> 59
                    90 -> 154; 91 -> 110; 92 -> 2; 93 -> 72; 94 -> 48; 95 -> 38; 96 -> 25; 97 -> 216; 98 -> 227; 99 -> 118
                    100 -> 178; 101 -> 88; 102 -> 248; 103 -> 173; 104 -> 44; 105 -> 163; 106 -> 28; 107 -> 172; 108 -> 251; 109 -> 149
                    110 -> 234; 111 -> 0; 112 -> 204; 113 -> 125; 114 -> 70; 115 -> 91; 116 -> 36; 117 -> 5; 118 -> 239; 119 -> 202
                    120 -> 220; 121 -> 179; 122 -> 22; 123 -> 62; 124 -> 255; 125 -> 4; 126 -> 209; 127 -> 102; 128 -> 12; 129 -> 242
                    130 -> 160; 131 -> 49; 132 -> 164; 133 -> 187; 134 -> 42; 135 -> 20; 136 -> 211; 137 -> 200; 138 -> 50; 139 -> 117
                    140 -> 47; 141 -> 230; 142 -> 129; 143 -> 222; 144 -> 13; 145 -> 95; 146 -> 196; 147 -> 122; 148 -> 183; 149 -> 145
                    150 -> 194; 151 -> 1; 152 -> 208; 153 -> 112; 154 -> 190; 155 -> 103; 156 -> 182; 157 -> 238; 158 -> 37; 159 -> 147
                    160 -> 114; 161 -> 128; 162 -> 34; 163 -> 79; 164 -> 89; 165 -> 24; 166 -> 229; 167 -> 223; 168 -> 143; 169 -> 6
                    170 -> 250; 171 -> 33; 172 -> 93; 173 -> 74; 174 -> 136; 175 -> 212; 176 -> 35; 177 -> 144; 178 -> 224; 179 -> 150
                    180 -> 195; 181 -> 100; 182 -> 109; 183 -> 58; 184 -> 192; 185 -> 170; 186 -> 27; 187 -> 64; 188 -> 57; 189 -> 228
                    190 -> 151; 191 -> 207; 192 -> 191; 193 -> 188; 194 -> 214; 195 -> 218; 196 -> 157; 197 -> 43; 198 -> 119; 199 -> 165
                    200 -> 8; 201 -> 233; 202 -> 132; 203 -> 31; 204 -> 131; 205 -> 52; 206 -> 76; 207 -> 56; 208 -> 108; 209 -> 252
                    210 -> 232; 211 -> 184; 212 -> 73; 213 -> 235; 214 -> 155; 215 -> 241; 216 -> 68; 217 -> 21; 218 -> 77; 219 -> 162
                    220 -> 133; 221 -> 23; 222 -> 203; 223 -> 249; 224 -> 247; 225 -> 140; 226 -> 46; 227 -> 159; 228 -> 135; 229 -> 113
                    230 -> 177; 231 -> 29; 232 -> 54; 233 -> 168; 234 -> 87; 235 -> 176; 236 -> 156; 237 -> 86; 238 -> 85; 239 -> 186
                    240 -> 90; 241 -> 169; 242 -> 9; 243 -> 84; 244 -> 174; 245 -> 26; 246 -> 101; 247 -> 17; 248 -> 148; 249 -> 193
                    250 -> 138; 251 -> 152; 252 -> 199; 253 -> 121; 254 -> 111
                    else -> 45
                }
                // The two low bytes of key xor seed give separate starting keys, and each is
                // lowered by the shift and wrapped back into 0..255.
                val mixed = key xor seed
                var evenKey = (mixed and 0xff) - shift
                if (evenKey < 0) evenKey += 256
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) oddKey += 256
                // Even and odd positions use their own running key, and each key is rotated and
                // mixed with the character just produced.
                for (pos in chars.indices) {
                    if (pos % 2 == 0) {
                        chars[pos] = (chars[pos].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[pos].code) and 0xff
                    }
                    else {
                        chars[pos] = (chars[pos].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[pos].code) and 0xff
                    }
                }
                decodedStrings[slot] = String(chars).intern()
            }
            return decodedStrings[slot]!!
        }
    }

    private val clientName = clientInfo.name
    private val clientId = clientInfo.id

    /**
     * Ending this lifetime fires notifyClosed and also stops the d() subscription made in
     * onWireCompleted.
     */
    private val lifetime = LifetimeDefinition()
    /**
     * Completed with the host's verdict: stateFuture is handed to the host only in
     * requestConfirmation, which runs after a wire has been added.
     */
    private val stateFuture = CompletableFuture<ConnectionState>()
    /**
     * The single shared outcome for all wires: the chosen wire, or null for a decline, together
     * with the state.
     */
    private val resultFuture = CompletableFuture<Pair<C?, ConnectionState>>()
    private val wires = ArrayList<C>()
    private val confirmationStarted = AtomicBoolean()
    /**
     * Set at most once, by the first accept call whose wire passes canAccept, and never cleared.
     */
    private var selectedWire: C? = null

    /**
     * These links run in a set order: the verdict leads to a result, the result to watching the
     * chosen wire, and the end of the lifetime to host.close.
     */
    init {
        stateFuture.thenAccept(::onStateChanged)
        lifetime.onTermination(::notifyClosed)
        resultFuture.handle(::onWireCompleted)
    }

    /**
     * Returns the connection handler.
     */
    fun getHost(): ConnectionHandler {
        return host
    }

    /**
     * Returns the client info.
     */
    fun getClientInfo(): ClientInfo {
        return clientInfo
    }

    /**
     * Returns the client name.
     */
    fun getClientName(): String {
        return clientName
    }

    /**
     * Returns the client id.
     */
    fun getClientId(): String {
        return clientId
    }

    /**
     * Terminates the approver and notifies the host that it has closed.
     */
    fun close() {
        // Terminating the lifetime runs notifyClosed, so calling close leads to host.close(this).
        lifetime.terminate()
    }

    private fun onStateChanged(state: ConnectionState) {
        when (state) {
            // For a decline there is nothing to arbitrate, so the result carries a null wire, and
            // resolveResult then gives every wire the decline.
            ConnectionState.USER_DECLINED, ConnectionState.GUEST_LIMIT_REACHED -> {
                resultFuture.complete(null to state)
                return
            }
            else -> {}
        }

        // If no acceptable wire has arrived yet, completion waits two seconds so one can still
        // come through accept. If one does, accept completes at once and the delayed call later
        // finds resultFuture done.
        if (selectedWire == null) {
            delayFuture(Duration.ofSeconds(2)).thenAccept { onDelayElapsed(state) }
        }
        else {
            completeWithState(state)
        }
    }

    private fun onDelayElapsed(state: ConnectionState) {
        completeWithState(state)
    }

    private fun completeWithState(state: ConnectionState) {
        // Guards against double completion when accept and the delayed callback both reach this
        // point. It also skips the log in that case.
        if (resultFuture.isDone) return

        // With no selected wire it falls back to the earliest registered wire. That wire exists
        // because stateFuture is handed out only after the first add.
        val wire = selectedWire ?: wires.first()
        val stringKey = 116191338991173L.toInt()
        if (logger.isDebugEnabled) logger.debug("${decodeString(-411239883, -411259889, stringKey)}${wire.d()}" +
            "${decodeString(-411239884, 411244670, stringKey)}$clientName")
        resultFuture.complete(wire to state)
    }

    private fun requestConfirmation(info: ClientInfo, wire: C) {
        // compareAndSet lets only the first accept call ask the host, and later wires simply join
        // the pending result.
        if (!confirmationStarted.compareAndSet(false, true)) return

        host.askForConfirmationIfNeeded(clientName, info, wire, stateFuture)
    }

    private fun C.canAccept(): Boolean {
        // The check is false when either d() in the chain returns null.
        return d()?.d()?.c() ?: false
    }

    /**
     * Registers a wire for arbitration and returns a [G] future for that wire.
     */
    fun accept(wire: C, info: ClientInfo): CompletableFuture<G> {
        val stringKey = 60921499197444L.toInt()
        // Only a wire that passes canAccept can become selectedWire. Others are still registered
        // and still get a result future.
        if (wire.canAccept()) {
            if (selectedWire == null) {
                if (logger.isDebugEnabled) logger.debug("${decodeString(1683084400, -1683086449, stringKey)}${wire.d()}" +
                    decodeString(1683084401, -1683065605, stringKey))

                selectedWire = wire
                // If the verdict is already in, for example during the two-second wait, this wire
                // wins immediately instead of the fallback.
                if (stateFuture.isDone) {
                    if (logger.isDebugEnabled) logger.debug("${decodeString(1683084414, -1683082477, stringKey)}${stateFuture.get()}")
                    completeWithState(stateFuture.get())
                }
            }
        }

        // The list is locked only for the add. Other reads of it, and of selectedWire, take no
        // lock.
        synchronized(wires) {
            wires.add(wire)
        }
        if (logger.isDebugEnabled) logger.debug("${decodeString(1683084412, -1683081740, stringKey)}${wire.d()}" +
            "${decodeString(1683084413, -1683089511, stringKey)}$clientName")

        requestConfirmation(info, wire)

        // Every caller gets its own derived future, but all of them resolve from the same
        // resultFuture completion.
        return resultFuture.handle { (w, state), e -> resolveResult(wire, w, state, e) }
    }

    private fun notifyClosed() {
        val stringKey = 84094394625545L.toInt()
        if (logger.isDebugEnabled) logger.debug("${decodeString(-1065051531, -1065039671, stringKey)}$clientName" +
            decodeString(-1065051532, 1065038681, stringKey))

        // Lets the host drop this approver, and this runs once the lifetime ends.
        host.close(this)
    }

    private fun onWireCompleted(pair: Pair<C?, ConnectionState>, e: Throwable?) {
        val wire = pair.first

        // A null wire (a decline) or a null d() ends the lifetime at once. Otherwise watching
        // continues for as long as the lifetime lasts.
        val property = wire?.d()
        if (property == null) {
            lifetime.terminate()
            return
        }
        property.advise(lifetime.lifetime, ::onStatusChanged)
    }

    private fun onStatusChanged(status: a) {
        // A status equal to s.e is ignored and A.e keeps the connection. Any other value ends the
        // lifetime and so closes the approver.
        if (status == s.e) return
        if (status != A.e) {
            lifetime.terminate()
        }
    }

    private fun resolveResult(wire: C, selectedWire: C?, state: ConnectionState, e: Throwable?): G {
        val stringKey = 49416038354650L.toInt()
        if (logger.isDebugEnabled) logger.debug("${decodeString(-1855325511, 1855350157, stringKey)}${wire.d()}" +
            "${decodeString(-1855325510, 1855349993, stringKey)}${selectedWire?.d()}" +
            "${decodeString(-1855325509, -1855352920, stringKey)}$state")

        // A null selectedWire counts as selected for everyone. This is the decline case and the
        // two-second fallback, though the fallback passes the first wire.
        val isSelected = selectedWire == null || selectedWire === wire
        if (logger.isDebugEnabled) logger.debug("${decodeString(-1855325508, -1855325332, stringKey)}$isSelected")

        // For example, with wires A and B where A was selected and the state is CAPTURED, A
        // resolves to ACCEPTED and B to DECLINED.
        if (!isSelected) return G.DECLINED
        // The when covers each ConnectionState value. CAPTURED and PASSWORD_ACCEPTED both map to
        // ACCEPTED for the winning wire.
        return when (state) {
            ConnectionState.USER_DECLINED -> G.USER_DECLINED
            ConnectionState.GUEST_LIMIT_REACHED -> G.GUEST_LIMIT_REACHED
            ConnectionState.CAPTURED -> G.ACCEPTED

            ConnectionState.PASSWORD_ACCEPTED ->
                G.ACCEPTED
        }
    }
}
