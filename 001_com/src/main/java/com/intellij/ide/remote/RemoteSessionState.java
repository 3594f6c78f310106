/*
 * Extends RemoteSession with two boolean flags read at construction, and overrides scheduleStartup
 * so that it can queue a host-sync task on the Application instead of deferring to the superclass.
 * Nearly every member access goes through ModelAccessor, which resolves a Method or Field from a
 * numeric id and a long key. The results are cast to the expected type, and
 * InvocationTargetException is unwrapped to its cause. scheduleStartup chains a lookup call, a
 * data call and a resolve call to obtain a Consumer, then asks that consumer a yes/no question.
 * decode and the static block supply the cached strings that readFlag and readOtherFlag pass on.
 */
package com.intellij.ide.remote;

import com.intellij.data.core.ComponentData;
import com.intellij.ide.remote.ActionEvent2;
import com.intellij.ide.remote.ComponentRef;
import com.intellij.ide.remote.ConfigEntry;
import com.intellij.ide.remote.LaunchOptions;
import com.intellij.ide.consent.ComponentHandle;
import com.intellij.ide.consent.SentinelValue;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.NlsContexts;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import com.jetbrains.codeWithMe.model.ModelAccessor;
import org.jetbrains.annotations.NotNull;

/**
 * Package-private and final; it adds the owner field and the two flags to what RemoteSession
 * holds.
 */
final class RemoteSessionState extends RemoteSession {

  /**
   * Result of the first static boolean call made on id2 in the constructor; it never changes after
   * construction.
   */
  private final boolean canRead;
  /**
   * Result of the second static boolean call on id2, made with a different key and method id.
   */
  private final boolean canWrite;

  /**
   * The same ProjectSession handed to super, kept so this subclass can reach it directly.
   */
  final ProjectSession owner;

  /**
   * The key argument is XORed with a distinct constant for each derived value, so every call below
   * gets its own key from one input.
   */
  RemoteSessionState(ProjectSession session,
                     String guest,
                     ActionEvent2 createdAt,
                     @NotNull ComponentHandle id,
                     @NotNull SentinelValue sentinel,
                     LaunchOptions desiredName,
                     long key,
                     @NlsContexts.DetailedDescription String id2) {
    // isFlagSet must run inside the super argument list; when it returns true, super receives null
    // for the description instead of id2.
    super(session, guest, createdAt, id, sentinel, desiredName, isFlagSet(id2, key ^ 0x1b036d3e2c05L) ? null : id2, key ^ 0x72e42e362bfL);
    owner = session;
    // A null Boolean returned by either call would throw NullPointerException on unboxing, and the
    // outer catch passes it on through rethrow.
    try {
      Object[] readArgs = ModelAccessor.args(key ^ 0x633b51fc9414L, id2);
      Method readMethod = ModelAccessor.method(-6508474684502531414L, key);
      boolean readValue;
      try {
        readValue = (Boolean)readMethod.invoke(null, readArgs);
      }
      catch (InvocationTargetException e) {
        // Unwraps the reflective wrapper so callers see the exception the target threw rather than
        // InvocationTargetException.
        throw e.getTargetException();
      }
      // Both final fields are assigned inside the try; any Throwable leaves the constructor, so no
      // object is returned without both flags set.
      canRead = readValue;
      // Same pattern as the read call, but with its own derived key and method id.
      Object[] writeArgs = ModelAccessor.args(key ^ 0x504af0ec7c2L, id2);
      Method writeMethod = ModelAccessor.method(-6508363696821582759L, key);
      boolean writeValue;
      try {
        writeValue = (Boolean)writeMethod.invoke(null, writeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      canWrite = writeValue;
    }
    catch (Throwable undeclared) {
      // rethrow lets checked exceptions escape a constructor that declares none.
      throw rethrow(undeclared);
    }
  }

  /**
   * Returns at once when Environment.configEntries() is null, and goes straight to super when id2
   * is true. Otherwise it resolves a ComponentRef and a Consumer, then runs the consumer's check.
   * A false result queues syncWithHost on the Application and skips super; a true result falls
   * through to super.
   */
  @Override
  public void scheduleStartup(long connection, boolean id2) {
    try {
      // Each derived key is split into its top 16 bits, middle 32 bits and low 16 bits, later
      // passed as short, int and char. For example, 0x0001_00000002_0003 yields high 1, mid 2 and
      // low 3.
      long lookupKey = connection ^ 0x4a38a3f6cc48L;
      int lookupHigh = (int)(lookupKey >>> 48);
      int lookupMid = (int)(lookupKey << 16 >>> 32);
      int lookupLow = (int)(lookupKey << 48 >>> 48);
      // providerKey is passed whole, as the single argument of the provider call.
      long providerKey = connection ^ 0x6940d0df502bL;
      long resolveKey = connection ^ 0x145106bb7a1cL;
      int resolveHigh = (int)(resolveKey >>> 48);
      int resolveMid = (int)(resolveKey << 16 >>> 32);
      int resolveLow = (int)(resolveKey << 48 >>> 48);
      long checkKey = connection ^ 0x7df64573e16bL;
      int checkHigh = (int)(checkKey >>> 48);
      int checkMid = (int)(checkKey << 16 >>> 32);
      int checkLow = (int)(checkKey << 48 >>> 48);
      // Null config entries end the call before any lookup and before the superclass runs.
      ConfigEntry[] entries = Environment.configEntries();
      if (entries == null) {
        return;
      }
      // With id2 true, all component work is skipped and control falls through to super.
      if (!id2) {
        Object target = this;
        Object[] lookupArgs = entries;
        // For a positive connection, the receiver becomes a field of a field of this and the
        // arguments become the three parts of lookupKey. For zero or negative connections, this
        // and the entries array are used unchanged.
        if (connection > 0L) {
          // If this boolean field and the next one are both false, the superclass handles startup
          // and nothing else runs here.
          if (lookupArgs != null && connection > 0L &&
              !ModelAccessor.field(8714729197670470846L, connection).getBoolean(target)) {
            if (connection < 0L) {
              return;
            }
            if (entries == null || !ModelAccessor.field(8714652226732189724L, connection).getBoolean(this)) {
              super.scheduleStartup(connection, id2);
              return;
            }
          }
          Object liveInstance = ModelAccessor.field(8718812583480624265L, connection).get(target);
          target = ModelAccessor.field(8903243869337514895L, connection).get(liveInstance);
          lookupArgs = ModelAccessor.args((short)lookupHigh, lookupMid, (char)lookupLow);
        }
        // The lookup result is cast to ComponentRef; for a positive connection this and the
        // following steps need it to be non-null.
        Method lookupMethod = ModelAccessor.method(8909793741789905275L, connection);
        ComponentRef ct;
        try {
          ct = (ComponentRef)lookupMethod.invoke(target, lookupArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // consumer is set by the resolve chain, or else from a static field when that chain does
        // not produce a value.
        Consumer consumer = null;
        boolean resolved = false;
        // For a positive connection this branch runs only when ct is non-null, and the data call
        // is then made on ct with empty arguments.
        if (connection <= 0L || entries == null || ct != null) {
          Object[] refArgs = connection <= 0L ? entries : ModelAccessor.emptyArgs();
          Method dataMethod = ModelAccessor.method(8902219647509318071L, connection);
          ComponentData cwrData;
          try {
            cwrData = (ComponentData)dataMethod.invoke(ct, refArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Only a non-null ComponentData leads on to the provider and resolve calls.
          if (cwrData != null) {
            // The same field is read twice: the first value receives the resolve call, and the
            // second leads to the nested object whose provider method yields the first resolve
            // argument.
            Object liveInstance = ModelAccessor.field(8718812583480624265L, connection).get(this);
            Object stateHolder = ModelAccessor.field(8718812583480624265L, connection).get(this);
            Object modState = ModelAccessor.field(8903243869337514895L, connection).get(stateHolder);
            Object[] providerArgs = ModelAccessor.args(providerKey);
            Method providerMethod = ModelAccessor.method(8908861289431453952L, connection);
            Object provided;
            try {
              provided = providerMethod.invoke(modState, providerArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // The resolve arguments are the provider result, ct, and the three parts of
            // resolveKey.
            Object[] resolveArgs = ModelAccessor.args(provided, ct, (short)resolveHigh, resolveMid, (char)resolveLow);
            Method resolveMethod = ModelAccessor.method(8901501592520121890L, connection);
            try {
              consumer = (Consumer)resolveMethod.invoke(liveInstance, resolveArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            resolved = true;
          }
        }
        // Fallback when there is no ComponentData: a static field read with a null receiver.
        if (!resolved) {
          consumer = (Consumer)ModelAccessor.field(8901718258348392049L, connection).get(null);
        }
        // check starts as the entries array. For a positive connection it is replaced by the
        // consumer's check result, called with the three parts of checkKey, before being unboxed
        // as Boolean.
        Object check = entries;
        if (connection > 0L) {
          if (check == null) {
            return;
          }
          Object[] checkArgs = ModelAccessor.args((short)checkHigh, checkMid, (char)checkLow);
          Method checkMethod = ModelAccessor.method(8903016723843457226L, connection);
          try {
            check = checkMethod.invoke(consumer, checkArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // A false check hands syncWithHost to an Application method and returns without calling
        // super.
        if (!(Boolean)check) {
          Application app = ApplicationManager.getApplication();
          // The method reference is cast to Runnable so the reflective call receives a Runnable
          // instance.
          Object[] runArgs = ModelAccessor.args((Runnable)this::syncWithHost);
          Method runMethod = ModelAccessor.method(8927155347809923748L, connection);
          try {
            runMethod.invoke(app, runArgs);
            return;
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      // Reached when id2 is true, or when the consumer's check is true.
      super.scheduleStartup(connection, id2);
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Returns true as soon as the first static call on argument returns true. The second call runs
   * only when the first is false and config entries exist, and its answer is then returned; null
   * entries return the first result unchanged.
   */
  private static boolean isFlagSet(String argument, long key) {
    try {
      // Each of the two calls gets its own key, derived from the single key argument.
      long firstKey = key ^ 0x78383cc2b811L;
      long secondKey = key ^ 0x1e07c230ebc7L;
      ConfigEntry[] entries = Environment.configEntries();
      Object[] firstArgs = ModelAccessor.args(firstKey, argument);
      Method firstMethod = ModelAccessor.method(-8527465008099717457L, key);
      boolean result;
      try {
        result = (Boolean)firstMethod.invoke(null, firstArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (entries == null || result) {
        return result;
      }
      Object[] secondArgs = ModelAccessor.args(secondKey, argument);
      Method secondMethod = ModelAccessor.method(-8527356230348773284L, key);
      try {
        return (Boolean)secondMethod.invoke(null, secondArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Passes a string from decode, together with seed, to a static boolean method. The low 32 bits
   * of value feed decode's index, so they help pick the string slot.
   */
  private static boolean readFlag(long value, String seed) {
    try {
      // The two sums are computed once as constants; only (int)value changes between calls.
      Object[] args = ModelAccessor.args(decode(-1871810670 - 26735, 1871810670 + 9456, (int)value), seed);
      Method method = ModelAccessor.method(3672043476363230846L, value);
      try {
        return (Boolean)method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Same shape as readFlag, with other seeds and another method id. A cast such as (char)-15472
   * yields 50064, since char is unsigned 16-bit, and that is added before the sum wraps as int.
   */
  private static boolean readOtherFlag(long value, String seed) {
    try {
      Object[] args = ModelAccessor.args(decode(1855689060 + (char)-15472, 1855689060 + (char)-8907, (int)value), seed);
      Method method = ModelAccessor.method(6999682517273537960L, value);
      try {
        return (Boolean)method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  /**
   * Uses a fixed key rather than one passed in. It gets a configuration provider from a field of
   * this and a property configurator from a nested field, then calls the provider's apply method.
   * scheduleStartup queues it as a Runnable through the Application.
   */
  private void syncWithHost() {
    try {
      long key = 49671930305250L;
      long providerKey = key ^ 0x1e1ea32ba5deL;
      long configuratorKey = key ^ 0x2891be9edf0cL;
      long applyKey = key ^ 0x31ed1bee08c1L;
      // This field object is the receiver of the provider call.
      Object config = ModelAccessor.field(-2874925358140677012L, key).get(this);
      Object[] providerArgs = ModelAccessor.args(providerKey);
      Method providerMethod = ModelAccessor.method(-2662827596826936000L, key);
      Object configurationProvider;
      try {
        configurationProvider = providerMethod.invoke(config, providerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The field is read again here, so a value replaced during the provider call would be seen.
      Object config2 = ModelAccessor.field(-2874925358140677012L, key).get(this);
      Object source = ModelAccessor.field(-2635755427025136790L, key).get(config2);
      Object[] configuratorArgs = ModelAccessor.args(configuratorKey);
      Method configuratorMethod = ModelAccessor.method(-2632725063297703293L, key);
      Object propertyConfigurator;
      try {
        propertyConfigurator = configuratorMethod.invoke(source, configuratorArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Apply arguments, in order: the configurator, false, a boolean field of this, and applyKey.
      Object[] applyArgs = ModelAccessor.args(propertyConfigurator, false,
                                              ModelAccessor.field(-2876131923734640391L, key).getBoolean(this), applyKey);
      Method applyMethod = ModelAccessor.method(-2637508194841393739L, key);
      try {
        applyMethod.invoke(configurationProvider, applyArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // Decodes the string in the slot chosen by seedA and index once and caches it.
  private static String decode(int seedA, int seedB, int index) {
    // Only the low 16 bits of seedA ^ index ^ 0x3462 pick the slot. decodedStrings holds 7
    // entries, so the slot must fall in 0..6.
    int dispatch = (seedA ^ index ^ 0x3462) & 0xffff;
    // null marks a slot that has not been decoded yet. Later calls return the interned result
    // without work, and concurrent first calls may both decode and write the slot.
    if (decodedStrings[dispatch] == null) {
      char[] tmp = encodedStrings[dispatch].toCharArray();
      // The low byte of the first char selects a starting value from a fixed table.
      int state = switch (tmp[0] & 255) {
        case 0 -> 232;
        case 1 -> 164;
        case 2 -> 35;
        case 3 -> 53;
        case 4 -> 38;
        case 5 -> 6;
        case 6 -> 249;
        case 7 -> 228;
        case 8 -> 143;
        case 9 -> 48;
        case 10 -> 219;
        case 11 -> 168;
        case 12 -> 3;
        case 13 -> 34;
        case 14 -> 97;
        case 15 -> 163;
        case 16 -> 100;
        case 17 -> 41;
        case 18 -> 241;
        case 19 -> 186;
        case 20 -> 39;
        case 21 -> 227;
        case 22 -> 76;
        case 23 -> 128;
        case 24 -> 197;
        case 25 -> 52;
        case 26 -> 117;
        case 27 -> 66;
        case 28 -> 210;
        case 29 -> 10;
        case 30 -> 22;
        case 31 -> 132;
        case 32 -> 78;
        case 33 -> 205;
        case 34 -> 26;
        case 35 -> 189;
        case 36 -> 242;
        case 37 -> 159;
        case 38 -> 91;
        case 39 -> 174;
        case 40 -> 208;
        case 41 -> 37;
        case 42 -> 42;
        case 43 -> 109;
        case 44 -> 230;
        case 45 -> 107;
        case 46 -> 11;
        case 47 -> 129;
        case 48 -> 218;
        case 49 -> 27;
        case 50 -> 140;
        case 51 -> 99;
        case 52 -> 203;
        case 53 -> 171;
        case 54 -> 68;
        case 55 -> 207;
        case 56 -> 47;
        case 57 -> 255;
        case 58 -> 7;
        case 59 -> 246;
        case 60 -> 169;
        case 61 -> 80;
        case 62 -> 245;
        case 63 -> 9;
        case 64 -> 172;
        case 65 -> 87;
        case 66 -> 240;
        case 67 -> 104;
        case 68 -> 49;
        case 69 -> 142;
        case 70 -> 126;
        case 71 -> 85;
        case 72 -> 180;
        case 73 -> 2;
        case 74 -> 21;
        case 75 -> 173;
        case 76 -> 102;
        case 77 -> 115;
        case 78 -> 199;
        case 79 -> 116;
        case 80 -> 43;
        case 81 -> 45;
        case 82 -> 29;
        case 83 -> 93;
        case 84 -> 250;
        case 85 -> 137;
        case 86 -> 146;
        case 87 -> 243;
        case 88 -> 201;
        case 89 -> 152;
        case 90 -> 61;
        case 91 -> 96;
        case 92 -> 252;
        case 93 -> 175;
        case 94 -> 177;
        case 95 -> 237;
        case 96 -> 130;
        case 97 -> 222;
        case 98 -> 110;
        case 99 -> 44;
        case 100 -> 183;
        case 101 -> 82;
        case 102 -> 234;
        case 103 -> 170;
        case 104 -> 200;
        case 105 -> 202;
        case 106 -> 0;
        case 107 -> 4;
        case 108 -> 138;
        case 109 -> 165;
        case 110 -> 176;
        case 111 -> 198;
        case 112 -> 54;
        case 113 -> 50;
        case 114 -> 233;
        case 115 -> 167;
        case 116 -> 40;
        case 117 -> 32;
        case 118 -> 190;
        case 119 -> 204;
        case 120 -> 60;
        case 121 -> 98;
        case 122 -> 193;
        case 123 -> 211;
        case 124 -> 158;
        case 125 -> 113;
        case 126 -> 251;
        case 127 -> 73;
        case 128 -> 166;
        case 129 -> 51;
        case 130 -> 92;
        case 131 -> 213;
        case 132 -> 55;
        case 133 -> 135;
        case 134 -> 239;
        case 135 -> 206;
        case 136 -> 89;
        case 137 -> 147;
        case 138 -> 1;
        case 139 -> 157;
        case 140 -> 196;
        case 141 -> 215;
        case 142 -> 124;
        case 143 -> 67;
        case 144 -> 71;
        case 145 -> 57;
        case 146 -> 220;
        case 147 -> 155;
        case 148 -> 131;
        case 149 -> 209;
        case 150 -> 118;
        case 151 -> 58;
        case 152 -> 160;
        case 153 -> 156;
        case 154 -> 75;
        case 155 -> 161;
        case 156 -> 86;
        case 157 -> 185;
        case 158 -> 72;
        case 159 -> 224;
        case 160 -> 94;
        case 161 -> 162;
        case 162 -> 217;
        case 163 -> 151;
        case 164 -> 136;
        case 165 -> 46;
        case 166 -> 25;
        case 167 -> 16;
        case 168 -> 236;
        case 169 -> 108;
        case 170 -> 88;
        case 171 -> 122;
        case 172 -> 187;
        case 173 -> 63;
        case 174 -> 221;
        case 175 -> 139;
        case 176 -> 191;
        case 177 -> 150;
        case 178 -> 223;
        case 179 -> 13;
        case 180 -> 101;
        case 181 -> 24;
        case 182 -> 238;
        case 183 -> 95;
        case 184 -> 141;
        case 185 -> 30;
        case 186 -> 36;
        case 187 -> 184;
        case 188 -> 226;
        case 189 -> 74;
        case 190 -> 212;
        case 191 -> 83;
        case 192 -> 5;
        case 193 -> 64;
        case 194 -> 192;
        case 195 -> 254;
        case 196 -> 33;
        case 197 -> 244;
        case 198 -> 153;
        case 199 -> 248;
        case 200 -> 23;
        case 201 -> 214;
        case 202 -> 62;
        case 203 -> 18;
        case 204 -> 84;
        case 205 -> 149;
        case 206 -> 28;
        case 207 -> 105;
        case 208 -> 59;
        case 209 -> 179;
        case 210 -> 133;
        case 211 -> 148;
        case 212 -> 181;
        case 213 -> 14;
        case 214 -> 247;
        case 215 -> 77;
        case 216 -> 19;
        case 217 -> 154;
        case 218 -> 8;
        case 219 -> 182;
        case 220 -> 79;
        case 221 -> 121;
        case 222 -> 134;
        case 223 -> 17;
        case 224 -> 145;
        case 225 -> 112;
        case 226 -> 103;
        case 227 -> 188;
        case 228 -> 70;
        case 229 -> 127;
        case 230 -> 194;
        case 231 -> 15;
        case 232 -> 111;
        case 233 -> 12;
        case 234 -> 106;
        case 235 -> 144;
        case 236 -> 253;
        case 237 -> 119;
        case 238 -> 178;
        case 239 -> 123;
        case 240 -> 81;
        case 241 -> 195;
        case 242 -> 229;
        case 243 -> 231;
        case 244 -> 69;
        case 245 -> 31;
        case 246 -> 120;
        case 247 -> 216;
        case 248 -> 56;
        case 249 -> 225;
        case 250 -> 65;
        case 251 -> 90;
        case 252 -> 125;
        case 253 -> 235;
        case 254 -> 114;
        default -> 20;
      };
      // The two running keys, tail for even positions and head for odd, start from the low and
      // high byte of seedB ^ index minus state, wrapped into 0..255. For example, 0x1234 with
      // state 0x20 gives tail 0x14 and head 18 - 32 + 256 = 242.
      int spin = seedB;
      int smallHop = spin ^ index;
      int tail = (smallHop & 255) - state;
      if (tail < 0) tail += 256;
      int head = (smallHop & 65535) >>> 8;
      head -= state;
      if (head < 0) head += 256;
      // Each char is XORed with its key. The key is then rotated right by 3 within 8 bits and
      // mixed with the new char, so each output depends on all earlier chars of the same parity.
      for (int offset = 0; offset < tmp.length; ++offset) {
        if (offset % 2 == 0) {
          tmp[offset] ^= tail;
          tail = ((tail >>> 3 | tail << 5) ^ tmp[offset]) & 255;
        }
        else {
          tmp[offset] ^= head;
          head = ((head >>> 3 | head << 5) ^ tmp[offset]) & 255;
        }
      }
      // Interning means equal strings share one instance with other interned copies.
      decodedStrings[dispatch] = new String(tmp).intern();
    }
    return decodedStrings[dispatch];
  }

  /**
   * Masked strings filled by the static block, read by decode by slot.
   */
  private static final String[] encodedStrings;
  /**
   * Cache of decoded strings, the same length as encodedStrings and null until a slot is first
   * decoded.
   */
  private static final String[] decodedStrings;

  // Splits the packed blobs into length-prefixed chunks and unmasks each chunk.
  static {
    // Holds at most 7 chunks; each chunk read fills the next slot in order.
    String[] strings = new String[7];
    int count = 0;
    String blob = "";
    int blobLength = blob.length();
    // The first chunk's length is held as a char; later lengths are read from the char just after
    // each chunk.
    char chunkLength = ')';
    // Starts at -1 so the increment at the top of the loop lands on the first chunk's start; later
    // increments step over the length char.
    int position = -1;
    int key = 57;
    boolean secondBlob = false;
    while (true) {
      position++;
      char[] chars = blob.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask cycles every 7 chars by position within the chunk and is combined with key, so
        // the XOR value repeats with period 7.
        switch (index % 7) {
          case 0:
            mask = 121;
            break;
          case 1:
            mask = 3;
            break;
          case 2:
            mask = 115;
            break;
          case 3:
            mask = 3;
            break;
          case 4:
            mask = 96;
            break;
          case 5:
            mask = 26;
            break;
          default:
            mask = 11;
            break;
        }
        chars[index] = (char)(chars[index] ^ (key ^ mask));
        index++;
      }
      while (index < chars.length);
      strings[count++] = new String(chars).intern();
      // Moves past the chunk; if chars remain, the char there gives the next chunk's length.
      if ((position += chunkLength) < blobLength) {
        chunkLength = blob.charAt(position);
        continue;
      }
      // The end of the second blob exits. The end of the first resets the blob, length, position
      // and key, then marks the second pass.
      if (secondBlob) {
        break;
      }
      blob = "";
      blobLength = blob.length();
      chunkLength = '\u0017';
      position = -1;
      key = 37;
      secondBlob = true;
    }
    // Both arrays are published only after all chunks are unmasked.
    encodedStrings = strings;
    decodedStrings = new String[7];
  }

  /**
   * The generic cast lets any Throwable, checked or not, escape methods that declare none. The
   * RuntimeException return type lets callers write throw rethrow(...), so Java flow analysis sees
   * the path end.
   */
  private static <T extends Throwable> java.lang.RuntimeException rethrow(Throwable anchor) throws T { throw (T)anchor; }
}
