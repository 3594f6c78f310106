package com.intellij.ide.remote;

import com.intellij.ide.Prefs;
import com.intellij.ide.remote.ConfigEntry;
import com.intellij.ide.remote.session.SessionDescriptor;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.BuildNumber;
import com.intellij.ui.JBAccountInfoService;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.ModelAccessor;
import com.jetbrains.report.data.ReportConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ReportService {

    private static final Charset charset;
    private static final byte[] keyBytes;
    @NotNull
    private final ReportOwner owner;
    @NotNull
    private final Map<@NotNull String, @NotNull String> props;
    @NotNull
    private volatile SessionDescriptor cache;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    static {
        try {
            long key = 72905159948739L;
            String[] table = new String[25];
            int count = 0;
            String packed = "";
            int packedLength = ""
                    .length();
            char chunkLength = '\u0007';
            int position = -1;
            // unpacks the string table chunk by chunk
            unpack:
            while (true) {
                int xorSeed = 88;
                position++;
                String chunk = packed.substring(position, position + chunkLength);
                int pass = -1;
                while (true) {
                    int currentPass = pass;
                    char[] chars = chunk.toCharArray();
                    int charCount = chars.length;
                    int index = 0;
                    int seed = xorSeed;
                    int ready;
                    if (charCount <= 1) {
                        ready = 0;
                    } else {
                        ready = 1;
                    }
                    while (true) {
                        if (ready != 0) {
                            if (charCount <= index) {
                                String decoded = new String(chars).intern();
                                switch (currentPass) {
                                    case 0:
                                        table[count++] = decoded;
                                        if ((position += chunkLength) < packedLength) {
                                            chunkLength = packed.charAt(position);
                                            break;
                                        }
                                        break unpack;
                                    default:
                                        table[count++] = decoded;
                                        if ((position += chunkLength) < packedLength) {
                                            chunkLength = packed.charAt(position);
                                            continue unpack;
                                        }
                                        packed = "";
                                        packedLength = ""
                                                .length();
                                        chunkLength = '\u0019';
                                        position = -1;
                                        break;
                                }
                                xorSeed = 79;
                                position++;
                                chunk = packed.substring(position, position + chunkLength);
                                pass = 0;
                                break;
                            }
                            ready = 0;
                            continue;
                        }
                        int mixSeed = seed;
                        int slot = index;
                        while (true) {
                            char current = chars[slot];
                            int mix;
                            switch (index % 7) {
                                case 0:
                                    mix = 85;
                                    break;
                                case 1:
                                    mix = 49;
                                    break;
                                case 2:
                                    mix = 110;
                                    break;
                                case 3:
                                    mix = 91;
                                    break;
                                case 4:
                                    mix = 17;
                                    break;
                                case 5:
                                    mix = 77;
                                    break;
                                default:
                                    mix = 4;
                                    break;
                            }
                            chars[slot] = (char) (current ^ (mixSeed ^ mix));
                            index++;
                            if (seed != 0) {
                                ready = 1;
                                break;
                            }
                            mixSeed = seed;
                            slot = seed;
                        }
                    }
                }
            }
            encodedStrings = table;
            decodedStrings = new String[25];
            charset = StandardCharsets.UTF_8;
            keyBytes = decodeString(-1909952040 - -(char) -5946, -1909820970 + -(char) -3401, (int) key)
                    .getBytes((Charset) ModelAccessor.field(4242647160273873630L, key).get(null));
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public ReportService(@NotNull ReportOwner owner, long key) {
        try {
            long key1 = key ^ 0x2db8ec915447L;
            if (owner == null) {
                throwFormatted(0);
            }
            Object initial = ModelAccessor.field(-2597405020925674129L, key).get(null);
            ModelAccessor.field(-2594240463493044778L, key).set(this, initial);
            this.owner = owner;
            BuildNumber build = ApplicationInfoImpl.getShadowInstance().getBuild();
            Object[] args = ModelAccessor.args(decodeString(1854771570 - (char) -10770, 1854771570 - (char) -1349,
                    (int) key), build.getProductCode(), decodeString(1854771570 - (char) -10771, 1854771570 - (char) -6607, (int) key),
                    build.asStringWithoutProductCodeAndSnapshot());
            Method method = ModelAccessor.method(-2597173989909689284L, key);
            Map map;
            try {
                map = (Map) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            this.props = map;
            args = ModelAccessor.args(key1);
            method = ModelAccessor.method(-2597289491067949356L, key);
            Object descriptor;
            try {
                descriptor = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ModelAccessor.field(-2594240463493044778L, key).set(this, descriptor);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @NotNull
    private static SessionDescriptor createCache(long key) {
        try {
            long key1 = key ^ 0xaccc897c93fL;
            long key2 = key ^ 0x5a579716fc6aL;
            long key3 = key ^ 0x2094599c7ca1L;
            long key4 = key ^ 0x6e1beef1a0e1L;
            long key5 = key ^ 0x32295b2ba47dL;
            long key6 = key ^ 0x43c35a465c72L;
            Object[] args = ModelAccessor.args(key1);
            Method method = ModelAccessor.method(-8092426440930480888L, key);
            String stored;
            try {
                stored = (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object value = stored;
            IllegalArgumentException failure;
            lookup:
            {
                if (key >= 0L) {
                    if (value != null) {
                        args = ModelAccessor.args(stored, key2);
                        method = ModelAccessor.method(-8092499440629848581L, key);
                        SessionDescriptor parsed;
                        try {
                            parsed = (SessionDescriptor) method.invoke(null, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        try {
                            value = parsed;
                            if (key <= 0L) {
                                break lookup;
                            }
                            if (value != null) {
                                return new CachedDescriptor(parsed, key3);
                            }
                        } catch (IllegalArgumentException e) {
                            throw unwrap(e);
                        }
                    }
                    try {
                        args = ModelAccessor.args(key4);
                        method = ModelAccessor.method(-8092862387812044317L, key);
                        try {
                            value = method.invoke(null, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (IllegalArgumentException e) {
                        failure = e;
                        throw unwrap(failure);
                    }
                }
            }
            try {
                args = ModelAccessor.args(key5);
                method = ModelAccessor.method(-8092932484474262062L, key);
                Object extra;
                try {
                    extra = method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                args = ModelAccessor.args(value, extra, key6);
                method = ModelAccessor.method(-8092714896401718589L, key);
                SessionDescriptor created;
                try {
                    created = (SessionDescriptor) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (key >= 0L && created == null) {
                    args = ModelAccessor.args(1);
                    method = ModelAccessor.method(-8090228714859681399L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return created;
            } catch (IllegalArgumentException e) {
                failure = e;
            }
            throw unwrap(failure);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @NotNull
    public ReportOwner getOwner(long key) {
        try {
            try {
                ReportOwner result = (ReportOwner) ModelAccessor.field(1627960495437117195L, key).get(this);
                if (key > 0L && result == null) {
                    Object[] args = ModelAccessor.args(2);
                    Method method = ModelAccessor.method(1626301648683872417L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return result;
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public boolean hasProp(short keyHigh, int keyMid, char keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            try {
                Object source = ModelAccessor.field(-5616513900397720537L, key).get(this);
                Object[] args = ModelAccessor.emptyArgs();
                Method method = ModelAccessor.method(-5711385607527355397L, key);
                try {
                    return (String) method.invoke(source, args) != null;
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @NotNull
    public SessionDescriptor getCache(long key) {
        try {
            try {
                SessionDescriptor result = (SessionDescriptor) ModelAccessor.field(8167632400485896048L,
                        key).get(this);
                if (key >= 0L && result == null) {
                    Object[] args = ModelAccessor.args(3);
                    Method method = ModelAccessor.method(8167484692936611688L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return result;
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private void setCache(@NotNull SessionDescriptor descriptor, long key) {
        try {
            long key1 = key ^ 0x5cba00de2244L;
            long key2 = key ^ 0x645f5eb34fe3L;
            int keyHigh = (int) (key2 >>> 48);
            int keyMid = (int) (key2 << 16 >>> 32);
            int keyLow = (int) (key2 << 48 >>> 48);
            ConfigEntry[] entries = GuardChecks.configEntries();
            SessionDescriptor current;
            store:
            {
                check:
                {
                    IllegalArgumentException failure;
                    try {
                        current = descriptor;
                        if (entries == null) {
                            break store;
                        }
                        if (current != null) {
                            break check;
                        }
                    } catch (IllegalArgumentException e) {
                        try {
                            throw unwrap(e);
                        } catch (IllegalArgumentException inner) {
                            failure = inner;
                            throw unwrap(failure);
                        }
                    }
                    try {
                        Object[] args = ModelAccessor.args(4);
                        Method method = ModelAccessor.method(9189547869429848503L, key);
                        try {
                            method.invoke(null, args);
                            break check;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (IllegalArgumentException e) {
                        failure = e;
                    }
                    throw unwrap(failure);
                }
                ModelAccessor.field(9189079865500090799L, key).set(this, descriptor);
                current = descriptor;
            }
            Object[] args = ModelAccessor.args(key1, current);
            Method method = ModelAccessor.method(9191566315384565892L, key);
            JBAccountInfoService.JBAData data;
            try {
                data = (JBAccountInfoService.JBAData) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ModelAccessor.args((short) keyHigh, data, keyMid, (char) keyLow);
            method = ModelAccessor.method(9191702832822837226L, key);
            try {
                method.invoke(null, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @NotNull
    public CompletableFuture loadEntries(long key) {
        try {
            try {
                Object[] args = ModelAccessor.args((Supplier<List>) () -> {
                    try {
                        long taskKey = 432179282275L;
                        long taskKey1 = taskKey ^ 0x6add266e12bbL;
                        long taskKey2 = taskKey ^ 0x1a9f8ee8c6b3L;
                        try {
                            Object[] taskArgs = ModelAccessor.args(taskKey1);
                            Method task = ModelAccessor.method(-8949116323906167330L, taskKey);
                            Object source;
                            try {
                                source = task.invoke(null, taskArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            taskArgs = ModelAccessor.args(taskKey2);
                            task = ModelAccessor.method(-9059204340674877704L, taskKey);
                            try {
                                return (List) task.invoke(source, taskArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        } catch (Throwable e) {
                            Object[] taskArgs = ModelAccessor.emptyArgs();
                            Method task = ModelAccessor.method(-9169117926027563813L, taskKey);
                            try {
                                return (List) task.invoke(null, taskArgs);
                            } catch (InvocationTargetException inner) {
                                throw inner.getTargetException();
                            }
                        }
                    } catch (Throwable undeclared) {
                        throw rethrow(undeclared);
                    }
                }, AppExecutorUtil.getAppExecutorService());
                Method method = ModelAccessor.method(-6010167192633135282L, key);
                CompletableFuture future;
                try {
                    future = (CompletableFuture) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (key >= 0L && future == null) {
                    args = ModelAccessor.args(5);
                    method = ModelAccessor.method(-5847487491311695639L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return future;
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @NotNull
    public RemoteResult loadItem(long key) {
        try {
            long key1 = key ^ 0x5d96ca9c63a9L;
            int keyHigh = (int) (key1 >>> 48);
            int keyMid = (int) (key1 << 16 >>> 32);
            int keyLow = (int) (key1 << 48 >>> 48);
            long key2 = key ^ 0x2e0ea9e53b23L;
            Object source = ModelAccessor.field(-546300698199243198L, key).get(this);
            Object[] args = ModelAccessor.args((short) keyHigh, keyMid, (char) keyLow);
            Method method = ModelAccessor.method(-439987664898290263L, key);
            String id;
            try {
                id = (String) method.invoke(source, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object pending;
            load:
            {
                present:
                {
                    RemoteResult result;
                    IllegalArgumentException failure;
                    try {
                        pending = id;
                        if (key < 0L) {
                            break load;
                        }
                        if (pending != null) {
                            break present;
                        }
                        args = ModelAccessor.args(null);
                        method = ModelAccessor.method(-421930718030928097L, key);
                        try {
                            result = (RemoteResult) method.invoke(null, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (result != null) {
                            return result;
                        }
                    } catch (IllegalArgumentException e) {
                        try {
                            throw unwrap(e);
                        } catch (IllegalArgumentException inner) {
                            failure = inner;
                            throw unwrap(failure);
                        }
                    }
                    try {
                        args = ModelAccessor.args(6);
                        method = ModelAccessor.method(-546386900742906278L, key);
                        try {
                            method.invoke(null, args);
                            return result;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (IllegalArgumentException e) {
                        failure = e;
                    }
                    throw unwrap(failure);
                }
                args = ModelAccessor.args((Supplier<RemoteResult>) () -> {
                    try {
                        long taskKey = 5121394751167L;
                        long taskKey1 = taskKey ^ 0x1aaf5b3c5420L;
                        int taskHigh = (int) (taskKey1 >>> 48);
                        int taskMid = (int) (taskKey1 << 16 >>> 32);
                        int taskLow = (int) (taskKey1 << 48 >>> 48);
                        long taskKey2 = taskKey ^ 0xc4544a2b18bL;
                        try {
                            Object client = ModelAccessor.field(3862846718104228871L, taskKey).get(this);
                            Object[] taskArgs = ModelAccessor.args((short) taskHigh, taskMid, (char) taskLow);
                            Method task = ModelAccessor.method(3773796250401608354L, taskKey);
                            Object prefix;
                            try {
                                prefix = task.invoke(null, taskArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            taskArgs = ModelAccessor.args(taskKey2, prefix, id);
                            task = ModelAccessor.method(3861993107069626963L, taskKey);
                            try {
                                return (RemoteResult) task.invoke(client, taskArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        } catch (Throwable e) {
                            Object[] taskArgs = ModelAccessor.args(null);
                            Method task = ModelAccessor.method(4022325145209285352L, taskKey);
                            try {
                                return (RemoteResult) task.invoke(null, taskArgs);
                            } catch (InvocationTargetException inner) {
                                throw inner.getTargetException();
                            }
                        }
                    } catch (Throwable undeclared) {
                        throw rethrow(undeclared);
                    }
                }, AppExecutorUtil.getAppExecutorService());
                method = ModelAccessor.method(-421986165269431811L, key);
                try {
                    pending = method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            CompletableFuture future = (CompletableFuture) pending;
            try {
                args = ModelAccessor.args(future, (Supplier<String>) () -> null, key2);
                method = ModelAccessor.method(-546245380965054799L, key);
                RemoteResult result;
                try {
                    result = (RemoteResult) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (key > 0L && result == null) {
                    args = ModelAccessor.args(7);
                    method = ModelAccessor.method(-546386900742906278L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return result;
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @NotNull
    public RemoteResult openSession(@Nullable String name, @NotNull SessionOptions options, Map extraProps, long key) {
        try {
            long key1 = key ^ 0x1f8810c06537L;
            try {
                if (options == null) {
                    Object[] args = ModelAccessor.args(8);
                    Method method = ModelAccessor.method(-6449460860813344690L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
            Object[] args = ModelAccessor.args((Supplier<RemoteHandle>) () -> {
                try {
                    long taskKey = 62215397429836L;
                    long taskKey1 = taskKey ^ 0x522c1f234194L;
                    long taskKey2 = taskKey ^ 0x2692977fb0d3L;
                    int taskHigh = (int) (taskKey2 >>> 48);
                    int taskMid = (int) (taskKey2 << 16 >>> 32);
                    int taskLow = (int) (taskKey2 << 48 >>> 48);
                    long taskKey3 = taskKey ^ 0x12b22099e66eL;
                    long taskKey4 = taskKey ^ 0x48fd067e6e8aL;
                    long taskKey5 = taskKey ^ 0x4f0e0ba45d2cL;
                    long taskKey6 = taskKey ^ 0x2201754b2f0fL;
                    long taskKey7 = taskKey ^ 0x26d69f416ba2L;
                    long taskKey8 = taskKey ^ 0x6bf60f87792fL;
                    long taskKey9 = taskKey ^ 0x5140e46e4e20L;
                    long taskKey10 = taskKey ^ 0x15ed8e70de26L;
                    long taskKey11 = taskKey ^ 0x6d5ca2a8f94aL;
                    try {
                        Object[] taskArgs = ModelAccessor.args(taskKey1);
                        Method task = ModelAccessor.method(-3395323865111392527L, taskKey);
                        ReportConfig config;
                        try {
                            config = (ReportConfig) task.invoke(null, taskArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object client = ModelAccessor.field(-3357245907394285324L, taskKey).get(this);
                        taskArgs = ModelAccessor.args((short) taskHigh, taskMid, (char) taskLow);
                        task = ModelAccessor.method(-3410338121036827055L, taskKey);
                        Object prefix;
                        try {
                            prefix = task.invoke(null, taskArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        taskArgs = ModelAccessor.args(taskKey3);
                        task = ModelAccessor.method(-3357188125802641514L, taskKey);
                        Object first;
                        try {
                            first = task.invoke(config, taskArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        taskArgs = ModelAccessor.args(taskKey4);
                        task = ModelAccessor.method(-3395235924541173092L, taskKey);
                        Object second;
                        try {
                            second = task.invoke(config, taskArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        taskArgs = ModelAccessor.args(taskKey5);
                        task = ModelAccessor.method(-3357110172284333774L, taskKey);
                        Object third;
                        try {
                            third = task.invoke(config, taskArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        taskArgs = ModelAccessor.args(taskKey6);
                        task = ModelAccessor.method(-3357031515774685403L, taskKey);
                        Object fourth;
                        try {
                            fourth = task.invoke(config, taskArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Consumer listener = (Consumer<RemoteConfig>) this::onEvent;
                        taskArgs = ModelAccessor.args(extraProps, taskKey7);
                        task = ModelAccessor.method(-3357003990038149014L, taskKey);
                        Object merged;
                        try {
                            merged = task.invoke(this, taskArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        taskArgs = ModelAccessor.args(prefix, taskKey8, first, second, third, true, fourth, name, listener,
                                options, merged);
                        task = ModelAccessor.method(-3356900701998070585L, taskKey);
                        RemoteHandle handle;
                        try {
                            handle = (RemoteHandle) task.invoke(client, taskArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        taskArgs = ModelAccessor.args(taskKey9);
                        task = ModelAccessor.method(-3356743997014237285L, taskKey);
                        try {
                            task.invoke(handle, taskArgs);
                            return handle;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable e) {
                        Object[] taskArgs = ModelAccessor.args(taskKey10, e);
                        Method task = ModelAccessor.method(-3357357110873558307L, taskKey);
                        RemoteTarget target;
                        try {
                            target = (RemoteTarget) task.invoke(null, taskArgs);
                        } catch (InvocationTargetException inner) {
                            throw inner.getTargetException();
                        }
                        return new RemoteHandle<>(target, null, taskKey11);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }, AppExecutorUtil.getAppExecutorService());
            Method method = ModelAccessor.method(-6615510400943708183L, key);
            CompletableFuture future;
            try {
                future = (CompletableFuture) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            try {
                args = ModelAccessor.args(future, (Supplier<RemoteTarget>) RemoteTarget::resolve, key1);
                method = ModelAccessor.method(-6449320422566258523L, key);
                Object fallback;
                try {
                    fallback = method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                args = ModelAccessor.args(fallback, (Function<RemoteTarget, RemoteTarget>) target -> {
                    try {
                        long mapKey = 136858177708385L;
                        Object[] mapArgs = ModelAccessor.args((Function<RemoteConfig, SessionDescriptor>) remoteConfig -> {
                            try {
                                long descKey = 130697238712198L;
                                long descKey1 = descKey ^ 0x5406fcdfa4a3L;
                                ConfigEntry[] entries = GuardChecks.configEntries();
                                RemoteConfig checked;
                                try {
                                    checked = remoteConfig;
                                    if (entries != null) {
                                        if (checked == null) {
                                            return null;
                                        }
                                        checked = remoteConfig;
                                    }
                                } catch (IllegalArgumentException e) {
                                    throw unwrap(e);
                                }
                                Object[] descArgs = ModelAccessor.args(descKey1);
                                Method describe = ModelAccessor.method(-8309818231070966351L, descKey);
                                try {
                                    return (SessionDescriptor) describe.invoke(checked, descArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            } catch (Throwable undeclared) {
                                throw rethrow(undeclared);
                            }
                        }, mapKey ^ 0x5cb0e6f50b86L);
                        Method mapper = ModelAccessor.method(2468868438107896320L, mapKey);
                        try {
                            return (RemoteTarget) mapper.invoke(target, mapArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable undeclared) {
                        throw rethrow(undeclared);
                    }
                });
                method = ModelAccessor.method(-6617616830513786623L, key);
                RemoteResult result;
                try {
                    result = (RemoteResult) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (key >= 0L && result == null) {
                    args = ModelAccessor.args(9);
                    method = ModelAccessor.method(-6449460860813344690L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return result;
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @NotNull
    public RemoteResult openSessionAsync(@Nullable String name, @NotNull SessionOptions options, long key, Map extraProps) {
        try {
            long key1 = key ^ 0x7753383ae9b9L;
            try {
                if (options == null) {
                    Object[] args = ModelAccessor.args(10);
                    Method method = ModelAccessor.method(7484073082138018284L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
            Object[] args = ModelAccessor.args((Supplier<RemoteHandle>) () -> {
                try {
                    long taskKey = 13262119702575L;
                    long taskKey1 = taskKey ^ 0x66b66a6583f7L;
                    long taskKey2 = taskKey ^ 0x1208e23972b0L;
                    int taskHigh = (int) (taskKey2 >>> 48);
                    int taskMid = (int) (taskKey2 << 16 >>> 32);
                    int taskLow = (int) (taskKey2 << 48 >>> 48);
                    long taskKey3 = taskKey ^ 0x262855df240dL;
                    long taskKey4 = taskKey ^ 0x7c677338ace9L;
                    long taskKey5 = taskKey ^ 0x7b947ee29f4fL;
                    long taskKey6 = taskKey ^ 0x169b000ded6cL;
                    long taskKey7 = taskKey ^ 0x124cea07a9c1L;
                    long taskKey8 = taskKey ^ 0x5f6c7ac1bb4cL;
                    long taskKey9 = taskKey ^ 0x1b5a283f4363L;
                    int mapHigh = (int) (taskKey9 >>> 48);
                    int mapMid = (int) (taskKey9 << 16 >>> 32);
                    int mapLow = (int) (taskKey9 << 48 >>> 48);
                    long taskKey10 = taskKey ^ 0x2177fb361c45L;
                    long taskKey11 = taskKey ^ 0x59c6d7ee3b29L;
                    try {
                        Object[] taskArgs = ModelAccessor.args(taskKey1);
                        Method task = ModelAccessor.method(1333723501909494930L, taskKey);
                        ReportConfig config;
                        try {
                            config = (ReportConfig) task.invoke(null, taskArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object client = ModelAccessor.field(1372364475078275735L, taskKey).get(this);
                        taskArgs = ModelAccessor.args((short) taskHigh, taskMid, (char) taskLow);
                        task = ModelAccessor.method(1355371377773163570L, taskKey);
                        Object prefix;
                        try {
                            prefix = task.invoke(null, taskArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        taskArgs = ModelAccessor.args(taskKey3);
                        task = ModelAccessor.method(1372449677174703605L, taskKey);
                        Object first;
                        try {
                            first = task.invoke(config, taskArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        taskArgs = ModelAccessor.args(taskKey4);
                        task = ModelAccessor.method(1333776255791845631L, taskKey);
                        Object second;
                        try {
                            second = task.invoke(config, taskArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        taskArgs = ModelAccessor.args(taskKey5);
                        task = ModelAccessor.method(1371929444836610897L, taskKey);
                        Object third;
                        try {
                            third = task.invoke(config, taskArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        taskArgs = ModelAccessor.args(taskKey6);
                        task = ModelAccessor.method(1372006915020926278L, taskKey);
                        Object fourth;
                        try {
                            fourth = task.invoke(config, taskArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Consumer listener = (Consumer<RemoteConfig>) this::onEvent;
                        taskArgs = ModelAccessor.args(extraProps, taskKey7);
                        task = ModelAccessor.method(1372104965202627081L, taskKey);
                        Object merged;
                        try {
                            merged = task.invoke(this, taskArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        taskArgs = ModelAccessor.args(prefix, taskKey8, first, second, third, false, fourth, name, listener,
                                options, merged);
                        task = ModelAccessor.method(1372137746354898596L, taskKey);
                        Object pendingHandle;
                        try {
                            pendingHandle = task.invoke(client, taskArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        taskArgs = ModelAccessor.args((Function<RemoteConfig, SessionDescriptor>) remoteConfig -> {
                            try {
                                long descKey = 130708840756782L;
                                long descKey1 = descKey ^ 0x5439a8a69d0bL;
                                ConfigEntry[] entries = GuardChecks.configEntries();
                                RemoteConfig checked;
                                try {
                                    checked = remoteConfig;
                                    if (entries != null) {
                                        if (checked == null) {
                                            return null;
                                        }
                                        checked = remoteConfig;
                                    }
                                } catch (IllegalArgumentException e) {
                                    throw unwrap(e);
                                }
                                Object[] descArgs = ModelAccessor.args(descKey1);
                                Method describe = ModelAccessor.method(-5402744606447500263L, descKey);
                                try {
                                    return (SessionDescriptor) describe.invoke(checked, descArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            } catch (Throwable undeclared) {
                                throw rethrow(undeclared);
                            }
                        }, (short) mapHigh, mapMid, (char) mapLow);
                        task = ModelAccessor.method(1371693440926736211L, taskKey);
                        try {
                            return (RemoteHandle) task.invoke(pendingHandle, taskArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable e) {
                        Object[] taskArgs = ModelAccessor.args(taskKey10, e);
                        Method task = ModelAccessor.method(1372315738005123262L, taskKey);
                        RemoteTarget target;
                        try {
                            target = (RemoteTarget) task.invoke(null, taskArgs);
                        } catch (InvocationTargetException inner) {
                            throw inner.getTargetException();
                        }
                        return new RemoteHandle<>(target, null, taskKey11);
                    }
                } catch (Throwable undeclared) {
                    throw rethrow(undeclared);
                }
            }, AppExecutorUtil.getAppExecutorService());
            Method method = ModelAccessor.method(7319142157062825547L, key);
            CompletableFuture future;
            try {
                future = (CompletableFuture) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            try {
                args = ModelAccessor.args(future, (Supplier<RemoteHandle>) () -> {
                    try {
                        long fallbackKey = 101324254365770L;
                        long fallbackKey1 = fallbackKey ^ 0x9ee6031634cL;
                        Object[] fallbackArgs = ModelAccessor.emptyArgs();
                        Method fallback = ModelAccessor.method(5396913988905473217L, fallbackKey);
                        RemoteTarget target;
                        try {
                            target = (RemoteTarget) fallback.invoke(null, fallbackArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        return new RemoteHandle<>(target, null, fallbackKey1);
                    } catch (Throwable undeclared) {
                        throw rethrow(undeclared);
                    }
                }, key1);
                method = ModelAccessor.method(7321472466386630415L, key);
                RemoteResult result;
                try {
                    result = (RemoteResult) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (key > 0L && result == null) {
                    args = ModelAccessor.args(11);
                    method = ModelAccessor.method(7484073082138018284L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return result;
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private void onEvent(RemoteConfig config) {
        try {
            long key = 8662596506621L;
            long key1 = key ^ 0x2538445ff8d8L;
            long key2 = key ^ 0x5f060b3c8291L;
            try {
                if (config != null) {
                    Object[] args = ModelAccessor.args(key1);
                    Method method = ModelAccessor.method(-3398272243896983094L, key);
                    Object descriptor;
                    try {
                        descriptor = method.invoke(config, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    args = ModelAccessor.args(descriptor, key2);
                    method = ModelAccessor.method(-3399875008857211850L, key);
                    try {
                        method.invoke(this, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return;
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public void saveCache(SessionDescriptor descriptor, long key) {
        try {
            long key1 = key ^ 0x7a0233122dc9L;
            long key2 = key ^ 0x10e3e3606abdL;
            long key3 = key ^ 0x2a8f9d14c98dL;
            int keyHigh = (int) (key3 >>> 48);
            int keyMid = (int) (key3 << 16 >>> 32);
            int keyLow = (int) (key3 << 48 >>> 48);
            long key4 = key ^ 0x4e832df5c335L;
            long key5 = key ^ 0x24f4b65ec6e5L;
            long key6 = key ^ 0x2bd9bc76d951L;
            long key7 = key ^ 0x1716931b1a2cL;
            ConfigEntry[] entries = GuardChecks.configEntries();
            SessionDescriptor current;
            store:
            {
                IllegalArgumentException failure;
                try {
                    current = descriptor;
                    if (entries == null) {
                        break store;
                    }
                    if (current == null) {
                        return;
                    }
                } catch (IllegalArgumentException e) {
                    try {
                        throw unwrap(e);
                    } catch (IllegalArgumentException inner) {
                        failure = inner;
                        throw unwrap(failure);
                    }
                }
                try {
                    Object[] args = ModelAccessor.args(descriptor, key1);
                    Method method = ModelAccessor.method(5929922981435733501L, key);
                    try {
                        method.invoke(this, args);
                        current = descriptor;
                        break store;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (IllegalArgumentException e) {
                    failure = e;
                }
                throw unwrap(failure);
            }
            Object[] args = ModelAccessor.emptyArgs();
            Method method = ModelAccessor.method(5835651505764191162L, key);
            Object value;
            try {
                value = method.invoke(current, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ModelAccessor.args(key2);
            method = ModelAccessor.method(5825789555164554296L, key);
            Object detail;
            try {
                detail = method.invoke(descriptor, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ModelAccessor.args((short) keyHigh, keyMid, (char) keyLow);
            method = ModelAccessor.method(6035015458328389517L, key);
            Object extra;
            try {
                extra = method.invoke(descriptor, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ModelAccessor.args(value, detail, extra, key4);
            method = ModelAccessor.method(5929842450563950219L, key);
            try {
                method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ModelAccessor.args(key5);
            method = ModelAccessor.method(6028631751754526501L, key);
            boolean enabled;
            try {
                enabled = (Boolean) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (enabled) {
                args = ModelAccessor.args(key6);
                method = ModelAccessor.method(5771776797343923051L, key);
                ConfigEntry entry;
                try {
                    entry = (ConfigEntry) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                ConfigEntry target;
                Object[] entryArgs;
                notify:
                {
                    try {
                        target = entry;
                        entryArgs = entries;
                        if (key <= 0L) {
                            break notify;
                        }
                        if (entryArgs != null) {
                            if (target == null) {
                                return;
                            }
                            target = entry;
                        }
                    } catch (IllegalArgumentException e) {
                        throw unwrap(e);
                    }
                    entryArgs = ModelAccessor.args(key7);
                }
                method = ModelAccessor.method(5819919597949538383L, key);
                try {
                    method.invoke(target, entryArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public void clearPrefs(long key) {
        try {
            long key1 = key ^ 0x2b49b3cc87b7L;
            int keyHigh = (int) (key1 >>> 48);
            int keyMid = (int) (key1 << 16 >>> 32);
            int keyLow = (int) (key1 << 48 >>> 48);
            long key2 = key ^ 0x7bc41dca63f3L;
            long key3 = key ^ 0x53242765543fL;
            long key4 = key ^ 0x55d0621604baL;
            long key5 = key ^ 0x489b08add88L;
            int prefHigh = (int) (key5 >>> 48);
            int prefMid = (int) (key5 << 16 >>> 32);
            int prefLow = (int) (key5 << 48 >>> 48);
            long key6 = key ^ 0x300c3f0c977eL;
            int propHigh = (int) (key6 >>> 48);
            int propMid = (int) (key6 << 16 >>> 32);
            int propLow = (int) (key6 << 48 >>> 48);
            Object source = ModelAccessor.field(2050633955301499484L, key).get(this);
            Object[] args = ModelAccessor.args((short) keyHigh, keyMid, (char) keyLow);
            Method method = ModelAccessor.method(2160231745272670647L, key);
            String value;
            try {
                value = (String) method.invoke(source, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ModelAccessor.args(ModelAccessor.field(2053097556300036837L,
                    key).get(null), key2);
            method = ModelAccessor.method(2049507604509408199L, key);
            try {
                method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ModelAccessor.args(key3);
            method = ModelAccessor.method(2053483511271070749L, key);
            String prefName;
            try {
                prefName = (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Prefs.remove(prefName);
            args = ModelAccessor.args(key4);
            method = ModelAccessor.method(2053403278257480857L, key);
            try {
                prefName = (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Prefs.remove(prefName);
            args = ModelAccessor.args((short) prefHigh, prefMid, (char) prefLow);
            method = ModelAccessor.method(2053605082627070224L, key);
            try {
                prefName = (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Prefs.remove(prefName);
            Object target = ModelAccessor.field(2049924080379952622L, key).get(this);
            args = ModelAccessor.args((short) propHigh, propMid, value, (char) propLow);
            method = ModelAccessor.method(2053519458192740180L, key);
            try {
                method.invoke(target, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Nullable
    private static String getPref(long key) {
        try {
            long key1 = key ^ 0x2ecfc1e23796L;
            long key2 = key ^ 0x30a1618edc4bL;
            Object[] args = ModelAccessor.args(key1);
            Method method = ModelAccessor.method(3410171019067709365L, key);
            String prefName;
            try {
                prefName = (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ModelAccessor.args(key2, Prefs.get(prefName, null));
            method = ModelAccessor.method(3411038031369284116L, key);
            try {
                return (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Nullable
    private static String loadPref(long key) {
        try {
            long key1 = key ^ 0x7409314b638fL;
            long key2 = key ^ 0x6c93d454d8d7L;
            Object[] args = ModelAccessor.args(key1);
            Method method = ModelAccessor.method(3156838014156614573L, key);
            String prefName;
            try {
                prefName = (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ModelAccessor.args(key2, Prefs.get(prefName, null));
            method = ModelAccessor.method(3155384202816859784L, key);
            try {
                return (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @Nullable
    private static String getPrefKey(long key) {
        try {
            long key1 = key ^ 0x1b413518877aL;
            int keyHigh = (int) (key1 >>> 48);
            int keyMid = (int) (key1 << 16 >>> 32);
            int keyLow = (int) (key1 << 48 >>> 48);
            long key2 = key ^ 0x547647e8b595L;
            Object[] args = ModelAccessor.args((short) keyHigh, keyMid, (char) keyLow);
            Method method = ModelAccessor.method(5083932008006943714L, key);
            String prefName;
            try {
                prefName = (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ModelAccessor.args(key2, Prefs.get(prefName, null));
            method = ModelAccessor.method(5082336177508008906L, key);
            try {
                return (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static void putPrefs(String first, String second, String third, long key) {
        try {
            long key1 = key ^ 0x1c612448d930L;
            long key2 = key ^ 0x1ed0ff269f6eL;
            long key3 = key ^ 0x1a95613b89b5L;
            long key4 = key ^ 0x4bccb3a75087L;
            int keyHigh = (int) (key4 >>> 48);
            int keyMid = (int) (key4 << 16 >>> 32);
            int keyLow = (int) (key4 << 48 >>> 48);
            ConfigEntry[] entries = GuardChecks.configEntries();
            Object[] args = ModelAccessor.args(key1);
            Method method = ModelAccessor.method(-7966798357060218606L, key);
            String firstName;
            try {
                firstName = (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            args = ModelAccessor.args(key2, first);
            method = ModelAccessor.method(-7965279495289997992L, key);
            String firstValue;
            try {
                firstValue = (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Prefs.put(firstName, firstValue);
            ConfigEntry[] checks = entries;
            IllegalArgumentException failure;
            IllegalArgumentException rethrown;
            rethrowFailure:
            {
                IllegalArgumentException caught;
                handleFailure:
                {
                    String pending;
                    ConfigEntry[] guard;
                    checkThird:
                    {
                        useThird:
                        {
                            secondDone:
                            {
                                IllegalArgumentException secondFailure;
                                try {
                                    pending = second;
                                    guard = checks;
                                    if (key <= 0L) {
                                        break checkThird;
                                    }
                                    if (guard == null) {
                                        break useThird;
                                    }
                                    if (pending == null) {
                                        break secondDone;
                                    }
                                } catch (IllegalArgumentException e) {
                                    try {
                                        throw unwrap(e);
                                    } catch (IllegalArgumentException inner) {
                                        secondFailure = inner;
                                        throw unwrap(secondFailure);
                                    }
                                }
                                try {
                                    args = ModelAccessor.args(key3);
                                    method = ModelAccessor.method(-7966753237157713514L, key);
                                    String secondName;
                                    try {
                                        secondName = (String) method.invoke(null, args);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    args = ModelAccessor.args(key2, second);
                                    method = ModelAccessor.method(-7965279495289997992L, key);
                                    String secondValue;
                                    try {
                                        secondValue = (String) method.invoke(null, args);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    Prefs.put(secondName, secondValue);
                                    break secondDone;
                                } catch (IllegalArgumentException e) {
                                    secondFailure = e;
                                }
                                throw unwrap(secondFailure);
                            }
                            pending = third;
                        }
                        try {
                            guard = checks;
                        } catch (IllegalArgumentException e) {
                            caught = e;
                            break handleFailure;
                        }
                    }
                    removeThird:
                    {
                        lookupThird:
                        {
                            try {
                                if (guard == null) {
                                    break removeThird;
                                }
                                if (pending == null) {
                                    break lookupThird;
                                }
                            } catch (IllegalArgumentException e) {
                                caught = e;
                                break handleFailure;
                            }
                            try {
                                try {
                                    args = ModelAccessor.args((short) keyHigh, keyMid, (char) keyLow);
                                    method = ModelAccessor.method(-7966707537703480289L, key);
                                    String thirdName;
                                    try {
                                        thirdName = (String) method.invoke(null, args);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    args = ModelAccessor.args(key2, third);
                                    method = ModelAccessor.method(-7965279495289997992L, key);
                                    String thirdValue;
                                    try {
                                        thirdValue = (String) method.invoke(null, args);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    Prefs.put(thirdName, thirdValue);
                                    if (checks != null) {
                                        return;
                                    }
                                } catch (IllegalArgumentException e) {
                                    failure = e;
                                    break rethrowFailure;
                                }
                            } catch (IllegalArgumentException e) {
                                rethrown = e;
                                throw unwrap(rethrown);
                            }
                        }
                        try {
                            args = ModelAccessor.args((short) keyHigh, keyMid, (char) keyLow);
                            method = ModelAccessor.method(-7966707537703480289L, key);
                            try {
                                pending = (String) method.invoke(null, args);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        } catch (IllegalArgumentException e) {
                            rethrown = e;
                            throw unwrap(rethrown);
                        }
                    }
                    Prefs.remove(pending);
                    return;
                }
                try {
                    throw unwrap(caught);
                } catch (IllegalArgumentException e) {
                    failure = e;
                }
            }
            try {
                throw unwrap(failure);
            } catch (IllegalArgumentException e) {
                rethrown = e;
            }
            throw unwrap(rethrown);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static String buildKey(long key) {
        return decodeString(-394389630 + -(char) -4273, -394389630 + -(char) -24304, (int) key);
    }

    private static String buildSalt(long key) {
        return decodeString(-1391570190 - -9669, -1391570190 - -4668, (int) key);
    }

    private static String buildPrefix(short keyHigh, int keyMid, char keyLow) {
        return decodeString(2140373100 - (char) -8470, 2140373100 - (char) -26582,
                (int) ((long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48));
    }

    private static String encodeText(long key, String text) {
        try {
            long key1 = key ^ 0x7fa53403a0f4L;
            ConfigEntry[] entries = GuardChecks.configEntries();
            IllegalArgumentException failure;
            try {
                String result = text;
                if (entries == null) {
                    return result;
                }
                if (result == null) {
                    result = null;
                    return result;
                }
            } catch (IllegalArgumentException e) {
                try {
                    throw unwrap(e);
                } catch (IllegalArgumentException inner) {
                    failure = inner;
                    throw unwrap(failure);
                }
            }
            try {
                Object[] args = ModelAccessor.emptyArgs();
                Method method = ModelAccessor.method(1017555107532705396L, key);
                Object encoder;
                try {
                    encoder = method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                args = ModelAccessor.args(text.getBytes((Charset) ModelAccessor.field(1014616027025874474L,
                        key).get(null)), key1);
                method = ModelAccessor.method(1014710371523222817L, key);
                byte[] mixed;
                try {
                    mixed = (byte[]) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                args = ModelAccessor.args(mixed);
                method = ModelAccessor.method(1013585166554790818L, key);
                byte[] encoded;
                try {
                    encoded = (byte[]) method.invoke(encoder, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                return new String(encoded, (Charset) ModelAccessor.field(1014616027025874474L, key).get(null));
            } catch (IllegalArgumentException e) {
                failure = e;
            }
            throw unwrap(failure);
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    static String decodeText(long key, String text) {
        try {
            long key1 = key ^ 0x658e0a725df2L;
            try {
                if (text != null) {
                    Object[] args = ModelAccessor.emptyArgs();
                    Method method = ModelAccessor.method(-936862195629967883L, key);
                    Object decoder;
                    try {
                        decoder = method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    args = ModelAccessor.args(text.getBytes((Charset) ModelAccessor.field(-931477880171764948L,
                            key).get(null)));
                    method = ModelAccessor.method(-1054176842534973441L, key);
                    byte[] decoded;
                    try {
                        decoded = (byte[]) method.invoke(decoder, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    args = ModelAccessor.args(decoded, key1);
                    method = ModelAccessor.method(-931431897333358553L, key);
                    byte[] plain;
                    try {
                        plain = (byte[]) method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    return new String(plain,
                            (Charset) ModelAccessor.field(-931477880171764948L, key).get(null));
                }
                return null;
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static byte[] xorBytes(byte[] data, long key) {
        try {
            byte[] mask = (byte[]) ModelAccessor.field(-5841258562413032950L, key).get(null);
            int i = 0;
            byte[] result;
            try {
                for (; i < data.length; i++) {
                    result = data;
                    if (key <= 0L) {
                        return result;
                    }
                    result[i] ^= mask[i % mask.length];
                }
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
            result = data;
            return result;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    @NotNull
    private Map mergeProps(Map extra, long key) {
        try {
            ConfigEntry[] entries = GuardChecks.configEntries();
            Map result;
            done:
            {
                merge:
                {
                    IllegalArgumentException failure;
                    try {
                        result = extra;
                        if (key < 0L || entries == null) {
                            break done;
                        }
                        Object[] args = ModelAccessor.emptyArgs();
                        Method method = ModelAccessor.method(-5148065090880683409L, key);
                        boolean empty;
                        try {
                            empty = (Boolean) method.invoke(result, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (!empty) {
                            break merge;
                        }
                    } catch (IllegalArgumentException e) {
                        try {
                            throw unwrap(e);
                        } catch (IllegalArgumentException inner) {
                            failure = inner;
                            throw unwrap(failure);
                        }
                    }
                    try {
                        result = (Map) ModelAccessor.field(-4987528641424656695L, key).get(this);
                        break done;
                    } catch (IllegalArgumentException e) {
                        failure = e;
                    }
                    throw unwrap(failure);
                }
                HashMap merged = new HashMap<>(extra);
                try {
                    Object[] args = ModelAccessor.args(ModelAccessor.field(-4987528641424656695L,
                            key).get(this));
                    Method method = ModelAccessor.method(-4987493489132500523L, key);
                    try {
                        method.invoke(merged, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    args = ModelAccessor.args(merged);
                    method = ModelAccessor.method(-4908110391942378668L, key);
                    Map copy;
                    try {
                        copy = (Map) method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (key > 0L && copy == null) {
                        args = ModelAccessor.args(13);
                        method = ModelAccessor.method(-4986353682050540292L, key);
                        try {
                            method.invoke(null, args);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    return copy;
                } catch (IllegalArgumentException e) {
                    throw unwrap(e);
                }
            }
            try {
                if (key > 0L && result == null) {
                    Object[] args = ModelAccessor.args(12);
                    Method method = ModelAccessor.method(-4986353682050540292L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return result;
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    private static void throwFormatted(int code) {
        long key = 19523374646069L;
        String format;
        try {
            switch (code) {
                case 1:
                case 2:
                case 3:
                case 5:
                case 6:
                case 7:
                case 9:
                case 11:
                case 12:
                case 13:
                    format = decodeString(-1546626000 - 31686, 1546626000 + 25082, (int) key);
                    break;
                default:
                    format = decodeString(-1546626000 - 31685, 1546626000 + (char) -12199, (int) key);
                    break;
            }
        } catch (IllegalArgumentException e) {
            throw unwrap(e);
        }
        int size;
        try {
            switch (code) {
                case 1:
                case 2:
                case 3:
                case 5:
                case 6:
                case 7:
                case 9:
                case 11:
                case 12:
                case 13:
                    size = 2;
                    break;
                default:
                    size = 3;
                    break;
            }
        } catch (IllegalArgumentException e) {
            throw unwrap(e);
        }
        Object[] values;
        try {
            values = new Object[size];
            switch (code) {
                case 1:
                case 2:
                case 3:
                case 5:
                case 6:
                case 7:
                case 9:
                case 11:
                case 12:
                case 13:
                    values[0] = decodeString(-1546626000 - 31692, -1546626000 + -(char) -21227, (int) key);
                    break;
                case 4:
                    values[0] = decodeString(-1546626000 - 31689, 1546626000 + (char) -15657, (int) key);
                    break;
                case 8:
                case 10:
                    values[0] = decodeString(-1546626000 - 31690, -1546626000 - 26082, (int) key);
                    break;
                default:
                    values[0] = decodeString(-1546626000 - 31691, -1546626000 + -(char) -31662, (int) key);
                    break;
            }
        } catch (IllegalArgumentException e) {
            throw unwrap(e);
        }
        try {
            switch (code) {
                case 1:
                    values[1] = decodeString(-1546626000 - 31696, -1546626000 + -(char) -21041, (int) key);
                    break;
                case 2:
                    values[1] = decodeString(-1546626000 - 31693, 1546626000 + 24574, (int) key);
                    break;
                case 3:
                    values[1] = decodeString(-1546626000 - 31694, -1546626000 + -(char) -24101, (int) key);
                    break;
                case 5:
                    values[1] = decodeString(-1546626000 - 31667, 1546626000 + (char) -15458, (int) key);
                    break;
                case 6:
                case 7:
                    values[1] = decodeString(-1546626000 - 31668, -1546626000 - 30700, (int) key);
                    break;
                case 9:
                    values[1] = decodeString(-1546626000 - 31665, -1546626000 + -(char) -17060, (int) key);
                    break;
                case 11:
                    values[1] = decodeString(-1546626000 - 31666, 1546626000 + (char) -32528, (int) key);
                    break;
                case 12:
                case 13:
                    values[1] = decodeString(-1546626000 - 31671, -1546626000 - 30937, (int) key);
                    break;
                default:
                    values[1] = decodeString(-1546626000 - 31695, -1546626000 + -(char) -19553,
                            (int) key);
                    break;
            }
        } catch (IllegalArgumentException e) {
            throw unwrap(e);
        }
        try {
            switch (code) {
                case 1:
                case 2:
                case 3:
                case 5:
                case 6:
                case 7:
                case 9:
                case 11:
                case 12:
                case 13:
                    break;
                case 4:
                    values[2] = decodeString(-1546626000 - 31669, -1546626000 - 24734, (int) key);
                    break;
                case 8:
                    values[2] = decodeString(-1546626000 - 31670, -1546626000 + -(char) -16785, (int) key);
                    break;
                case 10:
                    values[2] = decodeString(-1546626000 - 31675, 1546626000 + (char) -21247, (int) key);
                    break;
                default:
                    values[2] = decodeString(-1546626000 - 31672, -1546626000 + -(char) -11554, (int) key);
                    break;
            }
        } catch (IllegalArgumentException e) {
            throw unwrap(e);
        }
        RuntimeException error;
        try {
            String message = String.format(format, values);
            switch (code) {
                case 1:
                case 2:
                case 3:
                case 5:
                case 6:
                case 7:
                case 9:
                case 11:
                case 12:
                case 13:
                    error = new IllegalStateException(message);
                    break;
                default:
                    error = new IllegalArgumentException(message);
                    break;
            }
        } catch (IllegalArgumentException e) {
            throw unwrap(e);
        }
        throw error;
    }

    private static IllegalArgumentException unwrap(IllegalArgumentException wrapped) {
        return wrapped;
    }

    private static String decodeString(int hash, int mask, int key) {
        int index = (hash ^ key ^ 0x6358) & 0xffff;
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int seed;
            switch (chars[0] & 0xff) {
                case 0:
                    seed = 173;
                    break;
                case 1:
                    seed = 1;
                    break;
                case 2:
                    seed = 29;
                    break;
                case 3:
                    seed = 0;
                    break;
                case 4:
                    seed = 100;
                    break;
                case 5:
                    seed = 107;
                    break;
                case 6:
                    seed = 220;
                    break;
                case 7:
                    seed = 17;
                    break;
                case 8:
                    seed = 114;
                    break;
                case 9:
                    seed = 62;
                    break;
                case 10:
                    seed = 4;
                    break;
                case 11:
                    seed = 217;
                    break;
                case 12:
                    seed = 47;
                    break;
                case 13:
                    seed = 87;
                    break;
                case 14:
                    seed = 193;
                    break;
                case 15:
                    seed = 179;
                    break;
                case 16:
                    seed = 63;
                    break;
                case 17:
                    seed = 120;
                    break;
                case 18:
                    seed = 83;
                    break;
                case 19:
                    seed = 69;
                    break;
                case 20:
                    seed = 227;
                    break;
                case 21:
                    seed = 142;
                    break;
                case 22:
                    seed = 129;
                    break;
                case 23:
                    seed = 243;
                    break;
                case 24:
                    seed = 6;
                    break;
                case 25:
                    seed = 140;
                    break;
                case 26:
                    seed = 115;
                    break;
                case 27:
                    seed = 169;
                    break;
                case 28:
                    seed = 244;
                    break;
                case 29:
                    seed = 111;
                    break;
                case 30:
                    seed = 82;
                    break;
                case 31:
                    seed = 229;
                    break;
                case 32:
                    seed = 182;
                    break;
                case 33:
                    seed = 78;
                    break;
                case 34:
                    seed = 156;
                    break;
                case 35:
                    seed = 101;
                    break;
                case 36:
                    seed = 171;
                    break;
                case 37:
                    seed = 158;
                    break;
                case 38:
                    seed = 73;
                    break;
                case 39:
                    seed = 53;
                    break;
                case 40:
                    seed = 251;
                    break;
                case 41:
                    seed = 148;
                    break;
                case 42:
                    seed = 197;
                    break;
                case 43:
                    seed = 178;
                    break;
                case 44:
                    seed = 177;
                    break;
                case 45:
                    seed = 103;
                    break;
                case 46:
                    seed = 145;
                    break;
                case 47:
                    seed = 54;
                    break;
                case 48:
                    seed = 32;
                    break;
                case 49:
                    seed = 253;
                    break;
                case 50:
                    seed = 43;
                    break;
                case 51:
                    seed = 154;
                    break;
                case 52:
                    seed = 104;
                    break;
                case 53:
                    seed = 143;
                    break;
                case 54:
                    seed = 97;
                    break;
                case 55:
                    seed = 90;
                    break;
                case 56:
                    seed = 198;
                    break;
                case 57:
                    seed = 112;
                    break;
                case 58:
                    seed = 174;
                    break;
                case 59:
                    seed = 147;
                    break;
                case 60:
                    seed = 9;
                    break;
                case 61:
                    seed = 74;
                    break;
                case 62:
                    seed = 232;
                    break;
                case 63:
                    seed = 110;
                    break;
                case 64:
                    seed = 108;
                    break;
                case 65:
                    seed = 24;
                    break;
                case 66:
                    seed = 189;
                    break;
                case 67:
                    seed = 22;
                    break;
                case 68:
                    seed = 75;
                    break;
                case 69:
                    seed = 56;
                    break;
                case 70:
                    seed = 133;
                    break;
                case 71:
                    seed = 96;
                    break;
                case 72:
                    seed = 77;
                    break;
                case 73:
                    seed = 52;
                    break;
                case 74:
                    seed = 95;
                    break;
                case 75:
                    seed = 33;
                    break;
                case 76:
                    seed = 201;
                    break;
                case 77:
                    seed = 46;
                    break;
                case 78:
                    seed = 235;
                    break;
                case 79:
                    seed = 234;
                    break;
                case 80:
                    seed = 233;
                    break;
                case 81:
                    seed = 228;
                    break;
                case 82:
                    seed = 222;
                    break;
                case 83:
                    seed = 162;
                    break;
                case 84:
                    seed = 225;
                    break;
                case 85:
                    seed = 124;
                    break;
                case 86:
                    seed = 28;
                    break;
                case 87:
                    seed = 76;
                    break;
                case 88:
                    seed = 192;
                    break;
                case 89:
                    seed = 165;
                    break;
                case 90:
                    seed = 23;
                    break;
                case 91:
                    seed = 18;
                    break;
                case 92:
                    seed = 135;
                    break;
                case 93:
                    seed = 214;
                    break;
                case 94:
                    seed = 41;
                    break;
                case 95:
                    seed = 88;
                    break;
                case 96:
                    seed = 242;
                    break;
                case 97:
                    seed = 146;
                    break;
                case 98:
                    seed = 20;
                    break;
                case 99:
                    seed = 117;
                    break;
                case 100:
                    seed = 67;
                    break;
                case 101:
                    seed = 44;
                    break;
                case 102:
                    seed = 199;
                    break;
                case 103:
                    seed = 236;
                    break;
                case 104:
                    seed = 105;
                    break;
                case 105:
                    seed = 151;
                    break;
                case 106:
                    seed = 121;
                    break;
                case 107:
                    seed = 99;
                    break;
                case 108:
                    seed = 31;
                    break;
                case 109:
                    seed = 205;
                    break;
                case 110:
                    seed = 180;
                    break;
                case 111:
                    seed = 139;
                    break;
                case 112:
                    seed = 241;
                    break;
                case 113:
                    seed = 26;
                    break;
                case 114:
                    seed = 127;
                    break;
                case 115:
                    seed = 89;
                    break;
                case 116:
                    seed = 60;
                    break;
                case 117:
                    seed = 86;
                    break;
                case 118:
                    seed = 240;
                    break;
                case 119:
                    seed = 170;
                    break;
                case 120:
                    seed = 164;
                    break;
                case 121:
                    seed = 150;
                    break;
                case 122:
                    seed = 202;
                    break;
                case 123:
                    seed = 137;
                    break;
                case 124:
                    seed = 155;
                    break;
                case 125:
                    seed = 10;
                    break;
                case 126:
                    seed = 61;
                    break;
                case 127:
                    seed = 163;
                    break;
                case 128:
                    seed = 187;
                    break;
                case 129:
                    seed = 221;
                    break;
                case 130:
                    seed = 237;
                    break;
                case 131:
                    seed = 196;
                    break;
                case 132:
                    seed = 218;
                    break;
                case 133:
                    seed = 255;
                    break;
                case 134:
                    seed = 118;
                    break;
                case 135:
                    seed = 66;
                    break;
                case 136:
                    seed = 40;
                    break;
                case 137:
                    seed = 167;
                    break;
                case 138:
                    seed = 68;
                    break;
                case 139:
                    seed = 48;
                    break;
                case 140:
                    seed = 34;
                    break;
                case 141:
                    seed = 166;
                    break;
                case 142:
                    seed = 249;
                    break;
                case 143:
                    seed = 81;
                    break;
                case 144:
                    seed = 209;
                    break;
                case 145:
                    seed = 92;
                    break;
                case 146:
                    seed = 79;
                    break;
                case 147:
                    seed = 7;
                    break;
                case 148:
                    seed = 159;
                    break;
                case 149:
                    seed = 153;
                    break;
                case 150:
                    seed = 188;
                    break;
                case 151:
                    seed = 191;
                    break;
                case 152:
                    seed = 50;
                    break;
                case 153:
                    seed = 57;
                    break;
                case 154:
                    seed = 42;
                    break;
                case 155:
                    seed = 194;
                    break;
                case 156:
                    seed = 5;
                    break;
                case 157:
                    seed = 85;
                    break;
                case 158:
                    seed = 144;
                    break;
                case 159:
                    seed = 93;
                    break;
                case 160:
                    seed = 184;
                    break;
                case 161:
                    seed = 223;
                    break;
                case 162:
                    seed = 21;
                    break;
                case 163:
                    seed = 102;
                    break;
                case 164:
                    seed = 175;
                    break;
                case 165:
                    seed = 141;
                    break;
                case 166:
                    seed = 149;
                    break;
                case 167:
                    seed = 106;
                    break;
                case 168:
                    seed = 152;
                    break;
                case 169:
                    seed = 126;
                    break;
                case 170:
                    seed = 252;
                    break;
                case 171:
                    seed = 80;
                    break;
                case 172:
                    seed = 3;
                    break;
                case 173:
                    seed = 248;
                    break;
                case 174:
                    seed = 64;
                    break;
                case 175:
                    seed = 2;
                    break;
                case 176:
                    seed = 91;
                    break;
                case 177:
                    seed = 247;
                    break;
                case 178:
                    seed = 226;
                    break;
                case 179:
                    seed = 12;
                    break;
                case 180:
                    seed = 58;
                    break;
                case 181:
                    seed = 176;
                    break;
                case 182:
                    seed = 15;
                    break;
                case 183:
                    seed = 183;
                    break;
                case 184:
                    seed = 13;
                    break;
                case 185:
                    seed = 206;
                    break;
                case 186:
                    seed = 132;
                    break;
                case 187:
                    seed = 25;
                    break;
                case 188:
                    seed = 19;
                    break;
                case 189:
                    seed = 36;
                    break;
                case 190:
                    seed = 230;
                    break;
                case 191:
                    seed = 231;
                    break;
                case 192:
                    seed = 45;
                    break;
                case 193:
                    seed = 161;
                    break;
                case 194:
                    seed = 211;
                    break;
                case 195:
                    seed = 30;
                    break;
                case 196:
                    seed = 130;
                    break;
                case 197:
                    seed = 160;
                    break;
                case 198:
                    seed = 208;
                    break;
                case 199:
                    seed = 51;
                    break;
                case 200:
                    seed = 186;
                    break;
                case 201:
                    seed = 116;
                    break;
                case 202:
                    seed = 27;
                    break;
                case 203:
                    seed = 123;
                    break;
                case 204:
                    seed = 181;
                    break;
                case 205:
                    seed = 49;
                    break;
                case 206:
                    seed = 172;
                    break;
                case 207:
                    seed = 16;
                    break;
                case 208:
                    seed = 65;
                    break;
                case 209:
                    seed = 250;
                    break;
                case 210:
                    seed = 204;
                    break;
                case 211:
                    seed = 71;
                    break;
                case 212:
                    seed = 195;
                    break;
                case 213:
                    seed = 109;
                    break;
                case 214:
                    seed = 38;
                    break;
                case 215:
                    seed = 122;
                    break;
                case 216:
                    seed = 185;
                    break;
                case 217:
                    seed = 254;
                    break;
                case 218:
                    seed = 128;
                    break;
                case 219:
                    seed = 200;
                    break;
                case 220:
                    seed = 8;
                    break;
                case 221:
                    seed = 203;
                    break;
                case 222:
                    seed = 70;
                    break;
                case 223:
                    seed = 219;
                    break;
                case 224:
                    seed = 84;
                    break;
                case 225:
                    seed = 213;
                    break;
                case 226:
                    seed = 239;
                    break;
                case 227:
                    seed = 207;
                    break;
                case 228:
                    seed = 72;
                    break;
                case 229:
                    seed = 55;
                    break;
                case 230:
                    seed = 136;
                    break;
                case 231:
                    seed = 131;
                    break;
                case 232:
                    seed = 210;
                    break;
                case 233:
                    seed = 14;
                    break;
                case 234:
                    seed = 119;
                    break;
                case 235:
                    seed = 37;
                    break;
                case 236:
                    seed = 190;
                    break;
                case 237:
                    seed = 94;
                    break;
                case 238:
                    seed = 98;
                    break;
                case 239:
                    seed = 215;
                    break;
                case 240:
                    seed = 125;
                    break;
                case 241:
                    seed = 238;
                    break;
                case 242:
                    seed = 39;
                    break;
                case 243:
                    seed = 224;
                    break;
                case 244:
                    seed = 35;
                    break;
                case 245:
                    seed = 157;
                    break;
                case 246:
                    seed = 59;
                    break;
                case 247:
                    seed = 168;
                    break;
                case 248:
                    seed = 113;
                    break;
                case 249:
                    seed = 134;
                    break;
                case 250:
                    seed = 212;
                    break;
                case 251:
                    seed = 245;
                    break;
                case 252:
                    seed = 138;
                    break;
                case 253:
                    seed = 11;
                    break;
                case 254:
                    seed = 216;
                    break;
                default:
                    seed = 246;
                    break;
            }
            int base = seed;
            int mixed;
            int keyA = ((mixed = mask ^ key) & 0xff) - base;
            if (keyA < 0) {
                keyA += 256;
            }
            int keyB = ((mixed & 0xffff) >>> 8) - base;
            if (keyB < 0) {
                keyB += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                int parity = i % 2;
                char current = chars[i];
                if (parity == 0) {
                    chars[i] = (char) (current ^ keyA);
                    keyA = ((keyA >>> 3 | keyA << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (current ^ keyB);
                    keyB = ((keyB >>> 3 | keyB << 5) ^ chars[i]) & 0xff;
                }
            }
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
