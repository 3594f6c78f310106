/*
 * Implements a cJ subtype that keeps a project future, two callbacks, a directory and a collection
 * of entries, and runs a start-up sequence almost entirely through fields and methods looked up by
 * pairs of long keys. The constructor rebuilds one key from three scattered parameters, stores its
 * arguments and builds a handle; d(v, long) then starts the options, builds a state and a
 * collection, and schedules one of two Application callbacks depending on readiness. e(long,
 * boolean) and d_13 hand a Project with a Boolean, or with a LicensingFacade, to consumer fields
 * through Runnables given to the Application, while g_3 cancels and releases resources around the
 * superclass disposal. Many branches depend on whether c7.d_20() returned null, and each method
 * and callback reads that value afresh. Each Method.invoke unwraps InvocationTargetException so
 * the callee's own exception propagates, sneakyThrow lets checked exceptions pass undeclared, and
 * text comes from a lazily decoded table held in B and D.
 */
package com.intellij.ide.c.G;

import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;
import com.intellij.util.SmartList;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Function;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class cF extends cJ {
    /**
     * Assigned once, at the end of the static block, from a decoded table entry followed by a
     * suffix returned by a reflective call; it can only be built after B and D are set.
     */
    private static final String Z;
    /**
     * Handle built in the constructor by a method invoked on this, with an e.d wrapping the
     * owner's name as its argument.
     */
    private final com.intellij.ide.c.Z y;
    /**
     * Consumer of a Project and a Boolean; the constructor stores its onProjectReady argument
     * here.
     */
    private final BiConsumer<? super Project, Boolean> K;
    /**
     * Consumer of a Project and a LicensingFacade; the constructor stores its onLicensing argument
     * here.
     */
    private final BiConsumer<? super Project, ? super LicensingFacade> C;
    private final Future<? extends Project> h;
    private final com.intellij.ide.c.x Q;
    /**
     * Start date; when the c7.d_20() value is non-null and no date was passed, the constructor
     * stores the time of construction instead.
     */
    private final Date l;
    private final int M;
    private final String q;
    /**
     * Holds the result of a static method resolved by key and invoked with the constructor's
     * entries argument.
     */
    private final Collection<com.intellij.ide.c.e.c> f;
    private final String m;
    private final String Y;
    /**
     * Declared volatile, so a write made on one thread is seen by reads on other threads without
     * locking.
     */
    private volatile boolean z;
    @NotNull
    private File w;
    /**
     * Encoded entries, filled once by the static block from two packed strings; no shown code
     * writes it afterwards.
     */
    private static final String[] B;
    /**
     * Decoded entries, the same length as B; a slot stays null until d(int, int, int) first
     * decodes it.
     */
    private static final String[] D;

    // Unpacks the encoded string table into B; entries are decoded lazily by d(int, int, int).
    static {
        try {
            // The seed and the three parts split from it feed the reflective lookup that yields
            // the suffix for Z.
            long seed = 98639879774229L;
            long mixed = seed ^ 0x5ce320d5f410L;
            // Splits a 64-bit value into its high 16, middle 32 and low 16 bits; the constructor
            // and s() rebuild a long from such parts with the inverse shifts.
            int keyHigh = (int) (mixed >>> 48);
            int keyMid = (int) (mixed << 16 >>> 32);
            int keyLow = (int) (mixed << 48 >>> 48);
            String[] decoded = new String[14];
            int count = 0;
            // Each packed string is a run of length-prefixed chunks: one char gives a chunk's
            // length and the following chars, that many of them, are its text.
            String packed = "";
            int packedLength = ""
                    .length();
            // Length of the first chunk, given here because the string does not begin with its own
            // length char.
            char chunkLength = '\u001a';
            // Starts at -1 so the offset++ at the top of the loop lands on the first character.
            int offset = -1;
            outer: while (true) {
                // Salt for the first packed string; the second string is processed with 115.
                int salt = 8;
                offset++;
                String chunk = packed.substring(offset, offset + chunkLength);
                // Marks which string is being read: -1 for the first and 0 for the second; the
                // switch below uses it to decide between loading the second string and finishing.
                int stage = -1;
                while (true) {
                    int currentStage = stage;
                    char[] buffer = chunk.toCharArray();
                    int index = 0;
                    int limit = buffer.length;
                    int shift = salt;
                    // For chunks longer than one char the bound is checked before the first
                    // transform; a one-char chunk is transformed at once and then found complete
                    // on the next check.
                    boolean ready = buffer.length > 1;
                    while (true) {
                        if (ready) {
                            // Every char has been transformed, so the chunk becomes an interned
                            // string stored at the next free index.
                            if (limit <= index) {
                                String value = new String(buffer).intern();
                                switch (currentStage) {
                                    case 0: {
                                        decoded[count++] = value;
                                        // Steps past this chunk; the char found there is the next
                                        // chunk's length, and the next outer pass advances once
                                        // more to that chunk's first char. With a first length of
                                        // 26 the chunk covers chars 0 to 25, the next length sits
                                        // at 26 and the next chunk starts at 27.
                                        if ((offset += chunkLength) < packedLength) {
                                            chunkLength = packed.charAt(offset);
                                            break;
                                        }
                                        // Both strings are consumed: the table and a fresh cache
                                        // of equal size are published before d(int, int, int) is
                                        // first called just below.
                                        B = decoded;
                                        D = new String[14];
                                        // The suffix comes from a method resolved by key and seed,
                                        // invoked on the value of a static field resolved the same
                                        // way, with the three split parts as arguments.
                                        Object holder = com.jetbrains.codeWithMe.model.o.c(-6777223056714060075L, seed)
                                                .get(null);
                                        Object[] suffixArgs = com.jetbrains.codeWithMe.model.o.a((short) keyHigh, keyMid,
                                                (char) keyLow);
                                        Method suffixGetter = com.jetbrains.codeWithMe.model.o.d(-6817925042150283318L,
                                                seed);
                                        String suffix;
                                        try {
                                            suffix = (String) suffixGetter.invoke(holder, suffixArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        // Z is built only here, after B and D are assigned,
                                        // because d(int, int, int) reads both arrays.
                                        Z = d(1660787970 + (char) -7313, 1660919040 - (char) -9193, (int) seed) + suffix
                                                + "";
                                        break outer;
                                    }
                                    default:
                                        decoded[count++] = value;
                                        if ((offset += chunkLength) < packedLength) {
                                            chunkLength = packed.charAt(offset);
                                            continue outer;
                                        }
                                        // First string exhausted: processing switches to the
                                        // second string, whose first chunk has length 25, and
                                        // stage 0 makes its last chunk end the block.
                                        packed = "";
                                        packedLength = ""
                                                .length();
                                        chunkLength = '\u0019';
                                        offset = -1;
                                        break;
                                }
                                // The second string is transformed with salt 115 instead of 8.
                                salt = 115;
                                offset++;
                                chunk = packed.substring(offset, offset + chunkLength);
                                stage = 0;
                                break;
                            }
                            ready = false;
                            continue;
                        }
                        // One char per pass: it is XORed with the salt combined with a step chosen
                        // by the char's index.
                        int mask = shift;
                        char[] target = buffer;
                        int position = index;
                        while (true) {
                            char original = target[position];
                            int step;
                            // The steps repeat every 7 chars; with salt 8, index 9 gives 9 % 7 =
                            // 2, step 26 and key 8 ^ 26 = 18.
                            switch (index % 7) {
                                case 0:
                                    step = 95;
                                    break;
                                case 1:
                                    step = 83;
                                    break;
                                case 2:
                                    step = 26;
                                    break;
                                case 3:
                                    step = 3;
                                    break;
                                case 4:
                                    step = 75;
                                    break;
                                case 5:
                                    step = 26;
                                    break;
                                default:
                                    step = 16;
                                    break;
                            }
                            target[position] = (char) (original ^ (mask ^ step));
                            index++;
                            // Both salts used here are non-zero, so each pass sets ready and
                            // returns to the bound check.
                            if (shift != 0) {
                                ready = true;
                                break;
                            }
                            mask = shift;
                            target = buffer;
                            position = shift;
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            // An exception from class initialization that is not an Error reaches callers as
            // ExceptionInInitializerError, and later uses of the class then fail as well.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The three key parts are scattered through the parameter list; keyHigh, keyMid and keyLow are
     * reassembled into one long first, and every reflective lookup in the constructor uses that
     * long.
     */
    public cF(com.intellij.ide.c.x owner, Date date, int priority, String name, short keyHigh, String key, int keyMid,
            Collection entries, char keyLow, String label, @NotNull Future projectFuture, BiConsumer onProjectReady,
            BiConsumer onLicensing, @NotNull File projectDirectory) {
        // Inverse of the split: the short fills bits 48 to 63, the int bits 16 to 47 and the char
        // bits 0 to 15. For keyMid = 1, (long) 1 << 32 >>> 16 is 0x10000, so it lands just above
        // the low 16 bits; the extra shifts drop sign-extension bits.
        long seed = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
        // Each derived key XORs the seed with its own constant, so each callee gets a distinct
        // value from the one seed.
        long superKey = seed ^ 0x4c2ef2b66a8cL;
        int superHigh = (int) (superKey >>> 48);
        int superMid = (int) (superKey << 16 >>> 32);
        int superLow = (int) (superKey << 48 >>> 48);
        long nameKey = seed ^ 0x46a2e4895339L;
        long checksKey = seed ^ 0x10b545e3ac10L;
        long handleKey = seed ^ 0x54b7243acf18L;
        com.intellij.ide.c.Q[] guard = c7.d_20();
        // A null directory goes to e(0), whose default branches build an IllegalArgumentException.
        if (projectDirectory == null) {
            e(0);
        }
        // The superclass receives the split superKey parts and a dI built from the name and owner.
        super((short) superHigh, superMid, new dI(name, owner), (char) superLow);
        try {
            // Sets a boolean field of this to true, resolved by key, before any other field is
            // assigned.
            com.jetbrains.codeWithMe.model.o.c(796831148669323872L, seed).setBoolean(this, true);
            Q = owner;
            Date start = date;
            // The default date applies only when the c7.d_20() value is non-null; otherwise a null
            // date is stored as it is.
            if (guard != null) {
                start = start != null ? date : new Date();
            }
            this.l = start;
            M = priority;
            this.q = name;
            Y = key;
            this.m = label;
            // The entries collection is passed to a static method resolved by key, and f stores
            // whatever it returns.
            Object[] copyArgs = com.jetbrains.codeWithMe.model.o.a(entries);
            Method copier = com.jetbrains.codeWithMe.model.o.d(811920364607669092L, seed);
            Collection copy;
            try {
                copy = (Collection) copier.invoke(null, copyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            f = copy;
            this.h = projectFuture;
            // The owner's name comes from a method invoked on owner with nameKey; it is wrapped
            // with checksKey in an e.d, and a method invoked on this turns that into the handle
            // stored in y.
            Object[] nameArgs = com.jetbrains.codeWithMe.model.o.a(nameKey);
            Method nameGetter = com.jetbrains.codeWithMe.model.o.d(823073783021159531L, seed);
            String ownerName;
            try {
                ownerName = (String) nameGetter.invoke(owner, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] handleArgs = com.jetbrains.codeWithMe.model.o.a(new com.intellij.ide.c.e.d(ownerName, checksKey),
                    handleKey);
            Method handleFactory = com.jetbrains.codeWithMe.model.o.d(796976428447659229L, seed);
            com.intellij.ide.c.Z handle;
            try {
                handle = (com.intellij.ide.c.Z) handleFactory.invoke(this, handleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            y = handle;
            // Callbacks and the directory are assigned last; the directory goes through a field
            // resolved by key rather than a direct assignment.
            K = onProjectReady;
            C = onLicensing;
            com.jetbrains.codeWithMe.model.o.c(797054680328981485L, seed).set(this, projectDirectory);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads a boolean field of this resolved by the long rebuilt from the three arguments, using
     * the same bit layout as the constructor.
     */
    @Override
    protected boolean s(short flagOffset, int cachedValue, char cachedMod) {
        try {
            return com.jetbrains.codeWithMe.model.o.c(-2634072017258276321L,
                    (long) flagOffset << 48 | (long) cachedValue << 32 >>> 16 | (long) cachedMod << 48 >>> 48)
                    .getBoolean(this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns a field of this resolved by handleKey, cast to Z; a field holding another type makes
     * the cast throw ClassCastException.
     */
    @Override
    public com.intellij.ide.c.Z d_5(long handleKey) {
        try {
            return (com.intellij.ide.c.Z) com.jetbrains.codeWithMe.model.o.c(9139643441797381902L, handleKey).get(this);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Splits handleKey XOR a constant into the short, int and char that da expects, passing this
     * and the accessor along.
     */
    private com.intellij.ide.c.Z d(com.intellij.ide.c.F.G accessor, long handleKey) {
        long absKey = handleKey ^ 0x66675d7981e5L;
        return new da(this, (short) (int) (absKey >>> 48), (int) (absKey << 16 >>> 32), (char) (int) (absKey << 48 >>> 48),
                accessor);
    }

    /**
     * Builds a d_ from fields of this resolved by the rebuilt session key. The same int field is
     * read twice, once as an int and once as its decimal text, so a value of 42 is passed both as
     * 42 and as "42".
     */
    @Override
    @NotNull
    protected com.intellij.ide.c.K c_4(short s, int i, char ch) {
        try {
            long sessionKey = (long) s << 48 | (long) i << 32 >>> 16 | (long) ch << 48 >>> 48;
            long absKey = sessionKey ^ 0x2a9a293bdd7L;
            return new d_(this, (short) (int) (absKey >>> 48),
                    (com.intellij.ide.c.x) com.jetbrains.codeWithMe.model.o.c(-7497731532155619589L, sessionKey).get(this),
                    com.jetbrains.codeWithMe.model.o.c(-7498111671105937327L, sessionKey).getInt(this),
                    String.valueOf(com.jetbrains.codeWithMe.model.o.c(-7498111671105937327L, sessionKey).getInt(this)),
                    (String) com.jetbrains.codeWithMe.model.o.c(-7498199921870734202L, sessionKey).get(this),
                    (int) (absKey << 16 >>> 32), this,
                    (File) com.jetbrains.codeWithMe.model.o.c(-7494887654090615010L, sessionKey).get(this),
                    (char) (int) (absKey << 48 >>> 48));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A null handle or mode is reported by passing the argument index, 1 or 2, to a static method
     * resolved by key before the cU is built; the mode check only runs when callbackKey is not
     * negative.
     */
    @Override
    @NotNull
    protected com.intellij.ide.c.F.k d(com.intellij.ide.c.x owner, @NotNull com.intellij.ide.c.F.dK handle,
            com.intellij.ide.c.F.@NotNull dw mode, com.intellij.ide.c.v options, @Nullable String lang,
            long callbackKey) {
        try {
            long absKey = callbackKey ^ 0x17f9acfc126cL;
            if (handle == null) {
                Object[] assertArgs = com.jetbrains.codeWithMe.model.o.a(1);
                Method assertion = com.jetbrains.codeWithMe.model.o.d(-5414345327079064071L, callbackKey);
                try {
                    assertion.invoke(null, assertArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            if (callbackKey >= 0L && mode == null) {
                Object[] assertArgs = com.jetbrains.codeWithMe.model.o.a(2);
                Method assertion = com.jetbrains.codeWithMe.model.o.d(-5414345327079064071L, callbackKey);
                try {
                    assertion.invoke(null, assertArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The cU gets a string field of this, the arguments as passed, and callbackKey XOR a
            // constant.
            return new cU(this, (String) com.jetbrains.codeWithMe.model.o.c(-5414010527210443887L, callbackKey).get(this),
                    owner, handle, mode, options, absKey, lang);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Starts a session in a fixed order: with a non-null c7.d_20() value it first builds a
     * transport and an X handler and stores the handler; it then starts the options, builds the
     * state and collection, reads a result from the handler, evaluates readiness and schedules one
     * of two Application callbacks. A failure of the start call is held back until the scheduling
     * is done and then rethrown.
     */
    @Override
    public void d(@NotNull com.intellij.ide.c.v options, long connectKey) {
        try {
            // Eleven keys are derived from connectKey by XOR; those passed as three arguments are
            // first split into short, int and char parts.
            long absKey1 = connectKey ^ 0x70565d53c0f6L;
            int transportHigh = (int) (absKey1 >>> 48);
            int transportMid = (int) (absKey1 << 16 >>> 32);
            int transportLow = (int) (absKey1 << 48 >>> 48);
            long absKey2 = connectKey ^ 0x41a44cf462bcL;
            long absKey3 = connectKey ^ 0x7ecd15933712L;
            long absKey4 = connectKey ^ 0x35dcb4e85760L;
            int entriesHigh = (int) (absKey4 >>> 48);
            int entriesMid = (int) (absKey4 << 16 >>> 32);
            int entriesLow = (int) (absKey4 << 48 >>> 48);
            long absKey5 = connectKey ^ 0x19c2076e4cc8L;
            long absKey6 = connectKey ^ 0x149741edc1a5L;
            long absKey7 = connectKey ^ 0x449c09880539L;
            int stateHigh = (int) (absKey7 >>> 48);
            int stateMid = (int) (absKey7 << 16 >>> 32);
            int stateLow = (int) (absKey7 << 48 >>> 48);
            long absKey8 = connectKey ^ 0x2d6aec8fb06L;
            long absKey9 = connectKey ^ 0x732219523d2bL;
            long absKey10 = connectKey ^ 0xd30bf1df208L;
            long absKey11 = connectKey ^ 0x857d0243036L;
            com.intellij.ide.c.Q[] guard = c7.d_20();
            // Only with a non-null c7.d_20() value are the options checked for null, with argument
            // index 3, and the handler built; the handler goes into a field that is read back
            // below under the same key.
            if (guard != null) {
                if (options == null) {
                    Object[] assertArgs = com.jetbrains.codeWithMe.model.o.a(3);
                    Method assertion = com.jetbrains.codeWithMe.model.o.d(-6939981328588548459L, connectKey);
                    try {
                        assertion.invoke(null, assertArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object[] transportArgs = com.jetbrains.codeWithMe.model.o.a((short) transportHigh, transportMid,
                        (char) transportLow);
                Method transportFactory = com.jetbrains.codeWithMe.model.o.d(-6928659961605213942L, connectKey);
                com.intellij.ide.c.K transport;
                try {
                    transport = (com.intellij.ide.c.K) transportFactory.invoke(this, transportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // X receives this, absKey2 and the transport returned by a method invoked on this
                // with the split transport key.
                X actionHandler = new X(this, absKey2, transport);
                com.jetbrains.codeWithMe.model.o.c(-6927499077085915171L, connectKey).set(this, actionHandler);
            }
            // The rest runs whether or not start() fails; a failure is rethrown at the end.
            Throwable startFailure = null;
            try {
                Object[] startArgs = com.jetbrains.codeWithMe.model.o.d();
                Method start = com.jetbrains.codeWithMe.model.o.d(-6932007845175620011L, connectKey);
                try {
                    start.invoke(options, startArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (Throwable t) {
                startFailure = t;
            }
            // The Iterable is lazy: each call to its iterator() reads a field, passes it to a
            // static method, and maps every element to a new H wrapping an e.G built from the
            // element, a string field and a file field, so each traversal makes fresh H objects.
            Object[] iterableArgs = com.jetbrains.codeWithMe.model.o.a(absKey3, (Iterable<Object>) () -> {
                try {
                    long seed = 137839738985709L;
                    Object[] sourceArgs = com.jetbrains.codeWithMe.model.o.a(com.jetbrains.codeWithMe.model.o.c(
                            -7132545177939487855L, seed).get(this), seed ^ 0x54af8d327c5aL);
                    Method sourceGetter = com.jetbrains.codeWithMe.model.o.d(-7132458296559026618L, seed);
                    Object source;
                    try {
                        source = sourceGetter.invoke(null, sourceArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] mapArgs = com.jetbrains.codeWithMe.model.o.a(source,
                            (Function<com.intellij.ide.c.e.c, H>) entry -> {
                        try {
                            long entryKey = 5839623190100L;
                            return new H(this, entry, entryKey ^ 0x5d16763dca3L,
                                    new com.intellij.ide.c.e.G(entryKey ^ 0x53fc00926022L, entry,
                                    (String) com.jetbrains.codeWithMe.model.o.c(8628420778187529417L, entryKey).get(this),
                                    (File) com.jetbrains.codeWithMe.model.o.c(8625391080600778577L, entryKey).get(this)));
                        } catch (Throwable thrown) {
                            throw sneakyThrow(thrown);
                        }
                    });
                    Method mapper = com.jetbrains.codeWithMe.model.o.d(-7113026071759593667L, seed);
                    try {
                        return (Iterator) mapper.invoke(null, mapArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            // The state is returned by a method invoked on this with absKey3 and the Iterable.
            Method stateFactory = com.jetbrains.codeWithMe.model.o.d(-6932929599111136907L, connectKey);
            dS state;
            try {
                state = (dS) stateFactory.invoke(this, iterableArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The collection comes from a method on this called with the split entries key, true
            // and null.
            Object[] collectArgs = com.jetbrains.codeWithMe.model.o.a((short) entriesHigh, true, entriesMid,
                    (char) entriesLow, null);
            Method collect = com.jetbrains.codeWithMe.model.o.d(-6931182512358750322L, connectKey);
            Collection collected;
            try {
                collected = (Collection) collect.invoke(this, collectArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // A boolean field is set true only after both the state and the collection exist.
            com.jetbrains.codeWithMe.model.o.c(-6931895562648715914L, connectKey).setBoolean(this, true);
            // The handler field is read again here, so with a non-null guard value the result is
            // taken from the X stored earlier in this same call.
            Object handler = com.jetbrains.codeWithMe.model.o.c(-6927499077085915171L, connectKey).get(this);
            Object[] resultArgs = com.jetbrains.codeWithMe.model.o.a(absKey5);
            Method resultGetter = com.jetbrains.codeWithMe.model.o.d(-6926710672222844641L, connectKey);
            com.intellij.d.c.e result;
            try {
                result = (com.intellij.d.c.e) resultGetter.invoke(handler, resultArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The guard array itself is the default argument list for the readiness check below;
            // it is replaced by the split state key unless useGuardArgs holds.
            Object[] stateArgs = guard;
            // After a start failure the threshold includes zero: connectKey 0 gives true when
            // start failed and false when it succeeded.
            boolean useGuardArgs = startFailure != null ? connectKey <= 0L : connectKey < 0L;
            if (!useGuardArgs) {
                if (stateArgs != null) {
                    // Only a state equal to a static dS constant with a non-null result is
                    // recorded, together with the handler's current value, the current time and
                    // absKey6, into a history field.
                    if (state == (dS) com.jetbrains.codeWithMe.model.o.c(-6932996844950255707L, connectKey).get(null)
                            && result != null) {
                        Object history = com.jetbrains.codeWithMe.model.o.c(-6931295468388529237L, connectKey).get(this);
                        Object currentHandler = com.jetbrains.codeWithMe.model.o.c(-6927499077085915171L, connectKey)
                                .get(this);
                        Object[] currentArgs = com.jetbrains.codeWithMe.model.o.d();
                        Method currentGetter = com.jetbrains.codeWithMe.model.o.d(-6926765657787717383L, connectKey);
                        Object current;
                        try {
                            current = currentGetter.invoke(currentHandler, currentArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] recordArgs = com.jetbrains.codeWithMe.model.o.a(current, result, new Date(), absKey6);
                        Method record = com.jetbrains.codeWithMe.model.o.d(-6977679626288404887L, connectKey);
                        try {
                            record.invoke(history, recordArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                }
                stateArgs = com.jetbrains.codeWithMe.model.o.a((short) stateHigh, stateMid, (char) stateLow);
            }
            // Readiness is the Boolean returned by a method invoked on the state with the chosen
            // argument list.
            Method predicate = com.jetbrains.codeWithMe.model.o.d(-6926562752429898600L, connectKey);
            boolean ready;
            try {
                ready = (Boolean) predicate.invoke(state, stateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // With a non-null guard value, a ready state is decided again by a no-argument method
            // on the collection, whose Boolean replaces ready.
            if (guard != null && ready) {
                Object[] emptyArgs = com.jetbrains.codeWithMe.model.o.d();
                Method emptyCheck = com.jetbrains.codeWithMe.model.o.d(-6927653715841001169L, connectKey);
                try {
                    ready = (Boolean) emptyCheck.invoke(collected, emptyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // Ready path: set a mode from a static field, then schedule a callback that may post a
            // Runnable to the Application.
            if (ready) {
                Object[] modeArgs = com.jetbrains.codeWithMe.model.o.a(com.jetbrains.codeWithMe.model.o.c(
                        -6935241223156191055L, connectKey).get(null), absKey8);
                Method modeSetter = com.jetbrains.codeWithMe.model.o.d(-6935095721966886261L, connectKey);
                try {
                    modeSetter.invoke(this, modeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The schedule call gets absKey9, a field of this and the callback; the follow-up
                // below uses the same method key.
                Object[] scheduleArgs = com.jetbrains.codeWithMe.model.o.a(absKey9,
                        com.jetbrains.codeWithMe.model.o.c(-6939813551853771631L, connectKey).get(this),
                        (com.intellij.ide.c.F.a) application -> {
                    try {
                        long seed = 84698322293608L;
                        long checkKey = seed ^ 0x1b35fad00c20L;
                        long sourceKey = seed ^ 0x1328e3fa8c22L;
                        long consentKey = seed ^ 0x66c25ea86245L;
                        int consentHigh = (int) (consentKey >>> 48);
                        int consentMid = (int) (consentKey << 16 >>> 32);
                        int consentLow = (int) (consentKey << 48 >>> 48);
                        long cleanupKey = seed ^ 0x2f82fb29828L;
                        // The callback reads its own c7.d_20() value when it runs, not when it is
                        // scheduled.
                        com.intellij.ide.c.Q[] innerGuard = c7.d_20();
                        try {
                            if (innerGuard != null) {
                                Object[] checkArgs = com.jetbrains.codeWithMe.model.o.a(checkKey);
                                Method check = com.jetbrains.codeWithMe.model.o.d(-3251048024676805508L, seed);
                                boolean enabled;
                                try {
                                    enabled = (Boolean) check.invoke(this, checkArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                // The Runnable is posted only when the enabled check on this, the
                                // check on the source and the EAP feedback consent from
                                // ConsentOptions all pass.
                                if (enabled && innerGuard != null) {
                                    Object[] sourceArgs = com.jetbrains.codeWithMe.model.o.a(sourceKey);
                                    Method sourceGetter = com.jetbrains.codeWithMe.model.o.d(-3250886831853805298L, seed);
                                    Object source;
                                    try {
                                        source = sourceGetter.invoke(this, sourceArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    Object[] consentArgs = com.jetbrains.codeWithMe.model.o.a((short) consentHigh,
                                            consentMid, (char) consentLow);
                                    Method consentCheck = com.jetbrains.codeWithMe.model.o.d(-3250674281486270624L, seed);
                                    boolean accepted;
                                    try {
                                        accepted = (Boolean) consentCheck.invoke(source, consentArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                    if (accepted && (Boolean) ConsentOptions.getInstance()
                                            .getConsents(ConsentOptions.condEAPFeedbackConsent())
                                            .getSecond()) {
                                        // The Runnable is paired with ModalityState.nonModal()
                                        // and, when run, invokes a method on this with true and a
                                        // derived key.
                                        Object[] laterArgs = com.jetbrains.codeWithMe.model.o.a((Runnable) () -> {
                                            try {
                                                long runKey = 56016648016377L;
                                                Object[] runArgs = com.jetbrains.codeWithMe.model.o.a(true,
                                                        runKey ^ 0x4a037dc58fb5L);
                                                Method run = com.jetbrains.codeWithMe.model.o.d(1185169779098607637L,
                                                        runKey);
                                                try {
                                                    run.invoke(this, runArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                            } catch (Throwable thrown) {
                                                throw sneakyThrow(thrown);
                                            }
                                        }, ModalityState.nonModal());
                                        Method invokeLater = com.jetbrains.codeWithMe.model.o.d(-3245701680464115055L,
                                                seed);
                                        try {
                                            invokeLater.invoke(application, laterArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                    }
                                }
                            }
                        } finally {
                            // The finally block makes the cleanup call on this run even when a
                            // check or the posting throws.
                            Object[] cleanupArgs = com.jetbrains.codeWithMe.model.o.a(cleanupKey);
                            Method cleanup = com.jetbrains.codeWithMe.model.o.d(-3274624884944429372L, seed);
                            try {
                                cleanup.invoke(this, cleanupArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                    } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                    }
                });
                Method schedule = com.jetbrains.codeWithMe.model.o.d(-6939962636684823160L, connectKey);
                try {
                    schedule.invoke(null, scheduleArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // With a non-null guard value the ready path ends here, so the timer and follow-up
                // below are skipped; a held start failure is still rethrown first.
                if (guard != null) {
                    if (startFailure != null) {
                        throw startFailure;
                    }
                    return;
                }
            }
            // Reached on the not-ready path, and on the ready path without a guard value: a timer
            // is started on the history field.
            Object history = com.jetbrains.codeWithMe.model.o.c(-6931295468388529237L, connectKey).get(this);
            Object[] delayArgs = com.jetbrains.codeWithMe.model.o.a(absKey10);
            Method delayGetter = com.jetbrains.codeWithMe.model.o.d(-6931092697832243118L, connectKey);
            long delay;
            try {
                delay = (Long) delayGetter.invoke(null, delayArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The delay is clamped to the range 5000 to 900000: 1000 becomes 5000, 60000 stays,
            // and 2000000 becomes 900000.
            Object[] timerArgs = com.jetbrains.codeWithMe.model.o.a(Math.min(Math.max(5000L, delay), 900000L), absKey11,
                    this);
            Method startTimer = com.jetbrains.codeWithMe.model.o.d(-6929388999452880798L, connectKey);
            try {
                startTimer.invoke(history, timerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The follow-up callback decides, when it runs, between notifying, switching mode, or
            // finishing with an optional owner and message.
            Object[] followUpArgs = com.jetbrains.codeWithMe.model.o.a(absKey9,
                    com.jetbrains.codeWithMe.model.o.c(-6939813551853771631L, connectKey).get(this),
                    (com.intellij.ide.c.F.a) application -> {
                try {
                    long seed = 97909775978148L;
                    long checkKey = seed ^ 0xf31c2d311ecL;
                    long notifyKey = seed ^ 0x2f9f18f44741L;
                    int notifyHigh = (int) (notifyKey >>> 48);
                    int notifyMid = (int) (notifyKey << 16 >>> 32);
                    int notifyLow = (int) (notifyKey << 48 >>> 48);
                    long matchKey = seed ^ 0x67a7c478e154L;
                    long modeKey = seed ^ 0x8da7f49abf7L;
                    long flagKey = seed ^ 0x4e90d80955c8L;
                    int flagHigh = (int) (flagKey >>> 48);
                    int flagMid = (int) (flagKey << 16 >>> 32);
                    int flagLow = (int) (flagKey << 48 >>> 48);
                    long resultKey = seed ^ 0x68ebb7c59847L;
                    long entryResultKey = seed ^ 0x13ced6ef1c39L;
                    long ownerKey = seed ^ 0x5cb0fe36cb4aL;
                    long messageKey = seed ^ 0x5d226bda6432L;
                    int messageHigh = (int) (messageKey >>> 48);
                    int messageMid = (int) (messageKey << 16 >>> 32);
                    int messageLow = (int) (messageKey << 48 >>> 48);
                    long finishKey = seed ^ 0x2cbda2c7d992L;
                    com.intellij.ide.c.Q[] innerGuard = c7.d_20();
                    // For a state equal to a static constant: if the enabled check fails nothing
                    // happens, otherwise a notify method gets the Application; with a guard value
                    // the callback stops after notifying.
                    if (state == (dS) com.jetbrains.codeWithMe.model.o.c(-3515270590338103676L, seed).get(null)) {
                        if (innerGuard != null) {
                            Object[] checkArgs = com.jetbrains.codeWithMe.model.o.a(checkKey);
                            Method check = com.jetbrains.codeWithMe.model.o.d(-3517908275517175376L, seed);
                            boolean enabled;
                            try {
                                enabled = (Boolean) check.invoke(this, checkArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (!enabled) {
                                return;
                            }
                        }
                        Object[] notifyArgs = com.jetbrains.codeWithMe.model.o.a((short) notifyHigh, notifyMid,
                                (char) notifyLow, application);
                        Method notifier = com.jetbrains.codeWithMe.model.o.d(-3516888865859905123L, seed);
                        try {
                            notifier.invoke(this, notifyArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (innerGuard != null) {
                            return;
                        }
                    }
                    // Without a guard value matched stays true, so the mode is set and the
                    // callback carries on.
                    boolean matched = true;
                    if (innerGuard != null) {
                        Object[] matchArgs = com.jetbrains.codeWithMe.model.o.a(state, matchKey, collected);
                        Method matcher = com.jetbrains.codeWithMe.model.o.d(-3516642004990446729L, seed);
                        try {
                            matched = (Boolean) matcher.invoke(this, matchArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    if (matched) {
                        Object[] modeArgs = com.jetbrains.codeWithMe.model.o.a(com.jetbrains.codeWithMe.model.o.c(
                                -3517283998090895296L, seed).get(null), modeKey);
                        Method modeSetter = com.jetbrains.codeWithMe.model.o.d(-3517138532888710534L, seed);
                        try {
                            modeSetter.invoke(this, modeArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (innerGuard != null) {
                            return;
                        }
                    }
                    // selectedOwner stays null unless the search below finds an entry.
                    com.intellij.ide.c.x selectedOwner = null;
                    Object[] flagArgs = com.jetbrains.codeWithMe.model.o.a((short) flagHigh, flagMid, (char) flagLow);
                    Method flagCheck = com.jetbrains.codeWithMe.model.o.d(-3517612657379666839L, seed);
                    boolean searchEntries;
                    try {
                        searchEntries = (Boolean) flagCheck.invoke(state, flagArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (innerGuard != null && searchEntries && result instanceof I) {
                        I typedResult = (I) result;
                        Object[] typedArgs = com.jetbrains.codeWithMe.model.o.a(resultKey);
                        Method typedCheck = com.jetbrains.codeWithMe.model.o.d(-3517240234247014772L, seed);
                        try {
                            searchEntries = (Boolean) typedCheck.invoke(typedResult, typedArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    // Linear search over the collected H entries: entries that already have a
                    // result are skipped and the first one without a result supplies the owner.
                    // Without a guard value the callback returns at the first entry, before finish
                    // is reached.
                    if (searchEntries) {
                        Object[] iteratorArgs = com.jetbrains.codeWithMe.model.o.d();
                        Method iteratorGetter = com.jetbrains.codeWithMe.model.o.d(-3459896379977128867L, seed);
                        Iterator iterator;
                        try {
                            iterator = (Iterator) iteratorGetter.invoke(collected, iteratorArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        while (true) {
                            Object[] hasNextArgs = com.jetbrains.codeWithMe.model.o.d();
                            Method hasNext = com.jetbrains.codeWithMe.model.o.d(-3462782400231782472L, seed);
                            boolean more;
                            try {
                                more = (Boolean) hasNext.invoke(iterator, hasNextArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (!more) {
                                break;
                            }
                            Object[] nextArgs = com.jetbrains.codeWithMe.model.o.d();
                            Method next = com.jetbrains.codeWithMe.model.o.d(-3462604165466421021L, seed);
                            Object item;
                            try {
                                item = next.invoke(iterator, nextArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            H entry = (H) item;
                            if (innerGuard == null) {
                                return;
                            }
                            Object[] entryResultArgs = com.jetbrains.codeWithMe.model.o.a(entryResultKey);
                            Method entryResultGetter = com.jetbrains.codeWithMe.model.o.d(-3517756219911480850L, seed);
                            com.intellij.d.c.e entryResult;
                            try {
                                entryResult = (com.intellij.d.c.e) entryResultGetter.invoke(entry, entryResultArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (entryResult != null) {
                                continue;
                            }
                            Object[] ownerArgs = com.jetbrains.codeWithMe.model.o.a(ownerKey);
                            Method ownerGetter = com.jetbrains.codeWithMe.model.o.d(-3517070920957593915L, seed);
                            try {
                                selectedOwner = (com.intellij.ide.c.x) ownerGetter.invoke(entry, ownerArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            break;
                        }
                    }
                    // The flag is read from the state a second time rather than reused from the
                    // search decision.
                    flagArgs = com.jetbrains.codeWithMe.model.o.a((short) flagHigh, flagMid, (char) flagLow);
                    flagCheck = com.jetbrains.codeWithMe.model.o.d(-3517612657379666839L, seed);
                    boolean flagged;
                    try {
                        flagged = (Boolean) flagCheck.invoke(state, flagArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Without a guard value the message follows the flag; with one, a message is
                    // built only when the flag is false and the enabled check on this passes.
                    boolean withMessage = flagged;
                    if (innerGuard != null) {
                        withMessage = false;
                        if (!flagged) {
                            Object[] checkArgs = com.jetbrains.codeWithMe.model.o.a(checkKey);
                            Method check = com.jetbrains.codeWithMe.model.o.d(-3517908275517175376L, seed);
                            try {
                                withMessage = (Boolean) check.invoke(this, checkArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                    }
                    com.jetbrains.d.d.c message;
                    // The message text comes from a static method given the split key, a decoded
                    // table entry and no format arguments, and is wrapped with a null first value.
                    if (withMessage) {
                        Object[] textArgs = com.jetbrains.codeWithMe.model.o.a((short) messageHigh, messageMid,
                                (char) messageLow,
                                d(1701550740 - (char) -21549, -1701550740 - -(char) -14476, (int) seed),
                                new Object[]{});
                        Method textGetter = com.jetbrains.codeWithMe.model.o.d(-3476716247900764965L, seed);
                        String text;
                        try {
                            text = (String) textGetter.invoke(null, textArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        message = new com.jetbrains.d.d.c<>(null, text);
                    } else {
                        message = null;
                    }
                    // finish receives the Application, the found owner or null, the message or
                    // null, and finishKey.
                    Object[] finishArgs = com.jetbrains.codeWithMe.model.o.a(application, selectedOwner, message,
                            finishKey);
                    Method finish = com.jetbrains.codeWithMe.model.o.d(-3497883016524068412L, seed);
                    try {
                        finish.invoke(this, finishArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            // Same method key as the schedule call on the ready path.
            Method followUp = com.jetbrains.codeWithMe.model.o.d(-6939962636684823160L, connectKey);
            try {
                followUp.invoke(null, followUpArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The held start failure is rethrown only after both callbacks have been handed over.
            if (startFailure != null) {
                throw startFailure;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Resolves a state from the session's owner. Without a guard value an unsupported owner
     * schedules a callback and gets a static dS constant; with a guard value an unsupported owner
     * goes straight to the superclass, and a supported one schedules only when the check on this
     * fails. Every other case defers to the superclass.
     */
    @Override
    @Nullable
    protected dS d(com.intellij.ide.c.K session, boolean flag, long resolveKey) {
        try {
            long ownerKey = resolveKey ^ 0x2dcaec062467L;
            int ownerHigh = (int) (ownerKey >>> 48);
            int ownerMid = (int) (ownerKey << 16 >>> 32);
            int ownerLow = (int) (ownerKey << 48 >>> 48);
            long supportKey = resolveKey ^ 0x6bbf34a0bdc7L;
            int supportHigh = (int) (supportKey >>> 48);
            int supportMid = (int) (supportKey << 16 >>> 32);
            int supportLow = (int) (supportKey << 48 >>> 48);
            long checkKey = resolveKey ^ 0xcb817b2943aL;
            long scheduleKey = resolveKey ^ 0x7aa71db2e80cL;
            // XOR with 0 leaves resolveKey unchanged for the superclass call.
            long superKey = resolveKey ^ 0L;
            com.intellij.ide.c.Q[] guard = c7.d_20();
            Object[] ownerArgs = com.jetbrains.codeWithMe.model.o.a((short) ownerHigh, ownerMid, (char) ownerLow);
            Method ownerGetter = com.jetbrains.codeWithMe.model.o.d(5334236673506987799L, resolveKey);
            com.intellij.ide.c.x owner;
            try {
                owner = (com.intellij.ide.c.x) ownerGetter.invoke(session, ownerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] supportArgs = com.jetbrains.codeWithMe.model.o.a((short) supportHigh, supportMid, (char) supportLow);
            Method supportCheck = com.jetbrains.codeWithMe.model.o.d(5374403113502450301L, resolveKey);
            boolean supported;
            try {
                supported = (Boolean) supportCheck.invoke(owner, supportArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (guard != null) {
                if (!supported) {
                    return super.d(session, flag, superKey);
                }
                Object[] checkArgs = com.jetbrains.codeWithMe.model.o.a(checkKey);
                Method check = com.jetbrains.codeWithMe.model.o.d(5403161243920223334L, resolveKey);
                try {
                    supported = (Boolean) check.invoke(this, checkArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            if (!supported) {
                Object[] scheduleArgs = com.jetbrains.codeWithMe.model.o.a(scheduleKey,
                        com.jetbrains.codeWithMe.model.o.c(5375008578173186486L, resolveKey).get(this),
                        (com.intellij.ide.c.F.a) application -> {
                    try {
                        long laterKey = 19641671220040L;
                        // The Runnable reads its target from this and applies owner, false and
                        // flag at run time, not when scheduled; this posting passes no
                        // ModalityState.
                        Object[] laterArgs = com.jetbrains.codeWithMe.model.o.a((Runnable) () -> {
                            try {
                                long runKey = 77737628508556L;
                                long targetKey = runKey ^ 0x75803552deb0L;
                                long applyKey = runKey ^ 0x5a738d9773afL;
                                Object[] targetArgs = com.jetbrains.codeWithMe.model.o.a(targetKey);
                                Method targetGetter = com.jetbrains.codeWithMe.model.o.d(-6888862602768906706L, runKey);
                                Object target;
                                try {
                                    target = targetGetter.invoke(this, targetArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Object[] applyArgs = com.jetbrains.codeWithMe.model.o.a(owner, false, flag, applyKey);
                                Method apply = com.jetbrains.codeWithMe.model.o.d(-6914191065826885925L, runKey);
                                try {
                                    apply.invoke(target, applyArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            } catch (Throwable thrown) {
                                throw sneakyThrow(thrown);
                            }
                        });
                        Method invokeLater = com.jetbrains.codeWithMe.model.o.d(-383690205620210709L, laterKey);
                        try {
                            invokeLater.invoke(application, laterArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                    }
                });
                Method schedule = com.jetbrains.codeWithMe.model.o.d(5374840844438872239L, resolveKey);
                try {
                    schedule.invoke(null, scheduleArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The caller gets this constant at once, before the scheduled work has run.
                return (dS) com.jetbrains.codeWithMe.model.o.c(5395668097156023122L, resolveKey).get(null);
            }
            return super.d(session, flag, superKey);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Invokes a method on this with false and a derived key; G makes a call of the same shape with
     * true and another constant.
     */
    @Override
    protected final void F_3(long sessionKey) {
        try {
            Object[] activateArgs = com.jetbrains.codeWithMe.model.o.a(sessionKey ^ 0x7baf16a5e4a9L, false);
            Method activate = com.jetbrains.codeWithMe.model.o.d(117089837566513388L, sessionKey);
            try {
                activate.invoke(this, activateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Counterpart of F_3 that passes true instead of false.
     */
    @Override
    protected final void G(long sessionKey) {
        try {
            Object[] activateArgs = com.jetbrains.codeWithMe.model.o.a(sessionKey ^ 0x17188b9ade3dL, true);
            Method activate = com.jetbrains.codeWithMe.model.o.d(4254652747137870456L, sessionKey);
            try {
                activate.invoke(this, activateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Posts the project and the flag to a consumer field if the project can be obtained and is not
     * disposed; any failure on the way is dropped by the final catch, so callers get no signal
     * either way.
     */
    private void e(long projectKey, boolean enabled) {
        com.intellij.ide.c.Q[] guard = c7.d_20();
        try {
            Object future = com.jetbrains.codeWithMe.model.o.c(-1929233311963800040L, projectKey).get(this);
            // The lookup on the future field is given 10 and MILLISECONDS, so it waits only
            // briefly.
            Object[] getArgs = com.jetbrains.codeWithMe.model.o.a(10L, TimeUnit.MILLISECONDS);
            Method getter = com.jetbrains.codeWithMe.model.o.d(-1929337075337267497L, projectKey);
            Object value;
            try {
                value = getter.invoke(future, getArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Project project = (Project) value;
            // With a guard value, a missing project ends the call quietly.
            if (guard != null && project == null) {
                return;
            }
            if (!project.isDisposed()) {
                Application application = ApplicationManager.getApplication();
                Object[] laterArgs = guard;
                // The Runnable is only built for a non-negative projectKey; for a negative key the
                // guard array is passed on as it is.
                if (projectKey >= 0L) {
                    if (laterArgs != null && application == null) {
                        return;
                    }
                    laterArgs = com.jetbrains.codeWithMe.model.o.a((Runnable) () -> {
                        try {
                            long runKey = 131780292785300L;
                            // Disposal is checked again when the Runnable runs, since the project
                            // can be disposed between posting and running.
                            if (!project.isDisposed()) {
                                Object consumer = com.jetbrains.codeWithMe.model.o.c(3853960443050640607L, runKey)
                                        .get(this);
                                Object[] acceptArgs = com.jetbrains.codeWithMe.model.o.a(project,
                                        Boolean.valueOf(enabled));
                                Method accept = com.jetbrains.codeWithMe.model.o.d(3887198295019229694L, runKey);
                                try {
                                    accept.invoke(consumer, acceptArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                        } catch (Throwable thrown) {
                            throw sneakyThrow(thrown);
                        }
                    }, ModalityState.nonModal());
                }
                Method invokeLater = com.jetbrains.codeWithMe.model.o.d(-1927323634652512987L, projectKey);
                try {
                    invokeLater.invoke(application, laterArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Returns the superclass deferred as it is, or wraps it so that a LicensingFacade value is
     * also forwarded with the project to a consumer field. Wrapping happens only when passThrough
     * is false: without a guard value that means the job field is inactive; with one, the job is
     * active and its done check returns false.
     */
    @Override
    @NotNull
    public Deferred d_13(long deferredKey) {
        try {
            // XOR with 0 leaves deferredKey unchanged for the superclass call.
            long absKey1 = deferredKey ^ 0L;
            long absKey2 = deferredKey ^ 0x529e11d27063L;
            com.intellij.ide.c.Q[] guard = c7.d_20();
            Deferred createDeferred = super.d_13(absKey1);
            Object job = com.jetbrains.codeWithMe.model.o.c(5378925950159335812L, deferredKey).get(this);
            Object[] activeArgs = com.jetbrains.codeWithMe.model.o.d();
            Method activeCheck = com.jetbrains.codeWithMe.model.o.d(5344653318600823045L, deferredKey);
            boolean active;
            try {
                active = (Boolean) activeCheck.invoke(job, activeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            boolean passThrough = active;
            if (guard != null) {
                if (!active) {
                    passThrough = true;
                } else {
                    Object sameJob = com.jetbrains.codeWithMe.model.o.c(5378925950159335812L, deferredKey).get(this);
                    Object[] doneArgs = com.jetbrains.codeWithMe.model.o.d();
                    Method doneCheck = com.jetbrains.codeWithMe.model.o.d(5379776695466991185L, deferredKey);
                    try {
                        passThrough = (Boolean) doneCheck.invoke(sameJob, doneArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
            if (!passThrough) {
                Object[] wrapArgs = com.jetbrains.codeWithMe.model.o.a(GlobalScope.INSTANCE, createDeferred,
                        (Function<Object, Object>) value -> {
                    try {
                        long licenseKey = 115230559299083L;
                        com.intellij.ide.c.Q[] innerGuard = c7.d_20();
                        if (innerGuard == null) {
                            return value;
                        }
                        if (value instanceof LicensingFacade) {
                            try {
                                // This project lookup takes no timeout argument, unlike the 10 ms
                                // lookup in e(long, boolean).
                                Object future = com.jetbrains.codeWithMe.model.o.c(-1734185360139346737L, licenseKey)
                                        .get(this);
                                Object[] getArgs = com.jetbrains.codeWithMe.model.o.d();
                                Method getter = com.jetbrains.codeWithMe.model.o.d(-1734605200824998872L, licenseKey);
                                Object resolved;
                                try {
                                    resolved = getter.invoke(future, getArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                Project project = (Project) resolved;
                                Application application = ApplicationManager.getApplication();
                                // Posted with ModalityState.any(), so it may run even while a
                                // modal dialog is shown.
                                Object[] laterArgs = com.jetbrains.codeWithMe.model.o.a((Runnable) () -> {
                                    try {
                                        long runKey = 42988211492091L;
                                        Object consumer = com.jetbrains.codeWithMe.model.o.c(6130299705477740145L, runKey)
                                                .get(this);
                                        Object[] acceptArgs = com.jetbrains.codeWithMe.model.o.a(project,
                                                (LicensingFacade) value);
                                        Method accept = com.jetbrains.codeWithMe.model.o.d(6169168993463136657L, runKey);
                                        try {
                                            accept.invoke(consumer, acceptArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                    } catch (Throwable thrown) {
                                        throw sneakyThrow(thrown);
                                    }
                                }, ModalityState.any());
                                Method invokeLater = com.jetbrains.codeWithMe.model.o.d(-1758701551432990734L, licenseKey);
                                try {
                                    invokeLater.invoke(application, laterArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            } catch (Throwable ignored) {
                            }
                        }
                        return value;
                    } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                    }
                }, absKey2);
                Method wrap = com.jetbrains.codeWithMe.model.o.d(5379734697142759528L, deferredKey);
                Deferred createdDeferred;
                try {
                    createdDeferred = (Deferred) wrap.invoke(null, wrapArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // A null wrapped deferred is reported with index 5, and only for a positive key;
                // index 4 below covers a null unwrapped one.
                if (deferredKey > 0L && createdDeferred == null) {
                    Object[] assertArgs = com.jetbrains.codeWithMe.model.o.a(5);
                    Method assertion = com.jetbrains.codeWithMe.model.o.d(5378748419618767744L, deferredKey);
                    try {
                        assertion.invoke(null, assertArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return createdDeferred;
            }
            if (createDeferred != null) {
                return createDeferred;
            }
            // Reached only when the superclass returned null; index 4 is passed to the static
            // method resolved by key.
            Object[] assertArgs = com.jetbrains.codeWithMe.model.o.a(4);
            Method assertion = com.jetbrains.codeWithMe.model.o.d(5378748419618767744L, deferredKey);
            try {
                assertion.invoke(null, assertArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return createDeferred;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Disposes in order: clear a boolean field, cancel the handle, gather the handler and a proxy
     * field into a SmartList and hand it to a static release method, then run the superclass
     * disposal. If any step throws, the superclass disposal still runs before the same failure
     * propagates.
     */
    @Override
    protected void g_3(long disposeKey) {
        try {
            long absKey1 = disposeKey ^ 0x4bdf17ffcbf0L;
            long absKey2 = disposeKey ^ 0x484156774548L;
            long absKey3 = disposeKey ^ 0L;
            com.intellij.ide.c.Q[] guard = c7.d_20();
            try {
                com.jetbrains.codeWithMe.model.o.c(-8870147381673376376L, disposeKey).setBoolean(this, false);
                Object handle = com.jetbrains.codeWithMe.model.o.c(-8892587416118989823L, disposeKey).get(this);
                Object[] cancelArgs = com.jetbrains.codeWithMe.model.o.a(absKey1, null);
                Method cancel = com.jetbrains.codeWithMe.model.o.d(-8890065815505418676L, disposeKey);
                try {
                    cancel.invoke(handle, cancelArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // SmartList keeps its storage small for zero or one element; here it receives at
                // most two.
                SmartList list = new SmartList();
                X actionHandler = (X) com.jetbrains.codeWithMe.model.o.c(-8896313248640365432L, disposeKey).get(this);
                // Returning here skips the superclass disposal, as the original does.
                if (guard == null) {
                    return;
                }
                // Only a positive disposeKey adds anything; otherwise an empty list is released.
                if (disposeKey > 0L) {
                    if (actionHandler != null) {
                        Object[] handlerArgs = com.jetbrains.codeWithMe.model.o.a(actionHandler);
                        Method addHandler = com.jetbrains.codeWithMe.model.o.d(-8885731299359585302L, disposeKey);
                        try {
                            addHandler.invoke(list, handlerArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    Object[] proxyArgs = com.jetbrains.codeWithMe.model.o.a(com.jetbrains.codeWithMe.model.o.c(
                            -8892061306085971690L, disposeKey).get(this));
                    Method addProxy = com.jetbrains.codeWithMe.model.o.d(-8870217621028605118L, disposeKey);
                    try {
                        addProxy.invoke(list, proxyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object[] releaseArgs = com.jetbrains.codeWithMe.model.o.a(absKey2, list);
                Method release = com.jetbrains.codeWithMe.model.o.d(-8880159332039345546L, disposeKey);
                try {
                    release.invoke(null, releaseArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } catch (Throwable t) {
                // Superclass disposal on the failure path, after which the same throwable is
                // rethrown.
                super.g_3(absKey3);
                throw t;
            }
            super.g_3(absKey3);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Builds and throws the failure for a null argument or result; index 4 and 5 are results.
    private static void e(int messageIndex) {
        // Assembles format arguments by index: with a guard value the array has 3 slots for
        // argument checks and 2 for the result checks 4 and 5, and slot 0 names the case. For
        // index 2 with a guard value this gives three slots, the argument template and an
        // IllegalArgumentException; no path returns normally.
        try {
            long seed = 87163727113288L;
            com.intellij.ide.c.Q[] guard = c7.d_20();
            String message;
            switch (messageIndex) {
                case 4:
                case 5:
                    message = d(1660787970 + 12076, -1660787970 - 8880, (int) seed);
                    break;
                default:
                    message = d(1660787970 + 12077, -1660787970 - -3857, (int) seed);
                    break;
            }
            int size = messageIndex;
            if (guard != null) {
                switch (size) {
                    case 4:
                    case 5:
                        size = 2;
                        break;
                    default:
                        size = 3;
                        break;
                }
            }
            Object[] messageObjects = new Object[size];
            if (guard != null) {
                switch (messageIndex) {
                    case 1:
                        messageObjects[0] = d(1660787970 + 12070, 1660787970 + 19959, (int) seed);
                        break;
                    case 2:
                        messageObjects[0] = d(1660787970 + 12073, -1660787970 - 12318, (int) seed);
                        break;
                    case 3:
                        messageObjects[0] = d(1660787970 + 12072, -1660787970 - 25292, (int) seed);
                        break;
                    case 4:
                    case 5:
                        messageObjects[0] = d(1660787970 + 12067, 1660787970 + 11954, (int) seed);
                        break;
                    default:
                        messageObjects[0] = d(1660787970 + 12071, -1660787970 - 15909, (int) seed);
                        break;
                }
            }
            switch (messageIndex) {
                case 4:
                case 5:
                    messageObjects[1] = d(1660787970 + 12069, -1660787970 - -1396, (int) seed);
                    break;
                default:
                    messageObjects[1] = d(1660787970 + 12066, 1660787970 - 4445, (int) seed);
                    if (guard == null) {
                        messageObjects[1] = d(1660787970 + 12069, -1660787970 - -1396, (int) seed);
                    }
                    break;
            }
            switch (messageIndex) {
                case 1:
                case 2:
                    messageObjects[2] = d(1660787970 + 12063, -1660787970 - 1276, (int) seed);
                    if (guard == null) {
                        messageObjects[2] = d(1660787970 + 12062, -1660787970 - -3927, (int) seed);
                    }
                    break;
                case 3:
                    messageObjects[2] = d(1660787970 + 12062, -1660787970 - -3927, (int) seed);
                    break;
                case 4:
                case 5:
                    break;
                default:
                    messageObjects[2] = d(1660787970 + 12068, 1660787970 + 9689, (int) seed);
                    if (guard == null) {
                        messageObjects[2] = d(1660787970 + 12063, -1660787970 - 1276, (int) seed);
                        messageObjects[2] = d(1660787970 + 12062, -1660787970 - -3927, (int) seed);
                    }
                    break;
            }
            // String.format ignores arguments the template does not use.
            String formatted = String.format(message, messageObjects);
            RuntimeException failure;
            // Result checks, 4 and 5, raise IllegalStateException; every other index raises
            // IllegalArgumentException.
            switch (messageIndex) {
                case 4:
                case 5:
                    failure = new IllegalStateException(formatted);
                    break;
                default:
                    failure = new IllegalArgumentException(formatted);
                    break;
            }
            throw failure;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Decodes and caches entry of the string table selected by the arguments.
    private static String d(int selector, int mask, int seed) {
        // Only the low 16 bits of selector ^ seed ^ 0x2065 select the slot, which must fall within
        // the 14 entries or the array access throws.
        int slot = (selector ^ seed ^ 0x2065) & 0xffff;
        // Each slot is decoded once and later calls return the cached interned string; two threads
        // that miss together decode identical text and store equal strings.
        if (D[slot] == null) {
            char[] chars = B[slot].toCharArray();
            int base;
            // The low byte of the entry's first char selects a base from a fixed 256-case table.
            switch (chars[0] & 0xff) {
                case 0: base = 148; break;
                case 1: base = 242; break;
                case 2: base = 112; break;
                case 3: base = 222; break;
                case 4: base = 94; break;
                case 5: base = 240; break;
                case 6: base = 153; break;
                case 7: base = 139; break;
                case 8: base = 192; break;
                case 9: base = 122; break;
                case 10: base = 179; break;
                case 11: base = 182; break;
                case 12: base = 214; break;
                case 13: base = 121; break;
                case 14: base = 158; break;
                case 15: base = 223; break;
                case 16: base = 176; break;
                case 17: base = 22; break;
                case 18: base = 23; break;
                case 19: base = 111; break;
                case 20: base = 100; break;
                case 21: base = 134; break;
                case 22: base = 252; break;
                case 23: base = 15; break;
                case 24: base = 213; break;
                case 25: base = 206; break;
                case 26: base = 35; break;
                case 27: base = 34; break;
                case 28: base = 32; break;
                case 29: base = 105; break;
                case 30: base = 184; break;
                case 31: base = 147; break;
                case 32: base = 173; break;
                case 33: base = 172; break;
                case 34: base = 97; break;
                case 35: base = 87; break;
                case 36: base = 33; break;
                case 37: base = 40; break;
                case 38: base = 58; break;
                case 39: base = 142; break;
                case 40: base = 36; break;
                case 41: base = 1; break;
                case 42: base = 146; break;
                case 43: base = 131; break;
                case 44: base = 204; break;
                case 45: base = 233; break;
                case 46: base = 237; break;
                case 47: base = 93; break;
                case 48: base = 137; break;
                case 49: base = 21; break;
                case 50: base = 198; break;
                case 51: base = 57; break;
                case 52: base = 120; break;
                case 53: base = 174; break;
                case 54: base = 114; break;
                case 55: base = 113; break;
                case 56: base = 106; break;
                case 57: base = 143; break;
                case 58: base = 245; break;
                case 59: base = 212; break;
                case 60: base = 235; break;
                case 61: base = 20; break;
                case 62: base = 239; break;
                case 63: base = 64; break;
                case 64: base = 159; break;
                case 65: base = 119; break;
                case 66: base = 110; break;
                case 67: base = 88; break;
                case 68: base = 191; break;
                case 69: base = 102; break;
                case 70: base = 188; break;
                case 71: base = 215; break;
                case 72: base = 54; break;
                case 73: base = 38; break;
                case 74: base = 89; break;
                case 75: base = 201; break;
                case 76: base = 149; break;
                case 77: base = 249; break;
                case 78: base = 47; break;
                case 79: base = 226; break;
                case 80: base = 8; break;
                case 81: base = 202; break;
                case 82: base = 12; break;
                case 83: base = 98; break;
                case 84: base = 82; break;
                case 85: base = 46; break;
                case 86: base = 55; break;
                case 87: base = 133; break;
                case 88: base = 4; break;
                case 89: base = 107; break;
                case 90: base = 42; break;
                case 91: base = 104; break;
                case 92: base = 128; break;
                case 93: base = 129; break;
                case 94: base = 52; break;
                case 95: base = 41; break;
                case 96: base = 118; break;
                case 97: base = 140; break;
                case 98: base = 164; break;
                case 99: base = 211; break;
                case 100: base = 43; break;
                case 101: base = 160; break;
                case 102: base = 154; break;
                case 103: base = 132; break;
                case 104: base = 101; break;
                case 105: base = 51; break;
                case 106: base = 69; break;
                case 107: base = 199; break;
                case 108: base = 5; break;
                case 109: base = 48; break;
                case 110: base = 24; break;
                case 111: base = 108; break;
                case 112: base = 157; break;
                case 113: base = 193; break;
                case 114: base = 16; break;
                case 115: base = 28; break;
                case 116: base = 50; break;
                case 117: base = 62; break;
                case 118: base = 150; break;
                case 119: base = 3; break;
                case 120: base = 167; break;
                case 121: base = 53; break;
                case 122: base = 56; break;
                case 123: base = 247; break;
                case 124: base = 141; break;
                case 125: base = 31; break;
                case 126: base = 207; break;
                case 127: base = 227; break;
                case 128: base = 7; break;
                case 129: base = 170; break;
                case 130: base = 115; break;
                case 131: base = 246; break;
                case 132: base = 37; break;
                case 133: base = 181; break;
                case 134: base = 68; break;
                case 135: base = 243; break;
                case 136: base = 197; break;
                case 137: base = 126; break;
                case 138: base = 60; break;
                case 139: base = 10; break;
                case 140: base = 253; break;
                case 141: base = 29; break;
                case 142: base = 225; break;
                case 143: base = 236; break;
                case 144: base = 220; break;
                case 145: base = 17; break;
                case 146: base = 13; break;
                case 147: base = 151; break;
                case 148: base = 216; break;
                case 149: base = 30; break;
                case 150: base = 196; break;
                case 151: base = 49; break;
                case 152: base = 177; break;
                case 153: base = 85; break;
                case 154: base = 238; break;
                case 155: base = 76; break;
                case 156: base = 231; break;
                case 157: base = 250; break;
                case 158: base = 230; break;
                case 159: base = 161; break;
                case 160: base = 0; break;
                case 161: base = 171; break;
                case 162: base = 67; break;
                case 163: base = 255; break;
                case 164: base = 130; break;
                case 165: base = 127; break;
                case 166: base = 229; break;
                case 167: base = 144; break;
                case 168: base = 123; break;
                case 169: base = 145; break;
                case 170: base = 74; break;
                case 171: base = 71; break;
                case 172: base = 73; break;
                case 173: base = 221; break;
                case 174: base = 44; break;
                case 175: base = 81; break;
                case 176: base = 189; break;
                case 177: base = 234; break;
                case 178: base = 254; break;
                case 179: base = 96; break;
                case 180: base = 75; break;
                case 181: base = 208; break;
                case 182: base = 79; break;
                case 183: base = 84; break;
                case 184: base = 83; break;
                case 185: base = 45; break;
                case 186: base = 14; break;
                case 187: base = 95; break;
                case 188: base = 99; break;
                case 189: base = 241; break;
                case 190: base = 138; break;
                case 191: base = 217; break;
                case 192: base = 9; break;
                case 193: base = 195; break;
                case 194: base = 175; break;
                case 195: base = 152; break;
                case 196: base = 190; break;
                case 197: base = 200; break;
                case 198: base = 19; break;
                case 199: base = 224; break;
                case 200: base = 66; break;
                case 201: base = 183; break;
                case 202: base = 117; break;
                case 203: base = 187; break;
                case 204: base = 103; break;
                case 205: base = 86; break;
                case 206: base = 185; break;
                case 207: base = 156; break;
                case 208: base = 205; break;
                case 209: base = 77; break;
                case 210: base = 124; break;
                case 211: base = 61; break;
                case 212: base = 65; break;
                case 213: base = 194; break;
                case 214: base = 186; break;
                case 215: base = 168; break;
                case 216: base = 162; break;
                case 217: base = 169; break;
                case 218: base = 63; break;
                case 219: base = 26; break;
                case 220: base = 248; break;
                case 221: base = 251; break;
                case 222: base = 136; break;
                case 223: base = 116; break;
                case 224: base = 72; break;
                case 225: base = 155; break;
                case 226: base = 232; break;
                case 227: base = 91; break;
                case 228: base = 218; break;
                case 229: base = 165; break;
                case 230: base = 178; break;
                case 231: base = 80; break;
                case 232: base = 180; break;
                case 233: base = 39; break;
                case 234: base = 244; break;
                case 235: base = 209; break;
                case 236: base = 203; break;
                case 237: base = 25; break;
                case 238: base = 18; break;
                case 239: base = 125; break;
                case 240: base = 166; break;
                case 241: base = 228; break;
                case 242: base = 92; break;
                case 243: base = 163; break;
                case 244: base = 6; break;
                case 245: base = 135; break;
                case 246: base = 27; break;
                case 247: base = 2; break;
                case 248: base = 219; break;
                case 249: base = 90; break;
                case 250: base = 78; break;
                case 251: base = 70; break;
                case 252: base = 210; break;
                case 253: base = 59; break;
                case 254: base = 109; break;
                default: base = 11; break;
            }
            // The low byte of mask ^ seed keys even positions and the next byte keys odd ones,
            // each minus base and brought back into 0 to 255: a low byte of 16 with base 40 gives
            // 16 - 40 + 256 = 232.
            int combined = mask ^ seed;
            int evenKey = (combined & 0xff) - base;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((combined & 0xffff) >>> 8) - base;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Each key advances after use: rotate right by 3 within 8 bits, then XOR with the char
            // just decoded. From 232 the rotation gives 29, and a decoded 'a' (97) turns it into
            // 29 ^ 97 = 124, so each char depends on all earlier chars of the same parity.
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            // Interning makes equal decoded entries share one String instance.
            D[slot] = new String(chars).intern();
        }
        return D[slot];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so it checks nothing and a checked Throwable leaves
        // without a throws clause; callers write throw sneakyThrow(...) so the compiler sees the
        // path end, although this method itself always throws.
        throw (T) thrown;
    }
}
