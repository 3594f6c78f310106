/*
 * Runs a round-based test on a BigInteger candidate and reports the outcome as a PrimeCandidate,
 * with almost every arithmetic step done through Method and Field handles that ModelAccessor
 * resolves from a long id paired with the caller's key. A static initializer first rebuilds four
 * strings by XOR-unmasking packed character chunks and fills ONE, TWO and THREE from one resolved
 * method. decrypt later turns those strings into messages on demand and caches each one by slot.
 * isProbablePrime checks its inputs and handles early-exit cases, then runs up to certainty
 * rounds; each round draws a base through rng, advances it step by step, and either passes the
 * round or returns a result. The int[] from PrimeCandidate.getFlags and the sign of key decide
 * which branches run, so the same inputs can take different routes when flags is null or key is
 * not positive.
 */
package com.jetbrains.primes;

import com.intellij.ide.config.ConfigEntry;
import com.jetbrains.codeWithMe.model.ModelAccessor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * Holds only static state and static methods. The static initializer must finish before decrypt
 * can run, because strings and internedCache are assigned only there.
 */
public abstract class PrimeTests {
    /**
     * Each of these is assigned once in the static initializer. The values come from three calls
     * to the same resolved static method, with the arguments 1L, 2L and 3L in that order. If any
     * of those calls throws, class initialization fails.
     */
    private static final BigInteger ONE, TWO, THREE;
    /**
     * This four-element array is filled by the initializer with the unmasked chunks, in the order
     * they were decoded. decrypt applies its own second unmasking to an entry before caching it.
     */
    private static final String[] strings;
    /**
     * A cache that runs parallel to strings and uses the same slot index. A null entry means
     * decrypt has not yet decoded that slot.
     */
    private static final String[] internedCache;

    static {
        // A class initializer cannot throw checked exceptions. Every Throwable from the decoding
        // and the reflective calls is therefore caught at the bottom and passed to rethrow.
        try {
            // This value is passed unchanged as the second argument of each ModelAccessor.method
            // lookup in this initializer.
            long key = 96553174028797L;
            // count is the next free index and carries on across both packed sources. Four chunks
            // in total fill the array.
            String[] decoded = new String[4];
            int count = 0;
            // packed, packedLength, chunkLength and offset describe the source currently being
            // read. chunkLength is the length of the current chunk, and each later chunk is
            // preceded by one char that gives its own length.
            String packed = "";
            int packedLength = ""
                    .length();
            // The length of the first chunk is set here rather than read from packed, because
            // offset starts before any length char.
            char chunkLength = '\t';
            // offset starts at -1 so that the increment at the top of the loop lands on index 0.
            // Later, offset points at a length char, and the same increment steps past it.
            int offset = -1;
            // Each pass takes one chunk and unmasks it. The labeled loop is left only after the
            // second source is used up and the three constants are built.
            chunks: while (true) {
                // This is the mask seed for chunks of the first source. Chunks of the second
                // source use 31, which is set after the switch below.
                int seed = 126;
                offset++;
                // The chunk runs from just after the length char for chunkLength chars. For
                // example, offset 0 and chunkLength 9 give chars 0 to 8.
                String chunk = packed.substring(offset, offset + chunkLength);
                // Stage -1 marks the first source and sends the finished chunk to the default
                // case. Stage 0 marks the second source.
                int stage = -1;
                while (true) {
                    int currentStage = stage;
                    int stageCopy = stage;
                    // toCharArray returns a fresh array, so unmasking it in place leaves packed
                    // unchanged.
                    char[] chars = chunk.toCharArray();
                    int charCount = chars.length;
                    int position = 0;
                    int limit = charCount;
                    char[] buffer = chars;
                    int seedValue = seed;
                    int checkLimit;
                    // A chunk of more than one char starts with the end check. A chunk of one char
                    // goes straight to unmasking position 0, and the check that follows then ends
                    // it.
                    if (charCount <= 1) {
                        checkLimit = 0;
                    } else {
                        checkLimit = 1;
                    }
                    // This loop alternates between the end check (checkLimit set) and unmasking
                    // one char (checkLimit clear) until position reaches limit.
                    while (true) {
                        if (checkLimit != 0) {
                            int limitCopy = limit;
                            char[] bufferCopy = buffer;
                            int seedCopy = seedValue;
                            limit = limitCopy;
                            // Every char has been unmasked, so the result is interned and handed
                            // to the bookkeeping for the current stage.
                            if (limitCopy <= position) {
                                String value = new String(buffer).intern();
                                int limitSnapshot = limit;
                                switch (currentStage) {
                                    // Second source: store the chunk, then either read the next
                                    // length char or, once the source is used up, publish the
                                    // arrays and build the constants.
                                    case 0:
                                        {
                                            decoded[count++] = value;
                                            // offset now sits on the char right after the chunk.
                                            // If that index lies inside packed, the char there is
                                            // the next chunk's length. For example, a chunk of 9
                                            // starting at offset 0 leaves offset at 9, and the
                                            // char at index 9 becomes chunkLength.
                                            if ((offset += chunkLength) < packedLength) {
                                                chunkLength = packed.charAt(offset);
                                                // Leaves the switch so that the code after it steps
                                                // past the length char and loads the next chunk with
                                                // seed 31 and stage 0.
                                                break;
                                            }
                                            // strings is published before internedCache is created
                                            // and before any reflective call. Both arrays are set
                                            // only after all decoding is done.
                                            strings = decoded;
                                            internedCache = new String[4];
                                            // ModelAccessor.args packs the arguments into an
                                            // Object[] for Method.invoke. Passing a null receiver
                                            // to invoke calls a static method.
                                            Object[] args = ModelAccessor.args(1L);
                                            Method method = ModelAccessor.method(-3249536236297257595L, key);
                                            BigInteger one;
                                            try {
                                                one = (BigInteger) method.invoke(null, args);
                                            } catch (InvocationTargetException error) {
                                                throw error.getTargetException();
                                            }
                                            ONE = one;
                                            // TWO and THREE use the same method id and key as ONE;
                                            // only the long argument differs.
                                            Object[] twoArgs = ModelAccessor.args(2L);
                                            Method twoMethod = ModelAccessor.method(-3249536236297257595L, key);
                                            BigInteger two;
                                            try {
                                                two = (BigInteger) twoMethod.invoke(null, twoArgs);
                                            } catch (InvocationTargetException error) {
                                                throw error.getTargetException();
                                            }
                                            TWO = two;
                                            Object[] threeArgs = ModelAccessor.args(3L);
                                            Method threeMethod = ModelAccessor.method(-3249536236297257595L, key);
                                            BigInteger three;
                                            try {
                                                three = (BigInteger) threeMethod.invoke(null, threeArgs);
                                            } catch (InvocationTargetException error) {
                                                throw error.getTargetException();
                                            }
                                            THREE = three;
                                            // All the work is done, and leaving the outer loop
                                            // ends the initializer.
                                            break chunks;
                                        }
                                    // First source: store the chunk. If another chunk follows, the
                                    // outer loop restarts, which resets seed to 126 and stage to
                                    // -1.
                                    default:
                                        decoded[count++] = value;
                                        if ((offset += chunkLength) < packedLength) {
                                            chunkLength = packed.charAt(offset);
                                            continue chunks;
                                        }
                                        // The first source is used up, so the code switches to the
                                        // second source with a first chunk length of 24 and offset
                                        // -1. It then falls through to load that source's first
                                        // chunk with seed 31.
                                        packed = "";
                                        packedLength = ""
                                                .length();
                                        chunkLength = '\u0018';
                                        offset = -1;
                                        break;
                                }
                                // Both switch paths that stay on the second source share this
                                // code. It steps past the length char (or from -1 to 0), takes the
                                // next chunk and sets stage 0.
                                seed = 31;
                                offset++;
                                chunk = packed.substring(offset, offset + chunkLength);
                                stage = 0;
                                // Leaves the unmask loop so that the stage loop above reloads its
                                // locals from the new chunk.
                                break;
                            }
                            // Not finished yet: checkLimit is cleared so the next pass unmasks the
                            // char at position.
                            checkLimit = 0;
                            continue;
                        }
                        // Unmasks one char by XOR with seedValue ^ salt, where salt cycles with
                        // position % 7. For example, seed 126 at position 0 gives 126 ^ 24 = 102,
                        // and at position 8 gives 126 ^ 73 = 55.
                        int mask = seedValue;
                        char[] target = buffer;
                        int at = position;
                        while (true) {
                            char[] slot = target;
                            int slotIndex = at;
                            int slotMask = mask;
                            char original = target[at];
                            int salt;
                            // position % 7 picks one of seven salts, so for a fixed seed the mask
                            // repeats every seven chars.
                            switch (position % 7) {
                                case 0:
                                    salt = 24;
                                    break;
                                case 1:
                                    salt = 73;
                                    break;
                                case 2:
                                    salt = 71;
                                    break;
                                case 3:
                                    salt = 98;
                                    break;
                                case 4:
                                    salt = 86;
                                    break;
                                case 5:
                                    salt = 127;
                                    break;
                                default:
                                    salt = 74;
                                    break;
                            }
                            slot[slotIndex] = (char) (original ^ (slotMask ^ salt));
                            position++;
                            // Both seeds used here, 126 and 31, are non-zero. Control therefore
                            // goes back to the end check after each char.
                            if (seedValue != 0) {
                                checkLimit = 1;
                                break;
                            }
                            mask = seedValue;
                            target = buffer;
                            at = seedValue;
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            // rethrow lets any Throwable, checked ones included, leave the initializer without a
            // throws clause. The failure then shows up as a failure of class initialization.
            throw rethrow(thrown);
        }
    }

    /**
     * Returns a PrimeCandidate chosen by the checks below, or throws. The inputs are checked
     * first: the candidate through a resolved static call with three arguments, rng for null, and
     * certainty for being at least 1. Two early tests on the candidate can then return at once.
     * After that, up to certainty rounds each draw a base with rng and test it. A round that
     * passes moves on, a round that fails returns a result built from the values it reached, and
     * passing every round returns a no-argument static call. The main path assumes key > 0 and a
     * non-null flags array.
     */
    public static PrimeCandidate isProbablePrime(BigInteger candidate, SecureRandom rng, long key, int certainty)
            throws Throwable {
        // Two derived keys, each made by XOR of key with a fixed constant. validationKey goes to
        // the first check call, and samplingKey goes to each per-round sampling call.
        long validationKey = key ^ 0x499c205339b3L;
        long samplingKey = key ^ 0x556d850d2c9dL;
        // flags is read once. When it is null, or when key is not positive, many checks below take
        // alternate branches.
        int[] flags = PrimeCandidate.getFlags();
        try {
            // Calls a static method with validationKey, the candidate and a decoded message. The
            // argument shape matches requireValid. Any exception the method throws is unwrapped
            // and propagates.
            Object[] args = ModelAccessor.args(validationKey, candidate,
                    decrypt(-868600890 + -(char) -13115, -868600890 + -(char) -18519, (int) key));
            Method method = ModelAccessor.method(-1750293744926906246L, key);
            try {
                method.invoke(null, args);
            } catch (InvocationTargetException error) {
                throw error.getTargetException();
            }
            // rng is checked only after the candidate check, so a rejected candidate is reported
            // first.
            if (rng == null) {
                throw new IllegalArgumentException(decrypt(-868600890 + -(char) -13114, 868731960 - (char) -12317, (int) key));
            }
        } catch (IllegalArgumentException error) {
            // identity returns its argument unchanged. This catch block, and the similar ones
            // below, therefore rethrow the same IllegalArgumentException object.
            throw identity(error);
        }
        Object value;
        useCandidate: {
            int actual;
            decided: {
                int expected;
                compare: {
                    measure: {
                        IllegalArgumentException error;
                        try {
                            // When key > 0 and flags is set, certainty must be at least 1. For
                            // example, certainty 0 falls through to the throw below, which uses a
                            // decoded message.
                            actual = certainty;
                            expected = 1;
                            // With key <= 0 or flags null, certainty is instead compared for
                            // equality with 1 in the check that follows this block.
                            if (key <= 0L || flags == null) {
                                break compare;
                            }
                            if (actual >= expected) {
                                break measure;
                            }
                        } catch (IllegalArgumentException cause) {
                            try {
                                throw identity(cause);
                            } catch (IllegalArgumentException failure) {
                                error = failure;
                                throw identity(error);
                            }
                        }
                        try {
                            throw new IllegalArgumentException(decrypt(-868600890 + -(char) -13117, -868731960 - -(char) -151,
                                    (int) key));
                        } catch (IllegalArgumentException cause) {
                            error = cause;
                        }
                        throw identity(error);
                    }
                    // Reached when certainty >= 1. actual becomes an int from a no-argument method
                    // on candidate, and expected becomes 2.
                    try {
                        Object[] args = ModelAccessor.noArgs();
                        Method method = ModelAccessor.method(-2168084022372035826L, key);
                        try {
                            actual = (Integer) method.invoke(candidate, args);
                        } catch (InvocationTargetException error) {
                            throw error.getTargetException();
                        }
                        if (flags == null) {
                            break decided;
                        }
                        expected = 2;
                    } catch (IllegalArgumentException error) {
                        throw identity(error);
                    }
                }
                try {
                    // A match returns the result of a no-argument static call straight away,
                    // before any rounds run. The same static call ends the method when every round
                    // passes.
                    if (actual == expected) {
                        Object[] args = ModelAccessor.noArgs();
                        Method method = ModelAccessor.method(-1750254354292415011L, key);
                        try {
                            return (PrimeCandidate) method.invoke(null, args);
                        } catch (InvocationTargetException error) {
                            throw error.getTargetException();
                        }
                    }
                } catch (IllegalArgumentException error) {
                    throw identity(error);
                }
                // Otherwise candidate is passed to a method with the argument 0, which yields a
                // Boolean. A false result makes the method return at once; a true result goes on
                // to the rounds.
                try {
                    value = candidate;
                    InvocationTargetException error;
                    if (key > 0L) {
                        if (flags == null) {
                            break useCandidate;
                        }
                        Object[] args = ModelAccessor.args(0);
                        Method method = ModelAccessor.method(-2168341784776360771L, key);
                        Object subject = value;
                        try {
                            value = method.invoke(subject, args);
                        } catch (InvocationTargetException cause) {
                            error = cause;
                            throw error.getTargetException();
                        }
                    }
                    try {
                        if (false) {
                            throw (InvocationTargetException) null;
                        }
                        // true maps to 1 and false to 0, so the int check after this block can
                        // decide.
                        actual = ((Boolean) value).booleanValue() ? 1 : 0;
                        break decided;
                    } catch (InvocationTargetException cause) {
                        error = cause;
                    }
                    throw error.getTargetException();
                } catch (IllegalArgumentException error) {
                    throw identity(error);
                }
            }
            try {
                // A false result returns a static call given the value of the field
                // -1751300970708761193L. The method id used here, -1751233818584030906L, also
                // builds several of the round results below.
                if (actual == 0) {
                    Object[] args = ModelAccessor.args(ModelAccessor.field(-1751300970708761193L, key).get(null));
                    Method method = ModelAccessor.method(-1751233818584030906L, key);
                    try {
                        return (PrimeCandidate) method.invoke(null, args);
                    } catch (InvocationTargetException error) {
                        throw error.getTargetException();
                    }
                }
            } catch (IllegalArgumentException error) {
                throw identity(error);
            }
            // candidate becomes value and then target, the value passed as the last argument of
            // the per-round calls that take two arguments.
            value = candidate;
        }
        Object target = value;
        // nMinusOne comes from a method on candidate given the value of the field
        // -1751169142573580432L. upperBound comes from the same method given the other field.
        // Neither value changes across rounds.
        Object[] args = ModelAccessor.args(ModelAccessor.field(-1751169142573580432L, key).get(null));
        Method method = ModelAccessor.method(-1804928372490297478L, key);
        BigInteger difference;
        try {
            difference = (BigInteger) method.invoke(candidate, args);
        } catch (InvocationTargetException error) {
            throw error.getTargetException();
        }
        BigInteger nMinusOne = difference;
        Object[] upperArgs = ModelAccessor.args(ModelAccessor.field(-1751300970708761193L, key).get(null));
        Method upperMethod = ModelAccessor.method(-1804928372490297478L, key);
        BigInteger upperResult;
        try {
            upperResult = (BigInteger) upperMethod.invoke(candidate, upperArgs);
        } catch (InvocationTargetException error) {
            throw error.getTargetException();
        }
        BigInteger upperBound = upperResult;
        Object[] bitArgs = ModelAccessor.noArgs();
        // lowestSetBitIndex is an int from a no-argument method on nMinusOne. s is nMinusOne
        // passed through a further method together with that int.
        Method bitMethod = ModelAccessor.method(-1751081216296897446L, key);
        int bitIndex;
        try {
            bitIndex = (Integer) bitMethod.invoke(nMinusOne, bitArgs);
        } catch (InvocationTargetException error) {
            throw error.getTargetException();
        }
        int lowestSetBitIndex = bitIndex;
        Object[] shiftArgs = ModelAccessor.args(lowestSetBitIndex);
        Method shiftMethod = ModelAccessor.method(-2168186423484779090L, key);
        BigInteger s;
        // round counts the rounds that have passed, and it is advanced only when a round passes.
        int round;
        try {
            s = (BigInteger) shiftMethod.invoke(nMinusOne, shiftArgs);
            round = 0;
        } catch (InvocationTargetException error) {
            throw error.getTargetException();
        }
        // Holds an InvocationTargetException from the sampling call. Leaving rounds with this set
        // makes the line after the loop rethrow its target.
        InvocationTargetException error;
        rounds: while (true) {
            Object sampled = null;
            int exhausted;
            // While rounds remain, a base is drawn by a static call given samplingKey, a field
            // value, upperBound and rng. Once round reaches certainty, exhausted is set instead.
            if (round < certainty) {
                Object[] stepArgs = ModelAccessor.args(samplingKey, ModelAccessor.field(-1751300970708761193L, key).get(null),
                        upperBound, rng);
                Method stepMethod = ModelAccessor.method(-1804842354408054605L, key);
                try {
                    // Any exception from sampling leaves the rounds loop at once, and it is
                    // rethrown below.
                    sampled = stepMethod.invoke(null, stepArgs);
                } catch (InvocationTargetException cause) {
                    error = cause;
                    break;
                }
                exhausted = 0;
            } else {
                exhausted = 1;
            }
            while (true) {
                // Every round has passed, so the no-argument static call's PrimeCandidate is
                // returned when key >= 0.
                if (exhausted != 0) {
                    Object[] stepArgs = ModelAccessor.noArgs();
                    Method stepMethod = ModelAccessor.method(-1750254354292415011L, key);
                    try {
                        sampled = (PrimeCandidate) stepMethod.invoke(null, stepArgs);
                    } catch (InvocationTargetException cause) {
                        throw cause.getTargetException();
                    }
                    if (key >= 0L) {
                        return (PrimeCandidate) sampled;
                    }
                    exhausted = 0;
                    continue;
                }
                BigInteger sampledValue;
                try {
                    if (false) {
                        throw (InvocationTargetException) null;
                    }
                    sampledValue = (BigInteger) sampled;
                } catch (InvocationTargetException cause) {
                    error = cause;
                    break;
                }
                // The base drawn for this round is the receiver of every per-round call that
                // follows.
                BigInteger base = sampledValue;
                Object[] stepArgs = ModelAccessor.args(target);
                Method stepMethod = ModelAccessor.method(-1751055196087913658L, key);
                BigInteger y;
                try {
                    // y is base passed through a method that takes target. It is the first value
                    // compared with the field -1751169142573580432L.
                    y = (BigInteger) stepMethod.invoke(base, stepArgs);
                } catch (InvocationTargetException cause) {
                    throw cause.getTargetException();
                }
                BigInteger current;
                powered: {
                    BigInteger operand;
                    squareStep: {
                        checkOne: {
                            IllegalArgumentException cause;
                            try {
                                current = y;
                                // With key <= 0, this block leaves current as y and skips every
                                // comparison.
                                if (key <= 0L) {
                                    break powered;
                                }
                                operand = (BigInteger) ModelAccessor.field(-1751169142573580432L, key).get(null);
                                if (flags == null) {
                                    break squareStep;
                                }
                                Object[] checkArgs = ModelAccessor.args(operand);
                                Method checkMethod = ModelAccessor.method(-2168385610121310491L, key);
                                BigInteger previous = current;
                                int order;
                                try {
                                    // An int comparison between y and the field value. A positive
                                    // result returns at once through the static method given y.
                                    // Zero or below moves on with base and s.
                                    order = (Integer) checkMethod.invoke(previous, checkArgs);
                                } catch (InvocationTargetException failure) {
                                    throw failure.getTargetException();
                                }
                                if (order <= 0) {
                                    break checkOne;
                                }
                            } catch (IllegalArgumentException failure) {
                                try {
                                    throw identity(failure);
                                } catch (IllegalArgumentException problem) {
                                    cause = problem;
                                    throw identity(cause);
                                }
                            }
                            try {
                                Object[] checkArgs = ModelAccessor.args(y);
                                Method checkMethod = ModelAccessor.method(-1751233818584030906L, key);
                                try {
                                    return (PrimeCandidate) checkMethod.invoke(null, checkArgs);
                                } catch (InvocationTargetException failure) {
                                    throw failure.getTargetException();
                                }
                            } catch (IllegalArgumentException failure) {
                                cause = failure;
                            }
                            throw identity(cause);
                        }
                        // Reached when the comparison is not positive: the next step starts from
                        // base with s as its operand.
                        current = base;
                        operand = s;
                    }
                    // current becomes base passed through a two-argument method given s and
                    // target. With flags null, it starts from y and the field value instead.
                    Object[] checkArgs = ModelAccessor.args(operand, target);
                    Method checkMethod = ModelAccessor.method(-2167948203691287921L, key);
                    BigInteger previous = current;
                    try {
                        current = (BigInteger) checkMethod.invoke(previous, checkArgs);
                    } catch (InvocationTargetException cause) {
                        throw cause.getTargetException();
                    }
                }
                // witness is the value tested in this round. Each later step replaces it with the
                // result of the same two-argument method, given a field value and target.
                BigInteger witness = current;
                int[] flagsCopy;
                roundDone: {
                    skipChecks: {
                        nextRound: {
                            IllegalArgumentException cause;
                            IllegalArgumentException failure;
                            failed: {
                                try {
                                    flagsCopy = flags;
                                    // key < 0 skips every check and ends the round without
                                    // counting it. flags null also skips the count.
                                    if (key < 0L) {
                                        break roundDone;
                                    }
                                    if (flagsCopy == null) {
                                        break skipChecks;
                                    }
                                    BigInteger previous = witness;
                                    Object[] checkArgs = ModelAccessor.args(ModelAccessor.field(-1751169142573580432L, key).get(null));
                                    Method checkMethod = ModelAccessor.method(-2167469580744909586L, key);
                                    boolean isOne;
                                    try {
                                        // A true result from the boolean method against the field
                                        // -1751169142573580432L passes the round.
                                        isOne = (Boolean) checkMethod.invoke(previous, checkArgs);
                                    } catch (InvocationTargetException problem) {
                                        throw problem.getTargetException();
                                    }
                                    if (isOne) {
                                        break nextRound;
                                    }
                                } catch (IllegalArgumentException problem) {
                                    try {
                                        throw identity(problem);
                                    } catch (IllegalArgumentException fault) {
                                        cause = fault;
                                        break failed;
                                    }
                                }
                                int matched;
                                matchDone: {
                                    try {
                                        try {
                                            // Otherwise witness is tested against nMinusOne with
                                            // the same boolean method. A match, with key > 0, also
                                            // passes the round.
                                            BigInteger previous = witness;
                                            Object[] checkArgs = ModelAccessor.args(nMinusOne);
                                            Method checkMethod = ModelAccessor.method(-2167469580744909586L, key);
                                            try {
                                                matched = ((Boolean) checkMethod.invoke(previous, checkArgs)).booleanValue()
                                                        ? 1 : 0;
                                            } catch (InvocationTargetException problem) {
                                                throw problem.getTargetException();
                                            }
                                            if (flags == null) {
                                                break matchDone;
                                            }
                                        } catch (IllegalArgumentException problem) {
                                            cause = problem;
                                            break failed;
                                        }
                                        if (matched != 0 && key > 0L) {
                                            break nextRound;
                                        }
                                    } catch (IllegalArgumentException problem) {
                                        failure = problem;
                                        throw identity(failure);
                                    }
                                    matched = 0;
                                }
                                // seen records whether any step has matched nMinusOne. It starts
                                // from the test just done, which is 0 on the path that reaches
                                // here.
                                int seen = matched;
                                BigInteger previous = witness;
                                // step counts how many times the step method has been applied.
                                // With lowestSetBitIndex 3, step takes the values 1 and 2, so
                                // witness is advanced at most twice before done is set.
                                int step = 1;
                                while (true) {
                                    int done;
                                    // Each pass advances witness by the two-argument method, given
                                    // the value of the field -1751300970708761193L and target,
                                    // unless the step limit has been reached.
                                    if (step < lowestSetBitIndex) {
                                        BigInteger operandValue = witness;
                                        Object[] checkArgs = ModelAccessor.args(ModelAccessor.field(-1751300970708761193L, key).get(null), target);
                                        Method checkMethod = ModelAccessor.method(-2167948203691287921L, key);
                                        try {
                                            witness = (BigInteger) checkMethod.invoke(operandValue, checkArgs);
                                        } catch (InvocationTargetException problem) {
                                            throw problem.getTargetException();
                                        }
                                        done = 0;
                                    } else {
                                        done = 1;
                                    }
                                    // In this inner loop, done 0 tests the new witness, and done 1
                                    // finishes the round using seen or the last found value.
                                    while (true) {
                                        IllegalArgumentException problem;
                                        IllegalArgumentException fault;
                                        wrapped: {
                                            int found;
                                            int[] flagsView;
                                            afterScan: {
                                                scanFlags: {
                                                    if (done == 0) {
                                                        stepDone: {
                                                            BigInteger operandValue;
                                                            advance: {
                                                                compareOne: {
                                                                    IllegalArgumentException issue;
                                                                    try {
                                                                        BigInteger next = witness;
                                                                        Object[] checkArgs = ModelAccessor.args(nMinusOne);
                                                                        Method checkMethod = ModelAccessor.method(-2167469580744909586L, key);
                                                                        try {
                                                                            // found tells whether the advanced witness matches
                                                                            // nMinusOne.
                                                                            found = ((Boolean) checkMethod.invoke(next,
                                                                                    checkArgs)).booleanValue() ? 1 : 0;
                                                                        } catch (InvocationTargetException thrown) {
                                                                            throw thrown.getTargetException();
                                                                        }
                                                                        flagsView = flags;
                                                                        if (key <= 0L) {
                                                                            break afterScan;
                                                                        }
                                                                        if (flagsView == null) {
                                                                            break scanFlags;
                                                                        }
                                                                        if (flags == null) {
                                                                            break compareOne;
                                                                        }
                                                                    } catch (IllegalArgumentException thrown) {
                                                                        try {
                                                                            throw identity(thrown);
                                                                        } catch (IllegalArgumentException caught) {
                                                                            issue = caught;
                                                                            throw identity(issue);
                                                                        }
                                                                    }
                                                                    notMinusOne: {
                                                                        try {
                                                                            if (found == 0) {
                                                                                break notMinusOne;
                                                                            }
                                                                        } catch (IllegalArgumentException thrown) {
                                                                            issue = thrown;
                                                                            throw identity(issue);
                                                                        }
                                                                        // A match sets seen. With flags non-null it also
                                                                        // sets done, so the scan ends with found equal to 1
                                                                        // and the round passes.
                                                                        seen = 1;
                                                                        try {
                                                                            int[] flagsState = flags;
                                                                            if (key >= 0L) {
                                                                                if (flagsState != null) {
                                                                                    done = 1;
                                                                                    continue;
                                                                                }
                                                                                // With flags null and key >= 0, a fresh int[2] is
                                                                                // passed to ConfigEntry.setFlags. The local flags
                                                                                // read at entry stays null for the rest of this
                                                                                // call.
                                                                                flagsState = new int[2];
                                                                                ConfigEntry.setFlags(flagsState);
                                                                            } else {
                                                                                ConfigEntry.setFlags(flagsState);
                                                                            }
                                                                        } catch (IllegalArgumentException thrown) {
                                                                            throw identity(thrown);
                                                                        }
                                                                    }
                                                                    try {
                                                                        if (key >= 0L) {
                                                                            operandValue = witness;
                                                                            if (flags != null) {
                                                                                // No match: the advanced witness is tested against
                                                                                // the field -1751169142573580432L value. A true
                                                                                // result ends the scan with seen still 0, which
                                                                                // leads to the result path.
                                                                                Object[] checkArgs = ModelAccessor.args(ModelAccessor.field(-1751169142573580432L, key)
                                                                                        .get(null));
                                                                                Method checkMethod = ModelAccessor.method(-2167469580744909586L, key);
                                                                                BigInteger next = operandValue;
                                                                                try {
                                                                                    found = ((Boolean) checkMethod.invoke(next,
                                                                                            checkArgs)).booleanValue() ? 1 : 0;
                                                                                    break compareOne;
                                                                                } catch (InvocationTargetException thrown) {
                                                                                    throw thrown.getTargetException();
                                                                                }
                                                                            }
                                                                            break advance;
                                                                        }
                                                                        break stepDone;
                                                                    } catch (IllegalArgumentException thrown) {
                                                                        throw identity(thrown);
                                                                    }
                                                                }
                                                                if (found != 0) {
                                                                    done = 1;
                                                                    continue;
                                                                }
                                                                // Neither test matched, so witness is kept as
                                                                // previous and the code moves to the next step.
                                                                operandValue = witness;
                                                            }
                                                            previous = operandValue;
                                                            step++;
                                                        }
                                                        // With flags set, this break leaves the inner loop
                                                        // so that the outer loop advances witness again.
                                                        if (flags == null) {
                                                            done = 1;
                                                            continue;
                                                        }
                                                        break;
                                                    }
                                                    if (key <= 0L) {
                                                        done = 0;
                                                        continue;
                                                    }
                                                    // The scan ended at the step limit or on a match,
                                                    // and found takes the value of seen. A round with no
                                                    // nMinusOne match therefore reaches the result path
                                                    // with found equal to 0.
                                                    found = seen;
                                                }
                                                try {
                                                    flagsView = flags;
                                                } catch (IllegalArgumentException issue) {
                                                    problem = issue;
                                                    break wrapped;
                                                }
                                            }
                                            IllegalArgumentException issue;
                                            finalCheck: {
                                                recheck: {
                                                    try {
                                                        if (key <= 0L) {
                                                            break finalCheck;
                                                        }
                                                        if (flagsView == null) {
                                                            break recheck;
                                                        }
                                                        // A match with nMinusOne passes the round. Otherwise
                                                        // found is recomputed by testing witness against the
                                                        // field -1751169142573580432L value.
                                                        if (found != 0) {
                                                            break nextRound;
                                                        }
                                                    } catch (IllegalArgumentException thrown) {
                                                        problem = thrown;
                                                        break wrapped;
                                                    }
                                                    try {
                                                        BigInteger operandValue = witness;
                                                        Object[] checkArgs = ModelAccessor.args(ModelAccessor.field(-1751169142573580432L, key).get(null));
                                                        Method checkMethod = ModelAccessor.method(-2167469580744909586L, key);
                                                        try {
                                                            found = ((Boolean) checkMethod.invoke(operandValue, checkArgs))
                                                                    .booleanValue() ? 1 : 0;
                                                        } catch (InvocationTargetException thrown) {
                                                            throw thrown.getTargetException();
                                                        }
                                                    } catch (IllegalArgumentException thrown) {
                                                        fault = thrown;
                                                        throw identity(fault);
                                                    }
                                                }
                                                try {
                                                    flagsView = flags;
                                                } catch (IllegalArgumentException thrown) {
                                                    issue = thrown;
                                                    throw identity(issue);
                                                }
                                            }
                                            Object outcome;
                                            InvocationTargetException thrown;
                                            result: {
                                                wrapResult: {
                                                    reduce: {
                                                        keepPrevious: {
                                                            try {
                                                                // found chooses which value is reduced. If found is
                                                                // non-zero, previous is used unchanged. If found is
                                                                // 0, previous becomes witness, and witness is
                                                                // stepped once more into next; if next does not
                                                                // match the field value, previous becomes next.
                                                                if (flagsView == null) {
                                                                    break reduce;
                                                                }
                                                                if (found != 0) {
                                                                    break keepPrevious;
                                                                }
                                                            } catch (IllegalArgumentException caught) {
                                                                issue = caught;
                                                                throw identity(issue);
                                                            }
                                                            previous = witness;
                                                            BigInteger operandValue = witness;
                                                            Object[] checkArgs = ModelAccessor.args(ModelAccessor.field(-1751300970708761193L, key).get(null),
                                                                    target);
                                                            Method checkMethod = ModelAccessor.method(-2167948203691287921L, key);
                                                            BigInteger next;
                                                            try {
                                                                next = (BigInteger) checkMethod.invoke(operandValue, checkArgs);
                                                            } catch (InvocationTargetException caught) {
                                                                throw caught.getTargetException();
                                                            }
                                                            try {
                                                                Object[] nextArgs = ModelAccessor.args(ModelAccessor.field(-1751169142573580432L, key)
                                                                        .get(null));
                                                                Method nextMethod = ModelAccessor.method(-2167469580744909586L, key);
                                                                try {
                                                                    found = ((Boolean) nextMethod.invoke(next,
                                                                            nextArgs)).booleanValue() ? 1 : 0;
                                                                } catch (InvocationTargetException caught) {
                                                                    throw caught.getTargetException();
                                                                }
                                                                if (flags == null) {
                                                                    break reduce;
                                                                }
                                                                if (found == 0) {
                                                                    previous = next;
                                                                }
                                                            } catch (IllegalArgumentException caught) {
                                                                throw identity(caught);
                                                            }
                                                        }
                                                        // reduced is previous passed through the same
                                                        // one-argument method that produced nMinusOne, given
                                                        // the field -1751169142573580432L value. y is then
                                                        // reduced passed through the method that takes
                                                        // target.
                                                        BigInteger operandValue = previous;
                                                        Object[] checkArgs = ModelAccessor.args(ModelAccessor.field(-1751169142573580432L, key).get(null));
                                                        Method checkMethod = ModelAccessor.method(-1804928372490297478L, key);
                                                        Object reduced;
                                                        try {
                                                            reduced = checkMethod.invoke(operandValue, checkArgs);
                                                        } catch (InvocationTargetException caught) {
                                                            throw caught.getTargetException();
                                                        }
                                                        Object[] nextArgs = ModelAccessor.args(target);
                                                        Method nextMethod = ModelAccessor.method(-1751055196087913658L, key);
                                                        try {
                                                            y = (BigInteger) nextMethod.invoke(reduced, nextArgs);
                                                        } catch (InvocationTargetException caught) {
                                                            throw caught.getTargetException();
                                                        }
                                                        try {
                                                            outcome = y;
                                                            if (key <= 0L) {
                                                                break result;
                                                            }
                                                            if (flags == null) {
                                                                break wrapResult;
                                                            }
                                                            // y is compared with the field value. A result of 0
                                                            // or below returns the no-argument static call
                                                            // -1750941542662163864L.
                                                            Object[] compareArgs = ModelAccessor.args(ModelAccessor.field(-1751169142573580432L, key).get(null));
                                                            Method compareMethod = ModelAccessor.method(-2168385610121310491L, key);
                                                            Object receiver = outcome;
                                                            try {
                                                                found = (Integer) compareMethod.invoke(receiver, compareArgs);
                                                            } catch (InvocationTargetException caught) {
                                                                throw caught.getTargetException();
                                                            }
                                                        } catch (IllegalArgumentException caught) {
                                                            throw identity(caught);
                                                        }
                                                    }
                                                    if (found <= 0) {
                                                        Object[] checkArgs = ModelAccessor.noArgs();
                                                        Method checkMethod = ModelAccessor.method(-1750941542662163864L, key);
                                                        try {
                                                            return (PrimeCandidate) checkMethod.invoke(null, checkArgs);
                                                        } catch (InvocationTargetException caught) {
                                                            throw caught.getTargetException();
                                                        }
                                                    }
                                                    outcome = y;
                                                }
                                                // A positive comparison sends y to the static method
                                                // -1751233818584030906L, whose PrimeCandidate
                                                // becomes the result. A round that reaches this
                                                // point never continues to another round.
                                                Object[] checkArgs = ModelAccessor.args(outcome);
                                                Method checkMethod = ModelAccessor.method(-1751233818584030906L, key);
                                                try {
                                                    outcome = checkMethod.invoke(null, checkArgs);
                                                } catch (InvocationTargetException caught) {
                                                    thrown = caught;
                                                    throw thrown.getTargetException();
                                                }
                                            }
                                            try {
                                                if (false) {
                                                    throw (InvocationTargetException) null;
                                                }
                                                return (PrimeCandidate) outcome;
                                            } catch (InvocationTargetException caught) {
                                                thrown = caught;
                                            }
                                            throw thrown.getTargetException();
                                        }
                                        try {
                                            throw identity(problem);
                                        } catch (IllegalArgumentException issue) {
                                            fault = issue;
                                        }
                                        throw identity(fault);
                                    }
                                }
                            }
                            try {
                                throw identity(cause);
                            } catch (IllegalArgumentException problem) {
                                failure = problem;
                            }
                            throw identity(failure);
                        }
                        // Only rounds that pass reach this increment.
                        round++;
                    }
                    flagsCopy = flags;
                }
                // When flags is non-null, the next round starts. When flags is null, exhausted is
                // set so that the inner loop makes the no-argument static call.
                if (flagsCopy != null) {
                    continue rounds;
                }
                exhausted = 1;
            }
            // Leaves rounds once the inner loop has been left with error set.
            break;
        }
        // Rethrows whatever the failing sampling or cast step threw.
        throw error.getTargetException();
    }

    /**
     * Returns normally when value passes the checks below, and otherwise throws an
     * IllegalArgumentException whose message is context followed by a decoded suffix. With key > 0
     * and flags set, value must be non-null, an int from one no-argument method on it must be at
     * least 1, and an int from a second no-argument method must be at least 2. For example,
     * results of 5 and 1 fail on the second check. With flags null, only the first int is checked
     * against 1.
     */
    private static void requireValid(long key, BigInteger value, String context) throws Throwable {
        int[] flags = PrimeCandidate.getFlags();
        IllegalArgumentException error;
        invalid: {
            IllegalArgumentException cause;
            IllegalArgumentException failure;
            rethrowCause: {
                InvocationTargetException problem;
                unwrap: {
                    Object result;
                    measured: {
                        try {
                            result = value;
                            // The receiver of the first call is value itself. A null value is
                            // rejected only when key is positive and flags is set.
                            if (key <= 0L) {
                                break measured;
                            }
                            if (flags != null) {
                                if (result == null) {
                                    break invalid;
                                }
                                result = value;
                            }
                        } catch (IllegalArgumentException fault) {
                            throw identity(fault);
                        }
                        try {
                            Object[] args = ModelAccessor.noArgs();
                            // result is reused: it starts as value and then holds the int from the
                            // no-argument method called on value.
                            Method method = ModelAccessor.method(-2358049483700251051L, key);
                            Object receiver = result;
                            try {
                                result = method.invoke(receiver, args);
                            } catch (InvocationTargetException fault) {
                                // An exception from the call is unwrapped at the end of the unwrap
                                // block. If its target is an IllegalArgumentException, that
                                // exception is caught and rethrown unchanged.
                                problem = fault;
                                break unwrap;
                            }
                        } catch (IllegalArgumentException fault) {
                            cause = fault;
                            break rethrowCause;
                        }
                    }
                    int measure;
                    int minimum;
                    compared: {
                        try {
                            try {
                                if (false) {
                                    throw (InvocationTargetException) null;
                                }
                                measure = (Integer) result;
                            } catch (InvocationTargetException fault) {
                                problem = fault;
                                break unwrap;
                            }
                            minimum = 1;
                            // When key < 0 or flags is null, the second method is skipped and the
                            // first int is compared with 1 alone.
                            if (key < 0L || flags == null) {
                                break compared;
                            }
                            if (measure < minimum) {
                                break invalid;
                            }
                        } catch (IllegalArgumentException fault) {
                            cause = fault;
                            break rethrowCause;
                        }
                        // The second requirement: the int from another no-argument method on value
                        // must be at least 2.
                        try {
                            Object[] args = ModelAccessor.noArgs();
                            Method method = ModelAccessor.method(-2856933021624063299L, key);
                            try {
                                measure = (Integer) method.invoke(value, args);
                                minimum = 2;
                            } catch (InvocationTargetException fault) {
                                throw fault.getTargetException();
                            }
                        } catch (IllegalArgumentException fault) {
                            failure = fault;
                            throw identity(failure);
                        }
                    }
                    try {
                        // Passing the last comparison is the only way this method returns
                        // normally.
                        if (measure < minimum) {
                            break invalid;
                        }
                        return;
                    } catch (IllegalArgumentException fault) {
                        error = fault;
                        throw identity(error);
                    }
                }
                // Rethrows whatever the failing call threw. Only an IllegalArgumentException is
                // caught here, and it goes on to the rethrow below.
                try {
                    throw problem.getTargetException();
                } catch (IllegalArgumentException fault) {
                    cause = fault;
                }
            }
            try {
                throw identity(cause);
            } catch (IllegalArgumentException problem) {
                failure = problem;
            }
            throw identity(failure);
        }
        try {
            // context goes in front of a suffix decoded with this key, so the caller's label
            // starts the message.
            throw new IllegalArgumentException("" + context + decrypt(-328592490 - -19227, -328592490 - -19117, (int) key));
        } catch (IllegalArgumentException cause) {
            error = cause;
        }
        throw identity(error);
    }

    /**
     * Returns its argument unchanged, so exceptions thrown through it are not altered.
     */
    private static IllegalArgumentException identity(IllegalArgumentException error) {
        return error;
    }

    // Decodes the string stored at the slot selected by id and key, caching the interned result.
    private static String decrypt(int id, int mix, int key) {
        // slot is the low 16 bits of id ^ key ^ 0xffff858f. It must fall in 0 to 3 to index the
        // four-entry arrays.
        int slot = (id ^ key ^ 0xffff858f) & 0xffff;
        // A slot is decoded only once. Later calls return the cached string even if mix differs,
        // because mix is not part of the cache key.
        if (internedCache[slot] == null) {
            char[] chars = strings[slot].toCharArray();
            int base;
            // The low byte of the first char selects base from a fixed table of 256 entries. base
            // is then subtracted from both key bytes below.
            switch (chars[0] & 0xff) {
                case 0:
                    base = 70;
                    break;
                case 1:
                    base = 163;
                    break;
                case 2:
                    base = 76;
                    break;
                case 3:
                    base = 122;
                    break;
                case 4:
                    base = 40;
                    break;
                case 5:
                    base = 224;
                    break;
                case 6:
                    base = 114;
                    break;
                case 7:
                    base = 65;
                    break;
                case 8:
                    base = 182;
                    break;
                case 9:
                    base = 85;
                    break;
                case 10:
                    base = 140;
                    break;
                case 11:
                    base = 26;
                    break;
                case 12:
                    base = 124;
                    break;
                case 13:
                    base = 118;
                    break;
                case 14:
                    base = 46;
                    break;
                case 15:
                    base = 50;
                    break;
                case 16:
                    base = 129;
                    break;
                case 17:
                    base = 126;
                    break;
                case 18:
                    base = 87;
                    break;
                case 19:
                    base = 23;
                    break;
                case 20:
                    base = 68;
                    break;
                case 21:
                    base = 38;
                    break;
                case 22:
                    base = 212;
                    break;
                case 23:
                    base = 94;
                    break;
                case 24:
                    base = 79;
                    break;
                case 25:
                    base = 109;
                    break;
                case 26:
                    base = 203;
                    break;
                case 27:
                    base = 34;
                    break;
                case 28:
                    base = 247;
                    break;
                case 29:
                    base = 225;
                    break;
                case 30:
                    base = 113;
                    break;
                case 31:
                    base = 213;
                    break;
                case 32:
                    base = 3;
                    break;
                case 33:
                    base = 234;
                    break;
                case 34:
                    base = 217;
                    break;
                case 35:
                    base = 156;
                    break;
                case 36:
                    base = 30;
                    break;
                case 37:
                    base = 197;
                    break;
                case 38:
                    base = 148;
                    break;
                case 39:
                    base = 125;
                    break;
                case 40:
                    base = 230;
                    break;
                case 41:
                    base = 99;
                    break;
                case 42:
                    base = 246;
                    break;
                case 43:
                    base = 127;
                    break;
                case 44:
                    base = 80;
                    break;
                case 45:
                    base = 42;
                    break;
                case 46:
                    base = 27;
                    break;
                case 47:
                    base = 235;
                    break;
                case 48:
                    base = 16;
                    break;
                case 49:
                    base = 239;
                    break;
                case 50:
                    base = 18;
                    break;
                case 51:
                    base = 193;
                    break;
                case 52:
                    base = 43;
                    break;
                case 53:
                    base = 202;
                    break;
                case 54:
                    base = 152;
                    break;
                case 55:
                    base = 178;
                    break;
                case 56:
                    base = 173;
                    break;
                case 57:
                    base = 134;
                    break;
                case 58:
                    base = 77;
                    break;
                case 59:
                    base = 242;
                    break;
                case 60:
                    base = 100;
                    break;
                case 61:
                    base = 35;
                    break;
                case 62:
                    base = 255;
                    break;
                case 63:
                    base = 53;
                    break;
                case 64:
                    base = 186;
                    break;
                case 65:
                    base = 146;
                    break;
                case 66:
                    base = 54;
                    break;
                case 67:
                    base = 133;
                    break;
                case 68:
                    base = 187;
                    break;
                case 69:
                    base = 204;
                    break;
                case 70:
                    base = 29;
                    break;
                case 71:
                    base = 93;
                    break;
                case 72:
                    base = 36;
                    break;
                case 73:
                    base = 142;
                    break;
                case 74:
                    base = 180;
                    break;
                case 75:
                    base = 160;
                    break;
                case 76:
                    base = 91;
                    break;
                case 77:
                    base = 216;
                    break;
                case 78:
                    base = 108;
                    break;
                case 79:
                    base = 158;
                    break;
                case 80:
                    base = 90;
                    break;
                case 81:
                    base = 8;
                    break;
                case 82:
                    base = 117;
                    break;
                case 83:
                    base = 47;
                    break;
                case 84:
                    base = 17;
                    break;
                case 85:
                    base = 172;
                    break;
                case 86:
                    base = 223;
                    break;
                case 87:
                    base = 139;
                    break;
                case 88:
                    base = 237;
                    break;
                case 89:
                    base = 62;
                    break;
                case 90:
                    base = 58;
                    break;
                case 91:
                    base = 206;
                    break;
                case 92:
                    base = 184;
                    break;
                case 93:
                    base = 174;
                    break;
                case 94:
                    base = 168;
                    break;
                case 95:
                    base = 45;
                    break;
                case 96:
                    base = 67;
                    break;
                case 97:
                    base = 231;
                    break;
                case 98:
                    base = 57;
                    break;
                case 99:
                    base = 81;
                    break;
                case 100:
                    base = 19;
                    break;
                case 101:
                    base = 243;
                    break;
                case 102:
                    base = 169;
                    break;
                case 103:
                    base = 218;
                    break;
                case 104:
                    base = 24;
                    break;
                case 105:
                    base = 252;
                    break;
                case 106:
                    base = 157;
                    break;
                case 107:
                    base = 171;
                    break;
                case 108:
                    base = 95;
                    break;
                case 109:
                    base = 137;
                    break;
                case 110:
                    base = 166;
                    break;
                case 111:
                    base = 177;
                    break;
                case 112:
                    base = 115;
                    break;
                case 113:
                    base = 11;
                    break;
                case 114:
                    base = 25;
                    break;
                case 115:
                    base = 112;
                    break;
                case 116:
                    base = 144;
                    break;
                case 117:
                    base = 249;
                    break;
                case 118:
                    base = 199;
                    break;
                case 119:
                    base = 116;
                    break;
                case 120:
                    base = 22;
                    break;
                case 121:
                    base = 41;
                    break;
                case 122:
                    base = 98;
                    break;
                case 123:
                    base = 232;
                    break;
                case 124:
                    base = 92;
                    break;
                case 125:
                    base = 66;
                    break;
                case 126:
                    base = 105;
                    break;
                case 127:
                    base = 7;
                    break;
                case 128:
                    base = 191;
                    break;
                case 129:
                    base = 164;
                    break;
                case 130:
                    base = 251;
                    break;
                case 131:
                    base = 214;
                    break;
                case 132:
                    base = 1;
                    break;
                case 133:
                    base = 104;
                    break;
                case 134:
                    base = 244;
                    break;
                case 135:
                    base = 221;
                    break;
                case 136:
                    base = 198;
                    break;
                case 137:
                    base = 188;
                    break;
                case 138:
                    base = 32;
                    break;
                case 139:
                    base = 55;
                    break;
                case 140:
                    base = 179;
                    break;
                case 141:
                    base = 254;
                    break;
                case 142:
                    base = 14;
                    break;
                case 143:
                    base = 253;
                    break;
                case 144:
                    base = 183;
                    break;
                case 145:
                    base = 102;
                    break;
                case 146:
                    base = 128;
                    break;
                case 147:
                    base = 250;
                    break;
                case 148:
                    base = 170;
                    break;
                case 149:
                    base = 123;
                    break;
                case 150:
                    base = 64;
                    break;
                case 151:
                    base = 121;
                    break;
                case 152:
                    base = 60;
                    break;
                case 153:
                    base = 74;
                    break;
                case 154:
                    base = 111;
                    break;
                case 155:
                    base = 228;
                    break;
                case 156:
                    base = 241;
                    break;
                case 157:
                    base = 175;
                    break;
                case 158:
                    base = 161;
                    break;
                case 159:
                    base = 167;
                    break;
                case 160:
                    base = 208;
                    break;
                case 161:
                    base = 4;
                    break;
                case 162:
                    base = 82;
                    break;
                case 163:
                    base = 20;
                    break;
                case 164:
                    base = 51;
                    break;
                case 165:
                    base = 13;
                    break;
                case 166:
                    base = 136;
                    break;
                case 167:
                    base = 143;
                    break;
                case 168:
                    base = 10;
                    break;
                case 169:
                    base = 75;
                    break;
                case 170:
                    base = 78;
                    break;
                case 171:
                    base = 48;
                    break;
                case 172:
                    base = 147;
                    break;
                case 173:
                    base = 149;
                    break;
                case 174:
                    base = 176;
                    break;
                case 175:
                    base = 44;
                    break;
                case 176:
                    base = 205;
                    break;
                case 177:
                    base = 181;
                    break;
                case 178:
                    base = 37;
                    break;
                case 179:
                    base = 72;
                    break;
                case 180:
                    base = 130;
                    break;
                case 181:
                    base = 194;
                    break;
                case 182:
                    base = 33;
                    break;
                case 183:
                    base = 229;
                    break;
                case 184:
                    base = 162;
                    break;
                case 185:
                    base = 84;
                    break;
                case 186:
                    base = 233;
                    break;
                case 187:
                    base = 153;
                    break;
                case 188:
                    base = 135;
                    break;
                case 189:
                    base = 185;
                    break;
                case 190:
                    base = 119;
                    break;
                case 191:
                    base = 210;
                    break;
                case 192:
                    base = 120;
                    break;
                case 193:
                    base = 245;
                    break;
                case 194:
                    base = 69;
                    break;
                case 195:
                    base = 86;
                    break;
                case 196:
                    base = 240;
                    break;
                case 197:
                    base = 89;
                    break;
                case 198:
                    base = 56;
                    break;
                case 199:
                    base = 151;
                    break;
                case 200:
                    base = 201;
                    break;
                case 201:
                    base = 71;
                    break;
                case 202:
                    base = 83;
                    break;
                case 203:
                    base = 236;
                    break;
                case 204:
                    base = 238;
                    break;
                case 205:
                    base = 192;
                    break;
                case 206:
                    base = 131;
                    break;
                case 207:
                    base = 138;
                    break;
                case 208:
                    base = 49;
                    break;
                case 209:
                    base = 31;
                    break;
                case 210:
                    base = 61;
                    break;
                case 211:
                    base = 159;
                    break;
                case 212:
                    base = 97;
                    break;
                case 213:
                    base = 141;
                    break;
                case 214:
                    base = 200;
                    break;
                case 215:
                    base = 226;
                    break;
                case 216:
                    base = 5;
                    break;
                case 217:
                    base = 209;
                    break;
                case 218:
                    base = 6;
                    break;
                case 219:
                    base = 195;
                    break;
                case 220:
                    base = 28;
                    break;
                case 221:
                    base = 150;
                    break;
                case 222:
                    base = 132;
                    break;
                case 223:
                    base = 154;
                    break;
                case 224:
                    base = 211;
                    break;
                case 225:
                    base = 2;
                    break;
                case 226:
                    base = 9;
                    break;
                case 227:
                    base = 190;
                    break;
                case 228:
                    base = 207;
                    break;
                case 229:
                    base = 215;
                    break;
                case 230:
                    base = 39;
                    break;
                case 231:
                    base = 21;
                    break;
                case 232:
                    base = 73;
                    break;
                case 233:
                    base = 248;
                    break;
                case 234:
                    base = 222;
                    break;
                case 235:
                    base = 15;
                    break;
                case 236:
                    base = 189;
                    break;
                case 237:
                    base = 165;
                    break;
                case 238:
                    base = 155;
                    break;
                case 239:
                    base = 196;
                    break;
                case 240:
                    base = 101;
                    break;
                case 241:
                    base = 0;
                    break;
                case 242:
                    base = 145;
                    break;
                case 243:
                    base = 219;
                    break;
                case 244:
                    base = 220;
                    break;
                case 245:
                    base = 63;
                    break;
                case 246:
                    base = 88;
                    break;
                case 247:
                    base = 59;
                    break;
                case 248:
                    base = 227;
                    break;
                case 249:
                    base = 106;
                    break;
                case 250:
                    base = 96;
                    break;
                case 251:
                    base = 52;
                    break;
                case 252:
                    base = 103;
                    break;
                case 253:
                    base = 110;
                    break;
                case 254:
                    base = 107;
                    break;
                default:
                    base = 12;
            }

            int offset = base;
            int mixed;
            // evenKey is the low byte of mix ^ key minus base, wrapped into the range 0 to 255.
            // For example, a low byte of 5 with base 70 gives -65, which is corrected to 191.
            int evenKey = ((mixed = mix ^ key) & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // oddKey is computed the same way from bits 8 to 15 of mix ^ key.
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Chars at even positions use evenKey and chars at odd positions use oddKey. After
            // each char, its key rotates right by 3 within 8 bits and is XORed with the char just
            // produced, so each output char depends on every earlier char of the same parity. For
            // example, evenKey 0x10 becomes 0x02 | 0x200 = 0x202; XOR with a produced 0x41 gives
            // 0x243, which masks to 0x43.
            for (int pos = 0; pos < chars.length; pos++) {
                int parity = pos % 2;
                int at = pos;
                char ch = chars[at];
                if (parity == 0) {
                    chars[at] = (char) (ch ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[at] = (char) (ch ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
                }
            }
            // The result is interned, so equal decoded text shares one instance before it is
            // cached under slot.
            internedCache[slot] = new String(chars).intern();
        }
        return internedCache[slot];
    }

    // Throws the given throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at run time, so the original Throwable is thrown as it
        // is. Call sites infer T as an unchecked type and need no throws clause. The
        // RuntimeException return type lets callers write throw rethrow(x) as the last statement
        // of a block.
        throw (T) thrown;
    }
}
