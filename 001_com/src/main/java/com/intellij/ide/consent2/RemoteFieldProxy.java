package com.intellij.ide.consent2;

import com.intellij.ide.IdeBundle;
import com.intellij.ide.consent.Descriptor;
import com.intellij.ide.remote.RemoteException;
import com.intellij.ide.remote.RemoteHandle;
import com.intellij.ide.remote.RemoteResult;
import com.intellij.ide.remote.RemoteTarget;
import com.jetbrains.codeWithMe.model.ModelAccessor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.concurrent.Future;
import java.util.function.Consumer;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * isActive, updateFlag, targetChanged and notifyListeners override members of SessionEvents, so
 * their signatures, including the short/int/char key split, must stay as the superclass declares
 * them.
 */
public class RemoteFieldProxy extends SessionEvents {

  /**
   * Non-null handle to the remote Descriptor, fixed at construction.
   */
  @NotNull
  private final RemoteHandle<Descriptor> handler;

  private final boolean async;

  @Nullable
  private final String name;

  private boolean initialized;

  private Future<?> pending;

  /**
   * Holds the 18 encoded entries built by the static initializer; decrypt reads from it but never
   * changes it.
   */
  private static final String[] encryptedStrings;

  /**
   * Cache parallel to encryptedStrings with the same 18 slots; a slot stays null until decrypt
   * decodes that entry, and later calls return the cached String.
   */
  private static final String[] decryptedStrings;

  // Unpacks the encoded string table; entries are decoded lazily by decrypt.
  static {
    // Entries are written in the order their chunks are read, so count is both the number stored
    // so far and the next free slot; the array is sized for exactly 18 entries.
    String[] table = new String[18];
    int count = 0;
    String packed = "";
    int packedLength = ""
      .length();
    // Length of the first chunk; every later chunk's length is read from the character right after
    // the previous chunk, so the packed data alternates length, chunk, length, chunk.
    char chunkLength = '$';
    int offset = -1;
    chunks:
    while (true) {
      // Chunks of the first source are XORed with mask 102; seed is reset at each restart of the
      // outer loop.
      int seed = 102;
      offset++;
      String chunk = packed.substring(offset, offset + chunkLength);
      // Phase -1 marks the first source and phase 0 the second; the switch below uses it to decide
      // what happens once a source runs out.
      int phase = -1;
      while (true) {
        int currentPhase = phase;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int position = 0;
        int limit = charCount;
        char[] buffer = chars;
        int mask = seed;
        int decoding;
        // With more than one character the end test runs before each XOR; with a single character,
        // decoding starts at 0 so that character is XORed before the first end test.
        if (charCount <= 1) {
          decoding = 0;
        } else {
          decoding = 1;
        }
        while (true) {
          if (decoding != 0) {
            if (limit <= position) {
              // The whole chunk has been XORed; the interned result becomes the next table entry.
              String decoded = new String(buffer).intern();
              switch (currentPhase) {
                case 0:
                  table[count++] = decoded;
                  // Steps past this chunk; if data remains, the character at the new offset gives
                  // the next chunk's length and the code after the switch reads that chunk.
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    break;
                  }
                  // Both sources are used up, so the tables are published and the initializer
                  // ends; encryptedStrings and decryptedStrings are assigned only here.
                  encryptedStrings = table;
                  decryptedStrings = new String[18];
                  break chunks;
                default:
                  table[count++] = decoded;
                  // In the first source, remaining data restarts the outer loop, which resets seed
                  // to 102 and steps past the length character.
                  if ((offset += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(offset);
                    continue chunks;
                  }
                  // The first source is used up: switch to the second, whose first chunk length is
                  // 17, with offset set to -1 so the increment below lands on index 0.
                  packed = "";
                  packedLength = ""
                    .length();
                  chunkLength = '\u0011';
                  offset = -1;
                  break;
              }
              // Chunks of the second source use mask 10 and phase 0.
              seed = 10;
              offset++;
              chunk = packed.substring(offset, offset + chunkLength);
              phase = 0;
              break;
            }
            decoding = 0;
            continue;
          }
          int currentMask = mask;
          char[] target = buffer;
          int index = position;
          while (true) {
            char original = target[index];
            int salt;
            // The XOR value for each character is the chunk's mask combined with a salt that
            // cycles through seven values by position, so positions 0 and 7 get the same salt.
            switch (position % 7) {
              case 0:
                salt = 4;
                break;
              case 1:
                salt = 87;
                break;
              case 2:
                salt = 18;
                break;
              case 3:
                salt = 74;
                break;
              case 4:
                salt = 74;
                break;
              case 5:
                salt = 15;
                break;
              default:
                salt = 80;
                break;
            }
            // Each character is replaced in place in the chunk's own char array, so no second
            // buffer is needed; one character is handled per pass before control returns to the
            // end test.
            target[index] = (char) (original ^ (currentMask ^ salt));
            position++;
            if (mask != 0) {
              decoding = 1;
              break;
            }
            currentMask = mask;
            target = buffer;
            index = mask;
          }
        }
      }
    }
  }

  /**
   * Passes the dialog to SessionEvents and stores the handle, async flag and nullable name as
   * given.
   */
  public RemoteFieldProxy(SettingsDialog dialog,
                          @NotNull RemoteHandle<Descriptor> handler, long key, boolean async, @Nullable String name) {
    super(dialog);
    this.handler = handler;
    this.async = async;
    this.name = name;
  }

  /**
   * Fetches an object from a field of this and calls a method on it with the key XORed with a
   * fixed constant, returning that call's String result as is, which may be null.
   */
  @Nullable
  public String invokeString(long key) {
    try {
      long derivedKey = key ^ 0x120a0d37d76bL;
      Object owner = ModelAccessor.field(3092330943201027317L, key).get(this);
      Object[] parameters = ModelAccessor.args(derivedKey);
      Method method = ModelAccessor.method(3073151416592879023L, key);
      try {
        return (String) method.invoke(owner, parameters);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      // rethrowUnchecked passes any Throwable, checked or not, out unchanged, so this method needs
      // no throws clause.
      throw rethrowUnchecked(throwable);
    }
  }

  /**
   * Calls a method of this with the derived key, the new target and false; that argument list
   * matches the parameter list of fireChanged, whose notify flag would then be false, while
   * updateFlag passes true.
   */
  @Override
  protected void targetChanged(long key, @NotNull RemoteTarget target) {
    try {
      long derivedKey = key ^ 0x4c10800bf2dfL;
      Object[] parameters = ModelAccessor.args(derivedKey, target, false);
      Method method = ModelAccessor.method(-439020468528325868L, key);
      try {
        method.invoke(this, parameters);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  /**
   * On the traced path it asks the target for a boolean twice, around two listener passes: if the
   * first answer is false each ValueListener gets a current value, then each FieldListener gets
   * the target; if the second answer is also false, a boolean field of this is set to true and
   * every FieldListener gets the notify flag. A true second answer returns before that field is
   * set or the last pass runs.
   */
  private void fireChanged(long key, @NotNull RemoteTarget target, boolean notify) {
    try {
      long derivedKey = key ^ 0x6463cac16a9aL;
      // The derived key is split into three parts: bits 48–63 as a short, bits 16–47 as an int and
      // bits 0–15 as a char. For 0x0001_00000002_0003 that gives 1, 2 and 3; getFlag and the other
      // split-key methods rebuild the long from such parts.
      int keyHigh = (int) (derivedKey >>> 48);
      int keyMiddle = (int) (derivedKey << 16 >>> 32);
      int keyLow = (int) (derivedKey << 48 >>> 48);
      String[] guard = FlowGuard.state();
      Object listeners;
      collected:
      {
        markConfirmed:
        {
          boolean confirmed;
          check:
          {
            Object[] parameters = ModelAccessor.args((short) keyHigh, keyMiddle, (char) keyLow);
            Method method = ModelAccessor.method(957484880788133224L, key);
            try {
              confirmed = (Boolean) method.invoke(target, parameters);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // A non-null guard jumps out of the check block right after the first query, skipping
            // both listener passes and the second query, so the first answer alone decides whether
            // the field is set and listeners are notified.
            if (guard != null) {
              break check;
            }
            // Value listeners are told only when the target's first answer is false.
            if (!confirmed) {
              ((Collection) ModelAccessor.field(887725444405932195L, key).get(this))
                .forEach((Consumer<ValueListener>) valueListener -> {
                  try {
                    // The lambda uses its own fixed key for its lookups, not the key passed to
                    // fireChanged, so the caller's key does not affect which value is read.
                    long valueKey = 132615790004678L;
                    long partsKey = valueKey ^ 0x72804d1b7347L;
                    int partHigh = (int) (partsKey >>> 48);
                    int partMiddle = (int) (partsKey << 16 >>> 32);
                    int partLow = (int) (partsKey << 48 >>> 48);
                    // The value passed on is obtained fresh for each listener by calling a method
                    // on an object held in a field of this, with the fixed key split into short,
                    // int and char parts.
                    Object owner = ModelAccessor.field(985392830451630977L, valueKey)
                      .get(this);
                    Object[] valueParameters = ModelAccessor.args((short) partHigh, partMiddle, (char) partLow);
                    Method valueMethod = ModelAccessor.method(831334818813772085L, valueKey);
                    Object currentValue;
                    try {
                      currentValue = valueMethod.invoke(owner, valueParameters);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                    Object[] listenerParameters = ModelAccessor.args(currentValue);
                    Method listenerMethod = ModelAccessor.method(777268052004111937L, valueKey);
                    try {
                      listenerMethod.invoke(valueListener, listenerParameters);
                    } catch (InvocationTargetException e) {
                      throw e.getTargetException();
                    }
                  }
                  catch (Throwable throwable) {
                    throw rethrowUnchecked(throwable);
                  }
                });
            }
            ((Collection) ModelAccessor.field(887503116024287605L, key).get(this))
              .forEach((Consumer<FieldListener>) listener -> {
                try {
                  long listenerKey = 111705253106135L;
                  Object[] listenerParameters = ModelAccessor.args(target, listenerKey ^ 0x2e63d3db1fb1L);
                  Method listenerMethod = ModelAccessor.method(6177599577603791006L, listenerKey);
                  try {
                    listenerMethod.invoke(listener, listenerParameters);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
                catch (Throwable throwable) {
                  throw rethrowUnchecked(throwable);
                }
              });
            listeners = guard;
            if (key < 0L) {
              break collected;
            }
            if (listeners != null) {
              break markConfirmed;
            }
            // Second query after both listener passes; a true answer now ends the method, so the
            // field is set and the final pass runs only while the target still answers false.
            parameters = ModelAccessor.args((short) keyHigh, keyMiddle, (char) keyLow);
            method = ModelAccessor.method(957484880788133224L, key);
            try {
              confirmed = (Boolean) method.invoke(target, parameters);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          if (confirmed) {
            return;
          }
          // The boolean field is set before the final listener pass, so anything reading it during
          // that pass sees true.
          ModelAccessor.field(808216155657539339L, key).setBoolean(this, true);
        }
        // The same collection field as the earlier FieldListener pass is read again here.
        listeners = ModelAccessor.field(887503116024287605L, key).get(this);
      }
      ((Collection) listeners).forEach((Consumer<FieldListener>) listener -> {
        try {
          long listenerKey = 25722392557170L;
          Object[] listenerParameters = ModelAccessor.args(listenerKey ^ 0x3655e080f871L, notify);
          Method listenerMethod = ModelAccessor.method(3611392109871577198L, listenerKey);
          try {
            listenerMethod.invoke(listener, listenerParameters);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable throwable) {
          throw rethrowUnchecked(throwable);
        }
      });
    }
    catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  /**
   * Builds the display text. When a text method of this returns non-null, a flag method chooses
   * between two one-argument bundle messages, each formatted with that text. When it returns null,
   * a title is taken from a String field of this, or from a parameterless bundle message if that
   * field is null, and set into a three-argument bundle message.
   */
  @NotNull
  @Nls
  public String describe(long key) {
    try {
      // textKey is passed to the text method; flagKey is split into short, int and char parts for
      // the flag method.
      long textKey = key ^ 0x338e4b1e4fa8L;
      long flagKey = key ^ 0xe966729fc8fL;
      int flagKeyHigh = (int) (flagKey >>> 48);
      int flagKeyMiddle = (int) (flagKey << 16 >>> 32);
      int flagKeyLow = (int) (flagKey << 48 >>> 48);
      String[] guard = FlowGuard.state();
      Object[] textParameters = ModelAccessor.args(textKey);
      Method textMethod = ModelAccessor.method(7296350241278652806L, key);
      String text;
      try {
        text = (String) textMethod.invoke(this, textParameters);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String description;
      done:
      {
        withText:
        {
          String messageKey;
          Object[] messageParameters;
          resolved:
          {
            checked:
            {
              messageKey = text;
              messageParameters = guard;
              if (key <= 0L) {
                break resolved;
              }
              if (messageParameters != null) {
                break checked;
              }
              // A non-null text skips straight to the flag check; only a null text reaches the
              // title logic.
              if (messageKey != null) {
                break withText;
              }
              // The field is read here and again below; if it holds null, the title comes from a
              // decoded default key instead.
              messageKey = (String) ModelAccessor.field(7295881557217282516L, key).get(this);
            }
            messageParameters = guard;
          }
          String title;
          named:
          {
            format:
            {
              noParameters:
              {
                defaultKey:
                {
                  if (key < 0L) {
                    break format;
                  }
                  if (messageParameters != null) {
                    break noParameters;
                  }
                  if (messageKey == null) {
                    break defaultKey;
                  }
                  // The title is the field's value itself, used as display text rather than as a
                  // bundle key.
                  title = (String) ModelAccessor.field(7295881557217282516L, key).get(this);
                  break named;
                }
                // Default key, decoded from the string table; the int cast keeps only the low 32
                // bits of key for decrypt.
                messageKey = decrypt(-1454877000 - -14102, 1454877000 - 26389, (int) key);
              }
              // The default message is formatted with no arguments.
              messageParameters = new Object[0];
            }
            title = IdeBundle.message(messageKey, messageParameters);
          }
          // The title goes in as argument 0, followed by two decoded strings as arguments 1 and 2.
          description = IdeBundle.message(decrypt(-1454877000 - -14103, 1454877000 - 22592, (int) key),
                                          new Object[]{title, decrypt(-1454877000 - -14100, -1454877000 - -22397, (int) key),
                                            decrypt(-1454877000 - -14101, -1454877000 - -(char) -27718, (int) key)});
          // On the traced path the guard is null, so the method returns this description.
          if (key >= 0L && guard != null) {
            break withText;
          }
          break done;
        }
        flagged:
        {
          Object[] flagParameters = ModelAccessor.args((short) flagKeyHigh, flagKeyMiddle, (char) flagKeyLow);
          Method flagMethod = ModelAccessor.method(7295929253681899716L, key);
          boolean flag;
          try {
            flag = (Boolean) flagMethod.invoke(this, flagParameters);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // A false flag selects the second message instead.
          if (!flag) {
            break flagged;
          }
          // Both messages in this part take the text as their only argument; they differ only in
          // the decoded key.
          description = IdeBundle.message(decrypt(-1454877000 - -14098, 1454877000 - 20598, (int) key), new Object[]{text});
          if (key <= 0L || guard == null) {
            break done;
          }
        }
        description = IdeBundle.message(decrypt(-1454877000 - -14099, 1454877000 - 29872, (int) key), new Object[]{text});
      }
      return description;
    }
    catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  /**
   * Like invokeString, but returns the boolean result of a method called on an object held in a
   * field of this; a null result would make the unboxing throw NullPointerException.
   */
  public boolean isEnabled(long key) {
    try {
      long derivedKey = key ^ 0x521e965acc9bL;
      Object owner = ModelAccessor.field(6097355751347870337L, key).get(this);
      Object[] parameters = ModelAccessor.args(derivedKey);
      Method method = ModelAccessor.method(6039731999390702880L, key);
      try {
        return (Boolean) method.invoke(owner, parameters);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  /**
   * Sends value to the remote side: an earlier request that is still running gets the second call
   * with true, a method on an object from a field of this is called with a derived key and value,
   * its RemoteResult is wrapped by a method of this, and the wrapped request is stored in the
   * Future-typed field. A RemoteException from the send is turned into an error object by a static
   * method and handed to a report method of this instead of being thrown.
   */
  public void setValue(@NotNull String value, long key) {
    try {
      long requestKey = key ^ 0x79a371531c6L;
      long resultKey = key ^ 0x54bb78e96f94L;
      long errorKey = key ^ 0x5a6ab36829eL;
      long reportKey = key ^ 0x114506ea7376L;
      String[] guard = FlowGuard.state();
      RemoteException failure;
      failed:
      {
        Object receiver;
        Object[] parameters;
        lookup:
        {
          cancel:
          {
            receiver = this;
            if (key > 0L) {
              if (guard != null) {
                break cancel;
              }
              // The Future-typed field holds the request from the previous call; null means there
              // is nothing to stop.
              receiver = ModelAccessor.field(-8458426193025920248L, key).get(receiver);
            }
            if ((Future<?>) receiver != null) {
              receiver = this;
              parameters = guard;
              if (key < 0L) {
                break lookup;
              }
              if (parameters != null) {
                break cancel;
              }
              // cancel the previous request while it is still running
              Object previous = ModelAccessor.field(-8458426193025920248L, key).get(receiver);
              // Only a request whose first check returns false gets the second call with true, so
              // finished requests are left alone.
              Object[] doneParameters = ModelAccessor.noArgs();
              Method doneMethod = ModelAccessor.method(-8099615289837857615L, key);
              boolean done;
              try {
                done = (Boolean) doneMethod.invoke(previous, doneParameters);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (!done) {
                Object running = ModelAccessor.field(-8458426193025920248L, key).get(this);
                Object[] cancelParameters = ModelAccessor.args(true);
                Method cancelMethod = ModelAccessor.method(-8097473150423302028L, key);
                try {
                  cancelMethod.invoke(running, cancelParameters);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
            }
            receiver = this;
          }
          // The send targets an object from a different field of this, with requestKey and the new
          // value as arguments.
          receiver = ModelAccessor.field(-8458538737050811262L, key).get(receiver);
          parameters = ModelAccessor.args(requestKey, value);
        }
        try {
          Method method = ModelAccessor.method(-8226353206877552637L, key);
          RemoteResult result;
          try {
            result = (RemoteResult) method.invoke(receiver, parameters);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] wrapParameters = ModelAccessor.args(result, resultKey);
          Method wrapMethod = ModelAccessor.method(-8458667071238898698L, key);
          Object request;
          try {
            request = wrapMethod.invoke(this, wrapParameters);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The field is replaced only after the send and the wrap both succeed; on a
          // RemoteException the previous request stays in it.
          ModelAccessor.field(-8458426193025920248L, key).set(this, request);
          return;
        } catch (RemoteException e) {
          failure = e;
        }
      }
      // Method.invoke with a null receiver works only for a static method, so the error object
      // comes from a static method.
      Object[] errorParameters = ModelAccessor.args(errorKey, failure);
      Method errorMethod = ModelAccessor.method(-8227982829804736923L, key);
      Object error;
      try {
        error = errorMethod.invoke(null, errorParameters);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] reportParameters = ModelAccessor.args(reportKey, error);
      Method reportMethod = ModelAccessor.method(-8458372526172103508L, key);
      try {
        // The error is reported through a method of this, and setValue then returns normally.
        reportMethod.invoke(this, reportParameters);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  /**
   * Reads a boolean field of this, rebuilding the 64-bit key from its parts: keyHigh moves to bits
   * 48–63, keyMiddle to bits 16–47 and keyLow to bits 0–15. The shift pairs clear the sign
   * extension of the casts, so keyHigh 1, keyMiddle 2 and keyLow 3 give 0x0001_00000002_0003, and
   * a negative part still lands only in its own bits.
   */
  public boolean getFlag(short keyHigh, int keyMiddle, char keyLow) {
    try {
      return ModelAccessor.field(-7363513832569244488L,
                                 (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48)
        .getBoolean(this);
    }
    catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  /**
   * Same key rebuild as getFlag, reading a different boolean field of this.
   */
  @Override
  public boolean isActive(short keyHigh, int keyMiddle, char keyLow) {
    try {
      return ModelAccessor.field(-5089344011992580765L,
                                 (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48)
        .getBoolean(this);
    }
    catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  /**
   * Rebuilds the key, gives the pending request in a Future-typed field the second call with true
   * if it is still running, obtains a target from a static no-argument method, then calls a method
   * of this with the derived key, that target and true; that argument list matches fireChanged, so
   * the notify flag is true here, unlike in targetChanged.
   */
  @Override
  public void updateFlag(short keyHigh, int keyMiddle, char keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long derivedKey = key ^ 0x4f13a0aee752L;
      String[] guard = FlowGuard.state();
      RemoteFieldProxy receiver;
      Object target;
      notify:
      {
        resolve:
        {
          cancelled:
          {
            receiver = this;
            // A non-null guard skips the pending-request check and goes straight to fetching the
            // target.
            if (guard != null) {
              break resolve;
            }
            // A null pending request also skips the check.
            if ((Future<?>) ModelAccessor.field(-1412247407791704589L, key).get(receiver) == null) {
              break cancelled;
            }
            receiver = this;
            target = guard;
            if (keyMiddle < 0) {
              break notify;
            }
            if (target != null) {
              break resolve;
            }
            // cancel the pending request while it is still running
            Object running = ModelAccessor.field(-1412247407791704589L, key).get(receiver);
            Object[] doneParameters = ModelAccessor.noArgs();
            Method doneMethod = ModelAccessor.method(-1629334908316208566L, key);
            boolean done;
            try {
              done = (Boolean) doneMethod.invoke(running, doneParameters);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // A finished request is left as it is; only an unfinished one gets the second call
            // with true.
            if (done) {
              break cancelled;
            }
            Object pendingRequest = ModelAccessor.field(-1412247407791704589L, key).get(this);
            Object[] cancelParameters = ModelAccessor.args(true);
            Method cancelMethod = ModelAccessor.method(-1628916218883807601L, key);
            try {
              cancelMethod.invoke(pendingRequest, cancelParameters);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          receiver = this;
        }
        Object[] targetParameters = ModelAccessor.noArgs();
        Method targetMethod = ModelAccessor.method(-1539995699601689468L, key);
        try {
          // With a null receiver this must be a static method; its result becomes the target
          // passed on below.
          target = targetMethod.invoke(null, targetParameters);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] parameters = ModelAccessor.args(derivedKey, target, true);
      Method method = ModelAccessor.method(-1412641309694669159L, key);
      try {
        method.invoke(receiver, parameters);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  /**
   * Calls each FieldListener in a collection field of this, passing this proxy and a fixed derived
   * key; the key parts only select the field.
   */
  @Override
  void notifyListeners(short keyHigh, int keyMiddle, char keyLow) {
    try {
      ((Collection) ModelAccessor.field(-1089759865912758844L,
                                        (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48)
        .get(this))
        .forEach((Consumer<FieldListener>) listener -> {
          try {
            // Fixed key for the listener call, independent of the key parts passed in.
            long listenerKey = 74995229394438L;
            Object[] parameters = ModelAccessor.args(this, listenerKey ^ 0x18efef8cbca0L);
            Method method = ModelAccessor.method(174981264340852288L, listenerKey);
            try {
              method.invoke(listener, parameters);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
          }
        });
    }
    catch (Throwable throwable) {
      throw rethrowUnchecked(throwable);
    }
  }

  // Decodes one entry of the string table and caches it.
  private static String decrypt(int id, int seed, int key) {
    // Only the low 16 bits select the slot, and the caller's key is mixed in, so the same id with
    // a different key selects a different slot; an index of 18 or more throws
    // ArrayIndexOutOfBoundsException.
    int index = (id ^ key ^ 0xffffece5) & 0xffff;
    if (decryptedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int shift;
      // The low byte of the entry's first character picks a starting offset from a fixed 256-value
      // table; that character is itself decoded in the loop below.
      switch (chars[0] & 0xff) {
        case 0: shift = 25; break;
        case 1: shift = 69; break;
        case 2: shift = 244; break;
        case 3: shift = 130; break;
        case 4: shift = 52; break;
        case 5: shift = 48; break;
        case 6: shift = 211; break;
        case 7: shift = 53; break;
        case 8: shift = 42; break;
        case 9: shift = 109; break;
        case 10: shift = 59; break;
        case 11: shift = 64; break;
        case 12: shift = 3; break;
        case 13: shift = 183; break;
        case 14: shift = 173; break;
        case 15: shift = 241; break;
        case 16: shift = 98; break;
        case 17: shift = 89; break;
        case 18: shift = 78; break;
        case 19: shift = 222; break;
        case 20: shift = 14; break;
        case 21: shift = 169; break;
        case 22: shift = 115; break;
        case 23: shift = 94; break;
        case 24: shift = 119; break;
        case 25: shift = 132; break;
        case 26: shift = 192; break;
        case 27: shift = 197; break;
        case 28: shift = 9; break;
        case 29: shift = 171; break;
        case 30: shift = 194; break;
        case 31: shift = 137; break;
        case 32: shift = 84; break;
        case 33: shift = 4; break;
        case 34: shift = 245; break;
        case 35: shift = 135; break;
        case 36: shift = 37; break;
        case 37: shift = 159; break;
        case 38: shift = 92; break;
        case 39: shift = 201; break;
        case 40: shift = 210; break;
        case 41: shift = 232; break;
        case 42: shift = 163; break;
        case 43: shift = 27; break;
        case 44: shift = 76; break;
        case 45: shift = 136; break;
        case 46: shift = 66; break;
        case 47: shift = 77; break;
        case 48: shift = 85; break;
        case 49: shift = 47; break;
        case 50: shift = 107; break;
        case 51: shift = 172; break;
        case 52: shift = 223; break;
        case 53: shift = 149; break;
        case 54: shift = 198; break;
        case 55: shift = 10; break;
        case 56: shift = 251; break;
        case 57: shift = 57; break;
        case 58: shift = 40; break;
        case 59: shift = 203; break;
        case 60: shift = 74; break;
        case 61: shift = 114; break;
        case 62: shift = 99; break;
        case 63: shift = 41; break;
        case 64: shift = 153; break;
        case 65: shift = 217; break;
        case 66: shift = 150; break;
        case 67: shift = 151; break;
        case 68: shift = 181; break;
        case 69: shift = 226; break;
        case 70: shift = 239; break;
        case 71: shift = 88; break;
        case 72: shift = 81; break;
        case 73: shift = 168; break;
        case 74: shift = 206; break;
        case 75: shift = 72; break;
        case 76: shift = 127; break;
        case 77: shift = 87; break;
        case 78: shift = 231; break;
        case 79: shift = 110; break;
        case 80: shift = 250; break;
        case 81: shift = 236; break;
        case 82: shift = 225; break;
        case 83: shift = 51; break;
        case 84: shift = 65; break;
        case 85: shift = 238; break;
        case 86: shift = 33; break;
        case 87: shift = 200; break;
        case 88: shift = 249; break;
        case 89: shift = 216; break;
        case 90: shift = 6; break;
        case 91: shift = 79; break;
        case 92: shift = 63; break;
        case 93: shift = 148; break;
        case 94: shift = 21; break;
        case 95: shift = 255; break;
        case 96: shift = 179; break;
        case 97: shift = 67; break;
        case 98: shift = 253; break;
        case 99: shift = 73; break;
        case 100: shift = 207; break;
        case 101: shift = 134; break;
        case 102: shift = 102; break;
        case 103: shift = 44; break;
        case 104: shift = 105; break;
        case 105: shift = 104; break;
        case 106: shift = 162; break;
        case 107: shift = 38; break;
        case 108: shift = 235; break;
        case 109: shift = 186; break;
        case 110: shift = 120; break;
        case 111: shift = 28; break;
        case 112: shift = 12; break;
        case 113: shift = 31; break;
        case 114: shift = 86; break;
        case 115: shift = 155; break;
        case 116: shift = 36; break;
        case 117: shift = 227; break;
        case 118: shift = 96; break;
        case 119: shift = 61; break;
        case 120: shift = 237; break;
        case 121: shift = 122; break;
        case 122: shift = 95; break;
        case 123: shift = 128; break;
        case 124: shift = 15; break;
        case 125: shift = 164; break;
        case 126: shift = 103; break;
        case 127: shift = 191; break;
        case 128: shift = 7; break;
        case 129: shift = 50; break;
        case 130: shift = 215; break;
        case 131: shift = 143; break;
        case 132: shift = 108; break;
        case 133: shift = 80; break;
        case 134: shift = 20; break;
        case 135: shift = 43; break;
        case 136: shift = 156; break;
        case 137: shift = 202; break;
        case 138: shift = 184; break;
        case 139: shift = 180; break;
        case 140: shift = 71; break;
        case 141: shift = 8; break;
        case 142: shift = 23; break;
        case 143: shift = 93; break;
        case 144: shift = 24; break;
        case 145: shift = 70; break;
        case 146: shift = 247; break;
        case 147: shift = 118; break;
        case 148: shift = 221; break;
        case 149: shift = 224; break;
        case 150: shift = 182; break;
        case 151: shift = 209; break;
        case 152: shift = 228; break;
        case 153: shift = 187; break;
        case 154: shift = 166; break;
        case 155: shift = 174; break;
        case 156: shift = 196; break;
        case 157: shift = 83; break;
        case 158: shift = 248; break;
        case 159: shift = 240; break;
        case 160: shift = 19; break;
        case 161: shift = 199; break;
        case 162: shift = 126; break;
        case 163: shift = 55; break;
        case 164: shift = 100; break;
        case 165: shift = 246; break;
        case 166: shift = 158; break;
        case 167: shift = 106; break;
        case 168: shift = 157; break;
        case 169: shift = 54; break;
        case 170: shift = 161; break;
        case 171: shift = 2; break;
        case 172: shift = 139; break;
        case 173: shift = 242; break;
        case 174: shift = 97; break;
        case 175: shift = 160; break;
        case 176: shift = 26; break;
        case 177: shift = 45; break;
        case 178: shift = 195; break;
        case 179: shift = 60; break;
        case 180: shift = 22; break;
        case 181: shift = 185; break;
        case 182: shift = 101; break;
        case 183: shift = 13; break;
        case 184: shift = 56; break;
        case 185: shift = 91; break;
        case 186: shift = 145; break;
        case 187: shift = 178; break;
        case 188: shift = 116; break;
        case 189: shift = 234; break;
        case 190: shift = 112; break;
        case 191: shift = 5; break;
        case 192: shift = 111; break;
        case 193: shift = 189; break;
        case 194: shift = 212; break;
        case 195: shift = 218; break;
        case 196: shift = 0; break;
        case 197: shift = 32; break;
        case 198: shift = 75; break;
        case 199: shift = 68; break;
        case 200: shift = 220; break;
        case 201: shift = 175; break;
        case 202: shift = 230; break;
        case 203: shift = 123; break;
        case 204: shift = 46; break;
        case 205: shift = 39; break;
        case 206: shift = 117; break;
        case 207: shift = 208; break;
        case 208: shift = 82; break;
        case 209: shift = 11; break;
        case 210: shift = 113; break;
        case 211: shift = 125; break;
        case 212: shift = 17; break;
        case 213: shift = 243; break;
        case 214: shift = 152; break;
        case 215: shift = 154; break;
        case 216: shift = 193; break;
        case 217: shift = 170; break;
        case 218: shift = 219; break;
        case 219: shift = 30; break;
        case 220: shift = 1; break;
        case 221: shift = 34; break;
        case 222: shift = 214; break;
        case 223: shift = 62; break;
        case 224: shift = 133; break;
        case 225: shift = 229; break;
        case 226: shift = 121; break;
        case 227: shift = 188; break;
        case 228: shift = 146; break;
        case 229: shift = 176; break;
        case 230: shift = 167; break;
        case 231: shift = 213; break;
        case 232: shift = 233; break;
        case 233: shift = 129; break;
        case 234: shift = 90; break;
        case 235: shift = 29; break;
        case 236: shift = 18; break;
        case 237: shift = 49; break;
        case 238: shift = 254; break;
        case 239: shift = 190; break;
        case 240: shift = 144; break;
        case 241: shift = 124; break;
        case 242: shift = 252; break;
        case 243: shift = 58; break;
        case 244: shift = 165; break;
        case 245: shift = 131; break;
        case 246: shift = 16; break;
        case 247: shift = 147; break;
        case 248: shift = 204; break;
        case 249: shift = 138; break;
        case 250: shift = 205; break;
        case 251: shift = 141; break;
        case 252: shift = 142; break;
        case 253: shift = 140; break;
        case 254: shift = 177; break;
        default: shift = 35; break;
      }
      int mixed;
      // The low byte of seed XOR key, minus the offset and wrapped into 0–255, is the starting key
      // for even positions. For a low byte of 10 and an offset of 25, it is 10 − 25 = −15, plus
      // 256, giving 241.
      int evenKey = ((mixed = seed ^ key) & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // The second byte of seed XOR key, wrapped the same way, starts the key for odd positions,
      // so even and odd characters run on separate keys.
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int position = 0; position < chars.length; position++) {
        char current = chars[position];
        if (position % 2 == 0) {
          chars[position] = (char) (current ^ evenKey);
          // After each character its key is rotated right by 3 within 8 bits and XORed with the
          // decoded character, so every output depends on all earlier characters of the same
          // parity; a key of 1 rotates to 32.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      // The decoded text is interned and cached, so later calls for the same slot skip decoding
      // and return the same String instance.
      decryptedStrings[index] = new String(chars).intern();
    }
    return decryptedStrings[index];
  }

  /**
   * T is inferred as RuntimeException at each call site and the cast to T is erased, so the
   * original Throwable is thrown unchanged even when it is checked. The RuntimeException return
   * type only lets callers write throw rethrowUnchecked(...); the method never returns.
   */
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
    throw (T) thrown;
  }

}
