/*
 * Builds and tears down a host session for a thin-client connection, then runs the caller's action
 * inside it. connectWith checks the host info and either runs the action directly or goes through
 * runHostSession. runHostSession resolves a product descriptor, a callback host and backend plugin
 * wrappers, then opens the session and ties its closing to a LifetimeDefinition. openSession
 * registers a factory that builds sessions through createForHost and createHostSession, and the
 * factory wires project-access and licensing callbacks back to the protocol model. The object
 * shares the logger and two string tables, filled once in init and read by decodeString.
 */
package com.jetbrains.thinclient.connection

import com.intellij.ide.c.G.c7
import com.intellij.ide.c.G.cF
import com.intellij.ide.c.G.cL
import com.intellij.ide.c.G.ce
import com.intellij.ide.cache.c
import com.intellij.ide.c.x
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.extensions.PluginId
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Key
import com.intellij.openapi.util.removeUserData
import com.intellij.platform.split.connection.c.G
import com.intellij.platform.split.connection.c.M
import com.intellij.platform.split.connection.c.q
import com.intellij.ui.LicensingFacade
import com.intellij.util.Producer
import com.intellij.util.application
import com.jetbrains.codeWithMe.model.codeWithMeUnattendedHostControlModel
import com.jetbrains.codeWithMe.model.o
import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.connection.certificates.CertificateExtensions
import com.jetbrains.thinclient.connection.errors.UnknownProductException
import com.jetbrains.thinclient.ui.DisconnectHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.CompletableFuture
import java.util.function.Function
import kotlin.coroutines.coroutineContext

object ThinClientBootstrap {
    /**
     * Filled once by init with twelve interned entries; decodeString reads it by slot and never
     * changes it.
     */
    private val encodedStrings: Array<String?>
    /**
     * Lazily filled cache with the same size and slots as encodedStrings; a null slot means that
     * entry has not been decoded yet.
     */
    private val decodedStrings: Array<String?>
    private val logger: Logger

    init {
        // Builds the encoded string table from two data blocks; each chunk is prefixed by its length.
        val table = arrayOfNulls<String>(12)
        var count = 0
        var data = ""
        var dataLength = data.length
        // The first chunk's length comes from this character's code. Each later length comes from
        // the character right after the previous chunk.
        var chunkLength = '/'.code
        var position = -1
        var mask = 68
        var lastBlock = false
        while (true) {
            position++
            val chunk = data.substring(position, position + chunkLength).toCharArray()
            var j = 0
            do {
                // The salt cycles with period 7 over the chunk position, so characters 0 and 7
                // share a salt. It is combined with the block's mask, so the same position XORs
                // differently in the two blocks.
                val salt = when (j % 7) {
                    0 -> 112
                    1 -> 125
                    2 -> 78
                    3 -> 47
                    4 -> 31
                    5 -> 20
                    else -> 89
                }
                chunk[j] = (chunk[j].code xor (mask xor salt)).toChar()
                j++
            } while (j < chunk.size)
            table[count++] = String(chunk).intern()
            // This skips past the chunk. If data remains, the character at the new position is the
            // next chunk's length, and the next loop pass moves past that character with
            // position++.
            position += chunkLength
            if (position < dataLength) {
                chunkLength = data[position].code
                continue
            }
            // This is reached when the current block is used up. After the first block, the second
            // block is loaded with its own first length and mask. After the second block, the loop
            // ends.
            if (lastBlock) {
                break
            }
            data = ""
            dataLength = data.length
            chunkLength = '\u000b'.code
            position = -1
            mask = 27
            lastBlock = true
        }
        // The fields are assigned here, after the loop, so the object is never visible with a
        // partly filled table.
        encodedStrings = table
        decodedStrings = arrayOfNulls(12)
        logger = Logger.getInstance(ThinClientBootstrap::class.java)
    }

    /**
     * Runs [action] for [connection]; when the connection's host info asks for it,
     * a host session is kept open around the action.
     */
    suspend fun connectWith(
        connection: ConnectionContext,
        action: suspend CoroutineScope.() -> Nothing
    ): Nothing {
        // runHostSession returns Nothing, so the coroutineScope below is reached only when this
        // check on the host info is false.
        if (connection.hostInfo.c()) {
            runHostSession(connection, action)
        }
        coroutineScope { action() }
    }

    /**
     * Never returns normally. It either throws or stays suspended until the calling coroutine is
     * cancelled. In both cases it terminates the lifetime, which runs closeSession.
     */
    private suspend fun runHostSession(
        connection: ConnectionContext,
        action: suspend CoroutineScope.() -> Nothing
    ): Nothing {
        val key = 40472447821511L
        val descriptorKey = key xor 0x4c26fdf35046L
        val callbackKey = key xor 0x3a99dc613005L
        val hostInfo = connection.hostInfo
        val productInfo = connection.productInfo
        // Each reflective call below follows one pattern. The arguments are packed, the target
        // comes from o.d with a constant and key, and an InvocationTargetException is unwrapped so
        // callers see the real exception.
        val descriptorArgs = o.a(productInfo.g(), descriptorKey)
        val descriptorMethod = o.d(2488030757226449845L, key)
        val descriptor = try {
            descriptorMethod.invoke(null, *descriptorArgs) as x?
        } catch (e: InvocationTargetException) {
            throw e.targetException
        } ?: throw UnknownProductException(productInfo)
        val protocol = connection.protocol
        val backendPlugins = collectBackendPlugins(protocol, productInfo)
        val callbackArgs = o.a(callbackKey)
        val callbackMethod = o.d(2521546834071946574L, key)
        val callbackHost = try {
            callbackMethod.invoke(null, *callbackArgs) as ce
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        // The host id is read before the bracket so that closeSession gets the same value
        // openSession registered.
        val hostId = connection.hostInfo.a()
        @Suppress("UNCHECKED_CAST")
        val userDataKey = o.c(2521482445746600572L, key).get(null) as Key<String>
        val lifetimeDefinition = LifetimeDefinition()
        try {
            val lifetime = lifetimeDefinition.lifetime
            // openSession runs now. closeSession is registered to run when lifetimeDefinition
            // terminates. If openSession throws, the catch below terminates the lifetime and
            // rethrows.
            lifetime.bracketOrThrow(
                { openSession(userDataKey, connection, callbackHost, hostInfo, protocol, productInfo, descriptor, backendPlugins) },
                { closeSession(callbackHost, hostId, userDataKey) }
            )
            // The caller's context is captured before switching dispatchers. Passing it to launch
            // makes the action inherit the caller's Job and dispatcher instead of those of the IO
            // block, so withContext does not wait for the action.
            val callerContext = coroutineContext
            withContext(Dispatchers.IO) {
                launch(callerContext) { action() }
            }
            // Keeps this frame, and so the session, alive until the caller is cancelled.
            // Cancellation arrives as an exception in the catch below.
            awaitCancellation()
        } catch (e: Throwable) {
            lifetimeDefinition.terminate()
            throw e
        }
    }

    /**
     * Picks between two session kinds. cL is used when the product passes productInfo.d() and one
     * of its plugins matches an expected name. Otherwise cF is used with the current Date and
     * three values split from fallbackKey.
     */
    private fun createHostSession(
        protocol: IProtocol,
        productInfo: G,
        platformProductDescriptor: x,
        backendPlugins: List<c>,
        flsUrl: String
    ): c7 {
        val key = 39773366996605L
        val matchKey = key xor 0x217937421a78L
        // A 64-bit value is split into three parts: bits 48–63 become the short, bits 16–47 the
        // int, and bits 0–15 the char. For example, 0x0001_00000002_0003 gives 1, 2 and 3.
        val matchShort = (matchKey ushr 48).toInt()
        val matchInt = (matchKey shl 16 ushr 32).toInt()
        val matchChar = (matchKey shl 48 ushr 48).toInt()
        val sessionKey = key xor 0x28a843896793L
        val fallbackKey = key xor 0x1f1cfe594495L
        val fallbackShort = (fallbackKey ushr 48).toInt()
        val fallbackInt = (fallbackKey shl 16 ushr 32).toInt()
        val fallbackChar = (fallbackKey shl 48 ushr 48).toInt()
        // These adapters let the session report project-access checks and licensing changes back
        // through the protocol model.
        val onProjectAccess: (Project, Boolean) -> Unit = { project, allowed ->
            onProjectAccessChecked(protocol, project, allowed)
        }
        val onLicenseChanged: (Project, LicensingFacade) -> Unit = { project, facade ->
            publishLicense(protocol, project, facade)
        }
        val configDir = PathManager.getOriginalConfigDir().toFile()
        // The default project is wrapped in an already completed future, so consumers never wait
        // on it.
        val defaultProject = CompletableFuture.completedFuture(ProjectManager.getInstance().defaultProject)
        if (productInfo.d()) {
            val matchingPlugin = productInfo.c().firstOrNull { plugin ->
                val pluginName = plugin.G()
                val holder = o.c(5349490263435951295L, key).get(null)
                val args = o.a(matchShort.toShort(), matchInt, matchChar.toChar())
                val method = o.d(5695260045222316450L, key)
                val expectedName = try {
                    method.invoke(holder, *args) as String?
                } catch (e: InvocationTargetException) {
                    throw e.targetException
                }
                // Plain equality, so a null expected name can match only a plugin whose name is
                // also null.
                pluginName == expectedName
            }
            if (matchingPlugin != null) {
                return cL(
                    platformProductDescriptor, productInfo.g(), sessionKey, productInfo.a(),
                    backendPlugins, flsUrl, defaultProject, onProjectAccess, onLicenseChanged, configDir
                )
            }
        }
        // The Kotlin lambdas are wrapped as BiConsumer here, while the cL branch passes them
        // unwrapped.
        return cF(
            platformProductDescriptor, java.util.Date(), productInfo.g(), productInfo.a(), fallbackShort.toShort(),
            productInfo.e(), fallbackInt, backendPlugins, fallbackChar.toChar(), flsUrl, defaultProject,
            java.util.function.BiConsumer(onProjectAccess), java.util.function.BiConsumer(onLicenseChanged), configDir
        )
    }

    /**
     * Maps every plugin of the product to a c object, one to one and in the same order. Each
     * plugin id is logged at debug level, and the total count is logged at the end.
     */
    private fun collectBackendPlugins(protocol: IProtocol, productInfo: G): List<c> {
        val key = 111440640934748L
        val plugins = productInfo.c().map { plugin ->
            logger.debug { decodeString(875473114, -875493540, key.toInt()) + plugin.d() }
            val id = PluginId.getId(plugin.c())
            val args = o.a(
                plugin.d(), id, plugin.G(), plugin.c(), plugin.d(), plugin.c(),
                Producer { isBackendPluginEnabled(protocol, id) }
            )
            val method = o.d(512499047394004463L, key)
            try {
                method.invoke(null, *args) as c
            } catch (e: InvocationTargetException) {
                throw e.targetException
            }
        }
        logger.debug { decodeString(875473115, -875483154, key.toInt()) + plugins.size }
        return plugins
    }

    /**
     * Runs as the opening half of the lifetime bracket. It records the host id in application user
     * data, then registers with callbackHost a factory that builds a c7 for each session id it is
     * given.
     */
    private fun openSession(
        userDataKey: Key<String>,
        connection: ConnectionContext,
        callbackHost: ce,
        hostInfo: M,
        protocol: IProtocol,
        productInfo: G,
        descriptor: x,
        backendPlugins: List<c>
    ): c7 {
        val key = 119291798937133L
        val factoryKey = key xor 0x49b1da30c0e4L
        logger.debug { decodeString(917730733, 917722223, key.toInt()) }
        // This entry stays until closeSession removes it, so it is present while the session is
        // open.
        application.putUserData(userDataKey, connection.hostInfo.a())
        val hostId = hostInfo.a()
        // The factory captures the connection and all resolved inputs. Later calls to it reuse the
        // same descriptor and plugin list.
        val sessionFactory: (String) -> c7 = { sessionId ->
            createForHost(protocol, productInfo, descriptor, backendPlugins, connection, sessionId)
        }
        val args = o.a(hostId, Function<String, c7>(sessionFactory), factoryKey)
        val method = o.d(-2707340772092530281L, key)
        return try {
            method.invoke(callbackHost, *args) as c7
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
    }

    /**
     * sessionId is not read. The session is built from the certificate extension whose id comes
     * from q.c.c(), and that value is passed on as flsUrl.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun createForHost(
        protocol: IProtocol,
        productInfo: G,
        descriptor: x,
        backendPlugins: List<c>,
        connection: ConnectionContext,
        sessionId: String
    ): c7 {
        val key = 113831877643479L
        val certificate = connection.certificate
        val extensionIdentifier = q.c.c()
        val args = o.d()
        val method = o.d(-8604561569062471569L, key)
        val extensionId = try {
            method.invoke(extensionIdentifier, *args) as String
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        return createHostSession(
            protocol, productInfo, descriptor, backendPlugins,
            CertificateExtensions.readValue(certificate, extensionId)
        )
    }

    /**
     * The closing half of the lifetime bracket. It unregisters the host id from callbackHost, then
     * clears the user-data entry that openSession set.
     */
    private fun closeSession(callbackHost: ce, hostId: String, userDataKey: Key<String>) {
        val key = 135555697802118L
        val args = o.a(hostId, key xor 0x5372a7a6b4fdL)
        val method = o.d(-16042709885140152L, key)
        try {
            method.invoke(callbackHost, *args)
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        // This runs only if the reflective call returned without throwing.
        application.removeUserData(userDataKey)
    }

    /**
     * Disconnects when access was denied locally. When access was allowed, it asks the remote
     * model to confirm and disconnects if that answer is false. Because of short-circuiting, a
     * local denial never reaches the remote call.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun onProjectAccessChecked(protocol: IProtocol, project: Project, allowed: Boolean) {
        if (!allowed || !runBlockingCancellable {
                protocol.codeWithMeUnattendedHostControlModel.confirmProjectAccess.sync(Unit)
            }) {
            DisconnectHelper.forceDisconnect()
        }
    }

    /**
     * Converts the licensing facade to a JSON string reflectively and pushes it into the model's
     * licensingFacadeJson property. It does this every time the license-change callback fires.
     */
    @Suppress("UNUSED_PARAMETER")
    private fun publishLicense(protocol: IProtocol, project: Project, facade: LicensingFacade) {
        val key = 111608160790145L
        val licensingFacadeJson = protocol.codeWithMeUnattendedHostControlModel.licensingFacadeJson
        val args = o.d()
        val method = o.d(2504214958222239867L, key)
        val json = try {
            method.invoke(facade, *args) as String
        } catch (e: InvocationTargetException) {
            throw e.targetException
        }
        licensingFacadeJson.set(json)
    }

    /**
     * Blocks the calling thread until the remote model answers for this plugin id string.
     */
    private fun isBackendPluginEnabled(protocol: IProtocol, id: PluginId): Boolean =
        runBlockingCancellable {
            protocol.codeWithMeUnattendedHostControlModel.isBackendPluginEnabled.sync(id.idString)
        }

    // Decodes an entry of the string table once and caches it.
    private fun decodeString(index: Int, seed: Int, key: Int): String {
        // The slot is the low 16 bits of index XOR key XOR a constant. The result must fall within
        // the table's size, or the array access throws.
        val slot = (index xor key xor 0xffffab84.toInt()) and 0xffff
        if (decodedStrings[slot] == null) {
            val chars = encodedStrings[slot]!!.toCharArray()
            // The first character's low byte picks a shift from this fixed table, and every value
            // 0–255 maps to exactly one entry.
            val shift = when (chars[0].code and 0xff) {
                0 -> 102
                1 -> 108
                2 -> 22
                3 -> 157
                4 -> 2
                5 -> 0
                6 -> 59
                7 -> 152
                8 -> 200
                9 -> 190
                10 -> 154
                11 -> 58
                12 -> 48
                13 -> 13
                14 -> 246
                15 -> 10
                16 -> 27
                17 -> 163
                18 -> 29
                19 -> 192
                20 -> 118
                21 -> 76
                22 -> 185
                23 -> 64
                24 -> 205
                25 -> 220
                26 -> 141
                27 -> 160
                28 -> 14
                29 -> 128
                30 -> 116
                31 -> 73
                32 -> 26
                33 -> 217
                34 -> 93
                35 -> 19
                36 -> 107
                37 -> 20
                38 -> 244
                39 -> 72
                40 -> 176
                41 -> 146
                42 -> 75
                43 -> 7
                44 -> 53
                45 -> 46
                46 -> 245
                47 -> 242
                48 -> 143
                49 -> 131
                50 -> 239
                51 -> 158
                52 -> 237
                53 -> 124
                54 -> 230
                55 -> 101
                56 -> 69
                57 -> 168
                58 -> 105
                59 -> 127
                60 -> 57
                61 -> 84
                62 -> 218
                63 -> 198
                64 -> 11
                65 -> 233
                66 -> 132
                67 -> 77
                68 -> 172
                69 -> 70
                70 -> 16
                71 -> 114
                72 -> 235
                73 -> 149
                74 -> 86
                75 -> 65
                76 -> 165
                77 -> 68
                78 -> 208
                79 -> 224
                80 -> 3
                81 -> 82
                82 -> 9
                83 -> 104
                84 -> 96
                85 -> 31
                86 -> 5
                87 -> 21
                88 -> 255
                89 -> 37
                90 -> 100
                91 -> 247
                92 -> 130
                93 -> 188
                94 -> 32
                95 -> 227
                96 -> 56
                97 -> 55
                98 -> 129
                99 -> 175
                100 -> 240
                101 -> 171
                102 -> 203
                103 -> 8
                104 -> 213
                105 -> 147
                106 -> 4
                107 -> 170
                108 -> 52
                109 -> 223
                110 -> 54
                111 -> 97
                112 -> 12
                113 -> 145
                114 -> 83
                115 -> 201
                116 -> 231
                117 -> 164
                118 -> 243
                119 -> 228
                120 -> 81
                121 -> 41
                122 -> 177
                123 -> 135
                124 -> 161
                125 -> 91
                126 -> 142
                127 -> 194
                128 -> 110
                129 -> 40
                130 -> 85
                131 -> 140
                132 -> 248
                133 -> 90
                134 -> 234
                135 -> 162
                136 -> 222
                137 -> 169
                138 -> 61
                139 -> 80
                140 -> 136
                141 -> 226
                142 -> 49
                143 -> 204
                144 -> 193
                145 -> 178
                146 -> 229
                147 -> 254
                148 -> 150
                149 -> 126
                150 -> 17
                151 -> 23
                152 -> 221
                153 -> 209
                154 -> 115
                155 -> 134
                156 -> 179
                157 -> 144
                158 -> 151
                159 -> 183
                160 -> 92
                161 -> 99
                162 -> 138
                163 -> 251
                164 -> 117
                165 -> 139
                166 -> 238
                167 -> 189
                168 -> 89
                169 -> 103
                170 -> 44
                171 -> 78
                172 -> 125
                173 -> 197
                174 -> 137
                175 -> 111
                176 -> 95
                177 -> 249
                178 -> 45
                179 -> 30
                180 -> 215
                181 -> 148
                182 -> 121
                183 -> 199
                184 -> 252
                185 -> 241
                186 -> 66
                187 -> 212
                188 -> 123
                189 -> 173
                190 -> 181
                191 -> 34
                192 -> 153
                193 -> 74
                194 -> 106
                195 -> 112
                196 -> 60
                197 -> 28
                198 -> 232
                199 -> 120
                200 -> 88
                201 -> 79
                202 -> 51
                203 -> 184
                204 -> 219
                205 -> 174
                206 -> 43
                207 -> 167
                208 -> 133
                209 -> 159
                210 -> 191
                211 -> 225
                212 -> 18
                213 -> 33
                214 -> 113
                215 -> 214
                216 -> 71
                217 -> 109
                218 -> 187
                219 -> 206
                220 -> 202
                221 -> 47
                222 -> 211
                223 -> 15
                224 -> 50
                225 -> 180
                226 -> 39
                227 -> 119
                228 -> 207
                229 -> 155
                230 -> 186
                231 -> 94
                232 -> 24
                233 -> 62
                234 -> 36
                235 -> 67
                236 -> 156
                237 -> 250
                238 -> 253
                239 -> 63
                240 -> 6
                241 -> 38
                242 -> 87
                243 -> 166
                244 -> 122
                245 -> 216
                246 -> 195
                247 -> 35
                248 -> 210
                249 -> 25
                250 -> 98
                251 -> 236
                252 -> 1
                253 -> 42
                254 -> 182
                else -> 196
            }
            // Two byte keys come from seed XOR key. The even key uses the low byte and the odd key
            // uses the second byte. The shift is subtracted from each modulo 256. For example, if
            // the low byte is 10 and the shift is 20, then 10 − 20 = −10, which wraps to 246.
            val mixed = seed xor key
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) {
                evenKey += 256
            }
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) {
                oddKey += 256
            }
            // Even and odd positions use separate running keys, so each half of the string decodes
            // as its own sequence.
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor evenKey).toChar()
                    // The next key is the current key rotated right by 3 within one byte, XORed
                    // with the character just produced. Because of this chaining, every character
                    // depends on all earlier characters in its half.
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                }
            }
            // The result is interned and cached in its slot, so later calls with the same slot
            // return the same String without decoding again.
            decodedStrings[slot] = String(chars).intern()
        }
        return decodedStrings[slot]!!
    }
}
