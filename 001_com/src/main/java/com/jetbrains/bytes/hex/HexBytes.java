/*
 * Keeps a byte array whose first byte holds a pad-bit count, and offers hex encoding, hashing and
 * bytewise equality over it. Most reads of the array, and the real work of each method, go through
 * fields and methods that ModelAccessor looks up from a long identifier and the caller's key. The
 * constructors check the input and the pad-bit count before storing the array. hashCode and
 * sameBytes both clear the pad bits of the last octet before using it. Error messages come from a
 * static string table that decodeString fills lazily, and every method sends failures through
 * rethrow.
 */
package com.jetbrains.bytes.hex;

import com.jetbrains.codeWithMe.model.ModelAccessor;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * The two flags from ControlFlags, isInverted and isEnabled, pick between the normal path and
 * other branches in several methods here, so a change to one branch must keep the flag tests in
 * the same order.
 */
public abstract class HexBytes extends BaseKey implements HexEncodable, KeyMatcher {
    /**
     * Built once in the static block from the three parts of the split seed and the class literal.
     */
    static final TypeDescriptor TYPE;
    private static final char[] EMPTY_CHARS;
    /**
     * The stored bytes that all the hashing, comparing and encoding below read, through a field
     * looked up by ModelAccessor rather than by direct access.
     */
    final byte[] data;
    /**
     * Holds eight entries that the static block fills; decodeString reads them by an index derived
     * from its arguments.
     */
    private static final String[] encodedStrings;
    /**
     * Has the same length as encodedStrings; an entry stays null until decodeString first decodes
     * and caches that message.
     */
    private static final String[] decodedStrings;

    static {
        // The long is split with the same shifts used on keys elsewhere: k >>> 48 keeps the top 16
        // bits, k << 16 >>> 32 keeps bits 16 to 47, and k << 48 >>> 48 keeps the bottom 16 bits.
        long seed = 0x71360f0a0316L ^ 0x514ca5c048ccL;
        int typeHigh = (int) (seed >>> 48);
        int typeMiddle = (int) (seed << 16 >>> 32);
        int typeLow = (int) (seed << 48 >>> 48);
        String[] strings = new String[8];
        int count = 0;
        String source = "";
        int sourceLength = ""
                .length();
        char chunkLength = '\u0015';
        int position = -1;
        // The first source is processed with chunk key 53, and the second with chunk key 92.
        // lastSource ends the loop once the second source is used up.
        int chunkKey = 53;
        boolean lastSource = false;
        // each chunk is prefixed by its length and xor-masked with the chunk key
        while (true) {
            position++;
            char[] chars = source.substring(position, position + chunkLength).toCharArray();
            int j = 0;
            do {
                int mask;
                // The mask cycles through seven values by position, and each value is xored with
                // the chunk key. For j = 0 the effective mask is 53 ^ 112 = 69.
                switch (j % 7) {
                    case 0:
                        mask = 112;
                        break;
                    case 1:
                        mask = 123;
                        break;
                    case 2:
                        mask = 15;
                        break;
                    case 3:
                        mask = 76;
                        break;
                    case 4:
                        mask = 126;
                        break;
                    case 5:
                        mask = 86;
                        break;
                    default:
                        mask = 37;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (chunkKey ^ mask));
                j++;
            } while (j < chars.length);
            // Entries are written in order, so the total number of chunks across both sources must
            // not exceed the eight slots.
            strings[count++] = new String(chars).intern();
            // The position moves past the chunk just read. If any of the source remains, the
            // character there gives the next chunk length, and the position++ at the top of the
            // loop skips over that length character.
            if ((position += chunkLength) < sourceLength) {
                chunkLength = source.charAt(position);
                continue;
            }
            if (lastSource) {
                break;
            }
            // The first source is exhausted, so this switches to the second source with its own
            // first chunk length and chunk key.
            source = "";
            sourceLength = ""
                    .length();
            chunkLength = '0';
            position = -1;
            chunkKey = 92;
            lastSource = true;
        }
        encodedStrings = strings;
        decodedStrings = new String[8];
        // The high, middle and low parts of the seed are narrowed to short, int and char, in the
        // same order the constructor and encodeHex use for split keys.
        TYPE = new HexBytesType((short) typeHigh, typeMiddle, HexBytes.class, 3, (char) typeLow);
        EMPTY_CHARS = new char[]{};
    }

    /**
     * Checks data and padBits, then stores the byte array returned by a looked-up static method
     * that is given the decoded arguments, not the input array itself.
     */
    HexBytes(byte[] data, int padBits, long key) {
        try {
            long argsKey = key ^ 0x2e98bd6e6510L;
            int high = (int) (argsKey >>> 48);
            int middle = (int) (argsKey << 16 >>> 32);
            int low = (int) (argsKey << 48 >>> 48);
            // Read once at the start so that every later branch in this call sees the same flag
            // value.
            boolean inverted = ControlFlags.isInverted();
            // On the normal path a null array is rejected here, before data.length would fail.
            if (!inverted && data == null) {
                throw new NullPointerException(decodeString(-1253291340 - -7809, 1253291340 + 13004, (int) key));
            }
            int checked = data.length;
            boolean reachedRangeCheck = false;
            if (!inverted) {
                // For an empty array, padBits must be 0 when the key is not negative. A negative
                // key instead sends the empty case on to the upper-bound check.
                boolean empty = checked == 0;
                checked = padBits;
                if (empty) {
                    if (key < 0L) {
                        reachedRangeCheck = true;
                    } else if (padBits != 0) {
                        throw new IllegalArgumentException(decodeString(-1253291340 - -7808,
                                -1253291340 - 16731, (int) key));
                    }
                }
            }
            // The upper bound of 7 applies when the key is positive, or when the key is negative
            // and the array is empty. For example, padBits 8 with a positive key and three bytes
            // is rejected here.
            if (!inverted && (reachedRangeCheck || key > 0L)) {
                if (checked > 7) {
                    throw new IllegalArgumentException(decodeString(-1253291340 - -7811, -1253291340 - -2386,
                            (int) key));
                }
                checked = padBits;
            }
            // A negative pad count is rejected on every path that reaches this line, so an
            // accepted value lies between 0 and 7 wherever the upper bound was checked.
            if (checked < 0) {
                throw new IllegalArgumentException(decodeString(-1253291340 - -7811, -1253291340 - -2386,
                        (int) key));
            }
            // The key is split into 16, 32 and 16 bit parts and passed with the array and padBits,
            // narrowed to a byte; the narrowing is lossless because padBits has been
            // range-checked.
            Object[] args = ModelAccessor.decodeArgs((short) high, data, middle, (char) low, (byte) padBits);
            Method method = ModelAccessor.findMethod(5670579174042996228L, key);
            byte[] bytes;
            try {
                bytes = (byte[]) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                // Unwraps the reflective wrapper so that callers see the exception the target
                // method threw.
                throw e.getTargetException();
            }
            this.data = bytes;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Stores the given array as it is, after optional checks in which the first byte is the
     * pad-bit count. When the key is not negative and the enabled flag is off, data is left null
     * and nothing is checked.
     */
    HexBytes(byte[] data, boolean check, long key) {
        boolean enabled = ControlFlags.isEnabled();
        boolean validate = enabled;
        if (key >= 0L) {
            if (!validate) {
                this.data = null;
                return;
            }
            // With a non-negative key and the flag on, the caller's check argument alone decides
            // whether the array is validated.
            validate = check;
        }
        if (validate) {
            if (data == null) {
                throw new NullPointerException(decodeString(1557635880 + 8017, 1557635880 + 17667, (int) key));
            }
            int padBits = data.length;
            if (key >= 0L) {
                if (enabled) {
                    if (padBits < 1) {
                        throw new IllegalArgumentException(decodeString(1557635880 + 8022, -1557635880 - -417,
                                (int) key));
                    }
                    // The first byte, read unsigned, becomes the pad-bit count. An empty array is
                    // refused just before, since there would be no byte to read.
                    padBits = data[0] & 255;
                } else {
                    padBits &= 1;
                }
            }
            int pending = enabled ? 1 : 0;
            if (key >= 0L) {
                if (pending == 0) {
                    this.data = null;
                    return;
                }
                // Only a nonzero pad count leads to the length and range checks below; a count of
                // 0 accepts any array of at least one byte.
                pending = padBits;
            }
            if (pending > 0) {
                int available = data.length;
                int limit = 2;
                // In the normal branch, a nonzero pad count needs at least two bytes, the count
                // byte and one content byte, and the count itself must not exceed 7. For example
                // {3, 0xA0} passes, {3} fails on length, and {8, 0} fails on range.
                if (key >= 0L && enabled) {
                    if (available < limit) {
                        throw new IllegalArgumentException(decodeString(1557635880 + 8023, 1557635880 + 14519,
                                (int) key));
                    }
                    available = padBits;
                    limit = 7;
                }
                if (available > limit) {
                    throw new IllegalArgumentException(decodeString(1557635880 + 8020, -1557635880 - 1467,
                            (int) key));
                }
            }
        }
        // The caller's array is kept without a copy, so changes the caller later makes to it show
        // through this object.
        this.data = data;
    }

    @Override
    public String encodeHex(long key) throws IllegalAccessException {
        try {
            // Two keys come from one argument: argsKey builds the reflective call's arguments, and
            // the split errorKey goes only into the EncodingException.
            long argsKey = key ^ 0x5431361f162dL;
            long errorKey = key ^ 0x66f5a0602592L;
            int high = (int) (errorKey >>> 48);
            int middle = (int) (errorKey << 16 >>> 32);
            int low = (int) (errorKey << 48 >>> 48);
            boolean inverted = ControlFlags.isInverted();
            byte[] encoded;
            try {
                Object[] args = ModelAccessor.arguments(argsKey);
                Method method = ModelAccessor.findMethod(-4718424265513148716L, key);
                try {
                    encoded = (byte[]) method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (IOException e) {
                throw new EncodingException((short) high, middle,
                        decodeString(-1965787860 - -9179, -1965787860 - -24508, (int) key) + e.getMessage(), e,
                        (char) low);
            }
            // The capacity is exactly one for '#' plus two characters per byte. For 3 encoded
            // bytes it is 7.
            StringBuffer buffer = new StringBuffer(1 + encoded.length * 2);
            buffer.append('#');
            int index = 0;
            while (index != encoded.length) {
                byte value = encoded[index];
                // The mask matters for negative bytes: 0xAF is -81, which sign-extends to
                // 0xFFFFFFAF, and >>> 4 & 0xf gives index 10. The low-nibble lookup below gives
                // index 15.
                buffer.append(((char[]) ModelAccessor.findField(-4718343654065568878L, key)
                        .get(null))[value >>> 4 & 0xf]);
                // With a non-negative key and the flag off, each byte gives two digits and the
                // index moves on, so the loop ends after the last byte.
                if (key >= 0L) {
                    buffer.append(((char[]) ModelAccessor.findField(-4718343654065568878L,
                            key).get(null))[value & 0xf]);
                    if (inverted) {
                        break;
                    }
                    index++;
                }
                if (inverted) {
                    // only reached with a negative key, which never changes here
                    while (key <= 0L) {
                    }
                    break;
                }
            }
            return buffer.toString();
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public String toString() {
        try {
            // A fixed key is used, so the string depends only on the looked-up method and this
            // instance's state.
            long key = 40865629618541L;
            Object[] args = ModelAccessor.arguments(key ^ 0x17ed4f82fa9fL);
            Method method = ModelAccessor.findMethod(4907339424553799203L, key);
            try {
                // The looked-up method is called on this instance, and its result is cast straight
                // to String.
                return (String) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public int hashCode() {
        try {
            long key = 100133958047817L;
            long argsKey = key ^ 0x6d826bb28016L;
            boolean inverted = ControlFlags.isInverted();
            // Arrays shorter than two bytes, which hold at most the pad-count byte, all hash to 1
            // on the normal path.
            int value = ((byte[]) ModelAccessor.findField(-2504325341725822075L, key).get(this)).length;
            int mask = 2;
            if (!inverted) {
                if (value < mask) {
                    return 1;
                }
                // The first byte is reread and masked with 255, so the pad count is taken unsigned
                // from 0 to 255.
                value = ((byte[]) ModelAccessor.findField(-2504325341725822075L, key).get(this))[0];
                mask = 255;
            }
            int padBits = value & mask;
            int last = ((byte[]) ModelAccessor.findField(-2504325341725822075L, key).get(this)).length - 1;
            // The expression 255 << padBits clears the low padBits bits. With padBits 3 and a last
            // byte of 0xFF, the result is 0xF8, or -8 as a byte, so changes only in pad bits do
            // not change the hash.
            byte lastOctet = (byte) (((byte[]) ModelAccessor.findField(-2504325341725822075L, key).get(this))[last]
                    & 255 << padBits);
            // The array is passed with 0 and the index of the last byte to a looked-up static
            // hashing method, and the masked last octet is mixed in separately.
            Object[] args = ModelAccessor.argumentsWith(argsKey,
                    (byte[]) ModelAccessor.findField(-2504325341725822075L, key).get(this), 0, last);
            Method method = ModelAccessor.findMethod(-2504361421628617213L, key);
            int hash;
            try {
                hash = (Integer) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Multiplying by 257 before xoring with the signed last octet spreads its influence.
            // For a base hash of 2 and a last octet of -8, this gives 514 ^ -8.
            return hash * 257 ^ lastOctet;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    boolean sameBytes(short s, BaseKey other, int i, char c) {
        try {
            // Rebuilds the long key from its parts, the reverse of the splits used elsewhere. s
            // becomes the top 16 bits, i becomes bits 16 to 47, and c becomes the bottom 16 bits,
            // so s = 1, i = 0, c = 2 gives 0x0001000000000002.
            long key = (long) s << 48 | (long) i << 32 >>> 16 | (long) c << 48 >>> 48;
            int inverted = ControlFlags.isInverted() ? 1 : 0;
            if (inverted == 0 && !(other instanceof HexBytes)) {
                return false;
            }
            HexBytes that = (HexBytes) other;
            byte[] mine = (byte[]) ModelAccessor.findField(-1169846993811324552L, key).get(this);
            byte[] theirs = (byte[]) ModelAccessor.findField(-1169846993811324552L, key).get(that);
            int length = mine.length;
            int left = theirs.length;
            int right = length;
            if (s >= 0 && inverted == 0) {
                // On the normal path with a non-negative s, arrays of different lengths are
                // unequal before any byte is read.
                if (left != right) {
                    return false;
                }
                left = length;
                right = 1;
            }
            if (inverted == 0) {
                // After the length check, left holds the length and right holds 1. Equal lengths
                // of one byte, just the pad count, therefore match at once.
                if (left == right) {
                    return true;
                }
                left = length;
                right = 1;
            }
            // For arrays longer than one byte, last is the index of the final byte, and bytes
            // before it are compared one by one.
            int last = left - right;
            int index = 0;
            compare:
            while (true) {
                byte value = 0;
                int expected = 0;
                int skip = 0;
                boolean atTail;
                if (index < last) {
                    value = mine[index];
                    expected = inverted;
                    // A positive c makes each earlier byte compare against the other array's byte
                    // at the same index.
                    if (c > '\0') {
                        if (expected != 0) {
                            return (value & 1) != 0;
                        }
                        expected = theirs[index];
                    }
                    skip = inverted;
                    atTail = false;
                } else {
                    atTail = true;
                }
                while (true) {
                    masked:
                    {
                        if (!atTail) {
                            if (skip != 0) {
                                break masked;
                            }
                            if (value != expected) {
                                return false;
                            }
                            index++;
                            if (inverted != 0) {
                                atTail = true;
                                continue;
                            }
                            continue compare;
                        }
                        // the last octet is compared with its pad bits masked off
                        index = mine[0] & 0xff;
                        value = mine[last];
                        expected = 255;
                        skip = index;
                        if (s < 0) {
                            atTail = false;
                            continue;
                        }
                        expected <<= skip;
                    }
                    // For a pad count of 4 with last bytes 0xA7 and 0xA3, both become 0xA0, so
                    // they count as equal.
                    byte ownLast = (byte) (value & expected);
                    byte otherLast = (byte) (theirs[last] & 255 << index);
                    if (inverted != 0) {
                        return (ownLast & 1) != 0;
                    }
                    return ownLast == otherLast;
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    BaseKey createAlternate(long key) {
        try {
            return new SimpleKey((byte[]) ModelAccessor.findField(-702932207954863995L, key).get(this), false,
                    key ^ 0x310b8d15c405L);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    BaseKey createFallback(long key) {
        try {
            return new ReversedKey((byte[]) ModelAccessor.findField(5719174075967529445L, key).get(this), false,
                    key ^ 0xd5ae8e0a3a3L);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // decodes one message of the string table on first use and caches it
    private static String decodeString(int id, int mix, int key) {
        // The index mixes id, key and a constant, and it must land in 0 to 7 to fit the
        // eight-entry tables.
        int index = (id ^ key ^ 0x22f2) & 0xffff;
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int offset;
            // The low byte of the still-encoded first character picks an offset from this table.
            // The first character is then decoded in the loop below like every other character.
            switch (chars[0] & 0xff) {
                case 0: offset = 157; break;
                case 1: offset = 147; break;
                case 2: offset = 73; break;
                case 3: offset = 244; break;
                case 4: offset = 135; break;
                case 5: offset = 30; break;
                case 6: offset = 190; break;
                case 7: offset = 241; break;
                case 8: offset = 87; break;
                case 9: offset = 111; break;
                case 10: offset = 230; break;
                case 11: offset = 188; break;
                case 12: offset = 212; break;
                case 13: offset = 229; break;
                case 14: offset = 83; break;
                case 15: offset = 81; break;
                case 16: offset = 176; break;
                case 17: offset = 184; break;
                case 18: offset = 105; break;
                case 19: offset = 171; break;
                case 20: offset = 136; break;
                case 21: offset = 240; break;
                case 22: offset = 159; break;
                case 23: offset = 202; break;
                case 24: offset = 238; break;
                case 25: offset = 249; break;
                case 26: offset = 239; break;
                case 27: offset = 41; break;
                case 28: offset = 245; break;
                case 29: offset = 161; break;
                case 30: offset = 17; break;
                case 31: offset = 10; break;
                case 32: offset = 228; break;
                case 33: offset = 169; break;
                case 34: offset = 62; break;
                case 35: offset = 220; break;
                case 36: offset = 204; break;
                case 37: offset = 88; break;
                case 38: offset = 77; break;
                case 39: offset = 106; break;
                case 40: offset = 194; break;
                case 41: offset = 189; break;
                case 42: offset = 63; break;
                case 43: offset = 118; break;
                case 44: offset = 60; break;
                case 45: offset = 196; break;
                case 46: offset = 125; break;
                case 47: offset = 148; break;
                case 48: offset = 127; break;
                case 49: offset = 116; break;
                case 50: offset = 167; break;
                case 51: offset = 42; break;
                case 52: offset = 79; break;
                case 53: offset = 200; break;
                case 54: offset = 115; break;
                case 55: offset = 54; break;
                case 56: offset = 78; break;
                case 57: offset = 211; break;
                case 58: offset = 131; break;
                case 59: offset = 40; break;
                case 60: offset = 108; break;
                case 61: offset = 149; break;
                case 62: offset = 254; break;
                case 63: offset = 192; break;
                case 64: offset = 71; break;
                case 65: offset = 56; break;
                case 66: offset = 155; break;
                case 67: offset = 75; break;
                case 68: offset = 76; break;
                case 69: offset = 48; break;
                case 70: offset = 209; break;
                case 71: offset = 95; break;
                case 72: offset = 218; break;
                case 73: offset = 121; break;
                case 74: offset = 207; break;
                case 75: offset = 217; break;
                case 76: offset = 70; break;
                case 77: offset = 178; break;
                case 78: offset = 67; break;
                case 79: offset = 86; break;
                case 80: offset = 7; break;
                case 81: offset = 97; break;
                case 82: offset = 33; break;
                case 83: offset = 31; break;
                case 84: offset = 112; break;
                case 85: offset = 6; break;
                case 86: offset = 213; break;
                case 87: offset = 3; break;
                case 88: offset = 20; break;
                case 89: offset = 154; break;
                case 90: offset = 27; break;
                case 91: offset = 117; break;
                case 92: offset = 181; break;
                case 93: offset = 232; break;
                case 94: offset = 102; break;
                case 95: offset = 163; break;
                case 96: offset = 221; break;
                case 97: offset = 139; break;
                case 98: offset = 53; break;
                case 99: offset = 120; break;
                case 100: offset = 90; break;
                case 101: offset = 122; break;
                case 102: offset = 144; break;
                case 103: offset = 160; break;
                case 104: offset = 46; break;
                case 105: offset = 252; break;
                case 106: offset = 134; break;
                case 107: offset = 94; break;
                case 108: offset = 219; break;
                case 109: offset = 66; break;
                case 110: offset = 13; break;
                case 111: offset = 44; break;
                case 112: offset = 74; break;
                case 113: offset = 14; break;
                case 114: offset = 146; break;
                case 115: offset = 164; break;
                case 116: offset = 51; break;
                case 117: offset = 1; break;
                case 118: offset = 0; break;
                case 119: offset = 133; break;
                case 120: offset = 2; break;
                case 121: offset = 198; break;
                case 122: offset = 179; break;
                case 123: offset = 191; break;
                case 124: offset = 64; break;
                case 125: offset = 109; break;
                case 126: offset = 165; break;
                case 127: offset = 61; break;
                case 128: offset = 186; break;
                case 129: offset = 12; break;
                case 130: offset = 89; break;
                case 131: offset = 21; break;
                case 132: offset = 182; break;
                case 133: offset = 187; break;
                case 134: offset = 158; break;
                case 135: offset = 150; break;
                case 136: offset = 16; break;
                case 137: offset = 203; break;
                case 138: offset = 162; break;
                case 139: offset = 47; break;
                case 140: offset = 15; break;
                case 141: offset = 18; break;
                case 142: offset = 72; break;
                case 143: offset = 210; break;
                case 144: offset = 85; break;
                case 145: offset = 143; break;
                case 146: offset = 199; break;
                case 147: offset = 253; break;
                case 148: offset = 227; break;
                case 149: offset = 43; break;
                case 150: offset = 55; break;
                case 151: offset = 195; break;
                case 152: offset = 235; break;
                case 153: offset = 137; break;
                case 154: offset = 138; break;
                case 155: offset = 92; break;
                case 156: offset = 59; break;
                case 157: offset = 233; break;
                case 158: offset = 98; break;
                case 159: offset = 99; break;
                case 160: offset = 216; break;
                case 161: offset = 84; break;
                case 162: offset = 129; break;
                case 163: offset = 38; break;
                case 164: offset = 119; break;
                case 165: offset = 236; break;
                case 166: offset = 91; break;
                case 167: offset = 101; break;
                case 168: offset = 248; break;
                case 169: offset = 214; break;
                case 170: offset = 255; break;
                case 171: offset = 166; break;
                case 172: offset = 172; break;
                case 173: offset = 242; break;
                case 174: offset = 251; break;
                case 175: offset = 231; break;
                case 176: offset = 39; break;
                case 177: offset = 180; break;
                case 178: offset = 82; break;
                case 179: offset = 237; break;
                case 180: offset = 22; break;
                case 181: offset = 140; break;
                case 182: offset = 246; break;
                case 183: offset = 152; break;
                case 184: offset = 24; break;
                case 185: offset = 37; break;
                case 186: offset = 174; break;
                case 187: offset = 173; break;
                case 188: offset = 52; break;
                case 189: offset = 110; break;
                case 190: offset = 123; break;
                case 191: offset = 130; break;
                case 192: offset = 4; break;
                case 193: offset = 215; break;
                case 194: offset = 9; break;
                case 195: offset = 250; break;
                case 196: offset = 141; break;
                case 197: offset = 68; break;
                case 198: offset = 32; break;
                case 199: offset = 124; break;
                case 200: offset = 206; break;
                case 201: offset = 107; break;
                case 202: offset = 26; break;
                case 203: offset = 93; break;
                case 204: offset = 49; break;
                case 205: offset = 177; break;
                case 206: offset = 19; break;
                case 207: offset = 65; break;
                case 208: offset = 34; break;
                case 209: offset = 29; break;
                case 210: offset = 226; break;
                case 211: offset = 243; break;
                case 212: offset = 128; break;
                case 213: offset = 5; break;
                case 214: offset = 222; break;
                case 215: offset = 170; break;
                case 216: offset = 205; break;
                case 217: offset = 145; break;
                case 218: offset = 23; break;
                case 219: offset = 50; break;
                case 220: offset = 132; break;
                case 221: offset = 183; break;
                case 222: offset = 223; break;
                case 223: offset = 168; break;
                case 224: offset = 35; break;
                case 225: offset = 224; break;
                case 226: offset = 114; break;
                case 227: offset = 153; break;
                case 228: offset = 247; break;
                case 229: offset = 126; break;
                case 230: offset = 25; break;
                case 231: offset = 185; break;
                case 232: offset = 225; break;
                case 233: offset = 11; break;
                case 234: offset = 36; break;
                case 235: offset = 234; break;
                case 236: offset = 69; break;
                case 237: offset = 80; break;
                case 238: offset = 151; break;
                case 239: offset = 208; break;
                case 240: offset = 45; break;
                case 241: offset = 58; break;
                case 242: offset = 28; break;
                case 243: offset = 104; break;
                case 244: offset = 103; break;
                case 245: offset = 193; break;
                case 246: offset = 156; break;
                case 247: offset = 96; break;
                case 248: offset = 113; break;
                case 249: offset = 201; break;
                case 250: offset = 100; break;
                case 251: offset = 57; break;
                case 252: offset = 175; break;
                case 253: offset = 197; break;
                case 254: offset = 142; break;
                default: offset = 8; break;
            }
            int mixed = mix ^ key;
            // Subtracting the offset from the low byte of mix ^ key gives a value from 0 to 255. A
            // low byte of 10 with offset 157 gives -147, which becomes 109.
            int evenKey = (mixed & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // The second byte of the mixed value goes through the same offset and wraparound, and
            // becomes the key for odd positions.
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int j = 0; j < chars.length; j++) {
                char current = chars[j];
                if (j % 2 == 0) {
                    chars[j] = (char) (current ^ evenKey);
                    // The even and odd keys each advance separately after every character. The
                    // 8-bit key is rotated right by 3, so 1 becomes 32, then xored with the
                    // decoded character, so each later character depends on the ones before it.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[j]) & 0xff;
                } else {
                    chars[j] = (char) (current ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[j]) & 0xff;
                }
            }
            // Caches the interned result, so later calls with an index that maps here return it
            // without decoding again.
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

    // throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call sites, and the cast is erased at run
        // time, so the original throwable leaves unchanged and with no ClassCastException.
        throw (T) thrown;
    }
}
