/*
 * Turns a license-server response into an AssetLookupException, using the subclass that carries a
 * licensee string only when one can be resolved. The static factory create splits its long
 * argument into several keys, resolves a string from the response through a reflectively invoked
 * method, and builds LicenseResponseInfo only when that string is non-null. Keys travel as a long
 * packed from a 16-bit high part, a 32-bit middle part and a 16-bit low part, and methods derive
 * the keys they pass on by XORing their own long with fixed constants. Texts for errors come from
 * a 13-slot string table filled by the static initializer and decoded lazily, once per slot, by
 * decodeString. Calls to other members go through ModelAccessor lookups keyed by a numeric id and
 * the caller's long, and caught Throwables are mostly passed out unchanged through rethrow.
 */
package com.intellij.ide.remote;

import com.intellij.ide.licensing.AssetLookupException;
import com.intellij.ide.licensing.ControlFlag;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.codeWithMe.model.ModelAccessor;
import com.jetbrains.ls.responses.AbstractResponse;
import com.jetbrains.ls.responses.ObtainLicenseResponse;
import com.jetbrains.ls.responses.ObtainTrialResponse;
import com.jetbrains.ls.responses.TrialRejectedReason;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LicenseResponseInfo extends AssetLookupException {

  /**
   * Set once in the constructor and required non-null there; getLicensee reads it back through a
   * ModelAccessor field lookup instead of reading it directly.
   */
  private final @NotNull String licensee;

  /**
   * Holds the 13 encoded entries built by the static initializer; decodeString reads a slot from
   * here the first time that slot is requested.
   */
  private static final String[] encodedStrings;

  /**
   * Per-slot cache for decodeString; every slot starts null, is written once on first decode, and
   * later calls return the cached interned string.
   */
  private static final String[] decodedStrings;

  // Decodes the obfuscated string table in two parts.
  static {
    // Thirteen slots, the same size as the decode cache created at the end of this block.
    String[] strings = new String[13];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    // Length of the first chunk; each later chunk's length is the char that sits right before that
    // chunk in data.
    char chunkLength = '\u001e';
    int position = -1;
    // Each char in a chunk is XORed with key ^ mask, where the mask cycles through seven values by
    // the char's position within the chunk.
    int key = 106;
    boolean lastPart = false;
    while (true) {
      // Starting at -1 makes the first chunk begin at 0; on later rounds this step moves past the
      // length char that the previous round stopped on.
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int j = 0;
      do {
        int mask;
        switch (j % 7) {
          case 0: mask = 71; break;
          case 1: mask = 11; break;
          case 2: mask = 28; break;
          case 3: mask = 90; break;
          case 4: mask = 121; break;
          case 5: mask = 89; break;
          default: mask = 7; break;
        }
        chars[j] = (char) (chars[j] ^ (key ^ mask));
        j++;
      }
      while (j < chars.length);
      // Entries are stored in order, so the count of chunks in both parts together sets how many
      // of the 13 slots are filled.
      strings[count++] = new String(chars).intern();
      // If data remains after this chunk, the char at the new position gives the next chunk's
      // length and the loop repeats with the same key.
      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      // After the second part is used up the loop ends; after the first, the state is reset with
      // the second part's own first length and key.
      if (lastPart) {
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = '\u0011';
      position = -1;
      key = 80;
      lastPart = true;
    }
    // The cache array is created only after the table is complete, with one slot for each table
    // entry.
    encodedStrings = strings;
    decodedStrings = new String[13];
  }

  /**
   * The short, int and char form the superclass key through checkedKey, which also checks title
   * and licensee for null.
   */
  public LicenseResponseInfo(short s,
                             int i,
                             @NotNull @NlsContexts.DetailedDescription String title,
                             @Nullable @NlsContexts.DetailedDescription String message,
                             char c,
                             @NotNull String licensee) {
    // checkedKey runs while the super call's arguments are evaluated, so a null title or licensee
    // throws before any superclass state exists.
    super(checkedKey(s, i, c, title, licensee), title, message);
    this.licensee = licensee;
  }

  // Builds the key for the superclass and checks the arguments before it is constructed.
  private static long checkedKey(short s, int i, char c, String title, String licensee) {
    // Puts s in bits 48 to 63, i in bits 16 to 47 and c in bits 0 to 15, then XORs with a
    // constant; s = 1, i = 2, c = 3 packs to 0x0001000000020003 before the XOR.
    long key = ((long) s << 48 | (long) i << 32 >>> 16 | (long) c << 48 >>> 48) ^ 0x3f9714ec712fL;
    // reportNull always throws, and for index 0 or 1 it throws IllegalArgumentException, so
    // neither null reaches the superclass.
    if (title == null) {
      reportNull(0);
    }
    if (licensee == null) {
      reportNull(1);
    }
    return key;
  }

  public @NotNull String getLicensee(long l) {
    try {
      try {
        // The value is read from this instance through a field handle that ModelAccessor resolves
        // from a fixed id and the caller's key.
        String value = (String) ModelAccessor.field(-8308020861968227438L, l).get(this);
        // A null value leads to a further call only when l is non-negative; with a negative l a
        // null is returned as it is.
        if (l >= 0L && value == null) {
          Object[] args = ModelAccessor.args(2);
          Method method = ModelAccessor.method(-8308508202847038822L, l);
          try {
            method.invoke(null, args);
          }
          catch (InvocationTargetException e) {
            // Unwrapping the reflection wrapper makes the caller see the exception the invoked
            // method threw; the same pattern follows every invoke below.
            throw e.getTargetException();
          }
        }
        return value;
      }
      catch (IllegalArgumentException e) {
        // asIllegalArgument returns its argument unchanged, so this throws the very same exception
        // again.
        throw asIllegalArgument(e);
      }
    }
    catch (Throwable t) {
      // rethrow never returns normally; the throw keyword here only lets the method compile
      // without a return.
      throw rethrow(t);
    }
  }

  public @NlsContexts.DetailedDescription @Nullable String getDescription(long l) {
    try {
      // The argument list is built from l XORed with a constant, and the result is cast to String,
      // so the invoked method must return a String or null.
      Object[] args = ModelAccessor.args(l ^ 0x31e20ed3967cL);
      Method method = ModelAccessor.method(-2027588693821039749L, l);
      try {
        // Invoked on this instance, unlike the static calls elsewhere in this class.
        return (String) method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  public static @NotNull AssetLookupException create(long l,
                                                     @NotNull @NlsContexts.DetailedDescription String title,
                                                     @NotNull AbstractResponse response) {
    try {
      // Each of the three keys is l XORed with its own constant; the first two are then split back
      // into the 16/32/16 parts that checkedKey packs, so 0x0001000000020003 splits into 1, 2 and
      // 3.
      long reasonKey = l ^ 0x4716c4299cffL;
      int reasonHigh = (int) (reasonKey >>> 48);
      int reasonMiddle = (int) (reasonKey << 16 >>> 32);
      int reasonLow = (int) (reasonKey << 48 >>> 48);
      long infoKey = l ^ 0x7ac9b509caccL;
      int infoHigh = (int) (infoKey >>> 48);
      int infoMiddle = (int) (infoKey << 16 >>> 32);
      int infoLow = (int) (infoKey << 48 >>> 48);
      // errorKey is passed whole to the plain AssetLookupException, while infoKey goes to the
      // constructor as three parts.
      long errorKey = l ^ 0x455ea1e5bbe3L;
      // Several checks below run only when this result is non-null, so it selects between the
      // checked and unchecked paths.
      ControlFlag[] flags = ControlFlags.flags();
      try {
        // A null title is passed with argument 3 to a statically invoked method looked up by id.
        if (title == null) {
          Object[] args = ModelAccessor.args(3);
          Method method = ModelAccessor.method(-3223947339302744726L, l);
          try {
            method.invoke(null, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException e) {
        throw asIllegalArgument(e);
      }
      // A null response is reported only when l is positive and flags is non-null; otherwise a
      // null response throws NullPointerException at getMessage.
      if (l > 0L && flags != null && response == null) {
        Object[] args = ModelAccessor.args(4);
        Method method = ModelAccessor.method(-3223947339302744726L, l);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String message = response.getMessage();
      // With flags present, a blank message becomes null, so "  " gives null while "x" is kept.
      if (flags != null) {
        message = StringUtil.isEmptyOrSpaces(message) ? null : response.getMessage();
      }
      // The casts to short and char keep the same 16 bits that were sliced from reasonKey, and the
      // argument list matches extractRejectReason's parameters.
      Object[] args = ModelAccessor.args(response, (short) reasonHigh, reasonMiddle, (char) reasonLow);
      Method method = ModelAccessor.method(-3223916359873164872L, l);
      String licensee;
      try {
        licensee = (String) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        // A non-null result yields LicenseResponseInfo; a null one falls through to the plain
        // superclass instance built with errorKey.
        if (licensee != null) {
          return new LicenseResponseInfo((short) infoHigh, infoMiddle, title, message, (char) infoLow, licensee);
        }
      }
      catch (IllegalArgumentException e) {
        throw asIllegalArgument(e);
      }
      return new AssetLookupException(errorKey, title, message);
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static @Nullable String extractRejectReason(@NotNull AbstractResponse response, short s, int i, char c) {
    try {
      // Reassembles the caller's packed long from its three parts without any XOR, the same layout
      // checkedKey builds.
      long l = (long) s << 48 | (long) i << 32 >>> 16 | (long) c << 48 >>> 48;
      // Derived key that is passed along with the response to the license check below.
      long licenseKey = l ^ 0x18c57dbd0d8aL;
      ControlFlag[] flags = ControlFlags.flags();
      // A null response is reported only when flags is non-null; otherwise it simply fails the
      // instanceof tests below.
      if (flags != null && response == null) {
        Object[] args = ModelAccessor.args(5);
        Method method = ModelAccessor.method(5745884966666031509L, l);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // found is used as a 0 or 1 flag and is overwritten step by step below.
      int found = response instanceof ObtainTrialResponse ? 1 : 0;
      // The trial branch runs only for a positive i with flags present, and returns the name of
      // the rejection reason enum constant, or null when the reason is null.
      if (i > 0 && flags != null) {
        if (found != 0) {
          ObtainTrialResponse trialResponse = (ObtainTrialResponse) response;
          Object[] args = ModelAccessor.noArgs();
          Method method = ModelAccessor.method(5745975707786083016L, l);
          TrialRejectedReason reason;
          try {
            reason = (TrialRejectedReason) method.invoke(trialResponse, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return reason == null ? null : reason.name();
        }
        // On that path found switches to whether the response is an ObtainLicenseResponse.
        found = response instanceof ObtainLicenseResponse ? 1 : 0;
      }
      // With flags present, anything other than a license response gives null; a license response
      // sets found from the Boolean returned by a call whose arguments match checkLicense.
      if (flags != null) {
        if (found == 0) {
          return null;
        }
        Object[] args = ModelAccessor.args(licenseKey, (ObtainLicenseResponse) response);
        Method method = ModelAccessor.method(5745953809392998090L, l);
        try {
          found = ((Boolean) method.invoke(null, args)).booleanValue() ? 1 : 0;
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      try {
        // For a non-negative s, a false check gives null and a true one replaces found with a
        // fixed id; for a negative s found is used as it stands.
        if (s >= 0) {
          if (found == 0) {
            return null;
          }
          found = 1201518690 - (char) -4061;
        }
        // The slot read depends on found together with the low 32 bits of l.
        return decodeString(found, -1201518690 - -(char) -8980, (int) l);
      }
      catch (IllegalArgumentException e) {
        throw asIllegalArgument(e);
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
  }

  private static boolean checkLicense(long l, ObtainLicenseResponse licenseResponse) {
    try {
      try {
        // Three calls are chained: a static call given a decoded string yields an object, a call
        // on it with the response message yields another, and a no-argument call on that returns
        // the Boolean result.
        Object[] args = ModelAccessor.args(decodeString(975291870 - 42, -975291870 - 7770, (int) l));
        Method method = ModelAccessor.method(4771246804581571521L, l);
        Object source;
        try {
          source = method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] messageArgs = ModelAccessor.args(licenseResponse.getMessage());
        Method messageMethod = ModelAccessor.method(5140160015781610218L, l);
        Object result;
        try {
          result = messageMethod.invoke(source, messageArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] checkArgs = ModelAccessor.noArgs();
        Method checkMethod = ModelAccessor.method(5141498269200105141L, l);
        try {
          return (Boolean) checkMethod.invoke(result, checkArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      catch (Throwable e) {
        ((Logger) ModelAccessor.field(5123850449052394373L, l).get(null)).error(e);
        // Any Throwable from the chain, including a NullPointerException from unboxing a null
        // Boolean, is logged as an error through a Logger read from a static field, and the check
        // becomes false.
        return false;
      }
    }
    catch (Throwable t) {
      // Only a failure while reading the Logger or logging reaches this outer catch.
      throw rethrow(t);
    }
  }

  // Throws the error for a null argument or a null return value.
  private static void reportNull(int index) {
    // Every decodeString call below uses this fixed key, so each slot read here depends only on
    // the id argument.
    long key = 7677387584406L;
    ControlFlag[] flags = ControlFlags.flags();
    String format;
    // Index 2 gets its own format string and later an IllegalStateException; every other index
    // gets IllegalArgumentException.
    if (index == 2) {
      format = decodeString(2013890550 + (char) -22388, -2013890550 + -(char) -8303, (int) key);
    }
    else {
      format = decodeString(2013890550 + (char) -22387, -2013890550 + -(char) -25208, (int) key);
    }
    // With flags present the array has two slots for index 2 and three otherwise; without flags
    // its length equals the index itself.
    int size = flags == null ? index : index == 2 ? 2 : 3;
    Object[] args = new Object[size];
    // The first format argument is chosen by index, and only when flags is non-null.
    if (flags != null) {
      switch (index) {
        case 1:
          args[0] = decodeString(2013890550 + (char) -22386, -2013890550 + -(char) -18652, (int) key);
          break;
        case 2:
          args[0] = decodeString(2013890550 + (char) -22383, -2013890550 + -(char) -4083, (int) key);
          break;
        case 4:
        case 5:
          args[0] = decodeString(2013890550 + (char) -22384, -2013890550 + -(char) -27455, (int) key);
          break;
        default:
          args[0] = decodeString(2013890550 + (char) -22385, -2013890550 + -(char) -7395, (int) key);
          break;
      }
    }
    // The second argument depends only on whether index is 2 and whether flags is present.
    if (index != 2) {
      args[1] = decodeString(2013890550 + (char) -22381, -2013890550 + -(char) -27156, (int) key);
    }
    if (index == 2 || flags == null) {
      args[1] = decodeString(2013890550 + (char) -22382, 2013890550 + (char) -27009, (int) key);
    }
    // The third argument is chosen by index; for several indexes a missing flags array replaces it
    // with another entry.
    switch (index) {
      case 2:
        if (flags == null) {
          args[2] = decodeString(2013890550 + (char) -22380, -2013890550 + -(char) -20400, (int) key);
          args[2] = decodeString(2013890550 + (char) -22377, 2013890550 + (char) -2230, (int) key);
        }
        break;
      case 3:
      case 4:
        args[2] = decodeString(2013890550 + (char) -22380, -2013890550 + -(char) -20400, (int) key);
        if (flags == null) {
          args[2] = decodeString(2013890550 + (char) -22377, 2013890550 + (char) -2230, (int) key);
        }
        break;
      case 5:
        args[2] = decodeString(2013890550 + (char) -22377, 2013890550 + (char) -2230, (int) key);
        break;
      default:
        args[2] = decodeString(2013890550 + (char) -22379, -2013890550 + -(char) -25138, (int) key);
        if (flags == null) {
          args[2] = decodeString(2013890550 + (char) -22380, -2013890550 + -(char) -20400, (int) key);
          args[2] = decodeString(2013890550 + (char) -22377, 2013890550 + (char) -2230, (int) key);
        }
        break;
    }
    // The decoded format is filled with the args built above through String.format.
    String message = String.format(format, args);
    RuntimeException exception;
    if (index == 2) {
      exception = new IllegalStateException(message);
    }
    else {
      exception = new IllegalArgumentException(message);
    }
    // Reached for every index, so callers can rely on this method never returning normally.
    throw exception;
  }

  /**
   * Identity helper: callers throw the result, which is the exception they caught.
   */
  private static IllegalArgumentException asIllegalArgument(IllegalArgumentException original) {
    return original;
  }

  private static String decodeString(int id, int seed, int key) {
    // id and key together pick the slot, using only the low 16 bits; the result must lie in 0 to
    // 12 or the array access throws ArrayIndexOutOfBoundsException.
    int index = (id ^ key ^ 0xffff8317) & 0xffff;
    // Decoding happens once per slot; later calls skip straight to the cached value.
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int offset;
      // The low byte of the first encoded char selects an offset from a fixed table covering every
      // byte value.
      switch (chars[0] & 0xff) {
        case 0: offset = 197; break;
        case 1: offset = 38; break;
        case 2: offset = 2; break;
        case 3: offset = 106; break;
        case 4: offset = 59; break;
        case 5: offset = 70; break;
        case 6: offset = 91; break;
        case 7: offset = 57; break;
        case 8: offset = 51; break;
        case 9: offset = 182; break;
        case 10: offset = 68; break;
        case 11: offset = 146; break;
        case 12: offset = 122; break;
        case 13: offset = 195; break;
        case 14: offset = 30; break;
        case 15: offset = 21; break;
        case 16: offset = 148; break;
        case 17: offset = 99; break;
        case 18: offset = 33; break;
        case 19: offset = 64; break;
        case 20: offset = 208; break;
        case 21: offset = 115; break;
        case 22: offset = 18; break;
        case 23: offset = 121; break;
        case 24: offset = 58; break;
        case 25: offset = 198; break;
        case 26: offset = 200; break;
        case 27: offset = 32; break;
        case 28: offset = 105; break;
        case 29: offset = 85; break;
        case 30: offset = 42; break;
        case 31: offset = 154; break;
        case 32: offset = 147; break;
        case 33: offset = 89; break;
        case 34: offset = 54; break;
        case 35: offset = 206; break;
        case 36: offset = 129; break;
        case 37: offset = 56; break;
        case 38: offset = 98; break;
        case 39: offset = 151; break;
        case 40: offset = 248; break;
        case 41: offset = 69; break;
        case 42: offset = 127; break;
        case 43: offset = 77; break;
        case 44: offset = 39; break;
        case 45: offset = 7; break;
        case 46: offset = 212; break;
        case 47: offset = 186; break;
        case 48: offset = 47; break;
        case 49: offset = 1; break;
        case 50: offset = 52; break;
        case 51: offset = 141; break;
        case 52: offset = 181; break;
        case 53: offset = 156; break;
        case 54: offset = 238; break;
        case 55: offset = 4; break;
        case 56: offset = 132; break;
        case 57: offset = 166; break;
        case 58: offset = 104; break;
        case 59: offset = 72; break;
        case 60: offset = 210; break;
        case 61: offset = 93; break;
        case 62: offset = 101; break;
        case 63: offset = 114; break;
        case 64: offset = 76; break;
        case 65: offset = 71; break;
        case 66: offset = 95; break;
        case 67: offset = 157; break;
        case 68: offset = 9; break;
        case 69: offset = 223; break;
        case 70: offset = 67; break;
        case 71: offset = 170; break;
        case 72: offset = 80; break;
        case 73: offset = 43; break;
        case 74: offset = 235; break;
        case 75: offset = 164; break;
        case 76: offset = 213; break;
        case 77: offset = 252; break;
        case 78: offset = 217; break;
        case 79: offset = 222; break;
        case 80: offset = 233; break;
        case 81: offset = 46; break;
        case 82: offset = 242; break;
        case 83: offset = 45; break;
        case 84: offset = 22; break;
        case 85: offset = 82; break;
        case 86: offset = 188; break;
        case 87: offset = 216; break;
        case 88: offset = 109; break;
        case 89: offset = 66; break;
        case 90: offset = 187; break;
        case 91: offset = 103; break;
        case 92: offset = 5; break;
        case 93: offset = 251; break;
        case 94: offset = 40; break;
        case 95: offset = 26; break;
        case 96: offset = 128; break;
        case 97: offset = 221; break;
        case 98: offset = 119; break;
        case 99: offset = 218; break;
        case 100: offset = 87; break;
        case 101: offset = 172; break;
        case 102: offset = 131; break;
        case 103: offset = 162; break;
        case 104: offset = 81; break;
        case 105: offset = 202; break;
        case 106: offset = 161; break;
        case 107: offset = 97; break;
        case 108: offset = 179; break;
        case 109: offset = 250; break;
        case 110: offset = 205; break;
        case 111: offset = 230; break;
        case 112: offset = 107; break;
        case 113: offset = 247; break;
        case 114: offset = 34; break;
        case 115: offset = 124; break;
        case 116: offset = 108; break;
        case 117: offset = 84; break;
        case 118: offset = 185; break;
        case 119: offset = 35; break;
        case 120: offset = 160; break;
        case 121: offset = 231; break;
        case 122: offset = 171; break;
        case 123: offset = 78; break;
        case 124: offset = 123; break;
        case 125: offset = 215; break;
        case 126: offset = 8; break;
        case 127: offset = 249; break;
        case 128: offset = 152; break;
        case 129: offset = 16; break;
        case 130: offset = 3; break;
        case 131: offset = 111; break;
        case 132: offset = 19; break;
        case 133: offset = 100; break;
        case 134: offset = 41; break;
        case 135: offset = 239; break;
        case 136: offset = 75; break;
        case 137: offset = 175; break;
        case 138: offset = 48; break;
        case 139: offset = 29; break;
        case 140: offset = 169; break;
        case 141: offset = 37; break;
        case 142: offset = 0; break;
        case 143: offset = 234; break;
        case 144: offset = 113; break;
        case 145: offset = 232; break;
        case 146: offset = 194; break;
        case 147: offset = 196; break;
        case 148: offset = 219; break;
        case 149: offset = 140; break;
        case 150: offset = 135; break;
        case 151: offset = 211; break;
        case 152: offset = 214; break;
        case 153: offset = 150; break;
        case 154: offset = 130; break;
        case 155: offset = 177; break;
        case 156: offset = 158; break;
        case 157: offset = 79; break;
        case 158: offset = 189; break;
        case 159: offset = 44; break;
        case 160: offset = 102; break;
        case 161: offset = 138; break;
        case 162: offset = 167; break;
        case 163: offset = 184; break;
        case 164: offset = 74; break;
        case 165: offset = 83; break;
        case 166: offset = 244; break;
        case 167: offset = 94; break;
        case 168: offset = 92; break;
        case 169: offset = 137; break;
        case 170: offset = 190; break;
        case 171: offset = 192; break;
        case 172: offset = 10; break;
        case 173: offset = 183; break;
        case 174: offset = 49; break;
        case 175: offset = 27; break;
        case 176: offset = 88; break;
        case 177: offset = 36; break;
        case 178: offset = 149; break;
        case 179: offset = 253; break;
        case 180: offset = 15; break;
        case 181: offset = 204; break;
        case 182: offset = 139; break;
        case 183: offset = 11; break;
        case 184: offset = 96; break;
        case 185: offset = 163; break;
        case 186: offset = 14; break;
        case 187: offset = 246; break;
        case 188: offset = 201; break;
        case 189: offset = 224; break;
        case 190: offset = 142; break;
        case 191: offset = 240; break;
        case 192: offset = 255; break;
        case 193: offset = 13; break;
        case 194: offset = 133; break;
        case 195: offset = 112; break;
        case 196: offset = 120; break;
        case 197: offset = 134; break;
        case 198: offset = 174; break;
        case 199: offset = 207; break;
        case 200: offset = 226; break;
        case 201: offset = 229; break;
        case 202: offset = 228; break;
        case 203: offset = 17; break;
        case 204: offset = 199; break;
        case 205: offset = 153; break;
        case 206: offset = 203; break;
        case 207: offset = 73; break;
        case 208: offset = 178; break;
        case 209: offset = 144; break;
        case 210: offset = 28; break;
        case 211: offset = 227; break;
        case 212: offset = 118; break;
        case 213: offset = 60; break;
        case 214: offset = 143; break;
        case 215: offset = 63; break;
        case 216: offset = 62; break;
        case 217: offset = 126; break;
        case 218: offset = 237; break;
        case 219: offset = 180; break;
        case 220: offset = 168; break;
        case 221: offset = 243; break;
        case 222: offset = 117; break;
        case 223: offset = 50; break;
        case 224: offset = 65; break;
        case 225: offset = 136; break;
        case 226: offset = 12; break;
        case 227: offset = 191; break;
        case 228: offset = 241; break;
        case 229: offset = 165; break;
        case 230: offset = 86; break;
        case 231: offset = 24; break;
        case 232: offset = 55; break;
        case 233: offset = 53; break;
        case 234: offset = 254; break;
        case 235: offset = 31; break;
        case 236: offset = 20; break;
        case 237: offset = 209; break;
        case 238: offset = 116; break;
        case 239: offset = 159; break;
        case 240: offset = 110; break;
        case 241: offset = 125; break;
        case 242: offset = 155; break;
        case 243: offset = 245; break;
        case 244: offset = 145; break;
        case 245: offset = 236; break;
        case 246: offset = 6; break;
        case 247: offset = 61; break;
        case 248: offset = 176; break;
        case 249: offset = 173; break;
        case 250: offset = 220; break;
        case 251: offset = 90; break;
        case 252: offset = 193; break;
        case 253: offset = 23; break;
        case 254: offset = 25; break;
        default: offset = 225; break;
      }
      // Two running keys come from the low and second bytes of seed ^ key, each reduced by the
      // offset and wrapped into 0 to 255; a byte of 10 with offset 30 gives 10 - 30 = -20, then
      // 236.
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0)
        evenKey += 256;
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0)
        oddKey += 256;
      // Even and odd positions use separate keys; after each char is XORed, its key is rotated
      // right by 3 within 8 bits and XORed with the decoded char, so each output depends on
      // earlier chars in its lane.
      for (int x = 0; x < chars.length; x++) {
        if (x % 2 == 0) {
          chars[x] = (char) (chars[x] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[x]) & 0xff;
        } else {
          chars[x] = (char) (chars[x] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[x]) & 0xff;
        }
      }
      // The decoded text is interned and cached so that repeated requests for the slot return the
      // same instance.
      decodedStrings[index] = new String(chars).intern();
    }

    return decodedStrings[index];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased, so this throws the original Throwable, checked ones included,
    // without declaring it, and the return type lets callers write throw rethrow(t).
    throw (T) thrown;
  }
}
