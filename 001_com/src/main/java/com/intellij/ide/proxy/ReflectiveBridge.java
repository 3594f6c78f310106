/*
 * Forwards node operations (values, subscriptions, settings, event lookup) to a wrapped delegate,
 * locating every field and method reflectively through ModelAccessor with a long key. Methods that
 * take a short, an int and a char first pack them into one long key, and some split that key back
 * into the three parts when forwarding. Each call unwraps InvocationTargetException so the
 * target's own exception reaches the caller, then throws any Throwable on unchecked. A static
 * flag, set to false in the static initializer, turns some type checks on or off. Message text
 * comes from a string table that the static initializer unpacks and decodeString decodes lazily.
 */
package com.intellij.ide.proxy;

import com.intellij.ide.statistics.internal.EventContext;
import com.intellij.ide.statistics.internal.EventId;
import com.intellij.ide.consent.ClientSettings2;
import com.intellij.ide.codewithme.session.nodes.ActionGroupItem;
import com.intellij.ide.codewithme.session.ActionHandler;
import com.intellij.ide.codewithme.session.ActionItem;
import com.intellij.ide.codewithme.session.nodes.CompositeItem;
import com.intellij.ide.codewithme.session.DialogSettings;
import com.intellij.ide.codewithme.session.EditableItem;
import com.intellij.ide.codewithme.session.FileItem;
import com.intellij.ide.codewithme.session.Model;
import com.intellij.ide.codewithme.session.Node2;
import com.intellij.ide.codewithme.session.NodeGroup;
import com.intellij.ide.codewithme.session.ProcessedItem;
import com.intellij.ide.codewithme.session.StringTable;
import com.intellij.ide.codewithme.session.Subscription;
import com.intellij.ide.codewithme.session.VisualItem;
import com.intellij.ide.codewithme.session.nodes.WrappedItem;
import com.jetbrains.codeWithMe.model.ModelAccessor;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Forwards the node operations to the wrapped delegate through reflective lookups keyed by long ids.
 */
public abstract class ReflectiveBridge<M extends Node2> implements Node2 {
  /**
   * The wrapped node, fixed at construction; the forwarding methods below reach it only through
   * reflectively found fields, not through this reference.
   */
  protected final M delegate;
  protected ReflectiveBridge(M delegate) { this.delegate = delegate; }

  /**
   * Packs the three arguments into a key, reads a field of this instance found under that key, and
   * returns it cast to Node2; a failed lookup or cast is rethrown unchecked.
   */
  public Node2 getDelegate(short __magical__, int site, char ptid) {
    try { return (Node2)ModelAccessor.findField(7370266051003400885L, ((long)__magical__) << 48 | (long)site << 32 >>> 16 | (long)ptid << 48 >>> 48).get(this); } 
    catch (Throwable __throwable__) { throw rethrowUnchecked(__throwable__); }
  }

  /**
   * Returns the AWT event now being dispatched as an ActionEvent, or null when the flag check
   * rejects it.
   */
  @Nullable
  protected ActionEvent currentActionEvent(short __magical__, int site, char ptid) {
    long __hashCall__ = ((long)__magical__) << 48 | (long)site << 32 >>> 16 | (long)ptid << 48 >>> 48;
    
    boolean checked = __checkUsed__();
    // EventQueue.getCurrentEvent returns the event the event dispatch thread is handling, and null
    // when called from any other thread.
    AWTEvent currentEvent = EventQueue.getCurrentEvent();
    
    // with checks enabled the event is cast without a type test
    if (checked && !(currentEvent instanceof ActionEvent)) {
      // Reached only while checks are disabled (checked is true) and the current event is null or
      // not an ActionEvent.
      return null;
    }
    // With checks enabled the type test above is skipped, so a null event passes through as null.
    return (ActionEvent) currentEvent;
  }

  /**
   * Reads an object from a field of this instance, calls a method on it with the key, and returns
   * the ClientSettings2 it yields.
   */
  @Override
  @NotNull
  public ClientSettings2 getSettings(long __magical__) {
    try {
      // XOR with zero leaves the key unchanged, so the forwarded key equals the incoming one.
      long argKey = __magical__ ^ 0L;
      Object currentMode = ModelAccessor.findField(-4184028158091632366L, __magical__).get(this);
      Object[] args = ModelAccessor.packArgs(argKey);
      Method method = ModelAccessor.findMethod(-4431136168839151653L, __magical__);
      ClientSettings2 currentAction;
      try {
        currentAction = (ClientSettings2) method.invoke(currentMode, args);
      } catch (InvocationTargetException e) {
        // Unwrapping here means the caller sees the exception the invoked method threw, not the
        // reflection wrapper.
        throw e.getTargetException();
      }
      // For a non-negative key a null result makes it call a static method with argument 0; the
      // sign of the key decides whether that check happens at all.
      if ((__magical__ >= 0L) && (currentAction) == null) {
        Object[] failArgs = ModelAccessor.packArgs(0);
        Method fail = ModelAccessor.findMethod(-4214245950914417268L, __magical__);
        try {
          fail.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // If the static method returns normally, the null result is still returned to the caller.
      return currentAction;
    } catch (Throwable __throwable__) {
      throw rethrowUnchecked(__throwable__);
    }
  }

  /**
   * Gets a ClientSettings2 by calling a method on this instance, maps its ordinal through a static
   * int table, and returns one of two static EventId fields.
   */
  @NotNull
  protected EventId resolveHandler(short __magical__, int site, char ptid) {
    try {
      // The short fills bits 48 to 63, the int bits 16 to 47 and the char bits 0 to 15; for
      // example 1, 2 and 3 pack to 0x0001000000020003, and a negative short gives a negative key.
      long __hashCall__ = ((long)__magical__) << 48 | (long)site << 32 >>> 16 | (long)ptid << 48 >>> 48;
      long argKey = __hashCall__ ^ 0x784d0fd6f3c1L;
      
      // A static int array read with a null receiver; it is indexed by enum ordinal and holds 1 or
      // 2 for the constants it knows.
      int[] switchMap = (int[]) ModelAccessor.findField(3910046152285780793L, __hashCall__).get(null);
      Object[] args = ModelAccessor.packArgs(argKey);
      Method method = ModelAccessor.findMethod(3910018899297338605L, __hashCall__);
      ClientSettings2 settings;
      try {
        settings = (ClientSettings2) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      
      // A null settings value makes ordinal() throw a NullPointerException, which the outer catch
      // rethrows unchanged.
      EventId currentEventId = switch (switchMap[settings.ordinal()]) {
        case 1 -> (EventId) ModelAccessor.findField(3543125882370918967L, __hashCall__).get(null);
        case 2 -> (EventId) ModelAccessor.findField(3523632770943565856L, __hashCall__).get(null);
        // Any table entry other than 1 or 2 ends the call with a MatchException.
        default -> throw new MatchException(null, null);
      };
      
      // This null check runs only when the short part is non-negative, and uses argument 1 where
      // getSettings uses 0.
      if ((__magical__ >= 0) && (currentEventId == null)) {
        Object[] failArgs = ModelAccessor.packArgs(1);
        Method fail = ModelAccessor.findMethod(3909834691079364173L, __hashCall__);
        try {
          fail.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      
      return currentEventId;
    } catch (Throwable __throwable__) {
      throw rethrowUnchecked(__throwable__);
    }
  }

  /**
   * Calls a static method with the key XORed by a constant and the value of a field of this
   * instance, and returns its EventContext.
   */
  @Nullable
  public EventContext lookupTarget(long __magical__) {
    try {
      Object[] args = ModelAccessor.packArgs(__magical__ ^ 0x4be466cfc4f2L, ModelAccessor.findField(2386371711612519907L, __magical__).get(this));
      Method method = ModelAccessor.findMethod(2385371366272736508L, __magical__);
      try {
        return (EventContext) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable __throwable__) {
      throw rethrowUnchecked(__throwable__);
    }
  }

  /**
   * Chooses an EventContext by the runtime type of target, with the flag and the sign of the key
   * deciding which type tests run. With checks enabled every gated block is skipped, so only a
   * VisualItem reaches the nested lookup at the end. With checks disabled and a negative key, only
   * the VisualItem and ActionHandler tests run before the target itself is returned. A zero key
   * adds the ActionItem, ActionGroupItem and NodeGroup tests, and a positive key adds all tests.
   */
  @Nullable
  protected static EventContext resolveTarget(@Nullable long __magical__, @Nullable Node2 target) {
    try {
      // The nested lookups pass this altered key to the target, while outerKey (the unchanged key)
      // goes to the static resolve call.
      long nestedArgKey = __magical__ ^ 0x7d3148dc6f73L;
      long outerKey = __magical__ ^ 0L;
      boolean enabled = isChecksEnabled();
      
      // The first test always runs; when checks are enabled its result is carried straight to the
      // final block.
      boolean matched = target instanceof VisualItem;
      if (!enabled) {
        if (matched) {
          // With checks disabled a VisualItem maps directly to a static EventContext field.
          return (EventContext) ModelAccessor.findField(-1907404146129093429L, __magical__).get(null);
        }
        matched = target instanceof ActionHandler;
      }
      
      // the sign of the key decides which of the following checks run
      if (__magical__ >= 0L && !enabled) {
        // Here matched still holds the ActionHandler test from the block above.
        if (matched) {
          return (EventContext) ModelAccessor.findField(-2068143650661588818L, __magical__).get(null);
        }
        matched = target instanceof ActionItem;
        if (matched) {
          // ActionItem and ActionGroupItem share one field id, so both yield the same static
          // context.
          return (EventContext) ModelAccessor.findField(-2068044462993603839L, __magical__).get(null);
        }
        matched = target instanceof ActionGroupItem;
        if (matched) {
          return (EventContext) ModelAccessor.findField(-2068044462993603839L, __magical__).get(null);
        }
        matched = target instanceof NodeGroup;
      }
      
      // This block needs a strictly positive key, so a zero key skips from the NodeGroup test
      // straight to the nested lookup below.
      if (__magical__ > 0L && !enabled) {
        if (matched) {
          // Here matched holds the NodeGroup test result, which is only set when the key is
          // non-negative.
          return (EventContext) ModelAccessor.findField(-1907420770183622163L, __magical__).get(null);
        }
        matched = target instanceof ProcessedItem;
        if (matched) {
          return (EventContext) ModelAccessor.findField(-2068131842547872443L, __magical__).get(null);
        }
        matched = target instanceof Model;
        if (matched) {
          return (EventContext) ModelAccessor.findField(-1907308356202429562L, __magical__).get(null);
        }
        matched = target instanceof FileItem;
        if (matched) {
          // FileItem and EditableItem share one field id, like the action types above.
          return (EventContext) ModelAccessor.findField(-2095946408588117216L, __magical__).get(null);
        }
        matched = target instanceof EditableItem;
        if (matched) {
          return (EventContext) ModelAccessor.findField(-2095946408588117216L, __magical__).get(null);
        }
        matched = target instanceof DialogSettings;
        if (matched) {
          // resolve the node nested in the target instead
          Object[] lookupArgs = ModelAccessor.packArgs(ModelAccessor.findField(-2019976500099954048L, __magical__).get(null), nestedArgKey);
          Method lookup = ModelAccessor.findMethod(-2084536953034867409L, __magical__);
          Object nested;
          try {
            nested = lookup.invoke(target, lookupArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The cast to Node2 fails with a ClassCastException if the nested object is not a node;
          // the outer catch rethrows it.
          Object[] resolveArgs = ModelAccessor.packArgs(outerKey, (Node2) nested);
          Method resolve = ModelAccessor.findMethod(-1880040110555342834L, __magical__);
          try {
            return (EventContext) resolve.invoke(null, resolveArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        matched = target instanceof CompositeItem;
      }
      
      // Runs only with checks disabled; matched here holds the CompositeItem test for positive
      // keys, the NodeGroup test for zero and the ActionHandler test for negative keys.
      if (!enabled) {
        if (matched) {
          // This branch differs from the DialogSettings branch only in the static field passed to
          // the nested lookup.
          Object[] lookupArgs = ModelAccessor.packArgs(ModelAccessor.findField(-2143354398855065594L, __magical__).get(null), nestedArgKey);
          Method lookup = ModelAccessor.findMethod(-2084536953034867409L, __magical__);
          Object nested;
          try {
            nested = lookup.invoke(target, lookupArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] resolveArgs = ModelAccessor.packArgs(outerKey, (Node2) nested);
          Method resolve = ModelAccessor.findMethod(-1880040110555342834L, __magical__);
          try {
            return (EventContext) resolve.invoke(null, resolveArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // For a negative key, any target that matched none of the tests above is returned cast to
        // EventContext.
        if (__magical__ < 0L) {
          Object unresolved = target;
          return (EventContext) unresolved;
        }
        // Only a non-negative key reaches this test, which decides whether the final nested lookup
        // runs.
        matched = target instanceof WrappedItem;
      }
      
      // A target matching no test gives null here.
      if (!matched) {
        return null;
      }
      // The third nested lookup uses its own static field but the same method ids as the two
      // branches above.
      Object[] lookupArgs = ModelAccessor.packArgs(ModelAccessor.findField(-2025793281204777225L, __magical__).get(null), nestedArgKey);
      Method lookup = ModelAccessor.findMethod(-2084536953034867409L, __magical__);
      Object nested;
      try {
        nested = lookup.invoke(target, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] resolveArgs = ModelAccessor.packArgs(outerKey, (Node2) nested);
      Method resolve = ModelAccessor.findMethod(-1880040110555342834L, __magical__);
      try {
        return (EventContext) resolve.invoke(null, resolveArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable __throwable__) {
      throw rethrowUnchecked(__throwable__);
    }
  }

  /**
   * Forwards the write to an object read from a field of this instance, splitting the packed key
   * back into its short, int and char parts.
   */
  @Override
  public void putValue(StringTable table, short __magical__, int site, Object value, char ptid) {
    try {
      long __hashCall__ = ((long)__magical__) << 48 | (long)site << 32 >>> 16 | (long)ptid << 48 >>> 48;
      long argKey = __hashCall__ ^ 0L;
      // split the key again into its three parts
      int argHigh = (int) (argKey >>> 48);
      // Shifting left 16 and then right 32 (unsigned) keeps bits 16 to 47, which returns the
      // original int site.
      int argMid = (int) (argKey << 16 >>> 32);
      int argLow = (int) (argKey << 48 >>> 48);
      Object delegateValue = ModelAccessor.findField(8477516798071656795L, __hashCall__).get(this);
      // The short and char casts keep only the low 16 bits, so the high part and ptid come back
      // exactly as they were passed.
      Object[] args = ModelAccessor.packArgs(table, (short) argHigh, argMid, value, (char) argLow);
      Method method = ModelAccessor.findMethod(8310405666245779188L, __hashCall__);
      try {
        method.invoke(delegateValue, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable __throwable__) {
      throw rethrowUnchecked(__throwable__);
    }
  }

  /**
   * Reads the forwarding target from a field of this instance and calls the read method found by
   * id with the table and the unchanged key; the value is returned without a cast.
   */
  @Override
  public Object getValue(StringTable table, long __magical__) {
    try {
      long argKey = __magical__ ^ 0L;
      Object delegateValue = ModelAccessor.findField(-8457990204372341150L, __magical__).get(this);
      Object[] args = ModelAccessor.packArgs(table, argKey);
      Method method = ModelAccessor.findMethod(-8331305685409983908L, __magical__);
      try {
        return method.invoke(delegateValue, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable __throwable__) {
      throw rethrowUnchecked(__throwable__);
    }
  }

  /**
   * Packs and splits the key as putValue does, then forwards the source table, target table and
   * function in the same order as its own parameters.
   */
  @Override
  public Subscription subscribeMapped(short __magical__, int site, StringTable source, StringTable target, Function fun, char ptid) {
    try {
      long __hashCall__ = ((long)__magical__) << 48 | (long)site << 32 >>> 16 | (long)ptid << 48 >>> 48;
      long argKey = __hashCall__ ^ 0L;
      int argHigh = (int) (argKey >>> 48);
      int argMid = (int) (argKey << 16 >>> 32);
      int argLow = (int) (argKey << 48 >>> 48);
      Object delegateValue = ModelAccessor.findField(-2065963812682315863L, __hashCall__).get(this);
      Object[] args = ModelAccessor.packArgs((short) argHigh, argMid, source, target, fun, (char) argLow);
      Method method = ModelAccessor.findMethod(-2073363574664378526L, __hashCall__);
      try {
        return (Subscription) method.invoke(delegateValue, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable __throwable__) {
      throw rethrowUnchecked(__throwable__);
    }
  }

  /**
   * Takes the key as a long, so it is forwarded as is, in second place, between the first and
   * second tables.
   */
  @Override
  public Subscription subscribeCombined(StringTable first, long __magical__, StringTable second, StringTable third, BiFunction fun) {
    try {
      long argKey = __magical__ ^ 0L;
      Object delegateValue = ModelAccessor.findField(-3386317946401950212L, __magical__).get(this);
      Object[] args = ModelAccessor.packArgs(first, argKey, second, third, fun);
      Method method = ModelAccessor.findMethod(-3356070686269790325L, __magical__);
      try {
        return (Subscription) method.invoke(delegateValue, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable __throwable__) {
      throw rethrowUnchecked(__throwable__);
    }
  }

  /**
   * The key goes last in the packed arguments, after the table and the hook, matching this
   * method's own parameter order.
   */
  @Override
  public Subscription subscribe(StringTable table, Consumer hook, long __magical__) {
    try {
      long argKey = __magical__ ^ 0L;
      Object delegateValue = ModelAccessor.findField(-7113632903835272774L, __magical__).get(this);
      Object[] args = ModelAccessor.packArgs(table, hook, argKey);
      Method method = ModelAccessor.findMethod(-7225013224437121510L, __magical__);
      try {
        return (Subscription) method.invoke(delegateValue, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable __throwable__) {
      throw rethrowUnchecked(__throwable__);
    }
  }

  /**
   * The split key parts go back between the tables and the consumer in the same places they have
   * in this method's own signature.
   */
  @Override
  public Subscription subscribeBoth(StringTable first, short __magical__, StringTable second, int site, Consumer consumer, char ptid) {
    try {
      long __hashCall__ = ((long)__magical__) << 48 | (long)site << 32 >>> 16 | (long)ptid << 48 >>> 48;
      long argKey = __hashCall__ ^ 0L;
      int argHigh = (int) (argKey >>> 48);
      int argMid = (int) (argKey << 16 >>> 32);
      int argLow = (int) (argKey << 48 >>> 48);
      Object delegateValue = ModelAccessor.findField(3678926334549661683L, __hashCall__).get(this);
      Object[] args = ModelAccessor.packArgs(first, (short) argHigh, second, argMid, consumer, (char) argLow);
      Method method = ModelAccessor.findMethod(3822761877126321660L, __hashCall__);
      try {
        return (Subscription) method.invoke(delegateValue, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable __throwable__) {
      throw rethrowUnchecked(__throwable__);
    }
  }

  /**
   * Builds a message from a format and one or two decoded strings and always throws
   * IllegalStateException with it.
   */
  private static void throwIllegalState(int kind) {
    long key = 43702091033562L;
    boolean checked = __checkUsed__();
    
    // The table index and the masks are derived inside decodeString from these three arguments;
    // the low 32 bits of key are the shared seed.
    String msgfmt = decodeString(798740580 + (char) -20302, -798871650 - -(char) -10643, (int) key);
    Object[] args = new Object[2];
    
    args[0] = decodeString(798740580 + (char) -20301, -798871650 - -(char) -5461, (int) key);
    // The second argument is filled only while checks are disabled; otherwise it stays null and
    // String.format prints it as null.
    if (checked) {
      if (kind == 1) {
        args[1] = decodeString(798740580 + (char) -20303, -798740580 + -(char) -1767, (int) key);
      } else {
        args[1] = decodeString(798740580 + (char) -20304, -798740580 + -(char) -12845, (int) key);
      }
    }
    
    // String.format ignores arguments beyond those the format uses, so a format with fewer
    // placeholders still works.
    String finalMsgFmt = String.format(msgfmt, args);
    
    throw new IllegalStateException(finalMsgFmt);
  }

  /**
   * Shared by all instances; the static initializer sets it to false before any method reads it.
   */
  private static boolean checksEnabled;
  public static void setChecksEnabled(boolean checksEnabled) { ReflectiveBridge.checksEnabled = checksEnabled; }
  public static boolean isChecksEnabled() { return checksEnabled; }
  /**
   * Returns the inverse of the flag, so true means checks are disabled.
   */
  public static boolean __checkUsed__() { return !isChecksEnabled();}

  /**
   * Returns its argument unchanged, which lets a caller write throw passThrough(e).
   */
  private static MatchException passThrough(MatchException me) { return me; }
  
   /**
    * Filled once by the static initializer and then only read by decodeString.
    */
   private static final String[] encodedStrings;
   /**
    * Lazy cache of decoded text, one slot per entry in encodedStrings; a null slot means not
    * decoded yet.
    */
   private static final String[] decodedStrings;

   // Unpacks the string table: each chunk is XOR-decoded with its block key and a 7-entry salt.
   static {
     // Unpacks two blocks of length-prefixed chunks into the four-slot table, XORing each char
     // with blockKey XOR a salt that cycles with a period of 7.
     String[] table = new String[4];
     int count = 0;
     String packed = "";
     int packedLength = packed.length();
     // The first chunk length comes from this constant; each later length is read from the char
     // that follows the previous chunk.
     char chunkLength = '*';
     int pos = -1;
     // Resets the flag first, so checks start disabled whatever value was set before.
     setChecksEnabled(false);
     int blockKey = 109;
     boolean lastBlock = false;
     while (true) {
       // The increment steps over the length char, so the substring starts right after it.
       pos++;
       char[] chunk = packed.substring(pos, pos + chunkLength).toCharArray();
       int j = 0;
       do {
         // With block key 109 the char at j = 0 is XORed with 109 ^ 14 = 99, and the char at j = 8
         // uses salt 42 because 8 % 7 = 1.
         int salt = switch (j % 7) {
           case 0 -> 14;
           case 1 -> 42;
           case 2 -> 120;
           case 3 -> 124;
           case 4 -> 104;
           case 5 -> 73;
           default -> 31;
         };
         chunk[j] = (char) (chunk[j] ^ (blockKey ^ salt));
         j++;
       } while (j < chunk.length);
       // Interning makes equal decoded chunks share one String instance.
       table[count++] = new String(chunk).intern();
       pos += chunkLength;
       // A position inside the packed text means another chunk follows, and the char at pos gives
       // its length.
       if (pos < packedLength) {
         chunkLength = packed.charAt(pos);
         continue;
       }
       if (lastBlock) {
         break;
       }
       // After the first block is used up, the loop restarts once on a second block with its own
       // start length and key; lastBlock makes the next exhaustion end the loop.
       packed = "";
       packedLength = packed.length();
       chunkLength = '\t';
       pos = -1;
       blockKey = 84;
       lastBlock = true;
     }
     encodedStrings = table;
     // The cache has the same four slots as the table, matching the table's size.
     decodedStrings = new String[4];
   }
   
   /**
    * Picks a table entry from the seeds, decodes it once with two rolling masks, caches the result
    * and returns the cached string.
    */
   private static String decodeString(int obj_seed, int cs_seed, int seed) {
     // Keeps only the low 16 bits; the result must fall within the four table slots or the array
     // access throws.
     int idx = ((obj_seed ^ seed ^ 0x2acc) & 0b1111111111111111);
     
     // Every later call for the same slot returns the cached string without decoding again.
     if (decodedStrings[idx] == null) {
       char[] decoded = encodedStrings[idx].toCharArray();
       // The low byte of the first encoded char selects an offset from a fixed 256-entry table;
       // the default arm covers byte 0xFF.
       int off = switch (decoded[0] & 0xFF) {
         case 0x00 -> 102; case 0x01 -> 19; case 0x02 -> 29; case 0x03 -> 216;
         case 0x04 -> 222; case 0x05 -> 121; case 0x06 -> 16; case 0x07 -> 173;
         case 0x08 -> 201; case 0x09 -> 249; case 0x0A -> 37; case 0x0B -> 49;
         case 0x0C -> 148; case 0x0D -> 250; case 0x0E -> 118; case 0x0F -> 84;
         case 0x10 -> 40; case 0x11 -> 21; case 0x12 -> 101; case 0x13 -> 158;
         case 0x14 -> 31; case 0x15 -> 64; case 0x16 -> 104; case 0x17 -> 140;
         case 0x18 -> 77; case 0x19 -> 219; case 0x1A -> 207; case 0x1B -> 80;
         case 0x1C -> 221; case 0x1D -> 251; case 0x1E -> 78; case 0x1F -> 225;
         case 0x20 -> 191; case 0x21 -> 70; case 0x22 -> 199; case 0x23 -> 159;
         case 0x24 -> 113; case 0x25 -> 72; case 0x26 -> 38; case 0x27 -> 147;
         case 0x28 -> 170; case 0x29 -> 182; case 0x2A -> 117; case 0x2B -> 116;
         case 0x2C -> 190; case 0x2D -> 237; case 0x2E -> 217; case 0x2F -> 79;
         case 0x30 -> 42; case 0x31 -> 208; case 0x32 -> 60; case 0x33 -> 163;
         case 0x34 -> 99; case 0x35 -> 62; case 0x36 -> 23; case 0x37 -> 171;
         case 0x38 -> 161; case 0x39 -> 51; case 0x3A -> 230; case 0x3B -> 86;
         case 0x3C -> 241; case 0x3D -> 152; case 0x3E -> 196; case 0x3F -> 169;
         case 0x40 -> 202; case 0x41 -> 36; case 0x42 -> 145; case 0x43 -> 56;
         case 0x44 -> 192; case 0x45 -> 210; case 0x46 -> 106; case 0x47 -> 226;
         case 0x48 -> 66; case 0x49 -> 34; case 0x4A -> 194; case 0x4B -> 240;
         case 0x4C -> 211; case 0x4D -> 160; case 0x4E -> 88; case 0x4F -> 81;
         case 0x50 -> 27; case 0x51 -> 142; case 0x52 -> 134; case 0x53 -> 25;
         case 0x54 -> 65; case 0x55 -> 90; case 0x56 -> 229; case 0x57 -> 131;
         case 0x58 -> 151; case 0x59 -> 157; case 0x5A -> 119; case 0x5B -> 179;
         case 0x5C -> 242; case 0x5D -> 6; case 0x5E -> 164; case 0x5F -> 98;
         case 0x60 -> 234; case 0x61 -> 129; case 0x62 -> 109; case 0x63 -> 17;
         case 0x64 -> 68; case 0x65 -> 231; case 0x66 -> 255; case 0x67 -> 48;
         case 0x68 -> 227; case 0x69 -> 172; case 0x6A -> 209; case 0x6B -> 69;
         case 0x6C -> 94; case 0x6D -> 153; case 0x6E -> 95; case 0x6F -> 9;
         case 0x70 -> 111; case 0x71 -> 35; case 0x72 -> 10; case 0x73 -> 85;
         case 0x74 -> 15; case 0x75 -> 176; case 0x76 -> 162; case 0x77 -> 232;
         case 0x78 -> 195; case 0x79 -> 18; case 0x7A -> 205; case 0x7B -> 224;
         case 0x7C -> 67; case 0x7D -> 114; case 0x7E -> 53; case 0x7F -> 28;
         case 0x80 -> 54; case 0x81 -> 193; case 0x82 -> 239; case 0x83 -> 213;
         case 0x84 -> 39; case 0x85 -> 1; case 0x86 -> 47; case 0x87 -> 244;
         case 0x88 -> 139; case 0x89 -> 8; case 0x8A -> 58; case 0x8B -> 14;
         case 0x8C -> 83; case 0x8D -> 100; case 0x8E -> 108; case 0x8F -> 0;
         case 0x90 -> 130; case 0x91 -> 93; case 0x92 -> 156; case 0x93 -> 236;
         case 0x94 -> 30; case 0x95 -> 61; case 0x96 -> 175; case 0x97 -> 132;
         case 0x98 -> 141; case 0x99 -> 197; case 0x9A -> 181; case 0x9B -> 206;
         case 0x9C -> 96; case 0x9D -> 110; case 0x9E -> 26; case 0x9F -> 218;
         case 0xA0 -> 76; case 0xA1 -> 63; case 0xA2 -> 55; case 0xA3 -> 150;
         case 0xA4 -> 73; case 0xA5 -> 233; case 0xA6 -> 154; case 0xA7 -> 165;
         case 0xA8 -> 204; case 0xA9 -> 223; case 0xAA -> 71; case 0xAB -> 52;
         case 0xAC -> 120; case 0xAD -> 122; case 0xAE -> 107; case 0xAF -> 168;
         case 0xB0 -> 2; case 0xB1 -> 126; case 0xB2 -> 180; case 0xB3 -> 248;
         case 0xB4 -> 215; case 0xB5 -> 136; case 0xB6 -> 183; case 0xB7 -> 228;
         case 0xB8 -> 144; case 0xB9 -> 167; case 0xBA -> 103; case 0xBB -> 184;
         case 0xBC -> 238; case 0xBD -> 41; case 0xBE -> 24; case 0xBF -> 43;
         case 0xC0 -> 123; case 0xC1 -> 189; case 0xC2 -> 115; case 0xC3 -> 243;
         case 0xC4 -> 128; case 0xC5 -> 220; case 0xC6 -> 7; case 0xC7 -> 212;
         case 0xC8 -> 97; case 0xC9 -> 105; case 0xCA -> 12; case 0xCB -> 174;
         case 0xCC -> 187; case 0xCD -> 138; case 0xCE -> 57; case 0xCF -> 127;
         case 0xD0 -> 50; case 0xD1 -> 74; case 0xD2 -> 188; case 0xD3 -> 13;
         case 0xD4 -> 166; case 0xD5 -> 59; case 0xD6 -> 214; case 0xD7 -> 235;
         case 0xD8 -> 247; case 0xD9 -> 75; case 0xDA -> 137; case 0xDB -> 45;
         case 0xDC -> 254; case 0xDD -> 11; case 0xDE -> 135; case 0xDF -> 177;
         case 0xE0 -> 200; case 0xE1 -> 149; case 0xE2 -> 20; case 0xE3 -> 146;
         case 0xE4 -> 252; case 0xE5 -> 253; case 0xE6 -> 46; case 0xE7 -> 125;
         case 0xE8 -> 87; case 0xE9 -> 186; case 0xEA -> 133; case 0xEB -> 185;
         case 0xEC -> 124; case 0xED -> 82; case 0xEE -> 112; case 0xEF -> 143;
         case 0xF0 -> 91; case 0xF1 -> 44; case 0xF2 -> 203; case 0xF3 -> 246;
         case 0xF4 -> 178; case 0xF5 -> 3; case 0xF6 -> 155; case 0xF7 -> 89;
         case 0xF8 -> 245; case 0xF9 -> 92; case 0xFA -> 198; case 0xFB -> 32;
         case 0xFC -> 22; case 0xFD -> 4; case 0xFE -> 33; default -> 5;
       };
       
       // mask is cs_seed XOR seed; mask1 is its low byte minus the offset, and mask2 its second
       // byte minus the offset.
       int mask, mask1 = ((mask = cs_seed ^ seed) & ((1 << 8) - 1)) - off;
       int mask2 = (((mask & 65535) >>> 8) & ((1 << 8) - 1)) - off;
       
       // Wraps negative results back into 0 to 255; for example a byte of 10 with an offset of 20
       // gives -10 and then 246.
       if (mask1 < 0) mask1 += 256;
       if (mask2 < 0) mask2 += 256;
       
       // Even and odd positions use separate masks, so each half of the string has its own running
       // state.
       for (int i = 0; i < decoded.length; i++) {
         int _i = i;
         
         if (_i % 2 == 0) {
           decoded[_i] = (char)(decoded[_i] ^ mask1);       
           // Rotates the 8-bit mask right by 3 and mixes in the decoded char, so each char depends
           // on all earlier chars at the same parity; for example mask 1 becomes 32 before the
           // XOR.
           mask1 = ((mask1 >>> 3 | mask1 << 5) ^ decoded[_i]) & 255;
          } else {
           decoded[_i] = (char)(decoded[_i] ^ mask2);       
           mask2 = ((mask2 >>> 3 | mask2 << 5) ^ decoded[_i]) & 255;
         }
       }
       
       // Decoding is deterministic, so a second thread filling the same slot stores an equal
       // string.
       decodedStrings[idx] = new String(decoded).intern();
     }
     
     return decodedStrings[idx];
   } 
  
  
   /**
    * The unchecked generic cast lets any Throwable, checked or not, be thrown without being
    * declared. The method never returns, and its return type only lets callers write throw
    * rethrowUnchecked(t) so the compiler accepts the catch blocks.
    */
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable t) throws T { throw (T)t; }
}
