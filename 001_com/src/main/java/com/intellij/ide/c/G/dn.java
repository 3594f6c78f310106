package com.intellij.ide.c.G;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.util.text.StringUtilRt;
import com.intellij.util.EnvironmentUtil;
import com.jetbrains.ls.responses.EncodedAsset;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.StringTokenizer;

import org.jetbrains.annotations.NonNls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class dn implements p {
    private static final Logger c;
    @NotNull
    private final com.intellij.ide.c.x F;
    private final Date G;
    private final Date e;
    private final String a;
    private final String g;
    private final String d;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    static {
        long key = 15688924957316L;
        String[] strings = new String[20];
        int count = 0;
        String pool = "";
        int poolLength = "".length();
        char chunkLength = '\u0004';
        int position = -1;
        int xorKey = 56;
        boolean lastPool = false;
        while (true) {
            position++;
            char[] chars = pool.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            // Each pool entry is masked with a seven-step XOR pattern.
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 74;
                        break;
                    case 1:
                        mask = 53;
                        break;
                    case 2:
                        mask = 109;
                        break;
                    case 3:
                        mask = 50;
                        break;
                    case 4:
                        mask = 13;
                        break;
                    case 5:
                        mask = 73;
                        break;
                    default:
                        mask = 36;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < poolLength) {
                chunkLength = pool.charAt(position);
                continue;
            }
            if (lastPool) {
                break;
            }
            pool = "";
            poolLength = "".length();
            chunkLength = '\u0017';
            position = -1;
            xorKey = 14;
            lastPool = true;
        }
        encodedStrings = strings;
        decodedStrings = new String[20];
        c = Logger.getInstance(decryptString(-590601420 - -(char) -13742, -590601420 - -(char) -10751, (int) key));
    }

    public dn(@NotNull long key, @NotNull com.intellij.ide.c.x source, Date startDate, @Nullable Date endDate,
            @Nullable @NonNls String pathPrefix, @NonNls String remotePath, @NonNls String localPath) {
        if (source == null) {
            throwInvalid(0);
        }
        F = source;
        this.g = remotePath;
        this.d = localPath;
        G = startDate;
        e = endDate;
        this.a = pathPrefix;
    }

    @Override
    public boolean d_3(long key) {
        try {
            return new File((String) com.jetbrains.codeWithMe.model.o.c(-277001209998496864L, key).get(this)).exists();
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    @Override
    public boolean c(long key) {
        try {
            return FileUtil.delete(new File((String) com.jetbrains.codeWithMe.model.o.c(-3001103689062120994L, key)
                    .get(this)));
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    @Override
    public void d(short keyHigh, int keyMid, char keyLow, com.intellij.d.c.e value) throws cN {
        try {
            // Packs the three parts into one lookup key.
            long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long key1 = key ^ 0x40d000abe23aL;
            long key2 = key ^ 0x4f98d1fb2b16L;
            long key3 = key ^ 0x5c766411f483L;
            long key4 = key ^ 0x545bc2e84baL;
            com.intellij.ide.c.Q[] configEntries = c7.d_20();
            try {
                try (OutputStream out = new BufferedOutputStream(new FileOutputStream(
                        (String) com.jetbrains.codeWithMe.model.o.c(6300435858224447720L, key).get(this)))) {
                    // Two marker bytes precede the stored text.
                    out.write(255);
                    out.write(255);
                    boolean matches = value instanceof I;
                    if (configEntries != null) {
                        if (matches) {
                            I info = (I) value;
                            Object[] describeArgs = com.jetbrains.codeWithMe.model.o.a(key1);
                            Method describe = com.jetbrains.codeWithMe.model.o.d(6174066697651355772L, key);
                            String description;
                            try {
                                description = (String) describe.invoke(info, describeArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            Object[] writeArgs = com.jetbrains.codeWithMe.model.o.a(out,
                                    decryptString(-1181989260 - -(char) -4900, -1181989260 - -(char) -12918,
                                    (int) key) + description, key2);
                            Method write = com.jetbrains.codeWithMe.model.o.d(6300510244225815887L, key);
                            try {
                                write.invoke(null, writeArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            return;
                        }
                        matches = value instanceof x;
                    }
                    if (keyMid >= 0 && configEntries != null) {
                        if (matches) {
                            Object[] prefixArgs = com.jetbrains.codeWithMe.model.o.a(out,
                                    decryptString(-1181989260 - -(char) -4899, 1181989260 - (char) -13963,
                                    (int) key), key2);
                            Method writePrefix = com.jetbrains.codeWithMe.model.o.d(6300510244225815887L, key);
                            try {
                                writePrefix.invoke(null, prefixArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            Object[] encoderArgs = com.jetbrains.codeWithMe.model.o.d();
                            Method encoderFactory = com.jetbrains.codeWithMe.model.o.d(6301963659656648478L, key);
                            Object encoder;
                            try {
                                encoder = encoderFactory.invoke(null, encoderArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            Object[] serializeArgs = com.jetbrains.codeWithMe.model.o.a((x) value, key3);
                            Method serialize = com.jetbrains.codeWithMe.model.o.d(6300035871032016255L, key);
                            byte[] bytes;
                            try {
                                bytes = (byte[]) serialize.invoke(null, serializeArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            Object[] encodeArgs = com.jetbrains.codeWithMe.model.o.a(bytes);
                            Method encode = com.jetbrains.codeWithMe.model.o.d(6300335186575506396L, key);
                            Object encoded;
                            try {
                                encoded = encode.invoke(encoder, encodeArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            Object[] writeArgs = com.jetbrains.codeWithMe.model.o.a(out, encoded, key2);
                            Method write = com.jetbrains.codeWithMe.model.o.d(6300510244225815887L, key);
                            try {
                                write.invoke(null, writeArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            return;
                        }
                        matches = value instanceof cY;
                    }
                    if (matches) {
                        Object[] prefixArgs = com.jetbrains.codeWithMe.model.o.a(out,
                                decryptString(-1181989260 - -(char) -4898, 1181989260 - (char) -12357, (int) key),
                                key2);
                        Method writePrefix = com.jetbrains.codeWithMe.model.o.d(6300510244225815887L, key);
                        try {
                            writePrefix.invoke(null, prefixArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        Object[] describeArgs = com.jetbrains.codeWithMe.model.o.a(key4);
                        Method describe = com.jetbrains.codeWithMe.model.o.d(6231297745422589188L, key);
                        Object description;
                        try {
                            description = describe.invoke(value, describeArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        Object[] writeArgs = com.jetbrains.codeWithMe.model.o.a(out, description, key2);
                        Method write = com.jetbrains.codeWithMe.model.o.d(6300510244225815887L, key);
                        try {
                            write.invoke(null, writeArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    }
                }
                return;
            } catch (Throwable ex) {
                Logger logger = (Logger) com.jetbrains.codeWithMe.model.o.c(6299763129294562008L, key).get(null);
                String message = ex.getMessage();
                logger.info(decryptString(-1181989260 - -(char) -4897, -1181989260 - -(char) -8152, (int) key)
                        + message);
                throw new c_(this, ex);
            }
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    private static byte[] d(x asset, long key) throws IOException {
        try {
            long key1 = key ^ 0x52691de4badaL;
            long key2 = key ^ 0xfe2aaf241eeL;
            long key3 = key ^ 0x47d8ec74c7L;
            com.intellij.ide.c.Q[] configEntries = c7.d_20();
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            try (DataOutputStream out = new DataOutputStream(baos)) {
                Object[] firstArgs = com.jetbrains.codeWithMe.model.o.a(key1);
                Method firstGetter = com.jetbrains.codeWithMe.model.o.d(-6840407038671335151L, key);
                String first;
                try {
                    first = (String) firstGetter.invoke(asset, firstArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                out.writeUTF(first);
                Object[] secondArgs = com.jetbrains.codeWithMe.model.o.a(key2);
                Method secondGetter = com.jetbrains.codeWithMe.model.o.d(-6840536827122170653L, key);
                String second;
                try {
                    second = (String) secondGetter.invoke(asset, secondArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                if (configEntries != null && second == null) {
                    second = "";
                }
                out.writeUTF(second);
                Object[] partArgs = com.jetbrains.codeWithMe.model.o.a(key3);
                Method partGetter = com.jetbrains.codeWithMe.model.o.d(-6841408073601892534L, key);
                Object part;
                try {
                    part = partGetter.invoke(asset, partArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                Object[] textArgs = com.jetbrains.codeWithMe.model.o.d();
                Method textGetter = com.jetbrains.codeWithMe.model.o.d(-6634613456646364357L, key);
                String third;
                try {
                    third = (String) textGetter.invoke(part, textArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                if (configEntries != null && third == null) {
                    third = "";
                }
                out.writeUTF(third);
            }
            return baos.toByteArray();
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    @Nullable
    private com.intellij.d.c.e d(short keyHigh, String fileName, int keyMid, char keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long key1 = key ^ 0x6043612d2ae5L;
            long key2 = key ^ 0x111c44260f04L;
            com.intellij.ide.c.Q[] configEntries = c7.d_20();
            boolean startsWith = fileName.startsWith(decryptString(-904776210 - 19280, -904776210 - 14805, (int) key));
            if (configEntries != null) {
                if (startsWith) {
                    Object[] args = com.jetbrains.codeWithMe.model.o.a(key1,
                            fileName.substring(decryptString(-904776210 - 19280, -904776210 - 14805, (int) key)
                            .length()),
                            com.jetbrains.codeWithMe.model.o.c(-8168214027871533057L, key).get(this),
                            com.jetbrains.codeWithMe.model.o.c(-8168606669947139181L, key).get(this));
                    Method create = com.jetbrains.codeWithMe.model.o.d(-8168670033141261283L, key);
                    try {
                        return (x) create.invoke(this, args);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }
                startsWith = fileName.startsWith(decryptString(-904776210 - 19279, 904776210 + 26510, (int) key));
            }
            if (startsWith) {
                Object[] args = com.jetbrains.codeWithMe.model.o.a(fileName.substring(decryptString(-904776210 - 19279,
                        904776210 + 26510, (int) key).length()),
                        com.jetbrains.codeWithMe.model.o.c(-8168214027871533057L, key).get(this), key2,
                        com.jetbrains.codeWithMe.model.o.c(-8168606669947139181L, key).get(this));
                Method create = com.jetbrains.codeWithMe.model.o.d(-8168407460474575399L, key);
                try {
                    return (G) create.invoke(this, args);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            }
            return null;
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    private static void d(OutputStream stream, String str, long key) throws IOException {
        com.intellij.ide.c.Q[] configEntries = c7.d_20();
        int index = 0;

        // Writes each character as two bytes, low byte first.
        while (index < str.length()) {
            char ch = str.charAt(index);
            byte low = (byte) (ch & 0xff);
            byte high = (byte) (ch >> 8 & 0xff);
            stream.write(low);
            stream.write(high);
            index++;
            if (configEntries == null) {
                break;
            }
        }
    }

    @Override
    @Nullable
    public com.intellij.d.c.e d(short keyHigh, int keyMid, char keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long key1 = key ^ 0x4ffbbabbaaf9L;
            long key2 = key ^ 0x44f7c6535717L;
            int sh1 = (int) (key2 >>> 48);
            int sh2 = (int) (key2 << 16 >>> 32);
            int sh3 = (int) (key2 << 48 >>> 48);
            try {
                Object[] readArgs = com.jetbrains.codeWithMe.model.o.a(key1);
                Method read = com.jetbrains.codeWithMe.model.o.d(-2760354855072842204L, key);
                Object content;
                try {
                    content = read.invoke(this, readArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                Object[] resolveArgs = com.jetbrains.codeWithMe.model.o.a((short) sh1, content, sh2, (char) sh3);
                Method resolve = com.jetbrains.codeWithMe.model.o.d(-2759716776291889008L, key);
                try {
                    return (com.intellij.d.c.e) resolve.invoke(this, resolveArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            } catch (FileNotFoundException ex) {
                // A missing file means nothing is stored.
            } catch (Throwable ex) {
                ((Logger) com.jetbrains.codeWithMe.model.o.c(-2760569218666910715L, key).get(null)).info(ex.getMessage());
            }
            return null;
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    @Override
    @Nullable
    public I d(long key) {
        try {
            long key1 = key ^ 0x199eb303ac14L;
            long key2 = key ^ 0x3f483c0373b6L;
            long key3 = key ^ 0x2e512c3dd62aL;
            int sh1 = (int) (key3 >>> 48);
            int sh2 = (int) (key3 << 16 >>> 32);
            int sh3 = (int) (key3 << 48 >>> 48);
            long key4 = key ^ 0x707fcff5961bL;
            com.intellij.ide.c.Q[] configEntries = c7.d_20();
            try {
                Object[] readArgs = com.jetbrains.codeWithMe.model.o.a(key1);
                Method read = com.jetbrains.codeWithMe.model.o.d(-2351888875092985655L, key);
                Object content;
                try {
                    content = read.invoke(this, readArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                Object[] parseArgs = com.jetbrains.codeWithMe.model.o.a(key2, content);
                Method parse = com.jetbrains.codeWithMe.model.o.d(-2351991449876708169L, key);
                try {
                    return (I) parse.invoke(null, parseArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            } catch (IOException ex) {
                // Without a readable file, other sources are tried in turn.
                Object[] storedArgs = com.jetbrains.codeWithMe.model.o.a((short) sh1, sh2,
                        com.jetbrains.codeWithMe.model.o.c(-2351750942274205340L, key).get(this), (char) sh3);
                Method normalize = com.jetbrains.codeWithMe.model.o.d(-2351817435478217613L, key);
                String text;
                try {
                    text = (String) normalize.invoke(null, storedArgs);
                } catch (InvocationTargetException ite) {
                    throw ite.getTargetException();
                }
                Object result = text;
                if (configEntries != null && result == null) {
                    Object[] envArgs = com.jetbrains.codeWithMe.model.o.a((short) sh1, sh2,
                            EnvironmentUtil.getValue(decryptString(100268550 + (char) -16032, 100268550 + (char) -16953,
                            (int) key)), (char) sh3);
                    Method normalizeEnv = com.jetbrains.codeWithMe.model.o.d(-2351817435478217613L, key);
                    try {
                        text = (String) normalizeEnv.invoke(null, envArgs);
                    } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                    }
                    result = text;
                    if (key <= 0L) {
                        return (I) result;
                    }
                    if (result == null) {
                        Object[] lookupArgs = com.jetbrains.codeWithMe.model.o.a(decryptString(100268550 + (char) -16031,
                                100268550 + (char) -29148, (int) key), null);
                        Method lookup = com.jetbrains.codeWithMe.model.o.d(-2463894992211099851L, key);
                        Object found;
                        try {
                            found = lookup.invoke(null, lookupArgs);
                        } catch (InvocationTargetException ite) {
                            throw ite.getTargetException();
                        }
                        Object[] foundArgs = com.jetbrains.codeWithMe.model.o.a((short) sh1, sh2, found, (char) sh3);
                        Method normalizeFound = com.jetbrains.codeWithMe.model.o.d(-2351817435478217613L, key);
                        try {
                            text = (String) normalizeFound.invoke(null, foundArgs);
                        } catch (InvocationTargetException ite) {
                            throw ite.getTargetException();
                        }
                    }
                    result = text;
                }
                Object[] parseArgs = com.jetbrains.codeWithMe.model.o.a(key4, result);
                Method parse = com.jetbrains.codeWithMe.model.o.d(-2351020461300016858L, key);
                try {
                    result = parse.invoke(null, parseArgs);
                } catch (InvocationTargetException ite) {
                    throw ite.getTargetException();
                }
                return (I) result;
            } catch (Throwable ex) {
                return null;
            }
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    private static String d(short keyHigh, int keyMid, String text, char keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            com.intellij.ide.c.Q[] configEntries = c7.d_20();
            String value = text;
            if (configEntries != null) {
                if (value == null) {
                    return null;
                }
                value = text.strip();
            }
            if (configEntries == null) {
                return value;
            }
            // Only values with one of the two known prefixes are accepted.
            if (StringUtilRt.startsWithIgnoreCase(value,
                    decryptString(700962360 - 26870, -700962360 - -(char) -31380, (int) key))) {
                return value;
            }
            if (StringUtilRt.startsWithIgnoreCase(value,
                    decryptString(700962360 - 26869, -700962360 - -31997, (int) key))) {
                return value;
            }
            return null;
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    @Nullable
    private static I d(long key, String infoString) {
        try {
            long key1 = key ^ 0x4f37f3f6e5adL;
            com.intellij.ide.c.Q[] configEntries = c7.d_20();
            StringTokenizer tokenizer = new StringTokenizer(infoString,
                    decryptString(972670470 + 726, -972670470 - -12356, (int) key));
            if (configEntries != null) {
                Object[] hasArgs = com.jetbrains.codeWithMe.model.o.d();
                Method hasMore = com.jetbrains.codeWithMe.model.o.d(-5985363452221122248L, key);
                boolean hasToken;
                try {
                    hasToken = (Boolean) hasMore.invoke(tokenizer, hasArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                if (!hasToken) {
                    return null;
                }
            }
            Object[] nextArgs = com.jetbrains.codeWithMe.model.o.d();
            Method next = com.jetbrains.codeWithMe.model.o.d(-5985759276477575920L, key);
            String token;
            try {
                token = (String) next.invoke(tokenizer, nextArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            if (key > 0L && configEntries != null && token == null) {
                return null;
            }
            int start = 972670470 + 727;
            if (key >= 0L) {
                String prefix = decryptString(start, -972670470 - -4218, (int) key);
                if (configEntries != null) {
                    if (!token.startsWith(prefix)) {
                        return null;
                    }
                    prefix = decryptString(972670470 + 727, -972670470 - -4218, (int) key);
                }
                start = prefix.length();
            }
            Object[] parseArgs = com.jetbrains.codeWithMe.model.o.a(key1, token.substring(start));
            Method parse = com.jetbrains.codeWithMe.model.o.d(-5987183787911746928L, key);
            try {
                return (I) parse.invoke(null, parseArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    private String d_4(long key) throws IOException {
        try {
            com.intellij.ide.c.Q[] configEntries = c7.d_20();
            try (InputStream is = new BufferedInputStream(new FileInputStream(
                    (String) com.jetbrains.codeWithMe.model.o.c(8308031720087831291L, key).get(this)))) {
                // Skip the two marker bytes written before the text.
                is.read();
                is.read();
                StringBuilder sb = new StringBuilder();
                while (true) {
                    int low = is.read();
                    if (low == -1) {
                        break;
                    }
                    int high = is.read();
                    if (key >= 0L && configEntries != null) {
                        if (high == -1) {
                            break;
                        }
                        sb.append((char) ((high << 8) + low));
                    }
                    if (configEntries == null) {
                        break;
                    }
                }
                return sb.toString();
            }
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    private G d(String text, Date startDate, long key, Date endDate) {
        try {
            long key1 = key ^ 0x63a5cc1cd696L;
            int sh1 = (int) (key1 >>> 48);
            int sh2 = (int) (key1 << 16 >>> 32);
            int sh3 = (int) (key1 << 48 >>> 48);
            long key2 = key ^ 0x70d0b1d339a8L;
            long key3 = key ^ 0x73d8b241f68aL;
            com.intellij.ide.c.Q[] configEntries = c7.d_20();
            try {
                Object source = com.jetbrains.codeWithMe.model.o.c(-9105158964175598869L, key).get(this);
                Object[] args = com.jetbrains.codeWithMe.model.o.a((short) sh1, sh2, (char) sh3);
                Method getter = com.jetbrains.codeWithMe.model.o.d(-8941929998757051060L, key);
                String value;
                try {
                    value = (String) getter.invoke(source, args);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                return new G(text, value, startDate, key2, endDate);
            } catch (com.intellij.ide.c.N ex) {
                Object[] detailArgs = com.jetbrains.codeWithMe.model.o.a(key3);
                Method detailGetter = com.jetbrains.codeWithMe.model.o.d(-8995152000750404723L, key);
                String detail;
                try {
                    detail = (String) detailGetter.invoke(ex, detailArgs);
                } catch (InvocationTargetException ite) {
                    throw ite.getTargetException();
                }
                StringBuilder builder = new StringBuilder(ex.getMessage());
                if (configEntries == null) {
                    return null;
                }
                Object target = detail;
                if (key >= 0L) {
                    if (detail != null) {
                        builder.append(decryptString(-1908903480 + -(char) -29642, -1908903480 + -(char) -12336,
                                (int) key)).append(detail);
                    }
                    target = com.jetbrains.codeWithMe.model.o.c(-9105388939672390634L, key).get(null);
                }
                ((Logger) target).info(builder.toString());
                return null;
            }
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    private x d(long key, String assetStr, Date startDate, Date endDate) {
        try {
            long key1 = key ^ 0x2e136cb8c93L;
            long key2 = key ^ 0x287974ad36bL;
            com.intellij.ide.c.Q[] configEntries = c7.d_20();
            try {
                Object[] decoderArgs = com.jetbrains.codeWithMe.model.o.d();
                Method decoderFactory = com.jetbrains.codeWithMe.model.o.d(-6504150063157747018L, key);
                Object decoder;
                try {
                    decoder = decoderFactory.invoke(null, decoderArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                Object[] decodeArgs = com.jetbrains.codeWithMe.model.o.a(assetStr);
                Method decode = com.jetbrains.codeWithMe.model.o.d(-6610457198327203271L, key);
                byte[] bytes;
                try {
                    bytes = (byte[]) decode.invoke(decoder, decodeArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                x asset;
                try (DataInputStream dis = new DataInputStream(new ByteArrayInputStream(bytes))) {
                    String first = dis.readUTF();
                    String second = dis.readUTF();
                    String third = dis.readUTF();
                    Object[] createArgs = com.jetbrains.codeWithMe.model.o.a(second, first,
                            com.jetbrains.codeWithMe.model.o.c(-6610567960181166326L, key).get(this), startDate, key1,
                            endDate, new EncodedAsset(third));
                    Method create = com.jetbrains.codeWithMe.model.o.d(-6498821970726081463L, key);
                    try {
                        asset = (x) create.invoke(null, createArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }
                return asset;
            } catch (com.intellij.ide.c.N ex) {
                Object[] detailArgs = com.jetbrains.codeWithMe.model.o.a(key2);
                Method detailGetter = com.jetbrains.codeWithMe.model.o.d(-6427835450476749204L, key);
                String detail;
                try {
                    detail = (String) detailGetter.invoke(ex, detailArgs);
                } catch (InvocationTargetException ite) {
                    throw ite.getTargetException();
                }
                StringBuilder builder = new StringBuilder(ex.getMessage());
                if (configEntries == null) {
                    return null;
                }
                Object target = detail;
                if (key >= 0L) {
                    if (detail != null) {
                        builder.append(decryptString(-1422109500 - -27566, -1422109500 - -13034, (int) key))
                                .append(detail);
                    }
                    target = com.jetbrains.codeWithMe.model.o.c(-6610624136638803465L, key).get(null);
                }
                ((Logger) target).info(builder.toString());
            } catch (Throwable ex) {
                ((Logger) com.jetbrains.codeWithMe.model.o.c(-6610624136638803465L, key).get(null))
                        .info(decryptString(-1422109500 - -27565, -1422109500 - -(char) -26799, (int) key));
            }
            return null;
        } catch (Throwable undeclared$) {
            throw rethrow(undeclared$);
        }
    }

    private static void throwInvalid(int i) {
        long key = 99454795611620L;
        String errStr = String.format(decryptString(532930620 - (char) -15037, -532930620 - -(char) -28380, (int) key),
                decryptString(532930620 - (char) -15036, 532930620 - (char) -16752, (int) key),
                decryptString(532930620 - (char) -15039, 532930620 - 27530, (int) key),
                decryptString(532930620 - (char) -15038, -532930620 - -28516, (int) key));
        throw new IllegalArgumentException(errStr);
    }

    // Decodes one entry of the string pool and caches the result.
    private static String decryptString(int key1, int key2, int key) {
        int id = (key1 ^ key ^ 0x670D) & 0xFFFF;
        if (decodedStrings[id] == null) {
            char[] arr = encodedStrings[id].toCharArray();
            int salt = switch (arr[0] & 0xFF) {
                case 0 -> 15;
                case 1 -> 232;
                case 2 -> 235;
                case 3 -> 221;
                case 4 -> 164;
                case 5 -> 83;
                case 6 -> 33;
                case 7 -> 127;
                case 8 -> 165;
                case 9 -> 111;
                case 10 -> 208;
                case 11 -> 210;
                case 12 -> 224;
                case 13 -> 50;
                case 14 -> 23;
                case 15 -> 215;
                case 16 -> 78;
                case 17 -> 10;
                case 18 -> 188;
                case 19 -> 66;
                case 20 -> 102;
                case 21 -> 204;
                case 22 -> 142;
                case 23 -> 171;
                case 24 -> 22;
                case 25 -> 43;
                case 26 -> 182;
                case 27 -> 155;
                case 28 -> 94;
                case 29 -> 166;
                case 30 -> 131;
                case 31 -> 139;
                case 32 -> 51;
                case 33 -> 179;
                case 34 -> 246;
                case 35 -> 197;
                case 36 -> 180;
                case 37 -> 73;
                case 38 -> 238;
                case 39 -> 175;
                case 40 -> 153;
                case 41 -> 233;
                case 42 -> 254;
                case 43 -> 240;
                case 44 -> 52;
                case 45 -> 67;
                case 46 -> 120;
                case 47 -> 64;
                case 48 -> 227;
                case 49 -> 34;
                case 50 -> 96;
                case 51 -> 56;
                case 52 -> 135;
                case 53 -> 201;
                case 54 -> 134;
                case 55 -> 107;
                case 56 -> 147;
                case 57 -> 114;
                case 58 -> 20;
                case 59 -> 163;
                case 60 -> 244;
                case 61 -> 92;
                case 62 -> 70;
                case 63 -> 108;
                case 64 -> 42;
                case 65 -> 112;
                case 66 -> 95;
                case 67 -> 181;
                case 68 -> 228;
                case 69 -> 93;
                case 70 -> 69;
                case 71 -> 250;
                case 72 -> 146;
                case 73 -> 236;
                case 74 -> 54;
                case 75 -> 122;
                case 76 -> 162;
                case 77 -> 145;
                case 78 -> 199;
                case 79 -> 184;
                case 80 -> 81;
                case 81 -> 31;
                case 82 -> 90;
                case 83 -> 169;
                case 84 -> 117;
                case 85 -> 61;
                case 86 -> 140;
                case 87 -> 172;
                case 88 -> 194;
                case 89 -> 187;
                case 90 -> 125;
                case 91 -> 152;
                case 92 -> 196;
                case 93 -> 148;
                case 94 -> 159;
                case 95 -> 176;
                case 96 -> 218;
                case 97 -> 85;
                case 98 -> 80;
                case 99 -> 36;
                case 100 -> 0;
                case 101 -> 245;
                case 102 -> 205;
                case 103 -> 76;
                case 104 -> 17;
                case 105 -> 173;
                case 106 -> 40;
                case 107 -> 75;
                case 108 -> 216;
                case 109 -> 57;
                case 110 -> 129;
                case 111 -> 25;
                case 112 -> 195;
                case 113 -> 77;
                case 114 -> 53;
                case 115 -> 105;
                case 116 -> 225;
                case 117 -> 141;
                case 118 -> 143;
                case 119 -> 99;
                case 120 -> 1;
                case 121 -> 9;
                case 122 -> 177;
                case 123 -> 132;
                case 124 -> 223;
                case 125 -> 63;
                case 126 -> 170;
                case 127 -> 60;
                case 128 -> 14;
                case 129 -> 49;
                case 130 -> 27;
                case 131 -> 198;
                case 132 -> 123;
                case 133 -> 45;
                case 134 -> 191;
                case 135 -> 13;
                case 136 -> 47;
                case 137 -> 203;
                case 138 -> 214;
                case 139 -> 106;
                case 140 -> 79;
                case 141 -> 88;
                case 142 -> 115;
                case 143 -> 138;
                case 144 -> 24;
                case 145 -> 59;
                case 146 -> 167;
                case 147 -> 130;
                case 148 -> 241;
                case 149 -> 4;
                case 150 -> 248;
                case 151 -> 58;
                case 152 -> 91;
                case 153 -> 6;
                case 154 -> 98;
                case 155 -> 144;
                case 156 -> 74;
                case 157 -> 30;
                case 158 -> 183;
                case 159 -> 154;
                case 160 -> 29;
                case 161 -> 118;
                case 162 -> 109;
                case 163 -> 168;
                case 164 -> 137;
                case 165 -> 84;
                case 166 -> 71;
                case 167 -> 133;
                case 168 -> 104;
                case 169 -> 7;
                case 170 -> 103;
                case 171 -> 21;
                case 172 -> 212;
                case 173 -> 136;
                case 174 -> 72;
                case 175 -> 178;
                case 176 -> 190;
                case 177 -> 247;
                case 178 -> 156;
                case 179 -> 255;
                case 180 -> 5;
                case 181 -> 8;
                case 182 -> 86;
                case 183 -> 101;
                case 184 -> 253;
                case 185 -> 206;
                case 186 -> 44;
                case 187 -> 209;
                case 188 -> 207;
                case 189 -> 89;
                case 190 -> 62;
                case 191 -> 189;
                case 192 -> 119;
                case 193 -> 237;
                case 194 -> 100;
                case 195 -> 41;
                case 196 -> 200;
                case 197 -> 160;
                case 198 -> 128;
                case 199 -> 174;
                case 200 -> 32;
                case 201 -> 65;
                case 202 -> 46;
                case 203 -> 243;
                case 204 -> 231;
                case 205 -> 116;
                case 206 -> 12;
                case 207 -> 11;
                case 208 -> 186;
                case 209 -> 220;
                case 210 -> 3;
                case 211 -> 219;
                case 212 -> 68;
                case 213 -> 38;
                case 214 -> 26;
                case 215 -> 87;
                case 216 -> 157;
                case 217 -> 229;
                case 218 -> 252;
                case 219 -> 239;
                case 220 -> 222;
                case 221 -> 28;
                case 222 -> 2;
                case 223 -> 249;
                case 224 -> 35;
                case 225 -> 211;
                case 226 -> 251;
                case 227 -> 226;
                case 228 -> 192;
                case 229 -> 149;
                case 230 -> 16;
                case 231 -> 150;
                case 232 -> 121;
                case 233 -> 217;
                case 234 -> 97;
                case 235 -> 242;
                case 236 -> 151;
                case 237 -> 124;
                case 238 -> 213;
                case 239 -> 82;
                case 240 -> 48;
                case 241 -> 110;
                case 242 -> 39;
                case 243 -> 126;
                case 244 -> 202;
                case 245 -> 161;
                case 246 -> 37;
                case 247 -> 230;
                case 248 -> 18;
                case 249 -> 19;
                case 250 -> 185;
                case 251 -> 55;
                case 252 -> 158;
                case 253 -> 113;
                case 254 -> 193;
                default -> 234;
            };

            int idx2 = salt;
            int chunk1 = (key2 ^ key) & 0xFF;
            int c1 = chunk1 - idx2;
            if (c1 < 0) {
                c1 += 256;
            }

            int chunk2 = (key2 ^ key) & 0xFFFF;
            int c2 = (chunk2 >>> 8) - idx2;
            if (c2 < 0) {
                c2 += 256;
            }

            for (int i = 0; i < arr.length; ++i) {
                if (i % 2 == 0) {
                    arr[i] = (char) (arr[i] ^ c1);
                    c1 = (arr[i] ^ (c1 >>> 3 | c1 << 5)) & 0xFF;
                } else {
                    arr[i] = (char) (arr[i] ^ c2);
                    c2 = (arr[i] ^ (c2 >>> 3 | c2 << 5)) & 0xFF;
                }
            }

            decodedStrings[id] = (new String(arr)).intern();
        }

        return decodedStrings[id];
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
