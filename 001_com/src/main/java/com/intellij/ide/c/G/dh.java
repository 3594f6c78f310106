/*
 * Implements Z by forwarding each operation through reflection. Most operations first invoke, on
 * this instance, a Method that o.d returns for a constant and the caller's seed, passing the
 * Object[] that o.a returns for the event and a derived seed. They then invoke a second Method
 * from o.d on the object that call returned, with the caller's own arguments. Four operations
 * instead take their target object from o.c(...).get(this). The two private d methods compare the
 * given event with events read from c7 candidates and return a candidate's delegate on the first
 * match, or a value read from this instance. Results marked @NotNull are checked for null under
 * seed or mask conditions, and the static d(int) formats strings from decodeString into the
 * exception it throws.
 */
package com.intellij.ide.c.G;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds the enclosing ce and a D given at construction. Every public method resolves a Method from
 * o.d by a constant id and the seed, invokes it, and unwraps InvocationTargetException so the
 * caller sees the target's own exception.
 */
class dh implements com.intellij.ide.c.Z {
  /**
   * Set once by the constructor and final afterwards; the methods below never read it by name.
   */
  final com.intellij.ide.c.F.D val$defaultMessages;
  /**
   * The enclosing ce passed to the constructor; being final, it keeps one dh bound to one ce for
   * its lifetime.
   */
  final ce this$0;
  /**
   * Eleven-slot table of interned strings filled by the static initializer; decodeString reads its
   * entries as input and never writes to them.
   */
  private static final String[] decodedStrings;
  /**
   * Lazy cache parallel to decodedStrings. Slot i stays null until decodeString first handles
   * entry i, then holds the interned result for later calls.
   */
  private static final String[] decodedCache;

  static {
    // Holds up to 11 unpacked chunks, and count is the next free slot, so the two packed tables
    // together must not yield more than 11 chunks.
    String[] decoded = new String[11];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    // The first chunk's length is given here; each later length is read from the char that follows
    // the previous chunk in the packed text.
    char chunkLength = '*';
    int position = -1;
    // This key is combined with a per-position constant for each char of the first table; the
    // second table switches to its own key further down.
    int key = 25;
    boolean lastTable = false;

    // unpack the length-prefixed chunks of both tables into the string table
    while (true) {
      // position sits one before the chunk, on its length char, so it is stepped past that char
      // before the substring is taken.
      position++;
      String chunk = packed.substring(position, position + chunkLength);
      char[] data = chunk.toCharArray();
      int shift = 0;

      do {
        int hash;
        // The per-char mask cycles with period seven: the char at index i is XORed with key ^ one
        // of seven constants chosen by i % 7, so index 0 and index 7 get the same mask.
        switch (shift % 7) {
          case 0:
            hash = 74;
            break;
          case 1:
            hash = 15;
            break;
          case 2:
            hash = 84;
            break;
          case 3:
            hash = 22;
            break;
          case 4:
            hash = 70;
            break;
          case 5:
            hash = 62;
            break;
          default:
            hash = 37;
            break;
        }
        // XOR is its own inverse, so applying the same key ^ hash mask a second time would restore
        // the packed chars.
        data[shift] = (char) (data[shift] ^ (key ^ hash));
        shift++;
      } while (shift < data.length);

      // Interning makes this string share one instance with any equal string in the program.
      decoded[count++] = new String(data).intern();

      // After the chunk is skipped, position lands on the char that holds the next chunk's length,
      // if any text remains.
      position += chunkLength;
      if (position < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }
      // Reached when the current table is used up; lastTable tells whether that was the second
      // table, which ends the loop.
      if (lastTable) {
        break;
      }

      // Switches to the second table. position is reset to -1 so the increment at the loop top
      // starts at index 0, and the table gets its own first chunk length and key.
      packed = "";
      packedLength = packed.length();
      chunkLength = '\u0014';
      position = -1;
      key = 115;
      lastTable = true;
    }

    // The arrays are assigned to the static final fields only at the end of the initializer, so
    // other code sees them only after they are filled.
    decodedStrings = decoded;
    decodedCache = new String[11];
  }

  /**
   * Only stores the two arguments and does no other work, so building a dh has no side effects.
   */
  dh(ce registry, com.intellij.ide.c.F.D defaults) {
    this.this$0 = registry;
    this.val$defaultMessages = defaults;
  }

  /**
   * First invokes the lookup Method on this with the Object[] o.a returns for (lookupSeed, event,
   * allowSilent), then invokes the delegate Method on the returned object with this method's four
   * arguments in order. lookupSeed differs from seed by a per-method constant, while callSeed
   * equals seed because XOR with zero changes no bit. The result is cast to m.
   */
  @Override
  public com.intellij.ide.c.m d_3(com.intellij.ide.c.x event, boolean allowSilent, boolean einfSelection, long seed) {
    try {
      long lookupSeed = seed ^ 0x3bd2f40d162fL;
      long callSeed = seed ^ 0L;
      Object[] lookupArgs = com.jetbrains.codeWithMe.model.o.a(lookupSeed, event, allowSilent);
      Method lookupMethod = com.jetbrains.codeWithMe.model.o.d(-1373417434735950807L, seed);
      Object delegate;
      try {
        delegate = lookupMethod.invoke(this, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] callArgs = com.jetbrains.codeWithMe.model.o.a(event, allowSilent, einfSelection, callSeed);
      Method delegateMethod = com.jetbrains.codeWithMe.model.o.d(-1401124743314354788L, seed);
      try {
        return (com.intellij.ide.c.m) delegateMethod.invoke(delegate, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      // Reflection failures such as IllegalAccessException land here next to the unwrapped target
      // exceptions. sneakyThrow lets any of them leave unwrapped, although this method declares no
      // throws clause.
      throw sneakyThrow(t);
    }
  }

  /**
   * Same two-step forwarding, but the lookup receives (lookupSeed, event, einfAvailable) while the
   * delegate receives (event, callSeed, einfAvailable, strict), so the seed is the second argument
   * there.
   */
  @Override
  public boolean d(com.intellij.ide.c.x event, long seed, boolean einfAvailable, boolean strict) {
    try {
      long lookupSeed = seed ^ 0x65c5093f00c0L;
      long callSeed = seed ^ 0L;
      Object[] lookupArgs = com.jetbrains.codeWithMe.model.o.a(lookupSeed, event, einfAvailable);
      Method lookupMethod = com.jetbrains.codeWithMe.model.o.d(-423344921927331130L, seed);
      Object delegate;
      try {
        delegate = lookupMethod.invoke(this, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] callArgs = com.jetbrains.codeWithMe.model.o.a(event, callSeed, einfAvailable, strict);
      Method delegateMethod = com.jetbrains.codeWithMe.model.o.d(-397446541482088440L, seed);
      try {
        // The result is cast to Boolean and auto-unboxed, so a null from the delegate throws
        // NullPointerException here instead of being returned.
        return (Boolean) delegateMethod.invoke(delegate, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Void variant: the delegate's return value is ignored, and the method returns as soon as the
   * reflective call completes. The delegate gets the arguments in this method's own order, with
   * callSeed last.
   */
  @Override
  public void d(com.intellij.ide.c.x event, boolean einfNotify, boolean ref, long seed) {
    try {
      long lookupSeed = seed ^ 0x2bfa266c291dL;
      long callSeed = seed ^ 0L;
      Object[] lookupArgs = com.jetbrains.codeWithMe.model.o.a(lookupSeed, event, einfNotify);
      Method lookupMethod = com.jetbrains.codeWithMe.model.o.d(-3187787440184263909L, seed);
      Object delegate;
      try {
        delegate = lookupMethod.invoke(this, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] callArgs = com.jetbrains.codeWithMe.model.o.a(event, einfNotify, ref, callSeed);
      Method delegateMethod = com.jetbrains.codeWithMe.model.o.d(-3196287275870581388L, seed);
      try {
        delegateMethod.invoke(delegate, callArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * This overload has no seed parameter. It builds one from its three primitive arguments and
   * splits it back before the delegate call.
   */
  @Override
  public void d(short action, com.intellij.ide.c.x event, int mask, char keyLow) {
    try {
      // Packs action into bits 48 to 63, mask into bits 16 to 47 and keyLow into bits 0 to 15. The
      // << 32 >>> 16 pair drops the sign-extension bits a negative mask gets when widened. For
      // example, action 1, mask 2 and keyLow 3 give 0x0001000000020003.
      long seed = (long) action << 48 | (long) mask << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long lookupSeed = seed ^ 0x2078b53d0c9fL;
      long callSeed = seed ^ 0L;
      // Unpacking reverses the layout: callHigh is bits 48 to 63, callMid bits 16 to 47 and
      // callLow bits 0 to 15, so the example above yields 1, 2 and 3 again. A negative action
      // comes back as 0 to 65535 in callHigh and is restored by the cast to short.
      int callHigh = (int) (callSeed >>> 48);
      int callMid = (int) (callSeed << 16 >>> 32);
      int callLow = (int) (callSeed << 48 >>> 48);
      // The lookup gets only the event and lookupSeed; the three packed values reach the delegate
      // alone.
      Object[] lookupArgs = com.jetbrains.codeWithMe.model.o.a(event, lookupSeed);
      Method lookupMethod = com.jetbrains.codeWithMe.model.o.d(-8876120378988321102L, seed);
      Object delegate;
      try {
        delegate = lookupMethod.invoke(this, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] callArgs = com.jetbrains.codeWithMe.model.o.a((short) callHigh, event, callMid, (char) callLow);
      Method delegateMethod = com.jetbrains.codeWithMe.model.o.d(-8885906451050530155L, seed);
      try {
        delegateMethod.invoke(delegate, callArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Uses the same seed packing as the previous overload. The cN argument passes through untouched,
   * between the unpacked action and mask.
   */
  @Override
  public void d(com.intellij.ide.c.x event, short action, cN exception, int mask, char keyLow) {
    try {
      long seed = (long) action << 48 | (long) mask << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long lookupSeed = seed ^ 0x713c308b966dL;
      long callSeed = seed ^ 0L;
      int callHigh = (int) (callSeed >>> 48);
      int callMid = (int) (callSeed << 16 >>> 32);
      int callLow = (int) (callSeed << 48 >>> 48);
      Object[] lookupArgs = com.jetbrains.codeWithMe.model.o.a(event, lookupSeed);
      Method lookupMethod = com.jetbrains.codeWithMe.model.o.d(2171859612607528000L, seed);
      Object delegate;
      try {
        delegate = lookupMethod.invoke(this, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] callArgs = com.jetbrains.codeWithMe.model.o.a(event, (short) callHigh, exception, callMid, (char) callLow);
      Method delegateMethod = com.jetbrains.codeWithMe.model.o.d(2169259282048849987L, seed);
      try {
        delegateMethod.invoke(delegate, callArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Packs limit, offset and keyLow into the seed like the overloads above. The caller gets the
   * same raw List reference the delegate produced.
   */
  @Override
  public List d(short limit, int offset, com.intellij.ide.c.x event, com.intellij.d.c.e sortKey, char keyLow) {
    try {
      long seed = (long) limit << 48 | (long) offset << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long lookupSeed = seed ^ 0x465b396856d5L;
      long callSeed = seed ^ 0L;
      int callHigh = (int) (callSeed >>> 48);
      int callMid = (int) (callSeed << 16 >>> 32);
      int callLow = (int) (callSeed << 48 >>> 48);
      Object[] lookupArgs = com.jetbrains.codeWithMe.model.o.a(event, lookupSeed);
      Method lookupMethod = com.jetbrains.codeWithMe.model.o.d(-2406107850114925320L, seed);
      Object delegate;
      try {
        delegate = lookupMethod.invoke(this, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // After the round trip through the packed seed, the delegate sees (limit, offset, event,
      // sortKey, keyLow), matching this method's parameter order.
      Object[] callArgs = com.jetbrains.codeWithMe.model.o.a((short) callHigh, callMid, event, sortKey, (char) callLow);
      Method delegateMethod = com.jetbrains.codeWithMe.model.o.d(-2388615009942691180L, seed);
      try {
        return (List) delegateMethod.invoke(delegate, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Another packed-seed overload, where einfDepth reaches the delegate between the unpacked offset
   * and keyLow. The cast means a non-String result raises ClassCastException here.
   */
  @Override
  public String e(short limit, com.intellij.ide.c.x event, int offset, boolean einfDepth, char keyLow) {
    try {
      long seed = (long) limit << 48 | (long) offset << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long lookupSeed = seed ^ 0x3368f7616b46L;
      long callSeed = seed ^ 0L;
      int callHigh = (int) (callSeed >>> 48);
      int callMid = (int) (callSeed << 16 >>> 32);
      int callLow = (int) (callSeed << 48 >>> 48);
      Object[] lookupArgs = com.jetbrains.codeWithMe.model.o.a(event, lookupSeed);
      Method lookupMethod = com.jetbrains.codeWithMe.model.o.d(-2087211052296584853L, seed);
      Object delegate;
      try {
        delegate = lookupMethod.invoke(this, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] callArgs = com.jetbrains.codeWithMe.model.o.a((short) callHigh, event, callMid, einfDepth, (char) callLow);
      Method delegateMethod = com.jetbrains.codeWithMe.model.o.d(-2056391752119831194L, seed);
      try {
        return (String) delegateMethod.invoke(delegate, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public String d(com.intellij.ide.c.x event, boolean allowSilent, long seed) {
    try {
      long lookupSeed = seed ^ 0x4257e2441a13L;
      long callSeed = seed ^ 0L;
      Object[] lookupArgs = com.jetbrains.codeWithMe.model.o.a(lookupSeed, event, allowSilent);
      Method lookupMethod = com.jetbrains.codeWithMe.model.o.d(-2248178453013247979L, seed);
      Object delegate;
      try {
        delegate = lookupMethod.invoke(this, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] callArgs = com.jetbrains.codeWithMe.model.o.a(event, allowSilent, callSeed);
      Method delegateMethod = com.jetbrains.codeWithMe.model.o.d(-2257919958891094042L, seed);
      try {
        return (String) delegateMethod.invoke(delegate, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Same shape as the d overload just above, but with its own constants for the lookup seed and
   * for both o.d ids.
   */
  @Override
  public String c(com.intellij.ide.c.x event, boolean allowSilent, long seed) {
    try {
      long lookupSeed = seed ^ 0x7e03722d4030L;
      long callSeed = seed ^ 0L;
      Object[] lookupArgs = com.jetbrains.codeWithMe.model.o.a(lookupSeed, event, allowSilent);
      Method lookupMethod = com.jetbrains.codeWithMe.model.o.d(-4976510783306591690L, seed);
      Object delegate;
      try {
        delegate = lookupMethod.invoke(this, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] callArgs = com.jetbrains.codeWithMe.model.o.a(event, allowSilent, callSeed);
      Method delegateMethod = com.jetbrains.codeWithMe.model.o.d(-4977499117882544167L, seed);
      try {
        return (String) delegateMethod.invoke(delegate, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Skips the per-event lookup: the target object is read with o.c(...).get(this), and the Method
   * from o.d is invoked on it directly, so the target chosen does not depend on event.
   */
  @Override
  public String g(com.intellij.ide.c.x event, boolean einfIcon, long seed) {
    try {
      long callSeed = seed ^ 0L;
      Object defaults = com.jetbrains.codeWithMe.model.o.c(-7469721730461628565L, seed).get(this);
      Object[] callArgs = com.jetbrains.codeWithMe.model.o.a(event, einfIcon, callSeed);
      Method defaultsMethod = com.jetbrains.codeWithMe.model.o.d(-7470186436529501151L, seed);
      try {
        return (String) defaultsMethod.invoke(defaults, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Like g, reads its target from this instance instead of looking one up. Here the seed is the
   * first parameter and is also passed first to the target.
   */
  @Override
  public String G(long seed, com.intellij.ide.c.x event, boolean allowSilent) {
    try {
      long callSeed = seed ^ 0L;
      Object defaults = com.jetbrains.codeWithMe.model.o.c(2748418425129154841L, seed).get(this);
      Object[] callArgs = com.jetbrains.codeWithMe.model.o.a(callSeed, event, allowSilent);
      Method defaultsMethod = com.jetbrains.codeWithMe.model.o.d(2749030133392445302L, seed);
      try {
        return (String) defaultsMethod.invoke(defaults, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Reads its target from this instance and invokes the Method from o.d with callSeed as the only
   * argument, casting the result to F.G.
   */
  @Override
  public com.intellij.ide.c.F.G d(long seed) {
    try {
      long callSeed = seed ^ 0L;
      Object defaults = com.jetbrains.codeWithMe.model.o.c(6863282854573916162L, seed).get(this);
      Object[] callArgs = com.jetbrains.codeWithMe.model.o.a(callSeed);
      Method defaultsMethod = com.jetbrains.codeWithMe.model.o.d(6861895925335255521L, seed);
      try {
        return (com.intellij.ide.c.F.G) defaultsMethod.invoke(defaults, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Forwards like the other lookup methods, then checks the result. When seed is non-negative and
   * the delegate returned null, a static Method from o.d is invoked with a null receiver and the
   * Object[] o.a gives for code 0; the private d(int) below takes such codes and always throws. A
   * negative seed skips the check, so null can still be returned.
   */
  @NotNull
  @Override
  public String d(@Nullable long seed, @Nullable com.intellij.ide.c.x event) {
    try {
      long lookupSeed = seed ^ 0x5e2307de6e01L;
      long callSeed = seed ^ 0L;
      Object[] lookupArgs = com.jetbrains.codeWithMe.model.o.a(event, lookupSeed);
      Method lookupMethod = com.jetbrains.codeWithMe.model.o.d(-1851030227587120084L, seed);
      Object delegate;
      try {
        delegate = lookupMethod.invoke(this, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] callArgs = com.jetbrains.codeWithMe.model.o.a(callSeed, event);
      Method delegateMethod = com.jetbrains.codeWithMe.model.o.d(-1851983166994752109L, seed);
      String value;
      try {
        value = (String) delegateMethod.invoke(delegate, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // seed >= 0 includes zero, unlike the seed > 0 test in the String-key overload further down.
      if (seed >= 0L && value == null) {
        Object[] failArgs = com.jetbrains.codeWithMe.model.o.a(0);
        Method failMethod = com.jetbrains.codeWithMe.model.o.d(-1851926431368742713L, seed);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return value;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Mirror of the previous method with its own constants. A null result under a non-negative seed
   * leads to the static call with code 1 instead of 0.
   */
  @NotNull
  @Override
  public String c(@Nullable long seed, @Nullable com.intellij.ide.c.x event) {
    try {
      long lookupSeed = seed ^ 0x7b3ab5b479eaL;
      long callSeed = seed ^ 0L;
      Object[] lookupArgs = com.jetbrains.codeWithMe.model.o.a(event, lookupSeed);
      Method lookupMethod = com.jetbrains.codeWithMe.model.o.d(-1034432870224833593L, seed);
      Object delegate;
      try {
        delegate = lookupMethod.invoke(this, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] callArgs = com.jetbrains.codeWithMe.model.o.a(callSeed, event);
      Method delegateMethod = com.jetbrains.codeWithMe.model.o.d(-1033584362327521964L, seed);
      String value;
      try {
        value = (String) delegateMethod.invoke(delegate, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (seed >= 0L && value == null) {
        Object[] failArgs = com.jetbrains.codeWithMe.model.o.a(1);
        Method failMethod = com.jetbrains.codeWithMe.model.o.d(-1033708462582665428L, seed);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return value;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  @Override
  public String G(@Nullable short depth, @Nullable com.intellij.ide.c.x event, int mask, char keyLow) {
    try {
      long seed = (long) depth << 48 | (long) mask << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long lookupSeed = seed ^ 0x1b69556cd1e6L;
      long callSeed = seed ^ 0L;
      int callHigh = (int) (callSeed >>> 48);
      int callMid = (int) (callSeed << 16 >>> 32);
      int callLow = (int) (callSeed << 48 >>> 48);
      Object[] lookupArgs = com.jetbrains.codeWithMe.model.o.a(event, lookupSeed);
      Method lookupMethod = com.jetbrains.codeWithMe.model.o.d(6460577058410625995L, seed);
      Object delegate;
      try {
        delegate = lookupMethod.invoke(this, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] callArgs = com.jetbrains.codeWithMe.model.o.a((short) callHigh, event, callMid, (char) callLow);
      Method delegateMethod = com.jetbrains.codeWithMe.model.o.d(6461078782058783965L, seed);
      String value;
      try {
        value = (String) delegateMethod.invoke(delegate, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Tests mask directly instead of the unpacked callMid; the two hold the same value because
      // callSeed equals seed.
      if (mask > 0 && value == null) {
        Object[] failArgs = com.jetbrains.codeWithMe.model.o.a(2);
        Method failMethod = com.jetbrains.codeWithMe.model.o.d(6461513119891539744L, seed);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return value;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Checks key and forwards only when the array from c7.d_20() is non-null. When that array is
   * null, the lookup and the delegate are skipped and key itself becomes the result.
   */
  @NotNull
  @Override
  public String d(@Nullable com.intellij.ide.c.x event, @NotNull String key, long seed) {
    try {
      long lookupSeed = seed ^ 0x60974a394d71L;
      long callSeed = seed ^ 0L;
      com.intellij.ide.c.Q[] flowFlags = c7.d_20();
      String value = key;
      if (flowFlags != null) {
        // A null key with a non-null array leads to the static call with code 3. d(int) maps code
        // 3 to IllegalArgumentException and every other code to IllegalStateException.
        if (value == null) {
          Object[] failArgs = com.jetbrains.codeWithMe.model.o.a(3);
          Method failMethod = com.jetbrains.codeWithMe.model.o.d(-4234337971295429705L, seed);
          try {
            failMethod.invoke(null, failArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] lookupArgs = com.jetbrains.codeWithMe.model.o.a(event, lookupSeed);
        Method lookupMethod = com.jetbrains.codeWithMe.model.o.d(-4233401907670948004L, seed);
        Object delegate;
        try {
          delegate = lookupMethod.invoke(this, lookupArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // key is passed on, not value; the two are the same reference at this point because value
        // was set from key.
        Object[] callArgs = com.jetbrains.codeWithMe.model.o.a(event, key, callSeed);
        Method delegateMethod = com.jetbrains.codeWithMe.model.o.d(-4234150360881804398L, seed);
        try {
          value = (String) delegateMethod.invoke(delegate, callArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Final check with code 4, made only for a strictly positive seed, so seed 0 lets null
      // through. On the skipped path a null key reaches this check and, for a positive seed, is
      // reported with code 4 instead of 3.
      if (seed > 0L && value == null) {
        Object[] failArgs = com.jetbrains.codeWithMe.model.o.a(4);
        Method failMethod = com.jetbrains.codeWithMe.model.o.d(-4234337971295429705L, seed);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return value;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Reads its target from this instance and calls it with (callSeed, key). A null result is
   * reported with code 5 when seed is non-negative, and key itself gets no null check.
   */
  @NotNull
  @Override
  public String d(long seed, String key) {
    try {
      long callSeed = seed ^ 0L;
      Object defaults = com.jetbrains.codeWithMe.model.o.c(-4961801951126248423L, seed).get(this);
      Object[] callArgs = com.jetbrains.codeWithMe.model.o.a(callSeed, key);
      Method defaultsMethod = com.jetbrains.codeWithMe.model.o.d(-4962557454269983072L, seed);
      String value;
      try {
        value = (String) defaultsMethod.invoke(defaults, callArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (seed >= 0L && value == null) {
        Object[] failArgs = com.jetbrains.codeWithMe.model.o.a(5);
        Method failMethod = com.jetbrains.codeWithMe.model.o.d(-4960787433651133012L, seed);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return value;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // looks up the delegate without the strict match first and retries strictly when only the defaults were found
  private com.intellij.ide.c.Z d(com.intellij.ide.c.x event, long seed) {
    try {
      long lookupSeed = seed ^ 0x709e84fc7291L;
      // The array from c7.d_20() decides the shortcut below: with a positive seed and a null
      // array, the first lookup result is returned at once.
      com.intellij.ide.c.Q[] flowFlags = c7.d_20();
      Object[] lookupArgs = com.jetbrains.codeWithMe.model.o.a(lookupSeed, event, false);
      Method lookupMethod = com.jetbrains.codeWithMe.model.o.d(-8624693097230688105L, seed);
      com.intellij.ide.c.Z proxy;
      try {
        proxy = (com.intellij.ide.c.Z) lookupMethod.invoke(this, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // fallback starts as the array itself and is replaced by a field read from this instance
      // only when seed is positive and the array is non-null. The comparison below is by
      // reference, so an equal but distinct object does not cause a retry.
      Object fallback = flowFlags;
      if (seed > 0L) {
        if (fallback == null) {
          return proxy;
        }
        fallback = com.jetbrains.codeWithMe.model.o.c(-8624848564867917965L, seed).get(this);
      }
      if (proxy != (com.intellij.ide.c.F.D) fallback) {
        return proxy;
      }
      // The retry uses the same lookupSeed and the same o.d id as the first call; only the last
      // argument changes from false to true.
      Object[] strictArgs = com.jetbrains.codeWithMe.model.o.a(lookupSeed, event, true);
      Method strictMethod = com.jetbrains.codeWithMe.model.o.d(-8624693097230688105L, seed);
      try {
        return (com.intellij.ide.c.Z) strictMethod.invoke(this, strictArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // returns the delegate of the first registered entry that owns the event, else the default messages
  private com.intellij.ide.c.Z d(long seed, com.intellij.ide.c.x event, boolean strictMatch) {
    try {
      // Each reflective call on a candidate gets its own seed: entriesSeed goes to the accounts
      // call, eventSeed to both event reads, delegateSeed to both delegate calls and primarySeed
      // to the primary read.
      long entriesSeed = seed ^ 0x22ff5e405c91L;
      long eventSeed = seed ^ 0x5e7c45b048c0L;
      long delegateSeed = seed ^ 0x4099ea98402L;
      long primarySeed = seed ^ 0x68604b520b76L;
      com.intellij.ide.c.Q[] flowFlags = c7.d_20();
      // A null event never reaches the entries; the value from o.c is returned right away, cast to
      // F.D.
      if (event == null) {
        return (com.intellij.ide.c.F.D) com.jetbrains.codeWithMe.model.o.c(-369557455622969886L, seed)
            .get(this);
      }
      // The reads chain: owner is read from this instance and registry from owner, then entries is
      // obtained from registry and an Iterator from entries, each through an o.c or o.d handle.
      Object owner = com.jetbrains.codeWithMe.model.o.c(-369465861848152383L, seed).get(this);
      Object registry = com.jetbrains.codeWithMe.model.o.c(-368603010918486023L, seed).get(owner);
      Object[] entriesArgs = com.jetbrains.codeWithMe.model.o.d();
      Method entriesMethod = com.jetbrains.codeWithMe.model.o.d(-368461760440005856L, seed);
      Object entries;
      try {
        entries = entriesMethod.invoke(registry, entriesArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] iteratorArgs = com.jetbrains.codeWithMe.model.o.d();
      Method iteratorMethod = com.jetbrains.codeWithMe.model.o.d(-404879056658001465L, seed);
      Iterator iterator;
      try {
        iterator = (Iterator) iteratorMethod.invoke(entries, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // element keeps the candidate last taken from the iterator; the inner loop may overwrite it
      // with the fallback value.
      Object element = null;
      while (true) {
        Object[] hasNextArgs = com.jetbrains.codeWithMe.model.o.d();
        Method hasNextMethod = com.jetbrains.codeWithMe.model.o.d(-401990287630536158L, seed);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // useDefault becomes true only once the step call reports no more entries, which sends the
        // inner loop to the fallback.
        boolean useDefault;
        if (hasNext) {
          Object[] nextArgs = com.jetbrains.codeWithMe.model.o.d();
          Method nextMethod = com.jetbrains.codeWithMe.model.o.d(-403012874311811719L, seed);
          try {
            element = nextMethod.invoke(iterator, nextArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          useDefault = false;
        } else {
          useDefault = true;
        }

        while (true) {
          // With a positive seed, the fallback is returned as soon as the entries run out, so an
          // event that matches no entry resolves to that value. With seed 0 or below, the fallback
          // is treated as the next candidate.
          if (useDefault) {
            element = (com.intellij.ide.c.F.D) com.jetbrains.codeWithMe.model.o.c(-369557455622969886L, seed)
                .get(this);
            if (seed > 0L) {
              return (com.intellij.ide.c.Z) element;
            }
          }
          c7 candidate = (c7) element;
          // matches starts as strictMatch and is replaced by a comparison only when seed is
          // positive and the array from c7.d_20() is non-null.
          boolean matches = strictMatch;

          if (seed > 0L && flowFlags != null) {
            // Strict matching scans the candidate's accounts and returns its delegate at the first
            // account whose event equals the given one. If none matches, the break moves on to the
            // next entry, never to the primary comparison.
            if (matches) {
              Object[] accountsArgs = com.jetbrains.codeWithMe.model.o.a(entriesSeed);
              Method accountsMethod = com.jetbrains.codeWithMe.model.o.d(-378390079778701237L, seed);
              Iterable accounts;
              try {
                accounts = (Iterable) accountsMethod.invoke(candidate, accountsArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              // accounts.iterator() is called directly, but stepping through it uses the same o.d
              // ids as the outer loop's step calls.
              Iterator accountIterator = accounts.iterator();
              while (true) {
                Object[] accountHasNextArgs = com.jetbrains.codeWithMe.model.o.d();
                Method accountHasNextMethod = com.jetbrains.codeWithMe.model.o.d(-401990287630536158L, seed);
                boolean hasAccount;
                try {
                  hasAccount = (Boolean) accountHasNextMethod.invoke(accountIterator, accountHasNextArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (!hasAccount) {
                  break;
                }
                Object[] accountNextArgs = com.jetbrains.codeWithMe.model.o.d();
                Method accountNextMethod = com.jetbrains.codeWithMe.model.o.d(-403012874311811719L, seed);
                Object next;
                try {
                  next = accountNextMethod.invoke(accountIterator, accountNextArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                com.intellij.ide.c.A account = (com.intellij.ide.c.A) next;
                Object[] accountEventArgs = com.jetbrains.codeWithMe.model.o.a(eventSeed);
                Method accountEventMethod = com.jetbrains.codeWithMe.model.o.d(-412946328255489708L, seed);
                com.intellij.ide.c.x accountEvent;
                try {
                  accountEvent = (com.intellij.ide.c.x) accountEventMethod.invoke(account, accountEventArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // event is the receiver of equals, so a null accountEvent just fails to match;
                // matching follows x's equals, not reference identity.
                if (event.equals(accountEvent)) {
                  Object[] delegateArgs = com.jetbrains.codeWithMe.model.o.a(delegateSeed);
                  Method delegateMethod = com.jetbrains.codeWithMe.model.o.d(-379897037141342443L, seed);
                  try {
                    return (com.intellij.ide.c.Z) delegateMethod.invoke(candidate, delegateArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
              }
              break;
            }

            // Non-strict matching compares only the event read from the candidate's primary
            // object; the accounts are not consulted.
            Object[] primaryArgs = com.jetbrains.codeWithMe.model.o.a(primarySeed);
            Method primaryMethod = com.jetbrains.codeWithMe.model.o.d(-378789586373307113L, seed);
            Object primary;
            try {
              primary = primaryMethod.invoke(candidate, primaryArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] primaryEventArgs = com.jetbrains.codeWithMe.model.o.a(eventSeed);
            Method primaryEventMethod = com.jetbrains.codeWithMe.model.o.d(-412946328255489708L, seed);
            com.intellij.ide.c.x primaryEvent;
            try {
              primaryEvent = (com.intellij.ide.c.x) primaryEventMethod.invoke(primary, primaryEventArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            matches = event.equals(primaryEvent);
          }

          // The first candidate in iteration order whose check passes wins, and later entries are
          // never looked at.
          if (matches) {
            Object[] delegateArgs = com.jetbrains.codeWithMe.model.o.a(delegateSeed);
            Method delegateMethod = com.jetbrains.codeWithMe.model.o.d(-379897037141342443L, seed);
            try {
              return (com.intellij.ide.c.Z) delegateMethod.invoke(candidate, delegateArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          // With a null array no comparison has run, so matches is strictMatch, and a false value
          // sends the loop to the fallback instead of the next entry.
          if (flowFlags == null) {
            useDefault = true;
            continue;
          }
          // Non-null array and no match: the inner loop ends and the outer loop takes the next
          // entry.
          break;
        }
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Builds and throws the exception for a failed check and never returns normally. code selects
   * the format string and the segments, all taken from decodeString with arguments computed from
   * constants, and String.format fills the format with them.
   */
  private static void d(int code) {
    // Through the (int) cast, decodeString receives this fixed seed's low 32 bits in every call
    // below.
    long seed = 75998805717938L;
    com.intellij.ide.c.Q[] flowFlags = c7.d_20();

    String format;
    if (code == 3) {
      // Code 3 gets its own format string, and every other code shares one.
      format = decodeString(-640670160 - -(char) -789, -640539090 + -(char) -10779, (int) seed);
    } else {
      format = decodeString(-640670160 - -(char) -790, -640539090 + -(char) -9459, (int) seed);
    }

    // With a non-null array from c7.d_20(), the size is 3 for code 3 and 2 otherwise. For example,
    // code 5 gives two slots, and the code-3 test below leaves segments[2] unwritten.
    int size = code;
    if (flowFlags != null) {
      size = code == 3 ? 3 : 2;
    }
    Object[] segments = new Object[size];

    // segments[0] is filled only when the array is non-null, and code 3 gets a different first
    // segment from the other codes.
    if (flowFlags != null) {
      if (code == 3) {
        segments[0] = decodeString(-640670160 - -(char) -791, -640670160 - -(char) -4175, (int) seed);
      } else {
        segments[0] = decodeString(-640670160 - -(char) -792, -640670160 - -(char) -2229, (int) seed);
      }
    }

    // without flow flags every case falls through to the last one
    switch (code) {
      // Codes outside 1 to 5, including 0, start at default. With a non-null array each case
      // writes segments[1] and stops, so the code alone picks that segment.
      default:
        segments[1] = decodeString(-640670160 - -(char) -786, -640539090 + -(char) -5547, (int) seed);
        if (flowFlags != null) {
          break;
        }
      case 1:
        segments[1] = decodeString(-640670160 - -(char) -785, -640539090 + -(char) -17807, (int) seed);
        if (flowFlags != null) {
          break;
        }
      case 2:
        segments[1] = decodeString(-640670160 - -(char) -788, 640539090 + (char) -8253, (int) seed);
        if (flowFlags != null) {
          break;
        }
      case 3:
        segments[1] = decodeString(-640670160 - -(char) -787, -640539090 + -(char) -17869, (int) seed);
        if (flowFlags != null) {
          break;
        }
      case 4:
        segments[1] = decodeString(-640670160 - -(char) -798, -640539090 + -(char) -4200, (int) seed);
        if (flowFlags != null) {
          break;
        }
      case 5:
        segments[1] = decodeString(-640670160 - -(char) -797, 640539090 + (char) -1184, (int) seed);
        break;
    }

    // A third segment is added for code 3, matching its three-slot array, and also whenever the
    // array is null.
    if (code == 3 || flowFlags == null) {
      segments[2] = decodeString(-640670160 - -(char) -800, 640539090 + (char) -5256, (int) seed);
    }

    // String.format ignores any segments beyond those the format refers to.
    String message = String.format(format, segments);
    // Code 3 comes from the null-key check in the String-key d overload and becomes
    // IllegalArgumentException. Codes 0, 1, 2, 4 and 5 come from null results and become
    // IllegalStateException.
    if (code == 3) {
      throw new IllegalArgumentException(message);
    }
    throw new IllegalStateException(message);
  }

  /**
   * Returns the decoded form of one decodedStrings entry, decoding each slot at most once. id
   * picks the slot, and id2 with seed gives the two starting keys. The work is done on the copy
   * from toCharArray, so the table entry itself stays unchanged.
   */
  private static String decodeString(int id, int id2, int seed) {
    // The slot is id ^ seed ^ 0x50a8 cut to 16 bits. Callers must pass values that land in 0 to
    // 10, the size of both tables, or an ArrayIndexOutOfBoundsException follows.
    int index = (id ^ seed ^ 0x50a8) & 0xffff;

    // The cache is keyed by slot alone, so the id2 and seed of the first call for a slot decide
    // the stored text for all later calls.
    if (decodedCache[index] == null) {
      char[] numeric = decodedStrings[index].toCharArray();
      // The low byte of the first char selects a mask from the useBench table, and both starting
      // keys are offset by it.
      int mask = useBench(numeric[0] & 0xff);
      int mixed = id2 ^ seed;

      // key is the low byte of id2 ^ seed minus mask, wrapped into 0 to 255. For example, a low
      // byte of 16 and a mask of 32 give -16, which the correction turns into 240.
      int key = (mixed & 0xff) - mask;
      if (key < 0) {
        key += 256;
      }

      // bit is derived the same way from the second byte of id2 ^ seed, giving a separate starting
      // key for odd positions.
      int bit = ((mixed & 0xffff) >>> 8) - mask;
      if (bit < 0) {
        bit += 256;
      }

      for (int ct = 0; ct < numeric.length; ct++) {
        // Even indices use key and odd indices use bit, so the two interleaved streams are decoded
        // independently.
        if (ct % 2 == 0) {
          numeric[ct] = (char) (numeric[ct] ^ key);
          // After each char the key is rotated right by three bits within a byte and XORed with
          // the decoded char; key 1, for instance, rotates to 32 before the XOR. Each output char
          // therefore depends on all earlier chars of the same parity.
          key = ((key >>> 3 | key << 5) ^ numeric[ct]) & 0xff;
        } else {
          numeric[ct] = (char) (numeric[ct] ^ bit);
          bit = ((bit >>> 3 | bit << 5) ^ numeric[ct]) & 0xff;
        }
      }

      // Interned, so repeat callers get the same String instance as any equal string elsewhere.
      decodedCache[index] = new String(numeric).intern();
    }
    return decodedCache[index];
  }

  /**
   * Maps a value from 0 to 254 through a fixed 255-entry table, and any other value, including 255
   * and negatives, takes the default. decodeString passes a low byte, so 255 is the only input it
   * can send to the default.
   */
  private static int useBench(int id) {
    switch (id) {
      case 0: return 151;
      case 1: return 183;
      case 2: return 238;
      case 3: return 96;
      case 4: return 242;
      case 5: return 68;
      case 6: return 198;
      case 7: return 117;
      case 8: return 75;
      case 9: return 83;
      case 10: return 105;
      case 11: return 236;
      case 12: return 170;
      case 13: return 15;
      case 14: return 203;
      case 15: return 49;
      case 16: return 152;
      case 17: return 66;
      case 18: return 147;
      case 19: return 18;
      case 20: return 58;
      case 21: return 100;
      case 22: return 157;
      case 23: return 16;
      case 24: return 43;
      case 25: return 118;
      case 26: return 196;
      case 27: return 79;
      case 28: return 113;
      case 29: return 116;
      case 30: return 137;
      case 31: return 24;
      case 32: return 111;
      case 33: return 233;
      case 34: return 54;
      case 35: return 37;
      case 36: return 156;
      case 37: return 2;
      case 38: return 255;
      case 39: return 72;
      case 40: return 64;
      case 41: return 163;
      case 42: return 140;
      case 43: return 130;
      case 44: return 185;
      case 45: return 120;
      case 46: return 77;
      case 47: return 159;
      case 48: return 82;
      case 49: return 84;
      case 50: return 27;
      case 51: return 14;
      case 52: return 155;
      case 53: return 48;
      case 54: return 189;
      case 55: return 230;
      case 56: return 46;
      case 57: return 248;
      case 58: return 178;
      case 59: return 23;
      case 60: return 234;
      case 61: return 202;
      case 62: return 227;
      case 63: return 173;
      case 64: return 212;
      case 65: return 207;
      case 66: return 244;
      case 67: return 70;
      case 68: return 243;
      case 69: return 22;
      case 70: return 81;
      case 71: return 169;
      case 72: return 109;
      case 73: return 126;
      case 74: return 67;
      case 75: return 134;
      case 76: return 61;
      case 77: return 161;
      case 78: return 10;
      case 79: return 171;
      case 80: return 91;
      case 81: return 136;
      case 82: return 208;
      case 83: return 26;
      case 84: return 175;
      case 85: return 108;
      case 86: return 95;
      case 87: return 150;
      case 88: return 69;
      case 89: return 186;
      case 90: return 103;
      case 91: return 30;
      case 92: return 9;
      case 93: return 63;
      case 94: return 228;
      case 95: return 71;
      case 96: return 52;
      case 97: return 101;
      case 98: return 31;
      case 99: return 195;
      case 100: return 129;
      case 101: return 211;
      case 102: return 128;
      case 103: return 240;
      case 104: return 106;
      case 105: return 220;
      case 106: return 209;
      case 107: return 90;
      case 108: return 229;
      case 109: return 133;
      case 110: return 93;
      case 111: return 34;
      case 112: return 3;
      case 113: return 138;
      case 114: return 87;
      case 115: return 214;
      case 116: return 1;
      case 117: return 199;
      case 118: return 17;
      case 119: return 222;
      case 120: return 107;
      case 121: return 179;
      case 122: return 235;
      case 123: return 153;
      case 124: return 110;
      case 125: return 21;
      case 126: return 50;
      case 127: return 56;
      case 128: return 251;
      case 129: return 127;
      case 130: return 192;
      case 131: return 223;
      case 132: return 39;
      case 133: return 232;
      case 134: return 253;
      case 135: return 44;
      case 136: return 239;
      case 137: return 57;
      case 138: return 94;
      case 139: return 167;
      case 140: return 194;
      case 141: return 123;
      case 142: return 213;
      case 143: return 53;
      case 144: return 143;
      case 145: return 7;
      case 146: return 165;
      case 147: return 231;
      case 148: return 5;
      case 149: return 132;
      case 150: return 8;
      case 151: return 38;
      case 152: return 206;
      case 153: return 254;
      case 154: return 12;
      case 155: return 176;
      case 156: return 224;
      case 157: return 76;
      case 158: return 182;
      case 159: return 92;
      case 160: return 99;
      case 161: return 139;
      case 162: return 226;
      case 163: return 144;
      case 164: return 115;
      case 165: return 247;
      case 166: return 145;
      case 167: return 25;
      case 168: return 97;
      case 169: return 104;
      case 170: return 85;
      case 171: return 141;
      case 172: return 119;
      case 173: return 40;
      case 174: return 125;
      case 175: return 250;
      case 176: return 11;
      case 177: return 252;
      case 178: return 80;
      case 179: return 102;
      case 180: return 205;
      case 181: return 131;
      case 182: return 6;
      case 183: return 164;
      case 184: return 35;
      case 185: return 42;
      case 186: return 13;
      case 187: return 162;
      case 188: return 32;
      case 189: return 122;
      case 190: return 33;
      case 191: return 124;
      case 192: return 78;
      case 193: return 89;
      case 194: return 51;
      case 195: return 62;
      case 196: return 160;
      case 197: return 174;
      case 198: return 112;
      case 199: return 249;
      case 200: return 41;
      case 201: return 218;
      case 202: return 190;
      case 203: return 158;
      case 204: return 187;
      case 205: return 188;
      case 206: return 146;
      case 207: return 4;
      case 208: return 191;
      case 209: return 149;
      case 210: return 29;
      case 211: return 246;
      case 212: return 177;
      case 213: return 221;
      case 214: return 245;
      case 215: return 65;
      case 216: return 215;
      case 217: return 98;
      case 218: return 168;
      case 219: return 36;
      case 220: return 19;
      case 221: return 55;
      case 222: return 225;
      case 223: return 219;
      case 224: return 210;
      case 225: return 184;
      case 226: return 193;
      case 227: return 154;
      case 228: return 59;
      case 229: return 135;
      case 230: return 114;
      case 231: return 74;
      case 232: return 88;
      case 233: return 217;
      case 234: return 216;
      case 235: return 180;
      case 236: return 181;
      case 237: return 142;
      case 238: return 201;
      case 239: return 200;
      case 240: return 45;
      case 241: return 60;
      case 242: return 148;
      case 243: return 28;
      case 244: return 73;
      case 245: return 86;
      case 246: return 197;
      case 247: return 241;
      case 248: return 121;
      case 249: return 47;
      case 250: return 172;
      case 251: return 204;
      case 252: return 166;
      case 253: return 0;
      case 254: return 237;
      default: return 20;
    }
  }

  /**
   * Rethrows any Throwable without the compiler requiring it to be declared or caught. T is
   * inferred as an unchecked type at each call site and the cast to T is erased, so nothing is
   * checked at run time. The RuntimeException return type is never produced; it lets callers write
   * throw sneakyThrow(t), so the compiler treats that path as ending.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
