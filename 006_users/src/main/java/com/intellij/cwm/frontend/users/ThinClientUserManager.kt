/*
 * Manages the users of a shared session on the client side by keeping a local view of a reactive
 * user model: it mirrors the model's users, followers, connected flags and follow target into the
 * base manager's state. It also answers follow and stop-follow requests that arrive from other
 * participants, and it fires local follow, jump and request actions back into the model.
 * bindWithModel must run before any other override, because every one of them reads the model it
 * stores. The companion object holds the text used in log and error messages. That text is filled
 * into a table once when the class loads and turned into a usable string for each slot the first
 * time that slot is needed.
 */
package com.intellij.cwm.frontend.users

import com.intellij.cwm.frontend.notifications.GuestNotifications
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.cwm.plugin.common.users.UserNotifications
import com.intellij.cwm.plugin.common.users.UserRequestFollowingCookie
import com.intellij.cwm.plugin.common.users.isHost
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Separator
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.project.Project
import com.intellij.platform.frontend.split.FrontendProcessInfo
import com.intellij.util.getApplication
import com.jetbrains.codeWithMe.model.RdUserFollowingRequest
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.codeWithMe.model.UserModel
import com.jetbrains.rd.platform.RdConstants
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.thinclient.unattendedHost.ThinClientUnattendedHostControlHost
import com.jetbrains.thinclient.unattendedHost.UnattendedHostSession

internal class ThinClientUserManager(project: Project) : UserManager(project) {
  /**
   * Holds no value until bindWithModel runs. Reading it from jumpTo, startFollowing or the getters
   * before then throws.
   */
  private lateinit var model: UserModel
  /**
   * Member actions are allowed only when this process is not the controller.
   */
  override val cwmActionsAllowed: Boolean
    get() = !FrontendProcessInfo.isController()

  internal fun bindWithModel(userModel: UserModel) {
    model = userModel
    // Runs for each connectable user and pipes the model's connected flag into that entry for as
    // long as the entry lives. An entry whose user has no properties in the model is skipped, and
    // this handler does not try it again.
    connectableUsers.view(serviceLifetime) { connectableUserLt, _, connectableUser ->
      val userId = connectableUser.user.userId
      val props = model.userProperties[userId] ?: return@view

      props.connected.flowInto(connectableUserLt, connectableUser.connected)
    }

    // Each model user is registered with the lifetime of its map entry, so removing it from the
    // model ends its registration. Only the sanitized copy is registered.
    model.users.view(serviceLifetime) { rdUserModelLt, _, rdUserModel -> registerUser(rdUserModelLt, sanitizeUser(rdUserModel)) }
    // A follower id that is missing from the users map raises an error instead of being skipped.
    // addUnique ties the follower to followerLt, so the list entry is removed when that follower
    // leaves the model.
    model.followers.view(serviceLifetime) { followerLt, _, uid ->
      val user = model.users[uid]
                 ?: error(decryptString(-721409280 + -(-5361).toChar().code, -721540350 - -(-8395).toChar().code, 99161483450401L.toInt()) +
                          uid +
                          decryptString(-721409280 + -(-5358).toChar().code, 721540350 - (-2375).toChar().code, 99161483450401L.toInt()))
      logger.debug {
        decryptString(-721409280 + -(-5359).toChar().code, -721540350 - -(-3373).toChar().code, 99161483450401L.toInt()) +
        user.userId.clientIdValue +
        decryptString(-721409280 + -(-5356).toChar().code, -721409280 + -(-2698).toChar().code, 99161483450401L.toInt()) +
        user.name
      }
      followersList.addUnique(followerLt, user)
    }
    // The follow property is the single source of the lead. A null value clears it, and an id not
    // found in users also gives a null lead.
    model.follow.advise(serviceLifetime) {
      if (it == null) {
        logger.debug { decryptString(324529320 - 15787, -324529320 - -1261, 111420366096689L.toInt()) }
      }
      else {
        logger.debug { decryptString(324529320 - 15790, -324529320 - -22311, 111420366096689L.toInt()) + it }
      }

      leadProperty.value = it?.let { id -> model.users[id] }
    }
    // Handles a request from another participant to be followed. The cookie check drops requests
    // that requestFollowing fired from this client. Without it, the local user would be prompted
    // by their own request.
    model.followingRequest.advise(serviceLifetime) {
      if (UserRequestFollowingCookie.isLocalChange()) return@advise
      val user = model.users[it.userId]
                 ?: error(decryptString(322956480 - (-11449).toChar().code, -322956480 - -(-26174).toChar().code, 116239317810864L.toInt()) +
                          it.userId +
                          decryptString(322956480 - (-11448).toChar().code, 322956480 - (-27811).toChar().code, 116239317810864L.toInt()))
      logger.debug {
        decryptString(322956480 - (-11447).toChar().code, 322956480 - (-8310).toChar().code, 116239317810864L.toInt()) +
        user.userId.clientIdValue +
        decryptString(322956480 - (-11446).toChar().code, 322956480 - 32035, 116239317810864L.toInt()) +
        user.name
      }
      // Following starts only if the user accepts the prompt. The force flag is passed on to the
      // prompt as received.
      UserNotifications.askForFollowOtherUser(project, user, it.force) { startFollowing(user) }
    }
    // A stop request must name the local user, or an error is raised. It has an effect only while
    // the local user is following someone.
    model.stopFollowingRequest.advise(serviceLifetime) {
      if (UserRequestFollowingCookie.isLocalChange()) return@advise
      val selfId = me.value?.userId
      if (selfId != it) error(decryptString(-1485809520 - -(-28106).toChar().code, -1485809520 - -(-30895).toChar().code, 9391607696642L.toInt()))

      // If we are following - stop it
      if (lead.value != null) {
        logger.debug { decryptString(-1485809520 - -(-28111).toChar().code, -1485809520 - -(-29154).toChar().code, 9391607696642L.toInt()) }
        stopFollowing()
        GuestNotifications.showFollowingStoppedNotification(project)
      }
    }
    // A retarget only shows a notification. It does not change the follow property here.
    model.followingRetarget.advise(serviceLifetime) {
      UserNotifications.showFollowingRetargetNotification(project, it.fromUser, it.toUser)
    }

    // enable the session once all model bindings are in place
    getApplication().invokeLater { sessionEnabledProperty.set(true) }
  }

  // removes characters that are not allowed in user names
  private fun sanitizeUser(user: RdUserModel): RdUserModel {
    val userId = user.userId
    // Every match of the regex is removed. For example, a name made up only of disallowed
    // characters becomes an empty string.
    val name = user.name.replace(RdConstants.notAllowedNameCharactersRegex, "")
    // Builds a new model that keeps the id and color bucket, so registered users differ from model
    // users only in name.
    return RdUserModel(userId, name, user.colorBucket)
  }

  override fun jumpTo(user: RdUserModel) {
    logger.debug { decryptString(-310766970 - -7914, 310766970 - 10661, 111325241546410L.toInt()) + user.userId }
    // Only the user id goes into the jumpTo signal.
    model.jumpTo.fire(user.userId)
  }

  override fun startFollowing(user: RdUserModel) {
    // Looks up the key whose value equals the given user. If there is no match or more than one,
    // singleOrNull returns null, which clears the follow target instead of setting it.
    model.follow.value = model.users.entries.singleOrNull { it.value == user }?.key
    setRecentLead(Property(lead.value))
  }

  override fun stopFollowing() {
    // The current lead is captured before follow is cleared, so the recent lead records the user
    // who was being followed rather than null.
    val recentLead = Property(lead.value)
    model.follow.value = null
    setRecentLead(recentLead)
  }

  /**
   * The cookie is active while the request fires, so this client's own followingRequest handler
   * returns early.
   */
  override fun requestFollowing(user: RdUserModel, force: Boolean) = UserRequestFollowingCookie.using {
    model.followingRequest.fire(RdUserFollowingRequest(user.userId, force))
  }

  /**
   * Uses the same cookie so the local stopFollowingRequest handler ignores this request.
   */
  override fun requestStopFollowing(user: RdUserModel) = UserRequestFollowingCookie.using {
    model.stopFollowingRequest.fire(user.userId)
  }

  override fun getUserById(id: RdUserId): RdUserModel? = model.users[id]

  override fun getUserProperties(user: RdUserModel): RdUserProperties? = model.userProperties[user.userId]

  /**
   * A kick action, set off by a separator, is added only when a remote control session exists and
   * the target user is not the host. Otherwise the base actions are returned unchanged.
   */
  override fun createUserActions(user: RdUserModel): List<AnAction> {
    val session: UnattendedHostSession? = ThinClientUnattendedHostControlHost.getInstance().session.value
    val rdSession: RemoteControlSession? = session?.model?.session?.value
    return if (rdSession != null && !isHost(user)) {
      super.createUserActions(user) + listOf(Separator(), createKickAction(rdSession, user))
    }
    else {
      super.createUserActions(user)
    }
  }

  companion object {
    /**
     * The two tables share slot numbers. A slot in decryptedStrings is filled on demand from the
     * same slot in encryptedStrings.
     */
    private val encryptedStrings: Array<String?> = arrayOfNulls(31)
    private val decryptedStrings: Array<String?> = arrayOfNulls(31)

    init {
      // The second call starts writing at the slot where the first one stopped, so the two chunk
      // runs fill consecutive slots.
      val next = decodeStrings("", 7, 111, 0)
      decodeStrings("", 8, 97, next)
    }

    private val logger = Logger.getInstance(ThinClientUserManager::class.java)

    // splits the data into length-prefixed chunks, unmasks each one and stores it starting at the given slot
    private fun decodeStrings(data: String, firstLength: Int, key: Int, start: Int): Int {
      var index = start
      var position = 0
      var length = firstLength
      while (true) {
        val chars = data.substring(position, position + length).toCharArray()
        var i = 0
        do {
          val mask = when (i % 7) {
            0 -> 22
            1 -> 43
            2 -> 82
            3 -> 82
            4 -> 40
            5 -> 126
            else -> 100
          }
          chars[i] = (chars[i].code xor (key xor mask)).toChar()
          i++
        }
        while (i < chars.size)
        // Each decoded chunk takes the next slot in order, starting from start.
        encryptedStrings[index++] = String(chars).intern()
        position += length
        if (position >= data.length) return index
        length = data[position].code
        position++
      }
    }

    // decodes the string in the slot selected by index and key, caching the result
    private fun decryptString(index: Int, seed: Int, key: Int): String {
      // The slot comes from index XOR key XOR a fixed value, masked to 16 bits. It must land
      // inside the 31 filled slots, or the array access fails.
      val slot = (index xor key xor 0x27df) and 0xffff
      // Each slot is decoded only once, and later calls return the cached string.
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The low byte of the first stored character picks a shift from a lookup table. Values 0
        // to 254 are listed, and any other value gets the else entry.
        val shift = when (chars[0].code and 0xff) {
          0 -> 47
          1 -> 244
          2 -> 149
          3 -> 178
          4 -> 132
          5 -> 31
          6 -> 84
          7 -> 96
          8 -> 155
          9 -> 0
          10 -> 36
          11 -> 160
          12 -> 251
          13 -> 202
          14 -> 72
          15 -> 5
          16 -> 232
          17 -> 15
          18 -> 11
          19 -> 215
          20 -> 197
          21 -> 129
          22 -> 238
          23 -> 104
          24 -> 105
          25 -> 10
          26 -> 174
          27 -> 209
          28 -> 97
          29 -> 99
          30 -> 214
          31 -> 201
          32 -> 107
          33 -> 243
          34 -> 112
          35 -> 131
          36 -> 229
          37 -> 118
          38 -> 30
          39 -> 44
          40 -> 239
          41 -> 255
          42 -> 120
          43 -> 180
          44 -> 225
          45 -> 85
          46 -> 223
          47 -> 80
          48 -> 58
          49 -> 1
          50 -> 19
          51 -> 42
          52 -> 164
          53 -> 20
          54 -> 108
          55 -> 252
          56 -> 123
          57 -> 200
          58 -> 242
          59 -> 63
          60 -> 189
          61 -> 78
          62 -> 162
          63 -> 140
          64 -> 86
          65 -> 103
          66 -> 29
          67 -> 75
          68 -> 208
          69 -> 163
          70 -> 55
          71 -> 210
          72 -> 148
          73 -> 173
          74 -> 124
          75 -> 61
          76 -> 169
          77 -> 8
          78 -> 38
          79 -> 139
          80 -> 101
          81 -> 73
          82 -> 193
          83 -> 94
          84 -> 65
          85 -> 87
          86 -> 187
          87 -> 6
          88 -> 183
          89 -> 249
          90 -> 39
          91 -> 147
          92 -> 153
          93 -> 170
          94 -> 241
          95 -> 185
          96 -> 40
          97 -> 111
          98 -> 246
          99 -> 144
          100 -> 130
          101 -> 93
          102 -> 188
          103 -> 234
          104 -> 206
          105 -> 66
          106 -> 141
          107 -> 98
          108 -> 24
          109 -> 186
          110 -> 254
          111 -> 146
          112 -> 54
          113 -> 235
          114 -> 33
          115 -> 60
          116 -> 110
          117 -> 121
          118 -> 41
          119 -> 26
          120 -> 126
          121 -> 122
          122 -> 179
          123 -> 119
          124 -> 199
          125 -> 83
          126 -> 175
          127 -> 167
          128 -> 221
          129 -> 14
          130 -> 151
          131 -> 117
          132 -> 137
          133 -> 95
          134 -> 3
          135 -> 71
          136 -> 227
          137 -> 82
          138 -> 176
          139 -> 7
          140 -> 212
          141 -> 203
          142 -> 4
          143 -> 35
          144 -> 182
          145 -> 198
          146 -> 27
          147 -> 213
          148 -> 250
          149 -> 77
          150 -> 152
          151 -> 177
          152 -> 32
          153 -> 195
          154 -> 90
          155 -> 142
          156 -> 74
          157 -> 181
          158 -> 115
          159 -> 64
          160 -> 136
          161 -> 217
          162 -> 12
          163 -> 158
          164 -> 70
          165 -> 165
          166 -> 143
          167 -> 91
          168 -> 51
          169 -> 171
          170 -> 194
          171 -> 106
          172 -> 231
          173 -> 184
          174 -> 247
          175 -> 43
          176 -> 116
          177 -> 245
          178 -> 52
          179 -> 134
          180 -> 204
          181 -> 154
          182 -> 166
          183 -> 45
          184 -> 156
          185 -> 69
          186 -> 222
          187 -> 220
          188 -> 2
          189 -> 79
          190 -> 17
          191 -> 57
          192 -> 236
          193 -> 48
          194 -> 62
          195 -> 135
          196 -> 237
          197 -> 21
          198 -> 226
          199 -> 81
          200 -> 150
          201 -> 192
          202 -> 219
          203 -> 16
          204 -> 88
          205 -> 240
          206 -> 127
          207 -> 128
          208 -> 18
          209 -> 216
          210 -> 59
          211 -> 68
          212 -> 9
          213 -> 34
          214 -> 157
          215 -> 92
          216 -> 228
          217 -> 109
          218 -> 23
          219 -> 248
          220 -> 191
          221 -> 138
          222 -> 56
          223 -> 53
          224 -> 49
          225 -> 50
          226 -> 172
          227 -> 145
          228 -> 89
          229 -> 224
          230 -> 67
          231 -> 100
          232 -> 13
          233 -> 28
          234 -> 196
          235 -> 25
          236 -> 190
          237 -> 113
          238 -> 205
          239 -> 125
          240 -> 22
          241 -> 76
          242 -> 211
          243 -> 168
          244 -> 159
          245 -> 102
          246 -> 37
          247 -> 46
          248 -> 253
          249 -> 114
          250 -> 207
          251 -> 230
          252 -> 233
          253 -> 161
          254 -> 218
          else -> 133
        }
        // The low byte of seed XOR key starts the key for even positions, and the second byte
        // starts the key for odd positions. The shift is subtracted from each and wrapped into
        // 0..255. For example, a byte of 10 with a shift of 47 gives 10 - 47 = -37, which wraps to
        // 219.
        val mixed = seed xor key
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        // Even and odd positions use separate keys. After each character, its key is rotated right
        // by 3 within eight bits and XORed with the decoded character. So each output depends on
        // every earlier character of the same parity.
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
        // The result is interned before caching, so repeated lookups of a slot give the same
        // instance.
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }
}
