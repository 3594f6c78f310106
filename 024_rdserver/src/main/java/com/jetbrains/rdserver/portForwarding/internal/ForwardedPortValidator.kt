/*
 * Validates a forwarded port against the list of ports already registered, returning null when it
 * may be forwarded and a PortForwardingResult describing the first failure otherwise. validatePort
 * routes by configuration kind: global and per-client direct ports go to the direct check,
 * per-client reversed ports to the reverse check, and exposed ports to a range-only check. The
 * direct and reverse checks run the same sequence: range first, then an existing forward of the
 * same number found through ForwardedPortsFilter, then a search for a direct and reversed pair
 * that loops back. Each validation and cycle method reads PortForwardingManagerImpl.marker and
 * takes a separate branch when it is non-null. Error and log text comes from decodeString, which
 * reads a table that loadStrings builds once when the object initializes.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientDirectForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration

internal object ForwardedPortValidator {
    /**
     * Filled by loadStrings during object initialization; decodeString indexes it directly, so it
     * must be set before any message is needed.
     */
    private val encryptedStrings: Array<String?> = loadStrings()
    /**
     * Cache of decoded text with the same eight slots as encryptedStrings; a slot stays null until
     * decodeString first fills it.
     */
    private val decodedStrings = arrayOfNulls<String>(8)
    private val logger: Logger = Logger.getInstance(ForwardedPortValidator::class.java)

    /**
     * Returns null when the port can be forwarded, otherwise the first failing result; error
     * throws IllegalStateException for a configuration of no known kind. Branches are tried in
     * order, so a configuration matching several predicates takes the first one, e.g. a global
     * port never reaches the exposed check.
     */
    fun validatePort(ports: List<ForwardedPort>, port: ForwardedPort): PortForwardingResult? {
        val marker: String? = PortForwardingManagerImpl.marker
        val c = port.configuration
        val result = when {
            // With the marker set, only global ports are accepted, and they get the exposed-port
            // check, which tests the range only; any other kind throws.
            marker != null -> if (c.isGlobalForwardedPort()) validateExposedPort(port)
                              else error(decodeString(1960621182, 1960618084, 1960632163) + c::class.simpleName)
            c.isGlobalForwardedPort() -> validateDirectPort(ports, port)
            c.isPerClientDirectForwardedPort() -> validateDirectPort(ports, port)
            c.isPerClientReversedForwardedPort() -> validateReversePort(ports, port)
            c.isExposedPort() -> validateExposedPort(port)
            else -> error(decodeString(1960621182, 1960618084, 1960632163) + c::class.simpleName)
        }
        // Logs the outcome, including null for success, only on the unmarked path.
        if (marker == null) logger.debug { decodeString(1960621183, 1960624033, 1960632163) + result }
        return result
    }

    /**
     * Validates that the [portNumber] is within the port forwarding valid range.
     */
    fun validatePortInRange(portNumber: Int): PortForwardingResult? {
        val marker: String? = PortForwardingManagerImpl.marker
        val validRange = PortForwardingConfiguration.validPortsRange
        // Without the marker the port must lie in validRange, inclusive at both ends: a number
        // above last fails at the second branch without looking at first, and one below first
        // fails in the else branch. With the marker set only the upper bound is checked.
        val isValid = when {
            marker != null -> portNumber <= validRange.last
            portNumber > validRange.last -> false
            else -> validRange.first <= portNumber
        }
        // The result carries the rejected number together with the configured range.
        if (!isValid) return PortForwardingResult.PortOutOfValidRange(portNumber, PortForwardingConfiguration.validPortsRange)
        return null
    }

    /**
     * Checks if the [forwardedPort] can be forwarded at the moment as the backend perspective.
     */
    private fun validateDirectPort(ports: List<ForwardedPort>, forwardedPort: ForwardedPort): PortForwardingResult? {
        val marker: String? = PortForwardingManagerImpl.marker
        val configuration = forwardedPort.configuration
        // Direct means global or per-client direct; with the marker set only global qualifies.
        val isDirectPort = when {
            marker != null -> configuration.isGlobalForwardedPort()
            else -> configuration.isGlobalForwardedPort()
                    || configuration.isPerClientDirectForwardedPort()
        }
        // Throws IllegalArgumentException for any other kind; validatePort routes only direct
        // kinds here, so this guards against other callers.
        require(isDirectPort) {
            decodeString(516005815, -516010020, 516027564) + configuration.javaClass.simpleName
        }
        val portNumber = forwardedPort.targetPortNumber
        // Range is checked first, so an out-of-range number is reported as such rather than as a
        // duplicate or a cycle.
        validatePortInRange(portNumber)?.let { return it }
        // With the marker set, checking ends after the range test.
        if (marker != null) return null

        // Any existing backend-side forward of the same target number blocks this one.
        ForwardedPortsFilter.filterBackendForwardedPorts(ports, portNumber).let {
            if (it.isNotEmpty()) return PortForwardingResult.PortAlreadyForwarded(portNumber)
        }

        // Finally reject the port if it would close a loop with an existing reversed port.
        return if (isBackendCyclicForwarding(ports, portNumber)) {
            PortForwardingResult.CyclicForwardingError(portNumber)
        } else {
            null
        }
    }

    /**
     * Checks if the [forwardedPort] can be forwarded at the moment as the frontend perspective.
     */
    private fun validateReversePort(ports: List<ForwardedPort>, forwardedPort: ForwardedPort): PortForwardingResult? {
        val marker: String? = PortForwardingManagerImpl.marker
        val configuration = forwardedPort.configuration
        // With the marker set, the range check runs on 1 or 0, chosen by whether the configuration
        // is per-client reversed, instead of on the target port.
        if (marker != null) {
            val isReverse = configuration.isPerClientReversedForwardedPort()
            return validatePortInRange(if (isReverse) 1 else 0)
        }

        require(configuration.isPerClientReversedForwardedPort()) {
            decodeString(-462698786, 462704056, -462705212) + configuration.javaClass.simpleName
        }
        val portNumber = forwardedPort.targetPortNumber
        validatePortInRange(portNumber)?.let { return it }

        // Duplicates here are judged from the frontend side, through filterFrontendForwardedPorts.
        ForwardedPortsFilter.filterFrontendForwardedPorts(ports, portNumber).let {
            if (it.isNotEmpty()) return PortForwardingResult.PortAlreadyForwarded(portNumber)
        }

        // Uses the frontend cycle search, which matches ports the opposite way round from the
        // backend search.
        return if (isFrontendCyclicForwarding(ports, portNumber)) {
            PortForwardingResult.CyclicForwardingError(portNumber)
        } else {
            null
        }
    }

    /**
     * Exposed ports get no duplicate or cycle check; only the target number's range is tested,
     * giving null when it is in range. With the marker set the range check runs on 1 or 0, chosen
     * by whether the configuration is exposed.
     */
    private fun validateExposedPort(forwardedPort: ForwardedPort): PortForwardingResult? {
        val marker: String? = PortForwardingManagerImpl.marker
        val configuration = forwardedPort.configuration
        if (marker != null) {
            val isExposedPort = configuration.isExposedPort()
            return validatePortInRange(if (isExposedPort) 1 else 0)
        }
        require(configuration.isExposedPort()) {
            decodeString(-78444769, -78434984, -78418938) + configuration::class.simpleName
        }
        return validatePortInRange(forwardedPort.targetPortNumber)
    }

    /**
     * Checks if the [portNumber] with the existing [ports] cause cyclic forwarding. Returns `true` on the first
     * occurrence of the cyclic forwarding, `false` otherwise.
     */
    private fun isCyclicForwarding(ports: List<ForwardedPort>, portNumber: Int): Boolean {
        val marker: String? = PortForwardingManagerImpl.marker
        if (marker != null) return isBackendCyclicForwarding(ports, portNumber)
        if (isBackendCyclicForwarding(ports, portNumber)) return true
        return isFrontendCyclicForwarding(ports, portNumber)
    }

    /**
     * Checks if the [portNumber] with the existing [ports] cause backend cyclic forwarding.
     */
    private fun isBackendCyclicForwarding(ports: List<ForwardedPort>, portNumber: Int): Boolean {
        val marker: String? = PortForwardingManagerImpl.marker
        // Pairs direct ports whose target equals portNumber with reversed ports whose counterpart
        // equals portNumber; on the unmarked path an empty side returns false before any pair is
        // tested.
        val directPorts = ForwardedPortsFilter.filterForwardedPortsByTargetPortNumber(
            ports, PortDirectionType.DIRECT, portNumber
        )
        val reversedDirectPorts = when {
            // With the marker set, the direct ports are paired with themselves instead of with
            // reversed ports.
            marker != null -> directPorts
            directPorts.isEmpty() -> return false
            else -> ForwardedPortsFilter.filterForwardedPortsByCounterpartPortNumber(
                ports, PortDirectionType.REVERSED, portNumber
            ).let { if (it.isEmpty()) return false else it }
        }

        // Tests every pair and returns true at the first cyclic one.
        directPorts.forEach { directPort ->
            reversedDirectPorts.forEach { reversedDirectPort ->
                if (isPortsCauseCyclicForwarding(directPort, reversedDirectPort)) return true
            }
        }
        return false
    }

    /**
     * Checks if the [portNumber] with the existing [ports] cause frontend cyclic forwarding.
     */
    private fun isFrontendCyclicForwarding(ports: List<ForwardedPort>, portNumber: Int): Boolean {
        val marker: String? = PortForwardingManagerImpl.marker
        // Mirror of the backend search: direct ports are matched by counterpart number and
        // reversed ports by target number.
        val directPorts = ForwardedPortsFilter.filterForwardedPortsByCounterpartPortNumber(
            ports, PortDirectionType.DIRECT, portNumber
        )
        val reversedDirectPorts = when {
            marker != null -> directPorts
            directPorts.isEmpty() -> return false
            else -> ForwardedPortsFilter.filterForwardedPortsByTargetPortNumber(
                ports, PortDirectionType.REVERSED, portNumber
            ).let {
                if (it.isEmpty()) return false else it
            }
        }

        directPorts.forEach { directPort ->
            reversedDirectPorts.forEach { reversedDirectPort ->
                if (isPortsCauseCyclicForwarding(directPort, reversedDirectPort)) return true
            }
        }
        return false
    }

    /**
     * Checks if the two [ForwardedPort] ports cause cyclic forwarding.
     */
    private fun isPortsCauseCyclicForwarding(directPort: ForwardedPort, reversePort: ForwardedPort): Boolean {
        val marker: String? = PortForwardingManagerImpl.marker
        val directPortNumber = directPort.targetPortNumber
        val reversePortNumber = reversePort.targetPortNumber
        // With the marker set, only the two target numbers are compared.
        if (marker != null) return directPortNumber == reversePortNumber
        // A pair is cyclic when each port's target is the other's counterpart. Example: direct
        // target 8080 with counterpart 3000, reversed target 3000 with counterpart 8080; 8080
        // equals the reversed counterpart, then 3000 equals the reversed target, so true.
        return when (directPortNumber) {
            reversePort.counterpartPortNumber -> directPort.counterpartPortNumber == reversePort.targetPortNumber
            else -> false
        }
    }

    /**
     * Builds the table of encoded strings from two packed blocks of length-prefixed chunks.
     */
    private fun loadStrings(): Array<String?> {
        // Eight slots; count advances once per chunk, so the packed blocks together may hold at
        // most eight chunks.
        val strings = arrayOfNulls<String>(8)
        var count = 0
        var data = ""
        var key = 28
        var chunkLength = 5
        var position = 0
        var lastPart = false
        while (true) {
            val chars = data.substring(position, position + chunkLength).toCharArray()
            var j = 0
            do {
                // The mask cycles through seven values by character index, and each character is
                // xored with the block key xor that mask, so equal characters decode differently
                // by position and by block.
                val mask = when (j % 7) { 0 -> 6; 1 -> 46; 2 -> 65; 3 -> 25; 4 -> 21; 5 -> 127; else -> 67 }
                chars[j] = (chars[j].code xor (key xor mask)).toChar()
                j++
            } while (j < chars.size)
            // Interned so equal texts share one instance.
            strings[count++] = String(chars).intern()
            position += chunkLength
            // The character after each chunk holds the next chunk's length; when a block is
            // exhausted, the loop either returns or switches to the second block with its own key
            // and first chunk length.
            if (position < data.length) {
                chunkLength = data[position].code
                position++
            } else if (lastPart) {
                return strings
            } else {
                data = ""
                key = 102
                chunkLength = 'C'.code
                position = 0
                lastPart = true
            }
        }
    }

    /**
     * Decodes the string whose slot is selected by [index] and [salt], caching the result.
     */
    private fun decodeString(index: Int, seed: Int, salt: Int): String {
        // Only the low 16 bits are kept; the slot must fall in 0 until 8, or the array access
        // throws.
        val slot = (index xor salt xor 0x6b1f) and 0xffff
        decodedStrings[slot]?.let { return it }
        // Throws NullPointerException if loadStrings left this slot empty.
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The low byte of the first stored character selects an offset from a fixed table.
        val offset = when (chars[0].code and 0xff) {
            0 -> 156; 1 -> 14; 2 -> 103; 3 -> 169; 4 -> 82; 5 -> 25; 6 -> 77; 7 -> 24; 8 -> 8; 9 -> 196
            10 -> 248; 11 -> 117; 12 -> 190; 13 -> 135; 14 -> 102; 15 -> 234; 16 -> 70; 17 -> 138; 18 -> 26; 19 -> 58
            20 -> 59; 21 -> 250; 22 -> 21; 23 -> 133; 24 -> 214; 25 -> 110; 26 -> 208; 27 -> 151; 28 -> 163; 29 -> 205
            30 -> 105; 31 -> 153; 32 -> 218; 33 -> 137; 34 -> 56; 35 -> 160; 36 -> 107; 37 -> 129; 38 -> 29; 39 -> 130
            40 -> 227; 41 -> 177; 42 -> 165; 43 -> 244; 44 -> 199; 45 -> 97; 46 -> 2; 47 -> 139; 48 -> 72; 49 -> 242
            50 -> 7; 51 -> 40; 52 -> 226; 53 -> 43; 54 -> 65; 55 -> 239; 56 -> 22; 57 -> 33; 58 -> 251; 59 -> 230
            60 -> 148; 61 -> 109; 62 -> 28; 63 -> 243; 64 -> 10; 65 -> 63; 66 -> 122; 67 -> 88; 68 -> 210; 69 -> 30
            70 -> 47; 71 -> 106; 72 -> 84; 73 -> 115; 74 -> 144; 75 -> 186; 76 -> 83; 77 -> 171; 78 -> 98; 79 -> 157
            80 -> 203; 81 -> 247; 82 -> 27; 83 -> 45; 84 -> 216; 85 -> 91; 86 -> 20; 87 -> 3; 88 -> 228; 89 -> 193
            90 -> 241; 91 -> 222; 92 -> 146; 93 -> 132; 94 -> 147; 95 -> 86; 96 -> 126; 97 -> 145; 98 -> 48; 99 -> 202
            100 -> 164; 101 -> 180; 102 -> 192; 103 -> 233; 104 -> 141; 105 -> 142; 106 -> 134; 107 -> 94; 108 -> 223; 109 -> 64
            110 -> 85; 111 -> 50; 112 -> 66; 113 -> 189; 114 -> 140; 115 -> 184; 116 -> 236; 117 -> 182; 118 -> 237; 119 -> 46
            120 -> 89; 121 -> 168; 122 -> 99; 123 -> 55; 124 -> 90; 125 -> 104; 126 -> 195; 127 -> 254; 128 -> 15; 129 -> 87
            130 -> 220; 131 -> 162; 132 -> 238; 133 -> 221; 134 -> 17; 135 -> 54; 136 -> 211; 137 -> 79; 138 -> 246; 139 -> 225
            140 -> 194; 141 -> 37; 142 -> 154; 143 -> 18; 144 -> 35; 145 -> 121; 146 -> 204; 147 -> 207; 148 -> 23; 149 -> 200
            150 -> 62; 151 -> 178; 152 -> 249; 153 -> 176; 154 -> 0; 155 -> 181; 156 -> 52; 157 -> 111; 158 -> 219; 159 -> 215
            160 -> 12; 161 -> 128; 162 -> 152; 163 -> 92; 164 -> 118; 165 -> 201; 166 -> 212; 167 -> 53; 168 -> 197; 169 -> 252
            170 -> 93; 171 -> 57; 172 -> 78; 173 -> 231; 174 -> 31; 175 -> 60; 176 -> 76; 177 -> 49; 178 -> 166; 179 -> 206
            180 -> 19; 181 -> 149; 182 -> 36; 183 -> 11; 184 -> 61; 185 -> 187; 186 -> 1; 187 -> 96; 188 -> 198; 189 -> 253
            190 -> 108; 191 -> 174; 192 -> 213; 193 -> 4; 194 -> 74; 195 -> 136; 196 -> 116; 197 -> 235; 198 -> 159; 199 -> 68
            200 -> 131; 201 -> 155; 202 -> 41; 203 -> 51; 204 -> 5; 205 -> 42; 206 -> 80; 207 -> 173; 208 -> 240; 209 -> 125
            210 -> 150; 211 -> 229; 212 -> 119; 213 -> 143; 214 -> 224; 215 -> 44; 216 -> 175; 217 -> 114; 218 -> 191; 219 -> 113
            220 -> 73; 221 -> 6; 222 -> 95; 223 -> 69; 224 -> 13; 225 -> 209; 226 -> 112; 227 -> 101; 228 -> 34; 229 -> 67
            230 -> 161; 231 -> 183; 232 -> 123; 233 -> 75; 234 -> 185; 235 -> 170; 236 -> 188; 237 -> 39; 238 -> 179; 239 -> 81
            240 -> 245; 241 -> 217; 242 -> 16; 243 -> 120; 244 -> 127; 245 -> 38; 246 -> 9; 247 -> 71; 248 -> 32; 249 -> 124
            250 -> 172; 251 -> 100; 252 -> 167; 253 -> 232; 254 -> 255
            else -> 158
        }
        // Two 8-bit keys come from seed xor salt: the low byte for even indices and the next byte
        // for odd ones, each reduced by the offset and wrapped into 0..255 by adding 256 when
        // negative; e.g. a low byte of 10 with offset 14 gives -4, then 252.
        val mixed = seed xor salt
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) oddKey += 256
        // After each character, its key is rotated right by three bits within a byte and xored
        // with the decoded character, so every output depends on all earlier characters of the
        // same parity; e.g. a key of 1 rotates to 32 before the xor.
        for (i in chars.indices) {
            if (i % 2 == 0) {
                chars[i] = (chars[i].code xor evenKey).toChar()
                evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
            } else {
                chars[i] = (chars[i].code xor oddKey).toChar()
                oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
            }
        }
        // Stores the interned result so later calls for the same slot skip decoding.
        decodedStrings[slot] = String(chars).intern()
        return decodedStrings[slot]!!
    }
}
