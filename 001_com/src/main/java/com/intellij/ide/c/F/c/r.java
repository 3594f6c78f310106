package com.intellij.ide.c.F.c;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Instant;
import java.time.temporal.ChronoUnit;
import java.util.Date;

import org.jetbrains.annotations.NotNull;

class r extends a implements g {
  private static final String[] b;
  private static final String[] f;

  // Decodes the packed string table that a(int, int, int) reads from.
  static {
    String[] decoded = new String[7];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '>';
    int pos = -1;
    int key = 124;
    boolean secondPart = false;
    while (true) {
      pos++;
      String chunk = packed.substring(pos, pos + chunkLength);
      char[] chars = chunk.toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
        case 0:
          mask = 116;
          break;
        case 1:
          mask = 91;
          break;
        case 2:
          mask = 66;
          break;
        case 3:
          mask = 75;
          break;
        case 4:
          mask = 117;
          break;
        case 5:
          mask = 15;
          break;
        default:
          mask = 81;
          break;
        }
        chars[index] = (char)(chars[index] ^ (key ^ mask));
        index++;
      }
      while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      pos += chunkLength;
      if (pos < packedLength) {
        chunkLength = packed.charAt(pos);
        continue;
      }
      if (secondPart) {
        break;
      }
      packed = "";
      packedLength = "".length();
      chunkLength = '\u0006';
      pos = -1;
      key = 67;
      secondPart = true;
    }
    b = decoded;
    f = new String[7];
  }

  r(@NotNull com.intellij.ide.c.Q model, @NotNull long code, @NotNull com.intellij.ide.c.x holder, @NotNull com.intellij.ide.c.F.k callback) throws IllegalAccessException {
    super(model, code ^ 0x35f0f82e1d8eL, holder, callback,
        (com.intellij.ide.c.F.d2) com.jetbrains.codeWithMe.model.o.c(-6810690204237268442L, code).get(null));
    long argsKey = code ^ 0x6cccbf685c1dL;
    long initKey = code ^ 0x6d8a02ecd239L;
    int initShort = (int)(initKey >>> 48);
    int initInt = (int)(initKey << 16 >>> 32);
    int initChar = (int)(initKey << 48 >>> 48);
    try {
      Object constant = com.jetbrains.codeWithMe.model.o.c(-6901544307789559883L, code).get(null);
      Object[] statusArgs = com.jetbrains.codeWithMe.model.o.a(argsKey, holder, callback);
      Method resolve = com.jetbrains.codeWithMe.model.o.d(-6399207463587972403L, code);
      Object status;
      try {
        status = resolve.invoke(null, statusArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Object[] initArgs = com.jetbrains.codeWithMe.model.o.a(constant, (short)initShort, initInt, status, (char)initChar);
      Method init = com.jetbrains.codeWithMe.model.o.d(-6833392728645160358L, code);
      try {
        init.invoke(this, initArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    }
    catch (Throwable t) {
      throw doThrow(t);
    }
  }

  /**
   * Works out the status: t when it does not apply or has expired, u when the
   * account check fails, otherwise p with the days left until the end date.
   */
  private static D d(@NotNull long code, @NotNull com.intellij.ide.c.x sessionNumber, @NotNull com.intellij.ide.c.F.k clientSettings_1) {
    try {
      long toId = code ^ 0x305cc46b2b47L;
      long highServiceRequestId = code ^ 0x90ae13ffefL;
      long continueAsk = code ^ 0x718e59d02999L;
      int userCancelled = (int)(continueAsk >>> 48);
      int activated = (int)(continueAsk << 16 >>> 32);
      int toSelfInReference = (int)(continueAsk << 48 >>> 48);
      long openBrowser = code ^ 0x6d09d52d8f62L;
      long browserOpened = code ^ 0x25aeab28614fL;
      int highServiceRequest = (int)(browserOpened >>> 48);
      int instanceId = (int)(browserOpened << 16 >>> 32);
      int clientSettings = (int)(browserOpened << 48 >>> 48);
      long roamingCodeWithMe = code ^ 0x6aa273b1b83fL;
      String[] tf = du.d();
      try {
        if (sessionNumber == null) {
          Object[] reportArgs = com.jetbrains.codeWithMe.model.o.a(3);
          Method report = com.jetbrains.codeWithMe.model.o.d(-347810839647847906L, code);
          try {
            report.invoke(null, reportArgs);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        if (code > 0L && tf != null && clientSettings_1 == null) {
          Object[] reportArgs = com.jetbrains.codeWithMe.model.o.a(4);
          Method report = com.jetbrains.codeWithMe.model.o.d(-347810839647847906L, code);
          try {
            report.invoke(null, reportArgs);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }

        Object[] lookupArgs = tf;
        if (code > 0L) {
          if (tf != null) {
            Object[] statusArgs = com.jetbrains.codeWithMe.model.o.a(toId);
            Method getStatus = com.jetbrains.codeWithMe.model.o.d(-174075785688876283L, code);
            com.intellij.ide.c.F.dw status;
            try {
              status = (com.intellij.ide.c.F.dw) getStatus.invoke(clientSettings_1, statusArgs);
            }
            catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            if (status == (com.intellij.ide.c.F.dw) com.jetbrains.codeWithMe.model.o.c(-99767134072122976L, code).get(null)) {
              return new t();
            }
          }
          lookupArgs = com.jetbrains.codeWithMe.model.o.a(highServiceRequestId, sessionNumber);
        }
        Method lookup = com.jetbrains.codeWithMe.model.o.d(-215842811199534060L, code);
        com.intellij.ide.c.A points;
        try {
          points = (com.intellij.ide.c.A) lookup.invoke(clientSettings_1, lookupArgs);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }

        Object[] detailsArgs = tf;
        if (code >= 0L) {
          if (tf != null) {
            if (points == null) {
              return new u();
            }
            Object[] checkArgs = com.jetbrains.codeWithMe.model.o.a((short)userCancelled, activated, (char)toSelfInReference);
            Method check = com.jetbrains.codeWithMe.model.o.d(-99828580767233777L, code);
            boolean isHighService;
            try {
              isHighService = (Boolean) check.invoke(points, checkArgs);
            }
            catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            if (!isHighService) {
              return new u();
            }
          }
          detailsArgs = com.jetbrains.codeWithMe.model.o.a(openBrowser);
        }
        Method getDetails = com.jetbrains.codeWithMe.model.o.d(-116438222778680165L, code);
        com.intellij.d.c.e continueAsk_1;
        try {
          continueAsk_1 = (com.intellij.d.c.e) getDetails.invoke(points, detailsArgs);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }

        Object[] dateArgs = tf;
        if (code > 0L) {
          if (tf != null) {
            if (continueAsk_1 == null) {
              return new t();
            }
            Object[] flagArgs = com.jetbrains.codeWithMe.model.o.a((short)highServiceRequest, instanceId, (char)clientSettings);
            Method flagCheck = com.jetbrains.codeWithMe.model.o.d(-116130562108087869L, code);
            boolean returnZone;
            try {
              returnZone = (Boolean) flagCheck.invoke(continueAsk_1, flagArgs);
            }
            catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            if (returnZone) {
              return new t();
            }
          }
          dateArgs = com.jetbrains.codeWithMe.model.o.a(roamingCodeWithMe);
        }
        Method getDate = com.jetbrains.codeWithMe.model.o.d(-210455068293800354L, code);
        Date continueAsk_2;
        try {
          continueAsk_2 = (Date) getDate.invoke(continueAsk_1, dateArgs);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }

        Object[] instantArgs = tf;
        if (code > 0L) {
          if (tf != null && continueAsk_2 == null) {
            return new t();
          }
          instantArgs = com.jetbrains.codeWithMe.model.o.d();
        }
        Method toInstant = com.jetbrains.codeWithMe.model.o.d(-268235396155884254L, code);
        Instant instant;
        try {
          instant = (Instant) toInstant.invoke(continueAsk_2, instantArgs);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        Instant endDate = instant.plus(1L, ChronoUnit.DAYS);
        Instant now = Instant.now();
        int postpone = now.isAfter(endDate) ? 1 : 0;
        if (tf != null) {
          if (postpone != 0) {
            return new t();
          }
          postpone = (int)ChronoUnit.DAYS.between(now, endDate);
        }
        return new p(postpone + 1);
      }
      catch (IllegalArgumentException ill) {
        throw b(ill);
      }
    }
    catch (Throwable t) {
      throw doThrow(t);
    }
  }

  // Throws the IllegalArgumentException for the null argument at the given position.
  private static void d(int level) {
    long code = 49529036495336L;
    String[] tfString = du.d();
    String actualLevel;
    Object[] s;
    try {
      actualLevel = a(526377120 - 22597, -526377120 - -11634, (int)code);
      s = new Object[3];
      if (tfString != null) {
        switch (level) {
        case 1:
        case 3:
          s[0] = a(526377120 - 22599, 526377120 + 7983, (int)code);
          break;
        case 2:
        case 4:
          s[0] = a(526377120 - 22600, -526377120 - -12587, (int)code);
          break;
        default:
          s[0] = a(526377120 - 22598, -526377120 - -6979, (int)code);
          break;
        }
      }
      s[1] = a(526377120 - 22593, -526377120 - -6515, (int)code);
      if (tfString != null) {
        switch (level) {
        case 3:
        case 4:
          s[2] = a(526377120 - 22595, 526377120 + 4519, (int)code);
          break;
        default:
          s[2] = a(526377120 - 22594, 526377120 + 3867, (int)code);
          break;
        }
      }
    }
    catch (IllegalArgumentException ill) {
      throw b(ill);
    }
    throw new IllegalArgumentException(String.format(actualLevel, s));
  }

  private static IllegalArgumentException b(IllegalArgumentException cause) {
    return cause;
  }

  // Lazily decrypts and caches the string in the slot picked by the arguments.
  private static String a(int lo, int hi, int suitable) {
    int i = (lo ^ suitable ^ 0xffffd1b3) & 0xffff;
    if (f[i] == null) {
      char[] okUsingOkUsing = b[i].toCharArray();
      int preEnned = okUsingOkUsing[0];
      int lowB;
      switch (preEnned & 0xff) {
      case 0:
        lowB = 70;
        break;
      case 1:
        lowB = 149;
        break;
      case 2:
        lowB = 200;
        break;
      case 3:
        lowB = 58;
        break;
      case 4:
        lowB = 1;
        break;
      case 5:
        lowB = 14;
        break;
      case 6:
        lowB = 223;
        break;
      case 7:
        lowB = 229;
        break;
      case 8:
        lowB = 249;
        break;
      case 9:
        lowB = 184;
        break;
      case 10:
        lowB = 132;
        break;
      case 11:
        lowB = 234;
        break;
      case 12:
        lowB = 138;
        break;
      case 13:
        lowB = 158;
        break;
      case 14:
        lowB = 4;
        break;
      case 15:
        lowB = 95;
        break;
      case 16:
        lowB = 179;
        break;
      case 17:
        lowB = 178;
        break;
      case 18:
        lowB = 187;
        break;
      case 19:
        lowB = 225;
        break;
      case 20:
        lowB = 150;
        break;
      case 21:
        lowB = 72;
        break;
      case 22:
        lowB = 217;
        break;
      case 23:
        lowB = 2;
        break;
      case 24:
        lowB = 221;
        break;
      case 25:
        lowB = 97;
        break;
      case 26:
        lowB = 118;
        break;
      case 27:
        lowB = 181;
        break;
      case 28:
        lowB = 239;
        break;
      case 29:
        lowB = 255;
        break;
      case 30:
        lowB = 35;
        break;
      case 31:
        lowB = 210;
        break;
      case 32:
        lowB = 167;
        break;
      case 33:
        lowB = 42;
        break;
      case 34:
        lowB = 141;
        break;
      case 35:
        lowB = 245;
        break;
      case 36:
        lowB = 71;
        break;
      case 37:
        lowB = 189;
        break;
      case 38:
        lowB = 213;
        break;
      case 39:
        lowB = 54;
        break;
      case 40:
        lowB = 175;
        break;
      case 41:
        lowB = 169;
        break;
      case 42:
        lowB = 16;
        break;
      case 43:
        lowB = 76;
        break;
      case 44:
        lowB = 236;
        break;
      case 45:
        lowB = 123;
        break;
      case 46:
        lowB = 165;
        break;
      case 47:
        lowB = 84;
        break;
      case 48:
        lowB = 212;
        break;
      case 49:
        lowB = 38;
        break;
      case 50:
        lowB = 188;
        break;
      case 51:
        lowB = 162;
        break;
      case 52:
        lowB = 89;
        break;
      case 53:
        lowB = 193;
        break;
      case 54:
        lowB = 155;
        break;
      case 55:
        lowB = 156;
        break;
      case 56:
        lowB = 190;
        break;
      case 57:
        lowB = 99;
        break;
      case 58:
        lowB = 246;
        break;
      case 59:
        lowB = 192;
        break;
      case 60:
        lowB = 37;
        break;
      case 61:
        lowB = 88;
        break;
      case 62:
        lowB = 34;
        break;
      case 63:
        lowB = 41;
        break;
      case 64:
        lowB = 110;
        break;
      case 65:
        lowB = 237;
        break;
      case 66:
        lowB = 153;
        break;
      case 67:
        lowB = 147;
        break;
      case 68:
        lowB = 33;
        break;
      case 69:
        lowB = 11;
        break;
      case 70:
        lowB = 122;
        break;
      case 71:
        lowB = 186;
        break;
      case 72:
        lowB = 154;
        break;
      case 73:
        lowB = 83;
        break;
      case 74:
        lowB = 251;
        break;
      case 75:
        lowB = 67;
        break;
      case 76:
        lowB = 166;
        break;
      case 77:
        lowB = 48;
        break;
      case 78:
        lowB = 101;
        break;
      case 79:
        lowB = 46;
        break;
      case 80:
        lowB = 74;
        break;
      case 81:
        lowB = 139;
        break;
      case 82:
        lowB = 125;
        break;
      case 83:
        lowB = 36;
        break;
      case 84:
        lowB = 21;
        break;
      case 85:
        lowB = 51;
        break;
      case 86:
        lowB = 196;
        break;
      case 87:
        lowB = 211;
        break;
      case 88:
        lowB = 49;
        break;
      case 89:
        lowB = 117;
        break;
      case 90:
        lowB = 80;
        break;
      case 91:
        lowB = 24;
        break;
      case 92:
        lowB = 17;
        break;
      case 93:
        lowB = 198;
        break;
      case 94:
        lowB = 159;
        break;
      case 95:
        lowB = 57;
        break;
      case 96:
        lowB = 0;
        break;
      case 97:
        lowB = 13;
        break;
      case 98:
        lowB = 219;
        break;
      case 99:
        lowB = 10;
        break;
      case 100:
        lowB = 108;
        break;
      case 101:
        lowB = 222;
        break;
      case 102:
        lowB = 43;
        break;
      case 103:
        lowB = 27;
        break;
      case 104:
        lowB = 227;
        break;
      case 105:
        lowB = 87;
        break;
      case 106:
        lowB = 208;
        break;
      case 107:
        lowB = 103;
        break;
      case 108:
        lowB = 164;
        break;
      case 109:
        lowB = 142;
        break;
      case 110:
        lowB = 232;
        break;
      case 111:
        lowB = 75;
        break;
      case 112:
        lowB = 240;
        break;
      case 113:
        lowB = 69;
        break;
      case 114:
        lowB = 91;
        break;
      case 115:
        lowB = 26;
        break;
      case 116:
        lowB = 53;
        break;
      case 117:
        lowB = 180;
        break;
      case 118:
        lowB = 136;
        break;
      case 119:
        lowB = 191;
        break;
      case 120:
        lowB = 202;
        break;
      case 121:
        lowB = 98;
        break;
      case 122:
        lowB = 85;
        break;
      case 123:
        lowB = 113;
        break;
      case 124:
        lowB = 79;
        break;
      case 125:
        lowB = 55;
        break;
      case 126:
        lowB = 22;
        break;
      case 127:
        lowB = 56;
        break;
      case 128:
        lowB = 116;
        break;
      case 129:
        lowB = 216;
        break;
      case 130:
        lowB = 209;
        break;
      case 131:
        lowB = 107;
        break;
      case 132:
        lowB = 235;
        break;
      case 133:
        lowB = 233;
        break;
      case 134:
        lowB = 18;
        break;
      case 135:
        lowB = 64;
        break;
      case 136:
        lowB = 176;
        break;
      case 137:
        lowB = 160;
        break;
      case 138:
        lowB = 52;
        break;
      case 139:
        lowB = 195;
        break;
      case 140:
        lowB = 174;
        break;
      case 141:
        lowB = 206;
        break;
      case 142:
        lowB = 231;
        break;
      case 143:
        lowB = 25;
        break;
      case 144:
        lowB = 128;
        break;
      case 145:
        lowB = 226;
        break;
      case 146:
        lowB = 39;
        break;
      case 147:
        lowB = 215;
        break;
      case 148:
        lowB = 157;
        break;
      case 149:
        lowB = 111;
        break;
      case 150:
        lowB = 92;
        break;
      case 151:
        lowB = 81;
        break;
      case 152:
        lowB = 129;
        break;
      case 153:
        lowB = 182;
        break;
      case 154:
        lowB = 254;
        break;
      case 155:
        lowB = 201;
        break;
      case 156:
        lowB = 60;
        break;
      case 157:
        lowB = 224;
        break;
      case 158:
        lowB = 77;
        break;
      case 159:
        lowB = 204;
        break;
      case 160:
        lowB = 9;
        break;
      case 161:
        lowB = 194;
        break;
      case 162:
        lowB = 94;
        break;
      case 163:
        lowB = 172;
        break;
      case 164:
        lowB = 8;
        break;
      case 165:
        lowB = 119;
        break;
      case 166:
        lowB = 207;
        break;
      case 167:
        lowB = 247;
        break;
      case 168:
        lowB = 205;
        break;
      case 169:
        lowB = 146;
        break;
      case 170:
        lowB = 45;
        break;
      case 171:
        lowB = 163;
        break;
      case 172:
        lowB = 144;
        break;
      case 173:
        lowB = 228;
        break;
      case 174:
        lowB = 96;
        break;
      case 175:
        lowB = 230;
        break;
      case 176:
        lowB = 199;
        break;
      case 177:
        lowB = 203;
        break;
      case 178:
        lowB = 109;
        break;
      case 179:
        lowB = 126;
        break;
      case 180:
        lowB = 197;
        break;
      case 181:
        lowB = 78;
        break;
      case 182:
        lowB = 23;
        break;
      case 183:
        lowB = 121;
        break;
      case 184:
        lowB = 131;
        break;
      case 185:
        lowB = 151;
        break;
      case 186:
        lowB = 248;
        break;
      case 187:
        lowB = 112;
        break;
      case 188:
        lowB = 12;
        break;
      case 189:
        lowB = 62;
        break;
      case 190:
        lowB = 183;
        break;
      case 191:
        lowB = 104;
        break;
      case 192:
        lowB = 15;
        break;
      case 193:
        lowB = 214;
        break;
      case 194:
        lowB = 238;
        break;
      case 195:
        lowB = 137;
        break;
      case 196:
        lowB = 243;
        break;
      case 197:
        lowB = 63;
        break;
      case 198:
        lowB = 134;
        break;
      case 199:
        lowB = 59;
        break;
      case 200:
        lowB = 120;
        break;
      case 201:
        lowB = 20;
        break;
      case 202:
        lowB = 241;
        break;
      case 203:
        lowB = 252;
        break;
      case 204:
        lowB = 127;
        break;
      case 205:
        lowB = 86;
        break;
      case 206:
        lowB = 44;
        break;
      case 207:
        lowB = 133;
        break;
      case 208:
        lowB = 73;
        break;
      case 209:
        lowB = 171;
        break;
      case 210:
        lowB = 124;
        break;
      case 211:
        lowB = 161;
        break;
      case 212:
        lowB = 253;
        break;
      case 213:
        lowB = 106;
        break;
      case 214:
        lowB = 93;
        break;
      case 215:
        lowB = 148;
        break;
      case 216:
        lowB = 102;
        break;
      case 217:
        lowB = 3;
        break;
      case 218:
        lowB = 170;
        break;
      case 219:
        lowB = 250;
        break;
      case 220:
        lowB = 177;
        break;
      case 221:
        lowB = 130;
        break;
      case 222:
        lowB = 90;
        break;
      case 223:
        lowB = 47;
        break;
      case 224:
        lowB = 61;
        break;
      case 225:
        lowB = 29;
        break;
      case 226:
        lowB = 40;
        break;
      case 227:
        lowB = 173;
        break;
      case 228:
        lowB = 218;
        break;
      case 229:
        lowB = 220;
        break;
      case 230:
        lowB = 19;
        break;
      case 231:
        lowB = 185;
        break;
      case 232:
        lowB = 143;
        break;
      case 233:
        lowB = 115;
        break;
      case 234:
        lowB = 100;
        break;
      case 235:
        lowB = 31;
        break;
      case 236:
        lowB = 244;
        break;
      case 237:
        lowB = 30;
        break;
      case 238:
        lowB = 152;
        break;
      case 239:
        lowB = 140;
        break;
      case 240:
        lowB = 65;
        break;
      case 241:
        lowB = 242;
        break;
      case 242:
        lowB = 6;
        break;
      case 243:
        lowB = 82;
        break;
      case 244:
        lowB = 5;
        break;
      case 245:
        lowB = 114;
        break;
      case 246:
        lowB = 68;
        break;
      case 247:
        lowB = 135;
        break;
      case 248:
        lowB = 105;
        break;
      case 249:
        lowB = 145;
        break;
      case 250:
        lowB = 168;
        break;
      case 251:
        lowB = 66;
        break;
      case 252:
        lowB = 32;
        break;
      case 253:
        lowB = 50;
        break;
      case 254:
        lowB = 28;
        break;
      default:
        lowB = 7;
        break;
      }
      int mixed = hi ^ suitable;
      int evenKey = (mixed & 0xff) - lowB;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - lowB;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int ind = 0; ind < okUsingOkUsing.length; ++ind) {
        if (ind % 2 == 0) {
          okUsingOkUsing[ind] = (char)(okUsingOkUsing[ind] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ okUsingOkUsing[ind]) & 0xff;
        }
        else {
          okUsingOkUsing[ind] = (char)(okUsingOkUsing[ind] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ okUsingOkUsing[ind]) & 0xff;
        }
      }
      f[i] = new String(okUsingOkUsing).intern();
    }
    return f[i];
  }

  private static <T extends Throwable> RuntimeException doThrow(Throwable t) throws T {
    throw (T)t;
  }
}
