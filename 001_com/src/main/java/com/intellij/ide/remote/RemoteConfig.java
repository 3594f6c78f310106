package com.intellij.ide.remote;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import com.intellij.ide.remote.ConfigEntry;
import com.intellij.ide.consent.Descriptor;
import com.jetbrains.codeWithMe.model.ModelAccessor;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class RemoteConfig {
    private static final TypedKey<String> hostAccessor;
    private static final TypedKey<String> portAccessor;
    private static final TypedKey<String> pathAccessor;
    private static final TypedKey<Number> timeoutAccessor;
    private static final TypedKey<String> userAccessor;
    private static final TypedKey<String> tokenAccessor;
    private static final TypedKey<String> schemeAccessor;
    private static final TypedKey<String> keyAccessor;
    private static final TypedKey<String> versionAccessor;

    private final String name;
    private final String value;
    private final String host;
    private final String scheme;
    private final long timeout;
    private final long expiry;
    @NotNull
    private final Map<String, String> attributes;

    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Decodes the string table, then resolves the typed keys through the reflective accessor.
    static {
        try {
            long key = 113323352581951L;
            String[] strings = new String[19];
            int count = 0;
            String source = "";
            int sourceLength = "".length();
            char ch = '\r';
            int pos = -1;
            decodeLoop:
            while (true) {
                int seed = 88;
                pos++;
                String chunk = source.substring(pos, pos + ch);
                int mode = -1;
                while (true) {
                    int modeA = mode;
                    int modeB = mode;
                    char[] chars = chunk.toCharArray();
                    int charCount = chars.length;
                    int idx = 0;
                    int limit = charCount;
                    char[] work = chars;
                    int seedB = seed;
                    int more;
                    if (charCount <= 1) {
                        more = 0;
                    } else {
                        more = 1;
                    }
                    while (true) {
                        if (more != 0) {
                            int limitB = limit;
                            char[] workB = work;
                            int seedC = seedB;
                            limit = limitB;
                            if (limitB <= idx) {
                                String decoded = new String(work).intern();
                                int limitC = limit;
                                switch (modeA) {
                                    case 0: {
                                        strings[count++] = decoded;
                                        if ((pos += ch) < sourceLength) {
                                            ch = source.charAt(pos);
                                            break;
                                        }
                                        encodedStrings = strings;
                                        decodedStrings = new String[19];

                                        Object[] hostArgs = ModelAccessor.args(decodeString(-640408020 + -(char) -8507, 640539090 - (char) -5629, (int) key), String.class);
                                        Method hostFactory = ModelAccessor.resolveMethod(-1853767330590314433L, key);
                                        TypedKey hostKey;
                                        try {
                                            hostKey = (TypedKey) hostFactory.invoke(null, hostArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        hostAccessor = hostKey;

                                        Object[] portArgs = ModelAccessor.args(decodeString(-640408020 + -(char) -8500, 640408020 + (char) -9343, (int) key), String.class);
                                        Method portFactory = ModelAccessor.resolveMethod(-1853767330590314433L, key);
                                        TypedKey portKey;
                                        try {
                                            portKey = (TypedKey) portFactory.invoke(null, portArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        portAccessor = portKey;

                                        Object[] pathArgs = ModelAccessor.args(decodeString(-640408020 + -(char) -8501, 640408020 + (char) -12618, (int) key), String.class);
                                        Method pathFactory = ModelAccessor.resolveMethod(-1853767330590314433L, key);
                                        TypedKey pathKey;
                                        try {
                                            pathKey = (TypedKey) pathFactory.invoke(null, pathArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        pathAccessor = pathKey;

                                        Object[] timeoutArgs = ModelAccessor.args(decodeString(-640408020 + -(char) -8502, 640408020 + (char) -17044, (int) key), Number.class);
                                        Method timeoutFactory = ModelAccessor.resolveMethod(-1853767330590314433L, key);
                                        TypedKey timeoutKey;
                                        try {
                                            timeoutKey = (TypedKey) timeoutFactory.invoke(null, timeoutArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        timeoutAccessor = timeoutKey;

                                        Object[] userArgs = ModelAccessor.args(decodeString(-640408020 + -(char) -8503, 640408020 + (char) -14363, (int) key), String.class);
                                        Method userFactory = ModelAccessor.resolveMethod(-1853767330590314433L, key);
                                        TypedKey userKey;
                                        try {
                                            userKey = (TypedKey) userFactory.invoke(null, userArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        userAccessor = userKey;

                                        Object[] tokenArgs = ModelAccessor.args(decodeString(-640408020 + -(char) -8512, 640539090 - (char) -4232, (int) key), String.class);
                                        Method tokenFactory = ModelAccessor.resolveMethod(-1853767330590314433L, key);
                                        TypedKey tokenKey;
                                        try {
                                            tokenKey = (TypedKey) tokenFactory.invoke(null, tokenArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        tokenAccessor = tokenKey;

                                        Object[] schemeArgs = ModelAccessor.args(decodeString(-640408020 + -(char) -8513, 640408020 + (char) -6008, (int) key), String.class);
                                        Method schemeFactory = ModelAccessor.resolveMethod(-1853767330590314433L, key);
                                        TypedKey schemeKey;
                                        try {
                                            schemeKey = (TypedKey) schemeFactory.invoke(null, schemeArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        schemeAccessor = schemeKey;

                                        Object[] keyArgs = ModelAccessor.args(decodeString(-640408020 + -(char) -8514, -640539090 - -(char) -3899, (int) key), String.class);
                                        Method keyFactory = ModelAccessor.resolveMethod(-1853767330590314433L, key);
                                        TypedKey keyKey;
                                        try {
                                            keyKey = (TypedKey) keyFactory.invoke(null, keyArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        keyAccessor = keyKey;

                                        Object[] versionArgs = ModelAccessor.args(decodeString(-640408020 + -(char) -8515, -640408020 + -(char) -10128, (int) key), String.class);
                                        Method versionFactory = ModelAccessor.resolveMethod(-1853767330590314433L, key);
                                        TypedKey versionKey;
                                        try {
                                            versionKey = (TypedKey) versionFactory.invoke(null, versionArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        versionAccessor = versionKey;
                                        break decodeLoop;
                                    }
                                    default: {
                                        strings[count++] = decoded;
                                        if ((pos += ch) < sourceLength) {
                                            ch = source.charAt(pos);
                                            continue decodeLoop;
                                        }
                                        source = "";
                                        sourceLength = "".length();
                                        ch = '\u000e';
                                        pos = -1;
                                        break;
                                    }
                                }
                                seed = 55;
                                pos++;
                                chunk = source.substring(pos, pos + ch);
                                mode = 0;
                                break;
                            }
                            more = 0;
                            continue;
                        }
                        int seedD = seedB;
                        char[] workC = work;
                        int idxB = idx;
                        while (true) {
                            char[] workD = workC;
                            int idxC = idxB;
                            int seedE = seedD;
                            char ch2 = workC[idxB];
                            int mask;
                            switch (idx % 7) {
                                case 0: {
                                    mask = 38;
                                    break;
                                }
                                case 1: {
                                    mask = 54;
                                    break;
                                }
                                case 2: {
                                    mask = 28;
                                    break;
                                }
                                case 3: {
                                    mask = 105;
                                    break;
                                }
                                case 4: {
                                    mask = 17;
                                    break;
                                }
                                case 5: {
                                    mask = 87;
                                    break;
                                }
                                default: {
                                    mask = 113;
                                    break;
                                }
                            }
                            workD[idxC] = (char) (ch2 ^ (seedE ^ mask));
                            idx++;
                            if (seedB != 0) {
                                more = 1;
                                break;
                            }
                            seedD = seedB;
                            workC = work;
                            idxB = seedB;
                        }
                    }
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    RemoteConfig(long expiry, String attribute, @Nullable String name, long attributeKey, String value, String host, String scheme, long timeout) {
        this(expiry, attribute == null ? Collections.emptyMap() : Map.of(decodeString(1747556310 + 11047, -1747556310 - 8013, (int) attributeKey), attribute), name, value, host, scheme, timeout, attributeKey ^ 0x6b63460f4bc9L);
    }

    RemoteConfig(@NotNull Map attributes, short high, int mid, char low) {
        this(0L, checkedCopy(attributes), null, null, null, null, 3600L, keyOf(high, mid, low));
    }

    private RemoteConfig(long expiry, @NotNull Map attributes, @Nullable String name, String value, String host, String scheme, long timeout, long key) {
        if (attributes == null) {
            fail(1);
        }

        this.expiry = Math.max(expiry, 0L);
        this.attributes = attributes;
        this.name = name;
        this.value = value;
        this.host = host;
        this.scheme = scheme;
        this.timeout = timeout;
    }

    private static Map checkedCopy(Map attributes) {
        if (attributes == null) {
            fail(0);
        }

        return Map.copyOf(attributes);
    }

    private static long keyOf(short high, int mid, char low) {
        return ((long) high << 48 | (long) mid << 32 >>> 16 | (long) low << 48 >>> 48) ^ 0x2eeea049845bL;
    }

    public boolean isEmpty(long key) {
        try {
            ConfigEntry[] entries = GuardChecks.entries();
            IllegalArgumentException readError;
            IllegalArgumentException rethrown;
            readFailed:
            {
                Object candidate;
                nameCheck:
                {
                    attributesCheck:
                    {
                        IllegalArgumentException checkError;
                        try {
                            candidate = this;
                            if (key < 0L) {
                                break nameCheck;
                            }

                            if (entries == null) {
                                break attributesCheck;
                            }

                            Object attrs = ModelAccessor.resolveField(799011866253756576L, key).get(candidate);
                            Object[] args = ModelAccessor.emptyArgs();
                            Method method = ModelAccessor.resolveMethod(666308610439017438L, key);

                            boolean booleanValue;
                            try {
                                booleanValue = (Boolean) method.invoke(attrs, args);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }

                            if (booleanValue) {
                                return false;
                            }
                        } catch (IllegalArgumentException e) {
                            try {
                                throw wrapArgumentError(e);
                            } catch (IllegalArgumentException inner) {
                                checkError = inner;
                            }

                            throw wrapArgumentError(checkError);
                        }

                        try {
                            candidate = this;
                            break attributesCheck;
                        } catch (IllegalArgumentException e) {
                            checkError = e;
                        }

                        throw wrapArgumentError(checkError);
                    }

                    try {
                        candidate = ModelAccessor.resolveField(798656092208463682L, key).get(candidate);
                    } catch (IllegalArgumentException e) {
                        readError = e;
                        break readFailed;
                    }
                }

                IllegalArgumentException fieldError;
                IllegalArgumentException valueError;
                fieldFailed:
                {
                    String field;
                    ConfigEntry[] guard;
                    hostCheck:
                    {
                        valueCheck:
                        {
                            try {
                                field = (String) candidate;
                                guard = entries;
                                if (key < 0L) {
                                    break hostCheck;
                                }

                                if (guard == null) {
                                    break valueCheck;
                                }

                                if (field != null) {
                                    return false;
                                }
                            } catch (IllegalArgumentException e) {
                                readError = e;
                                break readFailed;
                            }

                            try {
                                field = (String) ModelAccessor.resolveField(798568171199729414L, key).get(this);
                            } catch (IllegalArgumentException e) {
                                rethrown = e;
                                throw wrapArgumentError(rethrown);
                            }
                        }

                        try {
                            guard = entries;
                        } catch (IllegalArgumentException e) {
                            fieldError = e;
                            break fieldFailed;
                        }
                    }

                    schemeCheck:
                    {
                        IllegalArgumentException lateError;
                        IllegalArgumentException lateRethrown;
                        lateFailed:
                        {
                            secondCheck:
                            {
                                firstCheck:
                                {
                                    try {
                                        if (key <= 0L) {
                                            break secondCheck;
                                        }

                                        if (guard == null) {
                                            break firstCheck;
                                        }

                                        if (field != null) {
                                            return false;
                                        }
                                    } catch (IllegalArgumentException e) {
                                        fieldError = e;
                                        break fieldFailed;
                                    }

                                    try {
                                        field = (String) ModelAccessor.resolveField(798781141353122394L, key).get(this);
                                    } catch (IllegalArgumentException e) {
                                        valueError = e;
                                        throw wrapArgumentError(valueError);
                                    }
                                }

                                try {
                                    if (key < 0L) {
                                        break schemeCheck;
                                    }

                                    guard = entries;
                                } catch (IllegalArgumentException e) {
                                    lateError = e;
                                    break lateFailed;
                                }
                            }

                            try {
                                if (guard == null) {
                                    break schemeCheck;
                                }

                                if (field != null) {
                                    return false;
                                }
                            } catch (IllegalArgumentException e) {
                                lateError = e;
                                break lateFailed;
                            }

                            try {
                                field = (String) ModelAccessor.resolveField(798753397620000920L, key).get(this);
                                break schemeCheck;
                            } catch (IllegalArgumentException e) {
                                lateRethrown = e;
                                throw wrapArgumentError(lateRethrown);
                            }
                        }

                        try {
                            throw wrapArgumentError(lateError);
                        } catch (IllegalArgumentException e) {
                            lateRethrown = e;
                        }

                        throw wrapArgumentError(lateRethrown);
                    }

                    try {
                        if (field == null) {
                            return true;
                        }

                        return false;
                    } catch (IllegalArgumentException e) {
                        throw wrapArgumentError(e);
                    }
                }

                try {
                    throw wrapArgumentError(fieldError);
                } catch (IllegalArgumentException e) {
                    valueError = e;
                }

                throw wrapArgumentError(valueError);
            }

            try {
                throw wrapArgumentError(readError);
            } catch (IllegalArgumentException e) {
                rethrown = e;
            }

            throw wrapArgumentError(rethrown);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @NotNull
    public Map getAttributes(long key) {
        try {
            try {
                Map map = (Map) ModelAccessor.resolveField(5292551980770773700L, key).get(this);
                if (key > 0L && map == null) {
                    Object[] args = ModelAccessor.args(2);
                    Method method = ModelAccessor.resolveMethod(5293979508697018716L, key);

                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }

                return map;
            } catch (IllegalArgumentException e) {
                throw wrapArgumentError(e);
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public String getAttribute(short high, int mid, char low) {
        try {
            long key = (long) high << 48 | (long) mid << 32 >>> 16 | (long) low << 48 >>> 48;
            Object target = ModelAccessor.resolveField(-5259700208644705097L, key).get(this);
            Object[] args = ModelAccessor.args(decodeString(-693229230 - -(char) -5440, 693229230 - (char) -6443, (int) key));
            Method method = ModelAccessor.resolveMethod(-5392088263607907496L, key);

            Object result;
            try {
                result = method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            return (String) result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Nullable
    public String getValue(long key) {
        try {
            return (String) ModelAccessor.resolveField(8813336463896808984L, key).get(this);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public String getName(long key) {
        try {
            return (String) ModelAccessor.resolveField(-2582467193247967174L, key).get(this);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public String getHost(long key) {
        try {
            return (String) ModelAccessor.resolveField(-8622477117177935591L, key).get(this);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public String getScheme(long key) {
        try {
            return (String) ModelAccessor.resolveField(9208698607738666054L, key).get(this);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public long getExpiry(long key) {
        try {
            return ModelAccessor.resolveField(-7694036829128999713L, key).getLong(this);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public long remainingTime(long key) {
        try {
            TimeUnit unit = TimeUnit.NANOSECONDS;
            Object[] args = ModelAccessor.emptyArgs();
            Method method = ModelAccessor.resolveMethod(2252708522342424847L, key);

            long now;
            try {
                now = (Long) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            Object[] convertArgs = ModelAccessor.args(now - ModelAccessor.resolveField(2113977975600833709L, key).getLong(this));
            Method convertMethod = ModelAccessor.resolveMethod(2252377569098552718L, key);

            try {
                return (Long) convertMethod.invoke(unit, convertArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Nullable
    public Descriptor resolveDescriptor(long key) {
        try {
            Object[] args = ModelAccessor.args(ModelAccessor.resolveField(2913560482180062264L, key).get(this), key ^ 0x34abbba85bd4L);
            Method method = ModelAccessor.resolveMethod(2886741795592159813L, key);

            try {
                return (Descriptor) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Reads the claims of a three-part token; any failure yields null.
    @Nullable
    public static Descriptor parse(String token, long key) {
        long decodeKey = key ^ 0x48ee6df2c994L;
        long claimKey = key ^ 0x3ba2bc7bbaa1L;

        try {
            if (token == null) {
                return null;
            }

            String[] parts = token.split(decodeString(-353102580 - -(char) -17508, 353102580 - 30470, (int) key));
            if (parts.length != 3) {
                return null;
            }

            Object[] args = ModelAccessor.emptyArgs();
            Method method = ModelAccessor.resolveMethod(8178822950122992312L, key);

            Object decoder;
            try {
                decoder = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            Object[] payloadArgs = ModelAccessor.args(parts[1].getBytes(StandardCharsets.UTF_8));
            Method decodeMethod = ModelAccessor.resolveMethod(8187204726227144511L, key);

            byte[] bytes;
            try {
                bytes = (byte[]) decodeMethod.invoke(decoder, payloadArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            Object[] parseArgs = ModelAccessor.args(new String(bytes, StandardCharsets.UTF_8), decodeKey);
            Method parseMethod = ModelAccessor.resolveMethod(8178908836570381032L, key);

            Decryptor parsed;
            try {
                parsed = (Decryptor) parseMethod.invoke(null, parseArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            Decryptor decryptor = parsed;
            Object[] firstArgs = ModelAccessor.args(claimKey, ModelAccessor.resolveField(8338877303505496020L, key).get(null));
            Method firstGetter = ModelAccessor.resolveMethod(8179071021825305457L, key);

            Object firstValue;
            try {
                firstValue = firstGetter.invoke(decryptor, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            String first = (String) firstValue;
            Object secondValue = first;
            if (key >= 0L) {
                if (secondValue == null) {
                    return null;
                }

                Object[] secondArgs = ModelAccessor.args(claimKey, ModelAccessor.resolveField(8338909759072003096L, key).get(null));
                Method secondGetter = ModelAccessor.resolveMethod(8179071021825305457L, key);

                try {
                    secondValue = secondGetter.invoke(decryptor, secondArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            String second = (String) secondValue;
            Object[] thirdArgs = ModelAccessor.args(claimKey, ModelAccessor.resolveField(8338446815217444683L, key).get(null));
            Method thirdGetter = ModelAccessor.resolveMethod(8179071021825305457L, key);

            Object thirdValue;
            try {
                thirdValue = thirdGetter.invoke(decryptor, thirdArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            String third = (String) thirdValue;
            Object[] fourthArgs = ModelAccessor.args(claimKey, ModelAccessor.resolveField(8338496889937345927L, key).get(null));
            Method fourthGetter = ModelAccessor.resolveMethod(8179071021825305457L, key);

            Object fourthValue;
            try {
                fourthValue = fourthGetter.invoke(decryptor, fourthArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            String fourth = (String) fourthValue;
            Object[] fifthArgs = ModelAccessor.args(claimKey, ModelAccessor.resolveField(8338605923965019748L, key).get(null));
            Method fifthGetter = ModelAccessor.resolveMethod(8179071021825305457L, key);

            Object fifthValue;
            try {
                fifthValue = fifthGetter.invoke(decryptor, fifthArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            String fifth = (String) fifthValue;
            return new Credentials(first, token, third, fourth, second, fifth);
        } catch (Throwable e) {
            return null;
        }
    }

    public RemoteConfig withOverrides(String attribute, String defaultValue, Number timeoutSec, long key) {
        try {
            long newKey = key ^ 0x595277a78169L;
            int high = (int) (newKey >>> 48);
            int mid = (int) (newKey << 16 >>> 32);
            int low = (int) (newKey << 48 >>> 48);
            long childKey = key ^ 0x52bfc9215787L;

            long expiry;
            expiryRead:
            {
                try {
                    if (attribute != null) {
                        Object[] args = ModelAccessor.emptyArgs();
                        Method method = ModelAccessor.resolveMethod(3782841385345616435L, key);

                        try {
                            expiry = (Long) method.invoke(null, args);
                            break expiryRead;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                } catch (IllegalArgumentException e) {
                    throw wrapArgumentError(e);
                }

                expiry = ModelAccessor.resolveField(3921011851172040593L, key).getLong(this);
            }

            String resolvedAttribute;
            if (attribute != null) {
                resolvedAttribute = attribute;
            } else {
                Object[] args = ModelAccessor.args((short) high, mid, (char) low);
                Method method = ModelAccessor.resolveMethod(3771447567771908845L, key);

                try {
                    resolvedAttribute = (String) method.invoke(this, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            return new RemoteConfig(expiry, resolvedAttribute, (String) ModelAccessor.resolveField(3921333073897144892L, key).get(this), childKey, defaultValue != null ? defaultValue : (String) ModelAccessor.resolveField(3921279985073205880L, key).get(this), (String) ModelAccessor.resolveField(3921489502011029284L, key).get(this), (String) ModelAccessor.resolveField(3921376472638354918L, key).get(this), timeoutSec != null ? timeoutSec.longValue() : ModelAccessor.resolveField(3921041105503035276L, key).getLong(this));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static RemoteConfig copyWith(RemoteConfig config, String token, long key) {
        try {
            long parseKey = key ^ 0x77ced9975d7L;
            long claimKey = key ^ 0x74303c1006e2L;
            long overrideKey = key ^ 0x2f4ccb97f993L;
            Object[] args = ModelAccessor.args(token, parseKey);
            Method method = ModelAccessor.resolveMethod(-3620298361355172181L, key);

            Decryptor parsed;
            try {
                parsed = (Decryptor) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            Decryptor decryptor = parsed;
            Object[] firstArgs = ModelAccessor.args(claimKey, ModelAccessor.resolveField(-3460507745225473287L, key).get(null));
            Method firstGetter = ModelAccessor.resolveMethod(-3620143889861765326L, key);

            Object firstValue;
            try {
                firstValue = firstGetter.invoke(decryptor, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            String first = (String) firstValue;
            Object[] secondArgs = ModelAccessor.args(claimKey, ModelAccessor.resolveField(-3460545314370109567L, key).get(null));
            Method secondGetter = ModelAccessor.resolveMethod(-3620143889861765326L, key);

            Object secondValue;
            try {
                secondValue = secondGetter.invoke(decryptor, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            String second = (String) secondValue;
            Object[] thirdArgs = ModelAccessor.args(claimKey, ModelAccessor.resolveField(-3459193011902027658L, key).get(null));
            Method thirdGetter = ModelAccessor.resolveMethod(-3620143889861765326L, key);

            Object thirdValue;
            try {
                thirdValue = thirdGetter.invoke(decryptor, thirdArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            Object[] overrideArgs = ModelAccessor.args(first, second, (Number) thirdValue, overrideKey);
            Method overrideMethod = ModelAccessor.resolveMethod(-3459269287562971651L, key);

            try {
                return (RemoteConfig) overrideMethod.invoke(config, overrideArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static RemoteConfig create(String baseUrl, String host, short high, int mid, String zone, char low) {
        try {
            long key = (long) high << 48 | (long) mid << 32 >>> 16 | (long) low << 48 >>> 48;
            long parseKey = key ^ 0x7a3e03877926L;
            long claimKey = key ^ 0x972d20e0a13L;
            long attributeKey = key ^ 0xb1eca8a2e5L;
            ConfigEntry[] entries = GuardChecks.entries();
            Object[] args = ModelAccessor.emptyArgs();
            Method method = ModelAccessor.resolveMethod(-4531456593276567727L, key);

            long now;
            try {
                now = (Long) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            long createdAt = now;
            ConfigEntry[] guard = entries;
            Object[] parseArgs = ModelAccessor.args(baseUrl, parseKey);
            Method parseMethod = ModelAccessor.resolveMethod(-4525167026294945190L, key);

            Decryptor parsed;
            try {
                parsed = (Decryptor) parseMethod.invoke(null, parseArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            Decryptor decryptor = parsed;
            Object[] attributeArgs = ModelAccessor.args(claimKey, ModelAccessor.resolveField(-4393063762219299320L, key).get(null));
            Method attributeGetter = ModelAccessor.resolveMethod(-4525036724259972157L, key);

            Object attributeValue;
            try {
                attributeValue = attributeGetter.invoke(decryptor, attributeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            String apiHost = (String) attributeValue;
            String resolvedValue;
            valueRead:
            {
                attributePresent:
                {
                    IllegalArgumentException checkError;
                    try {
                        resolvedValue = apiHost;
                        if (guard == null) {
                            break valueRead;
                        }

                        if (resolvedValue != null) {
                            break attributePresent;
                        }
                    } catch (IllegalArgumentException e) {
                        try {
                            throw wrapArgumentError(e);
                        } catch (IllegalArgumentException inner) {
                            checkError = inner;
                            throw wrapArgumentError(checkError);
                        }
                    }

                    try {
                        return null;
                    } catch (IllegalArgumentException e) {
                        checkError = e;
                    }

                    throw wrapArgumentError(checkError);
                }

                Object[] valueArgs = ModelAccessor.args(claimKey, ModelAccessor.resolveField(-4393031510227307664L, key).get(null));
                Method valueGetter = ModelAccessor.resolveMethod(-4525036724259972157L, key);

                Object valueClaim;
                try {
                    valueClaim = valueGetter.invoke(decryptor, valueArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                resolvedValue = (String) valueClaim;
            }

            String value = resolvedValue;
            Object timeoutValue;
            timeoutRead:
            {
                valuePresent:
                {
                    IllegalArgumentException checkError;
                    try {
                        timeoutValue = value;
                        if (guard == null) {
                            break timeoutRead;
                        }

                        if (timeoutValue != null) {
                            break valuePresent;
                        }
                    } catch (IllegalArgumentException e) {
                        try {
                            throw wrapArgumentError(e);
                        } catch (IllegalArgumentException inner) {
                            checkError = inner;
                            throw wrapArgumentError(checkError);
                        }
                    }

                    try {
                        return null;
                    } catch (IllegalArgumentException e) {
                        checkError = e;
                    }

                    throw wrapArgumentError(checkError);
                }

                Object[] timeoutArgs = ModelAccessor.args(claimKey, ModelAccessor.resolveField(-4391283370352515961L, key).get(null));
                Method timeoutGetter = ModelAccessor.resolveMethod(-4525036724259972157L, key);

                try {
                    timeoutValue = timeoutGetter.invoke(decryptor, timeoutArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }

            Number number = (Number) timeoutValue;

            String host1;
            long timeout;
            try {
                Object[] nameArgs = ModelAccessor.args(claimKey, ModelAccessor.resolveField(-4391120149789034489L, key).get(null));
                Method nameGetter = ModelAccessor.resolveMethod(-4525036724259972157L, key);

                Object nameValue;
                try {
                    nameValue = nameGetter.invoke(decryptor, nameArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }

                host1 = (String) nameValue;
                timeout = number != null ? number.longValue() : 3600L;
            } catch (IllegalArgumentException e) {
                throw wrapArgumentError(e);
            }

            return new RemoteConfig(createdAt, apiHost, host1, attributeKey, value, host, zone, timeout);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public String toString() {
        try {
            long key = 28504559025975L;
            long newKey = key ^ 0x3613954dcb7fL;
            Object[] args = ModelAccessor.args((short) (int) (newKey >>> 48), (int) (newKey << 16 >>> 32), (char) (int) (newKey << 48 >>> 48));
            Method method = ModelAccessor.resolveMethod(9097465677587181819L, key);

            String prefix;
            try {
                prefix = (String) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }

            return prefix + "" + (String) ModelAccessor.resolveField(8970379799093250090L, key).get(this) + "" + (String) ModelAccessor.resolveField(8970396535716673646L, key).get(this) + "" + (String) ModelAccessor.resolveField(8970469713257708850L, key).get(this) + "" + (String) ModelAccessor.resolveField(8970581539335487472L, key).get(this) + "" + ModelAccessor.resolveField(8970107631588660634L, key).getLong(this);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public boolean equals(Object other) {
        try {
            long key = 47623925178008L;
            ConfigEntry[] entries = GuardChecks.entries();
            Object self;
            sameCheck:
            {
                identityCheck:
                {
                    IllegalArgumentException identityError;
                    try {
                        self = this;
                        if (entries == null) {
                            break sameCheck;
                        }

                        if (self != other) {
                            break identityCheck;
                        }
                    } catch (IllegalArgumentException e) {
                        try {
                            throw wrapArgumentError(e);
                        } catch (IllegalArgumentException inner) {
                            identityError = inner;
                            throw wrapArgumentError(identityError);
                        }
                    }

                    try {
                        return true;
                    } catch (IllegalArgumentException e) {
                        identityError = e;
                    }

                    throw wrapArgumentError(identityError);
                }

                self = other;
            }

            IllegalArgumentException mismatchError;
            notEqual:
            {
                Object candidate;
                typeChecked:
                {
                    IllegalArgumentException typeError;
                    typeFailed:
                    {
                        try {
                            if (self == null) {
                                break notEqual;
                            }

                            candidate = this.getClass();
                            if (entries == null) {
                                break typeChecked;
                            }
                        } catch (IllegalArgumentException e) {
                            try {
                                throw wrapArgumentError(e);
                            } catch (IllegalArgumentException inner) {
                                typeError = inner;
                                break typeFailed;
                            }
                        }

                        try {
                            try {
                                if (candidate != other.getClass()) {
                                    break notEqual;
                                }

                                candidate = other;
                                break typeChecked;
                            } catch (IllegalArgumentException e) {
                                typeError = e;
                            }
                        } catch (IllegalArgumentException e) {
                            mismatchError = e;
                            throw wrapArgumentError(mismatchError);
                        }
                    }

                    try {
                        throw wrapArgumentError(typeError);
                    } catch (IllegalArgumentException e) {
                        mismatchError = e;
                        throw wrapArgumentError(mismatchError);
                    }
                }

                RemoteConfig that = (RemoteConfig) candidate;

                int result;
                differs:
                {
                    expiryChecked:
                    {
                        IllegalArgumentException expiryError;
                        try {
                            long thisExpiry = ModelAccessor.resolveField(-7074297526745746379L, key).getLong(this);
                            long thatExpiry = ModelAccessor.resolveField(-7074297526745746379L, key).getLong(that);
                            result = thisExpiry < thatExpiry ? -1 : (thisExpiry == thatExpiry ? 0 : 1);
                            if (entries == null) {
                                break expiryChecked;
                            }

                            if (result != 0) {
                                break differs;
                            }
                        } catch (IllegalArgumentException e) {
                            try {
                                throw wrapArgumentError(e);
                            } catch (IllegalArgumentException inner) {
                                expiryError = inner;
                                throw wrapArgumentError(expiryError);
                            }
                        }

                        try {
                            result = ((Map) ModelAccessor.resolveField(-7074646861568860569L, key).get(this)).equals((Map) ModelAccessor.resolveField(-7074646861568860569L, key).get(that)) ? 1 : 0;
                            break expiryChecked;
                        } catch (IllegalArgumentException e) {
                            expiryError = e;
                        }

                        throw wrapArgumentError(expiryError);
                    }

                    firstFieldChecked:
                    {
                        IllegalArgumentException fieldError;
                        try {
                            if (entries == null) {
                                break firstFieldChecked;
                            }

                            if (result == 0) {
                                break differs;
                            }
                        } catch (IllegalArgumentException e) {
                            try {
                                throw wrapArgumentError(e);
                            } catch (IllegalArgumentException inner) {
                                fieldError = inner;
                                throw wrapArgumentError(fieldError);
                            }
                        }

                        try {
                            Object[] args = ModelAccessor.args(ModelAccessor.resolveField(-7074589476886746747L, key).get(this), ModelAccessor.resolveField(-7074589476886746747L, key).get(that));
                            Method method = ModelAccessor.resolveMethod(-6976939106943036505L, key);
                            try {
                                result = ((Boolean) method.invoke(null, args)).booleanValue() ? 1 : 0;
                                break firstFieldChecked;
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        } catch (IllegalArgumentException e) {
                            fieldError = e;
                        }

                        throw wrapArgumentError(fieldError);
                    }

                    secondFieldChecked:
                    {
                        IllegalArgumentException fieldError;
                        try {
                            if (entries == null) {
                                break secondFieldChecked;
                            }

                            if (result == 0) {
                                break differs;
                            }
                        } catch (IllegalArgumentException e) {
                            try {
                                throw wrapArgumentError(e);
                            } catch (IllegalArgumentException inner) {
                                fieldError = inner;
                                throw wrapArgumentError(fieldError);
                            }
                        }

                        try {
                            Object[] args = ModelAccessor.args(ModelAccessor.resolveField(-7074466016768517695L, key).get(this), ModelAccessor.resolveField(-7074466016768517695L, key).get(that));
                            Method method = ModelAccessor.resolveMethod(-6976939106943036505L, key);
                            try {
                                result = ((Boolean) method.invoke(null, args)).booleanValue() ? 1 : 0;
                                break secondFieldChecked;
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        } catch (IllegalArgumentException e) {
                            fieldError = e;
                        }

                        throw wrapArgumentError(fieldError);
                    }

                    thirdFieldChecked:
                    {
                        IllegalArgumentException fieldError;
                        try {
                            if (entries == null) {
                                break thirdFieldChecked;
                            }

                            if (result == 0) {
                                break differs;
                            }
                        } catch (IllegalArgumentException e) {
                            try {
                                throw wrapArgumentError(e);
                            } catch (IllegalArgumentException inner) {
                                fieldError = inner;
                                throw wrapArgumentError(fieldError);
                            }
                        }

                        try {
                            Object[] args = ModelAccessor.args(ModelAccessor.resolveField(-7074398474294666083L, key).get(this), ModelAccessor.resolveField(-7074398474294666083L, key).get(that));
                            Method method = ModelAccessor.resolveMethod(-6976939106943036505L, key);
                            try {
                                result = ((Boolean) method.invoke(null, args)).booleanValue() ? 1 : 0;
                                break thirdFieldChecked;
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        } catch (IllegalArgumentException e) {
                            fieldError = e;
                        }

                        throw wrapArgumentError(fieldError);
                    }

                    fourthFieldChecked:
                    {
                        IllegalArgumentException fieldError;
                        try {
                            if (entries == null) {
                                break fourthFieldChecked;
                            }

                            if (result == 0) {
                                break differs;
                            }
                        } catch (IllegalArgumentException e) {
                            try {
                                throw wrapArgumentError(e);
                            } catch (IllegalArgumentException inner) {
                                fieldError = inner;
                                throw wrapArgumentError(fieldError);
                            }
                        }

                        try {
                            Object[] args = ModelAccessor.args(ModelAccessor.resolveField(-7074351421050757537L, key).get(this), ModelAccessor.resolveField(-7074351421050757537L, key).get(that));
                            Method method = ModelAccessor.resolveMethod(-6976939106943036505L, key);
                            try {
                                result = ((Boolean) method.invoke(null, args)).booleanValue() ? 1 : 0;
                                break fourthFieldChecked;
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        } catch (IllegalArgumentException e) {
                            fieldError = e;
                        }

                        throw wrapArgumentError(fieldError);
                    }

                    try {
                        if (entries == null) {
                            return (result & 1) != 0;
                        }

                        if (result != 0) {
                            return true;
                        }
                    } catch (IllegalArgumentException e) {
                        throw wrapArgumentError(e);
                    }
                }

                result = 0;
                return (result & 1) != 0;
            }

            try {
                return false;
            } catch (IllegalArgumentException e) {
                mismatchError = e;
            }

            throw wrapArgumentError(mismatchError);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    @Override
    public int hashCode() {
        try {
            long key = 103719705577736L;
            Object[] args = ModelAccessor.args(new Object[]{});
            Method method = ModelAccessor.resolveMethod(740103075509314709L, key);

            try {
                return (Integer) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Builds and throws the argument (or, for code 2, state) error for the given check code.
    private static void fail(int code) {
        long key = 81711096271584L;
        ConfigEntry[] entries = GuardChecks.entries();
        String message;
        messageChosen:
        {
            try {
                switch (code) {
                    case 2:
                        break;
                    default:
                        message = decodeString(656529630 - 9767, 656529630 - 5490, (int) key);
                        break messageChosen;
                }
            } catch (IllegalArgumentException e) {
                throw wrapArgumentError(e);
            }

            message = decodeString(656529630 - 9768, 656529630 - 719, (int) key);
        }

        int argCount;
        countChosen:
        {
            IllegalArgumentException countError;
            try {
                argCount = code;
                if (entries == null) {
                    break countChosen;
                }

                switch (argCount) {
                    case 2:
                        argCount = 2;
                        break countChosen;
                    default:
                        break;
                }
            } catch (IllegalArgumentException e) {
                try {
                    throw wrapArgumentError(e);
                } catch (IllegalArgumentException inner) {
                    countError = inner;
                    throw wrapArgumentError(countError);
                }
            }

            try {
                argCount = 3;
                break countChosen;
            } catch (IllegalArgumentException e) {
                countError = e;
            }

            throw wrapArgumentError(countError);
        }

        Object[] args;
        argsFilled:
        {
            IllegalArgumentException fillError;
            secondForm:
            {
                IllegalArgumentException formError;
                formFailed:
                {
                    try {
                        args = new Object[argCount];
                        if (entries == null) {
                            break argsFilled;
                        }

                        switch (code) {
                            case 2:
                                break secondForm;
                            default:
                                break;
                        }
                    } catch (IllegalArgumentException e) {
                        try {
                            throw wrapArgumentError(e);
                        } catch (IllegalArgumentException inner) {
                            formError = inner;
                            break formFailed;
                        }
                    }

                    try {
                        try {
                            args[0] = decodeString(656529630 - 9769, -656529630 - -19778, (int) key);
                            if (entries == null) {
                                break secondForm;
                            }

                            break argsFilled;
                        } catch (IllegalArgumentException e) {
                            formError = e;
                        }
                    } catch (IllegalArgumentException e) {
                        fillError = e;
                        throw wrapArgumentError(fillError);
                    }
                }

                try {
                    throw wrapArgumentError(formError);
                } catch (IllegalArgumentException e) {
                    fillError = e;
                    throw wrapArgumentError(fillError);
                }
            }

            try {
                args[0] = decodeString(656529630 - 9770, -656529630 - -6162, (int) key);
                break argsFilled;
            } catch (IllegalArgumentException e) {
                fillError = e;
            }

            throw wrapArgumentError(fillError);
        }

        secondArg:
        {
            IllegalArgumentException secondError;
            try {
                switch (code) {
                    case 2:
                        break;
                    default:
                        args[1] = decodeString(656529630 - 9779, 656529630 - 19673, (int) key);
                        if (entries == null) {
                            break;
                        }

                        break secondArg;
                }
            } catch (IllegalArgumentException e) {
                try {
                    throw wrapArgumentError(e);
                } catch (IllegalArgumentException inner) {
                    secondError = inner;
                    throw wrapArgumentError(secondError);
                }
            }

            try {
                args[1] = decodeString(656529630 - 9780, 656529630 - 1683, (int) key);
                break secondArg;
            } catch (IllegalArgumentException e) {
                secondError = e;
            }

            throw wrapArgumentError(secondError);
        }

        try {
            switch (code) {
                case 2:
                    break;
                default:
                    args[2] = decodeString(656529630 - 9781, 656529630 - 4461, (int) key);
                    break;
            }
        } catch (IllegalArgumentException e) {
            try {
                throw wrapArgumentError(e);
            } catch (IllegalArgumentException inner) {
                throw wrapArgumentError(inner);
            }
        }

        RuntimeException error;
        errorBuilt:
        {
            String formatted;
            try {
                formatted = String.format(message, args);
                switch (code) {
                    case 2:
                        break;
                    default:
                        error = new IllegalArgumentException(formatted);
                        break errorBuilt;
                }
            } catch (IllegalArgumentException e) {
                throw wrapArgumentError(e);
            }

            error = new IllegalStateException(formatted);
        }

        throw error;
    }

    private static IllegalArgumentException wrapArgumentError(IllegalArgumentException error) {
        return error;
    }

    // Decodes the string at the slot chosen by the arguments and caches the result.
    private static String decodeString(int mixed, int noiseA, int keyMask) {
        int slot = (mixed ^ keyMask ^ 0xffffa05b) & 65535;
        if (decodedStrings[slot] == null) {
            char[] workingCopy = encodedStrings[slot].toCharArray();
            int seed;
            switch (workingCopy[0] & 255) {
                case 0: {
                    seed = 103;
                    break;
                }
                case 1: {
                    seed = 2;
                    break;
                }
                case 2: {
                    seed = 14;
                    break;
                }
                case 3: {
                    seed = 71;
                    break;
                }
                case 4: {
                    seed = 56;
                    break;
                }
                case 5: {
                    seed = 83;
                    break;
                }
                case 6: {
                    seed = 198;
                    break;
                }
                case 7: {
                    seed = 1;
                    break;
                }
                case 8: {
                    seed = 64;
                    break;
                }
                case 9: {
                    seed = 229;
                    break;
                }
                case 10: {
                    seed = 219;
                    break;
                }
                case 11: {
                    seed = 36;
                    break;
                }
                case 12: {
                    seed = 206;
                    break;
                }
                case 13: {
                    seed = 54;
                    break;
                }
                case 14: {
                    seed = 13;
                    break;
                }
                case 15: {
                    seed = 210;
                    break;
                }
                case 16: {
                    seed = 112;
                    break;
                }
                case 17: {
                    seed = 146;
                    break;
                }
                case 18: {
                    seed = 93;
                    break;
                }
                case 19: {
                    seed = 95;
                    break;
                }
                case 20: {
                    seed = 222;
                    break;
                }
                case 21: {
                    seed = 70;
                    break;
                }
                case 22: {
                    seed = 213;
                    break;
                }
                case 23: {
                    seed = 167;
                    break;
                }
                case 24: {
                    seed = 116;
                    break;
                }
                case 25: {
                    seed = 57;
                    break;
                }
                case 26: {
                    seed = 221;
                    break;
                }
                case 27: {
                    seed = 97;
                    break;
                }
                case 28: {
                    seed = 142;
                    break;
                }
                case 29: {
                    seed = 165;
                    break;
                }
                case 30: {
                    seed = 118;
                    break;
                }
                case 31: {
                    seed = 137;
                    break;
                }
                case 32: {
                    seed = 255;
                    break;
                }
                case 33: {
                    seed = 111;
                    break;
                }
                case 34: {
                    seed = 88;
                    break;
                }
                case 35: {
                    seed = 138;
                    break;
                }
                case 36: {
                    seed = 22;
                    break;
                }
                case 37: {
                    seed = 212;
                    break;
                }
                case 38: {
                    seed = 50;
                    break;
                }
                case 39: {
                    seed = 160;
                    break;
                }
                case 40: {
                    seed = 63;
                    break;
                }
                case 41: {
                    seed = 60;
                    break;
                }
                case 42: {
                    seed = 25;
                    break;
                }
                case 43: {
                    seed = 39;
                    break;
                }
                case 44: {
                    seed = 190;
                    break;
                }
                case 45: {
                    seed = 183;
                    break;
                }
                case 46: {
                    seed = 119;
                    break;
                }
                case 47: {
                    seed = 18;
                    break;
                }
                case 48: {
                    seed = 179;
                    break;
                }
                case 49: {
                    seed = 217;
                    break;
                }
                case 50: {
                    seed = 135;
                    break;
                }
                case 51: {
                    seed = 218;
                    break;
                }
                case 52: {
                    seed = 24;
                    break;
                }
                case 53: {
                    seed = 169;
                    break;
                }
                case 54: {
                    seed = 0;
                    break;
                }
                case 55: {
                    seed = 145;
                    break;
                }
                case 56: {
                    seed = 152;
                    break;
                }
                case 57: {
                    seed = 188;
                    break;
                }
                case 58: {
                    seed = 189;
                    break;
                }
                case 59: {
                    seed = 143;
                    break;
                }
                case 60: {
                    seed = 239;
                    break;
                }
                case 61: {
                    seed = 196;
                    break;
                }
                case 62: {
                    seed = 187;
                    break;
                }
                case 63: {
                    seed = 211;
                    break;
                }
                case 64: {
                    seed = 16;
                    break;
                }
                case 65: {
                    seed = 28;
                    break;
                }
                case 66: {
                    seed = 174;
                    break;
                }
                case 67: {
                    seed = 33;
                    break;
                }
                case 68: {
                    seed = 43;
                    break;
                }
                case 69: {
                    seed = 223;
                    break;
                }
                case 70: {
                    seed = 126;
                    break;
                }
                case 71: {
                    seed = 8;
                    break;
                }
                case 72: {
                    seed = 176;
                    break;
                }
                case 73: {
                    seed = 231;
                    break;
                }
                case 74: {
                    seed = 226;
                    break;
                }
                case 75: {
                    seed = 191;
                    break;
                }
                case 76: {
                    seed = 48;
                    break;
                }
                case 77: {
                    seed = 115;
                    break;
                }
                case 78: {
                    seed = 101;
                    break;
                }
                case 79: {
                    seed = 42;
                    break;
                }
                case 80: {
                    seed = 23;
                    break;
                }
                case 81: {
                    seed = 156;
                    break;
                }
                case 82: {
                    seed = 243;
                    break;
                }
                case 83: {
                    seed = 84;
                    break;
                }
                case 84: {
                    seed = 41;
                    break;
                }
                case 85: {
                    seed = 121;
                    break;
                }
                case 86: {
                    seed = 252;
                    break;
                }
                case 87: {
                    seed = 69;
                    break;
                }
                case 88: {
                    seed = 157;
                    break;
                }
                case 89: {
                    seed = 162;
                    break;
                }
                case 90: {
                    seed = 45;
                    break;
                }
                case 91: {
                    seed = 55;
                    break;
                }
                case 92: {
                    seed = 72;
                    break;
                }
                case 93: {
                    seed = 130;
                    break;
                }
                case 94: {
                    seed = 90;
                    break;
                }
                case 95: {
                    seed = 168;
                    break;
                }
                case 96: {
                    seed = 80;
                    break;
                }
                case 97: {
                    seed = 10;
                    break;
                }
                case 98: {
                    seed = 62;
                    break;
                }
                case 99: {
                    seed = 147;
                    break;
                }
                case 100: {
                    seed = 172;
                    break;
                }
                case 101: {
                    seed = 113;
                    break;
                }
                case 102: {
                    seed = 207;
                    break;
                }
                case 103: {
                    seed = 12;
                    break;
                }
                case 104: {
                    seed = 233;
                    break;
                }
                case 105: {
                    seed = 86;
                    break;
                }
                case 106: {
                    seed = 200;
                    break;
                }
                case 107: {
                    seed = 242;
                    break;
                }
                case 108: {
                    seed = 215;
                    break;
                }
                case 109: {
                    seed = 181;
                    break;
                }
                case 110: {
                    seed = 251;
                    break;
                }
                case 111: {
                    seed = 76;
                    break;
                }
                case 112: {
                    seed = 105;
                    break;
                }
                case 113: {
                    seed = 164;
                    break;
                }
                case 114: {
                    seed = 153;
                    break;
                }
                case 115: {
                    seed = 199;
                    break;
                }
                case 116: {
                    seed = 27;
                    break;
                }
                case 117: {
                    seed = 170;
                    break;
                }
                case 118: {
                    seed = 79;
                    break;
                }
                case 119: {
                    seed = 173;
                    break;
                }
                case 120: {
                    seed = 66;
                    break;
                }
                case 121: {
                    seed = 134;
                    break;
                }
                case 122: {
                    seed = 96;
                    break;
                }
                case 123: {
                    seed = 236;
                    break;
                }
                case 124: {
                    seed = 208;
                    break;
                }
                case 125: {
                    seed = 99;
                    break;
                }
                case 126: {
                    seed = 49;
                    break;
                }
                case 127: {
                    seed = 78;
                    break;
                }
                case 128: {
                    seed = 241;
                    break;
                }
                case 129: {
                    seed = 110;
                    break;
                }
                case 130: {
                    seed = 40;
                    break;
                }
                case 131: {
                    seed = 26;
                    break;
                }
                case 132: {
                    seed = 100;
                    break;
                }
                case 133: {
                    seed = 216;
                    break;
                }
                case 134: {
                    seed = 214;
                    break;
                }
                case 135: {
                    seed = 175;
                    break;
                }
                case 136: {
                    seed = 58;
                    break;
                }
                case 137: {
                    seed = 38;
                    break;
                }
                case 138: {
                    seed = 155;
                    break;
                }
                case 139: {
                    seed = 247;
                    break;
                }
                case 140: {
                    seed = 19;
                    break;
                }
                case 141: {
                    seed = 234;
                    break;
                }
                case 142: {
                    seed = 192;
                    break;
                }
                case 143: {
                    seed = 227;
                    break;
                }
                case 144: {
                    seed = 92;
                    break;
                }
                case 145: {
                    seed = 232;
                    break;
                }
                case 146: {
                    seed = 132;
                    break;
                }
                case 147: {
                    seed = 246;
                    break;
                }
                case 148: {
                    seed = 9;
                    break;
                }
                case 149: {
                    seed = 182;
                    break;
                }
                case 150: {
                    seed = 125;
                    break;
                }
                case 151: {
                    seed = 248;
                    break;
                }
                case 152: {
                    seed = 133;
                    break;
                }
                case 153: {
                    seed = 109;
                    break;
                }
                case 154: {
                    seed = 106;
                    break;
                }
                case 155: {
                    seed = 148;
                    break;
                }
                case 156: {
                    seed = 178;
                    break;
                }
                case 157: {
                    seed = 15;
                    break;
                }
                case 158: {
                    seed = 102;
                    break;
                }
                case 159: {
                    seed = 67;
                    break;
                }
                case 160: {
                    seed = 240;
                    break;
                }
                case 161: {
                    seed = 98;
                    break;
                }
                case 162: {
                    seed = 131;
                    break;
                }
                case 163: {
                    seed = 107;
                    break;
                }
                case 164: {
                    seed = 87;
                    break;
                }
                case 165: {
                    seed = 34;
                    break;
                }
                case 166: {
                    seed = 5;
                    break;
                }
                case 167: {
                    seed = 73;
                    break;
                }
                case 168: {
                    seed = 7;
                    break;
                }
                case 169: {
                    seed = 17;
                    break;
                }
                case 170: {
                    seed = 253;
                    break;
                }
                case 171: {
                    seed = 85;
                    break;
                }
                case 172: {
                    seed = 6;
                    break;
                }
                case 173: {
                    seed = 193;
                    break;
                }
                case 174: {
                    seed = 171;
                    break;
                }
                case 175: {
                    seed = 159;
                    break;
                }
                case 176: {
                    seed = 31;
                    break;
                }
                case 177: {
                    seed = 81;
                    break;
                }
                case 178: {
                    seed = 77;
                    break;
                }
                case 179: {
                    seed = 52;
                    break;
                }
                case 180: {
                    seed = 114;
                    break;
                }
                case 181: {
                    seed = 74;
                    break;
                }
                case 182: {
                    seed = 89;
                    break;
                }
                case 183: {
                    seed = 136;
                    break;
                }
                case 184: {
                    seed = 61;
                    break;
                }
                case 185: {
                    seed = 120;
                    break;
                }
                case 186: {
                    seed = 158;
                    break;
                }
                case 187: {
                    seed = 32;
                    break;
                }
                case 188: {
                    seed = 30;
                    break;
                }
                case 189: {
                    seed = 122;
                    break;
                }
                case 190: {
                    seed = 144;
                    break;
                }
                case 191: {
                    seed = 128;
                    break;
                }
                case 192: {
                    seed = 205;
                    break;
                }
                case 193: {
                    seed = 141;
                    break;
                }
                case 194: {
                    seed = 230;
                    break;
                }
                case 195: {
                    seed = 228;
                    break;
                }
                case 196: {
                    seed = 91;
                    break;
                }
                case 197: {
                    seed = 123;
                    break;
                }
                case 198: {
                    seed = 150;
                    break;
                }
                case 199: {
                    seed = 244;
                    break;
                }
                case 200: {
                    seed = 59;
                    break;
                }
                case 201: {
                    seed = 149;
                    break;
                }
                case 202: {
                    seed = 163;
                    break;
                }
                case 203: {
                    seed = 201;
                    break;
                }
                case 204: {
                    seed = 245;
                    break;
                }
                case 205: {
                    seed = 237;
                    break;
                }
                case 206: {
                    seed = 195;
                    break;
                }
                case 207: {
                    seed = 220;
                    break;
                }
                case 208: {
                    seed = 177;
                    break;
                }
                case 209: {
                    seed = 154;
                    break;
                }
                case 210: {
                    seed = 209;
                    break;
                }
                case 211: {
                    seed = 197;
                    break;
                }
                case 212: {
                    seed = 180;
                    break;
                }
                case 213: {
                    seed = 11;
                    break;
                }
                case 214: {
                    seed = 166;
                    break;
                }
                case 215: {
                    seed = 249;
                    break;
                }
                case 216: {
                    seed = 224;
                    break;
                }
                case 217: {
                    seed = 202;
                    break;
                }
                case 218: {
                    seed = 108;
                    break;
                }
                case 219: {
                    seed = 124;
                    break;
                }
                case 220: {
                    seed = 185;
                    break;
                }
                case 221: {
                    seed = 44;
                    break;
                }
                case 222: {
                    seed = 21;
                    break;
                }
                case 223: {
                    seed = 250;
                    break;
                }
                case 224: {
                    seed = 194;
                    break;
                }
                case 225: {
                    seed = 35;
                    break;
                }
                case 226: {
                    seed = 184;
                    break;
                }
                case 227: {
                    seed = 68;
                    break;
                }
                case 228: {
                    seed = 75;
                    break;
                }
                case 229: {
                    seed = 186;
                    break;
                }
                case 230: {
                    seed = 53;
                    break;
                }
                case 231: {
                    seed = 3;
                    break;
                }
                case 232: {
                    seed = 104;
                    break;
                }
                case 233: {
                    seed = 47;
                    break;
                }
                case 234: {
                    seed = 203;
                    break;
                }
                case 235: {
                    seed = 254;
                    break;
                }
                case 236: {
                    seed = 151;
                    break;
                }
                case 237: {
                    seed = 65;
                    break;
                }
                case 238: {
                    seed = 20;
                    break;
                }
                case 239: {
                    seed = 140;
                    break;
                }
                case 240: {
                    seed = 29;
                    break;
                }
                case 241: {
                    seed = 235;
                    break;
                }
                case 242: {
                    seed = 127;
                    break;
                }
                case 243: {
                    seed = 37;
                    break;
                }
                case 244: {
                    seed = 82;
                    break;
                }
                case 245: {
                    seed = 161;
                    break;
                }
                case 246: {
                    seed = 51;
                    break;
                }
                case 247: {
                    seed = 117;
                    break;
                }
                case 248: {
                    seed = 46;
                    break;
                }
                case 249: {
                    seed = 204;
                    break;
                }
                case 250: {
                    seed = 129;
                    break;
                }
                case 251: {
                    seed = 238;
                    break;
                }
                case 252: {
                    seed = 225;
                    break;
                }
                case 253: {
                    seed = 4;
                    break;
                }
                case 254: {
                    seed = 139;
                    break;
                }
                default:
                    seed = 94;
            }

            int duplicate;
            int key1 = ((duplicate = noiseA ^ keyMask) & 255) - seed;
            if (key1 < 0) {
                key1 += 256;
            }

            int key2 = ((duplicate & '\uffff') >>> 8) - seed;
            if (key2 < 0) {
                key2 += 256;
            }

            int index = 0;

            while (index < workingCopy.length) {
                if (index % 2 == 0) {
                    int at = index;
                    char ch = workingCopy[at];
                    workingCopy[at] = (char) (ch ^ key1);
                    key1 = ((key1 >>> 3 | key1 << 5) ^ workingCopy[index]) & 255;
                } else {
                    int at = index;
                    char ch = workingCopy[at];
                    workingCopy[at] = (char) (ch ^ key2);
                    key2 = ((key2 >>> 3 | key2 << 5) ^ workingCopy[index]) & 255;
                }

                ++index;
            }

            decodedStrings[slot] = (new String(workingCopy)).intern();
        }

        return decodedStrings[slot];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
