/*
 * Wraps asynchronous operations around collaborators picked out of a collection that the model
 * returns at construction time: four nullable references, one each of types cv, cV, co and cO,
 * plus the application executor service. Each public method first reads a value of the
 * collaborator type it needs from this. When that value is missing, it logs an error and returns
 * the future produced from a new dv. Otherwise it packages its work as a ThrowableComputable and
 * passes it, with a derived key, to a reflectively invoked method of this. Nearly every call goes
 * through a Method obtained from o.d with two long numbers; InvocationTargetException is unwrapped
 * so the underlying exception propagates. Message text comes from the string table b, which the
 * static initializer fills and a(int, int, int) decodes lazily into the cache f.
 */
package com.intellij.ide.c.F;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.c.G.cO;
import com.intellij.ide.c.G.cV;
import com.intellij.ide.c.G.cY;
import com.intellij.ide.c.G.co;
import com.intellij.ide.c.G.cp;
import com.intellij.ide.c.G.cu;
import com.intellij.ide.c.G.cv;
import com.intellij.ide.c.G.gc;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.ThrowableComputable;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * The four type-selected references are final, so a collaborator missing at construction stays
 * missing for the life of the object. Calls that need it then take the logged-error path, unless
 * t.d() returns a non-null array.
 */
public class dV {

  /**
   * Class logger, assigned last in the static initializer after the string table is built.
   */
  private static final Logger a;

  /**
   * Executor obtained from AppExecutorUtil in the constructor; nothing in this class shuts it
   * down.
   */
  @NotNull
  private final ExecutorService G;

  /**
   * Session given to the constructor; a null session is rejected through d(0) before any field is
   * set.
   */
  @NotNull
  private final com.intellij.ide.consent2.ComponentHost s;

  /**
   * Model given to the constructor; it also receives the reflective call whose Collection result
   * supplies the four nullable references.
   */
  @NotNull
  private final k g;

  /**
   * Context given to the constructor; it is the first argument of that reflective call on the
   * model.
   */
  @NotNull
  private final com.intellij.ide.c.x c;

  /**
   * First cV element of the model's collection, or null when the collection holds none.
   */
  @Nullable
  private final cV F;

  /**
   * First cv element of the model's collection, or null when the collection holds none.
   */
  @Nullable
  private final cv e;

  /**
   * First co element of the model's collection, or null when the collection holds none.
   */
  @Nullable
  private final co x;

  /**
   * First cO element of the model's collection, or null when the collection holds none.
   */
  @Nullable
  private final cO d;

  /**
   * Encoded table of 18 entries built by the static initializer; only a(int, int, int) reads it.
   */
  private static final String[] b;

  /**
   * Per-slot cache parallel to b; a null slot means that entry has not been decoded yet.
   */
  private static final String[] f;

  static {
    // Encoded string table, decoded chunk by chunk when the class loads.
    String[] table = new String[18];
    // Count of entries written so far; each finished chunk is stored at table[count++].
    int count = 0;
    String blob = "";
    int blobLength = ""
        .length();
    // Length of the first chunk. Every later chunk length is read from the blob itself, from the
    // char just before that chunk.
    char chunkLength = '0';
    // Starts at -1 because each chunk read is preceded by offset++. That step moves past the
    // length char, or to position 0 for the first chunk.
    int offset = -1;
    String[] decoded;
    decode:
    while (true) {
      // XOR seed for the first pass; chunks of the second pass use 8 instead.
      int seed = 67;
      offset++;
      String chunk = blob.substring(offset, offset + chunkLength);
      // -1 marks the first pass and 0 the second. The switch below uses this to decide whether
      // running out of input starts the next blob or ends the whole decode.
      int stage = -1;
      while (true) {
        int mode = stage;
        char[] chars = chunk.toCharArray();
        int size = chars.length;
        int index = 0;
        int salt = seed;
        int pending;
        // pending chooses the first branch of the loop below. For a chunk longer than one char,
        // the end-of-chunk test is visited first; it fails at index 0 and clears pending, so both
        // cases reach the XOR step with index 0.
        if (size <= 1) {
          pending = 0;
        }
        else {
          pending = 1;
        }
        while (true) {
          if (pending != 0) {
            // Every char has been transformed, so the chunk is turned into an interned string and
            // stored according to the pass it belongs to.
            if (size <= index) {
              String value = new String(chars).intern();
              switch (mode) {
                // Second pass: store the entry. If input remains, read the next chunk length and
                // fall through to the seed-8 setup below; otherwise the table is complete and the
                // labeled outer loop is left.
                case 0:
                  table[count++] = value;
                  if ((offset += chunkLength) < blobLength) {
                    chunkLength = blob.charAt(offset);
                    break;
                  }
                  decoded = table;
                  break decode;
                // First pass: store the entry and go on with the next chunk. When the first blob
                // is used up, switch to the second blob with a fixed first chunk length and reset
                // the offset to -1.
                default:
                  table[count++] = value;
                  if ((offset += chunkLength) < blobLength) {
                    chunkLength = blob.charAt(offset);
                    continue decode;
                  }
                  blob = "";
                  blobLength = ""
                      .length();
                  chunkLength = '\u0010';
                  offset = -1;
                  break;
              }
              // Prepares the next second-pass chunk in a fixed order. It sets seed 8, steps past
              // the length char, cuts the chunk and marks stage 0, then restarts the per-chunk
              // loop.
              seed = 8;
              offset++;
              chunk = blob.substring(offset, offset + chunkLength);
              stage = 0;
              break;
            }
            pending = 0;
            continue;
          }
          int xorSeed = salt;
          char[] target = chars;
          int position = index;
          while (true) {
            char current = target[position];
            int mask;
            // The mask repeats every seven positions, so chars 0 and 7 share one. Char i is XORed
            // with seed ^ mask(i % 7); with seed 67, for example, char 0 is XORed with 67 ^ 20.
            switch (index % 7) {
              case 0:
                mask = 20;
                break;
              case 1:
                mask = 14;
                break;
              case 2:
                mask = 50;
                break;
              case 3:
                mask = 122;
                break;
              case 4:
                mask = 117;
                break;
              case 5:
                mask = 38;
                break;
              default:
                mask = 35;
                break;
            }
            // XOR undoes itself, so applying the same seed and mask restores the stored char.
            // Index advances right after, so each char is transformed once, in order.
            target[position] = (char) (current ^ (xorSeed ^ mask));
            index++;
            // With the non-zero seeds used here (67 and 8), the inner loop stops after one char,
            // and pending sends control back to the end-of-chunk test.
            if (salt != 0) {
              pending = 1;
              break;
            }
            xorSeed = salt;
            target = chars;
            position = salt;
          }
        }
      }
    }
    // Publishes the decoded table. f gets the same length so one slot number indexes both arrays.
    b = decoded;
    f = new String[18];
    a = Logger.getInstance(dV.class);
  }

  /**
   * Rejects null arguments, stores them, then asks the model for a collection derived from the
   * context and keeps the first element of each of four types. key is not stored; it only derives
   * resolveKey and is passed to o.d for the method lookup.
   */
  public dV(@NotNull com.intellij.ide.consent2.ComponentHost session,
            @NotNull k model,
            @NotNull long key,
            @NotNull com.intellij.ide.c.x context) {
    try {
      // The argument array uses the key XORed with a fixed constant, while the lookup uses the raw
      // key, so both come from the same caller key.
      long resolveKey = key ^ 0x471ec4286339L;
      // Each null argument goes to d(int), which always ends in an exception, so construction
      // stops at the first null. Indexes 0, 1 and 2 select the wording for session, model and
      // context.
      if (session == null) {
        d(0);
      }
      if (model == null) {
        d(1);
      }
      if (context == null) {
        d(2);
      }
      G = AppExecutorUtil.getAppExecutorService();
      this.s = session;
      this.g = model;
      this.c = context;
      // The argument array is built from the context and resolveKey; the receiver of the call is
      // the model itself.
      Object[] resolveArgs = com.jetbrains.codeWithMe.model.o.a(context, resolveKey);
      Method resolve = com.jetbrains.codeWithMe.model.o.d(1922680484112415214L, key);
      Collection found;
      try {
        // The result is cast to Collection; a result of any other type fails the cast with
        // ClassCastException, which the outer catch passes on.
        found = (Collection) resolve.invoke(model, resolveArgs);
      }
      catch (InvocationTargetException ex) {
        // Unwrapping lets the model's own exception propagate instead of the reflection wrapper.
        throw ex.getTargetException();
      }
      Collection refs = found;
      // ContainerUtil.find returns the first match or null. If the collection holds two cv
      // instances, the earlier one wins; if it holds none, the field stays null and construction
      // does not fail.
      e = (cv) ContainerUtil.find(refs, it -> it instanceof cv);
      F = (cV) ContainerUtil.find(refs, it -> it instanceof cV);
      x = (co) ContainerUtil.find(refs, it -> it instanceof co);
      d = (cO) ContainerUtil.find(refs, it -> it instanceof cO);
    }
    catch (Throwable thrown) {
      // rethrow lets checked throwables leave a constructor that declares none, without wrapping
      // them.
      throw rethrow(thrown);
    }
  }

  /**
   * Two gates run before a request built from list is submitted: a Boolean answer from a
   * reflective call on the list, and a CardKind comparison. A failed gate is reported as the
   * future from one static single-argument reflective call, not as a thrown exception; errors from
   * the reflective calls themselves still propagate.
   */
  public CompletableFuture c(List list, short keyHi, int keyMid, char keyLo) {
    try {
      // Rebuilds one long from three parts: keyHi fills bits 48 to 63, keyMid bits 16 to 47, keyLo
      // bits 0 to 15. For example, keyHi 1, keyMid 2, keyLo 3 give 0x0001000000020003. Shifting
      // keyMid left by 32 first discards its sign extension, so keyMid -1 gives
      // 0x0000FFFFFFFF0000.
      long key = (long) keyHi << 48 | (long) keyMid << 32 >>> 16 | (long) keyLo << 48 >>> 48;
      long messageKey = key ^ 0x45d174cd150eL;
      // The reverse split: unsigned shift by 48 keeps the top 16 bits, and << 16 >>> 32 keeps bits
      // 16 to 47. << 48 >>> 48 keeps the low 16. For 0x0001000000020003 this yields 1, 2 and 3
      // again.
      int messageHi = (int) (messageKey >>> 48);
      int messageMid = (int) (messageKey << 16 >>> 32);
      int messageLo = (int) (messageKey << 48 >>> 48);
      long stateKey = key ^ 0x4be23268c519L;
      int stateHi = (int) (stateKey >>> 48);
      int stateMid = (int) (stateKey << 16 >>> 32);
      int stateLo = (int) (stateKey << 48 >>> 48);
      long createKey = key ^ 0x4292a78fac7cL;
      long requestKey = key ^ 0xc50d46da84L;
      long asyncKey = key ^ 0x55a1e43d4273L;
      // A non-null result from t.d() skips every check and goes straight to the dv-based future at
      // the end of the method.
      com.intellij.ide.c.Q[] flags = t.d();
      fail:
      {
        InvocationTargetException invocationFailure;
        IllegalStateException stateFailure;
        rethrowInvocation:
        {
          Object value;
          checkResult:
          {
            checkList:
            {
              IllegalStateException caught;
              try {
                if (flags != null) {
                  break fail;
                }
                // Reads a cV value held by this. When it is null, an error is logged and the
                // dv-based future is returned without calling into the list.
                value = (cV) com.jetbrains.codeWithMe.model.o.c(-4815673219439110633L, key).get(this);
                if (keyHi < 0) {
                  break checkResult;
                }
                if (value != null) {
                  break checkList;
                }
              }
              catch (IllegalStateException ex) {
                // a(Throwable) returns its argument, so the caught IllegalStateException
                // propagates unchanged to the outer catch.
                try {
                  throw a(ex);
                }
                catch (IllegalStateException rethrown) {
                  caught = rethrown;
                  throw a(caught);
                }
              }
              // The logger is read from a static location (get(null)). The decoded message is
              // wrapped in an IllegalStateException so the log entry carries an exception. After
              // logging, control goes to the dv-based future.
              try {
                ((Logger) com.jetbrains.codeWithMe.model.o.c(-4815688227710384341L, key).get(null))
                    .error(new IllegalStateException(a(2055046530 + 17011, 2055046530 + 28311,
                        (int) key)));
                break fail;
              }
              catch (IllegalStateException ex) {
                caught = ex;
              }
              throw a(caught);
            }
            try {
              // The list receives a reflective call whose result must be a Boolean. An
              // InvocationTargetException is carried out through the rethrowInvocation label, and
              // its target is thrown there.
              Object[] listArgs = com.jetbrains.codeWithMe.model.o.a(a(2055046530 + 17010, -2055046530 - 23201,
                  (int) key));
              Method listMethod = com.jetbrains.codeWithMe.model.o.d(-4786860240007828004L, key);
              try {
                value = listMethod.invoke(list, listArgs);
              }
              catch (InvocationTargetException ex) {
                invocationFailure = ex;
                break rethrowInvocation;
              }
            }
            catch (IllegalStateException ex) {
              stateFailure = ex;
              throw a(stateFailure);
            }
          }
          try {
            boolean accepted;
            try {
              if (false) {
                throw (InvocationTargetException) null;
              }
              // Unboxing: a null result throws NullPointerException, which the outer catch passes
              // on through rethrow.
              accepted = (Boolean) value;
            }
            catch (InvocationTargetException ex) {
              invocationFailure = ex;
              break rethrowInvocation;
            }
            // A false answer ends the call early. A message is formatted by a static reflective
            // call and wrapped in an IllegalStateException. That exception goes to the same static
            // method used for the dv path, and its future is returned.
            if (!accepted) {
              // The message key is split into short, int and char parts for the argument builder,
              // together with the template and an empty argument array.
              Object[] formatArgs = com.jetbrains.codeWithMe.model.o.a((short) messageHi, messageMid, (char) messageLo,
                  a(2055046530 + 17013, -2055046530 - 27277, (int) key), new Object[0]);
              Method format = com.jetbrains.codeWithMe.model.o.d(-4684834271425415705L, key);
              String message;
              try {
                message = (String) format.invoke(null, formatArgs);
              }
              catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              Object[] failArgs = com.jetbrains.codeWithMe.model.o.a(new IllegalStateException(message));
              Method failed = com.jetbrains.codeWithMe.model.o.d(-4824975808076273230L, key);
              try {
                return (CompletableFuture) failed.invoke(null, failArgs);
              }
              catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
            }
          }
          catch (IllegalStateException ex) {
            stateFailure = ex;
            throw a(stateFailure);
          }
          try {
            // Second gate: a CardKind obtained from a value held by this, using the split state
            // key, is compared by reference with a CardKind read from a static location.
            Object stateOwner = com.jetbrains.codeWithMe.model.o.c(-4816051022712927728L, key).get(this);
            Object[] stateArgs = com.jetbrains.codeWithMe.model.o.a((short) stateHi, stateMid, (char) stateLo);
            Method stateMethod = com.jetbrains.codeWithMe.model.o.d(-4767262521956714645L, key);
            com.intellij.ide.consent2.CardKind state;
            try {
              state = (com.intellij.ide.consent2.CardKind) stateMethod.invoke(stateOwner, stateArgs);
            }
            catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            // Any CardKind other than that one produces the same kind of early future as the
            // Boolean gate, with a different message entry.
            if (state != (com.intellij.ide.consent2.CardKind) com.jetbrains.codeWithMe.model.o.c(-4765907865603752827L, key)
                .get(null)) {
              Object[] formatArgs = com.jetbrains.codeWithMe.model.o.a((short) messageHi, messageMid, (char) messageLo,
                  a(2055046530 + 17012, 2055046530 + 19147, (int) key), new Object[0]);
              Method format = com.jetbrains.codeWithMe.model.o.d(-4684834271425415705L, key);
              String message;
              try {
                message = (String) format.invoke(null, formatArgs);
              }
              catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              Object[] failArgs = com.jetbrains.codeWithMe.model.o.a(new IllegalStateException(message));
              Method failed = com.jetbrains.codeWithMe.model.o.d(-4824975808076273230L, key);
              try {
                return (CompletableFuture) failed.invoke(null, failArgs);
              }
              catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
            }
          }
          catch (IllegalStateException ex) {
            throw a(ex);
          }
          // Both gates passed. An e is created with createKey and combined with a static dr value,
          // the caller's list and requestKey into a gc. The request is built here on the caller's
          // thread and only submitted later inside the computable.
          Object creator = com.jetbrains.codeWithMe.model.o.c(-4816051022712927728L, key).get(this);
          Object[] createArgs = com.jetbrains.codeWithMe.model.o.a(createKey);
          Method create = com.jetbrains.codeWithMe.model.o.d(-4776210345142329697L, key);
          e created;
          try {
            created = (e) create.invoke(creator, createArgs);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          gc request = new gc(created,
              (com.intellij.ide.c.G.dr) com.jetbrains.codeWithMe.model.o.c(-4767594178791429346L, key)
                  .get(null), list, requestKey);
          // The computable captures request and this. When run, it submits the request to a value
          // held by this and then reads the outcome back through a method of this; nothing is
          // submitted before it runs.
          Object[] asyncArgs = com.jetbrains.codeWithMe.model.o.a((ThrowableComputable) () -> {
            // The computable derives its lookup keys from a fixed number of its own, not from the
            // caller's key.
            long lambdaKey = 128125926878487L;
            long submitKey = lambdaKey ^ 0x7bdf54fb00fbL;
            long readKey = lambdaKey ^ 0x63790eda57f3L;
            Object target = com.jetbrains.codeWithMe.model.o.c(-5790362756421106536L, lambdaKey).get(this);
            Object[] submitArgs = com.jetbrains.codeWithMe.model.o.a(submitKey, request);
            Method submit = com.jetbrains.codeWithMe.model.o.d(-6015035117873828497L, lambdaKey);
            try {
              submit.invoke(target, submitArgs);
            }
            catch (InvocationTargetException failure) {
              throw failure.getTargetException();
            }
            Object[] readArgs = com.jetbrains.codeWithMe.model.o.a(com.jetbrains.codeWithMe.model.o.c(-5790362756421106536L,
                lambdaKey).get(this), readKey);
            Method read = com.jetbrains.codeWithMe.model.o.d(-5790007042101935680L, lambdaKey);
            try {
              return (com.intellij.d.c.e) read.invoke(this, readArgs);
            }
            catch (InvocationTargetException failure) {
              throw failure.getTargetException();
            }
          }, asyncKey);
          Method async = com.jetbrains.codeWithMe.model.o.d(-4815902359704635743L, key);
          try {
            // The computable and asyncKey are passed to a method invoked on this; the
            // CompletableFuture it returns is the normal result.
            return (CompletableFuture) async.invoke(this, asyncArgs);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        // Reached only through the rethrowInvocation label. The wrapped target is thrown; when it
        // is an IllegalStateException, it passes through the identity a() before leaving.
        try {
          throw invocationFailure.getTargetException();
        }
        catch (IllegalStateException ex) {
          stateFailure = ex;
        }
        throw a(stateFailure);
      }
      // Reached when t.d() is non-null or the cV value is missing. A new dv goes to the static
      // single-argument method, and its future is returned.
      Object[] args = com.jetbrains.codeWithMe.model.o.a(new dv());
      Method method = com.jetbrains.codeWithMe.model.o.d(-4824975808076273230L, key);
      try {
        return (CompletableFuture) method.invoke(null, args);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    }
    catch (Throwable thrown) {
      // Any throwable, checked or not, leaves unchanged through rethrow.
      throw rethrow(thrown);
    }
  }

  /**
   * Requires a cv value held by this. Without it, an error is logged and the dv-based future is
   * returned. With it, a computable is queued that takes a value from that cv, applies it back,
   * reads an outcome and runs a finish step before returning the outcome.
   */
  public CompletableFuture c(long key) {
    try {
      long asyncKey = key ^ 0x3d600bbc925bL;
      com.intellij.ide.c.Q[] flags = t.d();
      dV owner;
      run:
      {
        proceed:
        {
          IllegalStateException caught;
          try {
            owner = this;
            // A non-null t.d() result skips the presence check but still builds and queues the
            // computable.
            if (flags != null) {
              break run;
            }
            // The cv value is read again inside the computable, so the check here only guards the
            // moment of the call.
            if ((cv) com.jetbrains.codeWithMe.model.o.c(7854956883917325223L, key).get(owner) != null) {
              break proceed;
            }
          }
          catch (IllegalStateException ex) {
            try {
              throw a(ex);
            }
            catch (IllegalStateException rethrown) {
              caught = rethrown;
              throw a(caught);
            }
          }
          // Missing cv: log through the static logger, then return the future from a static call
          // given a new dv, without queuing any work.
          try {
            ((Logger) com.jetbrains.codeWithMe.model.o.c(7855216542505178883L, key).get(null))
                .error(new IllegalStateException(a(-1778619900 - 21035, -1778619900 - -1961, (int) key)));
            Object[] failArgs = com.jetbrains.codeWithMe.model.o.a(new dv());
            Method failed = com.jetbrains.codeWithMe.model.o.d(7863943355296872858L, key);
            try {
              return (CompletableFuture) failed.invoke(null, failArgs);
            }
            catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          }
          catch (IllegalStateException ex) {
            caught = ex;
          }
          throw a(caught);
        }
        owner = this;
      }
      // Each lookup in the computable uses keys derived from its own fixed number; several are
      // split into short, int and char parts for argument builders that take them in that form.
      Object[] args = com.jetbrains.codeWithMe.model.o.a((ThrowableComputable) () -> {
        long lambdaKey = 7166968039968L;
        long sourceKey = lambdaKey ^ 0x5784bbdaf207L;
        int sourceHi = (int) (sourceKey >>> 48);
        int sourceMid = (int) (sourceKey << 16 >>> 32);
        int sourceLo = (int) (sourceKey << 48 >>> 48);
        long applyKey = lambdaKey ^ 0x53ac9cc5b0feL;
        long readKey = lambdaKey ^ 0x117a1a1470c4L;
        long finishKey = lambdaKey ^ 0x1cc265d1b963L;
        int finishHi = (int) (finishKey >>> 48);
        int finishMid = (int) (finishKey << 16 >>> 32);
        int finishLo = (int) (finishKey << 48 >>> 48);
        // receiver and source come from the same lookup numbers, so both read the same place at
        // call time. Each later step reads it again instead of keeping one reference.
        Object receiver = com.jetbrains.codeWithMe.model.o.c(-8605738899080272329L, lambdaKey).get(this);
        Object source = com.jetbrains.codeWithMe.model.o.c(-8605738899080272329L, lambdaKey).get(this);
        Object[] sourceArgs = com.jetbrains.codeWithMe.model.o.a((short) sourceHi, sourceMid, (char) sourceLo);
        Method sourceMethod = com.jetbrains.codeWithMe.model.o.d(-8380733455838994753L, lambdaKey);
        Object produced;
        try {
          // source is asked, with the split source key, for a value that is then passed back to
          // receiver together with applyKey.
          produced = sourceMethod.invoke(source, sourceArgs);
        }
        catch (InvocationTargetException failure) {
          throw failure.getTargetException();
        }
        Object[] applyArgs = com.jetbrains.codeWithMe.model.o.a(produced, applyKey);
        Method apply = com.jetbrains.codeWithMe.model.o.d(-8382089616483322555L, lambdaKey);
        try {
          apply.invoke(receiver, applyArgs);
        }
        catch (InvocationTargetException failure) {
          throw failure.getTargetException();
        }
        // The read step calls a method of this with a fresh read of that value and readKey. Its
        // result is stored in outcome before finish runs, so finish cannot change which object is
        // returned.
        Object[] readArgs = com.jetbrains.codeWithMe.model.o.a(com.jetbrains.codeWithMe.model.o.c(-8605738899080272329L,
            lambdaKey).get(this), readKey);
        Method read = com.jetbrains.codeWithMe.model.o.d(-8605621020720683273L, lambdaKey);
        com.intellij.d.c.e result;
        try {
          result = (com.intellij.d.c.e) read.invoke(this, readArgs);
        }
        catch (InvocationTargetException failure) {
          throw failure.getTargetException();
        }
        com.intellij.d.c.e outcome = result;
        // finish receives the split finish key around another fresh read of the value. If it
        // throws, the outcome is dropped and the computable fails instead.
        Object[] finishArgs = com.jetbrains.codeWithMe.model.o.a((short) finishHi, finishMid,
            com.jetbrains.codeWithMe.model.o.c(-8605738899080272329L, lambdaKey).get(this), (char) finishLo);
        Method finish = com.jetbrains.codeWithMe.model.o.d(-8605250067176717098L, lambdaKey);
        try {
          finish.invoke(this, finishArgs);
          return outcome;
        }
        catch (InvocationTargetException failure) {
          throw failure.getTargetException();
        }
      }, asyncKey);
      Method method = com.jetbrains.codeWithMe.model.o.d(7854861110834833033L, key);
      // owner is this on every path that reaches this call.
      dV target = owner;
      try {
        return (CompletableFuture) method.invoke(target, args);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Turns service, through a static reflective call, into an object that is then mapped with a
   * Function, filtered with a Predicate and consumed with a Consumer, each step through a
   * reflective call. Elements that pass the cY settings check each end in one BrowserUtil.browse
   * call.
   */
  private void d(short keyHi, int keyMid, cv service, char keyLo) {
    try {
      // Same three-part key layout as in c(List, short, int, char): high 16 bits, middle 32 bits,
      // low 16 bits.
      long key = (long) keyHi << 48 | (long) keyMid << 32 >>> 16 | (long) keyLo << 48 >>> 48;
      Object[] streamArgs = com.jetbrains.codeWithMe.model.o.a(service);
      Method streamMethod = com.jetbrains.codeWithMe.model.o.d(3536886937544090543L, key);
      Object stream;
      try {
        stream = streamMethod.invoke(null, streamArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // Each element is converted by a no-argument reflective call on the element itself. Failures
      // inside the lambda leave it unchanged through rethrow.
      Object[] mapArgs = com.jetbrains.codeWithMe.model.o.a((Function<cv, com.intellij.d.c.e>) item -> {
        try {
          long lambdaKey = 124272445011645L;
          Object[] itemArgs = com.jetbrains.codeWithMe.model.o.d();
          Method itemMethod = com.jetbrains.codeWithMe.model.o.d(-5246177680760186133L, lambdaKey);
          try {
            return (com.intellij.d.c.e) itemMethod.invoke(item, itemArgs);
          }
          catch (InvocationTargetException failure) {
            throw failure.getTargetException();
          }
        }
        catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      Method mapMethod = com.jetbrains.codeWithMe.model.o.d(3536969272513733218L, key);
      Object mapped;
      try {
        mapped = mapMethod.invoke(stream, mapArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // Predicate: a candidate that is not a cY is rejected. A cY passes only when its settings
      // object, asked with a fresh cp probe and the split check key, returns a value equal to
      // Boolean.TRUE.
      Object[] filterArgs = com.jetbrains.codeWithMe.model.o.a((Predicate<com.intellij.d.c.e>) candidate -> {
        try {
          long lambdaKey = 40582670738506L;
          long settingsKey = lambdaKey ^ 0x7f556413d571L;
          long checkKey = lambdaKey ^ 0x457fe0f51d0dL;
          int checkHi = (int) (checkKey >>> 48);
          int checkMid = (int) (checkKey << 16 >>> 32);
          int checkLo = (int) (checkKey << 48 >>> 48);
          com.intellij.ide.c.Q[] innerFlags = t.d();
          boolean equals;
          reject:
          {
            com.intellij.d.c.e current;
            accept:
            {
              IllegalStateException caught;
              try {
                current = candidate;
                if (innerFlags != null) {
                  break accept;
                }
                if (!(current instanceof cY)) {
                  break reject;
                }
              }
              catch (IllegalStateException ex) {
                try {
                  throw a(ex);
                }
                catch (IllegalStateException rethrown) {
                  caught = rethrown;
                  throw a(caught);
                }
              }
              try {
                current = candidate;
                break accept;
              }
              catch (IllegalStateException ex) {
                caught = ex;
              }
              throw a(caught);
            }
            cY typed = (cY) current;
            // Boolean.TRUE.equals(actual) treats null or any non-Boolean value as false instead of
            // throwing.
            Boolean expected = Boolean.TRUE;
            Object[] settingsArgs = com.jetbrains.codeWithMe.model.o.a(settingsKey);
            Method settingsMethod = com.jetbrains.codeWithMe.model.o.d(7291433699086637150L, lambdaKey);
            Object settings;
            try {
              settings = settingsMethod.invoke(typed, settingsArgs);
            }
            catch (InvocationTargetException failure) {
              throw failure.getTargetException();
            }
            // A new cp is created for each candidate, so no probe state carries over between
            // elements.
            cp probe = new cp();
            try {
              Object[] checkArgs = com.jetbrains.codeWithMe.model.o.a((short) checkHi, probe, checkMid, (char) checkLo);
              Method checkMethod = com.jetbrains.codeWithMe.model.o.d(7291487325034468369L, lambdaKey);
              Object actual;
              try {
                actual = checkMethod.invoke(settings, checkArgs);
              }
              catch (InvocationTargetException failure) {
                throw failure.getTargetException();
              }
              equals = expected.equals(actual);
              if (innerFlags != null) {
                return equals;
              }
              if (equals) {
                return true;
              }
            }
            catch (IllegalStateException ex) {
              throw a(ex);
            }
          }
          // Reached for candidates that are not cY and for cY candidates whose check did not
          // return TRUE.
          equals = false;
          return equals;
        }
        catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      Method filterMethod = com.jetbrains.codeWithMe.model.o.d(3536576052977042918L, key);
      Object filtered;
      try {
        filtered = filterMethod.invoke(mapped, filterArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      // Consumer: reads a holder from service and an int from that holder. It also reads a name
      // from a value held by this, then chains three calls to get an object that builds a string.
      // A null string is skipped; any other string goes to BrowserUtil.browse.
      Object[] eachArgs = com.jetbrains.codeWithMe.model.o.a((Consumer<com.intellij.d.c.e>) entry -> {
        try {
          long lambdaKey = 82311709561011L;
          long holderKey = lambdaKey ^ 0x1156955c7f93L;
          int holderHi = (int) (holderKey >>> 48);
          int holderMid = (int) (holderKey << 16 >>> 32);
          int holderLo = (int) (holderKey << 48 >>> 48);
          long numberKey = lambdaKey ^ 0x59aabd505a80L;
          long nameKey = lambdaKey ^ 0x4f89f21ec4b6L;
          int nameHi = (int) (nameKey >>> 48);
          int nameMid = (int) (nameKey << 16 >>> 32);
          int nameLo = (int) (nameKey << 48 >>> 48);
          long firstStepKey = lambdaKey ^ 0x39e3ed83188eL;
          long secondStepKey = lambdaKey ^ 0x79ef36dcef8fL;
          long thirdStepKey = lambdaKey ^ 0x2bf18ee3ce6dL;
          long urlKey = lambdaKey ^ 0x2492a3661bc4L;
          com.intellij.ide.c.Q[] innerFlags = t.d();
          Object[] holderArgs = com.jetbrains.codeWithMe.model.o.a((short) holderHi, holderMid, (char) holderLo);
          Method holderMethod = com.jetbrains.codeWithMe.model.o.d(-7855238442649994873L, lambdaKey);
          Object holder;
          try {
            // service, the argument of the enclosing method, is the receiver here, so each element
            // reads from the same cv.
            holder = holderMethod.invoke(service, holderArgs);
          }
          catch (InvocationTargetException failure) {
            throw failure.getTargetException();
          }
          Object[] numberArgs = com.jetbrains.codeWithMe.model.o.a(numberKey);
          Method numberMethod = com.jetbrains.codeWithMe.model.o.d(-7991770238362926718L, lambdaKey);
          int number;
          try {
            // Unboxing to int: a null result throws NullPointerException, which rethrow passes out
            // of the Consumer.
            number = (Integer) numberMethod.invoke(holder, numberArgs);
          }
          catch (InvocationTargetException failure) {
            throw failure.getTargetException();
          }
          // Integer.toString gives plain decimal text: 42 becomes "42", and -7 becomes "-7".
          String numberText = Integer.toString(number);
          com.intellij.ide.c.Q[] savedFlags = innerFlags;
          Object owner = com.jetbrains.codeWithMe.model.o.c(-7926149869794069931L, lambdaKey).get(this);
          Object[] nameArgs = com.jetbrains.codeWithMe.model.o.a((short) nameHi, nameMid, (char) nameLo);
          Method nameMethod = com.jetbrains.codeWithMe.model.o.d(-7942152751487690900L, lambdaKey);
          String name;
          try {
            name = (String) nameMethod.invoke(owner, nameArgs);
          }
          catch (InvocationTargetException failure) {
            throw failure.getTargetException();
          }
          String nameText = name;
          // The three calls are chained. The first has a null receiver; the second and third each
          // use the result of the previous call as their receiver.
          Object[] firstStepArgs = com.jetbrains.codeWithMe.model.o.a(firstStepKey);
          Method firstStep = com.jetbrains.codeWithMe.model.o.d(-7942543998551098700L, lambdaKey);
          Object firstResult;
          try {
            firstResult = firstStep.invoke(null, firstStepArgs);
          }
          catch (InvocationTargetException failure) {
            throw failure.getTargetException();
          }
          Object[] secondStepArgs = com.jetbrains.codeWithMe.model.o.a(secondStepKey);
          Method secondStep = com.jetbrains.codeWithMe.model.o.d(-7982867494832247656L, lambdaKey);
          Object secondResult;
          try {
            secondResult = secondStep.invoke(firstResult, secondStepArgs);
          }
          catch (InvocationTargetException failure) {
            throw failure.getTargetException();
          }
          Object[] thirdStepArgs = com.jetbrains.codeWithMe.model.o.a(thirdStepKey);
          Method thirdStep = com.jetbrains.codeWithMe.model.o.d(-7887316515694746833L, lambdaKey);
          Object thirdResult;
          try {
            thirdResult = thirdStep.invoke(secondResult, thirdStepArgs);
          }
          catch (InvocationTargetException failure) {
            throw failure.getTargetException();
          }
          // Argument order: name text, number text, an explicit null, then urlKey.
          Object[] urlArgs = com.jetbrains.codeWithMe.model.o.a(nameText, numberText, null, urlKey);
          Method urlMethod = com.jetbrains.codeWithMe.model.o.d(-7862364342740593972L, lambdaKey);
          String url;
          try {
            url = (String) urlMethod.invoke(thirdResult, urlArgs);
          }
          catch (InvocationTargetException failure) {
            throw failure.getTargetException();
          }
          String target;
          try {
            target = url;
            // When t.d() returned null, a null string ends this element without opening anything.
            if (savedFlags == null) {
              if (target == null) {
                return;
              }
              target = url;
            }
          }
          catch (IllegalStateException ex) {
            throw a(ex);
          }
          BrowserUtil.browse(target);
        }
        catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      Method eachMethod = com.jetbrains.codeWithMe.model.o.d(3536455852513107841L, key);
      try {
        // The Consumer runs for each element that passed the filter; this method returns only
        // after that terminal call returns.
        eachMethod.invoke(filtered, eachArgs);
        return;
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Same request flow as c(List, short, int, char) without the Boolean and CardKind gates. It
   * needs a cV value, builds a gc from a new e and the caller's list, and queues submission and
   * read-back in a computable.
   */
  public CompletableFuture d(List list, long key) {
    try {
      long createKey = key ^ 0x3907db7efc4L;
      long requestKey = key ^ 0x41c7d77e993cL;
      long asyncKey = key ^ 0x14a33e0501cbL;
      com.intellij.ide.c.Q[] flags = t.d();
      fail:
      {
        proceed:
        {
          IllegalStateException caught;
          try {
            // A non-null t.d() result goes straight to the dv-based future at the end of the
            // method.
            if (flags != null) {
              break fail;
            }
            // Present cV: skip the error branch and build the request.
            if ((cV) com.jetbrains.codeWithMe.model.o.c(-102725471216593489L, key).get(this) != null) {
              break proceed;
            }
          }
          catch (IllegalStateException ex) {
            try {
              throw a(ex);
            }
            catch (IllegalStateException rethrown) {
              caught = rethrown;
              throw a(caught);
            }
          }
          // Missing cV: log through the static logger, then leave the block to the dv-based
          // future.
          try {
            ((Logger) com.jetbrains.codeWithMe.model.o.c(-102601955847535469L, key).get(null))
                .error(new IllegalStateException(a(-1606000710 + -(char) -9359, -1606000710 - 32125,
                    (int) key)));
            break fail;
          }
          catch (IllegalStateException ex) {
            caught = ex;
          }
          throw a(caught);
        }
        // The request is built on the caller's thread before queuing. A failure creating e or the
        // gc is thrown from this method, not delivered through a future.
        Object creator = com.jetbrains.codeWithMe.model.o.c(-103105473037579864L, key).get(this);
        Object[] createArgs = com.jetbrains.codeWithMe.model.o.a(createKey);
        Method create = com.jetbrains.codeWithMe.model.o.d(-139826002761704153L, key);
        e created;
        try {
          created = (e) create.invoke(creator, createArgs);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        gc request = new gc(created,
            (com.intellij.ide.c.G.dr) com.jetbrains.codeWithMe.model.o.c(-166470384820483229L, key).get(null),
            list, requestKey);
        // The computable submits the captured request to a value held by this and reads the
        // outcome back through a method of this.
        Object[] asyncArgs = com.jetbrains.codeWithMe.model.o.a((ThrowableComputable) () -> {
          long lambdaKey = 21892864392843L;
          long submitKey = lambdaKey ^ 0x1cb1a4c71367L;
          long readKey = lambdaKey ^ 0x417fee6446fL;
          Object target = com.jetbrains.codeWithMe.model.o.c(-4884126657614293244L, lambdaKey).get(this);
          Object[] submitArgs = com.jetbrains.codeWithMe.model.o.a(submitKey, request);
          Method submit = com.jetbrains.codeWithMe.model.o.d(-4676379070301372685L, lambdaKey);
          try {
            submit.invoke(target, submitArgs);
          }
          catch (InvocationTargetException failure) {
            throw failure.getTargetException();
          }
          Object[] readArgs = com.jetbrains.codeWithMe.model.o.a(com.jetbrains.codeWithMe.model.o.c(-4884126657614293244L,
              lambdaKey).get(this), readKey);
          Method read = com.jetbrains.codeWithMe.model.o.d(-4883691814961474980L, lambdaKey);
          try {
            return (com.intellij.d.c.e) read.invoke(this, readArgs);
          }
          catch (InvocationTargetException failure) {
            throw failure.getTargetException();
          }
        }, asyncKey);
        Method async = com.jetbrains.codeWithMe.model.o.d(-102954613624359655L, key);
        try {
          return (CompletableFuture) async.invoke(this, asyncArgs);
        }
        catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      }
      // Shared exit for the flag and missing-cV cases: a new dv goes to a static single-argument
      // method, and its future is returned.
      Object[] args = com.jetbrains.codeWithMe.model.o.a(new dv());
      Method method = com.jetbrains.codeWithMe.model.o.d(-93872926264464886L, key);
      try {
        return (CompletableFuture) method.invoke(null, args);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Queues submission of the given item, not a new request, and casts the read-back result to the
   * item's own type x.
   */
  public CompletableFuture d(@NotNull com.intellij.ide.c.G.x item, long key) {
    try {
      long asyncKey = key ^ 0x72a0460410c2L;
      com.intellij.ide.c.Q[] flags = t.d();
      try {
        // A null item is reported through a static reflective call with index 3.
        if (item == null) {
          Object[] checkArgs = com.jetbrains.codeWithMe.model.o.a(3);
          Method check = com.jetbrains.codeWithMe.model.o.d(-1180515499598060856L, key);
          try {
            check.invoke(null, checkArgs);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
      }
      catch (IllegalStateException ex) {
        throw a(ex);
      }
      dV owner;
      Object[] args;
      run:
      {
        build:
        {
          proceed:
          {
            IllegalStateException caught;
            try {
              owner = this;
              args = flags;
              if (key <= 0L) {
                break run;
              }
              // A non-null t.d() result skips the cV presence check but still builds the
              // computable.
              if (args != null) {
                break build;
              }
              // Present cV: skip the logging branch and build the computable.
              if ((cV) com.jetbrains.codeWithMe.model.o.c(-1181511310580317018L, key).get(owner) != null) {
                break proceed;
              }
            }
            catch (IllegalStateException ex) {
              try {
                throw a(ex);
              }
              catch (IllegalStateException rethrown) {
                caught = rethrown;
                throw a(caught);
              }
            }
            // Missing cV: log and return the future from a static call given a new dv.
            try {
              ((Logger) com.jetbrains.codeWithMe.model.o.c(-1181603279357635174L, key).get(null))
                  .error(new IllegalStateException(a(-666622020 - -28036, -666622020 - -(char) -13448,
                      (int) key)));
              Object[] failArgs = com.jetbrains.codeWithMe.model.o.a(new dv());
              Method failed = com.jetbrains.codeWithMe.model.o.d(-1172315715584394493L, key);
              try {
                return (CompletableFuture) failed.invoke(null, failArgs);
              }
              catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
            }
            catch (IllegalStateException ex) {
              caught = ex;
            }
            throw a(caught);
          }
          owner = this;
        }
        // The computable submits the captured item to a value held by this, then reads the result
        // back through a method of this.
        args = com.jetbrains.codeWithMe.model.o.a((ThrowableComputable) () -> {
          long lambdaKey = 31367157082283L;
          long submitKey = lambdaKey ^ 0x24d19c43416aL;
          long readKey = lambdaKey ^ 0xb7996c0924fL;
          Object target = com.jetbrains.codeWithMe.model.o.c(7644886485002649892L, lambdaKey).get(this);
          Object[] submitArgs = com.jetbrains.codeWithMe.model.o.a(submitKey, item);
          Method submit = com.jetbrains.codeWithMe.model.o.d(7594303848993987268L, lambdaKey);
          try {
            submit.invoke(target, submitArgs);
          }
          catch (InvocationTargetException failure) {
            throw failure.getTargetException();
          }
          Object[] readArgs = com.jetbrains.codeWithMe.model.o.a(com.jetbrains.codeWithMe.model.o.c(7644886485002649892L,
              lambdaKey).get(this), readKey);
          Method read = com.jetbrains.codeWithMe.model.o.d(7645330156228953212L, lambdaKey);
          Object result;
          try {
            result = read.invoke(this, readArgs);
          }
          catch (InvocationTargetException failure) {
            throw failure.getTargetException();
          }
          // Cast to x: a result of another type throws ClassCastException, which fails the
          // computable.
          return (com.intellij.ide.c.G.x) result;
        }, asyncKey);
      }
      Method method = com.jetbrains.codeWithMe.model.o.d(-1181247877147548656L, key);
      dV target = owner;
      Object[] callArgs = args;
      try {
        return (CompletableFuture) method.invoke(target, callArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Applies trimmed text through a value held by this and checks the resulting state. When the
   * check does not confirm it, a refresh is scheduled and waited on for up to 5000 ms. A rejection
   * returned by the refresh is thrown; otherwise the outcome is read back.
   */
  public CompletableFuture d(@NotNull String text, long key) {
    try {
      long asyncKey = key ^ 0x61e195962a53L;
      com.intellij.ide.c.Q[] flags = t.d();
      try {
        // A null text is reported through a static reflective call with index 4.
        if (text == null) {
          Object[] checkArgs = com.jetbrains.codeWithMe.model.o.a(4);
          Method check = com.jetbrains.codeWithMe.model.o.d(-3094847976195008423L, key);
          try {
            check.invoke(null, checkArgs);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
      }
      catch (IllegalStateException ex) {
        throw a(ex);
      }
      dV owner;
      Object[] args;
      run:
      {
        build:
        {
          proceed:
          {
            IllegalStateException caught;
            try {
              owner = this;
              args = flags;
              if (key <= 0L) {
                break run;
              }
              if (args != null) {
                break build;
              }
              // Present cv: skip the logging branch and build the computable.
              if ((cv) com.jetbrains.codeWithMe.model.o.c(-3095603336241710161L, key).get(owner) != null) {
                break proceed;
              }
            }
            catch (IllegalStateException ex) {
              try {
                throw a(ex);
              }
              catch (IllegalStateException rethrown) {
                caught = rethrown;
                throw a(caught);
              }
            }
            // Missing cv: log and return the future from a static call given a new dv.
            try {
              ((Logger) com.jetbrains.codeWithMe.model.o.c(-3095370070023360757L, key).get(null))
                  .error(new IllegalStateException(a(198571050 + (char) -17497,
                      198571050 + (char) -10885, (int) key)));
              Object[] failArgs = com.jetbrains.codeWithMe.model.o.a(new dv());
              Method failed = com.jetbrains.codeWithMe.model.o.d(-3086643253539651182L, key);
              try {
                return (CompletableFuture) failed.invoke(null, failArgs);
              }
              catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
            }
            catch (IllegalStateException ex) {
              caught = ex;
            }
            throw a(caught);
          }
          owner = this;
        }
        args = com.jetbrains.codeWithMe.model.o.a((ThrowableComputable) () -> {
          long lambdaKey = 79271785144456L;
          long applyKey = lambdaKey ^ 0x1d30cac81a56L;
          long settingsKey = lambdaKey ^ 0x13a5612791b3L;
          long checkKey = lambdaKey ^ 0x298fe5c159cfL;
          int checkHi = (int) (checkKey >>> 48);
          int checkMid = (int) (checkKey << 16 >>> 32);
          int checkLo = (int) (checkKey << 48 >>> 48);
          long waitKey = lambdaKey ^ 0x5c4678d8dd63L;
          long readKey = lambdaKey ^ 0x5fe64c19da6cL;
          com.intellij.ide.c.Q[] innerFlags = t.d();
          Object target = com.jetbrains.codeWithMe.model.o.c(2466293149040020639L, lambdaKey).get(this);
          // text.trim() removes leading and trailing chars at or below space, so "  abc " is
          // applied as "abc".
          Object[] applyArgs = com.jetbrains.codeWithMe.model.o.a(text.trim(), applyKey);
          Method apply = com.jetbrains.codeWithMe.model.o.d(2379197456681852909L, lambdaKey);
          com.intellij.ide.c.Q[] savedFlags;
          com.intellij.ide.c.N failure;
          try {
            apply.invoke(target, applyArgs);
            savedFlags = innerFlags;
            // failure starts as null; only the refresh path below can set it.
            failure = null;
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          verified:
          {
            try {
              Object current = com.jetbrains.codeWithMe.model.o.c(2466293149040020639L, lambdaKey).get(this);
              Object[] stateArgs = com.jetbrains.codeWithMe.model.o.d();
              Method stateMethod = com.jetbrains.codeWithMe.model.o.d(2379286191206583518L, lambdaKey);
              com.intellij.d.c.e state;
              try {
                // The state is read after apply, from a fresh read of the same value, so it
                // reflects the text just applied.
                state = (com.intellij.d.c.e) stateMethod.invoke(current, stateArgs);
              }
              catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              Object outcome;
              done:
              {
                Throwable problem;
                check:
                {
                  try {
                    outcome = state;
                    if (savedFlags != null) {
                      break done;
                    }
                    // Only a cY state can be confirmed. Any other state goes straight to the
                    // refresh path.
                    if (!(outcome instanceof cY)) {
                      break check;
                    }
                  }
                  catch (Throwable ex) {
                    throw a(ex);
                  }
                  cY typed = (cY) state;
                  outcome = Boolean.TRUE;
                  if (savedFlags != null) {
                    break done;
                  }
                  Object[] settingsArgs = com.jetbrains.codeWithMe.model.o.a(settingsKey);
                  Method settingsMethod = com.jetbrains.codeWithMe.model.o.d(2446031434661190812L, lambdaKey);
                  Object settings;
                  try {
                    settings = settingsMethod.invoke(typed, settingsArgs);
                  }
                  catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                  }
                  cp probe = new cp();
                  try {
                    Object[] checkArgs = com.jetbrains.codeWithMe.model.o.a((short) checkHi, probe, checkMid, (char) checkLo);
                    Method checkMethod = com.jetbrains.codeWithMe.model.o.d(2446296716493000915L, lambdaKey);
                    Object actual;
                    try {
                      actual = checkMethod.invoke(settings, checkArgs);
                    }
                    catch (InvocationTargetException ex) {
                      throw ex.getTargetException();
                    }
                    // When the settings check equals TRUE, the verified block is left at once.
                    // failure stays null and no refresh is scheduled.
                    if (((Boolean) outcome).equals(actual)) {
                      break verified;
                    }
                  }
                  catch (Throwable ex) {
                    problem = ex;
                    throw a(problem);
                  }
                }
                try {
                  // The nested computable invokes a refresh on a value held by this. It returns
                  // null on success, or the N it caught, so a rejection arrives as a value instead
                  // of failing the scheduled work.
                  Object[] waitArgs = com.jetbrains.codeWithMe.model.o.a((ThrowableComputable) () -> {
                    long nestedKey = 12706862542601L;
                    long refreshKey = nestedKey ^ 0x35537ad64ab4L;
                    try {
                      Object refresher = com.jetbrains.codeWithMe.model.o.c(3295310132729971486L, nestedKey)
                          .get(this);
                      Object[] refreshArgs = com.jetbrains.codeWithMe.model.o.a(refreshKey);
                      Method refresh = com.jetbrains.codeWithMe.model.o.d(3295577731113139324L,
                          nestedKey);
                      try {
                        refresh.invoke(refresher, refreshArgs);
                        return null;
                      }
                      catch (InvocationTargetException nestedFailure) {
                        throw nestedFailure.getTargetException();
                      }
                    }
                    catch (com.intellij.ide.c.N rejected) {
                      return rejected;
                    }
                  }, waitKey);
                  Method schedule = com.jetbrains.codeWithMe.model.o.d(2466410972738447793L, lambdaKey);
                  Object scheduled;
                  try {
                    // The nested computable and waitKey go to a method invoked on this; the object
                    // it returns is the one waited on next.
                    scheduled = schedule.invoke(this, waitArgs);
                  }
                  catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                  }
                  // The wait is bounded: 5000 with TimeUnit.MILLISECONDS means five seconds.
                  Object[] getArgs = com.jetbrains.codeWithMe.model.o.a(5000L, TimeUnit.MILLISECONDS);
                  Method get = com.jetbrains.codeWithMe.model.o.d(2466157734917291549L, lambdaKey);
                  try {
                    // outcome is now null or the N returned by the refresh.
                    outcome = (Object) get.invoke(scheduled, getArgs);
                    break done;
                  }
                  catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                  }
                }
                catch (Throwable ex) {
                  problem = ex;
                }
                throw a(problem);
              }
              // A null outcome leaves failure null; an N becomes the failure thrown below.
              failure = (com.intellij.ide.c.N) outcome;
            }
            catch (Throwable ignored) {
            }
          }
          com.intellij.ide.c.N rejection;
          raise:
          {
            try {
              rejection = failure;
              if (savedFlags != null) {
                break raise;
              }
              // A stored rejection is thrown from the computable. Without one, the outcome is read
              // back from a value held by this.
              if (rejection != null) {
                rejection = failure;
                break raise;
              }
            }
            catch (Throwable ex) {
              throw a(ex);
            }
            Object[] readArgs = com.jetbrains.codeWithMe.model.o.a(com.jetbrains.codeWithMe.model.o.c(2466293149040020639L,
                lambdaKey).get(this), readKey);
            Method read = com.jetbrains.codeWithMe.model.o.d(2466565061502733407L, lambdaKey);
            try {
              return (com.intellij.d.c.e) read.invoke(this, readArgs);
            }
            catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          }
          // Reached through the raise label with the rejection to throw.
          throw rejection;
        }, asyncKey);
      }
      Method method = com.jetbrains.codeWithMe.model.o.d(-3095575956233019775L, key);
      dV target = owner;
      Object[] callArgs = args;
      try {
        return (CompletableFuture) method.invoke(target, callArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Needs a cV value. It queues a computable that acquires a handle, submits a gc built from a new
   * e and the split request key, and reads back a List. The handle is released on every exit after
   * a successful acquire.
   */
  public CompletableFuture d(long key) {
    try {
      long asyncKey = key ^ 0x18b1886ee7a2L;
      com.intellij.ide.c.Q[] flags = t.d();
      dV owner;
      run:
      {
        proceed:
        {
          IllegalStateException caught;
          try {
            owner = this;
            if (flags != null) {
              break run;
            }
            // Present cV: skip the logging branch and build the computable.
            if ((cV) com.jetbrains.codeWithMe.model.o.c(1799759422926091206L, key).get(owner) != null) {
              break proceed;
            }
          }
          catch (IllegalStateException ex) {
            try {
              throw a(ex);
            }
            catch (IllegalStateException rethrown) {
              caught = rethrown;
              throw a(caught);
            }
          }
          // Missing cV: log and return the future from a static call given a new dv.
          try {
            ((Logger) com.jetbrains.codeWithMe.model.o.c(1799874155552269050L, key).get(null))
                .error(new IllegalStateException(a(372107730 + 30798, 372107730 + 6786, (int) key)));
            Object[] failArgs = com.jetbrains.codeWithMe.model.o.a(new dv());
            Method failed = com.jetbrains.codeWithMe.model.o.d(1791151723089300579L, key);
            try {
              return (CompletableFuture) failed.invoke(null, failArgs);
            }
            catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          }
          catch (IllegalStateException ex) {
            caught = ex;
          }
          throw a(caught);
        }
        owner = this;
      }
      Object[] args = com.jetbrains.codeWithMe.model.o.a((ThrowableComputable) () -> {
        long lambdaKey = 89982477494220L;
        long acquireKey = lambdaKey ^ 0x5b2581ea8a45L;
        long createKey = lambdaKey ^ 0x52bb70697428L;
        long requestKey = lambdaKey ^ 0x4cc57690ba96L;
        int requestHi = (int) (requestKey >>> 48);
        int requestMid = (int) (requestKey << 16 >>> 32);
        int requestLo = (int) (requestKey << 48 >>> 48);
        long submitKey = lambdaKey ^ 0x5e8e5d3bca20L;
        long readKey = lambdaKey ^ 0x41b86b4f7d1L;
        long releaseKey = lambdaKey ^ 0x69800d994e0dL;
        // Acquisition comes before the guarded region. If acquire throws, there is no handle and
        // nothing is released.
        Object target = com.jetbrains.codeWithMe.model.o.c(7313663900419788355L, lambdaKey).get(this);
        Object[] acquireArgs = com.jetbrains.codeWithMe.model.o.a(acquireKey);
        Method acquire = com.jetbrains.codeWithMe.model.o.d(7376057265848051405L, lambdaKey);
        com.intellij.ide.c.G.x handle;
        try {
          handle = (com.intellij.ide.c.G.x) acquire.invoke(target, acquireArgs);
        }
        catch (InvocationTargetException failure) {
          throw failure.getTargetException();
        }
        List items;
        done:
        {
          List fallback;
          try {
            try {
              Object receiver = com.jetbrains.codeWithMe.model.o.c(7313663900419788355L, lambdaKey).get(this);
              Object creator = com.jetbrains.codeWithMe.model.o.c(7313251188117131844L, lambdaKey).get(this);
              Object[] createArgs = com.jetbrains.codeWithMe.model.o.a(createKey);
              Method create = com.jetbrains.codeWithMe.model.o.d(7341832586837624523L, lambdaKey);
              e created;
              try {
                created = (e) create.invoke(creator, createArgs);
              }
              catch (InvocationTargetException failure) {
                throw failure.getTargetException();
              }
              // The gc here is built from the three split parts of the request key around the new
              // e, unlike the list-based requests elsewhere.
              Object[] submitArgs = com.jetbrains.codeWithMe.model.o.a(submitKey,
                  new gc((short) requestHi, requestMid, created, (char) requestLo));
              Method submit = com.jetbrains.codeWithMe.model.o.d(7376166375609444276L, lambdaKey);
              try {
                submit.invoke(receiver, submitArgs);
              }
              catch (InvocationTargetException failure) {
                throw failure.getTargetException();
              }
              Object reader = com.jetbrains.codeWithMe.model.o.c(7313663900419788355L, lambdaKey).get(this);
              Object[] readArgs = com.jetbrains.codeWithMe.model.o.a(readKey);
              Method read = com.jetbrains.codeWithMe.model.o.d(7342485576812808800L, lambdaKey);
              try {
                // A successful read leaves through the done label to the normal release below.
                items = (List) read.invoke(reader, readArgs);
                break done;
              }
              catch (InvocationTargetException failure) {
                throw failure.getTargetException();
              }
            }
            catch (com.intellij.ide.c.r missing) {
              Object[] emptyArgs = com.jetbrains.codeWithMe.model.o.d();
              Method empty = com.jetbrains.codeWithMe.model.o.d(7381380417767213684L, lambdaKey);
              try {
                fallback = (List) empty.invoke(null, emptyArgs);
              }
              catch (InvocationTargetException failure) {
                throw failure.getTargetException();
              }
            }
          }
          catch (Throwable problem) {
            Object releaser = com.jetbrains.codeWithMe.model.o.c(7313663900419788355L, lambdaKey).get(this);
            Object[] releaseArgs = com.jetbrains.codeWithMe.model.o.a(releaseKey, handle);
            Method release = com.jetbrains.codeWithMe.model.o.d(7350769924281800099L, lambdaKey);
            try {
              release.invoke(releaser, releaseArgs);
            }
            catch (InvocationTargetException failure) {
              throw failure.getTargetException();
            }
            throw problem;
          }
          // Fallback path: release, then return the fallback list. An exception from this release
          // is not covered by the catch above and propagates.
          Object releaser = com.jetbrains.codeWithMe.model.o.c(7313663900419788355L, lambdaKey).get(this);
          Object[] releaseArgs = com.jetbrains.codeWithMe.model.o.a(releaseKey, handle);
          Method release = com.jetbrains.codeWithMe.model.o.d(7350769924281800099L, lambdaKey);
          try {
            release.invoke(releaser, releaseArgs);
            return fallback;
          }
          catch (InvocationTargetException failure) {
            throw failure.getTargetException();
          }
        }
        // Normal path: release, then return the items read. On each path after acquire, release is
        // called once with the same handle and releaseKey.
        Object releaser = com.jetbrains.codeWithMe.model.o.c(7313663900419788355L, lambdaKey).get(this);
        Object[] releaseArgs = com.jetbrains.codeWithMe.model.o.a(releaseKey, handle);
        Method release = com.jetbrains.codeWithMe.model.o.d(7350769924281800099L, lambdaKey);
        try {
          release.invoke(releaser, releaseArgs);
          return items;
        }
        catch (InvocationTargetException failure) {
          throw failure.getTargetException();
        }
      }, asyncKey);
      Method method = com.jetbrains.codeWithMe.model.o.d(1800093231539901296L, key);
      dV target = owner;
      try {
        return (CompletableFuture) method.invoke(target, args);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Needs a co value. It queues a computable that starts an operation, sends a dk carrying the
   * text and a callback, and returns the read-back result as I. On failure it may call a stop step
   * before rethrowing.
   */
  public CompletableFuture d(@NotNull long key, @NotNull @Nullable String text, @Nullable Runnable runnable) {
    try {
      long asyncKey = key ^ 0x60714876ead3L;
      com.intellij.ide.c.Q[] flags = t.d();
      try {
        // A null text is reported through a static reflective call with index 5.
        if (text == null) {
          Object[] checkArgs = com.jetbrains.codeWithMe.model.o.a(5);
          Method check = com.jetbrains.codeWithMe.model.o.d(1552868556095330521L, key);
          try {
            check.invoke(null, checkArgs);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
      }
      catch (IllegalStateException ex) {
        throw a(ex);
      }
      dV owner;
      Object[] args;
      run:
      {
        build:
        {
          proceed:
          {
            IllegalStateException caught;
            try {
              owner = this;
              args = flags;
              if (key <= 0L) {
                break run;
              }
              if (args != null) {
                break build;
              }
              // Present co: skip the logging branch and build the computable.
              if ((co) com.jetbrains.codeWithMe.model.o.c(1552673516704861144L, key).get(owner) != null) {
                break proceed;
              }
            }
            catch (IllegalStateException ex) {
              try {
                throw a(ex);
              }
              catch (IllegalStateException rethrown) {
                caught = rethrown;
                throw a(caught);
              }
            }
            // Missing co: log and return the future from a static call given a new dv.
            try {
              ((Logger) com.jetbrains.codeWithMe.model.o.c(1552344129667690379L, key).get(null))
                  .error(new IllegalStateException(a(-701093430 - -17799, -701093430 - 8357, (int) key)));
              Object[] failArgs = com.jetbrains.codeWithMe.model.o.a(new dv());
              Method failed = com.jetbrains.codeWithMe.model.o.d(1561073141466857746L, key);
              try {
                return (CompletableFuture) failed.invoke(null, failArgs);
              }
              catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
            }
            catch (IllegalStateException ex) {
              caught = ex;
            }
            throw a(caught);
          }
          owner = this;
        }
        args = com.jetbrains.codeWithMe.model.o.a((ThrowableComputable) () -> {
          long lambdaKey = 82094244504893L;
          long startKey = lambdaKey ^ 0x798e5f60aa3L;
          long callbackKey = lambdaKey ^ 0x619ce0d7145cL;
          long sendKey = lambdaKey ^ 0x5991b10f35f7L;
          long readKey = lambdaKey ^ 0x5d54a4c9dfd9L;
          long checkKey = lambdaKey ^ 0x470eecaf1cb4L;
          long detailKey = lambdaKey ^ 0x5678e45d0549L;
          int detailHi = (int) (detailKey >>> 48);
          int detailMid = (int) (detailKey << 16 >>> 32);
          int detailLo = (int) (detailKey << 48 >>> 48);
          long stopKey = lambdaKey ^ 0x77fda5e593acL;
          int stopHi = (int) (stopKey >>> 48);
          int stopMid = (int) (stopKey << 16 >>> 32);
          int stopLo = (int) (stopKey << 48 >>> 48);
          com.intellij.ide.c.Q[] innerFlags = t.d();
          try {
            Object target = com.jetbrains.codeWithMe.model.o.c(2848820143313107421L, lambdaKey).get(this);
            Object[] startArgs = com.jetbrains.codeWithMe.model.o.a(startKey);
            Method start = com.jetbrains.codeWithMe.model.o.d(2658386695580227614L, lambdaKey);
            try {
              // Start runs before the send, so the stop calls below always follow a started
              // operation.
              start.invoke(target, startArgs);
            }
            catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            Object sender = com.jetbrains.codeWithMe.model.o.c(2848820143313107421L, lambdaKey).get(this);
            // The callback is built per call and captures runnable. A null reply or a null
            // runnable makes it return without acting; otherwise runnable.run() is called on
            // whatever thread delivers the reply.
            Object[] sendArgs = com.jetbrains.codeWithMe.model.o.a(new com.intellij.ide.c.G.dk(text, callbackKey,
                (Consumer<cu>) reply -> {
                  try {
                    com.intellij.ide.c.Q[] callbackFlags = t.d();
                    Runnable action;
                    execute:
                    {
                      IllegalStateException callbackFailure;
                      try {
                        if (reply == null) {
                          return;
                        }
                        action = runnable;
                        if (callbackFlags != null) {
                          break execute;
                        }
                      }
                      catch (IllegalStateException callbackError) {
                        try {
                          throw a(callbackError);
                        }
                        catch (IllegalStateException rethrownError) {
                          callbackFailure = rethrownError;
                          throw a(callbackFailure);
                        }
                      }
                      try {
                        if (action == null) {
                          return;
                        }
                        action = runnable;
                        break execute;
                      }
                      catch (IllegalStateException callbackError) {
                        callbackFailure = callbackError;
                      }
                      throw a(callbackFailure);
                    }
                    // An exception from the runnable leaves the callback unchanged through
                    // rethrow.
                    action.run();
                  }
                  catch (Throwable callbackThrown) {
                    throw rethrow(callbackThrown);
                  }
                }), sendKey);
            Method send = com.jetbrains.codeWithMe.model.o.d(2650293823344090711L, lambdaKey);
            try {
              send.invoke(sender, sendArgs);
            }
            catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            Object[] readArgs = com.jetbrains.codeWithMe.model.o.a(com.jetbrains.codeWithMe.model.o.c(2848820143313107421L,
                lambdaKey).get(this), readKey);
            Method read = com.jetbrains.codeWithMe.model.o.d(2850775712444615146L, lambdaKey);
            Object result;
            try {
              result = read.invoke(this, readArgs);
            }
            catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            // The read-back result is cast to com.intellij.ide.c.G.I; another type fails the
            // computable with ClassCastException.
            return (com.intellij.ide.c.G.I) result;
          }
          catch (com.intellij.ide.c.I failure) {
            com.intellij.ide.c.I pending;
            raise:
            {
              stop:
              {
                com.intellij.ide.c.I stopFailure;
                release:
                {
                  inspect:
                  {
                    com.intellij.ide.c.I checkFailure;
                    try {
                      pending = failure;
                      if (innerFlags != null) {
                        break inspect;
                      }
                      Object[] checkArgs = com.jetbrains.codeWithMe.model.o.a(checkKey);
                      Method check = com.jetbrains.codeWithMe.model.o.d(2842147094357187637L,
                          lambdaKey);
                      com.intellij.ide.c.I subject = pending;
                      boolean handled;
                      try {
                        handled = (Boolean) check.invoke(subject, checkArgs);
                      }
                      catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                      }
                      // A true answer skips the detail lookup and goes straight to stop.
                      if (handled) {
                        break release;
                      }
                    }
                    catch (com.intellij.ide.c.I ex) {
                      try {
                        throw a(ex);
                      }
                      catch (com.intellij.ide.c.I rethrown) {
                        checkFailure = rethrown;
                        throw a(checkFailure);
                      }
                    }
                    try {
                      if (false) {
                        throw (com.intellij.ide.c.I) null;
                      }
                      pending = failure;
                      break inspect;
                    }
                    catch (com.intellij.ide.c.I ex) {
                      checkFailure = ex;
                    }
                    throw a(checkFailure);
                  }
                  try {
                    if (innerFlags != null) {
                      break raise;
                    }
                    Object[] detailArgs = com.jetbrains.codeWithMe.model.o.a((short) detailHi, detailMid, (char) detailLo);
                    Method detailMethod = com.jetbrains.codeWithMe.model.o.d(2842086245087483820L, lambdaKey);
                    com.intellij.ide.c.I subject = pending;
                    String detail;
                    try {
                      detail = (String) detailMethod.invoke(subject, detailArgs);
                    }
                    catch (InvocationTargetException ex) {
                      throw ex.getTargetException();
                    }
                    // A non-null detail skips stop entirely.
                    if (detail != null) {
                      break stop;
                    }
                  }
                  catch (com.intellij.ide.c.I ex) {
                    try {
                      throw a(ex);
                    }
                    catch (com.intellij.ide.c.I rethrown) {
                      stopFailure = rethrown;
                      throw a(stopFailure);
                    }
                  }
                }
                // Stop receives the split stop key and is invoked on a fresh read of the value
                // held by this.
                try {
                  Object stopper = com.jetbrains.codeWithMe.model.o.c(2848820143313107421L, lambdaKey).get(this);
                  Object[] stopArgs = com.jetbrains.codeWithMe.model.o.a((short) stopHi, stopMid, (char) stopLo);
                  Method stopMethod = com.jetbrains.codeWithMe.model.o.d(2842313324660950418L, lambdaKey);
                  try {
                    stopMethod.invoke(stopper, stopArgs);
                    break stop;
                  }
                  catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                  }
                }
                catch (com.intellij.ide.c.I ex) {
                  stopFailure = ex;
                }
                throw a(stopFailure);
              }
              // Whichever branch ran, the failure that was caught is the one thrown.
              pending = failure;
            }
            throw pending;
          }
          catch (Throwable problem) {
            Object stopper = com.jetbrains.codeWithMe.model.o.c(2848820143313107421L, lambdaKey).get(this);
            Object[] stopArgs = com.jetbrains.codeWithMe.model.o.a((short) stopHi, stopMid, (char) stopLo);
            Method stopMethod = com.jetbrains.codeWithMe.model.o.d(2842313324660950418L, lambdaKey);
            try {
              stopMethod.invoke(stopper, stopArgs);
            }
            catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            throw problem;
          }
        }, asyncKey);
      }
      Method method = com.jetbrains.codeWithMe.model.o.d(1552140439142620673L, key);
      dV target = owner;
      Object[] callArgs = args;
      try {
        return (CompletableFuture) method.invoke(target, callArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Needs a cO value. The queued computable only reads back an e through a method of this, using a
   * value held by this and a key derived from the computable's fixed number.
   */
  public CompletableFuture g(short keyHi, int keyMid, char keyLo) {
    try {
      long key = (long) keyHi << 48 | (long) keyMid << 32 >>> 16 | (long) keyLo << 48 >>> 48;
      long asyncKey = key ^ 0x330e92f078a3L;
      com.intellij.ide.c.Q[] flags = t.d();
      dV owner;
      run:
      {
        proceed:
        {
          IllegalStateException caught;
          try {
            owner = this;
            if (flags != null) {
              break run;
            }
            // Present cO: skip the logging branch and build the computable.
            if ((cO) com.jetbrains.codeWithMe.model.o.c(-8647762865785964999L, key).get(owner) != null) {
              break proceed;
            }
          }
          catch (IllegalStateException ex) {
            try {
              throw a(ex);
            }
            catch (IllegalStateException rethrown) {
              caught = rethrown;
              throw a(caught);
            }
          }
          // Missing cO: log and return the future from a static call given a new dv.
          try {
            ((Logger) com.jetbrains.codeWithMe.model.o.c(-8648217791179522565L, key).get(null))
                .error(new IllegalStateException(a(212988750 - (char) -2514, 212857680 + (char) -2524,
                    (int) key)));
            Object[] failArgs = com.jetbrains.codeWithMe.model.o.a(new dv());
            Method failed = com.jetbrains.codeWithMe.model.o.d(-8657509753971305630L, key);
            try {
              return (CompletableFuture) failed.invoke(null, failArgs);
            }
            catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          }
          catch (IllegalStateException ex) {
            caught = ex;
          }
          throw a(caught);
        }
        owner = this;
      }
      // Unlike the other computables, there is no submit step; the work is a single read.
      Object[] args = com.jetbrains.codeWithMe.model.o.a((ThrowableComputable) () -> {
        long lambdaKey = 132151559298636L;
        Object[] readArgs = com.jetbrains.codeWithMe.model.o.a(com.jetbrains.codeWithMe.model.o.c(-7135770965395608259L,
            lambdaKey).get(this), lambdaKey ^ 0x6fce443e64a8L);
        Method read = com.jetbrains.codeWithMe.model.o.d(-7134036117486751077L, lambdaKey);
        try {
          return (com.intellij.d.c.e) read.invoke(this, readArgs);
        }
        catch (InvocationTargetException failure) {
          throw failure.getTargetException();
        }
      }, asyncKey);
      Method method = com.jetbrains.codeWithMe.model.o.d(-8648568254377505679L, key);
      dV target = owner;
      try {
        return (CompletableFuture) method.invoke(target, args);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Registers component with a value held by this. It then looks up an A using the same value held
   * by this, and returns null when the lookup finds nothing; otherwise it returns the e read from
   * the A found.
   */
  @Nullable
  private com.intellij.d.c.e d(com.intellij.ide.c.w component, long key) throws Exception {
    try {
      long registerKey = key ^ 0x20a4c9ec69a5L;
      long lookupKey = key ^ 0x65233826fa13L;
      long readKey = key ^ 0x8ba43188a9eL;
      com.intellij.ide.c.Q[] flags = t.d();
      // registry and source come from the same lookup numbers, so registration and lookup use the
      // same place.
      Object registry = com.jetbrains.codeWithMe.model.o.c(-551772125646350336L, key).get(this);
      Object[] registerArgs = com.jetbrains.codeWithMe.model.o.a(registerKey,
          com.jetbrains.codeWithMe.model.o.c(-551702421833902078L, key).get(this), component);
      Method register = com.jetbrains.codeWithMe.model.o.d(-348366832022662573L, key);
      try {
        // Registration must come first; the lookup right after relies on it having taken effect.
        register.invoke(registry, registerArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      com.intellij.ide.c.Q[] savedFlags = flags;
      Object source = com.jetbrains.codeWithMe.model.o.c(-551772125646350336L, key).get(this);
      Object[] lookupArgs = com.jetbrains.codeWithMe.model.o.a(lookupKey,
          com.jetbrains.codeWithMe.model.o.c(-551702421833902078L, key).get(this));
      Method lookup = com.jetbrains.codeWithMe.model.o.d(-505166594052961816L, key);
      com.intellij.ide.c.A found;
      try {
        found = (com.intellij.ide.c.A) lookup.invoke(source, lookupArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      com.intellij.ide.c.A holder;
      Object[] readArgs;
      dispatch:
      {
        prepare:
        {
          present:
          {
            Exception caught;
            try {
              holder = found;
              readArgs = savedFlags;
              if (key <= 0L) {
                break dispatch;
              }
              if (readArgs != null) {
                break prepare;
              }
              // A null lookup result returns null from the method without calling the read step.
              if (holder != null) {
                break present;
              }
            }
            catch (Exception ex) {
              try {
                throw a(ex);
              }
              catch (Exception rethrown) {
                caught = rethrown;
                throw a(caught);
              }
            }
            try {
              return null;
            }
            catch (Exception ex) {
              caught = ex;
            }
            throw a(caught);
          }
          holder = found;
        }
        // The read on the found A uses readKey, derived from the caller's key.
        readArgs = com.jetbrains.codeWithMe.model.o.a(readKey);
      }
      Method read = com.jetbrains.codeWithMe.model.o.d(-315760230903662233L, key);
      com.intellij.ide.c.A target = holder;
      Object[] callArgs = readArgs;
      try {
        return (com.intellij.d.c.e) read.invoke(target, callArgs);
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Runs the computation asynchronously and completes the returned future with its result or failure.
  private CompletableFuture d(ThrowableComputable computable, long key) {
    // Creates the future, hands a task to an executor, and returns the future without waiting.
    try {
      // The future is created here and returned at once; the task below is the only code in this
      // method that completes it.
      CompletableFuture future = new CompletableFuture<>();
      // The executor is read from a value held by this through the same reflective field-style
      // access used elsewhere.
      Object executor = com.jetbrains.codeWithMe.model.o.c(-46732850456643847L, key).get(this);
      Object[] args = com.jetbrains.codeWithMe.model.o.a((Runnable) () -> {
        try {
          long lambdaKey = 22481103998106L;
          long noticeKey = lambdaKey ^ 0x163bd31e0c4dL;
          int noticeHi = (int) (noticeKey >>> 48);
          int noticeMid = (int) (noticeKey << 16 >>> 32);
          int noticeLo = (int) (noticeKey << 48 >>> 48);
          try {
            // compute() runs on the executor's thread. Its result, which may be null, is passed to
            // a reflective call on the future.
            Object[] completeArgs = com.jetbrains.codeWithMe.model.o.a(computable.compute());
            Method complete = com.jetbrains.codeWithMe.model.o.d(-3617390706995731091L, lambdaKey);
            try {
              complete.invoke(future, completeArgs);
            }
            catch (InvocationTargetException failure) {
              throw failure.getTargetException();
            }
          }
          catch (com.intellij.ide.c.S rejected) {
            Object notifier = com.jetbrains.codeWithMe.model.o.c(-3590593133190022894L, lambdaKey).get(this);
            Object[] noticeArgs = com.jetbrains.codeWithMe.model.o.a((short) noticeHi, noticeMid, (char) noticeLo);
            Method notice = com.jetbrains.codeWithMe.model.o.d(-3545472894604856092L, lambdaKey);
            try {
              notice.invoke(notifier, noticeArgs);
            }
            catch (InvocationTargetException failure) {
              throw failure.getTargetException();
            }
            Object[] failArgs = com.jetbrains.codeWithMe.model.o.a(rejected);
            Method fail = com.jetbrains.codeWithMe.model.o.d(-3590893830198152807L, lambdaKey);
            try {
              fail.invoke(future, failArgs);
            }
            catch (InvocationTargetException failure) {
              throw failure.getTargetException();
            }
          }
          catch (Throwable problem) {
            Object[] failArgs = com.jetbrains.codeWithMe.model.o.a(problem);
            Method fail = com.jetbrains.codeWithMe.model.o.d(-3590893830198152807L, lambdaKey);
            try {
              fail.invoke(future, failArgs);
            }
            catch (InvocationTargetException failure) {
              throw failure.getTargetException();
            }
          }
        }
        catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      Method method = com.jetbrains.codeWithMe.model.o.d(-275186546574727221L, key);
      try {
        // The runnable is handed to the executor with one reflective call, and the future is
        // returned right after; completion happens when the task runs.
        method.invoke(executor, args);
        return future;
      }
      catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Throws for a missing required argument; the index selects the parameter described.
  private static void d(int index) {
    // Never returns normally: each path ends in IllegalArgumentException with the formatted
    // message, or in a rethrown IllegalStateException.
    try {
      long key = 70726690887666L;
      com.intellij.ide.c.Q[] flags = t.d();
      String template;
      Object[] details;
      done:
      {
        IllegalStateException sixthFailure;
        select5:
        {
          IllegalStateException fifthFailure;
          recover4:
          {
            select4:
            {
              IllegalStateException fourthFailure;
              recover3:
              {
                select3:
                {
                  IllegalStateException thirdFailure;
                  recover2:
                  {
                    select2:
                    {
                      IllegalStateException secondFailure;
                      recover1:
                      {
                        select1:
                        {
                          IllegalStateException firstFailure;
                          recover0:
                          {
                            try {
                              // The template is decoded first. details holds three format
                              // arguments; the two index switches below fill them.
                              template = a(1464445110 - 31005, -1464445110 - -18765, (int) key);
                              details = new Object[3];
                              if (flags != null) {
                                break done;
                              }
                              // index picks the block that writes details[0]. Values 1 to 5 jump
                              // to their own blocks, while 0 and any other value fall through to
                              // the first. Each step up uses the next table id, from offset 31006
                              // for index 0 to 31011 for index 5.
                              switch (index) {
                                case 1:
                                  break select1;
                                case 2:
                                  break select2;
                                case 3:
                                  break select3;
                                case 4:
                                  break select4;
                                case 5:
                                  break select5;
                                default:
                                  break;
                              }
                            }
                            catch (IllegalStateException ex) {
                              try {
                                throw a(ex);
                              }
                              catch (IllegalStateException rethrown) {
                                firstFailure = rethrown;
                                break recover0;
                              }
                            }
                            try {
                              try {
                                // Index 0 or any index outside 1 to 5.
                                details[0] = a(1464445110 - 31006,
                                    -1464445110 - -(char) -26822, (int) key);
                                if (flags != null) {
                                  break select1;
                                }
                                break done;
                              }
                              catch (IllegalStateException ex) {
                                firstFailure = ex;
                              }
                            }
                            catch (IllegalStateException ex) {
                              secondFailure = ex;
                              break recover1;
                            }
                          }
                          try {
                            throw a(firstFailure);
                          }
                          catch (IllegalStateException ex) {
                            secondFailure = ex;
                            break recover1;
                          }
                        }
                        try {
                          try {
                            // Index 1.
                            details[0] = a(1464445110 - 31007, 1464445110 - 15793, (int) key);
                            if (flags != null) {
                              break select2;
                            }
                            break done;
                          }
                          catch (IllegalStateException ex) {
                            secondFailure = ex;
                          }
                        }
                        catch (IllegalStateException ex) {
                          thirdFailure = ex;
                          break recover2;
                        }
                      }
                      try {
                        throw a(secondFailure);
                      }
                      catch (IllegalStateException ex) {
                        thirdFailure = ex;
                        break recover2;
                      }
                    }
                    try {
                      try {
                        // Index 2.
                        details[0] = a(1464445110 - 31008, -1464445110 - -(char) -29686, (int) key);
                        if (flags != null) {
                          break select3;
                        }
                        break done;
                      }
                      catch (IllegalStateException ex) {
                        thirdFailure = ex;
                      }
                    }
                    catch (IllegalStateException ex) {
                      fourthFailure = ex;
                      break recover3;
                    }
                  }
                  try {
                    throw a(thirdFailure);
                  }
                  catch (IllegalStateException ex) {
                    fourthFailure = ex;
                    break recover3;
                  }
                }
                try {
                  try {
                    // Index 3.
                    details[0] = a(1464445110 - 31009, -1464445110 - -28956, (int) key);
                    if (flags != null) {
                      break select4;
                    }
                    break done;
                  }
                  catch (IllegalStateException ex) {
                    fourthFailure = ex;
                  }
                }
                catch (IllegalStateException ex) {
                  fifthFailure = ex;
                  break recover4;
                }
              }
              try {
                throw a(fourthFailure);
              }
              catch (IllegalStateException ex) {
                fifthFailure = ex;
                break recover4;
              }
            }
            try {
              try {
                // Index 4.
                details[0] = a(1464445110 - 31010, 1464445110 - 29859, (int) key);
                if (flags != null) {
                  break select5;
                }
                break done;
              }
              catch (IllegalStateException ex) {
                fifthFailure = ex;
              }
            }
            catch (IllegalStateException ex) {
              sixthFailure = ex;
              throw a(sixthFailure);
            }
          }
          try {
            throw a(fifthFailure);
          }
          catch (IllegalStateException ex) {
            sixthFailure = ex;
            throw a(sixthFailure);
          }
        }
        try {
          // Index 5.
          details[0] = a(1464445110 - 31011, 1464445110 - 32134, (int) key);
          break done;
        }
        catch (IllegalStateException ex) {
          sixthFailure = ex;
        }
        throw a(sixthFailure);
      }
      described:
      {
        IllegalStateException fourthFailure;
        kind5:
        {
          IllegalStateException thirdFailure;
          recoverKind4:
          {
            kind4:
            {
              IllegalStateException secondFailure;
              recoverKind3:
              {
                kind3:
                {
                  IllegalStateException firstFailure;
                  recoverKind0:
                  {
                    try {
                      // details[1] is the same entry for every index.
                      details[1] = a(1464445110 - 31012, 1464445110 - 26375, (int) key);
                      if (flags != null) {
                        break described;
                      }
                      // details[2] has its own entry for 3, 4 and 5. Indexes 0, 1, 2 and any other
                      // value share the entry written next.
                      switch (index) {
                        case 3:
                          break kind3;
                        case 4:
                          break kind4;
                        case 5:
                          break kind5;
                        default:
                          break;
                      }
                    }
                    catch (IllegalStateException ex) {
                      try {
                        throw a(ex);
                      }
                      catch (IllegalStateException rethrown) {
                        firstFailure = rethrown;
                        break recoverKind0;
                      }
                    }
                    try {
                      try {
                        // Shared entry for indexes 0, 1, 2 and values outside 3 to 5.
                        details[2] = a(1464445110 - 31013, -1464445110 - -(char) -22553, (int) key);
                        if (flags != null) {
                          break kind3;
                        }
                        break described;
                      }
                      catch (IllegalStateException ex) {
                        firstFailure = ex;
                      }
                    }
                    catch (IllegalStateException ex) {
                      secondFailure = ex;
                      break recoverKind3;
                    }
                  }
                  try {
                    throw a(firstFailure);
                  }
                  catch (IllegalStateException ex) {
                    secondFailure = ex;
                    break recoverKind3;
                  }
                }
                try {
                  try {
                    // Index 3.
                    details[2] = a(1464445110 - 31014, 1464445110 - 30210, (int) key);
                    if (flags != null) {
                      break kind4;
                    }
                    break described;
                  }
                  catch (IllegalStateException ex) {
                    secondFailure = ex;
                  }
                }
                catch (IllegalStateException ex) {
                  thirdFailure = ex;
                  break recoverKind4;
                }
              }
              try {
                throw a(secondFailure);
              }
              catch (IllegalStateException ex) {
                thirdFailure = ex;
                break recoverKind4;
              }
            }
            try {
              try {
                // Index 4.
                details[2] = a(1464445110 - 31015, -1464445110 - -29042, (int) key);
                if (flags != null) {
                  break kind5;
                }
                break described;
              }
              catch (IllegalStateException ex) {
                thirdFailure = ex;
              }
            }
            catch (IllegalStateException ex) {
              fourthFailure = ex;
              throw a(fourthFailure);
            }
          }
          try {
            throw a(thirdFailure);
          }
          catch (IllegalStateException ex) {
            fourthFailure = ex;
            throw a(fourthFailure);
          }
        }
        try {
          // Index 5.
          details[2] = a(1464445110 - 31016, 1464445110 - 19985, (int) key);
          break described;
        }
        catch (IllegalStateException ex) {
          fourthFailure = ex;
        }
        throw a(fourthFailure);
      }
      // The three details fill the template; the resulting message becomes the exception text.
      String message = String.format(template, details);
      throw new IllegalArgumentException(message);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Identity: returns its argument unchanged, so throw a(ex) throws ex itself with its original
   * stack trace.
   */
  private static Throwable a(Throwable throwable) {
    return throwable;
  }

  // Decodes an entry of the string table once and caches it.
  private static String a(int id, int seed, int key) {
    // id ^ key ^ 0x786d, masked to 16 bits, selects the slot, and the result must fall in 0 to 17
    // to index b and f. For example, if id ^ key is 0x7860, the slot is 0x786d ^ 0x7860 = 13.
    int slot = (id ^ key ^ 0x786d) & 0xffff;
    // Each slot is decoded once. Later calls return the cached string whatever seed they pass, so
    // seed matters only on the first call for that slot.
    if (f[slot] == null) {
      char[] chars = b[slot].toCharArray();
      int shift;
      // The low byte of the first stored char selects base from a fixed 256-entry substitution
      // table.
      switch (chars[0] & 0xff) {
        case 0:
          shift = 76;
          break;
        case 1:
          shift = 238;
          break;
        case 2:
          shift = 151;
          break;
        case 3:
          shift = 137;
          break;
        case 4:
          shift = 251;
          break;
        case 5:
          shift = 244;
          break;
        case 6:
          shift = 50;
          break;
        case 7:
          shift = 54;
          break;
        case 8:
          shift = 30;
          break;
        case 9:
          shift = 230;
          break;
        case 10:
          shift = 120;
          break;
        case 11:
          shift = 63;
          break;
        case 12:
          shift = 124;
          break;
        case 13:
          shift = 68;
          break;
        case 14:
          shift = 152;
          break;
        case 15:
          shift = 6;
          break;
        case 16:
          shift = 74;
          break;
        case 17:
          shift = 179;
          break;
        case 18:
          shift = 126;
          break;
        case 19:
          shift = 228;
          break;
        case 20:
          shift = 136;
          break;
        case 21:
          shift = 15;
          break;
        case 22:
          shift = 221;
          break;
        case 23:
          shift = 78;
          break;
        case 24:
          shift = 218;
          break;
        case 25:
          shift = 225;
          break;
        case 26:
          shift = 113;
          break;
        case 27:
          shift = 28;
          break;
        case 28:
          shift = 53;
          break;
        case 29:
          shift = 138;
          break;
        case 30:
          shift = 85;
          break;
        case 31:
          shift = 198;
          break;
        case 32:
          shift = 105;
          break;
        case 33:
          shift = 255;
          break;
        case 34:
          shift = 132;
          break;
        case 35:
          shift = 95;
          break;
        case 36:
          shift = 40;
          break;
        case 37:
          shift = 187;
          break;
        case 38:
          shift = 91;
          break;
        case 39:
          shift = 73;
          break;
        case 40:
          shift = 183;
          break;
        case 41:
          shift = 139;
          break;
        case 42:
          shift = 197;
          break;
        case 43:
          shift = 171;
          break;
        case 44:
          shift = 144;
          break;
        case 45:
          shift = 250;
          break;
        case 46:
          shift = 241;
          break;
        case 47:
          shift = 52;
          break;
        case 48:
          shift = 45;
          break;
        case 49:
          shift = 170;
          break;
        case 50:
          shift = 235;
          break;
        case 51:
          shift = 108;
          break;
        case 52:
          shift = 35;
          break;
        case 53:
          shift = 223;
          break;
        case 54:
          shift = 42;
          break;
        case 55:
          shift = 249;
          break;
        case 56:
          shift = 123;
          break;
        case 57:
          shift = 133;
          break;
        case 58:
          shift = 247;
          break;
        case 59:
          shift = 229;
          break;
        case 60:
          shift = 77;
          break;
        case 61:
          shift = 146;
          break;
        case 62:
          shift = 13;
          break;
        case 63:
          shift = 106;
          break;
        case 64:
          shift = 174;
          break;
        case 65:
          shift = 209;
          break;
        case 66:
          shift = 102;
          break;
        case 67:
          shift = 25;
          break;
        case 68:
          shift = 24;
          break;
        case 69:
          shift = 159;
          break;
        case 70:
          shift = 135;
          break;
        case 71:
          shift = 16;
          break;
        case 72:
          shift = 211;
          break;
        case 73:
          shift = 145;
          break;
        case 74:
          shift = 79;
          break;
        case 75:
          shift = 118;
          break;
        case 76:
          shift = 26;
          break;
        case 77:
          shift = 38;
          break;
        case 78:
          shift = 143;
          break;
        case 79:
          shift = 226;
          break;
        case 80:
          shift = 22;
          break;
        case 81:
          shift = 5;
          break;
        case 82:
          shift = 182;
          break;
        case 83:
          shift = 51;
          break;
        case 84:
          shift = 191;
          break;
        case 85:
          shift = 167;
          break;
        case 86:
          shift = 240;
          break;
        case 87:
          shift = 88;
          break;
        case 88:
          shift = 100;
          break;
        case 89:
          shift = 186;
          break;
        case 90:
          shift = 57;
          break;
        case 91:
          shift = 158;
          break;
        case 92:
          shift = 207;
          break;
        case 93:
          shift = 70;
          break;
        case 94:
          shift = 154;
          break;
        case 95:
          shift = 93;
          break;
        case 96:
          shift = 90;
          break;
        case 97:
          shift = 60;
          break;
        case 98:
          shift = 165;
          break;
        case 99:
          shift = 204;
          break;
        case 100:
          shift = 216;
          break;
        case 101:
          shift = 140;
          break;
        case 102:
          shift = 222;
          break;
        case 103:
          shift = 236;
          break;
        case 104:
          shift = 129;
          break;
        case 105:
          shift = 210;
          break;
        case 106:
          shift = 17;
          break;
        case 107:
          shift = 3;
          break;
        case 108:
          shift = 0;
          break;
        case 109:
          shift = 175;
          break;
        case 110:
          shift = 162;
          break;
        case 111:
          shift = 96;
          break;
        case 112:
          shift = 21;
          break;
        case 113:
          shift = 195;
          break;
        case 114:
          shift = 46;
          break;
        case 115:
          shift = 8;
          break;
        case 116:
          shift = 212;
          break;
        case 117:
          shift = 239;
          break;
        case 118:
          shift = 65;
          break;
        case 119:
          shift = 153;
          break;
        case 120:
          shift = 47;
          break;
        case 121:
          shift = 36;
          break;
        case 122:
          shift = 2;
          break;
        case 123:
          shift = 184;
          break;
        case 124:
          shift = 32;
          break;
        case 125:
          shift = 254;
          break;
        case 126:
          shift = 237;
          break;
        case 127:
          shift = 64;
          break;
        case 128:
          shift = 160;
          break;
        case 129:
          shift = 253;
          break;
        case 130:
          shift = 112;
          break;
        case 131:
          shift = 20;
          break;
        case 132:
          shift = 245;
          break;
        case 133:
          shift = 27;
          break;
        case 134:
          shift = 31;
          break;
        case 135:
          shift = 231;
          break;
        case 136:
          shift = 18;
          break;
        case 137:
          shift = 86;
          break;
        case 138:
          shift = 172;
          break;
        case 139:
          shift = 1;
          break;
        case 140:
          shift = 161;
          break;
        case 141:
          shift = 43;
          break;
        case 142:
          shift = 178;
          break;
        case 143:
          shift = 87;
          break;
        case 144:
          shift = 55;
          break;
        case 145:
          shift = 115;
          break;
        case 146:
          shift = 200;
          break;
        case 147:
          shift = 97;
          break;
        case 148:
          shift = 156;
          break;
        case 149:
          shift = 157;
          break;
        case 150:
          shift = 127;
          break;
        case 151:
          shift = 177;
          break;
        case 152:
          shift = 205;
          break;
        case 153:
          shift = 215;
          break;
        case 154:
          shift = 9;
          break;
        case 155:
          shift = 61;
          break;
        case 156:
          shift = 58;
          break;
        case 157:
          shift = 232;
          break;
        case 158:
          shift = 103;
          break;
        case 159:
          shift = 189;
          break;
        case 160:
          shift = 199;
          break;
        case 161:
          shift = 194;
          break;
        case 162:
          shift = 72;
          break;
        case 163:
          shift = 213;
          break;
        case 164:
          shift = 208;
          break;
        case 165:
          shift = 34;
          break;
        case 166:
          shift = 48;
          break;
        case 167:
          shift = 37;
          break;
        case 168:
          shift = 173;
          break;
        case 169:
          shift = 59;
          break;
        case 170:
          shift = 246;
          break;
        case 171:
          shift = 39;
          break;
        case 172:
          shift = 121;
          break;
        case 173:
          shift = 252;
          break;
        case 174:
          shift = 111;
          break;
        case 175:
          shift = 219;
          break;
        case 176:
          shift = 248;
          break;
        case 177:
          shift = 196;
          break;
        case 178:
          shift = 163;
          break;
        case 179:
          shift = 41;
          break;
        case 180:
          shift = 234;
          break;
        case 181:
          shift = 242;
          break;
        case 182:
          shift = 83;
          break;
        case 183:
          shift = 164;
          break;
        case 184:
          shift = 125;
          break;
        case 185:
          shift = 7;
          break;
        case 186:
          shift = 67;
          break;
        case 187:
          shift = 149;
          break;
        case 188:
          shift = 243;
          break;
        case 189:
          shift = 192;
          break;
        case 190:
          shift = 104;
          break;
        case 191:
          shift = 181;
          break;
        case 192:
          shift = 168;
          break;
        case 193:
          shift = 49;
          break;
        case 194:
          shift = 92;
          break;
        case 195:
          shift = 142;
          break;
        case 196:
          shift = 84;
          break;
        case 197:
          shift = 134;
          break;
        case 198:
          shift = 176;
          break;
        case 199:
          shift = 62;
          break;
        case 200:
          shift = 75;
          break;
        case 201:
          shift = 224;
          break;
        case 202:
          shift = 33;
          break;
        case 203:
          shift = 80;
          break;
        case 204:
          shift = 122;
          break;
        case 205:
          shift = 66;
          break;
        case 206:
          shift = 141;
          break;
        case 207:
          shift = 81;
          break;
        case 208:
          shift = 69;
          break;
        case 209:
          shift = 214;
          break;
        case 210:
          shift = 155;
          break;
        case 211:
          shift = 119;
          break;
        case 212:
          shift = 19;
          break;
        case 213:
          shift = 110;
          break;
        case 214:
          shift = 101;
          break;
        case 215:
          shift = 169;
          break;
        case 216:
          shift = 203;
          break;
        case 217:
          shift = 82;
          break;
        case 218:
          shift = 12;
          break;
        case 219:
          shift = 147;
          break;
        case 220:
          shift = 166;
          break;
        case 221:
          shift = 233;
          break;
        case 222:
          shift = 56;
          break;
        case 223:
          shift = 188;
          break;
        case 224:
          shift = 11;
          break;
        case 225:
          shift = 23;
          break;
        case 226:
          shift = 107;
          break;
        case 227:
          shift = 202;
          break;
        case 228:
          shift = 117;
          break;
        case 229:
          shift = 217;
          break;
        case 230:
          shift = 109;
          break;
        case 231:
          shift = 130;
          break;
        case 232:
          shift = 227;
          break;
        case 233:
          shift = 116;
          break;
        case 234:
          shift = 193;
          break;
        case 235:
          shift = 94;
          break;
        case 236:
          shift = 190;
          break;
        case 237:
          shift = 99;
          break;
        case 238:
          shift = 148;
          break;
        case 239:
          shift = 44;
          break;
        case 240:
          shift = 180;
          break;
        case 241:
          shift = 201;
          break;
        case 242:
          shift = 114;
          break;
        case 243:
          shift = 185;
          break;
        case 244:
          shift = 206;
          break;
        case 245:
          shift = 98;
          break;
        case 246:
          shift = 220;
          break;
        case 247:
          shift = 14;
          break;
        case 248:
          shift = 89;
          break;
        case 249:
          shift = 4;
          break;
        case 250:
          shift = 131;
          break;
        case 251:
          shift = 71;
          break;
        case 252:
          shift = 150;
          break;
        case 253:
          shift = 10;
          break;
        case 254:
          shift = 128;
          break;
        default:
          shift = 29;
          break;
      }
      int base = shift;
      int mixed;
      // Both starting keys subtract base modulo 256: even from the low byte of seed ^ key, odd
      // from its second byte. For example, seed ^ key = 0x1234 and base 0x40 give even = 0x34 -
      // 0x40 + 256 = 244 and odd = 0x12 - 0x40 + 256 = 210.
      int even = ((mixed = seed ^ key) & 0xff) - base;
      if (even < 0) {
        even += 256;
      }
      int odd = ((mixed & 0xffff) >>> 8) - base;
      if (odd < 0) {
        odd += 256;
      }
      // Even positions use the even key and odd positions the odd key. After each char, its key is
      // rotated right by 3 within 8 bits and XORed with the decoded char, so each output depends
      // on all earlier chars of the same parity. For example, 0x81 rotates to 0x30.
      for (int position = 0; position < chars.length; position++) {
        int parity = position % 2;
        char current = chars[position];
        if (parity == 0) {
          chars[position] = (char) (current ^ even);
          even = ((even >>> 3 | even << 5) ^ chars[position]) & 0xff;
        }
        else {
          chars[position] = (char) (current ^ odd);
          odd = ((odd >>> 3 | odd << 5) ^ chars[position]) & 0xff;
        }
      }
      // The decoded string is interned and cached in the slot, so repeated lookups return the same
      // instance.
      f[slot] = new String(chars).intern();
    }
    return f[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so any throwable, checked or not, is thrown as it is.
    // The declared RuntimeException is never returned; it only lets callers write throw
    // rethrow(x).
    throw (T) thrown;
  }
}
