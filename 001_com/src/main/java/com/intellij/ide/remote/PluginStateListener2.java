/*
 * Reacts to dynamic plugin load and unload events by turning the affected plugin's id into a set
 * and pushing it through a chain of reflective calls. Each call is looked up through ModelAccessor
 * from a numeric id plus a long key, run with Method.invoke, and any InvocationTargetException is
 * unwrapped so the original throwable surfaces. The event handlers call an instance method shaped
 * like syncRegistrations. That method calls one shaped like propagatePluginChange, which may
 * schedule copyPendingPlugins as a Runnable. copyPendingPlugins snapshots and empties a shared set
 * while holding its monitor, then hands the snapshot to a method shaped like applyPendingPlugins.
 * Keys move between these methods either whole or split into 16-, 32- and 16-bit parts that the
 * receiver puts back together.
 */
package com.intellij.ide.remote;

import com.intellij.ide.plugins.DynamicPluginListener;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.remote.ConfigEntry;
import com.intellij.openapi.extensions.PluginId;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import com.jetbrains.codeWithMe.model.ModelAccessor;
import org.jetbrains.annotations.NotNull;

/**
 * Implements only the two DynamicPluginListener callbacks shown. All real work goes through
 * reflectively resolved members, so the plain Java call graph understates which of these methods
 * run.
 */
public class PluginStateListener2 implements DynamicPluginListener {
    /**
     * Starts false, and nothing in this class changes it by name.
     */
    private final AtomicBoolean loaded = new AtomicBoolean(false);
    /**
     * Starts false, like the field above, and is never written by name here either.
     */
    private final AtomicBoolean unloaded = new AtomicBoolean(false);

    /**
     * Holds whatever Set the helper called in the constructor returns. The constructor feeds that
     * helper a fresh empty HashSet, and the field is final, so it is assigned exactly once.
     */
    private final Set<PluginId> pluginIds;
    /**
     * Set in the constructor before any reflective call runs, so later reflective field reads on
     * this instance can already see it.
     */
    final GuardChecks guardChecks;
    /**
     * Filled once by the static initializer with five entries. It is read by decodeString by slot
     * index.
     */
    private static final String[] encodedStrings;
    /**
     * Starts as five nulls. decodeString fills a slot on first request and returns the cached
     * string on later requests.
     */
    private static final String[] decodedStrings;

    static {
        // Splits the two packed tables into length-prefixed entries and removes their first XOR layer.
        String[] table = new String[5];
        // Shared write cursor into table; entries from both packed sources land in the same
        // five-slot array, first source first.
        int count = 0;
        String packed = "";
        int packedLength = packed.length();
        // Length of the first segment. Every later length is read from the character that sits
        // just after the previous segment.
        int segmentLength = '>';
        // Starts at -1 because the loop increments before reading, so the first substring begins
        // at 0. Each later increment steps over a length character.
        int position = -1;
        // Base XOR value for the first source; it is combined with the per-position mask below.
        // For example, at index 0 the char is XORed with 70 ^ 11 = 77, and at index 6 with 70 ^ 7
        // = 65.
        int xorKey = 70;
        // Tells the loop whether it has reached the end of the first packed source or the second,
        // which decides between switching sources and stopping.
        boolean secondTable = false;
        while (true) {
            // Skips the length character in front of the segment, or moves from -1 to 0 on the
            // very first pass.
            position++;
            char[] chars = packed.substring(position, position + segmentLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // The mask repeats every seven characters, so indices 0, 7, 14 all use 11 and
                // index 6 or 13 falls to the default 7.
                switch (index % 7) {
                    case 0: {
                        mask = 11;
                        break;
                    }
                    case 1: {
                        mask = 50;
                        break;
                    }
                    case 2: {
                        mask = 28;
                        break;
                    }
                    case 3: {
                        mask = 93;
                        break;
                    }
                    case 4: {
                        mask = 66;
                        break;
                    }
                    case 5: {
                        mask = 37;
                        break;
                    }
                    default: {
                        mask = 7;
                    }
                }
                // Decoding one character undoes the masking: applying the same XOR again brings
                // back the stored char.
                chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
                index++;
            } while (index < chars.length);
            // Interning makes equal decoded entries share one String instance.
            table[count++] = new String(chars).intern();
            // Moves past the segment so position points at the next length character, if there is
            // one.
            position += segmentLength;
            if (position < packedLength) {
                // The char value itself is the length of the next segment, so a length char of 12
                // means the next twelve chars form one entry.
                segmentLength = packed.charAt(position);
                continue;
            }
            // The loop only stops after the second source is used up. After the first source,
            // execution falls through to the reset below.
            if (secondTable) {
                break;
            }
            // The reset prepares the second source, with its own starting length of 12 and base
            // key 79. At index 0 that gives a combined XOR of 79 ^ 11 = 68.
            packed = "";
            packedLength = packed.length();
            segmentLength = '\f';
            position = -1;
            xorKey = 79;
            secondTable = true;
        }
        // Published only after both sources are processed, so decodeString never sees a
        // half-filled table.
        encodedStrings = table;
        // Same length as the table so that one index addresses both the encoded entry and its
        // cached decoded form.
        decodedStrings = new String[5];
    }

    /**
     * The key is passed to ModelAccessor to resolve the helper. Any failure, checked or not,
     * escapes through rethrow without being wrapped.
     */
    protected PluginStateListener2(GuardChecks guardChecks, long key) {
        try {
            this.guardChecks = guardChecks;

            Object[] args;
            Method method;
            Set<PluginId> set;

            // The helper receives a brand new empty HashSet of PluginId as its only argument.
            args = ModelAccessor.args(new HashSet<>());

            // Resolution depends on both the numeric id and the caller-supplied key, so the same
            // id can resolve differently under a different key.
            method = ModelAccessor.method(7856558775078579586L, key);

            try {
                // Static call with a null receiver. The unchecked cast means a non-Set result
                // fails here with ClassCastException rather than later.
                set = ((Set<PluginId>) method.invoke((Object) null, args));
            } catch (InvocationTargetException e) {
                // Unwraps the reflective wrapper so callers see the helper's own exception type.
                throw (Throwable) e.getTargetException();
            }

            // Assigned last, so the final field is set only if the helper succeeded.
            this.pluginIds = set;
        } catch (Throwable throwable) {
            // rethrow returns nothing in practice; writing it as a throw expression tells the
            // compiler this path ends, which lets the final field stay definitely assigned.
            throw rethrow(throwable);
        }
    }

    /**
     * Runs when a plugin becomes loaded. It resolves the plugin's id into an object and passes it,
     * together with the split follow-up key, to an instance method whose parameters (short,
     * Object, int, char) match syncRegistrations.
     */
    @Override
    public void pluginLoaded(@NotNull IdeaPluginDescriptor ideaPluginDescriptor) {
        try {
            // Both this constant and the mask below fit in 48 bits, so their XOR has zero in bits
            // 48 to 63 and keyHigh comes out as 0 here.
            long key = 52380278403800L;

            // The follow-up key travels split into its high 16, middle 32 and low 16 bits.
            int keyHigh = (((int) ((key ^ 0x4b9d0b980374L) >>> 48)));
            int keyMiddle = (((int) ((key ^ 0x4b9d0b980374L) << 16 >>> 32)));
            int keyLow = (((int) ((key ^ 0x4b9d0b980374L) << 48 >>> 48)));
            try {
                // The parameter is annotated @NotNull, yet a null is still checked at run time and
                // routed to a dedicated error call.
                if (ideaPluginDescriptor == null) {
                    Object[] errorArgs;
                    Method errorMethod;
                    // Passes 0 as the index, which for a method shaped like throwFormattedError
                    // selects the default third message argument; the unload handler passes 1
                    // instead.
                    errorArgs = ModelAccessor.args(0);
                    errorMethod = ModelAccessor.method(3463364775956130496L, key);
                    try {
                        errorMethod.invoke((Object) null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw (Throwable) e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                // unwrapArgumentError returns its argument, so this throws the very same
                // IllegalArgumentException.
                throw unwrapArgumentError(e);
            }
            Object[] idArgs;
            Method idMethod;
            Object ids;
            // Wraps the single PluginId. The static call below turns it into the object handed on
            // as the id set.
            idArgs = ModelAccessor.args(ideaPluginDescriptor.getPluginId());

            // Resolved under the same local key as the null-error lookup, so both depend on one
            // constant.
            idMethod = ModelAccessor.method(3520173237727428725L, key);

            try {
                // Static call, with the result kept as Object. It is only passed on, never used
                // here.
                ids = idMethod.invoke((Object) null, idArgs);
            } catch (InvocationTargetException e) {
                throw (Throwable) e.getTargetException();
            }

            Object[] syncArgs;
            Method syncMethod;
            // Argument order (short, ids, int, char) must match the receiving method's parameters
            // exactly, or invoke throws IllegalArgumentException.
            syncArgs = ModelAccessor.args((short) keyHigh, ids, keyMiddle, (char) keyLow);

            syncMethod = ModelAccessor.method(3467386747317564319L, key);

            try {
                // Invoked on this, so the receiver is an instance method of this class. The caught
                // InvocationTargetException keeps its cause's type when rethrown.
                syncMethod.invoke((Object) this, syncArgs);
            } catch (InvocationTargetException e) {
                throw (Throwable) e.getTargetException();
            }
        } catch (Throwable throwable) {
            // Any throwable, including checked ones from reflection, leaves the listener callback
            // unwrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Mirrors pluginLoaded with its own constants. The boolean parameter is never read.
     */
    @Override
    public void pluginUnloaded(@NotNull IdeaPluginDescriptor ideaPluginDescriptor, boolean b) {
        try {
            // As in pluginLoaded, this constant and its mask fit in 48 bits, so keyHigh is 0.
            long key = 62520493359846L;

            // The follow-up key travels split into its high 16, middle 32 and low 16 bits.
            int keyHigh = (((int) ((key ^ 0x5ce21fb7734aL) >>> 48)));
            int keyMiddle = (((int) ((key ^ 0x5ce21fb7734aL) << 16 >>> 32)));
            int keyLow = (((int) ((key ^ 0x5ce21fb7734aL) << 48 >>> 48)));
            try {
                if (ideaPluginDescriptor == null) {
                    Object[] errorArgs;
                    Method errorMethod;
                    // Index 1 makes a method shaped like throwFormattedError pick its case 1 third
                    // argument, which differs from the load case.
                    errorArgs = ModelAccessor.args(1);

                    errorMethod = ModelAccessor.method(4624704884277009150L, key);

                    try {
                        errorMethod.invoke((Object) null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw (Throwable) e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw unwrapArgumentError(e);
            }
            Object[] idArgs;
            Method idMethod;
            Object ids;
            // The same single-id wrapping as on load, but resolved through a different numeric id.
            idArgs = ModelAccessor.args(ideaPluginDescriptor.getPluginId());

            idMethod = ModelAccessor.method(4675930034596999243L, key);

            try {
                ids = idMethod.invoke((Object) null, idArgs);
            } catch (InvocationTargetException e) {
                throw (Throwable) e.getTargetException();
            }

            Object[] syncArgs;
            Method syncMethod;
            // The split key halves built above go out in the same (short, ids, int, char) order as
            // on load.
            syncArgs = ModelAccessor.args((short) keyHigh, ids, keyMiddle, (char) keyLow);

            syncMethod = ModelAccessor.method(4620894012653290401L, key);

            try {
                // Hands off on this instance, just as pluginLoaded does.
                syncMethod.invoke((Object) this, syncArgs);
            } catch (InvocationTargetException e) {
                throw (Throwable) e.getTargetException();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Puts the split key back together. It then asks an object held in a field of this for a long
     * derived from the id set, and passes the set, that long and a new key to a (long, Set, long)
     * method on this, matching propagatePluginChange.
     */
    void syncRegistrations(short keyHigh, Set<PluginId> idSet, int keyMiddle, char keyLow) {
        try {
            // Rejoins the three parts. The short's sign bits are shifted out past bit 63, the
            // <<32>>>16 pair puts the int into bits 16 to 47 and clears its sign extension, and
            // the char is already zero-extended. With parts 1, 2 and 3 the result is
            // 0x0001000000020003.
            long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            // Derived before any reflective call so the next stage receives a key that differs
            // from the one used here.
            long propagateKey = key ^ 0x2c4f4425e6eeL;

            Object target;
            Object[] args;
            Method method;
            long delay;
            // Reads the field reflectively; the field's identity depends on both the numeric id
            // and the reassembled key.
            target = ModelAccessor.field(3704934048509247552L, key).get(this);

            args = ModelAccessor.args(idSet);

            method = ModelAccessor.method(3703298046496235021L, key);

            try {
                // The result is unboxed to a primitive long, so a null return would fail with
                // NullPointerException at this cast.
                delay = (Long) method.invoke(target, args);
            } catch (InvocationTargetException e) {
                throw (Throwable) e.getTargetException();
            }

            Object[] propagateArgs;
            Method propagateMethod;
            // The id set passes through unchanged, and the long from the previous call travels as
            // the third argument.
            propagateArgs = ModelAccessor.args(propagateKey, idSet, delay);

            propagateMethod = ModelAccessor.method(3723970217855618485L, key);

            try {
                // A (long, Set, long) instance call on this, whose shape matches
                // propagatePluginChange.
                propagateMethod.invoke((Object) this, propagateArgs);
            } catch (InvocationTargetException e) {
                throw (Throwable) e.getTargetException();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Decides whether to schedule copyPendingPlugins. First it calls a method on a field with the
     * id set and gets a boolean. When GuardChecks.configEntries() is non-null, a false result ends
     * the method, and a true one is replaced by a second call with true on another field.
     * Scheduling happens only if the final boolean is false.
     */
    void propagatePluginChange(long key, Set<PluginId> idSet, long delay) {
        try {
            // Key handed to the scheduler alongside the Runnable, distinct from the key used for
            // lookups here.
            long callbackKey = (key ^ 0x579acdd5d32dL);

            Object target;
            Object[] args;
            Method method;
            boolean result;
            // Fetched once, so both the early-return branch and the second call see the same
            // null-or-not state.
            ConfigEntry[] entries = GuardChecks.configEntries();
            try {
                target = ModelAccessor.field(-3060223934965859579L, key).get(this);
                args = ModelAccessor.args(idSet);
                method = ModelAccessor.method(-3060316965580084031L, key);
                try {
                    // The Boolean is unboxed, so a null return would throw NullPointerException
                    // here.
                    result = (Boolean) method.invoke(target, args);
                } catch (InvocationTargetException e) {
                    throw (Throwable) e.getTargetException();
                }
                // When entries is null, the second call is skipped and the first result alone
                // decides scheduling. For example, entries null with a first result of false leads
                // to scheduling.
                if (entries != null) {
                    // With entries present, a false first result stops everything, and nothing is
                    // scheduled.
                    if (!result) {
                        return;
                    }
                    try {
                        // Reached only when entries is non-null and the first result was true. Its
                        // result overwrites result, so the case true then false schedules, while
                        // true then true does not.
                        target = ModelAccessor.field(-3061223973098378753L, key).get(this);
                        args = ModelAccessor.args(true);
                        method = ModelAccessor.method(-3015013725127461679L, key);
                        try {
                            // The same unboxing rule applies, and a null return would throw here.
                            result = (Boolean) method.invoke(target, args);
                        } catch (InvocationTargetException e) {
                            throw (Throwable) e.getTargetException();
                        }
                    } catch (IllegalArgumentException e) {
                        throw unwrapArgumentError(e);
                    }
                }
            } catch (IllegalArgumentException e) {
                throw unwrapArgumentError(e);
            }

            try {
                // Only the first change since the last run schedules copyPendingPlugins.
                if (!result) {
                    Object[] scheduleArgs;
                    Method scheduleMethod;
                    // The long from syncRegistrations goes first, then a method reference to
                    // copyPendingPlugins, bound to this instance, then the derived callback key.
                    scheduleArgs = ModelAccessor.args(delay, (Runnable) this::copyPendingPlugins, callbackKey);

                    scheduleMethod = ModelAccessor.method(-3069492740068137995L, key);

                    try {
                        // Static call with a null receiver. Whether and when the Runnable runs is
                        // up to the resolved method.
                        scheduleMethod.invoke((Object) null, scheduleArgs);
                    } catch (InvocationTargetException e) {
                        throw (Throwable) e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw unwrapArgumentError(e);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Hands a set of plugin ids to the GuardChecks instance held in a field, but only when several
     * conditions hold. It marks a field-held flag object by calling it with true and clears it
     * afterwards with false. Under some conditions it requests another pass through a (short, Set,
     * int, char) method matching syncRegistrations.
     */
    private void applyPendingPlugins(Set<PluginId> idSet, long key) {
        try {
            // Three keys come from one input. checkKey is for the permission call, applyKey for
            // the hand-off, and retryKey for the follow-up, which is split like the event
            // handlers' keys.
            long checkKey = (key ^ 0x351eb3356335L);
            long applyKey = (key ^ 0x40f100fce35bL);
            long retryKey = (key ^ 0x2d3254d0c510L);
            // The same 16/32/16 split as in the event handlers, so the follow-up receiver can put
            // the key back together.
            int retryHigh = (((int) ((retryKey) >>> 48)));
            int retryMiddle = (((int) ((retryKey) << 16 >>> 32)));
            int retryLow = (((int) ((retryKey) << 48 >>> 48)));

            // Read once. A null here changes the empty check, skips the permission and hand-off
            // block, and makes retry depend only on the busy result.
            ConfigEntry[] entries = GuardChecks.configEntries();
            boolean empty;
            try {
                Object[] args = ModelAccessor.noArgs();

                Method method = ModelAccessor.method(-737967021712764763L, key);

                try {
                    // A no-argument method invoked on the id set itself, with its Boolean result
                    // unboxed.
                    empty = (Boolean) method.invoke(idSet, args);
                } catch (InvocationTargetException e) {
                    throw (Throwable) e.getTargetException();
                }
                // With entries present, a true result ends the method at once. Otherwise empty is
                // forced to false, so retry starts out false.
                if (entries != null) {
                    if (empty) {
                        return;
                    }
                    // Only reached when entries is non-null and the result was false, so this
                    // assignment leaves the value unchanged.
                    empty = false;
                }
            } catch (IllegalArgumentException e) {
                throw unwrapArgumentError(e);
            }

            // Whether the plugins have to be handed over again later
            boolean retry = empty;
            try {
                boolean busy;
                try {
                    Object running = ModelAccessor.field(-685837956097256648L, key).get(this);
                    Object[] args = ModelAccessor.args(true);
                    Method method = ModelAccessor.method(-732251101106235601L, key);
                    try {
                        // Calls the flag object with true and keeps the boolean it returns. A true
                        // result leads to no hand-off and only sets retry below.
                        busy = (Boolean) method.invoke(running, args);
                    } catch (InvocationTargetException e) {
                        throw (Throwable) e.getTargetException();
                    }
                } catch (IllegalArgumentException e) {
                    throw unwrapArgumentError(e);
                }
                // On this branch retry takes the busy result, overwriting its earlier value. The
                // running flag is not reset here, because the reset logic belongs to the else
                // branch.
                if (entries == null || busy) {
                    retry = busy;
                } else {
                    // Starts true so the flag is cleared after a normal run unless the hand-off
                    // path turns that off.
                    boolean resetRunning = true;
                    try {
                        try {
                            boolean allowed;
                            Object[] checkArgs = ModelAccessor.args(checkKey);
                            Method checkMethod = ModelAccessor.method(-686216987561194763L, key);
                            try {
                                // A static check called with checkKey. A false result schedules a
                                // retry instead of handing off.
                                allowed = (Boolean) checkMethod.invoke((Object) null, checkArgs);
                            } catch (InvocationTargetException e) {
                                throw (Throwable) e.getTargetException();
                            }
                            // Not allowed means nothing is handed over, but the flag is still
                            // reset afterwards and a retry is requested.
                            if (!allowed) {
                                retry = true;
                            } else {
                                // The receiver of the hand-off is the GuardChecks instance read
                                // from a field of this, resolved under the current key.
                                GuardChecks owner = (GuardChecks) ModelAccessor.field(-686028385751399088L, key).get(this);
                                // By default the config entries array itself becomes the argument
                                // array. That default is only replaced when key is non-negative
                                // and the state check passes.
                                Object[] applyArgs = entries;
                                boolean ready = true;
                                // For a negative key the state check is skipped and the hand-off
                                // runs with the entries array as its arguments.
                                if (key >= 0L) {
                                    Object state = ModelAccessor.field(-758936858573410850L, key).get(owner);
                                    Object[] stateArgs = ModelAccessor.noArgs();
                                    Method stateMethod = ModelAccessor.method(-733996141084902472L, key);
                                    Object current;
                                    try {
                                        current = stateMethod.invoke(state, stateArgs);
                                    } catch (InvocationTargetException e) {
                                        throw (Throwable) e.getTargetException();
                                    }
                                    // Identity comparison with a static field's value. Any other
                                    // object, even an equal one, marks the hand-off as not ready.
                                    if (current != ModelAccessor.field(-758871554801541162L, key).get(null)) {
                                        ready = false;
                                    } else {
                                        owner = (GuardChecks) ModelAccessor.field(-686028385751399088L, key).get(this);
                                        // On success the hand-off gets the id set and applyKey
                                        // instead of the entries array. The owner is read again so
                                        // it matches the current field value.
                                        applyArgs = ModelAccessor.args(idSet, applyKey);
                                    }
                                }
                                if (ready) {
                                    Method applyMethod = ModelAccessor.method(-685918953395055798L, key);
                                    try {
                                        // The hand-off call on the owner. Its return value is
                                        // ignored.
                                        applyMethod.invoke(owner, applyArgs);
                                    } catch (InvocationTargetException e) {
                                        throw (Throwable) e.getTargetException();
                                    }
                                    // This applies when key is 0 or negative. Since key 0 also
                                    // passes the non-negative check above, it skips the flag reset
                                    // after a completed hand-off.
                                    if (key <= 0L) {
                                        // On this path the running flag is left as it is.
                                        resetRunning = false;
                                    }
                                } else {
                                    retry = true;
                                }
                            }
                        } catch (IllegalArgumentException e) {
                            throw unwrapArgumentError(e);
                        }
                    } catch (Throwable e) {
                        Object running = ModelAccessor.field(-685837956097256648L, key).get(this);
                        Object[] resetArgs = ModelAccessor.args(false);
                        Method resetMethod = ModelAccessor.method(-774916628091388395L, key);
                        try {
                            resetMethod.invoke(running, resetArgs);
                        } catch (InvocationTargetException e1) {
                            throw (Throwable) e1.getTargetException();
                        }
                        // Rethrows the original throwable, so the reset does not hide the first
                        // failure.
                        throw e;
                    }
                    // Done after the try so a normal run clears the flag exactly once. The catch
                    // above handles the failing path.
                    if (resetRunning) {
                        Object running = ModelAccessor.field(-685837956097256648L, key).get(this);
                        Object[] resetArgs = ModelAccessor.args(false);
                        Method resetMethod = ModelAccessor.method(-774916628091388395L, key);
                        try {
                            resetMethod.invoke(running, resetArgs);
                        } catch (InvocationTargetException e) {
                            throw (Throwable) e.getTargetException();
                        }
                    }
                }
            } catch (Throwable e) {
                try {
                    // On failure a retry is requested only for a strictly positive key. After a
                    // normal run the check below uses key >= 0, so key 0 is treated differently on
                    // the two paths.
                    if (key > 0L && retry) {
                        Object[] retryArgs = ModelAccessor.args((short) retryHigh, idSet, retryMiddle, (char) retryLow);
                        Method retryMethod = ModelAccessor.method(-686016849165781509L, key);
                        try {
                            retryMethod.invoke((Object) this, retryArgs);
                        } catch (InvocationTargetException e1) {
                            throw (Throwable) e1.getTargetException();
                        }
                    }
                } catch (IllegalArgumentException e1) {
                    throw unwrapArgumentError(e1);
                }
                // The retry runs before the throwable is rethrown, so the retry request is not
                // lost. A failure in the retry itself would replace the original throwable.
                throw e;
            }
            try {
                // A (short, Set, int, char) call on this, the same shape syncRegistrations has,
                // carrying the split retryKey.
                if (key >= 0L && retry) {
                    Object[] retryArgs = ModelAccessor.args((short) retryHigh, idSet, retryMiddle, (char) retryLow);
                    Method retryMethod = ModelAccessor.method(-686016849165781509L, key);
                    try {
                        retryMethod.invoke((Object) this, retryArgs);
                    } catch (InvocationTargetException e) {
                        throw (Throwable) e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw unwrapArgumentError(e);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Runs as the scheduled Runnable. It calls a flag object with false, then snapshots and
     * empties a shared set while holding its monitor. Last, it passes the snapshot and a derived
     * key to a (Set, long) method on this, matching applyPendingPlugins.
     */
    private void copyPendingPlugins() {
        try {
            long key = 83536724156994L;

            Object[] args;
            Method method;
            // Derived from a fixed key, so every run passes the same key to the hand-off.
            long applyKey = (key ^ 0x2f50c6f16feL);

            Object target;
            Method applyMethod;
            HashSet<PluginId> copy;
            Object[] clearArgs;
            {
                target = ModelAccessor.field(-2268588755397534465L, key).get(this);
                args = ModelAccessor.args(false);
                method = ModelAccessor.method(-2035359181430675221L, key);
                try {
                    // Calls the flag object with false before the snapshot. Changes that arrive
                    // after this point can make propagatePluginChange schedule another run.
                    method.invoke(target, args);
                } catch (InvocationTargetException e) {
                    throw (Throwable) e.getTargetException();
                }
                // Locks the set object held in the field, so copying and emptying happen as one
                // step for any code that locks the same object.
                synchronized ((Set<PluginId>) ModelAccessor.field(-2267592084637872635L, key).get(this)) {
                    // A separate HashSet, so later changes to the shared set do not affect the ids
                    // handed on.
                    copy = new HashSet<>((Set<PluginId>) ModelAccessor.field(-2267592084637872635L, key).get(this));
                    Object pending = ModelAccessor.field(-2267592084637872635L, key).get(this);
                    clearArgs = ModelAccessor.noArgs();
                    Method clearMethod = ModelAccessor.method(-2268151650869083139L, key);
                    try {
                        // A no-argument call on the shared set, made inside the lock right after
                        // the copy, so ids added later stay for the next run.
                        clearMethod.invoke(pending, clearArgs);
                    } catch (InvocationTargetException e) {
                        throw (Throwable) e.getTargetException();
                    }
                }
            }
            // The snapshot is passed after the lock is released, so the hand-off does not hold the
            // set's monitor.
            args = ModelAccessor.args(copy, applyKey);

            applyMethod = ModelAccessor.method(-2268244588947288738L, key);

            try {
                // Invoked on this with (Set, long), the same shape as applyPendingPlugins.
                applyMethod.invoke((Object) this, args);
            } catch (InvocationTargetException e) {
                throw (Throwable) e.getTargetException();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Throws an IllegalArgumentException built from a decoded format and its arguments.
     */
    private static void throwFormattedError(int fieldIndex) {
        long key = 105083883069287L;
        // When this is null, values[2] stays null, and String.format renders it as the text null.
        ConfigEntry[] entries = GuardChecks.configEntries();
        String format;
        Object[] values;
        try {
            // Both numbers passed here are computed at compile time. decodeString turns the first,
            // XORed with the key, into a table slot, and uses the second as its salt.
            format = decodeString(-1081720710 - 17168, 1081720710 + 26755, (int) key);
            values = new Object[3];
            values[0] = decodeString(-1081720710 - 17167, -1081720710 - 31549, (int) key);
            values[1] = decodeString(-1081720710 - 17170, -1081720710 - 16839, (int) key);
            // The third argument is only filled in when configEntries() returns non-null.
            if (entries != null) {
                // Index 1, which pluginUnloaded passes for a null descriptor, selects one message
                // part. Every other value, including the 0 passed by pluginLoaded, takes the
                // default.
                switch (fieldIndex) {
                    case 1: {
                        values[2] = decodeString(-1081720710 - 17164, -1081720710 - 26913, (int) key);
                        break;
                    }
                    default: {
                        values[2] = decodeString(-1081720710 - 17169, 1081720710 + 17863, (int) key);
                    }
                }
            }
        } catch (IllegalArgumentException e) {
            throw unwrapArgumentError(e);
        }

        // Formatting happens outside the try, so a formatting error surfaces as its own exception
        // type instead of the IllegalArgumentException built below.
        String message = String.format(format, values);
        throw new IllegalArgumentException(message);
    }

    /**
     * Returns its argument unchanged, so each throw unwrapArgumentError(e) rethrows the same
     * exception object with its original stack trace.
     */
    private static IllegalArgumentException unwrapArgumentError(final IllegalArgumentException e) {
        return e;
    }

    /**
     * Decodes and caches one table entry. The slot comes from id, key and a fixed constant, and
     * the decode keys come from salt and key.
     */
    private static String decodeString(int id, int salt, int key) {
        // Keeps the low 16 bits, but only slots 0 to 4 exist. Callers must combine id and key into
        // one of those, or the array access throws ArrayIndexOutOfBoundsException.
        int index = ((id ^ key ^ 25101) & 0xFFFF);
        // Decoding happens only on first use of a slot; later calls return the cached string
        // directly.
        if (decodedStrings[index] == null) {
            char[] encodedChars = encodedStrings[index].toCharArray();
            int seed;
            // The low byte of the first encoded char picks a seed from a 256-entry table. Masking
            // with 0xFF keeps the switch value in 0 to 255.
            switch (encodedChars[0] & 0xFF) {
                case 0: {
                    seed = 95;
                    break;
                }
                case 1: {
                    seed = 122;
                    break;
                }
                case 2: {
                    seed = 80;
                    break;
                }
                case 3: {
                    seed = 32;
                    break;
                }
                case 4: {
                    seed = 88;
                    break;
                }
                case 5: {
                    seed = 237;
                    break;
                }
                case 6: {
                    seed = 132;
                    break;
                }
                case 7: {
                    seed = 174;
                    break;
                }
                case 8: {
                    seed = 255;
                    break;
                }
                case 9: {
                    seed = 158;
                    break;
                }
                case 10: {
                    seed = 140;
                    break;
                }
                case 11: {
                    seed = 223;
                    break;
                }
                case 12: {
                    seed = 25;
                    break;
                }
                case 13: {
                    seed = 62;
                    break;
                }
                case 14: {
                    seed = 222;
                    break;
                }
                case 15: {
                    seed = 110;
                    break;
                }
                case 16: {
                    seed = 121;
                    break;
                }
                case 17: {
                    seed = 149;
                    break;
                }
                case 18: {
                    seed = 79;
                    break;
                }
                case 19: {
                    seed = 21;
                    break;
                }
                case 20: {
                    seed = 217;
                    break;
                }
                case 21: {
                    seed = 50;
                    break;
                }
                case 22: {
                    seed = 61;
                    break;
                }
                case 23: {
                    seed = 198;
                    break;
                }
                case 24: {
                    seed = 40;
                    break;
                }
                case 25: {
                    seed = 29;
                    break;
                }
                case 26: {
                    seed = 27;
                    break;
                }
                case 27: {
                    seed = 187;
                    break;
                }
                case 28: {
                    seed = 205;
                    break;
                }
                case 29: {
                    seed = 82;
                    break;
                }
                case 30: {
                    seed = 92;
                    break;
                }
                case 31: {
                    seed = 30;
                    break;
                }
                case 32: {
                    seed = 129;
                    break;
                }
                case 33: {
                    seed = 196;
                    break;
                }
                case 34: {
                    seed = 157;
                    break;
                }
                case 35: {
                    seed = 200;
                    break;
                }
                case 36: {
                    seed = 47;
                    break;
                }
                case 37: {
                    seed = 241;
                    break;
                }
                case 38: {
                    seed = 207;
                    break;
                }
                case 39: {
                    seed = 228;
                    break;
                }
                case 40: {
                    seed = 224;
                    break;
                }
                case 41: {
                    seed = 251;
                    break;
                }
                case 42: {
                    seed = 120;
                    break;
                }
                case 43: {
                    seed = 114;
                    break;
                }
                case 44: {
                    seed = 45;
                    break;
                }
                case 45: {
                    seed = 135;
                    break;
                }
                case 46: {
                    seed = 214;
                    break;
                }
                case 47: {
                    seed = 176;
                    break;
                }
                case 48: {
                    seed = 89;
                    break;
                }
                case 49: {
                    seed = 33;
                    break;
                }
                case 50: {
                    seed = 108;
                    break;
                }
                case 51: {
                    seed = 219;
                    break;
                }
                case 52: {
                    seed = 185;
                    break;
                }
                case 53: {
                    seed = 250;
                    break;
                }
                case 54: {
                    seed = 169;
                    break;
                }
                case 55: {
                    seed = 68;
                    break;
                }
                case 56: {
                    seed = 102;
                    break;
                }
                case 57: {
                    seed = 9;
                    break;
                }
                case 58: {
                    seed = 227;
                    break;
                }
                case 59: {
                    seed = 148;
                    break;
                }
                case 60: {
                    seed = 19;
                    break;
                }
                case 61: {
                    seed = 159;
                    break;
                }
                case 62: {
                    seed = 24;
                    break;
                }
                case 63: {
                    seed = 152;
                    break;
                }
                case 64: {
                    seed = 87;
                    break;
                }
                case 65: {
                    seed = 246;
                    break;
                }
                case 66: {
                    seed = 118;
                    break;
                }
                case 67: {
                    seed = 22;
                    break;
                }
                case 68: {
                    seed = 26;
                    break;
                }
                case 69: {
                    seed = 66;
                    break;
                }
                case 70: {
                    seed = 69;
                    break;
                }
                case 71: {
                    seed = 216;
                    break;
                }
                case 72: {
                    seed = 91;
                    break;
                }
                case 73: {
                    seed = 96;
                    break;
                }
                case 74: {
                    seed = 99;
                    break;
                }
                case 75: {
                    seed = 167;
                    break;
                }
                case 76: {
                    seed = 90;
                    break;
                }
                case 77: {
                    seed = 210;
                    break;
                }
                case 78: {
                    seed = 75;
                    break;
                }
                case 79: {
                    seed = 168;
                    break;
                }
                case 80: {
                    seed = 186;
                    break;
                }
                case 81: {
                    seed = 147;
                    break;
                }
                case 82: {
                    seed = 48;
                    break;
                }
                case 83: {
                    seed = 100;
                    break;
                }
                case 84: {
                    seed = 190;
                    break;
                }
                case 85: {
                    seed = 162;
                    break;
                }
                case 86: {
                    seed = 139;
                    break;
                }
                case 87: {
                    seed = 41;
                    break;
                }
                case 88: {
                    seed = 77;
                    break;
                }
                case 89: {
                    seed = 188;
                    break;
                }
                case 90: {
                    seed = 125;
                    break;
                }
                case 91: {
                    seed = 204;
                    break;
                }
                case 92: {
                    seed = 220;
                    break;
                }
                case 93: {
                    seed = 127;
                    break;
                }
                case 94: {
                    seed = 197;
                    break;
                }
                case 95: {
                    seed = 144;
                    break;
                }
                case 96: {
                    seed = 16;
                    break;
                }
                case 97: {
                    seed = 7;
                    break;
                }
                case 98: {
                    seed = 14;
                    break;
                }
                case 99: {
                    seed = 37;
                    break;
                }
                case 100: {
                    seed = 154;
                    break;
                }
                case 101: {
                    seed = 28;
                    break;
                }
                case 102: {
                    seed = 221;
                    break;
                }
                case 103: {
                    seed = 5;
                    break;
                }
                case 104: {
                    seed = 94;
                    break;
                }
                case 105: {
                    seed = 46;
                    break;
                }
                case 106: {
                    seed = 42;
                    break;
                }
                case 107: {
                    seed = 225;
                    break;
                }
                case 108: {
                    seed = 74;
                    break;
                }
                case 109: {
                    seed = 229;
                    break;
                }
                case 110: {
                    seed = 199;
                    break;
                }
                case 111: {
                    seed = 117;
                    break;
                }
                case 112: {
                    seed = 201;
                    break;
                }
                case 113: {
                    seed = 83;
                    break;
                }
                case 114: {
                    seed = 153;
                    break;
                }
                case 115: {
                    seed = 60;
                    break;
                }
                case 116: {
                    seed = 11;
                    break;
                }
                case 117: {
                    seed = 175;
                    break;
                }
                case 118: {
                    seed = 101;
                    break;
                }
                case 119: {
                    seed = 6;
                    break;
                }
                case 120: {
                    seed = 56;
                    break;
                }
                case 121: {
                    seed = 97;
                    break;
                }
                case 122: {
                    seed = 239;
                    break;
                }
                case 123: {
                    seed = 215;
                    break;
                }
                case 124: {
                    seed = 178;
                    break;
                }
                case 125: {
                    seed = 65;
                    break;
                }
                case 126: {
                    seed = 161;
                    break;
                }
                case 127: {
                    seed = 141;
                    break;
                }
                case 128: {
                    seed = 38;
                    break;
                }
                case 129: {
                    seed = 242;
                    break;
                }
                case 130: {
                    seed = 232;
                    break;
                }
                case 131: {
                    seed = 115;
                    break;
                }
                case 132: {
                    seed = 84;
                    break;
                }
                case 133: {
                    seed = 43;
                    break;
                }
                case 134: {
                    seed = 76;
                    break;
                }
                case 135: {
                    seed = 203;
                    break;
                }
                case 136: {
                    seed = 143;
                    break;
                }
                case 137: {
                    seed = 182;
                    break;
                }
                case 138: {
                    seed = 160;
                    break;
                }
                case 139: {
                    seed = 195;
                    break;
                }
                case 140: {
                    seed = 119;
                    break;
                }
                case 141: {
                    seed = 248;
                    break;
                }
                case 142: {
                    seed = 133;
                    break;
                }
                case 143: {
                    seed = 53;
                    break;
                }
                case 144: {
                    seed = 208;
                    break;
                }
                case 145: {
                    seed = 180;
                    break;
                }
                case 146: {
                    seed = 72;
                    break;
                }
                case 147: {
                    seed = 231;
                    break;
                }
                case 148: {
                    seed = 206;
                    break;
                }
                case 149: {
                    seed = 104;
                    break;
                }
                case 150: {
                    seed = 57;
                    break;
                }
                case 151: {
                    seed = 86;
                    break;
                }
                case 152: {
                    seed = 243;
                    break;
                }
                case 153: {
                    seed = 59;
                    break;
                }
                case 154: {
                    seed = 112;
                    break;
                }
                case 155: {
                    seed = 202;
                    break;
                }
                case 156: {
                    seed = 192;
                    break;
                }
                case 157: {
                    seed = 98;
                    break;
                }
                case 158: {
                    seed = 67;
                    break;
                }
                case 159: {
                    seed = 234;
                    break;
                }
                case 160: {
                    seed = 170;
                    break;
                }
                case 161: {
                    seed = 244;
                    break;
                }
                case 162: {
                    seed = 171;
                    break;
                }
                case 163: {
                    seed = 31;
                    break;
                }
                case 164: {
                    seed = 138;
                    break;
                }
                case 165: {
                    seed = 63;
                    break;
                }
                case 166: {
                    seed = 23;
                    break;
                }
                case 167: {
                    seed = 103;
                    break;
                }
                case 168: {
                    seed = 105;
                    break;
                }
                case 169: {
                    seed = 78;
                    break;
                }
                case 170: {
                    seed = 2;
                    break;
                }
                case 171: {
                    seed = 179;
                    break;
                }
                case 172: {
                    seed = 238;
                    break;
                }
                case 173: {
                    seed = 166;
                    break;
                }
                case 174: {
                    seed = 107;
                    break;
                }
                case 175: {
                    seed = 58;
                    break;
                }
                case 176: {
                    seed = 213;
                    break;
                }
                case 177: {
                    seed = 44;
                    break;
                }
                case 178: {
                    seed = 136;
                    break;
                }
                case 179: {
                    seed = 172;
                    break;
                }
                case 180: {
                    seed = 184;
                    break;
                }
                case 181: {
                    seed = 12;
                    break;
                }
                case 182: {
                    seed = 253;
                    break;
                }
                case 183: {
                    seed = 123;
                    break;
                }
                case 184: {
                    seed = 146;
                    break;
                }
                case 185: {
                    seed = 124;
                    break;
                }
                case 186: {
                    seed = 189;
                    break;
                }
                case 187: {
                    seed = 155;
                    break;
                }
                case 188: {
                    seed = 226;
                    break;
                }
                case 189: {
                    seed = 173;
                    break;
                }
                case 190: {
                    seed = 106;
                    break;
                }
                case 191: {
                    seed = 51;
                    break;
                }
                case 192: {
                    seed = 163;
                    break;
                }
                case 193: {
                    seed = 130;
                    break;
                }
                case 194: {
                    seed = 137;
                    break;
                }
                case 195: {
                    seed = 10;
                    break;
                }
                case 196: {
                    seed = 73;
                    break;
                }
                case 197: {
                    seed = 52;
                    break;
                }
                case 198: {
                    seed = 93;
                    break;
                }
                case 199: {
                    seed = 191;
                    break;
                }
                case 200: {
                    seed = 218;
                    break;
                }
                case 201: {
                    seed = 1;
                    break;
                }
                case 202: {
                    seed = 109;
                    break;
                }
                case 203: {
                    seed = 193;
                    break;
                }
                case 204: {
                    seed = 20;
                    break;
                }
                case 205: {
                    seed = 55;
                    break;
                }
                case 206: {
                    seed = 145;
                    break;
                }
                case 207: {
                    seed = 245;
                    break;
                }
                case 208: {
                    seed = 233;
                    break;
                }
                case 209: {
                    seed = 211;
                    break;
                }
                case 210: {
                    seed = 54;
                    break;
                }
                case 211: {
                    seed = 164;
                    break;
                }
                case 212: {
                    seed = 181;
                    break;
                }
                case 213: {
                    seed = 128;
                    break;
                }
                case 214: {
                    seed = 126;
                    break;
                }
                case 215: {
                    seed = 194;
                    break;
                }
                case 216: {
                    seed = 131;
                    break;
                }
                case 217: {
                    seed = 17;
                    break;
                }
                case 218: {
                    seed = 150;
                    break;
                }
                case 219: {
                    seed = 209;
                    break;
                }
                case 220: {
                    seed = 230;
                    break;
                }
                case 221: {
                    seed = 183;
                    break;
                }
                case 222: {
                    seed = 49;
                    break;
                }
                case 223: {
                    seed = 35;
                    break;
                }
                case 224: {
                    seed = 134;
                    break;
                }
                case 225: {
                    seed = 254;
                    break;
                }
                case 226: {
                    seed = 156;
                    break;
                }
                case 227: {
                    seed = 247;
                    break;
                }
                case 228: {
                    seed = 235;
                    break;
                }
                case 229: {
                    seed = 64;
                    break;
                }
                case 230: {
                    seed = 111;
                    break;
                }
                case 231: {
                    seed = 252;
                    break;
                }
                case 232: {
                    seed = 4;
                    break;
                }
                case 233: {
                    seed = 240;
                    break;
                }
                case 234: {
                    seed = 15;
                    break;
                }
                case 235: {
                    seed = 212;
                    break;
                }
                case 236: {
                    seed = 0;
                    break;
                }
                case 237: {
                    seed = 85;
                    break;
                }
                case 238: {
                    seed = 71;
                    break;
                }
                case 239: {
                    seed = 70;
                    break;
                }
                case 240: {
                    seed = 165;
                    break;
                }
                case 241: {
                    seed = 8;
                    break;
                }
                case 242: {
                    seed = 81;
                    break;
                }
                case 243: {
                    seed = 13;
                    break;
                }
                case 244: {
                    seed = 18;
                    break;
                }
                case 245: {
                    seed = 39;
                    break;
                }
                case 246: {
                    seed = 113;
                    break;
                }
                case 247: {
                    seed = 151;
                    break;
                }
                case 248: {
                    seed = 36;
                    break;
                }
                case 249: {
                    seed = 236;
                    break;
                }
                case 250: {
                    seed = 116;
                    break;
                }
                case 251: {
                    seed = 177;
                    break;
                }
                case 252: {
                    seed = 249;
                    break;
                }
                case 253: {
                    seed = 3;
                    break;
                }
                case 254: {
                    seed = 142;
                    break;
                }
                // After the 0xFF mask the only value left for the default is 255.
                default: {
                    seed = 34;
                }
            }
            // salt and key are combined once. The low byte feeds the even-position key and the
            // next byte feeds the odd-position key.
            int mixed = (salt ^ key);
            // Subtraction can go negative and is wrapped into 0 to 255. For example, a low byte of
            // 16 with seed 95 gives -79, which becomes 177.
            int key1 = ((mixed & 0xFF) - seed);
            if (key1 < 0) {
                key1 += 256;
            }
            // The >>> 8 of the 16-bit mask picks bits 8 to 15, wrapped the same way as the even
            // key.
            int key2 = (((mixed & 0xFFFF) >>> 8) - seed);
            if (key2 < 0) {
                key2 += 256;
            }
            for (int j = 0; j < encodedChars.length; j++) {
                // Even and odd positions use separate rolling keys, so each sequence depends only
                // on its own earlier characters.
                if ((j % 2) == 0) {
                    encodedChars[j] = ((char) (encodedChars[j] ^ key1));
                    // Rotates the 8-bit key right by 3 and XORs in the just-decoded char. For
                    // example, 177 (10110001) rotates to 54 (00110110) before the XOR.
                    key1 = (((key1 >>> 3 | key1 << 5) ^ ((int) encodedChars[j])) & 0xFF);
                } else {
                    encodedChars[j] = ((char) (encodedChars[j] ^ key2));
                    key2 = (((key2 >>> 3 | key2 << 5) ^ ((int) encodedChars[j])) & 0xFF);
                }
            }
            // Stored interned. A later call that maps to the same slot gets this string, whatever
            // salt it passes.
            decodedStrings[index] = new String(encodedChars).intern();
        }
        // Returns the cached entry, which was either just decoded or decoded on an earlier call.
        return decodedStrings[index];
    }

    /**
     * Generic throw helper. Call sites infer T as RuntimeException, so checked throwables pass
     * through without a throws clause. The RuntimeException return type lets callers write throw
     * rethrow(e) to end a path.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable e) throws T {
       // The cast is unchecked and erased at run time, so the original throwable is thrown
       // unchanged, whatever its type.
       throw (T) e;
    }

}
