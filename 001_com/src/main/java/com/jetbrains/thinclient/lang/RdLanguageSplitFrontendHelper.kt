/*
 * Merges plugin module data from the backend, fetched over RPC, with module data collected locally
 * on the frontend, and returns one combined ModulesInfo. Each module is classified by which side
 * reports it, and each extension's isSupported flag is recomputed against that classification. The
 * missing mandatory extensions from both sides are merged the same way. A private string table is
 * unpacked at object initialization and decoded lazily by decryptString, which is used only to
 * build the error message for an unclassifiable module.
 */
package com.jetbrains.thinclient.lang

import com.intellij.ide.plugins.IdeaPluginDescriptor
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitHelper
import com.jetbrains.rd.platform.codeWithMe.lang.RdLanguageSplitRpc

object RdLanguageSplitFrontendHelper {

    suspend fun collectAllModulesInfo(frontendPluginDescriptor: IdeaPluginDescriptor,
                                      backendPluginId: String): RdLanguageSplitHelper.Companion.ModulesInfo {
        // This is a Long, and toInt() keeps only its low 32 bits; that truncated value is the key
        // passed to both decryptString calls below.
        val stringKey = 381267215468
        // The call suspends while the backend answers; the frontend collection below does not
        // start until this returns.
        val modulesInfoFromBackend =
            RdLanguageSplitRpc.getInstance().getModulesInfo(backendPluginId)
        // A helper built with ModuleType.FE gathers the frontend view from the given descriptor.
        val modulesInfoFromFrontend =
            RdLanguageSplitHelper(RdLanguageSplitHelper.Companion.ModuleType.FE).collectModulesInfo(
                frontendPluginDescriptor)

        // Both sides are keyed by moduleName, and if a side repeats a name, associate keeps that
        // side's last entry. Set plus keeps insertion order, so backend modules come first,
        // followed by modules that only the frontend reports.
        val finalModules = modulesInfoFromBackend.modules
            .associate { it.moduleName to it }
            .let { backendModulesMap ->
                val frontendModulesMap = modulesInfoFromFrontend.modules.associate { it.moduleName to it }
                (backendModulesMap.keys + frontendModulesMap.keys).map { moduleName ->
                    val moduleType = when {
                        // A name present on both sides becomes COMMON. A name present only in the
                        // backend map becomes BE.
                        backendModulesMap.containsKey(moduleName) && frontendModulesMap.containsKey(moduleName) -> RdLanguageSplitHelper.Companion.ModuleType.COMMON
                        backendModulesMap.containsKey(moduleName) -> RdLanguageSplitHelper.Companion.ModuleType.BE
                        // The else branch cannot be reached for names from the key union, because
                        // each name comes from at least one of the maps.
                        frontendModulesMap.containsKey(moduleName) -> RdLanguageSplitHelper.Companion.ModuleType.FE
                        else -> error(decryptString(984859980 + 13587, -984859980 - -16191, stringKey.toInt()) + moduleName + decryptString(
                            984859980 + 13586, 984859980 - 4035, stringKey.toInt()))
                    }
                    // When both sides have the module, the backend entry wins and the frontend's
                    // extension list is ignored. The !! holds because the name came from one of
                    // the two maps.
                    val moduleInfo = backendModulesMap[moduleName] ?: frontendModulesMap[moduleName]!!
                    // isSupported is recomputed against the merged moduleType. For example, if an
                    // extension's allowedTypes contains only BE and its module is reported by both
                    // sides, that extension becomes unsupported. All other fields are copied
                    // unchanged.
                    RdLanguageSplitHelper.Companion.ModuleInfo(
                        moduleName = moduleInfo.moduleName,
                        moduleType = moduleType,
                        extensions = moduleInfo.extensions
                            .map { extensionInfo ->
                                RdLanguageSplitHelper.Companion.ExtensionInfo(
                                    epName = extensionInfo.epName,
                                    whereItRuns = extensionInfo.whereItRuns,
                                    isSupported = extensionInfo.whereItRuns.allowedTypes.contains(moduleType),
                                    severity = extensionInfo.severity,
                                    implementationList = extensionInfo.implementationList,
                                )
                            },
                    )
                }
            }

        // Missing extensions are keyed by epName; on a duplicate, associateBy keeps the last one,
        // and the backend entry is preferred when both sides list the same name.
        val finalMissingExtensions = modulesInfoFromBackend.missingMandatoryExtensions
            .associateBy { it.epName }
            .let { backendMissingExtensions ->
                val frontendMissingExtensions = modulesInfoFromFrontend.missingMandatoryExtensions.associateBy { it.epName }
                (backendMissingExtensions.keys + frontendMissingExtensions.keys).mapNotNull { epName ->
                    val extension = backendMissingExtensions[epName] ?: frontendMissingExtensions[epName]!!
                    // An extension that must run on one specific side is reported as soon as
                    // either side lists it missing.
                    if (extension.whereItRuns != RdLanguageSplitHelper.Companion.WhereItRuns.COMMON) return@mapNotNull extension

                    // iff missed both the backend and the frontend
                    if (backendMissingExtensions.containsKey(epName) && frontendMissingExtensions.containsKey(epName)) return@mapNotNull extension
                    // Only a COMMON extension missing on just one side reaches this point; the
                    // other side provides it, so it is dropped.
                    return@mapNotNull null
                }
            }


        // The merged modules list and the merged missing-extension list form the result; the two
        // inputs are not returned.
        return RdLanguageSplitHelper.Companion.ModulesInfo(finalModules, finalMissingExtensions)
    }

    /**
     * Assigned exactly once by the init block below, before decodedStrings is initialized, because
     * property initializers and init blocks run in textual order.
     */
    private val encodedStrings: Array<String?>

    // Splits the packed table into length-prefixed chunks and removes the fixed XOR mask from each.
    init {
        val packed = ""
        // Three slots, matching the size of decodedStrings; the slot computed in decryptString
        // indexes both arrays.
        val strings = arrayOfNulls<String>(3)
        var count = 0
        var chunkLength = 8
        var offset = 0
        while (true) {
            val chars = packed.substring(offset, offset + chunkLength).toCharArray()
            for (i in chars.indices) {
                // The mask cycles with period 7 over the position inside the chunk, so position 9
                // uses the same mask as position 2. The position counter restarts at 0 for every
                // chunk.
                val mask = when (i % 7) {
                    0 -> 39
                    1 -> 113
                    2 -> 28
                    3 -> 39
                    4 -> 91
                    5 -> 82
                    else -> 28
                }
                // XOR with (102 xor mask) is its own inverse, so applying the same step twice
                // restores a character.
                chars[i] = (chars[i].code xor (102 xor mask)).toChar()
            }
            // The unmasked chunks are stored in the order they appear.
            strings[count++] = String(chars).intern()
            offset += chunkLength
            // The loop stops when the offset reaches or passes the end, so no length character is
            // read after the last chunk.
            if (offset >= packed.length) break
            chunkLength = packed[offset].code
            offset++
        }
        encodedStrings = strings
    }

    /**
     * A lazily filled cache, parallel to encodedStrings; a null entry means that slot has not been
     * decoded yet.
     */
    private val decodedStrings = arrayOfNulls<String>(3)

    // Decodes the table entry selected by index and key once and caches the result.
    private fun decryptString(index: Int, salt: Int, key: Int): String {
        // Infix xor and and have equal precedence and group left to right, so this is ((index xor
        // key) xor constant) and 0xffff. The caller's index and key must combine to a value from 0
        // to 2, or the array access fails.
        val slot = index xor key xor 0xfffffe33.toInt() and 0xffff
        // Each slot is decoded at most once; later calls return the cached string without
        // repeating the work.
        if (decodedStrings[slot] == null) {
            val encoded = encodedStrings[slot]!!.toCharArray()
            // The low byte of the first encoded character picks a base from the table below. The
            // table covers selectors 0 through 254, and the else branch covers 255.
            val selector = encoded[0].code and 255
            val base: Int
            base = when (selector) {
                0 -> 156
                1 -> 127
                2 -> 106
                3 -> 210
                4 -> 245
                5 -> 75
                6 -> 62
                7 -> 0
                8 -> 152
                9 -> 149
                10 -> 125
                11 -> 155
                12 -> 228
                13 -> 10
                14 -> 129
                15 -> 136
                16 -> 162
                17 -> 194
                18 -> 135
                19 -> 198
                20 -> 227
                21 -> 104
                22 -> 83
                23 -> 69
                24 -> 43
                25 -> 142
                26 -> 96
                27 -> 51
                28 -> 114
                29 -> 176
                30 -> 215
                31 -> 3
                32 -> 140
                33 -> 154
                34 -> 191
                35 -> 124
                36 -> 187
                37 -> 240
                38 -> 206
                39 -> 195
                40 -> 93
                41 -> 230
                42 -> 18
                43 -> 171
                44 -> 65
                45 -> 184
                46 -> 241
                47 -> 94
                48 -> 161
                49 -> 143
                50 -> 95
                51 -> 217
                52 -> 175
                53 -> 120
                54 -> 182
                55 -> 150
                56 -> 50
                57 -> 223
                58 -> 34
                59 -> 112
                60 -> 216
                61 -> 81
                62 -> 55
                63 -> 98
                64 -> 6
                65 -> 5
                66 -> 17
                67 -> 29
                68 -> 90
                69 -> 103
                70 -> 126
                71 -> 25
                72 -> 204
                73 -> 113
                74 -> 235
                75 -> 209
                76 -> 27
                77 -> 164
                78 -> 192
                79 -> 87
                80 -> 145
                81 -> 54
                82 -> 40
                83 -> 48
                84 -> 16
                85 -> 115
                86 -> 229
                87 -> 117
                88 -> 189
                89 -> 170
                90 -> 100
                91 -> 181
                92 -> 21
                93 -> 118
                94 -> 225
                95 -> 199
                96 -> 224
                97 -> 57
                98 -> 39
                99 -> 133
                100 -> 28
                101 -> 134
                102 -> 222
                103 -> 250
                104 -> 19
                105 -> 52
                106 -> 168
                107 -> 77
                108 -> 197
                109 -> 24
                110 -> 219
                111 -> 252
                112 -> 193
                113 -> 61
                114 -> 119
                115 -> 105
                116 -> 174
                117 -> 72
                118 -> 31
                119 -> 203
                120 -> 159
                121 -> 97
                122 -> 85
                123 -> 11
                124 -> 63
                125 -> 160
                126 -> 236
                127 -> 122
                128 -> 239
                129 -> 242
                130 -> 111
                131 -> 66
                132 -> 179
                133 -> 45
                134 -> 211
                135 -> 78
                136 -> 131
                137 -> 166
                138 -> 232
                139 -> 208
                140 -> 67
                141 -> 108
                142 -> 46
                143 -> 123
                144 -> 138
                145 -> 42
                146 -> 157
                147 -> 141
                148 -> 92
                149 -> 213
                150 -> 196
                151 -> 238
                152 -> 207
                153 -> 12
                154 -> 190
                155 -> 244
                156 -> 165
                157 -> 70
                158 -> 53
                159 -> 151
                160 -> 163
                161 -> 41
                162 -> 58
                163 -> 35
                164 -> 158
                165 -> 128
                166 -> 56
                167 -> 172
                168 -> 253
                169 -> 101
                170 -> 84
                171 -> 218
                172 -> 60
                173 -> 178
                174 -> 8
                175 -> 248
                176 -> 74
                177 -> 221
                178 -> 68
                179 -> 212
                180 -> 185
                181 -> 38
                182 -> 183
                183 -> 132
                184 -> 73
                185 -> 220
                186 -> 200
                187 -> 121
                188 -> 13
                189 -> 91
                190 -> 167
                191 -> 49
                192 -> 109
                193 -> 234
                194 -> 180
                195 -> 202
                196 -> 177
                197 -> 44
                198 -> 247
                199 -> 148
                200 -> 2
                201 -> 237
                202 -> 9
                203 -> 251
                204 -> 32
                205 -> 1
                206 -> 64
                207 -> 147
                208 -> 186
                209 -> 231
                210 -> 20
                211 -> 4
                212 -> 59
                213 -> 7
                214 -> 102
                215 -> 14
                216 -> 205
                217 -> 226
                218 -> 116
                219 -> 82
                220 -> 71
                221 -> 47
                222 -> 214
                223 -> 254
                224 -> 137
                225 -> 139
                226 -> 22
                227 -> 80
                228 -> 33
                229 -> 36
                230 -> 86
                231 -> 26
                232 -> 249
                233 -> 144
                234 -> 89
                235 -> 146
                236 -> 76
                237 -> 37
                238 -> 130
                239 -> 110
                240 -> 246
                241 -> 15
                242 -> 188
                243 -> 79
                244 -> 153
                245 -> 99
                246 -> 88
                247 -> 107
                248 -> 255
                249 -> 169
                250 -> 30
                251 -> 201
                252 -> 23
                253 -> 173
                254 -> 243
                else -> 233
            }
            // Each of the two starting keys is a byte of salt xor key minus base, wrapped into
            // 0..255. For example, a low byte of 10 with a base of 30 gives 10 - 30 = -20, and
            // adding 256 gives 236.
            val mixed = salt xor key
            var evenKey = (mixed and 255) - base
            if (evenKey < 0) evenKey += 256
            var oddKey = ((mixed and 65535) ushr 8) - base
            if (oddKey < 0) oddKey += 256
            // Characters at even positions use evenKey and characters at odd positions use oddKey,
            // so each key chain advances independently.
            for (i in encoded.indices) {
                if (i % 2 == 0) {
                    encoded[i] = (evenKey xor encoded[i].code).toChar()
                    // Combined with the and 255 on the next line, this rotates the 8-bit key right
                    // by 3; for example, a key of 1 becomes 32.
                    evenKey = evenKey ushr 3 or (evenKey shl 5)
                    // The key is then XORed with the character just decoded. Each key therefore
                    // depends on every earlier decoded character of the same parity, and a change
                    // to one character alters all later ones in that chain.
                    evenKey = (evenKey xor encoded[i].code) and 255
                } else {
                    encoded[i] = (oddKey xor encoded[i].code).toChar()
                    oddKey = oddKey ushr 3 or (oddKey shl 5)
                    oddKey = (oddKey xor encoded[i].code) and 255
                }
            }
            // The decoded array, including its first character, becomes the cached string for this
            // slot.
            decodedStrings[slot] = String(encoded).intern()
        }
        // The entry is non-null here, either from an earlier call or from the assignment just
        // made.
        return decodedStrings[slot]!!
    }

}
