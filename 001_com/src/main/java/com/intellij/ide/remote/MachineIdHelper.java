/*
 * Builds a machine identifier string: a prefix, chosen by a reflectively invoked yes/no check,
 * followed by a value derived from MachineIdManager's anonymized machine id, or by a fixed
 * fallback string when that id is null. Every literal string is stored encoded, unpacked once by
 * the static initializer and decoded lazily by decodeString, whose table index depends on a
 * caller-supplied seed. The private helpers are never called directly here; calls and field reads
 * go through Method and Field objects that ModelAccessor resolves from a numeric key plus the
 * seed. 64-bit keys cross those calls split into short, int and char parts. getMachineInfo,
 * isVirtualMachine and getPlatformInfo rethrow any Throwable unwrapped through sneakyThrow.
 */
package com.intellij.ide.remote;

import com.intellij.internal.statistic.eventLog.fus.MachineIdManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.system.OS;
import com.jetbrains.codeWithMe.model.ModelAccessor;
import com.sun.jna.Native;
import com.sun.jna.platform.mac.IOKit;
import com.sun.jna.platform.mac.IOKitUtil;
import com.sun.jna.platform.win32.COM.WbemcliUtil;
import com.sun.jna.platform.win32.Ole32;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

final class MachineIdHelper {
  /**
   * Assigned at the end of the static initializer, after both string arrays exist.
   */
  private static final Logger LOG;

  /**
   * Holds 27 entries that are still encoded, indexed by the value decodeString computes from its
   * key and seed arguments.
   */
  private static final String[] STRINGS;
  /**
   * Lazily filled cache parallel to STRINGS; a null slot means that entry has not been decoded
   * yet.
   */
  private static final String[] STRINGS_DECODED;

  // Unpacks the two encoded string tables into STRINGS.
  static {
    // mask counts entries across both tables, so the two tables together must yield exactly 27
    // chunks or the array bounds are exceeded.
    String[] strings = new String[27];
    String s = "";
    int length = s.length();
    int i = -1;
    int step = 25;
    int mask = 0;
    int m = -1;
    while (true) {
      // ++i runs before i + step is evaluated, so the chunk starts just past the length character
      // read on the previous pass (or at index 0 on the first pass, since i starts at -1).
      String d = s.substring(++i, i + step);
      char[] c = d.toCharArray();
      // The first table uses base 36 and the second uses 58; each character is XORed with the base
      // XOR one of seven constants picked by its position modulo 7.
      int xor = m == -1 ? 36 : 58;
      int j = 0;
      do {
        int k = switch (j % 7) {
          case 0 -> 43;
          case 1 -> 56;
          case 2 -> 9;
          case 3 -> 35;
          case 4 -> 70;
          case 5 -> 38;
          default -> 101;
        };
        c[j] = (char)(c[j] ^ (xor ^ k));
      }
      while (++j < c.length);
      d = new String(c).intern();
      strings[mask++] = d;
      // The character right after a chunk gives the next chunk's length; when no such character
      // remains, the current table is finished.
      if ((i += step) < length) {
        step = s.charAt(i);
        continue;
      }
      // m is -1 while the first table is read and 0 while the second is read, so the loop runs
      // over exactly two tables.
      if (m == 0) {
        break;
      }
      s = "";
      length = s.length();
      // The second table starts with a fixed first chunk length of 10 instead of 25.
      step = 10;
      i = -1;
      m = 0;
    }
    STRINGS = strings;
    STRINGS_DECODED = new String[27];
    LOG = Logger.getInstance(MachineIdHelper.class);
  }

  /**
   * seed serves three roles: its low 32 bits select and decode strings, it is passed to every
   * reflective lookup, and XORed with a constant it becomes the key handed to the yes/no check.
   */
  static String getMachineInfo(long seed, String path) {
    try {
      long vmKey = seed ^ 0x11902039061eL;
      // An empty path is rejected before any lookup, with a message decoded from the string table.
      if (path.isEmpty()) {
        throw new IllegalArgumentException(decodeString(1569563250 + 6556, 1569563250 - 2110, (int)seed));
      }

      String hashedPlatformUuid = MachineIdManager.INSTANCE.getAnonymizedMachineId(path);
      String platformUuid;
      if (hashedPlatformUuid != null) {
        // members are resolved reflectively by key
        Object[] convertArgs = ModelAccessor.packArgs(hashedPlatformUuid.getBytes(StandardCharsets.UTF_8));
        Method convertMethod = ModelAccessor.findMethod(5598667813688478148L, seed);
        Object converted;
        try {
          // A null receiver means the resolved method must be static; its result then receives the
          // no-argument call below, which produces the string.
          converted = convertMethod.invoke(null, convertArgs);
        }
        catch (InvocationTargetException e) {
          // Unwrapping InvocationTargetException lets the real failure reach the outer catch and
          // leave unwrapped through sneakyThrow.
          throw e.getTargetException();
        }
        Object[] formatArgs = ModelAccessor.noArgs();
        Method formatMethod = ModelAccessor.findMethod(5758110730871963866L, seed);
        try {
          platformUuid = (String)formatMethod.invoke(converted, formatArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      else {
        platformUuid = decodeString(1569563250 + 6557, -1569563250 - 14054, (int)seed);
      }

      // Splits vmKey into its top 16 bits, middle 32 bits and low 16 bits; for example,
      // 0x0001_00000002_0003 becomes short 1, int 2 and char 3, and the receiving side rebuilds
      // the same long.
      Object[] vmArgs = ModelAccessor.packArgs((short)(vmKey >>> 48), (int)(vmKey << 16 >>> 32), (char)(vmKey << 48 >>> 48));
      Method vmMethod = ModelAccessor.findMethod(5598605819501426197L, seed);
      boolean isVm;
      try {
        isVm = (Boolean)vmMethod.invoke(null, vmArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Only the prefix depends on the check; the value from the branch above is appended
      // unchanged.
      String vmPrefix = isVm
                        ? decodeString(1569563250 + 6554, 1569563250 + 8377, (int)seed)
                        : decodeString(1569563250 + 6555, -1569563250 - 23861, (int)seed);
      return vmPrefix + platformUuid;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static boolean isVirtualMachine(short keyHigh, int keyMid, char keyLow) {
    try {
      // Rebuilds the 64-bit seed from its parts: keyHigh fills bits 48 to 63, keyMid bits 16 to 47
      // (the left-then-unsigned-right shift drops its sign extension), and keyLow bits 0 to 15.
      long seed = (long)keyHigh << 48 | (long)keyMid << 32 >>> 16 | (long)keyLow << 48 >>> 48;
      long infoKey = seed ^ 0x13c181475e9dL;
      Object[] infoArgs = ModelAccessor.packArgs((short)(infoKey >>> 48), (int)(infoKey << 16 >>> 32), (char)(infoKey << 48 >>> 48));
      Method infoMethod = ModelAccessor.findMethod(5453599918869203822L, seed);
      Pair<String, String> info;
      try {
        info = (Pair<String, String>)infoMethod.invoke(null, infoArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A null pair, meaning no platform or a failed query, counts as not detected rather than as
      // an error.
      if (info == null) {
        return false;
      }
      String platformUuid = (String)info.first;
      String method = (String)info.second;

      // The six decoded strings go to a factory method resolved by key, and the object it returns
      // is queried with the first value of the pair.
      Object[] firstValuesArgs = ModelAccessor.packArgs(
        decodeString(2109047370 - (char)-14282, 2109047370 - (char)-8537, (int)seed),
        decodeString(2109047370 - (char)-14283, -2109047370 - -(char)-1655, (int)seed),
        decodeString(2109047370 - (char)-14284, 2109047370 - (char)-13244, (int)seed),
        decodeString(2109047370 - (char)-14285, 2109047370 - (char)-23930, (int)seed),
        decodeString(2109047370 - (char)-14286, -2109047370 - -(char)-30223, (int)seed),
        decodeString(2109047370 - (char)-14287, 2109047370 - (char)-16636, (int)seed)
      );
      Method firstValuesFactory = ModelAccessor.findMethod(5453790221695097155L, seed);
      Object knownFirstValues;
      try {
        knownFirstValues = firstValuesFactory.invoke(null, firstValuesArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstLookupArgs = ModelAccessor.packArgs(platformUuid);
      // The same lookup key serves both membership tests, so both factories must return objects of
      // a type that has that method.
      Method firstLookup = ModelAccessor.findMethod(5336657994280245826L, seed);
      boolean result;
      try {
        result = (Boolean)firstLookup.invoke(knownFirstValues, firstLookupArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (result) {
        return true;
      }

      // A second group of four decoded strings is built in the same way and tested against the
      // second value of the pair.
      Object[] secondValuesArgs = ModelAccessor.packArgs(
        decodeString(2109047370 - (char)-14288, 2109047370 - (char)-17546, (int)seed),
        decodeString(2109047370 - (char)-14289, 2108916300 + (char)-34, (int)seed),
        decodeString(2109047370 - (char)-14290, 2109047370 - (char)-17087, (int)seed),
        decodeString(2109047370 - (char)-14291, 2109047370 - (char)-23360, (int)seed)
      );
      Method secondValuesFactory = ModelAccessor.findMethod(5453756660037275094L, seed);
      Object knownSecondValues;
      try {
        knownSecondValues = secondValuesFactory.invoke(null, secondValuesArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondLookupArgs = ModelAccessor.packArgs(method);
      Method secondLookup = ModelAccessor.findMethod(5336657994280245826L, seed);
      try {
        result = (Boolean)secondLookup.invoke(knownSecondValues, secondLookupArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (result) {
        return true;
      }

      // This first prefix result is what the method returns when keyMid is 0 or less and keyHigh
      // is negative, because both gated blocks are then skipped.
      result = platformUuid.startsWith(decodeString(2109047370 - (char)-14292, -2109047370 - -(char)-28307, (int)seed));
      // the key parts decide which of the following checks apply
      if (keyMid > 0) {
        if (result && method.startsWith(decodeString(2109047370 - (char)-14293, 2109047370 - (char)-19139, (int)seed))) {
          return true;
        }
        result = platformUuid.startsWith(decodeString(2109047370 - (char)-14262, -2109047370 - -(char)-12001, (int)seed));
      }
      // Each gated block can return true early, and otherwise replaces result with a new test;
      // after both run, only the last test (on the second value) decides the result.
      if (keyHigh >= 0) {
        if (result &&
            (method.startsWith(decodeString(2109047370 - (char)-14263, 2109047370 - (char)-2633, (int)seed)) ||
             method.contains(decodeString(2109047370 - (char)-14264, -2109047370 - -(char)-29819, (int)seed)))) {
          return true;
        }
        result = method.startsWith(decodeString(2109047370 - (char)-14265, 2109047370 - (char)-30659, (int)seed));
      }
      return result;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static Pair<String, String> getPlatformInfo(short keyHigh, int keyMid, char keyLow) {
    try {
      // Uses the same seed reassembly as isVirtualMachine; the three derived keys are the seeds
      // passed to the platform-specific queries.
      long seed = (long)keyHigh << 48 | (long)keyMid << 32 >>> 16 | (long)keyLow << 48 >>> 48;
      long firstKey = seed ^ 0x3a359d2f0792L;
      long secondKey = seed ^ 0x783549b26282L;
      long thirdKey = seed ^ 0x70d27b6d301eL;

      try {
        Object[] args;
        Method query;
        // switch table for OS.CURRENT
        switch (((int[])ModelAccessor.findField(1527280521039471951L, seed).get(null))[OS.CURRENT.ordinal()]) {
          case 1:
            args = ModelAccessor.packArgs(firstKey);
            query = ModelAccessor.findMethod(1527176963797847204L, seed);
            break;
          case 2:
            args = ModelAccessor.packArgs(secondKey);
            query = ModelAccessor.findMethod(1526801630724400898L, seed);
            break;
          case 3:
            args = ModelAccessor.packArgs(thirdKey);
            query = ModelAccessor.findMethod(1526726108271945348L, seed);
            break;
          default:
            return null;
        }
        try {
          return (Pair<String, String>)query.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      catch (Throwable t) {
        ((Logger)ModelAccessor.findField(1526987714933241139L, seed).get(null)).debug(t);
        // Failures inside the platform query are logged at debug level through a reflectively read
        // Logger and turned into null, so callers treat them as no data rather than as errors.
        return null;
      }
    }
    catch (Throwable t) {
      // Reached only when reading the logger field itself fails.
      throw sneakyThrow(t);
    }
  }

  private static Pair<String, String> queryWmiInfo(long seed) throws Exception {
    // 2 = apartment-threaded
    Ole32.INSTANCE.CoInitializeEx(null, 2);
    // execute is given a 2000 millisecond timeout.
    WbemcliUtil.WmiQuery<WmiProperty> query =
      new WbemcliUtil.WmiQuery<>(decodeString(1641913890 - (char)-17641, 1641913890 - (char)-22449, (int)seed), WmiProperty.class);
    WbemcliUtil.WmiResult<WmiProperty> result = query.execute(2000);
    // Only the first result row is read; an empty result gives null.
    if (result.getResultCount() <= 0) return null;
    Object firstValue = result.getValue((WmiProperty)ModelAccessor.findField(1342793357391075184L, seed).get(null), 0);
    Object secondValue = result.getValue((WmiProperty)ModelAccessor.findField(1343602869902923760L, seed).get(null), 0);
    // Either value missing or not a String makes the whole result null, so a pair from this method
    // never holds nulls.
    if (!(firstValue instanceof String)) return null;
    String first = (String)firstValue;
    if (!(secondValue instanceof String)) return null;
    String second = (String)secondValue;
    return new Pair<>(first, second);
  }

  private static Pair<String, String> queryMacInfo(long seed) {
    // The service name, and the two property names below, are decoded from the string table using
    // the seed's low 32 bits.
    IOKit.IOService ioReg = IOKitUtil.getMatchingService(decodeString(-1253946690 + -(char)-15196, -1253946690 - 25847, (int)seed));
    String firstValue = null;
    byte[] platformUuid;
    String secondValue = null;
    byte[] method;

    if (ioReg != null) {
      platformUuid = ioReg.getByteArrayProperty(decodeString(-1253946690 + -(char)-15195, 1253946690 + (char)-28490, (int)seed));

      if (platformUuid != null) {
        // Native.toString stops at the first NUL byte, so trailing padding in the property bytes
        // is dropped.
        firstValue = Native.toString(platformUuid, StandardCharsets.UTF_8);
      }

      method = ioReg.getByteArrayProperty(decodeString(-1253946690 + -(char)-15194, 1253946690 + (char)-27129, (int)seed));
      if (method != null) {
        secondValue = Native.toString(method, StandardCharsets.UTF_8);
      }

      // The service is released once both properties are read, before any early return.
      ioReg.release();
      String requiredValue = firstValue;
      // With a positive seed both values must be present; otherwise only the first is needed, so
      // the returned pair can hold a null second value.
      if (seed > 0) {
        if (firstValue == null) return null;
        requiredValue = secondValue;
      }
      if (requiredValue != null) return new Pair<>(firstValue, secondValue);
    }
    return null;
  }

  /**
   * Both files are read in full and trimmed; a missing or unreadable file throws out of this
   * method rather than returning null.
   */
  private static Pair<String, String> readFileInfo(long seed) throws Exception {
    Path linuxDir = Path.of(decodeString(-2019657630 - -23593, 2019657630 - 25138, (int)seed));
    String firstValue = Files.readString(linuxDir.resolve(decodeString(-2019657630 - -23592, 2019657630 - 15395, (int)seed))).trim();
    String secondValue = Files.readString(linuxDir.resolve(decodeString(-2019657630 - -23591, 2019657630 - 29290, (int)seed))).trim();
    return new Pair<>(firstValue, secondValue);
  }

  private static String decodeString(int key0, int key1, int seedPart) {
    // The index is masked to 16 bits but only 0 to 26 are valid, so each key0 constant works only
    // with the seed low bits it is paired with.
    int maskedKey = (key0 ^ seedPart ^ 0xFFFFF216) & 0xFFFF;
    if (STRINGS_DECODED[maskedKey] == null) {
      char[] buf = STRINGS[maskedKey].toCharArray();
      // The low byte of the first encoded character picks key23 from a fixed substitution table;
      // that character is itself decoded afterwards.
      int key23 = switch (buf[0] & 255) {
        case 0 -> 135;
        case 1 -> 189;
        case 2 -> 110;
        case 3 -> 106;
        case 4 -> 250;
        case 5 -> 69;
        case 6 -> 136;
        case 7 -> 192;
        case 8 -> 194;
        case 9 -> 31;
        case 10 -> 127;
        case 11 -> 254;
        case 12 -> 85;
        case 13 -> 154;
        case 14 -> 207;
        case 15 -> 208;
        case 16 -> 54;
        case 17 -> 240;
        case 18 -> 248;
        case 19 -> 88;
        case 20 -> 21;
        case 21 -> 171;
        case 22 -> 151;
        case 23 -> 138;
        case 24 -> 249;
        case 25 -> 180;
        case 26 -> 75;
        case 27 -> 73;
        case 28 -> 52;
        case 29 -> 113;
        case 30 -> 100;
        case 31 -> 13;
        case 32 -> 22;
        case 33 -> 161;
        case 34 -> 216;
        case 35 -> 128;
        case 36 -> 193;
        case 37 -> 195;
        case 38 -> 160;
        case 39 -> 98;
        case 40 -> 164;
        case 41 -> 11;
        case 42 -> 39;
        case 43 -> 228;
        case 44 -> 226;
        case 45 -> 185;
        case 46 -> 58;
        case 47 -> 46;
        case 48 -> 170;
        case 49 -> 49;
        case 50 -> 251;
        case 51 -> 131;
        case 52 -> 32;
        case 53 -> 67;
        case 54 -> 227;
        case 55 -> 44;
        case 56 -> 62;
        case 57 -> 45;
        case 58 -> 190;
        case 59 -> 89;
        case 60 -> 255;
        case 61 -> 146;
        case 62 -> 23;
        case 63 -> 140;
        case 64 -> 79;
        case 65 -> 149;
        case 66 -> 239;
        case 67 -> 65;
        case 68 -> 48;
        case 69 -> 70;
        case 70 -> 191;
        case 71 -> 175;
        case 72 -> 247;
        case 73 -> 56;
        case 74 -> 199;
        case 75 -> 107;
        case 76 -> 183;
        case 77 -> 92;
        case 78 -> 34;
        case 79 -> 152;
        case 80 -> 203;
        case 81 -> 20;
        case 82 -> 163;
        case 83 -> 225;
        case 84 -> 47;
        case 85 -> 198;
        case 86 -> 218;
        case 87 -> 30;
        case 88 -> 41;
        case 89 -> 9;
        case 90 -> 217;
        case 91 -> 5;
        case 92 -> 157;
        case 93 -> 213;
        case 94 -> 243;
        case 95 -> 40;
        case 96 -> 101;
        case 97 -> 94;
        case 98 -> 210;
        case 99 -> 42;
        case 100 -> 188;
        case 101 -> 109;
        case 102 -> 36;
        case 103 -> 103;
        case 104 -> 153;
        case 105 -> 57;
        case 106 -> 242;
        case 107 -> 148;
        case 108 -> 237;
        case 109 -> 166;
        case 110 -> 102;
        case 111 -> 66;
        case 112 -> 38;
        case 113 -> 137;
        case 114 -> 1;
        case 115 -> 72;
        case 116 -> 120;
        case 117 -> 139;
        case 118 -> 97;
        case 119 -> 82;
        case 120 -> 165;
        case 121 -> 212;
        case 122 -> 26;
        case 123 -> 6;
        case 124 -> 142;
        case 125 -> 99;
        case 126 -> 219;
        case 127 -> 181;
        case 128 -> 117;
        case 129 -> 223;
        case 130 -> 168;
        case 131 -> 50;
        case 132 -> 116;
        case 133 -> 220;
        case 134 -> 27;
        case 135 -> 28;
        case 136 -> 55;
        case 137 -> 196;
        case 138 -> 8;
        case 139 -> 169;
        case 140 -> 59;
        case 141 -> 61;
        case 142 -> 232;
        case 143 -> 122;
        case 144 -> 86;
        case 145 -> 176;
        case 146 -> 167;
        case 147 -> 206;
        case 148 -> 211;
        case 149 -> 96;
        case 150 -> 95;
        case 151 -> 173;
        case 152 -> 162;
        case 153 -> 201;
        case 154 -> 236;
        case 155 -> 25;
        case 156 -> 202;
        case 157 -> 16;
        case 158 -> 112;
        case 159 -> 252;
        case 160 -> 221;
        case 161 -> 7;
        case 162 -> 197;
        case 163 -> 93;
        case 164 -> 74;
        case 165 -> 12;
        case 166 -> 83;
        case 167 -> 78;
        case 168 -> 231;
        case 169 -> 119;
        case 170 -> 51;
        case 171 -> 115;
        case 172 -> 144;
        case 173 -> 224;
        case 174 -> 179;
        case 175 -> 178;
        case 176 -> 10;
        case 177 -> 215;
        case 178 -> 177;
        case 179 -> 71;
        case 180 -> 90;
        case 181 -> 209;
        case 182 -> 123;
        case 183 -> 159;
        case 184 -> 15;
        case 185 -> 253;
        case 186 -> 4;
        case 187 -> 60;
        case 188 -> 230;
        case 189 -> 14;
        case 190 -> 241;
        case 191 -> 18;
        case 192 -> 134;
        case 193 -> 126;
        case 194 -> 244;
        case 195 -> 133;
        case 196 -> 233;
        case 197 -> 141;
        case 198 -> 0;
        case 199 -> 87;
        case 200 -> 125;
        case 201 -> 108;
        case 202 -> 29;
        case 203 -> 80;
        case 204 -> 84;
        case 205 -> 200;
        case 206 -> 3;
        case 207 -> 35;
        case 208 -> 222;
        case 209 -> 124;
        case 210 -> 245;
        case 211 -> 204;
        case 212 -> 37;
        case 213 -> 53;
        case 214 -> 105;
        case 215 -> 246;
        case 216 -> 234;
        case 217 -> 214;
        case 218 -> 158;
        case 219 -> 147;
        case 220 -> 182;
        case 221 -> 174;
        case 222 -> 63;
        case 223 -> 114;
        case 224 -> 76;
        case 225 -> 235;
        case 226 -> 184;
        case 227 -> 64;
        case 228 -> 77;
        case 229 -> 118;
        case 230 -> 33;
        case 231 -> 68;
        case 232 -> 172;
        case 233 -> 91;
        case 234 -> 129;
        case 235 -> 150;
        case 236 -> 238;
        case 237 -> 130;
        case 238 -> 121;
        case 239 -> 156;
        case 240 -> 24;
        case 241 -> 143;
        case 242 -> 155;
        case 243 -> 205;
        case 244 -> 111;
        case 245 -> 187;
        case 246 -> 145;
        case 247 -> 229;
        case 248 -> 17;
        case 249 -> 186;
        case 250 -> 104;
        case 251 -> 81;
        case 252 -> 19;
        case 253 -> 132;
        case 254 -> 2;
        default -> 43;
      };
      // The starting keys are the low and high bytes of key1 ^ seedPart, each minus key23 modulo
      // 256; for example, 0x1234 with a key23 of 0x40 gives 0x34 - 0x40 = -12, so 244, and 0x12 -
      // 0x40 = -46, so 210.
      int key0v = ((key1 ^ seedPart) & 0xFF) - key23;
      if (key0v < 0)
        key0v += 256;
      int key1v = (((key1 ^ seedPart) & 0xFFFF) >>> 8) - key23;
      if (key1v < 0)
        key1v += 256;
      // Even and odd positions use separate running keys; after each character, its key is rotated
      // left by 5 within a byte and XORed with the decoded character, so every character depends
      // on the ones decoded before it at the same parity.
      for (int i = 0; i < buf.length; i++)
        if ((i % 2) == 0) {
          buf[i] = (char)(buf[i] ^ key0v);
          key0v = ((key0v << 5 | key0v >>> 3) ^ buf[i]) & 0xFF;
        } else {
          buf[i] = (char)(buf[i] ^ key1v);
          key1v = ((key1v << 5 | key1v >>> 3) ^ buf[i]) & 0xFF;
        }
      // The decoded string is interned and cached, so later calls with the same index return the
      // same instance without decoding again.
      STRINGS_DECODED[maskedKey] = (new String(buf)).intern();
    }
    return STRINGS_DECODED[maskedKey];
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
