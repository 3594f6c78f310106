/*
 * Builds an action that fills link properties from entries and sends a request whose outcome is
 * written back into properties. The constructor null-checks its six object arguments, hands
 * BaseAction a re-keyed copy of its packed key, creates a RemoteDispatcher, stores it through a
 * reflective field write, and then invokes a method on itself that is resolved by id. refresh
 * writes three ResultHolder values built from looked-up texts, the external-link arrow icon and
 * texts gathered from entries, and toggles one property on only when a check passes. execute
 * chooses a list of entries and publishes a status and a property value. Then, while holding the
 * ConsentCallback's lock, it issues a request and attaches a callback that records either the
 * result or the error. Every string literal is decoded lazily by decrypt from a table the static
 * initializer fills, and members are reached through ModelAccessor lookups keyed by a long.
 */
package com.intellij.ide.codewithme.session;

import com.intellij.distributed.client.Result2;
import com.intellij.icons.AllIcons;
import com.intellij.ide.codewithme.ActionEvent2;
import com.intellij.ide.codewithme.ConfigEntry;
import com.intellij.ide.consent.ClientSettings2;
import com.intellij.ide.consent.ConsentCallback;
import com.intellij.ide.codewithme.session.LinkEntry;
import com.intellij.ide.consent.RemoteDispatcher;
import com.intellij.ide.consent2.ComponentHost;
import com.jetbrains.codeWithMe.model.ModelAccessor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import java.util.function.Function;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

/**
 * Extends BaseAction, giving it the configuration, event, callback, host and settings along with a
 * re-keyed packed value, and execute overrides a supertype method. ModelAccessor.field and
 * ModelAccessor.method return java.lang.reflect objects, so the compiler does not check the
 * targets or the argument types of any lookup in this class.
 */
public final class ExternalLinkAction extends BaseAction implements ActionHandler {

  /**
   * Executor given to the constructor; it is null-checked there and assigned once, after the
   * superclass call.
   */
  @NotNull
  private final Executor executor;

  @NotNull
  private RemoteDispatcher state;

  /**
   * Scrambled strings filled as one array by the static initializer; decrypt reads entries from
   * here and never writes them.
   */
  private static final String[] encryptedStrings;
  /**
   * Lazy cache of decoded strings, the same 14-slot size as the source table; a null slot means
   * that entry has not been decoded yet.
   */
  private static final String[] decryptedStrings;

  // Splits the packed source into chunks and unscrambles each one into the string table.
  static {
    // Holds at most 14 entries, and count advances once per finished chunk across both sources, so
    // a longer input would fail with ArrayIndexOutOfBoundsException.
    String[] table = new String[14];
    int count = 0;
    String source = "";
    int sourceLength = ""
        .length();
    // Length of the first chunk of the first source; each later chunk length is read from the char
    // stored just before that chunk.
    char chunkLength = '%';
    // Starts at -1 because each pass through decode increments offset before cutting a chunk, so
    // the first chunk begins at index 0 and each later one begins right after its length char.
    int offset = -1;
    decode: while (true) {
      // XOR seed for the first source; chunks of the second source are cut further down with seed
      // 49 instead.
      int seed = 18;
      offset++;
      String chunk = source.substring(offset, offset + chunkLength);
      // -1 while reading the first source, which selects the default case below; set to 0 for the
      // second source, whose exhaustion ends the initializer.
      int stage = -1;
      while (true) {
        int currentStage = stage;
        int stageCopy = stage;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int position = 0;
        int limit = charCount;
        char[] buffer = chars;
        int seedCopy = seed;
        int pending;
        // A one-char chunk goes straight to the XOR step, while longer chunks check position
        // against limit first.
        if (charCount <= 1) {
          pending = 0;
        } else {
          pending = 1;
        }
        while (true) {
          if (pending != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int seedValue = seedCopy;
            limit = limitCopy;
            // The chunk is finished once position reaches its length; it is then interned and
            // stored in the next table slot.
            if (limitCopy <= position) {
              String decoded = new String(buffer).intern();
              int remaining = limit;
              // Stage -1 (default) moves on to the next chunk of the first source or switches to
              // the second source; stage 0 either prepares the next second-source chunk or
              // publishes the table and leaves decode.
              switch (currentStage) {
                case 0:
                  table[count++] = decoded;
                  // Skips past the current chunk; if data remains, the char there is the next
                  // chunk's length, and the following offset increment steps over it.
                  if ((offset += chunkLength) < sourceLength) {
                    chunkLength = source.charAt(offset);
                    break;
                  }
                  // Both static arrays are assigned only here, after the second source has been
                  // read in full.
                  encryptedStrings = table;
                  decryptedStrings = new String[14];
                  break decode;
                default:
                  table[count++] = decoded;
                  if ((offset += chunkLength) < sourceLength) {
                    chunkLength = source.charAt(offset);
                    continue decode;
                  }
                  // Switches to the second source by loading its data, its first chunk length and
                  // an offset of -1, then falls through to the seed 49 setup below.
                  source = "";
                  sourceLength = ""
                      .length();
                  chunkLength = '\u0018';
                  offset = -1;
                  break;
              }
              // Reached for each second-source chunk and once when switching sources; the next
              // chunk is cut with seed 49 and stage 0, and the chunk-level loop restarts, which
              // keeps seed 49 because only the outer decode loop resets it to 18.
              seed = 49;
              offset++;
              chunk = source.substring(offset, offset + chunkLength);
              stage = 0;
              break;
            }
            pending = 0;
            continue;
          }
          int keyValue = seedCopy;
          char[] target = buffer;
          int at = position;
          while (true) {
            char[] targetCopy = target;
            int atCopy = at;
            int keyCopy = keyValue;
            char current = target[at];
            int mix;
            // Each char's XOR key is the seed combined with one of seven constants chosen by
            // position modulo 7; with seed 18, position 0 uses 18 ^ 36 = 54, position 1 uses 18 ^
            // 49 = 35, and position 7 repeats position 0's constant.
            switch (position % 7) {
              case 0:
                mix = 36;
                break;
              case 1:
                mix = 49;
                break;
              case 2:
                mix = 86;
                break;
              case 3:
                mix = 9;
                break;
              case 4:
                mix = 34;
                break;
              case 5:
                mix = 112;
                break;
              default:
                mix = 19;
                break;
            }
            // Decodes in place in the chunk's own char array, which becomes the stored string once
            // the whole chunk is done.
            targetCopy[atCopy] = (char) (current ^ (keyCopy ^ mix));
            position++;
            // Seeds 18 and 49 are both nonzero, so after every char control goes back to the
            // end-of-chunk check with pending set.
            if (seedCopy != 0) {
              pending = 1;
              break;
            }
            keyValue = seedCopy;
            target = buffer;
            at = seedCopy;
          }
        }
      }
    }
  }

  public ExternalLinkAction(@NotNull ConfigEntry properties, @NotNull short keyHigh, @NotNull ActionEvent2 event,
      @NotNull ConsentCallback callback, @NotNull int keyMiddle, @NotNull char keyLow, @NotNull ComponentHost componentHost,
      @NotNull Executor executor, @NotNull ClientSettings2 clientSettings) {
    // The three key parameters are packed back into a single long.
    long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
    // Every derived key is the packed key XOR a fixed constant, so one caller-supplied key fixes
    // them all; for example, keyHigh 0, keyMiddle 1 and keyLow 2 pack to 0x10002, because the
    // short fills bits 48 to 63, the int's low 32 bits fill bits 16 to 47 and the char fills bits
    // 0 to 15.
    long superKey = key ^ 0x410f984a9d56L;
    // Splitting reverses the packing into bits 48 to 63, 16 to 47 and 0 to 15; for example,
    // 0x10002 splits into high 0, middle 1 and low 2.
    int superKeyHigh = (int) (superKey >>> 48);
    int superKeyMiddle = (int) (superKey << 16 >>> 32);
    int superKeyLow = (int) (superKey << 48 >>> 48);
    long dispatcherKey = key ^ 0x596954ddcbdL;
    long refreshKey = key ^ 0x6ecd78527a45L;
    // Each object argument is checked before the superclass constructor runs, and the index passed
    // is its position among the six objects, from 0 for properties to 5 for clientSettings, which
    // throwNullArgument turns into the message.
    if (properties == null) {
      throwNullArgument(0);
    }

    if (event == null) {
      throwNullArgument(1);
    }

    if (callback == null) {
      throwNullArgument(2);
    }

    if (componentHost == null) {
      throwNullArgument(3);
    }

    if (executor == null) {
      throwNullArgument(4);
    }

    if (clientSettings == null) {
      throwNullArgument(5);
    }

    // The superclass receives the derived key as short, int and char parts, interleaved with the
    // objects in its own parameter order.
    super(properties, event, (short) superKeyHigh, callback, superKeyMiddle, componentHost, (char) superKeyLow, clientSettings);
    try {
      // Assigned inside the try, so a Throwable from any later step leaves through rethrow without
      // a checked-exception declaration.
      this.executor = executor;
      // The dispatcher is built from the same host, callback and event given to the superclass,
      // plus its own derived key.
      RemoteDispatcher dispatcher = new RemoteDispatcher(componentHost, callback, dispatcherKey, event);
      // Writes the dispatcher into a field of this object that is resolved from the id and the
      // packed key.
      ModelAccessor.field(-4048310183025944339L, key).set(this, dispatcher);
      // Arguments for the follow-up call are built from refreshKey, and the resolved method is
      // invoked on this, so construction finishes only after that call returns.
      Object[] args = ModelAccessor.arguments(refreshKey);
      Method method = ModelAccessor.method(-4048701015191616888L, key);
      try {
        method.invoke(this, args);
        return;
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
    } catch (Throwable undeclared) {
      // rethrow throws the Throwable unchanged, checked or not; the throw keyword only tells the
      // compiler that this path ends.
      throw rethrow(undeclared);
    }
  }

  /**
   * Rewrites link-related properties of this action from a packed key, and every write goes
   * through the same setter id with the property object, the split propertyKey parts and the
   * value. Three properties receive ResultHolder values, one is set to false, and one is toggled,
   * while the third link property is briefly cleared to null.
   */
  private void refresh(long key) {
    try {
      // Sub-keys are the incoming key XOR fixed constants; the message and property keys are split
      // into their high 16, middle 32 and low 16 bits because the called methods take them as
      // short, int and char.
      long messageKey = key ^ 0x374c3eb14e8L;
      int messageKeyHigh = (int) (messageKey >>> 48);
      int messageKeyMiddle = (int) (messageKey << 16 >>> 32);
      int messageKeyLow = (int) (messageKey << 48 >>> 48);
      long linkKey = key ^ 0x4c95f49add72L;
      long propertyKey = key ^ 0x74514c6bcf42L;
      int propertyKeyHigh = (int) (propertyKey >>> 48);
      int propertyKeyMiddle = (int) (propertyKey << 16 >>> 32);
      int propertyKeyLow = (int) (propertyKey << 48 >>> 48);
      long entriesKey = key ^ 0x7517f0800419L;
      long enabledKey = key ^ 0x1ae63743ae0fL;
      // Static property object for the first link, read with get(null); the text lookup below is a
      // static call as well.
      Object firstLinkProperty = ModelAccessor.field(-4785147432665263333L, key).get(null);
      // The text lookup takes the split message key, a decoded string and an empty varargs array,
      // and its String result becomes the first holder's text.
      Object[] firstTextArgs = ModelAccessor.arguments((short) messageKeyHigh, messageKeyMiddle, (char) messageKeyLow,
          decrypt(-849595740 + -(char) -23594, -849595740 + -(char) -26729, (int) key), new Object[0]);
      Method firstTextMethod = ModelAccessor.method(-4676312388725984255L, key);
      String firstText;
      try {
        firstText = (String) firstTextMethod.invoke(null, firstTextArgs);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      // The first holder pairs that text with linkKey, the icon and a second decoded string, and
      // is written to the first property.
      Object[] firstLinkArgs = ModelAccessor.arguments(firstLinkProperty, (short) propertyKeyHigh, propertyKeyMiddle,
          new ResultHolder(firstText, linkKey, AllIcons.Ide.External_link_arrow,
          decrypt(-849595740 + -(char) -23595, -849595740 - 14859, (int) key)), (char) propertyKeyLow);
      Method firstLinkMethod = ModelAccessor.method(-4876852626746429663L, key);
      try {
        firstLinkMethod.invoke(this, firstLinkArgs);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      // Read once here and kept in flagsCopy for the toggle check further down.
      String[] flags = StringTable.get();
      // A second property is set to false after the first link on every call, whatever the toggle
      // check below decides.
      Object[] firstVisibleArgs = ModelAccessor.arguments(ModelAccessor.field(-4785076422119179130L,
          key).get(null), (short) propertyKeyHigh, propertyKeyMiddle, Boolean.valueOf(false), (char) propertyKeyLow);
      Method firstVisibleMethod = ModelAccessor.method(-4876852626746429663L, key);
      try {
        firstVisibleMethod.invoke(this, firstVisibleArgs);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      String[] flagsCopy = flags;
      // Entries come from a field of this object, called with entriesKey; the same field is read
      // again later for the third link rather than reusing this result.
      Object entrySource = ModelAccessor.field(-4895960884182178365L, key).get(this);
      Object[] entriesArgs = ModelAccessor.arguments(entriesKey);
      Method entriesMethod = ModelAccessor.method(-4784775860643039126L, key);
      Object entries;
      try {
        entries = entriesMethod.invoke(entrySource, entriesArgs);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      // The entries pass through a static call, a map step with LinkEntry::primaryText, and then a
      // call given an empty string, whose String result becomes the second holder's last argument.
      Object[] streamArgs = ModelAccessor.arguments(entries);
      Method streamMethod = ModelAccessor.method(-4888491428661465454L, key);
      Object stream;
      try {
        stream = streamMethod.invoke(null, streamArgs);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      Object[] mapArgs = ModelAccessor.arguments((Function<LinkEntry, String>) LinkEntry::primaryText);
      Method mapMethod = ModelAccessor.method(-4888433317038739617L, key);
      Object mapped;
      try {
        mapped = mapMethod.invoke(stream, mapArgs);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      Object[] joinArgs = ModelAccessor.arguments("");
      Method joinMethod = ModelAccessor.method(-4797232629491118438L, key);
      Object joined;
      try {
        joined = joinMethod.invoke(mapped, joinArgs);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      String primaryTexts = (String) joined;
      Object secondLinkProperty = ModelAccessor.field(-4786139167074017165L, key).get(null);
      Object[] secondTextArgs = ModelAccessor.arguments((short) messageKeyHigh, messageKeyMiddle, (char) messageKeyLow,
          decrypt(-849595740 + -(char) -23592, -849595740 + -(char) -20411, (int) key), new Object[0]);
      Method secondTextMethod = ModelAccessor.method(-4676312388725984255L, key);
      String secondText;
      try {
        secondText = (String) secondTextMethod.invoke(null, secondTextArgs);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      // Unlike the first holder, the second carries the combined primary texts in place of a
      // decoded string.
      ResultHolder secondLink = new ResultHolder(secondText, linkKey, AllIcons.Ide.External_link_arrow, primaryTexts);
      // The block always writes the second link, sets a further property to false and clears the
      // third property to null. It sets that property back to true only when the check yields true
      // and returns early when it yields false; for a non-negative key with null flags, both the
      // check and the true write are skipped.
      toggle: {
        IllegalArgumentException failure;
        try {
          Object[] secondLinkArgs = ModelAccessor.arguments(secondLinkProperty, (short) propertyKeyHigh, propertyKeyMiddle,
              secondLink, (char) propertyKeyLow);
          Method secondLinkMethod = ModelAccessor.method(-4876852626746429663L, key);
          try {
            secondLinkMethod.invoke(this, secondLinkArgs);
          } catch (InvocationTargetException ite) {
            throw ite.getTargetException();
          }
          // Hidden first and shown again only after the check passes, so a false result leaves it
          // false.
          Object[] secondHiddenArgs = ModelAccessor.arguments(ModelAccessor.field(-4786095061713291627L,
              key).get(null), (short) propertyKeyHigh, propertyKeyMiddle, Boolean.valueOf(false), (char) propertyKeyLow);
          Method secondHiddenMethod = ModelAccessor.method(-4876852626746429663L, key);
          try {
            secondHiddenMethod.invoke(this, secondHiddenArgs);
          } catch (InvocationTargetException ite) {
            throw ite.getTargetException();
          }
          // Clears the third property before the check; if the method returns early below, it
          // stays null, because the third link is written only at the end.
          Object[] thirdResetArgs = ModelAccessor.arguments(ModelAccessor.field(-4786058990481860526L,
              key).get(null), (short) propertyKeyHigh, propertyKeyMiddle, null, (char) propertyKeyLow);
          Method thirdResetMethod = ModelAccessor.method(-4876852626746429663L, key);
          try {
            thirdResetMethod.invoke(this, thirdResetArgs);
          } catch (InvocationTargetException ite) {
            throw ite.getTargetException();
          }
          Object enabledValue = flagsCopy;
          // For a non-negative key, a null flags array skips the check; otherwise a static call
          // with enabledKey supplies the Boolean.
          if (key >= 0L) {
            if (enabledValue == null) {
              break toggle;
            }
            Object[] enabledArgs = ModelAccessor.arguments(enabledKey);
            Method enabledMethod = ModelAccessor.method(-4884482976874891252L, key);
            try {
              enabledValue = enabledMethod.invoke(null, enabledArgs);
            } catch (InvocationTargetException ite) {
              throw ite.getTargetException();
            }
          }
          boolean enabled = (Boolean) enabledValue;
          // A false result returns from the method, leaving the toggled property false and the
          // third property null.
          if (!enabled) {
            return;
          }
        } catch (IllegalArgumentException ile) {
          try {
            throw wrap(ile);
          } catch (IllegalArgumentException wrapped) {
            failure = wrapped;
            throw wrap(failure);
          }
        }
        // Reached when the check yields true: the property is set to true, and control then leaves
        // the block to write the third link.
        try {
          Object[] secondShownArgs = ModelAccessor.arguments(ModelAccessor.field(-4786095061713291627L,
              key).get(null), (short) propertyKeyHigh, propertyKeyMiddle, Boolean.valueOf(true), (char) propertyKeyLow);
          Method secondShownMethod = ModelAccessor.method(-4876852626746429663L, key);
          try {
            secondShownMethod.invoke(this, secondShownArgs);
            break toggle;
          } catch (InvocationTargetException ite) {
            throw ite.getTargetException();
          }
        } catch (IllegalArgumentException ile) {
          failure = ile;
        }
        throw wrap(failure);
      }
      // The third link mirrors the second, using its own looked-up text and the entries' secondary
      // texts.
      Object thirdLinkProperty = ModelAccessor.field(-4786058990481860526L, key).get(null);
      Object[] thirdTextArgs = ModelAccessor.arguments((short) messageKeyHigh, messageKeyMiddle, (char) messageKeyLow,
          decrypt(-849595740 + -(char) -23593, 849595740 + 29234, (int) key), new Object[0]);
      Method thirdTextMethod = ModelAccessor.method(-4676312388725984255L, key);
      String thirdText;
      try {
        thirdText = (String) thirdTextMethod.invoke(null, thirdTextArgs);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      Icon icon = AllIcons.Ide.External_link_arrow;
      // Entries are fetched anew from the same field with the same entriesKey, then mapped with
      // LinkEntry::secondaryText and combined the same way as the primary texts.
      Object secondSource = ModelAccessor.field(-4895960884182178365L, key).get(this);
      Object[] secondEntriesArgs = ModelAccessor.arguments(entriesKey);
      Method secondEntriesMethod = ModelAccessor.method(-4784775860643039126L, key);
      Object secondEntries;
      try {
        secondEntries = secondEntriesMethod.invoke(secondSource, secondEntriesArgs);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      Object[] secondStreamArgs = ModelAccessor.arguments(secondEntries);
      Method secondStreamMethod = ModelAccessor.method(-4888491428661465454L, key);
      Object secondStream;
      try {
        secondStream = secondStreamMethod.invoke(null, secondStreamArgs);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      Object[] secondMapArgs = ModelAccessor.arguments((Function<LinkEntry, String>) LinkEntry::secondaryText);
      Method secondMapMethod = ModelAccessor.method(-4888433317038739617L, key);
      Object secondMapped;
      try {
        secondMapped = secondMapMethod.invoke(secondStream, secondMapArgs);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      Object[] secondJoinArgs = ModelAccessor.arguments("");
      Method secondJoinMethod = ModelAccessor.method(-4797232629491118438L, key);
      Object secondaryTexts;
      try {
        secondaryTexts = secondJoinMethod.invoke(secondMapped, secondJoinArgs);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      // Written last; it is the only write that leaves the third property non-null.
      Object[] thirdLinkArgs = ModelAccessor.arguments(thirdLinkProperty, (short) propertyKeyHigh, propertyKeyMiddle,
          new ResultHolder(thirdText, linkKey, icon, (String) secondaryTexts), (char) propertyKeyLow);
      Method thirdLinkMethod = ModelAccessor.method(-4876852626746429663L, key);
      try {
        thirdLinkMethod.invoke(this, thirdLinkArgs);
        return;
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public void execute() {
    try {
      // A fixed key, so every derived key and every lookup below is the same on each call of
      // execute.
      long key = 83865223258582L;
      long flagKey = key ^ 0x2169f937efd3L;
      long statusKey = key ^ 0x4e1dd5933e39L;
      int statusKeyHigh = (int) (statusKey >>> 48);
      int statusKeyMiddle = (int) (statusKey << 16 >>> 32);
      int statusKeyLow = (int) (statusKey << 48 >>> 48);
      long propertyKey = key ^ 0x3f4de5e710eaL;
      int propertyKeyHigh = (int) (propertyKey >>> 48);
      int propertyKeyMiddle = (int) (propertyKey << 16 >>> 32);
      int propertyKeyLow = (int) (propertyKey << 48 >>> 48);
      long requestKey = key ^ 0xdb91eaade4eL;
      int requestKeyHigh = (int) (requestKey >>> 48);
      int requestKeyMiddle = (int) (requestKey << 16 >>> 32);
      int requestKeyLow = (int) (requestKey << 48 >>> 48);
      List entries;
      // Chooses the entry list: when the flag call on this returns true, a static call with a
      // decoded string supplies it; otherwise a static no-argument call does.
      selection: {
        try {
          Object[] flagArgs = ModelAccessor.arguments(ModelAccessor.field(7079576443414504238L,
              key).get(null), flagKey);
          Method flagMethod = ModelAccessor.method(7176731850530944740L, key);
          Object flagValue;
          try {
            flagValue = flagMethod.invoke(this, flagArgs);
          } catch (InvocationTargetException ite) {
            throw ite.getTargetException();
          }
          // Unboxing means a null result from the flag call would throw NullPointerException here.
          if ((Boolean) flagValue) {
            Object[] listArgs = ModelAccessor.arguments(decrypt(1691851560 - 18886, 1691851560 - 12036,
                (int) key));
            Method listMethod = ModelAccessor.method(7175179313802154645L, key);
            try {
              entries = (List) listMethod.invoke(null, listArgs);
              break selection;
            } catch (InvocationTargetException ite) {
              throw ite.getTargetException();
            }
          }
        } catch (IllegalArgumentException ile) {
          throw wrap(ile);
        }
        Object[] defaultArgs = ModelAccessor.emptyArguments();
        Method defaultMethod = ModelAccessor.method(6950729818212535406L, key);
        try {
          entries = (List) defaultMethod.invoke(null, defaultArgs);
        } catch (InvocationTargetException ite) {
          throw ite.getTargetException();
        }
      }
      List requested = entries;
      // Queries the same flag method with another static field, and passes that Boolean, with the
      // split statusKey, to a static status call.
      Object[] visibleArgs = ModelAccessor.arguments(ModelAccessor.field(7078555780858718525L, key)
          .get(null), flagKey);
      Method visibleMethod = ModelAccessor.method(7176731850530944740L, key);
      Object visibleValue;
      try {
        visibleValue = visibleMethod.invoke(this, visibleArgs);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      Object[] statusArgs = ModelAccessor.arguments((short) statusKeyHigh, statusKeyMiddle, (Boolean) visibleValue,
          (char) statusKeyLow);
      Method statusMethod = ModelAccessor.method(7173464805804409457L, key);
      try {
        statusMethod.invoke(null, statusArgs);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      // A property of this action is set, with the split propertyKey, to a value returned by a
      // static no-argument call.
      Object property = ModelAccessor.field(7185910676812969615L, key).get(null);
      Object[] valueArgs = ModelAccessor.emptyArguments();
      Method valueMethod = ModelAccessor.method(7179196665291779858L, key);
      Object value;
      try {
        value = valueMethod.invoke(null, valueArgs);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      Object[] propertyArgs = ModelAccessor.arguments(property, (short) propertyKeyHigh, propertyKeyMiddle, value,
          (char) propertyKeyLow);
      Method propertyMethod = ModelAccessor.method(7203994976489173129L, key);
      try {
        propertyMethod.invoke(this, propertyArgs);
      } catch (InvocationTargetException ite) {
        throw ite.getTargetException();
      }
      // The request is created and the callback attached while this thread holds the monitor of
      // the ConsentCallback object read from a field of this, so other code synchronized on that
      // object cannot run between those two steps.
      synchronized ((ConsentCallback) ModelAccessor.field(7180504277248506475L, key).get(this)) {
        Object requestTarget = ModelAccessor.field(7078715816056388864L, key).get(this);
        // The request call is made on an object read from another field, with the chosen list and
        // the split requestKey.
        Object[] requestArgs = ModelAccessor.arguments(requested, (short) requestKeyHigh, requestKeyMiddle,
            (char) requestKeyLow);
        Method requestMethod = ModelAccessor.method(7079364935159713146L, key);
        Object request;
        try {
          request = requestMethod.invoke(requestTarget, requestArgs);
        } catch (InvocationTargetException ite) {
          throw ite.getTargetException();
        }
        // The callback receives a Result2 and a Throwable; the attach call gets both the callback
        // and a value read from another field of this.
        Object[] completionArgs = ModelAccessor.arguments((BiConsumer<Result2, Throwable>) (result, error) -> {
          try {
            // The callback uses its own fixed key, independent of execute's key, for every lookup
            // it makes.
            long callbackKey = 25049102779583L;
            long stopKey = callbackKey ^ 0x220c46c7e4b7L;
            long notifyKey = callbackKey ^ 0x53b6f15c9ea4L;
            long resultKey = callbackKey ^ 0x65c3b3eff583L;
            int resultKeyHigh = (int) (resultKey >>> 48);
            int resultKeyMiddle = (int) (resultKey << 16 >>> 32);
            int resultKeyLow = (int) (resultKey << 48 >>> 48);
            long clearKey = callbackKey ^ 0x71ce8a303cdL;
            int clearKeyHigh = (int) (clearKey >>> 48);
            int clearKeyMiddle = (int) (clearKey << 16 >>> 32);
            int clearKeyLow = (int) (clearKey << 48 >>> 48);
            long errorKey = callbackKey ^ 0x6f87ed2a314L;
            // Read when the callback runs, not when it is created.
            String[] flags = StringTable.get();
            reportError: {
              IllegalArgumentException outerFailure;
              handleError: {
                IllegalArgumentException innerFailure;
                rethrowing: {
                  try {
                    // Three paths follow: a null flags array goes straight to error reporting; a
                    // non-null error first resets the result property and then reports; otherwise
                    // the success path runs and returns.
                    if (flags == null) {
                      break reportError;
                    }
                    if (error != null) {
                      break handleError;
                    }
                  } catch (IllegalArgumentException ile) {
                    try {
                      throw wrap(ile);
                    } catch (IllegalArgumentException wrapped) {
                      innerFailure = wrapped;
                      break rethrowing;
                    }
                  }
                  try {
                    try {
                      // Success path: a static stop call, a notify call on this with notifyKey and
                      // a static field, the result property set to the converted result, and
                      // finally the error property cleared.
                      Object[] stopArgs = ModelAccessor.arguments(stopKey);
                      Method stopMethod = ModelAccessor.method(-8694720887410874828L,
                          callbackKey);
                      try {
                        stopMethod.invoke(null, stopArgs);
                      } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                      }
                      Object[] notifyArgs = ModelAccessor.arguments(notifyKey,
                          ModelAccessor.field(-8735677999631011513L, callbackKey)
                          .get(null));
                      Method notifyMethod = ModelAccessor.method(-8735013450788592355L,
                          callbackKey);
                      try {
                        notifyMethod.invoke(this, notifyArgs);
                      } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                      }
                      Object resultProperty = ModelAccessor.field(-8732443126073437210L, callbackKey)
                          .get(null);
                      Object[] convertArgs = ModelAccessor.arguments(result);
                      Method convertMethod = ModelAccessor.method(-8732671763329611449L,
                          callbackKey);
                      Object converted;
                      try {
                        converted = convertMethod.invoke(null, convertArgs);
                      } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                      }
                      Object[] resultArgs = ModelAccessor.arguments(resultProperty, (short) resultKeyHigh,
                          resultKeyMiddle, converted, (char) resultKeyLow);
                      Method resultMethod = ModelAccessor.method(-8750245805004352032L,
                          callbackKey);
                      try {
                        resultMethod.invoke(this, resultArgs);
                      } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                      }
                      // Uses a different method id and argument order, with the property, the
                      // value and then the split key, than the result write; it clears the
                      // property that the error path fills with text.
                      Object[] clearArgs = ModelAccessor.arguments(ModelAccessor.field(-8734352871283189039L,
                          callbackKey).get(null), null, (short) clearKeyHigh, clearKeyMiddle, (char) clearKeyLow);
                      Method clearMethod = ModelAccessor.method(-8735488669350392845L,
                          callbackKey);
                      try {
                        clearMethod.invoke(this, clearArgs);
                      } catch (InvocationTargetException ite) {
                        throw ite.getTargetException();
                      }
                      if (flags == null) {
                        break handleError;
                      }
                      return;
                    } catch (IllegalArgumentException ile) {
                      innerFailure = ile;
                    }
                  } catch (IllegalArgumentException ile) {
                    outerFailure = ile;
                    throw wrap(outerFailure);
                  }
                }
                try {
                  throw wrap(innerFailure);
                } catch (IllegalArgumentException wrapped) {
                  outerFailure = wrapped;
                  throw wrap(outerFailure);
                }
              }
              // On error, the result property is first set to the conversion of null, replacing
              // any earlier result before the error is reported.
              try {
                Object emptyProperty = ModelAccessor.field(-8732443126073437210L, callbackKey).get(null);
                Object[] emptyArgs = ModelAccessor.arguments(null);
                Method emptyMethod = ModelAccessor.method(-8732671763329611449L, callbackKey);
                Object emptyResult;
                try {
                  emptyResult = emptyMethod.invoke(null, emptyArgs);
                } catch (InvocationTargetException ite) {
                  throw ite.getTargetException();
                }
                Object[] resetArgs = ModelAccessor.arguments(emptyProperty, (short) resultKeyHigh, resultKeyMiddle,
                    emptyResult, (char) resultKeyLow);
                Method resetMethod = ModelAccessor.method(-8750245805004352032L, callbackKey);
                try {
                  resetMethod.invoke(this, resetArgs);
                  break reportError;
                } catch (InvocationTargetException ite) {
                  throw ite.getTargetException();
                }
              } catch (IllegalArgumentException ile) {
                outerFailure = ile;
              }
              throw wrap(outerFailure);
            }
            // Error reporting: a static call turns errorKey and the Throwable into a value, which
            // is written to the property the success path clears; when flags is null, this runs
            // with whatever error was passed, including null.
            Object errorProperty = ModelAccessor.field(-8734352871283189039L, callbackKey).get(null);
            Object[] errorArgs = ModelAccessor.arguments(errorKey, error);
            Method errorMethod = ModelAccessor.method(-8735562877026125877L, callbackKey);
            Object errorText;
            try {
              errorText = errorMethod.invoke(null, errorArgs);
            } catch (InvocationTargetException ite) {
              throw ite.getTargetException();
            }
            Object[] errorPropertyArgs = ModelAccessor.arguments(errorProperty, (short) resultKeyHigh, resultKeyMiddle,
                errorText, (char) resultKeyLow);
            Method errorPropertyMethod = ModelAccessor.method(-8750245805004352032L, callbackKey);
            try {
              errorPropertyMethod.invoke(this, errorPropertyArgs);
              return;
            } catch (InvocationTargetException ite) {
              throw ite.getTargetException();
            }
          } catch (Throwable undeclared) {
            // A BiConsumer cannot declare checked exceptions, so rethrow passes the reflective
            // failures through unchanged.
            throw rethrow(undeclared);
          }
        }, ModelAccessor.field(7078895234271276552L, key).get(this));
        // Attaches the callback to the request object returned above.
        Method completionMethod = ModelAccessor.method(7182721038048911560L, key);
        try {
          completionMethod.invoke(request, completionArgs);
        } catch (InvocationTargetException ite) {
          throw ite.getTargetException();
        }
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // Builds the message for a null argument at the given parameter position and throws it.
  private static void throwNullArgument(int index) {
    // A fixed key, so every decrypt call below gives the same parts for the same index.
    long key = 74499960146195L;
    String[] flags = StringTable.get();
    String format;
    Object[] formatArgs;
    // The nested labelled blocks act as a switch: each index breaks out to the block whose
    // following code fills formatArgs[0] with that parameter's decoded string and then breaks to
    // described.
    described: {
      IllegalArgumentException settingsError;
      settingsParameter: {
        IllegalArgumentException executorError;
        executorFailed: {
          executorParameter: {
            IllegalArgumentException hostError;
            hostFailed: {
              hostParameter: {
                IllegalArgumentException callbackError;
                callbackFailed: {
                  callbackParameter: {
                    IllegalArgumentException eventError;
                    eventFailed: {
                      eventParameter: {
                        IllegalArgumentException propertiesError;
                        propertiesFailed: {
                          try {
                            // The format string is decoded first; formatArgs has three slots, the
                            // first chosen by index and the other two filled the same way after
                            // the described block.
                            format = decrypt(-542498730 + -(char) -6480, 542498730 + (char) -10950,
                                (int) key);
                            formatArgs = new Object[3];
                            // With a null flags array, formatArgs[0] stays null and only the last
                            // two slots are filled.
                            if (flags == null) {
                              break described;
                            }
                            // Index 0, and any value outside 1 to 5, continues to the properties
                            // entry just below; 1 selects event, 2 callback, 3 host, 4 executor
                            // and 5 settings, matching the constructor's check order.
                            switch (index) {
                              case 1:
                                break eventParameter;
                              case 2:
                                break callbackParameter;
                              case 3:
                                break hostParameter;
                              case 4:
                                break executorParameter;
                              case 5:
                                break settingsParameter;
                              default:
                                break;
                            }
                          } catch (IllegalArgumentException ile) {
                            try {
                              throw wrap(ile);
                            } catch (IllegalArgumentException wrapped) {
                              propertiesError = wrapped;
                              break propertiesFailed;
                            }
                          }
                          // Path for index 0, the properties parameter.
                          try {
                            try {
                              formatArgs[0] = decrypt(-542498730 + -(char) -6479,
                                  542498730 + (char) -17984, (int) key);
                              if (flags == null) {
                                break eventParameter;
                              }
                              break described;
                            } catch (IllegalArgumentException ile) {
                              propertiesError = ile;
                            }
                          } catch (IllegalArgumentException ile) {
                            eventError = ile;
                            break eventFailed;
                          }
                        }
                        try {
                          throw wrap(propertiesError);
                        } catch (IllegalArgumentException wrapped) {
                          eventError = wrapped;
                          break eventFailed;
                        }
                      }
                      // Path for index 1, reached through break eventParameter.
                      try {
                        try {
                          formatArgs[0] = decrypt(-542498730 + -(char) -6478, 542629800 - (char) -910,
                              (int) key);
                          if (flags == null) {
                            break callbackParameter;
                          }
                          break described;
                        } catch (IllegalArgumentException ile) {
                          eventError = ile;
                        }
                      } catch (IllegalArgumentException ile) {
                        callbackError = ile;
                        break callbackFailed;
                      }
                    }
                    try {
                      throw wrap(eventError);
                    } catch (IllegalArgumentException wrapped) {
                      callbackError = wrapped;
                      break callbackFailed;
                    }
                  }
                  // Path for index 2, reached through break callbackParameter.
                  try {
                    try {
                      formatArgs[0] = decrypt(-542498730 + -(char) -6485, 542629800 - (char) -5327, (int) key);
                      if (flags == null) {
                        break hostParameter;
                      }
                      break described;
                    } catch (IllegalArgumentException ile) {
                      callbackError = ile;
                    }
                  } catch (IllegalArgumentException ile) {
                    hostError = ile;
                    break hostFailed;
                  }
                }
                try {
                  throw wrap(callbackError);
                } catch (IllegalArgumentException wrapped) {
                  hostError = wrapped;
                  break hostFailed;
                }
              }
              // Path for index 3, reached through break hostParameter.
              try {
                try {
                  formatArgs[0] = decrypt(-542498730 + -(char) -6484, -542498730 + -(char) -23801, (int) key);
                  if (flags == null) {
                    break executorParameter;
                  }
                  break described;
                } catch (IllegalArgumentException ile) {
                  hostError = ile;
                }
              } catch (IllegalArgumentException ile) {
                executorError = ile;
                break executorFailed;
              }
            }
            try {
              throw wrap(hostError);
            } catch (IllegalArgumentException wrapped) {
              executorError = wrapped;
              break executorFailed;
            }
          }
          // Path for index 4, reached through break executorParameter.
          try {
            try {
              formatArgs[0] = decrypt(-542498730 + -(char) -6483, -542498730 + -(char) -8155, (int) key);
              if (flags == null) {
                break settingsParameter;
              }
              break described;
            } catch (IllegalArgumentException ile) {
              executorError = ile;
            }
          } catch (IllegalArgumentException ile) {
            settingsError = ile;
            throw wrap(settingsError);
          }
        }
        try {
          throw wrap(executorError);
        } catch (IllegalArgumentException wrapped) {
          settingsError = wrapped;
          throw wrap(settingsError);
        }
      }
      // Path for index 5, reached through break settingsParameter.
      try {
        formatArgs[0] = decrypt(-542498730 + -(char) -6482, 542629800 - (char) -6500, (int) key);
        break described;
      } catch (IllegalArgumentException ile) {
        settingsError = ile;
      }
      throw wrap(settingsError);
    }
    // The last two format arguments are the same for every index.
    formatArgs[1] = decrypt(-542498730 + -(char) -6489, 542498730 + (char) -4261, (int) key);
    formatArgs[2] = decrypt(-542498730 + -(char) -6488, -542498730 + -(char) -5994, (int) key);
    String message = String.format(format, formatArgs);
    // Every path through this method ends in a throw, so it never returns normally.
    throw new IllegalArgumentException(message);
  }

  /**
   * Returns its argument unchanged, so every throw wrap(...) rethrows the same exception object.
   */
  private static IllegalArgumentException wrap(IllegalArgumentException ex) {
    return ex;
  }

  // Decodes the table entry selected by id and key once and caches the result.
  private static String decrypt(int id, int seed, int key) {
    // The slot is the low 16 bits of id ^ key ^ 0x30b0; only values 0 to 13 fit the 14-slot
    // arrays, and any other value throws ArrayIndexOutOfBoundsException.
    int slot = (id ^ key ^ 0x30b0) & 0xffff;
    // Decoding runs only while the slot is empty; once it is filled, later calls return the cached
    // interned string.
    if (decryptedStrings[slot] == null) {
      char[] chars = encryptedStrings[slot].toCharArray();
      int shift;
      // The low byte of the first scrambled char selects an offset from a fixed 256-entry table,
      // and that offset only sets the starting keys.
      switch (chars[0] & 0xff) {
        case 0: shift = 148; break;
        case 1: shift = 221; break;
        case 2: shift = 246; break;
        case 3: shift = 253; break;
        case 4: shift = 91; break;
        case 5: shift = 23; break;
        case 6: shift = 133; break;
        case 7: shift = 119; break;
        case 8: shift = 167; break;
        case 9: shift = 8; break;
        case 10: shift = 187; break;
        case 11: shift = 50; break;
        case 12: shift = 0; break;
        case 13: shift = 199; break;
        case 14: shift = 212; break;
        case 15: shift = 172; break;
        case 16: shift = 18; break;
        case 17: shift = 209; break;
        case 18: shift = 129; break;
        case 19: shift = 169; break;
        case 20: shift = 196; break;
        case 21: shift = 35; break;
        case 22: shift = 123; break;
        case 23: shift = 109; break;
        case 24: shift = 75; break;
        case 25: shift = 2; break;
        case 26: shift = 179; break;
        case 27: shift = 126; break;
        case 28: shift = 154; break;
        case 29: shift = 76; break;
        case 30: shift = 248; break;
        case 31: shift = 32; break;
        case 32: shift = 95; break;
        case 33: shift = 100; break;
        case 34: shift = 40; break;
        case 35: shift = 188; break;
        case 36: shift = 115; break;
        case 37: shift = 244; break;
        case 38: shift = 1; break;
        case 39: shift = 156; break;
        case 40: shift = 107; break;
        case 41: shift = 128; break;
        case 42: shift = 183; break;
        case 43: shift = 96; break;
        case 44: shift = 204; break;
        case 45: shift = 81; break;
        case 46: shift = 219; break;
        case 47: shift = 105; break;
        case 48: shift = 227; break;
        case 49: shift = 210; break;
        case 50: shift = 243; break;
        case 51: shift = 68; break;
        case 52: shift = 38; break;
        case 53: shift = 190; break;
        case 54: shift = 150; break;
        case 55: shift = 242; break;
        case 56: shift = 138; break;
        case 57: shift = 3; break;
        case 58: shift = 71; break;
        case 59: shift = 103; break;
        case 60: shift = 249; break;
        case 61: shift = 97; break;
        case 62: shift = 203; break;
        case 63: shift = 207; break;
        case 64: shift = 230; break;
        case 65: shift = 214; break;
        case 66: shift = 134; break;
        case 67: shift = 185; break;
        case 68: shift = 117; break;
        case 69: shift = 5; break;
        case 70: shift = 205; break;
        case 71: shift = 57; break;
        case 72: shift = 218; break;
        case 73: shift = 152; break;
        case 74: shift = 142; break;
        case 75: shift = 101; break;
        case 76: shift = 15; break;
        case 77: shift = 202; break;
        case 78: shift = 72; break;
        case 79: shift = 60; break;
        case 80: shift = 29; break;
        case 81: shift = 20; break;
        case 82: shift = 197; break;
        case 83: shift = 252; break;
        case 84: shift = 26; break;
        case 85: shift = 70; break;
        case 86: shift = 222; break;
        case 87: shift = 118; break;
        case 88: shift = 110; break;
        case 89: shift = 28; break;
        case 90: shift = 51; break;
        case 91: shift = 180; break;
        case 92: shift = 98; break;
        case 93: shift = 201; break;
        case 94: shift = 140; break;
        case 95: shift = 168; break;
        case 96: shift = 112; break;
        case 97: shift = 239; break;
        case 98: shift = 184; break;
        case 99: shift = 62; break;
        case 100: shift = 83; break;
        case 101: shift = 59; break;
        case 102: shift = 24; break;
        case 103: shift = 127; break;
        case 104: shift = 233; break;
        case 105: shift = 108; break;
        case 106: shift = 56; break;
        case 107: shift = 149; break;
        case 108: shift = 6; break;
        case 109: shift = 37; break;
        case 110: shift = 122; break;
        case 111: shift = 137; break;
        case 112: shift = 33; break;
        case 113: shift = 177; break;
        case 114: shift = 67; break;
        case 115: shift = 192; break;
        case 116: shift = 160; break;
        case 117: shift = 42; break;
        case 118: shift = 166; break;
        case 119: shift = 87; break;
        case 120: shift = 255; break;
        case 121: shift = 120; break;
        case 122: shift = 182; break;
        case 123: shift = 82; break;
        case 124: shift = 135; break;
        case 125: shift = 175; break;
        case 126: shift = 132; break;
        case 127: shift = 63; break;
        case 128: shift = 46; break;
        case 129: shift = 229; break;
        case 130: shift = 27; break;
        case 131: shift = 89; break;
        case 132: shift = 178; break;
        case 133: shift = 21; break;
        case 134: shift = 235; break;
        case 135: shift = 143; break;
        case 136: shift = 155; break;
        case 137: shift = 162; break;
        case 138: shift = 181; break;
        case 139: shift = 163; break;
        case 140: shift = 113; break;
        case 141: shift = 121; break;
        case 142: shift = 86; break;
        case 143: shift = 141; break;
        case 144: shift = 171; break;
        case 145: shift = 240; break;
        case 146: shift = 4; break;
        case 147: shift = 211; break;
        case 148: shift = 34; break;
        case 149: shift = 153; break;
        case 150: shift = 165; break;
        case 151: shift = 213; break;
        case 152: shift = 45; break;
        case 153: shift = 31; break;
        case 154: shift = 176; break;
        case 155: shift = 114; break;
        case 156: shift = 111; break;
        case 157: shift = 10; break;
        case 158: shift = 14; break;
        case 159: shift = 161; break;
        case 160: shift = 146; break;
        case 161: shift = 217; break;
        case 162: shift = 85; break;
        case 163: shift = 215; break;
        case 164: shift = 254; break;
        case 165: shift = 231; break;
        case 166: shift = 93; break;
        case 167: shift = 11; break;
        case 168: shift = 224; break;
        case 169: shift = 94; break;
        case 170: shift = 194; break;
        case 171: shift = 223; break;
        case 172: shift = 7; break;
        case 173: shift = 158; break;
        case 174: shift = 53; break;
        case 175: shift = 16; break;
        case 176: shift = 236; break;
        case 177: shift = 84; break;
        case 178: shift = 173; break;
        case 179: shift = 78; break;
        case 180: shift = 77; break;
        case 181: shift = 174; break;
        case 182: shift = 228; break;
        case 183: shift = 189; break;
        case 184: shift = 65; break;
        case 185: shift = 124; break;
        case 186: shift = 234; break;
        case 187: shift = 61; break;
        case 188: shift = 193; break;
        case 189: shift = 54; break;
        case 190: shift = 17; break;
        case 191: shift = 104; break;
        case 192: shift = 19; break;
        case 193: shift = 22; break;
        case 194: shift = 241; break;
        case 195: shift = 147; break;
        case 196: shift = 102; break;
        case 197: shift = 139; break;
        case 198: shift = 106; break;
        case 199: shift = 49; break;
        case 200: shift = 170; break;
        case 201: shift = 226; break;
        case 202: shift = 232; break;
        case 203: shift = 9; break;
        case 204: shift = 247; break;
        case 205: shift = 157; break;
        case 206: shift = 116; break;
        case 207: shift = 186; break;
        case 208: shift = 216; break;
        case 209: shift = 225; break;
        case 210: shift = 131; break;
        case 211: shift = 92; break;
        case 212: shift = 99; break;
        case 213: shift = 12; break;
        case 214: shift = 48; break;
        case 215: shift = 43; break;
        case 216: shift = 145; break;
        case 217: shift = 55; break;
        case 218: shift = 195; break;
        case 219: shift = 144; break;
        case 220: shift = 251; break;
        case 221: shift = 13; break;
        case 222: shift = 41; break;
        case 223: shift = 198; break;
        case 224: shift = 238; break;
        case 225: shift = 220; break;
        case 226: shift = 206; break;
        case 227: shift = 58; break;
        case 228: shift = 79; break;
        case 229: shift = 250; break;
        case 230: shift = 90; break;
        case 231: shift = 191; break;
        case 232: shift = 36; break;
        case 233: shift = 30; break;
        case 234: shift = 151; break;
        case 235: shift = 237; break;
        case 236: shift = 136; break;
        case 237: shift = 74; break;
        case 238: shift = 208; break;
        case 239: shift = 39; break;
        case 240: shift = 44; break;
        case 241: shift = 164; break;
        case 242: shift = 47; break;
        case 243: shift = 130; break;
        case 244: shift = 73; break;
        case 245: shift = 52; break;
        case 246: shift = 125; break;
        case 247: shift = 69; break;
        case 248: shift = 25; break;
        case 249: shift = 245; break;
        case 250: shift = 159; break;
        case 251: shift = 66; break;
        case 252: shift = 88; break;
        case 253: shift = 64; break;
        case 254: shift = 80; break;
        default: shift = 200; break;
      }
      int offset = shift;
      int mixed;
      // seed ^ key gives two starting keys, its low byte and its second byte, each minus the
      // offset and wrapped into 0 to 255; for example, a low byte of 16 with offset 20 gives 252.
      int evenKey = ((mixed = seed ^ key) & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Chars at even and odd indexes use separate running keys.
      for (int i = 0; i < chars.length; i++) {
        int parity = i % 2;
        int at = i;
        char ch = chars[at];
        if (parity == 0) {
          chars[at] = (char) (ch ^ evenKey);
          // After each char, its key is rotated right by three bits within a byte, XORed with the
          // decoded char and masked to 8 bits; for example, key 1 rotates to 32, so each key
          // depends on the earlier decoded chars of the same parity.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[at] = (char) (ch ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // Interned, so equal decoded texts share one String instance, and the slot is filled so the
      // next call skips decoding.
      decryptedStrings[slot] = new String(chars).intern();
    }
    return decryptedStrings[slot];
  }

  /**
   * Sneaky throw: T is inferred as an unchecked type at each call, so the cast is not checked at
   * run time, and any Throwable, checked or not, leaves without a throws clause. It never returns;
   * the RuntimeException return type lets callers write throw rethrow(x).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable ex) throws T {
    throw (T) ex;
  }
}
