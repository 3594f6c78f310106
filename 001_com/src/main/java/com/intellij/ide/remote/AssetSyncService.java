package com.intellij.ide.remote;

import com.intellij.ide.Prefs;
import com.intellij.ide.licensing.ActionEvent2;
import com.intellij.ide.licensing.AssetLookupException;
import com.intellij.ide.licensing.AssetResolveException;
import com.intellij.ide.licensing.ConfigEntry;
import com.intellij.ide.licensing.PanelModel;
import com.intellij.ide.licensing.RemoteSession;
import com.intellij.ide.licensing.server.ConnectionInfo;
import com.intellij.licensing.model.Result2;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;
import com.jetbrains.codeWithMe.model.ReflectionTable;
import com.jetbrains.licensing.codec.AssetFormatException;
import com.jetbrains.ls.responses.EncodedAsset;

import java.io.ByteArrayInputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.List;
import java.util.Properties;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Predicate;
import java.util.zip.InflaterInputStream;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AssetSyncService extends AbstractAssetService implements PanelModel {

    private static final Logger log;

    private static final long hourDuration;
    private static final long dayDuration;

    private final AtomicReference<LicensedAsset> cachedEntry = new AtomicReference<>(null);

    private final long retryLimit;

    private final GuardChecks context;

    private final AssetStore store;
    private final AtomicBoolean disabled;

    @NotNull
    private final SessionState sessionState;

    private volatile ScheduledFuture<?> refreshTask;

    private final AtomicBoolean refreshing;

    private volatile List<LicensedAsset> assets;
    private volatile boolean pendingRefresh;
    private volatile long lastRefreshTime;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Unpacks the encoded string table, then initializes the logger and durations.
    static {
        try {
            long key = 137192721230761L;
            String[] table = new String[28];
            int count = 0;
            String packed = "";
            int packedLength = ""
                    .length();
            char chunkLength = '7';
            int pos = -1;
            chunks: while (true) {
                int salt = 20;
                pos++;
                String chunk = packed.substring(pos, pos + chunkLength);
                int stage = -1;
                while (true) {
                    int currentStage = stage;
                    int stageCopy = stage;
                    char[] chars = chunk.toCharArray();
                    int charCount = chars.length;
                    int index = 0;
                    int limit = charCount;
                    char[] buffer = chars;
                    int mask = salt;
                    int decoding;
                    if (charCount <= 1) {
                        decoding = 0;
                    } else {
                        decoding = 1;
                    }
                    while (true) {
                        if (decoding != 0) {
                            int limitCopy = limit;
                            char[] bufferCopy = buffer;
                            int maskCopy = mask;
                            limit = limitCopy;
                            if (limitCopy <= index) {
                                String decoded = new String(buffer).intern();
                                int limitAtEnd = limit;
                                switch (currentStage) {
                                    case 0:
                                        {
                                            table[count++] = decoded;
                                            if ((pos += chunkLength) < packedLength) {
                                                chunkLength = packed.charAt(pos);
                                                break;
                                            }
                                            encodedStrings = table;
                                            decodedStrings = new String[28];
                                            log = Logger.getInstance(decode(1419094890 + 1236, -1419094890 - -3120, (int) key));
                                            TimeUnit hours = TimeUnit.HOURS;
                                            Object[] hoursArgs = ReflectionTable.pack(1L);
                                            Method hoursConversion = ReflectionTable.findMethod(3086570129456528786L, key);
                                            long hoursValue;
                                            try {
                                                hoursValue = (Long) hoursConversion.invoke(hours, hoursArgs);
                                            } catch (InvocationTargetException ex) {
                                                throw ex.getTargetException();
                                            }
                                            hourDuration = hoursValue;
                                            TimeUnit days = TimeUnit.DAYS;
                                            Object[] daysArgs = ReflectionTable.pack(2L);
                                            Method daysConversion = ReflectionTable.findMethod(3086570129456528786L, key);
                                            long daysValue;
                                            try {
                                                daysValue = (Long) daysConversion.invoke(days, daysArgs);
                                            } catch (InvocationTargetException ex) {
                                                throw ex.getTargetException();
                                            }
                                            dayDuration = daysValue;
                                            break chunks;
                                        }
                                    default:
                                        table[count++] = decoded;
                                        if ((pos += chunkLength) < packedLength) {
                                            chunkLength = packed.charAt(pos);
                                            continue chunks;
                                        }
                                        packed = "";
                                        packedLength = ""
                                                .length();
                                        chunkLength = '\u0006';
                                        pos = -1;
                                        break;
                                }
                                salt = 3;
                                pos++;
                                chunk = packed.substring(pos, pos + chunkLength);
                                stage = 0;
                                break;
                            }
                            decoding = 0;
                            continue;
                        }
                        int shift = mask;
                        char[] target = buffer;
                        int at = index;
                        while (true) {
                            char[] out = target;
                            int slot = at;
                            int factor = shift;
                            char c = target[at];
                            int xorKey;
                            switch (index % 7) {
                                case 0:
                                    xorKey = 97;
                                    break;
                                case 1:
                                    xorKey = 114;
                                    break;
                                case 2:
                                    xorKey = 53;
                                    break;
                                case 3:
                                    xorKey = 98;
                                    break;
                                case 4:
                                    xorKey = 68;
                                    break;
                                case 5:
                                    xorKey = 98;
                                    break;
                                default:
                                    xorKey = 14;
                                    break;
                            }
                            out[slot] = (char) (c ^ (factor ^ xorKey));
                            index++;
                            if (mask != 0) {
                                decoding = 1;
                                break;
                            }
                            shift = mask;
                            target = buffer;
                            at = mask;
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public AssetSyncService(@NotNull long key, @NotNull RemoteSession session, GuardChecks guard) {
        long superKey = key ^ 0x1d91f18c506dL;
        long enabledKey = key ^ 0x29cf11af754eL;
        long limitSourceKey = key ^ 0x1388067d63aaL;
        int limitSourceHi = (int) (limitSourceKey >>> 48);
        int limitSourceMid = (int) (limitSourceKey << 16 >>> 32);
        int limitSourceLo = (int) (limitSourceKey << 48 >>> 48);
        long limitKey = key ^ 0x68b96ecab10fL;
        long storeKey = key ^ 0x3bc12ecbdf42L;
        long stateKey = key ^ 0x5be45772efd5L;
        int stateHi = (int) (stateKey >>> 48);
        int stateMid = (int) (stateKey << 16 >>> 32);
        int stateLo = (int) (stateKey << 48 >>> 48);
        if (session == null) {
            formatError(0);
        }
        super(superKey, session);
        try {
            Object[] enabledArgs = ReflectionTable.pack(enabledKey);
            Method isEnabled = ReflectionTable.findMethod(-2399209713766683108L, key);
            boolean initiallyDisabled;
            try {
                initiallyDisabled = !(Boolean) isEnabled.invoke(null, enabledArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            disabled = new AtomicBoolean(initiallyDisabled);
            refreshing = new AtomicBoolean(false);
            Object[] initialArgs = ReflectionTable.packNone();
            Method createInitial = ReflectionTable.findMethod(-2410312537438571881L, key);
            Object initialValue;
            try {
                initialValue = createInitial.invoke(null, initialArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            ReflectionTable.findField(-2479988436687830896L, key).set(this, initialValue);
            ReflectionTable.findField(-2479450842683908142L, key).setBoolean(this, false);
            ReflectionTable.findField(-2481079098819695199L, key).setLong(this, -1L);
            context = guard;
            Object[] sourceArgs = ReflectionTable.pack((short) limitSourceHi, limitSourceMid, (char) limitSourceLo);
            Method getLimitSource = ReflectionTable.findMethod(-2379934632802992069L, key);
            Object limitSource;
            try {
                limitSource = getLimitSource.invoke(session, sourceArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] limitArgs = ReflectionTable.pack(limitKey, limitSource);
            Method readLimit = ReflectionTable.findMethod(-2407729919349708466L, key);
            int limitValue;
            try {
                limitValue = (Integer) readLimit.invoke(null, limitArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            retryLimit = limitValue;
            Object[] storeArgs = ReflectionTable.pack(storeKey);
            Method getStore = ReflectionTable.findMethod(-2480709409826914739L, key);
            AssetStore loadedStore;
            try {
                loadedStore = (AssetStore) getStore.invoke(session, storeArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            store = loadedStore;
            sessionState = new SessionState(guard, (short) stateHi, stateMid, session, (char) stateLo);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    private String readServerUrl(long key) {
        try {
            long settingsKey = key ^ 0x42e663f29ccbL;
            int settingsHi = (int) (settingsKey >>> 48);
            int settingsMid = (int) (settingsKey << 16 >>> 32);
            int settingsLo = (int) (settingsKey << 48 >>> 48);
            long urlKey = key ^ 0x30fc7dd4a7dbL;
            int urlHi = (int) (urlKey >>> 48);
            int urlMid = (int) (urlKey << 16 >>> 32);
            int urlLo = (int) (urlKey << 48 >>> 48);
            try {
                Object owner = ReflectionTable.findField(-993801204436318393L, key).get(this);
                Object[] settingsArgs = ReflectionTable.pack((short) settingsHi, settingsMid, (char) settingsLo);
                Method getSettings = ReflectionTable.findMethod(-960554443767908421L, key);
                Object settings;
                try {
                    settings = getSettings.invoke(owner, settingsArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                Object[] urlArgs = ReflectionTable.pack((short) urlHi, urlMid, (char) urlLo);
                Method getUrl = ReflectionTable.findMethod(-960760599100967935L, key);
                String url;
                try {
                    url = (String) getUrl.invoke(settings, urlArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                if (key >= 0L && url == null) {
                    Object[] errorArgs = ReflectionTable.pack(1);
                    Method reportError = ReflectionTable.findMethod(-1052630298795970046L, key);
                    try {
                        reportError.invoke(null, errorArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }
                return url;
            } catch (MatchException error) {
                throw unwrap(error);
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void saveEntry(long sessionId, Result2 entry) throws ProxyException {
        try {
            long storeKey = sessionId ^ 0x3a26ee036643L;
            int storeHi = (int) (storeKey >>> 48);
            int storeMid = (int) (storeKey << 16 >>> 32);
            int storeLo = (int) (storeKey << 48 >>> 48);
            Object owner = ReflectionTable.findField(3507143319267602952L, sessionId).get(this);
            Object[] saveArgs = ReflectionTable.pack((short) storeHi, storeMid, (char) storeLo, entry);
            Method save = ReflectionTable.findMethod(3504266802561447963L, sessionId);
            try {
                save.invoke(owner, saveArgs);
                return;
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public void fetchAsset(long sessionId, AssetRequest request) throws AssetLookupException {
        try {
            long resolveKey = sessionId ^ 0x29e250a1f0f6L;
            long completeKey = sessionId ^ 0x370e50a2842dL;
            Result2 entry = null;
            try {
                Object[] resolveArgs = ReflectionTable.pack(resolveKey, request);
                Method resolve = ReflectionTable.findMethod(-5813029620489758268L, sessionId);
                try {
                    entry = (Result2) resolve.invoke(this, resolveArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            } catch (Throwable error) {
                Object[] completeArgs = ReflectionTable.pack(completeKey, entry);
                Method complete = ReflectionTable.findMethod(-6042862294071058557L, sessionId);
                try {
                    complete.invoke(this, completeArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                throw error;
            }
            Object[] completeArgs = ReflectionTable.pack(completeKey, entry);
            Method complete = ReflectionTable.findMethod(-6042862294071058557L, sessionId);
            try {
                complete.invoke(this, completeArgs);
                return;
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Nullable
    private Result2 resolveEntry(@NotNull long sessionId, @NotNull AssetRequest request) throws AssetLookupException {
        try {
            long sourceKey = sessionId ^ 0x341b6962df43L;
            long kindKey = sessionId ^ 0x1a5b15fcd913L;
            long messageKey = sessionId ^ 0x2294aeb1f78cL;
            int messageHi = (int) (messageKey >>> 48);
            int messageMid = (int) (messageKey << 16 >>> 32);
            int messageLo = (int) (messageKey << 48 >>> 48);
            long productKey = sessionId ^ 0x6d9d5c84a840L;
            long nameKey = sessionId ^ 0x6ebfa2a166cbL;
            long errorKey = sessionId ^ 0x3b6a16199d0bL;
            long expiryKey = sessionId ^ 0xa0e2bb525f9L;
            long timesKey = sessionId ^ 0x70182ffa282fL;
            ConfigEntry[] flags = GuardChecks.guardState();
            try {
                if (request == null) {
                    Object[] errorArgs = ReflectionTable.pack(2);
                    Method reportError = ReflectionTable.findMethod(6890609966307957958L, sessionId);
                    try {
                        reportError.invoke(null, errorArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }
            } catch (AssetLookupException error) {
                throw unwrap(error);
            }
            Object[] resetArgs = ReflectionTable.packNone();
            Method createEmpty = ReflectionTable.findMethod(6681539806323814562L, sessionId);
            Object emptyValue;
            try {
                emptyValue = createEmpty.invoke(null, resetArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            ReflectionTable.findField(6890524065308132005L, sessionId).set(this, emptyValue);
            Object owner = ReflectionTable.findField(6893931639705572351L, sessionId).get(this);
            Object[] sourceArgs = ReflectionTable.pack(request, sourceKey);
            Method loadSource = ReflectionTable.findMethod(6890714304728494723L, sessionId);
            AssetSource loadedSource;
            try {
                loadedSource = (AssetSource) loadSource.invoke(owner, sourceArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            AssetSource source = loadedSource;
            Object[] listArgs = ReflectionTable.packNone();
            Method listAssets = ReflectionTable.findMethod(6894024850728813000L, sessionId);
            List assetList;
            try {
                assetList = (List) listAssets.invoke(source, listArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object result;
            found: {
                int listState;
                checked: {
                    nonEmpty: {
                        AssetLookupException pending;
                        AssetLookupException rethrown;
                        failed: {
                            try {
                                Object[] emptyArgs = ReflectionTable.packNone();
                                Method isEmpty = ReflectionTable.findMethod(6667287593626151187L, sessionId);
                                try {
                                    listState = ((Boolean) isEmpty.invoke(assetList, emptyArgs)).booleanValue() ? 1 : 0;
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                if (flags == null) {
                                    break checked;
                                }
                                if (listState == 0) {
                                    break nonEmpty;
                                }
                            } catch (AssetLookupException error) {
                                try {
                                    throw unwrap(error);
                                } catch (AssetLookupException again) {
                                    pending = again;
                                    break failed;
                                }
                            }
                            String kindFormat;
                            kindChosen: {
                                int kindCase;
                                customKind: {
                                    firstKind: {
                                        secondKind: {
                                            try {
                                                try {
                                                    int[] kindMap = (int[]) ReflectionTable.findField(6890769187798796243L,
                                                            sessionId).get(null);
                                                    Object[] kindArgs = ReflectionTable.pack(kindKey);
                                                    Method getKind = ReflectionTable.findMethod(6675941742950321224L,
                                                            sessionId);
                                                    AssetKind kind;
                                                    try {
                                                        kind = (AssetKind) getKind.invoke(request, kindArgs);
                                                    } catch (InvocationTargetException ex) {
                                                        throw ex.getTargetException();
                                                    }
                                                    kindCase = kindMap[kind.ordinal()];
                                                    if (sessionId <= 0L) {
                                                        break customKind;
                                                    }
                                                    switch (kindCase) {
                                                        case 1:
                                                            break firstKind;
                                                        case 2:
                                                            break secondKind;
                                                        case 3:
                                                            kindCase = 1610588160 - (char) -9885;
                                                            break customKind;
                                                        default:
                                                            break;
                                                    }
                                                } catch (AssetLookupException error) {
                                                    pending = error;
                                                    break failed;
                                                }
                                                throw new MatchException(null, null);
                                            } catch (AssetLookupException error) {
                                                rethrown = error;
                                                throw unwrap(rethrown);
                                            }
                                        }
                                        kindFormat = decode(1610588160 - (char) -9886, -1610588160 - -(char) -20062, (int) sessionId);
                                        break kindChosen;
                                    }
                                    kindFormat = decode(1610588160 - (char) -9887, -1610457090 + -(char) -3121, (int) sessionId);
                                    break kindChosen;
                                }
                                kindFormat = decode(kindCase, -1610588160 - -(char) -22707, (int) sessionId);
                            }
                            String detailFormat = kindFormat;
                            Object[] titleArgs = ReflectionTable.pack((short) messageHi, messageMid, (char) messageLo,
                                    decode(1610588160 - (char) -9884, 1610588160 - (char) -6382, (int) sessionId), new Object[0]);
                            Method titleMessage = ReflectionTable.findMethod(6664842877251639141L, sessionId);
                            String title;
                            try {
                                title = (String) titleMessage.invoke(null, titleArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            short formatHi = (short) messageHi;
                            char formatLo = (char) messageLo;
                            Object[] formatParams = new Object[1];
                            Object[] productArgs = ReflectionTable.pack(productKey);
                            Method getProduct = ReflectionTable.findMethod(6676015012325154789L, sessionId);
                            Object product;
                            try {
                                product = getProduct.invoke(request, productArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            Object[] nameArgs = ReflectionTable.pack(nameKey);
                            Method getName = ReflectionTable.findMethod(6678595150798825550L, sessionId);
                            String productName;
                            try {
                                productName = (String) getName.invoke(product, nameArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            formatParams[0] = productName;
                            Object[] detailArgs = ReflectionTable.pack(formatHi, messageMid, formatLo, detailFormat, formatParams);
                            Method detailMessage = ReflectionTable.findMethod(6664842877251639141L, sessionId);
                            String detail;
                            try {
                                detail = (String) detailMessage.invoke(null, detailArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            throw new AssetResolveException(title, errorKey, detail);
                        }
                        try {
                            throw unwrap(pending);
                        } catch (AssetLookupException error) {
                            rethrown = error;
                        }
                        throw unwrap(rethrown);
                    }
                    try {
                        Object[] copyArgs = ReflectionTable.pack(assetList);
                        Method copyList = ReflectionTable.findMethod(6891573639596195754L, sessionId);
                        Object copy;
                        try {
                            copy = copyList.invoke(null, copyArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        ReflectionTable.findField(6890524065308132005L, sessionId).set(this, copy);
                        Object[] expiryArgs = ReflectionTable.packNone();
                        Method getExpiry = ReflectionTable.findMethod(6890818420989947989L, sessionId);
                        long expiry;
                        try {
                            expiry = (Long) getExpiry.invoke(source, expiryArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        Object[] saveExpiryArgs = ReflectionTable.packLongs(expiry, expiryKey);
                        Method saveExpiry = ReflectionTable.findMethod(6890877996854684836L, sessionId);
                        try {
                            saveExpiry.invoke(this, saveExpiryArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        Object[] issuedArgs = ReflectionTable.packNone();
                        Method getIssued = ReflectionTable.findMethod(6890961342860924322L, sessionId);
                        long issued;
                        try {
                            issued = (Long) getIssued.invoke(source, issuedArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        Object[] updatedArgs = ReflectionTable.packNone();
                        Method getUpdated = ReflectionTable.findMethod(6891037022681435377L, sessionId);
                        long updated;
                        try {
                            updated = (Long) getUpdated.invoke(source, updatedArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        Object[] timesArgs = ReflectionTable.pack(issued, updated, timesKey);
                        Method storeTimes = ReflectionTable.findMethod(6892231293423462404L, sessionId);
                        try {
                            storeTimes.invoke(this, timesArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        result = assetList;
                        Object[] sizeArgs = flags;
                        if (sessionId > 0L) {
                            if (sizeArgs == null) {
                                break found;
                            }
                            sizeArgs = ReflectionTable.packNone();
                        }
                        Method size = ReflectionTable.findMethod(6863351553795147555L, sessionId);
                        Object sizeTarget = result;
                        Object[] sizeParams = sizeArgs;
                        try {
                            listState = (Integer) size.invoke(sizeTarget, sizeParams);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    } catch (AssetLookupException error) {
                        throw unwrap(error);
                    }
                }
                try {
                    if (listState != 1) {
                        return null;
                    }
                    Object[] firstArgs = ReflectionTable.pack(0);
                    Method getFirst = ReflectionTable.findMethod(6863330261075391067L, sessionId);
                    try {
                        result = getFirst.invoke(assetList, firstArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                } catch (AssetLookupException error) {
                    throw unwrap(error);
                }
            }
            return (Result2) result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    static LicensedAsset createEntry(String productId, String productLabel, ActionEvent2 request, Date issued, long expiryTimestamp,
                                     Date updated, EncodedAsset signatureData) throws AssetLookupException, AssetFormatException {
        try {
            long descriptorKey = expiryTimestamp ^ 0x101bdfdc7fe4L;
            int descriptorHi = (int) (descriptorKey >>> 48);
            int descriptorMid = (int) (descriptorKey << 16 >>> 32);
            int descriptorLo = (int) (descriptorKey << 48 >>> 48);
            long createKey = expiryTimestamp ^ 0x3b5aec33894bL;
            int createHi = (int) (createKey >>> 48);
            int createMid = (int) (createKey << 16 >>> 32);
            int createLo = (int) (createKey << 48 >>> 48);
            Object[] descriptorArgs = ReflectionTable.pack((short) descriptorHi, descriptorMid, (char) descriptorLo);
            Method getDescriptor = ReflectionTable.findMethod(3068518927470292030L, expiryTimestamp);
            Object descriptor;
            try {
                descriptor = getDescriptor.invoke(request, descriptorArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] createArgs = ReflectionTable.pack(productId, productLabel, (short) createHi, descriptor, issued, updated,
                    signatureData, createMid, (char) createLo);
            Method create = ReflectionTable.findMethod(3052179176222489105L, expiryTimestamp);
            try {
                return (LicensedAsset) create.invoke(null, createArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onConfigChanged(short userId, int pref, char mapKey) {
        try {
            long key = (long) userId << 48 | (long) pref << 32 >>> 16 | (long) mapKey << 48 >>> 48;
            long currentKey = key ^ 0xe4ca7ef6c11L;
            int currentHi = (int) (currentKey >>> 48);
            int currentMid = (int) (currentKey << 16 >>> 32);
            int currentLo = (int) (currentKey << 48 >>> 48);
            long checkKey = key ^ 0x6b6a0c1469d9L;
            long settingsKey = key ^ 0x6377153ee9dbL;
            long enabledKey = key ^ 0x169da86c07bcL;
            int enabledHi = (int) (enabledKey >>> 48);
            int enabledMid = (int) (enabledKey << 16 >>> 32);
            int enabledLo = (int) (enabledKey << 48 >>> 48);
            long productKey = key ^ 0x4a18f7a0d984L;
            int productHi = (int) (productKey >>> 48);
            int productMid = (int) (productKey << 16 >>> 32);
            int productLo = (int) (productKey << 48 >>> 48);
            long versionKey = key ^ 0x48ec390c0a14L;
            int versionHi = (int) (versionKey >>> 48);
            int versionMid = (int) (versionKey << 16 >>> 32);
            int versionLo = (int) (versionKey << 48 >>> 48);
            long dateKey = key ^ 0x1e13d3bcd542L;
            long loadKey = key ^ 0x148c785d7d92L;
            long connectionKey = key ^ 0x76a43c42c4ebL;
            long validKey = key ^ 0x77f150aaa68aL;
            int validHi = (int) (validKey >>> 48);
            int validMid = (int) (validKey << 16 >>> 32);
            int validLo = (int) (validKey << 48 >>> 48);
            long idKey = key ^ 0x3d886bd5ac95L;
            long tagsKey = key ^ 0x66ea2c1207aaL;
            long tagKey = key ^ 0x5cc0a8f4cfd6L;
            int tagHi = (int) (tagKey >>> 48);
            int tagMid = (int) (tagKey << 16 >>> 32);
            int tagLo = (int) (tagKey << 48 >>> 48);
            long serverKey = key ^ 0x7552a90d8d40L;
            long queryKey = key ^ 0x38e1b513202bL;
            long replaceKey = key ^ 0x9b1fc23848fL;
            long applyKey = key ^ 0x5010baf9f50L;
            ConfigEntry[] flags = GuardChecks.guardState();
            Object holder = ReflectionTable.findField(-5465986806737013113L, key).get(this);
            Object[] currentArgs = ReflectionTable.pack((short) currentHi, currentMid, (char) currentLo);
            Method getCurrent = ReflectionTable.findMethod(-5466116807747849599L, key);
            Result2 entry;
            ConfigEntry[] state;
            try {
                entry = (Result2) getCurrent.invoke(holder, currentArgs);
                state = flags;
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Throwable outerError;
            done: {
                Throwable checkError;
                checkFailed: {
                    boolean eligible;
                    ConfigEntry[] checkState;
                    checked: {
                        validated: {
                            Throwable validationError;
                            validationFailed: {
                                probe: {
                                    Result2 candidate;
                                    try {
                                        candidate = entry;
                                        if (userId >= 0 && state != null) {
                                            if (candidate == null) {
                                                break probe;
                                            }
                                            candidate = entry;
                                        }
                                    } catch (Throwable error) {
                                        throw unwrap(error);
                                    }
                                    try {
                                        eligible = candidate instanceof LicensedAsset;
                                        checkState = state;
                                        if (userId < 0) {
                                            break checked;
                                        }
                                        if (checkState == null) {
                                            break validated;
                                        }
                                        try {
                                            if (!eligible) {
                                                return;
                                            }
                                        } catch (Throwable error) {
                                            validationError = error;
                                            break validationFailed;
                                        }
                                    } catch (Throwable error) {
                                        try {
                                            throw unwrap(error);
                                        } catch (Throwable again) {
                                            validationError = again;
                                            break validationFailed;
                                        }
                                    }
                                }
                                try {
                                    Object checker = ReflectionTable.findField(-5465210192652205711L, key).get(this);
                                    Object[] checkArgs = ReflectionTable.pack(checkKey);
                                    Method check = ReflectionTable.findMethod(-5253302368771821179L, key);
                                    try {
                                        eligible = (Boolean) check.invoke(checker, checkArgs);
                                        break validated;
                                    } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                    }
                                } catch (Throwable error) {
                                    validationError = error;
                                }
                            }
                            throw unwrap(validationError);
                        }
                        try {
                            checkState = state;
                        } catch (Throwable error) {
                            checkError = error;
                            break checkFailed;
                        }
                    }
                    allowed: {
                        try {
                            if (checkState != null) {
                                try {
                                    if (!eligible) {
                                        break allowed;
                                    }
                                    Object checker = ReflectionTable.findField(-5465210192652205711L, key).get(this);
                                    Object[] settingsArgs = ReflectionTable.pack(settingsKey);
                                    Method getSettings = ReflectionTable.findMethod(-5252331889286478601L, key);
                                    Object settings;
                                    try {
                                        settings = getSettings.invoke(checker, settingsArgs);
                                    } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                    }
                                    Object[] enabledArgs = ReflectionTable.pack((short) enabledHi, enabledMid, (char) enabledLo);
                                    Method isEnabled = ReflectionTable.findMethod(-5252823715577111911L, key);
                                    try {
                                        eligible = (Boolean) isEnabled.invoke(settings, enabledArgs);
                                    } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                    }
                                } catch (Throwable error) {
                                    outerError = error;
                                    break done;
                                }
                            }
                        } catch (Throwable error) {
                            checkError = error;
                            break checkFailed;
                        }
                        if (!eligible) {
                            return;
                        }
                    }
                    LicensedAsset asset = (LicensedAsset) entry;
                    resolved: {
                        LicensedAsset loaded;
                        loadAttempt: {
                            Throwable loadError;
                            try {
                                loaded = asset;
                                if (state == null) {
                                    break loadAttempt;
                                }
                                try {
                                    if (loaded == null) {
                                        Object productHolder = ReflectionTable.findField(-5225785323700256248L, key)
                                                .get(this);
                                        Object[] productArgs = ReflectionTable.pack((short) productHi, productMid, (char) productLo);
                                        Method getProduct = ReflectionTable.findMethod(-5195917929877064972L, key);
                                        Object product;
                                        try {
                                            product = getProduct.invoke(productHolder, productArgs);
                                        } catch (InvocationTargetException ex) {
                                            throw ex.getTargetException();
                                        }
                                        Object versionHolder = ReflectionTable.findField(-5225785323700256248L, key)
                                                .get(this);
                                        Object[] versionArgs = ReflectionTable.pack((short) versionHi, versionMid, (char) versionLo);
                                        Method getVersion = ReflectionTable.findMethod(-5240328030688007803L, key);
                                        Object version;
                                        try {
                                            version = getVersion.invoke(versionHolder, versionArgs);
                                        } catch (InvocationTargetException ex) {
                                            throw ex.getTargetException();
                                        }
                                        Object dateHolder = ReflectionTable.findField(-5225785323700256248L, key)
                                                .get(this);
                                        Object[] dateArgs = ReflectionTable.pack(dateKey);
                                        Method getDate = ReflectionTable.findMethod(-5466041812071544462L, key);
                                        Object date;
                                        try {
                                            date = getDate.invoke(dateHolder, dateArgs);
                                        } catch (InvocationTargetException ex) {
                                            throw ex.getTargetException();
                                        }
                                        Object[] loadArgs = ReflectionTable.pack(product, version, date, loadKey);
                                        Method load = ReflectionTable.findMethod(-5465165701424820102L, key);
                                        try {
                                            loaded = (LicensedAsset) load.invoke(null, loadArgs);
                                            break loadAttempt;
                                        } catch (InvocationTargetException ex) {
                                            throw ex.getTargetException();
                                        }
                                    }
                                    break resolved;
                                } catch (Throwable error) {
                                    loadError = error;
                                }
                            } catch (Throwable error) {
                                try {
                                    throw unwrap(error);
                                } catch (Throwable again) {
                                    loadError = again;
                                }
                            }
                            throw unwrap(loadError);
                        }
                        asset = loaded;
                    }
                    AssetSyncService target;
                    Object[] applyArgs;
                    prepared: {
                        notify: {
                            refreshed: {
                                try {
                                    target = this;
                                    applyArgs = state;
                                    if (pref < 0) {
                                        break prepared;
                                    }
                                    if (applyArgs == null) {
                                        break notify;
                                    }
                                    Object refreshFlag = ReflectionTable.findField(-5465636349016758713L, key).get(target);
                                    Object[] flagArgs = ReflectionTable.pack(false);
                                    Method updateFlag = ReflectionTable.findMethod(-5189288220043848446L, key);
                                    boolean started;
                                    try {
                                        started = (Boolean) updateFlag.invoke(refreshFlag, flagArgs);
                                    } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                    }
                                    if (!started) {
                                        break refreshed;
                                    }
                                } catch (Throwable error) {
                                    throw unwrap(error);
                                }
                                Object checker = ReflectionTable.findField(-5465210192652205711L, key).get(this);
                                Object[] settingsArgs = ReflectionTable.pack(settingsKey);
                                Method getSettings = ReflectionTable.findMethod(-5252331889286478601L, key);
                                Object settings;
                                try {
                                    settings = getSettings.invoke(checker, settingsArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                Object[] connectionArgs = ReflectionTable.pack(connectionKey);
                                Method getConnection = ReflectionTable.findMethod(-5251536419496223150L, key);
                                ConnectionInfo connectionResult;
                                try {
                                    connectionResult = (ConnectionInfo) getConnection.invoke(settings, connectionArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                ConnectionInfo connection = connectionResult;
                                Object[] addressArgs = ReflectionTable.packNone();
                                Method getAddress = ReflectionTable.findMethod(-5259918966601438137L, key);
                                String address;
                                try {
                                    address = (String) getAddress.invoke(connection, addressArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                Throwable refreshError;
                                failed: {
                                    String tag;
                                    tagRead: {
                                        LicensedAsset tagged;
                                        castTagged: {
                                            boolean matches;
                                            compared: {
                                                Throwable compareError;
                                                compareFailed: {
                                                    ConfigEntry[] compareState;
                                                    typeCheck: {
                                                        reload: {
                                                            validEntry: {
                                                                Throwable idError;
                                                                idFailed: {
                                                                    Throwable matchError;
                                                                    matchFailed: {
                                                                        Throwable validError;
                                                                        validFailed: {
                                                                            Throwable stateError;
                                                                            try {
                                                                                tagged = asset;
                                                                                compareState = state;
                                                                                if (pref <= 0) {
                                                                                    break typeCheck;
                                                                                }
                                                                                if (compareState == null) {
                                                                                    break reload;
                                                                                }
                                                                                try {
                                                                                    if (tagged != null) {
                                                                                        try {
                                                                                            LicensedAsset validityTarget = asset;
                                                                                            Object[] validityArgs = ReflectionTable.pack((short) validHi,
                                                                                                    validMid, false, (char) validLo);
                                                                                            Method checkValidity = ReflectionTable.findMethod(-5465556923029585259L,
                                                                                                    key);
                                                                                            try {
                                                                                                matches = (Boolean) checkValidity.invoke(validityTarget, validityArgs);
                                                                                            } catch (InvocationTargetException ex) {
                                                                                                throw ex.getTargetException();
                                                                                            }
                                                                                            if (state != null) {
                                                                                                try {
                                                                                                    if (!matches) {
                                                                                                        try {
                                                                                                            LicensedAsset idSource = asset;
                                                                                                            Object[] idArgs = ReflectionTable.pack(idKey);
                                                                                                            Method getId = ReflectionTable.findMethod(-5233585277869963426L,
                                                                                                                    key);
                                                                                                            Object id;
                                                                                                            try {
                                                                                                                id = getId.invoke(idSource, idArgs);
                                                                                                            } catch (InvocationTargetException ex) {
                                                                                                                throw ex.getTargetException();
                                                                                                            }
                                                                                                            Object[] sameArgs = ReflectionTable.pack(id,
                                                                                                                    address);
                                                                                                            Method compareIds = ReflectionTable.findMethod(-5249516153505039442L,
                                                                                                                    key);
                                                                                                            try {
                                                                                                                matches = (Boolean) compareIds.invoke(null,
                                                                                                                        sameArgs);
                                                                                                            } catch (InvocationTargetException ex) {
                                                                                                                throw ex.getTargetException();
                                                                                                            }
                                                                                                            if (state != null) {
                                                                                                                if (!matches) {
                                                                                                                    break validEntry;
                                                                                                                }
                                                                                                                break refreshed;
                                                                                                            }
                                                                                                            break compared;
                                                                                                        } catch (Throwable error) {
                                                                                                            idError = error;
                                                                                                            break idFailed;
                                                                                                        }
                                                                                                    }
                                                                                                    break validEntry;
                                                                                                } catch (Throwable error) {
                                                                                                    matchError = error;
                                                                                                    break matchFailed;
                                                                                                }
                                                                                            }
                                                                                            break compared;
                                                                                        } catch (Throwable error) {
                                                                                            validError = error;
                                                                                            break validFailed;
                                                                                        }
                                                                                    }
                                                                                    break validEntry;
                                                                                } catch (Throwable error) {
                                                                                    stateError = error;
                                                                                }
                                                                            } catch (Throwable error) {
                                                                                try {
                                                                                    throw unwrap(error);
                                                                                } catch (Throwable again) {
                                                                                    stateError = again;
                                                                                }
                                                                            }
                                                                            try {
                                                                                throw unwrap(stateError);
                                                                            } catch (Throwable again) {
                                                                                validError = again;
                                                                            }
                                                                        }
                                                                        try {
                                                                            throw unwrap(validError);
                                                                        } catch (Throwable again) {
                                                                            matchError = again;
                                                                        }
                                                                    }
                                                                    try {
                                                                        throw unwrap(matchError);
                                                                    } catch (Throwable again) {
                                                                        idError = again;
                                                                    }
                                                                }
                                                                throw unwrap(idError);
                                                            }
                                                            try {
                                                                tagged = asset;
                                                            } catch (Throwable error) {
                                                                refreshError = error;
                                                                break failed;
                                                            }
                                                        }
                                                        try {
                                                            try {
                                                                compareState = state;
                                                            } catch (Throwable error) {
                                                                compareError = error;
                                                                break compareFailed;
                                                            }
                                                        } catch (Throwable error) {
                                                            refreshError = error;
                                                            break failed;
                                                        }
                                                    }
                                                    try {
                                                        try {
                                                            if (compareState != null) {
                                                                matches = tagged instanceof TaggedAsset;
                                                                break compared;
                                                            }
                                                            break castTagged;
                                                        } catch (Throwable error) {
                                                            compareError = error;
                                                        }
                                                    } catch (Throwable error) {
                                                        refreshError = error;
                                                        break failed;
                                                    }
                                                }
                                                try {
                                                    throw unwrap(compareError);
                                                } catch (Throwable error) {
                                                    refreshError = error;
                                                    break failed;
                                                }
                                            }
                                            try {
                                                if (!matches) {
                                                    tag = null;
                                                    break tagRead;
                                                }
                                                tagged = asset;
                                            } catch (Throwable error) {
                                                refreshError = error;
                                                break failed;
                                            }
                                        }
                                        try {
                                            TaggedAsset taggedAsset = (TaggedAsset) tagged;
                                            Object[] tagsArgs = ReflectionTable.pack(tagsKey);
                                            Method getTags = ReflectionTable.findMethod(-5193923681706915195L,
                                                    key);
                                            Object tags;
                                            try {
                                                tags = getTags.invoke(taggedAsset, tagsArgs);
                                            } catch (InvocationTargetException ex) {
                                                throw ex.getTargetException();
                                            }
                                            Object[] tagArgs = ReflectionTable.pack((short) tagHi, new TagKey(), tagMid,
                                                    (char) tagLo);
                                            Method getTag = ReflectionTable.findMethod(-5193907488546584886L,
                                                    key);
                                            Object tagValue;
                                            try {
                                                tagValue = getTag.invoke(tags, tagArgs);
                                            } catch (InvocationTargetException ex) {
                                                throw ex.getTargetException();
                                            }
                                            tag = (String) tagValue;
                                        } catch (Throwable error) {
                                            refreshError = error;
                                            break failed;
                                        }
                                    }
                                    Predicate matcher;
                                    matcherReady: {
                                        Throwable matcherError;
                                        matcherFailed: {
                                            matchAll: {
                                                Throwable trimError;
                                                trimFailed: {
                                                    String trimmed;
                                                    String candidateTag;
                                                    ConfigEntry[] trimState;
                                                    emptyCheck: {
                                                        try {
                                                            String rawTag = tag;
                                                            String normalized;
                                                            trim: {
                                                                Throwable normalizeError;
                                                                try {
                                                                    normalized = rawTag;
                                                                    if (state == null) {
                                                                        break trim;
                                                                    }
                                                                } catch (Throwable error) {
                                                                    try {
                                                                        throw unwrap(error);
                                                                    } catch (Throwable again) {
                                                                        normalizeError = again;
                                                                        throw unwrap(normalizeError);
                                                                    }
                                                                }
                                                                try {
                                                                    normalized = normalized != null ? rawTag.trim() : null;
                                                                    break trim;
                                                                } catch (Throwable error) {
                                                                    normalizeError = error;
                                                                }
                                                                throw unwrap(normalizeError);
                                                            }
                                                            trimmed = normalized;
                                                            try {
                                                                candidateTag = trimmed;
                                                                trimState = state;
                                                                if (mapKey < '\0') {
                                                                    break emptyCheck;
                                                                }
                                                                if (trimState != null) {
                                                                    if (candidateTag == null) {
                                                                        break matchAll;
                                                                    }
                                                                    candidateTag = trimmed;
                                                                }
                                                            } catch (Throwable error) {
                                                                throw unwrap(error);
                                                            }
                                                        } catch (Throwable error) {
                                                            refreshError = error;
                                                            break failed;
                                                        }
                                                        try {
                                                            try {
                                                                trimState = state;
                                                            } catch (Throwable error) {
                                                                trimError = error;
                                                                break trimFailed;
                                                            }
                                                        } catch (Throwable error) {
                                                            refreshError = error;
                                                            break failed;
                                                        }
                                                    }
                                                    try {
                                                        try {
                                                            if (trimState != null) {
                                                                try {
                                                                    if (candidateTag.isEmpty()) {
                                                                        break matchAll;
                                                                    }
                                                                } catch (Throwable error) {
                                                                    matcherError = error;
                                                                    break matcherFailed;
                                                                }
                                                                candidateTag = trimmed;
                                                            }
                                                        } catch (Throwable error) {
                                                            trimError = error;
                                                            break trimFailed;
                                                        }
                                                        final String expectedTag = candidateTag;
                                                        // Accepts tagged assets whose tag equals the expected one, ignoring case
                                                        matcher = (Predicate<LicensedAsset>) option -> {
                                                            try {
                                                                long lambdaKey = 108286913252377L;
                                                                long lambdaTagsKey = lambdaKey ^ 0x39c105403d22L;
                                                                long lambdaTagKey = lambdaKey ^ 0x3eb81a6f55eL;
                                                                int lambdaTagHi = (int) (lambdaTagKey >>> 48);
                                                                int lambdaTagMid = (int) (lambdaTagKey << 16 >>> 32);
                                                                int lambdaTagLo = (int) (lambdaTagKey << 48 >>> 48);
                                                                ConfigEntry[] lambdaFlags = GuardChecks.guardState();
                                                                boolean accepted;
                                                                typed: {
                                                                    try {
                                                                        accepted = option instanceof TaggedAsset;
                                                                        if (lambdaFlags == null) {
                                                                            return accepted;
                                                                        }
                                                                        if (!accepted) {
                                                                            break typed;
                                                                        }
                                                                    } catch (MatchException error) {
                                                                        throw unwrap(error);
                                                                    }
                                                                    TaggedAsset taggedOption = (TaggedAsset) option;
                                                                    Object[] lambdaTagsArgs = ReflectionTable.pack(lambdaTagsKey);
                                                                    Method lambdaGetTags = ReflectionTable.findMethod(-8258714663310790643L,
                                                                            lambdaKey);
                                                                    Object lambdaTags;
                                                                    try {
                                                                        lambdaTags = lambdaGetTags.invoke(taggedOption, lambdaTagsArgs);
                                                                    } catch (InvocationTargetException ex) {
                                                                        throw ex.getTargetException();
                                                                    }
                                                                    TagKey tagLookup = new TagKey();
                                                                    try {
                                                                        Object[] lambdaTagArgs = ReflectionTable.pack((short) lambdaTagHi,
                                                                                tagLookup, lambdaTagMid, (char) lambdaTagLo);
                                                                        Method lambdaGetTag = ReflectionTable.findMethod(-8258520332053070782L,
                                                                                lambdaKey);
                                                                        Object optionTag;
                                                                        try {
                                                                            optionTag = lambdaGetTag.invoke(lambdaTags, lambdaTagArgs);
                                                                        } catch (InvocationTargetException ex) {
                                                                            throw ex.getTargetException();
                                                                        }
                                                                        accepted = expectedTag.equalsIgnoreCase(String.valueOf(optionTag)
                                                                                .trim());
                                                                        if (lambdaFlags == null) {
                                                                            return accepted;
                                                                        }
                                                                        if (!accepted) {
                                                                            return false;
                                                                        }
                                                                    } catch (MatchException error) {
                                                                        throw unwrap(error);
                                                                    }
                                                                }
                                                                accepted = true;
                                                                return accepted;
                                                            } catch (Throwable thrown) {
                                                                throw rethrow(thrown);
                                                            }
                                                        };
                                                        break matcherReady;
                                                    } catch (Throwable error) {
                                                        refreshError = error;
                                                        break failed;
                                                    }
                                                }
                                                try {
                                                    try {
                                                        throw unwrap(trimError);
                                                    } catch (Throwable error) {
                                                        matcherError = error;
                                                        break matcherFailed;
                                                    }
                                                } catch (Throwable error) {
                                                    refreshError = error;
                                                    break failed;
                                                }
                                            }
                                            try {
                                                try {
                                                    matcher = (Predicate<LicensedAsset>) option -> true;
                                                    break matcherReady;
                                                } catch (Throwable error) {
                                                    matcherError = error;
                                                }
                                            } catch (Throwable error) {
                                                refreshError = error;
                                                break failed;
                                            }
                                        }
                                        try {
                                            throw unwrap(matcherError);
                                        } catch (Throwable error) {
                                            refreshError = error;
                                            break failed;
                                        }
                                    }
                                    Predicate baseMatcher;
                                    List candidates;
                                    listed: {
                                        try {
                                            baseMatcher = matcher;
                                            Object queryTarget;
                                            lookup: {
                                                try {
                                                    queryTarget = address;
                                                    if (pref <= 0) {
                                                        break lookup;
                                                    }
                                                    if (queryTarget == null) {
                                                        Object[] emptyArgs = ReflectionTable.packNone();
                                                        Method emptyList = ReflectionTable.findMethod(-5245986714140484823L,
                                                                key);
                                                        try {
                                                            candidates = (List) emptyList.invoke(null, emptyArgs);
                                                            break listed;
                                                        } catch (InvocationTargetException ex) {
                                                            throw ex.getTargetException();
                                                        }
                                                    }
                                                } catch (Throwable error) {
                                                    throw unwrap(error);
                                                }
                                                queryTarget = ReflectionTable.findField(-5465345051173914508L, key)
                                                        .get(this);
                                            }
                                            Object[] serverArgs = ReflectionTable.pack(serverKey);
                                            Method getServer = ReflectionTable.findMethod(-5250008547782147131L,
                                                    key);
                                            Object server;
                                            try {
                                                server = getServer.invoke(connection, serverArgs);
                                            } catch (InvocationTargetException ex) {
                                                throw ex.getTargetException();
                                            }
                                            Object defaults = ReflectionTable.findField(-5249374567252362385L, key)
                                                    .get(null);
                                            Object[] extraArgs = ReflectionTable.packNone();
                                            Method extraList = ReflectionTable.findMethod(-5245986714140484823L,
                                                    key);
                                            Object extras;
                                            try {
                                                extras = extraList.invoke(null, extraArgs);
                                            } catch (InvocationTargetException ex) {
                                                throw ex.getTargetException();
                                            }
                                            Object[] queryArgs = ReflectionTable.pack(server, address, queryKey, defaults, extras);
                                            Method runQuery = ReflectionTable.findMethod(-5465538686493211260L,
                                                    key);
                                            Object queryReceiver = queryTarget;
                                            Object response;
                                            try {
                                                response = runQuery.invoke(queryReceiver, queryArgs);
                                            } catch (InvocationTargetException ex) {
                                                throw ex.getTargetException();
                                            }
                                            Object[] resultArgs = ReflectionTable.packNone();
                                            Method getResults = ReflectionTable.findMethod(-5465288579233813949L,
                                                    key);
                                            try {
                                                candidates = (List) getResults.invoke(response, resultArgs);
                                            } catch (InvocationTargetException ex) {
                                                throw ex.getTargetException();
                                            }
                                        } catch (Throwable error) {
                                            refreshError = error;
                                            break failed;
                                        }
                                    }
                                    List candidateList;
                                    Predicate finalMatcher;
                                    matcherChosen: {
                                        Throwable chooseError;
                                        chooseFailed: {
                                            keepBase: {
                                                LicensedAsset currentAsset;
                                                Object[] validArgs;
                                                validate: {
                                                    try {
                                                        candidateList = candidates;
                                                        try {
                                                            currentAsset = asset;
                                                            validArgs = state;
                                                            if (pref < 0) {
                                                                break validate;
                                                            }
                                                            if (validArgs != null) {
                                                                if (currentAsset == null) {
                                                                    break keepBase;
                                                                }
                                                                currentAsset = asset;
                                                            }
                                                        } catch (Throwable error) {
                                                            throw unwrap(error);
                                                        }
                                                    } catch (Throwable error) {
                                                        refreshError = error;
                                                        break failed;
                                                    }
                                                    try {
                                                        try {
                                                            validArgs = ReflectionTable.pack((short) validHi, validMid,
                                                                    true, (char) validLo);
                                                        } catch (Throwable error) {
                                                            chooseError = error;
                                                            break chooseFailed;
                                                        }
                                                    } catch (Throwable error) {
                                                        refreshError = error;
                                                        break failed;
                                                    }
                                                }
                                                try {
                                                    try {
                                                        Method isValid = ReflectionTable.findMethod(-5465556923029585259L,
                                                                key);
                                                        LicensedAsset validTarget = currentAsset;
                                                        Object[] validParams = validArgs;
                                                        boolean valid;
                                                        try {
                                                            valid = (Boolean) isValid.invoke(validTarget, validParams);
                                                        } catch (InvocationTargetException ex) {
                                                            throw ex.getTargetException();
                                                        }
                                                        if (valid) {
                                                            break keepBase;
                                                        }
                                                    } catch (Throwable error) {
                                                        chooseError = error;
                                                        break chooseFailed;
                                                    }
                                                    finalMatcher = (Predicate<LicensedAsset>) option -> {
                                                        try {
                                                            long lambdaKey = 126447433099761L;
                                                            long lambdaValidKey = lambdaKey ^ 0x39a62d5239eaL;
                                                            int lambdaValidHi = (int) (lambdaValidKey >>> 48);
                                                            int lambdaValidMid = (int) (lambdaValidKey << 16 >>> 32);
                                                            int lambdaValidLo = (int) (lambdaValidKey << 48 >>> 48);
                                                            ConfigEntry[] lambdaFlags = GuardChecks.guardState();
                                                            boolean accepted;
                                                            rejected: {
                                                                decided: {
                                                                    MatchException matchFailure;
                                                                    try {
                                                                        Object[] lambdaValidArgs = ReflectionTable.pack((short) lambdaValidHi,
                                                                                lambdaValidMid, false, (char) lambdaValidLo);
                                                                        Method lambdaIsValid = ReflectionTable.findMethod(3118248755533290997L,
                                                                                lambdaKey);
                                                                        try {
                                                                            accepted = (Boolean) lambdaIsValid.invoke(option,
                                                                                    lambdaValidArgs);
                                                                        } catch (InvocationTargetException ex) {
                                                                            throw ex.getTargetException();
                                                                        }
                                                                        if (lambdaFlags == null) {
                                                                            break decided;
                                                                        }
                                                                        if (accepted) {
                                                                            break rejected;
                                                                        }
                                                                    } catch (MatchException error) {
                                                                        try {
                                                                            throw unwrap(error);
                                                                        } catch (MatchException again) {
                                                                            matchFailure = again;
                                                                            throw unwrap(matchFailure);
                                                                        }
                                                                    }
                                                                    try {
                                                                        Object[] testArgs = ReflectionTable.pack(option);
                                                                        Method test = ReflectionTable.findMethod(2908663794224009419L,
                                                                                lambdaKey);
                                                                        try {
                                                                            accepted = (Boolean) test.invoke(baseMatcher,
                                                                                    testArgs);
                                                                            break decided;
                                                                        } catch (InvocationTargetException ex) {
                                                                            throw ex.getTargetException();
                                                                        }
                                                                    } catch (MatchException error) {
                                                                        matchFailure = error;
                                                                    }
                                                                    throw unwrap(matchFailure);
                                                                }
                                                                try {
                                                                    if (lambdaFlags == null) {
                                                                        return accepted;
                                                                    }
                                                                    if (accepted) {
                                                                        return true;
                                                                    }
                                                                } catch (MatchException error) {
                                                                    throw unwrap(error);
                                                                }
                                                            }
                                                            accepted = false;
                                                            return accepted;
                                                        } catch (Throwable thrown) {
                                                            throw rethrow(thrown);
                                                        }
                                                    };
                                                    break matcherChosen;
                                                } catch (Throwable error) {
                                                    refreshError = error;
                                                    break failed;
                                                }
                                            }
                                            try {
                                                try {
                                                    finalMatcher = baseMatcher;
                                                    break matcherChosen;
                                                } catch (Throwable error) {
                                                    chooseError = error;
                                                }
                                            } catch (Throwable error) {
                                                refreshError = error;
                                                break failed;
                                            }
                                        }
                                        try {
                                            throw unwrap(chooseError);
                                        } catch (Throwable error) {
                                            refreshError = error;
                                            break failed;
                                        }
                                    }
                                    Throwable applyError;
                                    applyFailed: {
                                        try {
                                            Predicate selector = finalMatcher;
                                            Object[] selectorArgs = ReflectionTable.pack(selector);
                                            Method checkSelector = ReflectionTable.findMethod(-5471571263951580255L,
                                                    key);
                                            try {
                                                checkSelector.invoke(null, selectorArgs);
                                            } catch (InvocationTargetException ex) {
                                                throw ex.getTargetException();
                                            }
                                            List matching = ContainerUtil.filter(candidateList, item -> selector.test(item));
                                            LicensedAsset chosen;
                                            picked: {
                                                Object first;
                                                single: {
                                                    try {
                                                        first = matching;
                                                        Object[] sizeArgs = state;
                                                        if (userId >= 0) {
                                                            if (sizeArgs == null) {
                                                                break single;
                                                            }
                                                            try {
                                                                sizeArgs = ReflectionTable.packNone();
                                                            } catch (Throwable error) {
                                                                applyError = error;
                                                                break applyFailed;
                                                            }
                                                        }
                                                        try {
                                                            Method size = ReflectionTable.findMethod(-5425537709475550040L,
                                                                    key);
                                                            Object sizeTarget = first;
                                                            Object[] sizeParams = sizeArgs;
                                                            int matchCount;
                                                            try {
                                                                matchCount = (Integer) size.invoke(sizeTarget, sizeParams);
                                                            } catch (InvocationTargetException ex) {
                                                                throw ex.getTargetException();
                                                            }
                                                            if (matchCount != 1) {
                                                                chosen = null;
                                                                break picked;
                                                            }
                                                            Object[] getArgs = ReflectionTable.pack(0);
                                                            Method getFirst = ReflectionTable.findMethod(-5425595724534736432L,
                                                                    key);
                                                            try {
                                                                first = getFirst.invoke(matching, getArgs);
                                                            } catch (InvocationTargetException ex) {
                                                                throw ex.getTargetException();
                                                            }
                                                        } catch (Throwable error) {
                                                            applyError = error;
                                                            break applyFailed;
                                                        }
                                                    } catch (Throwable error) {
                                                        try {
                                                            throw unwrap(error);
                                                        } catch (Throwable again) {
                                                            applyError = again;
                                                            break applyFailed;
                                                        }
                                                    }
                                                }
                                                chosen = (LicensedAsset) first;
                                            }
                                            LicensedAsset replacement = chosen;
                                            if (userId >= 0 && replacement != null) {
                                                asset = replacement;
                                                Object[] replaceArgs = ReflectionTable.pack(replaceKey, replacement);
                                                Method replace = ReflectionTable.findMethod(-5465414335758938734L,
                                                        key);
                                                try {
                                                    replace.invoke(this, replaceArgs);
                                                } catch (InvocationTargetException ex) {
                                                    throw ex.getTargetException();
                                                }
                                            }
                                            break refreshed;
                                        } catch (Throwable error) {
                                            refreshError = error;
                                            break failed;
                                        }
                                    }
                                    try {
                                        throw unwrap(applyError);
                                    } catch (Throwable error) {
                                        refreshError = error;
                                    }
                                }
                                ((Logger) ReflectionTable.findField(-5464825081686601553L, key).get(null))
                                        .info(refreshError.getMessage());
                            }
                            target = this;
                        }
                        applyArgs = ReflectionTable.pack(applyKey, asset);
                    }
                    Method apply = ReflectionTable.findMethod(-5233672265160735490L, key);
                    AssetSyncService applyTarget = target;
                    Object[] applyParams = applyArgs;
                    try {
                        apply.invoke(applyTarget, applyParams);
                        return;
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                }
                try {
                    throw unwrap(checkError);
                } catch (Throwable error) {
                    outerError = error;
                }
            }
            throw unwrap(outerError);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void resetState(long sessionId) {
        try {
            long eventKey = sessionId ^ 0x7a9ad0ed050eL;
            int eventHi = (int) (eventKey >>> 48);
            int eventMid = (int) (eventKey << 16 >>> 32);
            int eventLo = (int) (eventKey << 48 >>> 48);
            long removeKey = sessionId ^ 0xa4d4c2c3e31L;
            long updateKey = sessionId ^ 0x35832ce243daL;
            Object refreshFlag = ReflectionTable.findField(7542430073700842189L, sessionId).get(this);
            Object[] flagArgs = ReflectionTable.pack(false);
            Method setFlag = ReflectionTable.findMethod(7753428034775556274L, sessionId);
            try {
                setFlag.invoke(refreshFlag, flagArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object owner = ReflectionTable.findField(7777847868033359490L, sessionId).get(this);
            Object[] eventArgs = ReflectionTable.pack((short) eventHi, eventMid, (char) eventLo);
            Method getEvent = ReflectionTable.findMethod(7741217916415503998L, sessionId);
            Object event;
            try {
                event = getEvent.invoke(owner, eventArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] removeArgs = ReflectionTable.pack(removeKey, event);
            Method removeEntries = ReflectionTable.findMethod(7540549988210171451L, sessionId);
            try {
                removeEntries.invoke(this, removeArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] updateArgs = ReflectionTable.pack(updateKey, null);
            Method update = ReflectionTable.findMethod(7769960944826456180L, sessionId);
            try {
                update.invoke(this, updateArgs);
                return;
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public boolean isAvailable() {
        return true;
    }

    @Nullable
    public static LicensedAsset loadCachedEntry(ActionEvent2 request, Date entitlement, Date now, long expiryEpochMillis) {
        try {
            long storageKey = expiryEpochMillis ^ 0x31fc9af67995L;
            int storageHi = (int) (storageKey >>> 48);
            int storageMid = (int) (storageKey << 16 >>> 32);
            int storageLo = (int) (storageKey << 48 >>> 48);
            long nameKey = expiryEpochMillis ^ 0x2c8e91db9f06L;
            int nameHi = (int) (nameKey >>> 48);
            int nameMid = (int) (nameKey << 16 >>> 32);
            int nameLo = (int) (nameKey << 48 >>> 48);
            long createKey = expiryEpochMillis ^ 0x3c954e07e0e2L;
            ConfigEntry[] flags = GuardChecks.guardState();
            try {
                Object[] storageArgs = ReflectionTable.pack((short) storageHi, request, storageMid, (char) storageLo);
                Method storageName = ReflectionTable.findMethod(-3909633719069869374L, expiryEpochMillis);
                String storagePath;
                try {
                    storagePath = (String) storageName.invoke(null, storageArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                byte[] storedBytes = Prefs.getByteArray(storagePath, null);
                if (storedBytes != null) {
                    Properties properties = new Properties();
                    Object[] loadArgs = ReflectionTable.pack(new InflaterInputStream(new ByteArrayInputStream(storedBytes)));
                    Method load = ReflectionTable.findMethod(-3909599132802280492L, expiryEpochMillis);
                    try {
                        load.invoke(properties, loadArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    Object[] firstArgs = ReflectionTable.pack(decode(739234800 - (char) -31890, -739234800 - -26931,
                            (int) expiryEpochMillis), null);
                    Method getFirst = ReflectionTable.findMethod(-3909170507744067192L, expiryEpochMillis);
                    String firstValue;
                    try {
                        firstValue = (String) getFirst.invoke(properties, firstArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    String secondValue;
                    secondRead: {
                        present: {
                            try {
                                secondValue = firstValue;
                                if (flags == null) {
                                    break secondRead;
                                }
                                if (secondValue != null) {
                                    break present;
                                }
                            } catch (Throwable error) {
                                throw unwrap(error);
                            }
                            Logger logger = (Logger) ReflectionTable.findField(-3910498837131580099L, expiryEpochMillis)
                                    .get(null);
                            Object[] nameArgs = ReflectionTable.pack((short) nameHi, nameMid, (char) nameLo);
                            Method getName = ReflectionTable.findMethod(-3857424195412947748L, expiryEpochMillis);
                            String name;
                            try {
                                name = (String) getName.invoke(request, nameArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            logger.info(decode(739234800 - (char) -31891, -739234800 - -(char) -31902, (int) expiryEpochMillis) + name
                                    + decode(739234800 - (char) -31888, 739234800 - 29360, (int) expiryEpochMillis));
                            return null;
                        }
                        Object[] secondArgs = ReflectionTable.pack(decode(739234800 - (char) -31889,
                                -739234800 - -(char) -16618, (int) expiryEpochMillis), null);
                        Method getSecond = ReflectionTable.findMethod(-3909170507744067192L, expiryEpochMillis);
                        try {
                            secondValue = (String) getSecond.invoke(properties, secondArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    }
                    String encoded = secondValue;
                    Object created;
                    built: {
                        missing: {
                            read: {
                                try {
                                    created = encoded;
                                    if (expiryEpochMillis <= 0L) {
                                        break built;
                                    }
                                    if (flags == null) {
                                        break missing;
                                    }
                                    if (created != null) {
                                        break read;
                                    }
                                } catch (Throwable error) {
                                    throw unwrap(error);
                                }
                                Logger logger = (Logger) ReflectionTable.findField(-3910498837131580099L, expiryEpochMillis)
                                        .get(null);
                                Object[] nameArgs = ReflectionTable.pack((short) nameHi, nameMid, (char) nameLo);
                                Method getName = ReflectionTable.findMethod(-3857424195412947748L, expiryEpochMillis);
                                String name;
                                try {
                                    name = (String) getName.invoke(request, nameArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                logger.info(decode(739234800 - (char) -31902, 739234800 - (char) -23045, (int) expiryEpochMillis) + name
                                        + decode(739234800 - (char) -31903, -739234800 - -(char) -24242, (int) expiryEpochMillis));
                                return null;
                            }
                            Object[] thirdArgs = ReflectionTable.pack(decode(739234800 - (char) -31900,
                                    739234800 - 22323, (int) expiryEpochMillis), null);
                            Method getThird = ReflectionTable.findMethod(-3909170507744067192L, expiryEpochMillis);
                            try {
                                created = (String) getThird.invoke(properties, thirdArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                        }
                        Object[] createArgs = ReflectionTable.pack(created, firstValue, request, entitlement, createKey, now,
                                new EncodedAsset(encoded));
                        Method create = ReflectionTable.findMethod(-3909487667975143368L, expiryEpochMillis);
                        try {
                            created = create.invoke(null, createArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    }
                    return (LicensedAsset) created;
                }
                return null;
            } catch (Throwable error) {
                Logger logger = (Logger) ReflectionTable.findField(-3910498837131580099L, expiryEpochMillis).get(null);
                Object[] nameArgs = ReflectionTable.pack((short) nameHi, nameMid, (char) nameLo);
                Method getName = ReflectionTable.findMethod(-3857424195412947748L, expiryEpochMillis);
                String name;
                try {
                    name = (String) getName.invoke(request, nameArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                String message = error.getMessage();
                logger.info(decode(739234800 - (char) -31901, -739234800 - -(char) -18804, (int) expiryEpochMillis) + name
                        + decode(739234800 - (char) -31898, -739234800 - -26196, (int) expiryEpochMillis) + message);
                return null;
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private synchronized long getSavedTime(long sessionId) {
        try {
            long eventKey = sessionId ^ 0x4868901c20a8L;
            int eventHi = (int) (eventKey >>> 48);
            int eventMid = (int) (eventKey << 16 >>> 32);
            int eventLo = (int) (eventKey << 48 >>> 48);
            long nameKey = sessionId ^ 0x578a2076dc0cL;
            Object owner = ReflectionTable.findField(5644775732624849700L, sessionId).get(this);
            Object[] eventArgs = ReflectionTable.pack((short) eventHi, eventMid, (char) eventLo);
            Method getEvent = ReflectionTable.findMethod(5676899877303667672L, sessionId);
            Object event;
            try {
                event = getEvent.invoke(owner, eventArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] nameArgs = ReflectionTable.pack(event, nameKey);
            Method prefName = ReflectionTable.findMethod(5549441284833269233L, sessionId);
            String name;
            try {
                name = (String) prefName.invoke(null, nameArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            return Prefs.getLong(name, 0L);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private synchronized long getStoredLong(short sessionId, int userId, char pref) {
        try {
            long key = (long) sessionId << 48 | (long) userId << 32 >>> 16 | (long) pref << 48 >>> 48;
            long eventKey = key ^ 0x4fb1dde52a80L;
            int eventHi = (int) (eventKey >>> 48);
            int eventMid = (int) (eventKey << 16 >>> 32);
            int eventLo = (int) (eventKey << 48 >>> 48);
            long nameKey = key ^ 0x5c1fff5768bfL;
            Object owner = ReflectionTable.findField(4935455111504752908L, key).get(this);
            Object[] eventArgs = ReflectionTable.pack((short) eventHi, eventMid, (char) eventLo);
            Method getEvent = ReflectionTable.findMethod(4963074013923230192L, key);
            Object event;
            try {
                event = getEvent.invoke(owner, eventArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] nameArgs = ReflectionTable.pack(nameKey, event);
            Method prefName = ReflectionTable.findMethod(5128447697853877756L, key);
            String name;
            try {
                name = (String) prefName.invoke(null, nameArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            return Prefs.getLong(name, ReflectionTable.findField(5128963405446173566L, key).getLong(null));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private synchronized long readStoredTime(long sessionId) {
        try {
            long eventKey = sessionId ^ 0x75cca277138bL;
            int eventHi = (int) (eventKey >>> 48);
            int eventMid = (int) (eventKey << 16 >>> 32);
            int eventLo = (int) (eventKey << 48 >>> 48);
            long nameKey = sessionId ^ 0x4209671a978dL;
            int nameHi = (int) (nameKey >>> 48);
            int nameMid = (int) (nameKey << 16 >>> 32);
            int nameLo = (int) (nameKey << 48 >>> 48);
            Object owner = ReflectionTable.findField(9040264022514092039L, sessionId).get(this);
            Object[] eventArgs = ReflectionTable.pack((short) eventHi, eventMid, (char) eventLo);
            Method getEvent = ReflectionTable.findMethod(9073446996426094843L, sessionId);
            Object event;
            try {
                event = getEvent.invoke(owner, eventArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] nameArgs = ReflectionTable.pack((short) nameHi, event, nameMid, (char) nameLo);
            Method prefName = ReflectionTable.findMethod(9088592035781904051L, sessionId);
            String name;
            try {
                name = (String) prefName.invoke(null, nameArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            return Prefs.getLong(name, -1L);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private synchronized void saveTimes(long entitlement, long now, long sessionId) {
        try {
            long eventKey = sessionId ^ 0x21edd3f61a20L;
            int eventHi = (int) (eventKey >>> 48);
            int eventMid = (int) (eventKey << 16 >>> 32);
            int eventLo = (int) (eventKey << 48 >>> 48);
            long firstNameKey = sessionId ^ 0x3243f144581fL;
            long secondNameKey = sessionId ^ 0x1628169b9e26L;
            int secondHi = (int) (secondNameKey >>> 48);
            int secondMid = (int) (secondNameKey << 16 >>> 32);
            int secondLo = (int) (secondNameKey << 48 >>> 48);
            ConfigEntry[] flags = GuardChecks.guardState();
            String name;
            remove: {
                MatchException failure;
                secondMissing: {
                    MatchException pending;
                    failed: {
                        try {
                            Object owner = ReflectionTable.findField(8421216844889932204L, sessionId).get(this);
                            Object[] eventArgs = ReflectionTable.pack((short) eventHi, eventMid, (char) eventLo);
                            Method getEvent = ReflectionTable.findMethod(8376712732259316048L, sessionId);
                            Object event;
                            try {
                                event = getEvent.invoke(owner, eventArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            Object[] nameArgs = ReflectionTable.pack(firstNameKey, event);
                            Method prefName = ReflectionTable.findMethod(8614126452202487132L, sessionId);
                            try {
                                name = (String) prefName.invoke(null, nameArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            if (flags == null) {
                                break remove;
                            }
                            Prefs.putLong(name, entitlement);
                            if (now <= 0L) {
                                break secondMissing;
                            }
                        } catch (MatchException error) {
                            try {
                                throw unwrap(error);
                            } catch (MatchException again) {
                                pending = again;
                                break failed;
                            }
                        }
                        try {
                            try {
                                Object owner = ReflectionTable.findField(8421216844889932204L, sessionId).get(this);
                                Object[] eventArgs = ReflectionTable.pack((short) eventHi, eventMid, (char) eventLo);
                                Method getEvent = ReflectionTable.findMethod(8376712732259316048L, sessionId);
                                Object event;
                                try {
                                    event = getEvent.invoke(owner, eventArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                Object[] nameArgs = ReflectionTable.pack((short) secondHi, event, secondMid, (char) secondLo);
                                Method prefName = ReflectionTable.findMethod(8613836243525472024L, sessionId);
                                String secondName;
                                try {
                                    secondName = (String) prefName.invoke(null, nameArgs);
                                } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                }
                                Prefs.putLong(secondName, now);
                                if (flags == null) {
                                    break secondMissing;
                                }
                                return;
                            } catch (MatchException error) {
                                pending = error;
                            }
                        } catch (MatchException error) {
                            failure = error;
                            throw unwrap(failure);
                        }
                    }
                    try {
                        throw unwrap(pending);
                    } catch (MatchException error) {
                        failure = error;
                        throw unwrap(failure);
                    }
                }
                try {
                    Object owner = ReflectionTable.findField(8421216844889932204L, sessionId).get(this);
                    Object[] eventArgs = ReflectionTable.pack((short) eventHi, eventMid, (char) eventLo);
                    Method getEvent = ReflectionTable.findMethod(8376712732259316048L, sessionId);
                    Object event;
                    try {
                        event = getEvent.invoke(owner, eventArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    Object[] nameArgs = ReflectionTable.pack((short) secondHi, event, secondMid, (char) secondLo);
                    Method prefName = ReflectionTable.findMethod(8613836243525472024L, sessionId);
                    try {
                        name = (String) prefName.invoke(null, nameArgs);
                        break remove;
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                } catch (MatchException error) {
                    failure = error;
                }
                throw unwrap(failure);
            }
            Prefs.remove(name);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private synchronized void saveLong(long value, long pref) {
        try {
            long eventKey = pref ^ 0x5bfbd7b917f6L;
            int eventHi = (int) (eventKey >>> 48);
            int eventMid = (int) (eventKey << 16 >>> 32);
            int eventLo = (int) (eventKey << 48 >>> 48);
            long nameKey = pref ^ 0x441967d3eb52L;
            Object owner = ReflectionTable.findField(8721315289494211706L, pref).get(this);
            Object[] eventArgs = ReflectionTable.pack((short) eventHi, eventMid, (char) eventLo);
            Method getEvent = ReflectionTable.findMethod(8761319657610280070L, pref);
            Object event;
            try {
                event = getEvent.invoke(owner, eventArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Object[] nameArgs = ReflectionTable.pack(event, nameKey);
            Method prefName = ReflectionTable.findMethod(8817345349384069807L, pref);
            String name;
            try {
                name = (String) prefName.invoke(null, nameArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Prefs.putLong(name, value);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void clearEntries(long pref, ActionEvent2 request) {
        try {
            long primaryKey = pref ^ 0x6f352cabc79bL;
            long secondaryKey = pref ^ 0x1fbf89cae6bcL;
            int secondaryHi = (int) (secondaryKey >>> 48);
            int secondaryMid = (int) (secondaryKey << 16 >>> 32);
            int secondaryLo = (int) (secondaryKey << 48 >>> 48);
            long tertiaryKey = pref ^ 0x6379be737900L;
            long resetKey = pref ^ 0x5c48358d8141L;
            Object[] primaryArgs = ReflectionTable.pack(request, primaryKey);
            Method primaryName = ReflectionTable.findMethod(6238800281988157030L, pref);
            String primary;
            try {
                primary = (String) primaryName.invoke(null, primaryArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Prefs.remove(primary);
            Object[] secondaryArgs = ReflectionTable.pack((short) secondaryHi, request, secondaryMid, (char) secondaryLo);
            Method secondaryName = ReflectionTable.findMethod(6239489462763513323L, pref);
            String secondary;
            try {
                secondary = (String) secondaryName.invoke(null, secondaryArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Prefs.remove(secondary);
            Object[] tertiaryArgs = ReflectionTable.pack(tertiaryKey, request);
            Method tertiaryName = ReflectionTable.findMethod(6238848209098382403L, pref);
            String tertiary;
            try {
                tertiary = (String) tertiaryName.invoke(null, tertiaryArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            Prefs.remove(tertiary);
            Object owner = ReflectionTable.findField(6241939858883220540L, pref).get(this);
            Object[] resetArgs = ReflectionTable.pack(resetKey);
            Method reset = ReflectionTable.findMethod(6239016514650360311L, pref);
            try {
                reset.invoke(owner, resetArgs);
                return;
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static String buildKey(short pref, ActionEvent2 event, int metaKey, char struct) {
        try {
            long key = (long) pref << 48 | (long) metaKey << 32 >>> 16 | (long) struct << 48 >>> 48;
            long idKey = key ^ 0x1d720b2de693L;
            Object[] idArgs = ReflectionTable.pack((short) (int) (idKey >>> 48), (int) (idKey << 16 >>> 32),
                    (char) (int) (idKey << 48 >>> 48));
            Method getId = ReflectionTable.findMethod(-5484648922534349495L, key);
            String id;
            try {
                id = (String) getId.invoke(event, idArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            return decode(-1225242360 - -(char) -8170, -1225111290 + -(char) -12807, (int) key) + id;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static String buildPath(ActionEvent2 request, long newExpiry) {
        try {
            long baseKey = newExpiry ^ 0x708aa5612127L;
            Object[] baseArgs = ReflectionTable.pack((short) (int) (baseKey >>> 48), request, (int) (baseKey << 16 >>> 32),
                    (char) (int) (baseKey << 48 >>> 48));
            Method baseName = ReflectionTable.findMethod(-7994890244146847120L, newExpiry);
            String base;
            try {
                base = (String) baseName.invoke(null, baseArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            return base + decode(328723560 + 7122, -328723560 - 31969, (int) newExpiry);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static String buildUrl(long newExpiry, ActionEvent2 request) {
        try {
            long baseKey = newExpiry ^ 0x7cc637b99fbcL;
            Object[] baseArgs = ReflectionTable.pack((short) (int) (baseKey >>> 48), request, (int) (baseKey << 16 >>> 32),
                    (char) (int) (baseKey << 48 >>> 48));
            Method baseName = ReflectionTable.findMethod(3429348051179576555L, newExpiry);
            String base;
            try {
                base = (String) baseName.invoke(null, baseArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            return base + decode(-2126479680 - -14304, -2126479680 - -13177, (int) newExpiry);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static String buildSuffix(short pref, ActionEvent2 request, int metaKey, char struct) {
        try {
            long key = (long) pref << 48 | (long) metaKey << 32 >>> 16 | (long) struct << 48 >>> 48;
            long baseKey = key ^ 0x58add0665985L;
            Object[] baseArgs = ReflectionTable.pack((short) (int) (baseKey >>> 48), request, (int) (baseKey << 16 >>> 32),
                    (char) (int) (baseKey << 48 >>> 48));
            Method baseName = ReflectionTable.findMethod(-1608249567845590318L, key);
            String base;
            try {
                base = (String) baseName.invoke(null, baseArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            return base + decode(1721735520 - 10458, -1721735520 - -32503, (int) key);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public LicensedAsset getEntry(long newExpiry) {
        try {
            Object owner = ReflectionTable.findField(-1211412023509333234L, newExpiry).get(this);
            Object[] getArgs = ReflectionTable.packNone();
            Method get = ReflectionTable.findMethod(-1376674759026515315L, newExpiry);
            Object value;
            try {
                value = get.invoke(owner, getArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            return (LicensedAsset) value;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void updateEntry(long newExpiry, Result2 entry) {
        try {
            long refreshKey = newExpiry ^ 0x73740f43593dL;
            ConfigEntry[] flags = GuardChecks.guardState();
            AssetSyncService target;
            stored: {
                MatchException failure;
                try {
                    target = this;
                    if (flags == null) {
                        break stored;
                    }
                    Object holder = ReflectionTable.findField(3132255238864834374L, newExpiry).get(target);
                    Object[] setArgs = ReflectionTable.pack((LicensedAsset) entry);
                    Method set = ReflectionTable.findMethod(2885659695280149410L, newExpiry);
                    try {
                        set.invoke(holder, setArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    if (entry != null) {
                        return;
                    }
                } catch (MatchException error) {
                    try {
                        throw unwrap(error);
                    } catch (MatchException again) {
                        failure = again;
                        throw unwrap(failure);
                    }
                }
                try {
                    target = this;
                    break stored;
                } catch (MatchException error) {
                    failure = error;
                }
                throw unwrap(failure);
            }
            Object[] refreshArgs = ReflectionTable.pack(refreshKey);
            Method refresh = ReflectionTable.findMethod(3132385144628614339L, newExpiry);
            AssetSyncService refreshTarget = target;
            try {
                refresh.invoke(refreshTarget, refreshArgs);
                return;
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public List getAssets(long newExpiry) {
        try {
            return (List) ReflectionTable.findField(-7879192311168102494L, newExpiry).get(this);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void onClose(short mapKey, int userId, char pref) {
        try {
            long key = (long) mapKey << 48 | (long) userId << 32 >>> 16 | (long) pref << 48 >>> 48;
            Object[] cancelArgs = ReflectionTable.pack(key ^ 0x7ae957a8d506L);
            Method cancel = ReflectionTable.findMethod(-6394128317457950472L, key);
            try {
                cancel.invoke(this, cancelArgs);
                return;
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void cancelRefresh(long optionalParam2) {
        try {
            ConfigEntry[] flags = GuardChecks.guardState();
            ScheduledFuture task = (ScheduledFuture) ReflectionTable.findField(8234214952696993876L, optionalParam2)
                    .get(this);
            ConfigEntry[] state = flags;
            ScheduledFuture pendingTask;
            Object[] cancelArgs;
            cancel: {
                cleared: {
                    MatchException failure;
                    try {
                        pendingTask = task;
                        cancelArgs = state;
                        if (optionalParam2 < 0L) {
                            break cancel;
                        }
                        if (cancelArgs == null) {
                            break cleared;
                        }
                        if (pendingTask == null) {
                            return;
                        }
                    } catch (MatchException error) {
                        try {
                            throw unwrap(error);
                        } catch (MatchException again) {
                            failure = again;
                            throw unwrap(failure);
                        }
                    }
                    try {
                        ReflectionTable.findField(8234214952696993876L, optionalParam2).set(this, null);
                        pendingTask = task;
                        break cleared;
                    } catch (MatchException error) {
                        failure = error;
                    }
                    throw unwrap(failure);
                }
                cancelArgs = ReflectionTable.pack(true);
            }
            Method cancelTask = ReflectionTable.findMethod(8178152948403901544L, optionalParam2);
            ScheduledFuture cancelTarget = pendingTask;
            Object[] cancelParams = cancelArgs;
            try {
                cancelTask.invoke(cancelTarget, cancelParams);
                return;
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void setEnabled(boolean enabled, long codeMarker) {
        try {
            long timeKey = codeMarker ^ 0x1010a57b6778L;
            int timeHi = (int) (timeKey >>> 48);
            int timeMid = (int) (timeKey << 16 >>> 32);
            int timeLo = (int) (timeKey << 48 >>> 48);
            long saveKey = codeMarker ^ 0xbe7812fce1L;
            long scheduleKey = codeMarker ^ 0x652147349c73L;
            ConfigEntry[] flags = GuardChecks.guardState();
            MatchException failure;
            reschedule: {
                enable: {
                    MatchException pending;
                    try {
                        if (flags == null) {
                            break enable;
                        }
                        if (!enabled) {
                            break reschedule;
                        }
                    } catch (MatchException error) {
                        try {
                            throw unwrap(error);
                        } catch (MatchException again) {
                            pending = again;
                            throw unwrap(pending);
                        }
                    }
                    try {
                        Object[] timeArgs = ReflectionTable.pack((short) timeHi, timeMid, (char) timeLo);
                        Method storedTime = ReflectionTable.findMethod(2318527066827411251L, codeMarker);
                        long stored;
                        try {
                            stored = (Long) storedTime.invoke(this, timeArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        Object[] saveArgs = ReflectionTable.pack(1L, stored, saveKey);
                        Method save = ReflectionTable.findMethod(2330001834908993723L, codeMarker);
                        try {
                            save.invoke(this, saveArgs);
                            break enable;
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    } catch (MatchException error) {
                        pending = error;
                    }
                    throw unwrap(pending);
                }
                try {
                    if (flags != null) {
                        return;
                    }
                } catch (MatchException error) {
                    failure = error;
                    throw unwrap(failure);
                }
            }
            try {
                Object[] timeArgs = ReflectionTable.pack((short) timeHi, timeMid, (char) timeLo);
                Method storedTime = ReflectionTable.findMethod(2318527066827411251L, codeMarker);
                long stored;
                try {
                    stored = (Long) storedTime.invoke(this, timeArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                Object[] scheduleArgs = ReflectionTable.packLongs(stored, scheduleKey);
                Method schedule = ReflectionTable.findMethod(2328833239005201335L, codeMarker);
                try {
                    schedule.invoke(this, scheduleArgs);
                    return;
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
            } catch (MatchException error) {
                failure = error;
            }
            throw unwrap(failure);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void scheduleRefresh(long entitlement, long codeMarker) {
        try {
            long startKey = codeMarker ^ 0x659f3f266092L;
            ConfigEntry[] flags = GuardChecks.guardState();
            long delay;
            computed: {
                fallback: {
                    long chosen;
                    decided: {
                        int sign;
                        compared: {
                            Throwable failure;
                            failed: {
                                Throwable pending;
                                try {
                                    sign = ReflectionTable.findField(-4889199022751662493L, codeMarker).getBoolean(this)
                                            ? 1 : 0;
                                    if (flags == null) {
                                        break compared;
                                    }
                                    try {
                                        if (sign != 0) {
                                            try {
                                                chosen = entitlement;
                                                if (flags != null) {
                                                    sign = chosen < 0L ? -1 : chosen == 0L ? 0 : 1;
                                                    break compared;
                                                }
                                                break decided;
                                            } catch (Throwable error) {
                                                failure = error;
                                                break failed;
                                            }
                                        }
                                        break fallback;
                                    } catch (Throwable error) {
                                        pending = error;
                                    }
                                } catch (Throwable error) {
                                    try {
                                        throw unwrap(error);
                                    } catch (Throwable again) {
                                        pending = again;
                                    }
                                }
                                try {
                                    throw unwrap(pending);
                                } catch (Throwable error) {
                                    failure = error;
                                }
                            }
                            throw unwrap(failure);
                        }
                        chosen = sign <= 0 ? ReflectionTable.findField(-4889000189369046923L, codeMarker).getLong(null) : entitlement;
                    }
                    delay = chosen;
                    if (codeMarker <= 0L) {
                        return;
                    }
                    if (flags != null) {
                        break computed;
                    }
                }
                TimeUnit unit = TimeUnit.MINUTES;
                Object[] minutesArgs = ReflectionTable.pack(5L);
                Method convert = ReflectionTable.findMethod(-4619987175988270939L, codeMarker);
                long limit;
                try {
                    limit = (Long) convert.invoke(unit, minutesArgs);
                } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                }
                try {
                    Object[] propertyArgs = ReflectionTable.pack(decode(-1671928920 - 16030, 1671928920 + 6386,
                            (int) codeMarker));
                    Method getProperty = ReflectionTable.findMethod(-4659238171808141805L, codeMarker);
                    String value;
                    try {
                        value = (String) getProperty.invoke(null, propertyArgs);
                    } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                    }
                    limit = Math.min(Long.parseLong(value), limit);
                } catch (Throwable ignored) {}
                delay = limit;
            }
            Object[] startArgs = ReflectionTable.pack(delay, entitlement, startKey);
            Method start = ReflectionTable.findMethod(-4889025235149990712L, codeMarker);
            try {
                start.invoke(this, startArgs);
                return;
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private void startRefresh(long entitlement, long codeMarker, long now) {
        try {
            long cancelKey = now ^ 0x6372f3c0aef0L;
            ConfigEntry[] flags = GuardChecks.guardState();
            Object[] cancelArgs = ReflectionTable.pack(cancelKey);
            Method cancel = ReflectionTable.findMethod(-2543012376323595506L, now);
            ConfigEntry[] state;
            try {
                cancel.invoke(this, cancelArgs);
                state = flags;
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            ScheduledExecutorService executor;
            Runnable refresh;
            long period;
            scheduled: {
                MatchException failure;
                try {
                    executor = AppExecutorUtil.getAppScheduledExecutorService();
                    refresh = () -> {
                        long lambdaKey = 77691500656646L;
                        long currentKey = lambdaKey ^ 0x4c5bda3d958fL;
                        long retryKey = lambdaKey ^ 0xb6795ebc698L;
                        ConfigEntry[] lambdaFlags = GuardChecks.guardState();
                        try {
                            Object[] currentArgs = ReflectionTable.pack(currentKey);
                            Method readCurrent = ReflectionTable.findMethod(8761491934831769863L, lambdaKey);
                            LicensedAsset fetched;
                            try {
                                fetched = (LicensedAsset) readCurrent.invoke(this, currentArgs);
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                            LicensedAsset current = fetched;
                            if (current != null) {
                                Application application = ApplicationManager.getApplication();
                                Throwable dispatchError;
                                dispatch: {
                                    Application app;
                                    try {
                                        app = application;
                                        if (lambdaFlags != null) {
                                            if (app == null) {
                                                break dispatch;
                                            }
                                            app = application;
                                        }
                                    } catch (Throwable error) {
                                        throw unwrap(error);
                                    }
                                    try {
                                        Object[] dispatchArgs = ReflectionTable.pack((Runnable) () -> {
                                            try {
                                                long innerKey = 79614597933773L;
                                                long taskKey = innerKey ^ 0x1acf2191ad7bL;
                                                long runKey = innerKey ^ 0x5c0f9d2cae94L;
                                                int runHi = (int) (runKey >>> 48);
                                                int runMid = (int) (runKey << 16 >>> 32);
                                                int runLo = (int) (runKey << 48 >>> 48);
                                                AssetUpdateTask task = new AssetUpdateTask(this, current, codeMarker, taskKey);
                                                Object[] taskArgs = ReflectionTable.pack((short) runHi, runMid,
                                                        (char) runLo);
                                                Method runTask = ReflectionTable.findMethod(2886032552007081860L,
                                                        innerKey);
                                                try {
                                                    runTask.invoke(task, taskArgs);
                                                    return;
                                                } catch (InvocationTargetException ex) {
                                                    throw ex.getTargetException();
                                                }
                                            } catch (Throwable thrown) {
                                                throw rethrow(thrown);
                                            }
                                        });
                                        Method dispatchTask = ReflectionTable.findMethod(8843405776829791069L, lambdaKey);
                                        Application dispatchTarget = app;
                                        try {
                                            dispatchTask.invoke(dispatchTarget, dispatchArgs);
                                        } catch (InvocationTargetException ex) {
                                            throw ex.getTargetException();
                                        }
                                        if (lambdaFlags != null) {
                                            return;
                                        }
                                    } catch (Throwable error) {
                                        dispatchError = error;
                                        throw unwrap(dispatchError);
                                    }
                                }
                                try {
                                    Object[] retryArgs = ReflectionTable.packLongs(codeMarker, retryKey);
                                    Method retry = ReflectionTable.findMethod(8843595467118369116L, lambdaKey);
                                    try {
                                        retry.invoke(this, retryArgs);
                                        return;
                                    } catch (InvocationTargetException ex) {
                                        throw ex.getTargetException();
                                    }
                                } catch (Throwable error) {
                                    dispatchError = error;
                                }
                                throw unwrap(dispatchError);
                            }
                        } catch (Throwable ignored) {}
                    };
                    period = codeMarker;
                    if (state == null) {
                        break scheduled;
                    }
                } catch (MatchException error) {
                    try {
                        throw unwrap(error);
                    } catch (MatchException again) {
                        failure = again;
                        throw unwrap(failure);
                    }
                }
                try {
                    period = period <= 0L ? ReflectionTable.findField(-2543216968950789913L, now).getLong(null) : codeMarker;
                    break scheduled;
                } catch (MatchException error) {
                    failure = error;
                }
                throw unwrap(failure);
            }
            Object[] scheduleArgs = ReflectionTable.pack(refresh, entitlement, period, TimeUnit.MILLISECONDS);
            Method schedule = ReflectionTable.findMethod(-2309047914095991615L, now);
            Object future;
            try {
                future = schedule.invoke(executor, scheduleArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
            ReflectionTable.findField(-2542935453481929052L, now).set(this, future);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public Result2 fetchCurrent() {
        try {
            long key = 50078114930329L;
            Object[] entryArgs = ReflectionTable.pack(key ^ 0x27789431b310L);
            Method readEntry = ReflectionTable.findMethod(6847856676978352024L, key);
            try {
                return (LicensedAsset) readEntry.invoke(this, entryArgs);
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void fetch(Object req) throws AssetLookupException {
        try {
            long key = 36410457167826L;
            Object[] fetchArgs = ReflectionTable.pack(key ^ 0x2e4588fd3a3eL, (AssetRequest) req);
            Method fetchMethod = ReflectionTable.findMethod(-7619218694443935830L, key);
            try {
                fetchMethod.invoke(this, fetchArgs);
                return;
            } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Builds and throws the exception reported for a null argument.
    private static void formatError(int id) {
        try {
            long key = 78398200494616L;
            ConfigEntry[] flags = GuardChecks.guardState();
            String format;
            formatChosen: {
                try {
                    switch (id) {
                        case 1:
                            break;
                        default:
                            format = decode(2132508900 + 8362, 2132508900 + 14463, (int) key);
                            break formatChosen;
                    }
                } catch (MatchException error) {
                    throw unwrap(error);
                }
                format = decode(2132508900 + 8357, -2132508900 - 23956, (int) key);
            }
            int argCount;
            counted: {
                MatchException failure;
                try {
                    argCount = id;
                    if (flags == null) {
                        break counted;
                    }
                    switch (argCount) {
                        case 1:
                            argCount = 2;
                            break counted;
                        default:
                            break;
                    }
                } catch (MatchException error) {
                    try {
                        throw unwrap(error);
                    } catch (MatchException again) {
                        failure = again;
                        throw unwrap(failure);
                    }
                }
                try {
                    argCount = 3;
                    break counted;
                } catch (MatchException error) {
                    failure = error;
                }
                throw unwrap(failure);
            }
            Object[] formatArgs;
            filled: {
                MatchException failure;
                thirdCase: {
                    MatchException pending;
                    pendingFailed: {
                        firstCase: {
                            MatchException caseError;
                            caseFailed: {
                                try {
                                    formatArgs = new Object[argCount];
                                    if (flags == null) {
                                        break filled;
                                    }
                                    switch (id) {
                                        case 1:
                                            break firstCase;
                                        case 2:
                                            break thirdCase;
                                        default:
                                            break;
                                    }
                                } catch (MatchException error) {
                                    try {
                                        throw unwrap(error);
                                    } catch (MatchException again) {
                                        caseError = again;
                                        break caseFailed;
                                    }
                                }
                                try {
                                    try {
                                        formatArgs[0] = decode(2132508900 + 8356, 2132508900 + 15889, (int) key);
                                        if (flags == null) {
                                            break firstCase;
                                        }
                                        break filled;
                                    } catch (MatchException error) {
                                        caseError = error;
                                    }
                                } catch (MatchException error) {
                                    pending = error;
                                    break pendingFailed;
                                }
                            }
                            try {
                                throw unwrap(caseError);
                            } catch (MatchException error) {
                                pending = error;
                                break pendingFailed;
                            }
                        }
                        try {
                            try {
                                formatArgs[0] = decode(2132508900 + 8359, -2132508900 - 26280, (int) key);
                                if (flags == null) {
                                    break thirdCase;
                                }
                                break filled;
                            } catch (MatchException error) {
                                pending = error;
                            }
                        } catch (MatchException error) {
                            failure = error;
                            throw unwrap(failure);
                        }
                    }
                    try {
                        throw unwrap(pending);
                    } catch (MatchException error) {
                        failure = error;
                        throw unwrap(failure);
                    }
                }
                try {
                    formatArgs[0] = decode(2132508900 + 8358, 2132508900 + 27672, (int) key);
                    break filled;
                } catch (MatchException error) {
                    failure = error;
                }
                throw unwrap(failure);
            }
            second: {
                MatchException failure;
                try {
                    switch (id) {
                        case 1:
                            break;
                        default:
                            formatArgs[1] = decode(2132508900 + 8353, 2132508900 + 12084, (int) key);
                            if (flags == null) {
                                break;
                            }
                            break second;
                    }
                } catch (MatchException error) {
                    try {
                        throw unwrap(error);
                    } catch (MatchException again) {
                        failure = again;
                        throw unwrap(failure);
                    }
                }
                try {
                    formatArgs[1] = decode(2132508900 + 8352, -2132508900 - 18822, (int) key);
                    break second;
                } catch (MatchException error) {
                    failure = error;
                }
                throw unwrap(failure);
            }
            third: {
                MatchException failure;
                secondCase: {
                    MatchException pending;
                    thirdFailed: {
                        try {
                            switch (id) {
                                case 1:
                                    break;
                                case 2:
                                    break secondCase;
                                default:
                                    formatArgs[2] = decode(2132508900 + 8355, 2132508900 + 3282, (int) key);
                                    if (flags == null) {
                                        break;
                                    }
                                    break third;
                            }
                        } catch (MatchException error) {
                            try {
                                throw unwrap(error);
                            } catch (MatchException again) {
                                pending = again;
                                break thirdFailed;
                            }
                        }
                        try {
                            try {
                                if (flags == null) {
                                    break secondCase;
                                }
                                break third;
                            } catch (MatchException error) {
                                pending = error;
                            }
                        } catch (MatchException error) {
                            failure = error;
                            throw unwrap(failure);
                        }
                    }
                    try {
                        throw unwrap(pending);
                    } catch (MatchException error) {
                        failure = error;
                        throw unwrap(failure);
                    }
                }
                try {
                    formatArgs[2] = decode(2132508900 + 8354, -2132508900 - 7521, (int) key);
                    break third;
                } catch (MatchException error) {
                    failure = error;
                }
                throw unwrap(failure);
            }
            RuntimeException exception;
            created: {
                String message;
                try {
                    message = String.format(format, formatArgs);
                    switch (id) {
                        case 1:
                            break;
                        default:
                            exception = new IllegalArgumentException(message);
                            break created;
                    }
                } catch (MatchException error) {
                    throw unwrap(error);
                }
                exception = new IllegalStateException(message);
            }
            throw exception;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    private static Throwable unwrap(Throwable error) {
        return error;
    }

    // Decodes an entry of the string table once and caches the result.
    private static String decode(int id, int seed, int key) {
        int index = (id ^ key ^ 0xffff9b85) & 0xffff;
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0: shift = 135; break;
                case 1: shift = 79; break;
                case 2: shift = 156; break;
                case 3: shift = 88; break;
                case 4: shift = 54; break;
                case 5: shift = 251; break;
                case 6: shift = 255; break;
                case 7: shift = 91; break;
                case 8: shift = 176; break;
                case 9: shift = 210; break;
                case 10: shift = 129; break;
                case 11: shift = 116; break;
                case 12: shift = 84; break;
                case 13: shift = 141; break;
                case 14: shift = 236; break;
                case 15: shift = 41; break;
                case 16: shift = 183; break;
                case 17: shift = 43; break;
                case 18: shift = 215; break;
                case 19: shift = 152; break;
                case 20: shift = 124; break;
                case 21: shift = 143; break;
                case 22: shift = 161; break;
                case 23: shift = 94; break;
                case 24: shift = 122; break;
                case 25: shift = 38; break;
                case 26: shift = 78; break;
                case 27: shift = 119; break;
                case 28: shift = 228; break;
                case 29: shift = 212; break;
                case 30: shift = 95; break;
                case 31: shift = 144; break;
                case 32: shift = 173; break;
                case 33: shift = 187; break;
                case 34: shift = 106; break;
                case 35: shift = 192; break;
                case 36: shift = 107; break;
                case 37: shift = 197; break;
                case 38: shift = 127; break;
                case 39: shift = 189; break;
                case 40: shift = 63; break;
                case 41: shift = 36; break;
                case 42: shift = 172; break;
                case 43: shift = 17; break;
                case 44: shift = 185; break;
                case 45: shift = 209; break;
                case 46: shift = 109; break;
                case 47: shift = 86; break;
                case 48: shift = 195; break;
                case 49: shift = 245; break;
                case 50: shift = 6; break;
                case 51: shift = 51; break;
                case 52: shift = 53; break;
                case 53: shift = 181; break;
                case 54: shift = 238; break;
                case 55: shift = 97; break;
                case 56: shift = 45; break;
                case 57: shift = 224; break;
                case 58: shift = 7; break;
                case 59: shift = 23; break;
                case 60: shift = 198; break;
                case 61: shift = 80; break;
                case 62: shift = 101; break;
                case 63: shift = 214; break;
                case 64: shift = 178; break;
                case 65: shift = 230; break;
                case 66: shift = 3; break;
                case 67: shift = 219; break;
                case 68: shift = 222; break;
                case 69: shift = 133; break;
                case 70: shift = 155; break;
                case 71: shift = 1; break;
                case 72: shift = 44; break;
                case 73: shift = 168; break;
                case 74: shift = 200; break;
                case 75: shift = 49; break;
                case 76: shift = 128; break;
                case 77: shift = 11; break;
                case 78: shift = 110; break;
                case 79: shift = 108; break;
                case 80: shift = 76; break;
                case 81: shift = 42; break;
                case 82: shift = 59; break;
                case 83: shift = 125; break;
                case 84: shift = 34; break;
                case 85: shift = 213; break;
                case 86: shift = 16; break;
                case 87: shift = 166; break;
                case 88: shift = 22; break;
                case 89: shift = 111; break;
                case 90: shift = 237; break;
                case 91: shift = 46; break;
                case 92: shift = 82; break;
                case 93: shift = 150; break;
                case 94: shift = 221; break;
                case 95: shift = 146; break;
                case 96: shift = 126; break;
                case 97: shift = 202; break;
                case 98: shift = 50; break;
                case 99: shift = 39; break;
                case 100: shift = 118; break;
                case 101: shift = 13; break;
                case 102: shift = 2; break;
                case 103: shift = 130; break;
                case 104: shift = 70; break;
                case 105: shift = 243; break;
                case 106: shift = 121; break;
                case 107: shift = 58; break;
                case 108: shift = 40; break;
                case 109: shift = 199; break;
                case 110: shift = 175; break;
                case 111: shift = 35; break;
                case 112: shift = 20; break;
                case 113: shift = 48; break;
                case 114: shift = 249; break;
                case 115: shift = 120; break;
                case 116: shift = 218; break;
                case 117: shift = 100; break;
                case 118: shift = 234; break;
                case 119: shift = 188; break;
                case 120: shift = 252; break;
                case 121: shift = 52; break;
                case 122: shift = 89; break;
                case 123: shift = 72; break;
                case 124: shift = 204; break;
                case 125: shift = 220; break;
                case 126: shift = 191; break;
                case 127: shift = 171; break;
                case 128: shift = 207; break;
                case 129: shift = 217; break;
                case 130: shift = 239; break;
                case 131: shift = 226; break;
                case 132: shift = 153; break;
                case 133: shift = 0; break;
                case 134: shift = 134; break;
                case 135: shift = 21; break;
                case 136: shift = 33; break;
                case 137: shift = 67; break;
                case 138: shift = 26; break;
                case 139: shift = 9; break;
                case 140: shift = 174; break;
                case 141: shift = 205; break;
                case 142: shift = 241; break;
                case 143: shift = 163; break;
                case 144: shift = 81; break;
                case 145: shift = 114; break;
                case 146: shift = 208; break;
                case 147: shift = 180; break;
                case 148: shift = 254; break;
                case 149: shift = 242; break;
                case 150: shift = 69; break;
                case 151: shift = 193; break;
                case 152: shift = 92; break;
                case 153: shift = 186; break;
                case 154: shift = 179; break;
                case 155: shift = 216; break;
                case 156: shift = 56; break;
                case 157: shift = 253; break;
                case 158: shift = 154; break;
                case 159: shift = 250; break;
                case 160: shift = 139; break;
                case 161: shift = 31; break;
                case 162: shift = 85; break;
                case 163: shift = 148; break;
                case 164: shift = 96; break;
                case 165: shift = 170; break;
                case 166: shift = 235; break;
                case 167: shift = 73; break;
                case 168: shift = 164; break;
                case 169: shift = 142; break;
                case 170: shift = 10; break;
                case 171: shift = 177; break;
                case 172: shift = 30; break;
                case 173: shift = 83; break;
                case 174: shift = 149; break;
                case 175: shift = 113; break;
                case 176: shift = 169; break;
                case 177: shift = 117; break;
                case 178: shift = 66; break;
                case 179: shift = 231; break;
                case 180: shift = 184; break;
                case 181: shift = 132; break;
                case 182: shift = 60; break;
                case 183: shift = 247; break;
                case 184: shift = 157; break;
                case 185: shift = 14; break;
                case 186: shift = 137; break;
                case 187: shift = 147; break;
                case 188: shift = 90; break;
                case 189: shift = 160; break;
                case 190: shift = 62; break;
                case 191: shift = 227; break;
                case 192: shift = 24; break;
                case 193: shift = 246; break;
                case 194: shift = 75; break;
                case 195: shift = 61; break;
                case 196: shift = 131; break;
                case 197: shift = 104; break;
                case 198: shift = 15; break;
                case 199: shift = 211; break;
                case 200: shift = 105; break;
                case 201: shift = 244; break;
                case 202: shift = 115; break;
                case 203: shift = 18; break;
                case 204: shift = 55; break;
                case 205: shift = 203; break;
                case 206: shift = 64; break;
                case 207: shift = 77; break;
                case 208: shift = 68; break;
                case 209: shift = 159; break;
                case 210: shift = 225; break;
                case 211: shift = 145; break;
                case 212: shift = 65; break;
                case 213: shift = 37; break;
                case 214: shift = 12; break;
                case 215: shift = 123; break;
                case 216: shift = 138; break;
                case 217: shift = 162; break;
                case 218: shift = 232; break;
                case 219: shift = 196; break;
                case 220: shift = 233; break;
                case 221: shift = 102; break;
                case 222: shift = 99; break;
                case 223: shift = 5; break;
                case 224: shift = 74; break;
                case 225: shift = 112; break;
                case 226: shift = 151; break;
                case 227: shift = 182; break;
                case 228: shift = 240; break;
                case 229: shift = 206; break;
                case 230: shift = 190; break;
                case 231: shift = 25; break;
                case 232: shift = 229; break;
                case 233: shift = 87; break;
                case 234: shift = 71; break;
                case 235: shift = 93; break;
                case 236: shift = 27; break;
                case 237: shift = 194; break;
                case 238: shift = 4; break;
                case 239: shift = 140; break;
                case 240: shift = 8; break;
                case 241: shift = 103; break;
                case 242: shift = 158; break;
                case 243: shift = 57; break;
                case 244: shift = 167; break;
                case 245: shift = 201; break;
                case 246: shift = 32; break;
                case 247: shift = 223; break;
                case 248: shift = 165; break;
                case 249: shift = 98; break;
                case 250: shift = 19; break;
                case 251: shift = 136; break;
                case 252: shift = 47; break;
                case 253: shift = 248; break;
                case 254: shift = 29; break;
                default: shift = 28; break;
            }
            int offset = shift;
            int mixed;
            int low = ((mixed = seed ^ key) & 0xff) - offset;
            if (low < 0) {
                low += 256;
            }
            int high = ((mixed & 0xffff) >>> 8) - offset;
            if (high < 0) {
                high += 256;
            }
            for (int pos = 0; pos < chars.length; pos++) {
                int parity = pos % 2;
                int at = pos;
                char c = chars[at];
                if (parity == 0) {
                    chars[at] = (char) (c ^ low);
                    low = ((low >>> 3 | low << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[at] = (char) (c ^ high);
                    high = ((high >>> 3 | high << 5) ^ chars[pos]) & 0xff;
                }
            }
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
