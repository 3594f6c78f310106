/*
 * Keeps the roster of users in a shared session and records who follows whom. registerUser gives
 * each user a colour bucket, a properties object and a model, and its lifetime undoes all of that
 * on termination. Each model added to users is mirrored into connectableUsers, whose connected
 * flag feeds the user's properties. registerFollower stores one target per follower and jumps one
 * step further when the target is itself following someone. Every mutating or lookup method first
 * calls the subclass's dispatch-thread check.
 */
package com.intellij.cwm.plugin.following

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.common.control.CodeWithMeColors
import com.intellij.cwm.plugin.common.users.ConnectableUser
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IViewableMap
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableMap
import com.jetbrains.rd.util.reactive.flowInto
import com.jetbrains.rdserver.BackendUserSettings

/**
 * Subclasses supply the thread check and the retargeting callback; the constructor lifetime bounds
 * the mirroring of users into connectableUsers set up in init.
 */
abstract class FollowMeManager(private val lifetime: Lifetime) {
  private var nextId = 0
  /**
   * Keyed by ClientId; registerUser asserts a key is absent before adding it, so each client has
   * at most one model.
   */
  private val myUsers = ViewableMap<ClientId, RdUserModel>()
  /**
   * Keyed by an RdUserId built from the ClientId's value, which is how registerUser,
   * getUserProperties and the termination handler find the same entry.
   */
  private val myUserProperties = ViewableMap<RdUserId, RdUserProperties>()
  /**
   * Maps a follower to the user it follows, so any client follows at most one user at a time.
   */
  private val myFollowers = ViewableMap<ClientId, ClientId>()
  private val myConnectableUsers = ViewableMap<ClientId, ConnectableUser>()
  val telephonyUsersCounter = OptProperty<Int>(0)
  /**
   * A list rather than a set: if two users get the same bucket it is added twice, and remove drops
   * one occurrence, so the bucket stays occupied until both are gone.
   */
  private val occupiedColorBuckets = mutableListOf<Int>()

  val users: IViewableMap<ClientId, RdUserModel>
    get() = myUsers
  val connectableUsers: IViewableMap<ClientId, ConnectableUser>
    get() = myConnectableUsers
  /**
   * Builds a fresh copy filtered by each flag's current value; later changes to connected do not
   * update a map already returned.
   */
  val connectedUsers: Map<ClientId, ConnectableUser>
    get() = connectableUsers.toMap().filter { it.value.connected.value }
  val userProperties: IViewableMap<RdUserId, RdUserProperties>
    get() = myUserProperties
  val followers: IViewableMap<ClientId, ClientId>
    get() = myFollowers

  protected abstract fun assertIsDispatchThread()

  protected abstract fun onFollowingRetargeted(transitiveFollowId: ClientId, who: ClientId, whomUser: RdUserModel)

  init {
    // Each model added to myUsers appears here with connected starting as true, and disappears
    // when the model is removed.
    myUsers.flowInto(lifetime, myConnectableUsers) { user -> ConnectableUser(user, Property(true)) }
  }

  protected fun initializeHostUser(lifetime: Lifetime) {
    registerUser(lifetime, ClientId.localId, BackendUserSettings.hostUserName)
  }

  /**
   * Precondition: clientId is not registered yet; the assert only runs when assertions are
   * enabled, otherwise a duplicate overwrites the model and adds a second colour bucket.
   */
  fun registerUser(lifetime: Lifetime, clientId: ClientId, userName: String) {
    assertIsDispatchThread()
    assert(clientId !in users) {
      decryptString(-1642044960 - -21001, 1642044960 - 13980, 35320169015911L.toInt()) + clientId
    }

    // The bucket is computed against the buckets already taken and only then marked as occupied.
    val colorBucket = CodeWithMeColors.calculateColorBucketForUser(userName, occupiedColorBuckets)
    occupiedColorBuckets.add(colorBucket)

    val id = RdUserId(clientId.value)

    run {
      val properties = RdUserProperties()
      // The view watches every connectable user but wires only the one whose ClientId value
      // matches this id; its per-entry lifetime ends when that entry is removed, which stops the
      // flow of connected into the properties.
      connectableUsers.view(lifetime) { connectableUserLifetime, event ->
        if (event.key.value == id.clientIdValue) {
          event.value.connected.flowInto(connectableUserLifetime, properties.connected)
        }
      }
      // Properties are stored before the model, so code reacting to the new entry in users can
      // already find them through getUserProperties.
      myUserProperties[id] = properties
    }
    myUsers[clientId] = RdUserModel(id, userName, colorBucket)

    LOG.debug {
      decryptString(-1642044960 - -21000, -1642044960 - -24513, 35320169015911L.toInt()) + userName +
        decryptString(-1642044960 - -21003, 1642044960 - 11625, 35320169015911L.toInt()) + clientId.value
    }

    // Teardown runs on the registration lifetime and reverses every step above, so the client must
    // still be registered at that point.
    lifetime.onTermination {
      assertIsDispatchThread()
      assert(clientId in users) {
        decryptString(117963000 + 26709, 117963000 + 4105, 38306931308762L.toInt()) + clientId.value
      }

      LOG.debug {
        decryptString(117963000 + 26710, -117963000 - 21847, 38306931308762L.toInt()) + userName +
          decryptString(117963000 + 26711, -117963000 - 18431, 38306931308762L.toInt()) + clientId.value
      }

      occupiedColorBuckets.remove(colorBucket)
      myUsers.remove(clientId)
      myUserProperties.remove(id)
      myFollowers.remove(clientId)
      // Iterates over a snapshot because entries are removed during the loop; users who followed
      // the leaving client are dropped rather than retargeted.
      myFollowers.toList().forEach { (following, followed) ->
        if (followed == clientId) {
          myFollowers.remove(following)
        }
      }
    }
  }

  /**
   * Throws IllegalStateException for an unregistered client instead of returning null.
   */
  fun getUser(clientId: ClientId): RdUserModel {
    assertIsDispatchThread()
    return users[clientId]
      ?: error(decryptString(-47447340 - -21545, -47447340 - -14626, 131941347905407L.toInt()) + clientId)
  }

  /**
   * Returns null for an unknown id, unlike the deprecated ClientId overload below, which throws.
   */
  fun getUserProperties(rdUserId: RdUserId): RdUserProperties? {
    assertIsDispatchThread()
    return userProperties[rdUserId]
  }

  @Deprecated(message = "Do not use. To be removed after ClientId -> RdUserId")
  fun getUserProperties(clientId: ClientId): RdUserProperties {
    assertIsDispatchThread()
    return userProperties[RdUserId(clientId.value)]
      ?: error(decryptString(-939116550 - -(-30443).toChar().code, -939116550 - -26731,
                             104826327718031L.toInt()) + clientId)
  }

  /**
   * Both clients must be registered, because getUser throws before any follower entry is written.
   */
  fun registerFollower(who: ClientId, whom: ClientId) {
    assertIsDispatchThread()
    assert(who != whom) {
      decryptString(-2120843670 - 18750, 2120843670 + 6275, 32978933001387L.toInt()) + who
    }
    val followerUser = getUser(who)
    val whomUser = getUser(whom)
    val whoName = followerUser.name
    val whomName = whomUser.name
    LOG.info(decryptString(-2120843670 - 18747, -2120843670 - 18102, 32978933001387L.toInt()) + whoName +
             decryptString(-2120843670 - 18748, 2120843670 + 18900, 32978933001387L.toInt()) + who +
             decryptString(-2120843670 - 18745, 2120843670 + 27840, 32978933001387L.toInt()) + whomName +
             decryptString(-2120843670 - 18746, 2120843670 + 14877, 32978933001387L.toInt()) + whom)
    // Reads whom's own target before writing, so the one-step redirect uses the state as it was
    // when the call began.
    val retargetTo: ClientId? = myFollowers[whom]
    // Observers of followers first see who mapped to whom, and then possibly a second change to
    // retargetTo.
    myFollowers[who] = whom

    if (retargetTo == null) return

    // Example: B follows A and A now follows B; retargetTo is A, the same as who, so A keeps
    // following B and the two follow each other.
    if (retargetTo == who) return

    // Example: B follows C and A asks to follow B; A ends up following C, and the callback
    // receives C, A and B's model. Only one step is taken, so if C follows D, A still stops at C.
    myFollowers[who] = retargetTo

    onFollowingRetargeted(retargetTo, who, whomUser)
  }

  /**
   * Removes only who's own link; anyone following who keeps following them.
   */
  fun unregisterFollower(who: ClientId) {
    assertIsDispatchThread()
    val followerUser = getUser(who)
    val whoName = followerUser.name
    LOG.info(decryptString(420210420 + 7183, -420210420 + -(-32179).toChar().code, 25443806485146L.toInt()) + whoName +
             decryptString(420210420 + 7184, 420210420 + 28605, 25443806485146L.toInt()) + who +
             decryptString(420210420 + 7185, 420210420 + (-26483).toChar().code, 25443806485146L.toInt()))
    myFollowers.remove(who)
  }

  fun isHostFollowingClient(whom: ClientId) =
    isFollowing(ClientId.localId, whom)

  fun isClientFollowingHost(who: ClientId) =
    isFollowing(who, ClientId.localId)

  /**
   * Checks only a direct link; following through a chain does not count.
   */
  fun isFollowing(who: ClientId, whom: ClientId) =
    followers[who] == whom

  /**
   * True when either user directly follows the other.
   */
  fun isFullSyncBetween(user1: ClientId, user2: ClientId) =
    isFollowing(user1, user2) || isFollowing(user2, user1)

  fun isFullSyncBetweenHostAndClient(client: ClientId) =
    isFollowing(ClientId.localId, client) || isFollowing(client, ClientId.localId)

  /**
   * Collects everyone whose direct target is whom, in the map's entry order.
   */
  fun getFollowers(whom: ClientId) =
    followers.entries.filter { it.value == whom }.map { it.key }.toList()

  fun getFollowersWithoutHost(whom: ClientId) =
    getFollowers(whom).filter { it != ClientId.localId }.toList()

  companion object {
    // Resolves the project service, so a concrete subclass must be registered for it.
    fun getInstance(project: Project): FollowMeManager {
      return project.service()
    }

    private val encryptedStrings = decodeStringTable()
    // Caches each decoded message by slot so that every message is decoded at most once; its size
    // matches the 33-entry table.
    private val decryptedStrings = arrayOfNulls<String>(33)
    private val LOG = Logger.getInstance(FollowMeManager::class.java)

    // The messages are kept encoded; they are unpacked here and decoded one by one on first use.
    private fun decodeStringTable(): Array<String?> {
      val table = arrayOfNulls<String>(33)
      val count = decodeStringPart("", 8, 90, table, 0)
      decodeStringPart("", 13, 47, table, count)
      return table
    }

    // The first chunk has a fixed length, every further chunk is preceded by a char holding its length.
    private fun decodeStringPart(data: String, firstLength: Int, key: Int, table: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var position = 0
      while (true) {
        val chars = data.substring(position, position + length).toCharArray()
        for (j in chars.indices) {
          val mask = when (j % 7) { 0 -> 54; 1 -> 123; 2 -> 97; 3 -> 22; 4 -> 100; 5 -> 76; else -> 92 }
          chars[j] = (chars[j].code xor (key xor mask)).toChar()
        }
        table[count++] = String(chars).intern()
        position += length
        if (position >= data.length) return count
        length = data[position].code
        position++
      }
    }

    // The slot comes from index, seed and a constant, kept to 16 bits; a cached message is
    // returned at once.
    private fun decryptString(index: Int, keyBits: Int, seed: Int): String {
      val slot = (index xor seed xor 0x198a) and 0xffff
      decryptedStrings[slot]?.let { return it }
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The first encoded char selects a fixed offset that sets the starting keys for the even and
      // odd positions.
      val offset = when (chars[0].code and 0xff) {
        0 -> 136; 1 -> 47; 2 -> 139; 3 -> 125; 4 -> 204; 5 -> 33; 6 -> 223; 7 -> 87
        8 -> 85; 9 -> 66; 10 -> 19; 11 -> 206; 12 -> 94; 13 -> 157; 14 -> 212; 15 -> 166
        16 -> 88; 17 -> 127; 18 -> 40; 19 -> 189; 20 -> 153; 21 -> 143; 22 -> 26; 23 -> 32
        24 -> 123; 25 -> 112; 26 -> 52; 27 -> 243; 28 -> 12; 29 -> 171; 30 -> 237; 31 -> 164
        32 -> 122; 33 -> 28; 34 -> 114; 35 -> 39; 36 -> 65; 37 -> 149; 38 -> 24; 39 -> 163
        40 -> 158; 41 -> 64; 42 -> 7; 43 -> 115; 44 -> 63; 45 -> 188; 46 -> 126; 47 -> 103
        48 -> 150; 49 -> 97; 50 -> 89; 51 -> 75; 52 -> 9; 53 -> 13; 54 -> 234; 55 -> 191
        56 -> 109; 57 -> 187; 58 -> 231; 59 -> 17; 60 -> 107; 61 -> 177; 62 -> 99; 63 -> 232
        64 -> 25; 65 -> 197; 66 -> 167; 67 -> 226; 68 -> 219; 69 -> 128; 70 -> 55; 71 -> 3
        72 -> 93; 73 -> 227; 74 -> 249; 75 -> 146; 76 -> 72; 77 -> 236; 78 -> 170; 79 -> 86
        80 -> 16; 81 -> 211; 82 -> 220; 83 -> 140; 84 -> 78; 85 -> 92; 86 -> 209; 87 -> 62
        88 -> 91; 89 -> 35; 90 -> 105; 91 -> 90; 92 -> 8; 93 -> 43; 94 -> 162; 95 -> 41
        96 -> 82; 97 -> 218; 98 -> 120; 99 -> 190; 100 -> 141; 101 -> 184; 102 -> 247; 103 -> 235
        104 -> 251; 105 -> 117; 106 -> 83; 107 -> 101; 108 -> 58; 109 -> 2; 110 -> 193; 111 -> 6
        112 -> 121; 113 -> 203; 114 -> 194; 115 -> 15; 116 -> 104; 117 -> 207; 118 -> 244; 119 -> 200
        120 -> 0; 121 -> 37; 122 -> 69; 123 -> 116; 124 -> 49; 125 -> 179; 126 -> 70; 127 -> 221
        128 -> 154; 129 -> 34; 130 -> 95; 131 -> 198; 132 -> 23; 133 -> 239; 134 -> 147; 135 -> 245
        136 -> 142; 137 -> 100; 138 -> 201; 139 -> 233; 140 -> 30; 141 -> 199; 142 -> 31; 143 -> 51
        144 -> 196; 145 -> 74; 146 -> 178; 147 -> 250; 148 -> 175; 149 -> 77; 150 -> 225; 151 -> 222
        152 -> 14; 153 -> 131; 154 -> 59; 155 -> 21; 156 -> 172; 157 -> 73; 158 -> 76; 159 -> 80
        160 -> 210; 161 -> 5; 162 -> 4; 163 -> 10; 164 -> 242; 165 -> 22; 166 -> 106; 167 -> 56
        168 -> 57; 169 -> 205; 170 -> 180; 171 -> 151; 172 -> 119; 173 -> 214; 174 -> 42; 175 -> 195
        176 -> 50; 177 -> 134; 178 -> 224; 179 -> 129; 180 -> 156; 181 -> 160; 182 -> 161; 183 -> 67
        184 -> 1; 185 -> 186; 186 -> 135; 187 -> 110; 188 -> 137; 189 -> 254; 190 -> 152; 191 -> 213
        192 -> 96; 193 -> 246; 194 -> 84; 195 -> 216; 196 -> 181; 197 -> 45; 198 -> 38; 199 -> 155
        200 -> 68; 201 -> 169; 202 -> 53; 203 -> 165; 204 -> 20; 205 -> 230; 206 -> 208; 207 -> 173
        208 -> 71; 209 -> 138; 210 -> 253; 211 -> 81; 212 -> 252; 213 -> 111; 214 -> 229; 215 -> 29
        216 -> 108; 217 -> 11; 218 -> 79; 219 -> 144; 220 -> 102; 221 -> 48; 222 -> 36; 223 -> 60
        224 -> 182; 225 -> 183; 226 -> 130; 227 -> 241; 228 -> 185; 229 -> 61; 230 -> 132; 231 -> 54
        232 -> 98; 233 -> 27; 234 -> 255; 235 -> 44; 236 -> 159; 237 -> 202; 238 -> 248; 239 -> 113
        240 -> 238; 241 -> 240; 242 -> 46; 243 -> 174; 244 -> 148; 245 -> 145; 246 -> 192; 247 -> 228
        248 -> 133; 249 -> 176; 250 -> 168; 251 -> 217; 252 -> 118; 253 -> 124; 254 -> 18
        else -> 215
      }
      val mixed = keyBits xor seed
      // The low byte of keyBits xor seed gives the even-position key and the next byte gives the
      // odd one, each reduced by the offset and wrapped back into 0 to 255.
      var even = (mixed and 0xff) - offset
      if (even < 0) {
        even += 256
      }
      var odd = ((mixed and 0xffff) ushr 8) - offset
      if (odd < 0) {
        odd += 256
      }
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor even).toChar()
          // The key is rotated right by 3 within 8 bits and mixed with the char just decoded, so
          // each char depends on all earlier ones and decoding has to run from front to back.
          even = (((even ushr 3) or (even shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor odd).toChar()
          odd = (((odd ushr 3) or (odd shl 5)) xor chars[j].code) and 0xff
        }
      }
      // The result is interned and stored in the slot, so later calls return the same instance.
      val result = String(chars).intern()
      decryptedStrings[slot] = result
      return result
    }
  }
}
