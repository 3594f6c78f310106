/*
 * Builds an immutable descriptor from the child nodes of a DOM element: parse walks the element
 * children, matches each tag name case-insensitively against names produced by decodeString, and
 * fills four text values and an entry list by invoking static methods that ModelAccessor looks up
 * from a constant and the caller's key. parseEntries turns the matching children of one list
 * element into Dependency objects and skips those switched off by an attribute. The tag names,
 * attribute names and error messages are all produced by decodeString from the table the static
 * initializer fills at class load, using the low 32 bits of the caller's long as the key. The
 * getters read instance fields through ModelAccessor and rethrow any failure unchanged through
 * sneakyThrow.
 */
package com.jetbrains.ls.xml;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.jetbrains.codeWithMe.model.ModelAccessor;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Instances are made only through parse, because the constructor is private; each holds four
 * strings and a read-only list of Dependency objects.
 */
public class ProductDescriptor {
  private final String name;
  private final String version;
  private final String vendor;
  private final String url;
  /**
   * Holds an unmodifiable view set in the constructor, so code that gets this list cannot add or
   * remove entries through it.
   */
  private final List<Dependency> entries;
  /**
   * Filled once by the static initializer with up to 15 encoded strings, which decodeString picks
   * by index.
   */
  private static final String[] encodedStrings;
  /**
   * Per-index cache for decodeString, the same size as encodedStrings; a slot stays null until its
   * string is first decoded.
   */
  private static final String[] decodedStrings;

  private ProductDescriptor(String name, String version, String vendor, String url, List<Dependency> entries) {
      this.name = name;
      this.version = version;
      this.vendor = vendor;
      this.url = url;
      // Collections.unmodifiableList returns a view, so later changes to the list passed in would
      // still show through it.
      this.entries = Collections.unmodifiableList(entries);
  }

  /**
   * Collects a Dependency for every direct child element whose tag matches the decoded entry tag
   * and that is not disabled; only the low 32 bits of flags are used, as the key for decodeString.
   */
  private static List parseEntries(NodeList list, long flags) {
      ArrayList entries = new ArrayList();

      // Text, comment and other non-element nodes are skipped, and nested children of a matching
      // element are not visited.
      for (int i = 0; i < list.getLength(); ++i) {
         Node node = list.item(i);
         if (node instanceof Element) {
            Element element = (Element) node;
            // The tag comparison ignores case, so different capitalisations of the decoded name
            // all match.
            if (decodeString(1987505226, 1987505176, (int) flags).equalsIgnoreCase(element.getTagName())) {
               // Boolean.parseBoolean ignores case, so a value of TRUE keeps the entry, while a
               // value such as yes or 1 drops it.
               String enabled = element.getAttribute(decodeString(1987505227, -1987485458, (int) flags));
               // a non-empty value that is not "true" excludes the entry
               if (enabled == null || enabled.isEmpty() || Boolean.parseBoolean(enabled)) {
                  // These two attributes are read before the null check because both are tested;
                  // the other two Dependency arguments are read inline when the object is built.
                  String name = element.getAttribute(decodeString(1987505224, 1987493175, (int) flags));
                  String lastAttribute = element.getAttribute(decodeString(1987505225, -1987500801, (int) flags));
                  if (name != null && lastAttribute != null) {
                     // The attribute read into lastAttribute goes in as the fourth constructor
                     // argument, after the two read here; duplicate elements are all kept, in
                     // document order.
                     entries.add(new Dependency(name, element.getAttribute(decodeString(1987505230, -1987479942, (int) flags)), element.getAttribute(decodeString(1987505231, 1987498557, (int) flags)), lastAttribute));
                  }
               }
            }
         }
      }
      // The result is a plain mutable ArrayList, empty when no child matches.
      return entries;
   }

   /**
    * Scans the element children once, keeps the last value found for each of the five tags, then
    * checks that the four text values were found. A missing one fails with an Exception whose
    * message is decoded with the same key.
    */
   public static ProductDescriptor parse(NodeList list, long l) throws Exception {
      // Both derived keys come from l, one for reading single elements and one for reading the
      // list, so the methods found through ModelAccessor receive a key tied to the caller's value.
      long elementKey = l ^ 0x3c877faa007fL;
      long entriesKey = l ^ 0x4d6a9adbf457L;
      String name = null;
      String version = null;
      String vendor = null;
      String url = null;
      List entries = null;

      // Nothing breaks out of the loop, so when a tag appears more than once the later element
      // overwrites the value read from the earlier one.
      for (int i = 0; i < list.getLength(); ++i) {
         Node node = list.item(i);
         if (node instanceof Element) {
            Element element = (Element) node;
            String tagName = element.getTagName();
            // Each branch compares the tag against a different decoded name; the first one that
            // matches wins and the remaining comparisons are skipped for that element.
            if (decodeString(-324200421, 324196751, (int) l).equalsIgnoreCase(tagName)) {
               // All four text branches pack their arguments the same way and look up the method
               // with the same constant, so they read their element identically and differ only in
               // which local receives the result.
               Object[] args = ModelAccessor.packElementArgs(elementKey, element);
               Method method = ModelAccessor.findMethod(-1221171643894133968L, l);
               try {
                  // Invoking with a null target works only if the looked-up method is static; the
                  // result is cast to String, so another return type would raise
                  // ClassCastException.
                  name = (String) method.invoke(null, args);
               } catch (InvocationTargetException e) {
                  // Unwrapping the InvocationTargetException rethrows the exception raised inside
                  // the invoked method itself, checked or not, instead of the reflection wrapper.
                  throw sneakyThrow(e.getTargetException());
               }
            } else if (decodeString(-324200422, 324176688, (int) l).equalsIgnoreCase(tagName)) {
               Object[] args = ModelAccessor.packElementArgs(elementKey, element);
               Method method = ModelAccessor.findMethod(-1221171643894133968L, l);
               try {
                  version = (String) method.invoke(null, args);
               } catch (InvocationTargetException e) {
                  throw sneakyThrow(e.getTargetException());
               }
            } else if (decodeString(-324200427, 324192107, (int) l).equalsIgnoreCase(tagName)) {
               Object[] args = ModelAccessor.packElementArgs(elementKey, element);
               Method method = ModelAccessor.findMethod(-1221171643894133968L, l);
               try {
                  vendor = (String) method.invoke(null, args);
               } catch (InvocationTargetException e) {
                  throw sneakyThrow(e.getTargetException());
               }
            } else if (decodeString(-324200428, 324188729, (int) l).equalsIgnoreCase(tagName)) {
               Object[] args = ModelAccessor.packElementArgs(elementKey, element);
               Method method = ModelAccessor.findMethod(-1221171643894133968L, l);
               try {
                  url = (String) method.invoke(null, args);
               } catch (InvocationTargetException e) {
                  throw sneakyThrow(e.getTargetException());
               }
            } else if (decodeString(-324200425, -324191297, (int) l).equalsIgnoreCase(tagName)) {
               // This branch passes the child nodes of the matching element rather than the
               // element itself, together with entriesKey, and looks up a different method.
               Object[] args = ModelAccessor.packNodeListArgs(element.getChildNodes(), entriesKey);
               Method method = ModelAccessor.findMethod(-1220957955515627067L, l);
               try {
                  // The raw List cast accepts any List implementation the invoked method returns.
                  entries = (List) method.invoke(null, args);
               } catch (InvocationTargetException e) {
                  throw sneakyThrow(e.getTargetException());
               }
            }
         }
      }

      // The checks run in a fixed order, so when several values are missing only the first one in
      // that order is reported.
      if (name == null) {
         throw new Exception(decodeString(-324200426, -324193997, (int) l));
      } else if (version == null) {
         throw new Exception(decodeString(-324200431, -324206205, (int) l));
      } else if (vendor == null) {
         throw new Exception(decodeString(-324200432, -324179694, (int) l));
      } else if (url == null) {
         throw new Exception(decodeString(-324200429, 324202627, (int) l));
      } else {
         // entries is passed as the invoked method returned it; it is not checked here like the
         // four text values.
         return new ProductDescriptor(name, version, vendor, url, entries);
      }
   }

  /**
   * Returns the trimmed value of the first child node only; flags plays no part in the result.
   */
  private static String readText(long flags, Element element) {
      Node firstChild = element.getFirstChild();
      // An element child has a null node value under DOM, so text placed after a leading child
      // element yields null here, and text split over several nodes returns only the first piece.
      String text = firstChild != null ? firstChild.getNodeValue() : null;
      return text != null ? text.trim() : null;
   }

   /**
    * Each getter reads a field of this instance that ModelAccessor.findField selects from a
    * constant and l; a lookup failure, access error or wrong field type is rethrown unchanged by
    * the catch block.
    */
   public String getName(long l) {
      try {
         // Catching Throwable also covers the ClassCastException this cast raises if the selected
         // field does not hold a String.
         return (String) ModelAccessor.findField(-8499960495174980109L, l).get(this);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public String getVendor(long l) {
      try {
         // Same pattern as getName with its own field constant.
         return (String) ModelAccessor.findField(-564736320217889018L, l).get(this);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public String getUrl(long l) {
      try {
         // Same pattern as getName with its own field constant.
         return (String) ModelAccessor.findField(-5067492374068102468L, l).get(this);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public String getVersion(long l) {
      try {
         // Same pattern as getName with its own field constant.
         return (String) ModelAccessor.findField(3551419529719970845L, l).get(this);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   public List getEntries(long l) {
      try {
         // The value is returned as stored, without a copy, and is cast with the raw List type.
         return (List) ModelAccessor.findField(4808574167120397253L, l).get(this);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // decodes and caches one of the packed strings
   private static String decodeString(int salt, int seed, int key) {
      // Only the low 16 bits of salt ^ key ^ 0xfffff279 pick the slot, so callers must pass values
      // that land inside the 15 filled slots; for example, salt ^ key equal to 0xfffff27b gives 2
      // ^ 0 in the low bits, which is index 2.
      int index = (salt ^ key ^ 0xfffff279) & 0xffff;
      // The cache is keyed only by index, so once a slot is filled, later calls that reach it with
      // a different seed or key get the string decoded by the first call.
      if (decodedStrings[index] == null) {
         char[] chars = encodedStrings[index].toCharArray();
         int shift;
         // The low byte of the first encoded char picks the starting shift from this table; a byte
         // of 255 falls through to the default shift of 5.
         switch (chars[0] & 255) {
         case 0:
            shift = 0;
            break;
         case 1:
            shift = 43;
            break;
         case 2:
            shift = 47;
            break;
         case 3:
            shift = 87;
            break;
         case 4:
            shift = 75;
            break;
         case 5:
            shift = 86;
            break;
         case 6:
            shift = 36;
            break;
         case 7:
            shift = 15;
            break;
         case 8:
            shift = 224;
            break;
         case 9:
            shift = 241;
            break;
         case 10:
            shift = 61;
            break;
         case 11:
            shift = 22;
            break;
         case 12:
            shift = 173;
            break;
         case 13:
            shift = 154;
            break;
         case 14:
            shift = 98;
            break;
         case 15:
            shift = 41;
            break;
         case 16:
            shift = 80;
            break;
         case 17:
            shift = 136;
            break;
         case 18:
            shift = 89;
            break;
         case 19:
            shift = 175;
            break;
         case 20:
            shift = 111;
            break;
         case 21:
            shift = 197;
            break;
         case 22:
            shift = 162;
            break;
         case 23:
            shift = 208;
            break;
         case 24:
            shift = 8;
            break;
         case 25:
            shift = 85;
            break;
         case 26:
            shift = 252;
            break;
         case 27:
            shift = 14;
            break;
         case 28:
            shift = 140;
            break;
         case 29:
            shift = 204;
            break;
         case 30:
            shift = 4;
            break;
         case 31:
            shift = 117;
            break;
         case 32:
            shift = 23;
            break;
         case 33:
            shift = 200;
            break;
         case 34:
            shift = 188;
            break;
         case 35:
            shift = 28;
            break;
         case 36:
            shift = 95;
            break;
         case 37:
            shift = 177;
            break;
         case 38:
            shift = 191;
            break;
         case 39:
            shift = 155;
            break;
         case 40:
            shift = 135;
            break;
         case 41:
            shift = 9;
            break;
         case 42:
            shift = 137;
            break;
         case 43:
            shift = 64;
            break;
         case 44:
            shift = 217;
            break;
         case 45:
            shift = 94;
            break;
         case 46:
            shift = 73;
            break;
         case 47:
            shift = 37;
            break;
         case 48:
            shift = 76;
            break;
         case 49:
            shift = 148;
            break;
         case 50:
            shift = 181;
            break;
         case 51:
            shift = 127;
            break;
         case 52:
            shift = 72;
            break;
         case 53:
            shift = 145;
            break;
         case 54:
            shift = 159;
            break;
         case 55:
            shift = 238;
            break;
         case 56:
            shift = 35;
            break;
         case 57:
            shift = 174;
            break;
         case 58:
            shift = 33;
            break;
         case 59:
            shift = 3;
            break;
         case 60:
            shift = 58;
            break;
         case 61:
            shift = 223;
            break;
         case 62:
            shift = 150;
            break;
         case 63:
            shift = 213;
            break;
         case 64:
            shift = 164;
            break;
         case 65:
            shift = 79;
            break;
         case 66:
            shift = 166;
            break;
         case 67:
            shift = 187;
            break;
         case 68:
            shift = 180;
            break;
         case 69:
            shift = 229;
            break;
         case 70:
            shift = 16;
            break;
         case 71:
            shift = 97;
            break;
         case 72:
            shift = 32;
            break;
         case 73:
            shift = 211;
            break;
         case 74:
            shift = 161;
            break;
         case 75:
            shift = 121;
            break;
         case 76:
            shift = 122;
            break;
         case 77:
            shift = 212;
            break;
         case 78:
            shift = 134;
            break;
         case 79:
            shift = 78;
            break;
         case 80:
            shift = 46;
            break;
         case 81:
            shift = 38;
            break;
         case 82:
            shift = 31;
            break;
         case 83:
            shift = 128;
            break;
         case 84:
            shift = 118;
            break;
         case 85:
            shift = 182;
            break;
         case 86:
            shift = 192;
            break;
         case 87:
            shift = 42;
            break;
         case 88:
            shift = 39;
            break;
         case 89:
            shift = 156;
            break;
         case 90:
            shift = 178;
            break;
         case 91:
            shift = 29;
            break;
         case 92:
            shift = 231;
            break;
         case 93:
            shift = 193;
            break;
         case 94:
            shift = 56;
            break;
         case 95:
            shift = 216;
            break;
         case 96:
            shift = 65;
            break;
         case 97:
            shift = 138;
            break;
         case 98:
            shift = 152;
            break;
         case 99:
            shift = 202;
            break;
         case 100:
            shift = 190;
            break;
         case 101:
            shift = 232;
            break;
         case 102:
            shift = 247;
            break;
         case 103:
            shift = 114;
            break;
         case 104:
            shift = 244;
            break;
         case 105:
            shift = 13;
            break;
         case 106:
            shift = 18;
            break;
         case 107:
            shift = 189;
            break;
         case 108:
            shift = 147;
            break;
         case 109:
            shift = 27;
            break;
         case 110:
            shift = 234;
            break;
         case 111:
            shift = 10;
            break;
         case 112:
            shift = 24;
            break;
         case 113:
            shift = 165;
            break;
         case 114:
            shift = 54;
            break;
         case 115:
            shift = 142;
            break;
         case 116:
            shift = 51;
            break;
         case 117:
            shift = 71;
            break;
         case 118:
            shift = 83;
            break;
         case 119:
            shift = 57;
            break;
         case 120:
            shift = 184;
            break;
         case 121:
            shift = 69;
            break;
         case 122:
            shift = 226;
            break;
         case 123:
            shift = 120;
            break;
         case 124:
            shift = 201;
            break;
         case 125:
            shift = 124;
            break;
         case 126:
            shift = 207;
            break;
         case 127:
            shift = 102;
            break;
         case 128:
            shift = 55;
            break;
         case 129:
            shift = 228;
            break;
         case 130:
            shift = 133;
            break;
         case 131:
            shift = 21;
            break;
         case 132:
            shift = 88;
            break;
         case 133:
            shift = 105;
            break;
         case 134:
            shift = 7;
            break;
         case 135:
            shift = 52;
            break;
         case 136:
            shift = 62;
            break;
         case 137:
            shift = 199;
            break;
         case 138:
            shift = 237;
            break;
         case 139:
            shift = 249;
            break;
         case 140:
            shift = 131;
            break;
         case 141:
            shift = 82;
            break;
         case 142:
            shift = 185;
            break;
         case 143:
            shift = 67;
            break;
         case 144:
            shift = 143;
            break;
         case 145:
            shift = 203;
            break;
         case 146:
            shift = 123;
            break;
         case 147:
            shift = 246;
            break;
         case 148:
            shift = 91;
            break;
         case 149:
            shift = 245;
            break;
         case 150:
            shift = 163;
            break;
         case 151:
            shift = 227;
            break;
         case 152:
            shift = 26;
            break;
         case 153:
            shift = 215;
            break;
         case 154:
            shift = 17;
            break;
         case 155:
            shift = 139;
            break;
         case 156:
            shift = 11;
            break;
         case 157:
            shift = 100;
            break;
         case 158:
            shift = 63;
            break;
         case 159:
            shift = 116;
            break;
         case 160:
            shift = 219;
            break;
         case 161:
            shift = 25;
            break;
         case 162:
            shift = 169;
            break;
         case 163:
            shift = 171;
            break;
         case 164:
            shift = 66;
            break;
         case 165:
            shift = 107;
            break;
         case 166:
            shift = 1;
            break;
         case 167:
            shift = 108;
            break;
         case 168:
            shift = 74;
            break;
         case 169:
            shift = 141;
            break;
         case 170:
            shift = 146;
            break;
         case 171:
            shift = 157;
            break;
         case 172:
            shift = 242;
            break;
         case 173:
            shift = 236;
            break;
         case 174:
            shift = 248;
            break;
         case 175:
            shift = 151;
            break;
         case 176:
            shift = 104;
            break;
         case 177:
            shift = 49;
            break;
         case 178:
            shift = 96;
            break;
         case 179:
            shift = 68;
            break;
         case 180:
            shift = 81;
            break;
         case 181:
            shift = 233;
            break;
         case 182:
            shift = 53;
            break;
         case 183:
            shift = 176;
            break;
         case 184:
            shift = 40;
            break;
         case 185:
            shift = 170;
            break;
         case 186:
            shift = 34;
            break;
         case 187:
            shift = 186;
            break;
         case 188:
            shift = 99;
            break;
         case 189:
            shift = 206;
            break;
         case 190:
            shift = 129;
            break;
         case 191:
            shift = 119;
            break;
         case 192:
            shift = 109;
            break;
         case 193:
            shift = 6;
            break;
         case 194:
            shift = 220;
            break;
         case 195:
            shift = 255;
            break;
         case 196:
            shift = 19;
            break;
         case 197:
            shift = 60;
            break;
         case 198:
            shift = 210;
            break;
         case 199:
            shift = 44;
            break;
         case 200:
            shift = 125;
            break;
         case 201:
            shift = 230;
            break;
         case 202:
            shift = 112;
            break;
         case 203:
            shift = 183;
            break;
         case 204:
            shift = 250;
            break;
         case 205:
            shift = 149;
            break;
         case 206:
            shift = 20;
            break;
         case 207:
            shift = 240;
            break;
         case 208:
            shift = 84;
            break;
         case 209:
            shift = 48;
            break;
         case 210:
            shift = 179;
            break;
         case 211:
            shift = 214;
            break;
         case 212:
            shift = 90;
            break;
         case 213:
            shift = 59;
            break;
         case 214:
            shift = 103;
            break;
         case 215:
            shift = 194;
            break;
         case 216:
            shift = 251;
            break;
         case 217:
            shift = 253;
            break;
         case 218:
            shift = 115;
            break;
         case 219:
            shift = 218;
            break;
         case 220:
            shift = 50;
            break;
         case 221:
            shift = 126;
            break;
         case 222:
            shift = 93;
            break;
         case 223:
            shift = 222;
            break;
         case 224:
            shift = 172;
            break;
         case 225:
            shift = 12;
            break;
         case 226:
            shift = 132;
            break;
         case 227:
            shift = 225;
            break;
         case 228:
            shift = 205;
            break;
         case 229:
            shift = 2;
            break;
         case 230:
            shift = 77;
            break;
         case 231:
            shift = 70;
            break;
         case 232:
            shift = 130;
            break;
         case 233:
            shift = 243;
            break;
         case 234:
            shift = 113;
            break;
         case 235:
            shift = 168;
            break;
         case 236:
            shift = 221;
            break;
         case 237:
            shift = 160;
            break;
         case 238:
            shift = 45;
            break;
         case 239:
            shift = 254;
            break;
         case 240:
            shift = 209;
            break;
         case 241:
            shift = 158;
            break;
         case 242:
            shift = 144;
            break;
         case 243:
            shift = 239;
            break;
         case 244:
            shift = 101;
            break;
         case 245:
            shift = 153;
            break;
         case 246:
            shift = 167;
            break;
         case 247:
            shift = 196;
            break;
         case 248:
            shift = 110;
            break;
         case 249:
            shift = 195;
            break;
         case 250:
            shift = 106;
            break;
         case 251:
            shift = 235;
            break;
         case 252:
            shift = 198;
            break;
         case 253:
            shift = 30;
            break;
         case 254:
            shift = 92;
            break;
         default:
            shift = 5;
         }

         // The seed and key are mixed so that the same encoded string decodes differently unless
         // both match the pair it was built for.
         int mixed = seed ^ key;
         // The low byte of mixed minus the shift, wrapped into 0 to 255, seeds the even positions;
         // with mixed 0x1234 and shift 5 that is 0x34 - 5 = 47, and with a low byte of 3 it is 3 -
         // 5 + 256 = 254.
         int evenKey = (mixed & 255) - shift;
         if (evenKey < 0) {
            evenKey += 256;
         }
         // The second byte of mixed seeds the odd positions the same way; with mixed 0x1234 and
         // shift 5 that is 0x12 - 5 = 13.
         int oddKey = ((mixed & 65535) >>> 8) - shift;
         if (oddKey < 0) {
            oddKey += 256;
         }

         // Even and odd positions use separate running keys, and the first char is decoded too
         // even though it also chose the shift.
         for (int i = 0; i < chars.length; ++i) {
            switch (i % 2) {
            case 0:
               chars[i] = (char) (chars[i] ^ evenKey);
               // The key is rotated right by 3 bits within a byte and then mixed with the char
               // just decoded, so every later even char depends on all earlier ones; from 47 the
               // rotation gives 5 | 224 = 229 before the XOR.
               evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 255;
               break;
            default:
               chars[i] = (char) (chars[i] ^ oddKey);
               // The odd key evolves in the same way as the even one, but only from chars at odd
               // positions.
               oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 255;
            }
         }

         // Interning lets equal decoded strings share one instance; the cache write is not
         // synchronized, so two threads may both decode the same slot.
         decodedStrings[index] = (new String(chars)).intern();
      }

      return decodedStrings[index];
   }

   /**
    * The unchecked cast to the type parameter, which the compiler infers as RuntimeException at
    * each call site, lets checked exceptions leave methods that do not declare them.
    */
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // This always throws; the RuntimeException return type only lets callers write throw
      // sneakyThrow(...) so the compiler sees that branch end.
      throw (T) thrown;
   }

   // unpacks the length-prefixed encoded strings used by decodeString
   static {
      // At most 15 pieces are stored across both packed parts, matching the size of the decode
      // cache.
      String[] strings = new String[15];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      // The char literal is 8, the length of the first piece, which has no length char in front of
      // it.
      char pieceLength = '\b';
      // Starting at -1 cancels the increment at the top of the loop, so the first piece begins at
      // offset 0.
      int offset = -1;
      // The key used for every piece of the first packed part; the second part switches to 106.
      int pieceKey = 15;
      boolean lastPart = false;

      while (true) {
         ++offset;
         // The piece is copied into a char array so it can be decoded in place before it is
         // stored.
         char[] chars = packed.substring(offset, offset + pieceLength).toCharArray();
         int position = 0;

         do {
            int mask;
            // The mask repeats every seven positions; with piece key 15, position 0 and position 7
            // are both XORed with 15 ^ 16 = 31.
            switch (position % 7) {
            case 0:
               mask = 16;
               break;
            case 1:
               mask = 87;
               break;
            case 2:
               mask = 121;
               break;
            case 3:
               mask = 104;
               break;
            case 4:
               mask = 119;
               break;
            case 5:
               mask = 33;
               break;
            default:
               mask = 65;
            }

            // Each char is XORed with the piece key combined with the mask for its position.
            chars[position] = (char) (chars[position] ^ (pieceKey ^ mask));
            ++position;
         } while (position < chars.length);

         // Pieces are stored in the order they appear, which fixes the index decodeString later
         // uses for each one.
         strings[count++] = new String(chars).intern();
         // After a piece, the next char holds the following piece's length and the loop's
         // increment skips over it, so the layout is length, chars, length, chars.
         if ((offset += pieceLength) < packedLength) {
            pieceLength = packed.charAt(offset);
            continue;
         }

         // Stops once the second packed part is exhausted; after the first part it falls through
         // to load the second.
         if (lastPart) {
            break;
         }

         packed = "";
         packedLength = "".length();
         // The char literal is 37, the length of the first piece of the second part, which again
         // has no length char before it.
         pieceLength = '%';
         offset = -1;
         pieceKey = 106;
         // Setting lastPart makes the next time the packed part runs out end the loop instead of
         // reloading.
         lastPart = true;
      }

      // The arrays are assigned only after every piece is decoded, so decodeString sees the full
      // table from its first call.
      encodedStrings = strings;
      // Starts with every slot null, so each string is decoded on first use only.
      decodedStrings = new String[15];
   }
}
