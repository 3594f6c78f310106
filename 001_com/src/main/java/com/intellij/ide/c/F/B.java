/*
 * Builds a Swing panel with a GridBagLayout that can hold up to two checkboxes, a small note line
 * led by a down-arrow control, and an HTML details pane that the arrow shows and hides. The
 * constructor decides from `source` and `option` whether to fill the panel at all and, if it does,
 * which checkboxes to add, recording each decision in boolean fields. Those fields are cleared at
 * the start so that any early return leaves them false. `d_3`, `c` and `d_4` later read those
 * booleans and the checkbox states, and the `d(short, Runnable, int, char)` method registers
 * Runnables that the arrow runs after each toggle. Most field and method access goes through
 * handle lookups keyed by a `long` key, and the strings the panel uses come from a table that is
 * decoded lazily and cached.
 */
package com.intellij.ide.c.F;

import com.intellij.icons.AllIcons;
import com.intellij.openapi.application.ApplicationInfo;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.text.HtmlBuilder;
import com.intellij.openapi.util.text.HtmlChunk;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBBox;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.SwingHelper;
import com.intellij.util.ui.UIUtil;

import java.awt.Color;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Every method that takes a key uses it both to find member handles and to pick branches, so
 * callers must pass a key consistent with the one the lookups expect.
 */
class B extends JPanel {
  /**
   * Its label comes from the second message lookup in the constructor, which takes no format
   * arguments.
   */
  private final JCheckBox G;
  /**
   * Its label is a message formatted with the single text that `source` returns for `option`.
   */
  private final JCheckBox d;
  /**
   * No statement here assigns these by name; instead the constructor clears three booleans through
   * handle lookups and sets them again as each part of the panel is added, and `d_3`, `c` and
   * `d_4` read booleans through handles.
   */
  private boolean g;
  private boolean e;
  private boolean c;
  /**
   * This is the class's only `List` field and the constructor creates it empty; the arrow's
   * Runnable reads a `List` through a handle and runs each entry in order.
   */
  private final List<Runnable> F;
  /**
   * Holds the raw table entries, filled once by the static initializer; `a(int, int, int)` reads
   * one entry by slot.
   */
  private static final String[] a;
  /**
   * Cache the same length as `a` (11 slots); a slot stays null until `a(int, int, int)` first
   * decodes it, and every later call returns the cached string.
   */
  private static final String[] b;

  // Decodes the encoded string table used by a(int, int, int)
  static {
    // Eleven entries are collected in order; `count` is the next free index.
    String[] strings = new String[11];
    int count = 0;
    String data = "";
    int dataLength = ""
      .length();
    // The first chunk length is a fixed char; each later chunk length is read from the data char
    // that follows the previous chunk.
    char chunkLength = '\u0015';
    int offset = -1;
    outer:
    while (true) {
      // The salt is 43 for the first data segment and 40 for the second (set below); each chunk is
      // XORed using its segment's salt.
      int salt = 43;
      offset++;
      String chunk = data.substring(offset, offset + chunkLength);
      // A stage of -1 selects the default branch below, used for the first segment; stage 0 is
      // used for the second segment, and its exhaustion ends the initializer.
      int stage = -1;
      while (true) {
        int currentStage = stage;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int pos = 0;
        int limit = charCount;
        char[] buffer = chars;
        int chunkSalt = salt;
        int decoding;
        // A chunk of one or zero chars starts directly in the XOR step; longer chunks first pass
        // the end-of-chunk check. Either way each char is XORed once before the chunk is stored.
        if (charCount <= 1) {
          decoding = 0;
        }
        else {
          decoding = 1;
        }
        while (true) {
          if (decoding != 0) {
            // Once every char of the chunk has been processed, the chunk becomes an interned
            // string and is stored at the next index.
            if (limit <= pos) {
              String decoded = new String(buffer).intern();
              switch (currentStage) {
                case 0:
                  strings[count++] = decoded;
                  // Moving `offset` past the chunk lands on the length char of the next chunk; the
                  // `offset++` at the top of the outer loop then skips that char before taking the
                  // substring.
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    break;
                  }
                  // Publishing `a` and allocating the empty cache `b` happen only when the second
                  // segment runs out, so both are set before any static method can read them.
                  a = strings;
                  b = new String[11];
                  break outer;
                default:
                  strings[count++] = decoded;
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    continue outer;
                  }
                  // When the first segment runs out, the same loop restarts on the second segment
                  // with a new chunk length, salt and stage.
                  data = "";
                  dataLength = ""
                    .length();
                  chunkLength = '\u0016';
                  offset = -1;
                  break;
              }
              salt = 40;
              offset++;
              chunk = data.substring(offset, offset + chunkLength);
              stage = 0;
              break;
            }
            decoding = 0;
            continue;
          }
          int key = chunkSalt;
          char[] target = buffer;
          int at = pos;
          while (true) {
            char ch = target[at];
            int mask;
            // The mask repeats every seven positions and is indexed by `pos` within the chunk, so
            // the same char value XORs differently at positions 0 and 7 only if the salt changes.
            switch (pos % 7) {
              case 0:
                mask = 44;
                break;
              case 1:
                mask = 109;
                break;
              case 2:
                mask = 65;
                break;
              case 3:
                mask = 38;
                break;
              case 4:
                mask = 48;
                break;
              case 5:
                mask = 9;
                break;
              default:
                mask = 65;
                break;
            }
            // XOR with `key ^ mask` is its own inverse, so applying the same key and mask to the
            // result would give back the input char.
            target[at] = (char)(ch ^ (key ^ mask));
            pos++;
            // A non-zero salt ends the inner loop after one character, so control returns to the
            // length check before the next character.
            if (chunkSalt != 0) {
              decoding = 1;
              break;
            }
            key = chunkSalt;
            target = buffer;
            at = chunkSalt;
          }
        }
      }
    }
  }

  @NotNull
  private static JBColor d(long key) {
    try {
      // The color name is a table string, so the slot reached depends on the low 16 bits of `key`.
      return JBColor.namedColor(a(152434410 - 20448, -152434410 - -30221, (int)key),
                                new JBColor(new Color(2388147), DarculaColors.BLUE));
    }
    catch (IllegalStateException e) {
      // Caught exceptions pass through `a(IllegalStateException)`, which hands back the same
      // object, so the caller sees the original exception.
      throw a(e);
    }
  }

  /**
   * Decides whether to fill the panel, creates both checkboxes, and adds the checkboxes, note
   * line, arrow and details pane in that order. On some paths it returns before any component is
   * added, leaving an empty panel whose booleans are all false.
   */
  B(long key, k source, com.intellij.ide.c.x option) {
    super(new GridBagLayout());
    // Each derived key is the caller's key XORed with a fixed constant, so every reflective call
    // below receives a key specific to its purpose.
    long messageKey = key ^ 0x654242f51268L;
    // The message key is split into its top 16 bits, middle 32 bits and low 16 bits; for a key of
    // 0x0001_00000002_0003 this gives 1, 2 and 3, and `d(short, Runnable, int, char)` joins the
    // parts back the same way.
    int messageHigh = (int)(messageKey >>> 48);
    int messageMid = (int)(messageKey << 16 >>> 32);
    int messageLow = (int)(messageKey << 48 >>> 48);
    long selectedOptionKey = key ^ 0x33af2a00445L;
    long appInfoKey = key ^ 0x30b676102bcL;
    long eligibilityKey = key ^ 0x56e690ecb5adL;
    long paneKey = key ^ 0x1707118ff32eL;
    // The label key is split the same way and passed in three parts to the arrow factory.
    long labelKey = key ^ 0xb292262584L;
    int labelHigh = (int)(labelKey >>> 48);
    int labelMid = (int)(labelKey << 16 >>> 32);
    int labelLow = (int)(labelKey << 48 >>> 48);
    try {
      // All three booleans are cleared before the first early return, so the readers see false
      // unless a later step sets them again.
      com.jetbrains.codeWithMe.model.o.c(-4954368186719530316L, key).setBoolean(this, false);
      com.jetbrains.codeWithMe.model.o.c(-4954137413680748903L, key).setBoolean(this, false);
      com.jetbrains.codeWithMe.model.o.c(-4954253623762583811L, key).setBoolean(this, false);
      // The flags array from `t.d()` is fetched once; several branches below take a shorter route
      // when it is non-null.
      com.intellij.ide.c.Q[] flags = t.d();
      F = new ArrayList<>();
      short high = (short)messageHigh;
      char low = (char)messageLow;
      String constant = a(-1279636410 - 17335, 1279636410 + 11052, (int)key);
      Object[] messageArgs = new Object[1];
      // The text for `option` is obtained from `source` through a looked-up method and becomes the
      // single format argument of the first checkbox label.
      Object[] optionArgs = com.jetbrains.codeWithMe.model.o.a(option);
      Method describe = com.jetbrains.codeWithMe.model.o.d(-4985485583829803453L, key);
      String optionText;
      try {
        optionText = (String)describe.invoke(source, optionArgs);
      }
      catch (InvocationTargetException e) {
        // Unwrapping `InvocationTargetException` makes the invoked method's own exception
        // propagate instead of the reflective wrapper; every reflective call in this class does
        // this.
        throw e.getTargetException();
      }
      messageArgs[0] = optionText;
      // The message lookup takes the split key parts, a table string and the format arguments; its
      // Method is invoked with a null target, so it is static.
      Object[] lookupArgs = com.jetbrains.codeWithMe.model.o.a(high, messageMid, low, constant, messageArgs);
      Method message = com.jetbrains.codeWithMe.model.o.d(-5072741351235997055L, key);
      String firstText;
      try {
        firstText = (String)message.invoke(null, lookupArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      d = new JCheckBox(firstText);
      Object[] secondLookupArgs = com.jetbrains.codeWithMe.model.o.a((short)messageHigh, messageMid, (char)messageLow,
                                                                     a(-1279636410 - 17338, -1279636410 - 2167, (int)key), new Object[0]);
      Method secondMessage = com.jetbrains.codeWithMe.model.o.d(-5072741351235997055L, key);
      String secondText;
      try {
        secondText = (String)secondMessage.invoke(null, secondLookupArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      G = new JCheckBox(secondText);
      // This stays true unless the application info is consulted below, so the second checkbox is
      // added by default.
      boolean tipsAvailable = true;
      com.intellij.ide.c.Q[] current = flags;
      enable:
      {
        markEnabled:
        {
          // With a positive key and a null flags array, the path runs as follows: if `option`
          // equals the option `source` reports as selected, the application info must have a
          // subscription form id, otherwise the constructor returns. If the options differ,
          // `source` is asked whether `option` qualifies, and a false answer returns. Either way a
          // surviving panel gets its third boolean set.
          boolean eligible;
          checkEligible:
          {
            IllegalStateException failure;
            queryEligible:
            {
              try {
                Object[] selectedArgs = com.jetbrains.codeWithMe.model.o.a(selectedOptionKey);
                Method selectedGetter = com.jetbrains.codeWithMe.model.o.d(-4979188736786762011L, key);
                com.intellij.ide.c.x selected;
                try {
                  selected = (com.intellij.ide.c.x)selectedGetter.invoke(source, selectedArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // `equals` is called on `option`, so `option` must not be null.
                eligible = option.equals(selected);
                if (current != null) {
                  break checkEligible;
                }
                // An option that is not the selected one skips the application-info checks and
                // goes straight to the eligibility query on `source`.
                if (!eligible) {
                  break queryEligible;
                }
              }
              catch (IllegalStateException e) {
                throw a(e);
              }
              // The application info comes from a static getter invoked with its own derived key.
              Object[] infoArgs = com.jetbrains.codeWithMe.model.o.a(appInfoKey);
              Method infoGetter = com.jetbrains.codeWithMe.model.o.d(-4954233952821736071L, key);
              ApplicationInfoEx appInfo;
              try {
                appInfo = (ApplicationInfoEx)infoGetter.invoke(null, infoArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              tipsResolved:
              {
                ApplicationInfoEx info;
                readTips:
                {
                  hasForm:
                  {
                    IllegalStateException error;
                    try {
                      // A key of zero or less skips the subscription checks entirely and leaves
                      // `tipsAvailable` true.
                      if (key <= 0L) {
                        break tipsResolved;
                      }
                      info = appInfo;
                      if (current != null) {
                        break readTips;
                      }
                      // A non-null form id continues to the tips check; a null one falls through
                      // to the bare `return`, leaving the panel empty.
                      if (info.getSubscriptionFormId() != null) {
                        break hasForm;
                      }
                    }
                    catch (IllegalStateException e) {
                      try {
                        throw a(e);
                      }
                      catch (IllegalStateException rethrown) {
                        error = rethrown;
                        throw a(error);
                      }
                    }
                    try {
                      return;
                    }
                    catch (IllegalStateException e) {
                      error = e;
                    }
                    throw a(error);
                  }
                  info = appInfo;
                }
                // This is the only place `tipsAvailable` can become false, which later keeps the
                // first-added checkbox out of the panel.
                tipsAvailable = info.areSubscriptionTipsAvailable();
              }
              try {
                // A negative key skips setting the third boolean, while the layout code below
                // still runs.
                if (key < 0L) {
                  break enable;
                }
                if (current == null) {
                  break markEnabled;
                }
              }
              catch (IllegalStateException e) {
                failure = e;
                throw a(failure);
              }
            }
            try {
              // The eligibility query is invoked on `source` with `option` and a derived key, and
              // its Boolean result replaces `eligible`.
              Object[] checkArgs = com.jetbrains.codeWithMe.model.o.a(option, eligibilityKey);
              Method check = com.jetbrains.codeWithMe.model.o.d(-5032219302175001849L, key);
              try {
                eligible = (Boolean)check.invoke(source, checkArgs);
                break checkEligible;
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            catch (IllegalStateException e) {
              failure = e;
            }
            throw a(failure);
          }
          // An ineligible option ends construction here with no components and all booleans false.
          if (!eligible) {
            return;
          }
        }
        // This sets the same boolean that the third reset call cleared, using the same lookup id.
        com.jetbrains.codeWithMe.model.o.c(-4954253623762583811L, key).setBoolean(this, true);
      }
      // Anchor 18 is `GridBagConstraints.NORTHWEST` and fill 2 is `HORIZONTAL`, so every row hugs
      // the top-left corner and stretches across the panel's width.
      GridBag bag = new GridBag().setDefaultAnchor(18).setDefaultWeightX(1.0).setDefaultFill(2);
      Object text;
      textReady:
      {
        checkBoxesAdded:
        {
          tipsAdded:
          {
            IllegalStateException failure;
            try {
              // With a positive key and a null flags array, neither of the first two breaks is
              // taken, so the checkboxes are considered before the details text is looked up.
              text = current;
              if (key <= 0L) {
                break textReady;
              }
              if (text != null) {
                break checkBoxesAdded;
              }
              // When subscription tips are unavailable, only the second checkbox below is added.
              if (!tipsAvailable) {
                break tipsAdded;
              }
            }
            catch (IllegalStateException e) {
              try {
                throw a(e);
              }
              catch (IllegalStateException rethrown) {
                failure = rethrown;
                throw a(failure);
              }
            }
            try {
              // The 15-pixel bottom inset separates this checkbox from the one added on the next
              // row.
              add((JCheckBox)com.jetbrains.codeWithMe.model.o.c(-4953992357023345354L, key).get(this),
                  bag.nextLine().insetBottom(15));
              // This flag is set only after its checkbox is actually added, so it tells the
              // readers whether that checkbox is in the panel.
              com.jetbrains.codeWithMe.model.o.c(-4954368186719530316L, key).setBoolean(this, true);
              break tipsAdded;
            }
            catch (IllegalStateException e) {
              failure = e;
            }
            throw a(failure);
          }
          // On the main path this checkbox is added whether or not the first one was.
          add((JCheckBox)com.jetbrains.codeWithMe.model.o.c(-4954085738268015501L, key).get(this),
              bag.nextLine());
          // This sets the same boolean as the second reset call.
          com.jetbrains.codeWithMe.model.o.c(-4954137413680748903L, key).setBoolean(this, true);
        }
        // The details text comes from a message lookup with no format arguments.
        Object[] textArgs = com.jetbrains.codeWithMe.model.o.a((short)messageHigh, messageMid, (char)messageLow,
                                                               a(-1279636410 - 17337, -1279636410 - -1596, (int)key), new Object[0]);
        Method textMessage = com.jetbrains.codeWithMe.model.o.d(-5072741351235997055L, key);
        try {
          text = textMessage.invoke(null, textArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The details pane and the note pane are built by the same static factory, invoked with the
      // text and `paneKey`, so they share styling.
      Object[] detailsArgs = com.jetbrains.codeWithMe.model.o.a(text, paneKey);
      Method createDetails = com.jetbrains.codeWithMe.model.o.d(-4955005525235145910L, key);
      JEditorPane createdDetails;
      try {
        createdDetails = (JEditorPane)createDetails.invoke(null, detailsArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JEditorPane detailsPane = createdDetails;
      // Hyperlinks in the details open in the system browser.
      detailsPane.addHyperlinkListener(new BrowserHyperlinkListener());
      // The details start hidden; only the arrow's Runnable changes their visibility.
      detailsPane.setVisible(false);
      // This flag is shared by the arrow's Runnable and the note pane's hyperlink listener, since
      // both capture it, and it records whether the details are expanded.
      AtomicBoolean expanded = new AtomicBoolean(false);
      Object[] noteLookupArgs = com.jetbrains.codeWithMe.model.o.a((short)messageHigh, messageMid, (char)messageLow,
                                                                   a(-1279636410 - 17340, -1279636410 - 8060, (int)key), new Object[0]);
      Method noteMessage = com.jetbrains.codeWithMe.model.o.d(-5072741351235997055L, key);
      Object noteText;
      try {
        noteText = noteMessage.invoke(null, noteLookupArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] noteArgs = com.jetbrains.codeWithMe.model.o.a(noteText, paneKey);
      Method createNote = com.jetbrains.codeWithMe.model.o.d(-4955005525235145910L, key);
      JEditorPane createdNote;
      try {
        createdNote = (JEditorPane)createNote.invoke(null, noteArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JEditorPane notePane = createdNote;
      // The note's hyperlink listener receives this panel, the shared flag and the details pane,
      // so a link in the note can work on the same expansion state as the arrow.
      notePane.addHyperlinkListener(new dc(this, expanded, detailsPane));
      notePane.setFont(JBUI.Fonts.smallFont());
      // The arrow factory receives a null first argument, the split label key, a down-arrow icon
      // and the toggle Runnable.
      Object[] arrowArgs = com.jetbrains.codeWithMe.model.o.a(null, (short)labelHigh, AllIcons.General.ArrowDown, labelMid,
                                                              (Runnable)() -> {
        try {
          // The Runnable uses a fixed key of its own rather than the constructor's key for its
          // lookups.
          long lambdaKey = 14569032719355L;
          com.intellij.ide.c.Q[] lambdaFlags = t.d();
          boolean toggled;
          try {
            Object[] readArgs = com.jetbrains.codeWithMe.model.o.d();
            Method read = com.jetbrains.codeWithMe.model.o.d(1910455889080836383L, lambdaKey);
            try {
              toggled = (Boolean)read.invoke(expanded, readArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // The value is inverted only when the Runnable's flags array is null; otherwise the
            // current value is written back unchanged.
            if (lambdaFlags == null) {
              toggled = !toggled;
            }
          }
          catch (IllegalStateException e) {
            throw a(e);
          }
          Object[] writeArgs = com.jetbrains.codeWithMe.model.o.a(toggled);
          Method write = com.jetbrains.codeWithMe.model.o.d(1907755076122792274L, lambdaKey);
          try {
            write.invoke(expanded, writeArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // The state is read again after the write, so the details visibility follows what the
          // flag now holds.
          Object[] stateArgs = com.jetbrains.codeWithMe.model.o.d();
          Method stateGetter = com.jetbrains.codeWithMe.model.o.d(1910455889080836383L, lambdaKey);
          boolean shown;
          try {
            shown = (Boolean)stateGetter.invoke(expanded, stateArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // After the visibility changes, every Runnable in the list runs in insertion order; a
          // listener that throws stops the rest and propagates out of the Runnable.
          detailsPane.setVisible(shown);
          ((List)com.jetbrains.codeWithMe.model.o.c(1746106624559351228L, lambdaKey).get(this))
            .forEach((Consumer<Runnable>)Runnable::run);
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }, (char)labelLow);
      Method createArrow = com.jetbrains.codeWithMe.model.o.d(-4918434830135776468L, key);
      dg createdArrow;
      try {
        createdArrow = (dg)createArrow.invoke(null, arrowArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      dg arrow = createdArrow;
      // The arrow sits to the left of the note text in one horizontal row.
      Box box = JBBox.createHorizontalBox();
      box.add(arrow);
      box.add(notePane);
      // The note row has 15 pixels above it and the details 10 pixels, so the details sit directly
      // below the note.
      add(box, bag.nextLine().insetTop(15));
      add(detailsPane, bag.nextLine().insetTop(10));
    }
    catch (Throwable thrown) {
      // Any throwable, checked or not, leaves the constructor unwrapped through `sneakyThrow`.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * With a non-negative key and a null flags array, this returns false when the stored boolean is
   * false and otherwise returns whether the checkbox read through a handle is selected. For
   * example, flag true and checkbox unchecked gives false. A negative key returns the raw boolean
   * without looking at the checkbox.
   */
  boolean d_3(long key) {
    try {
      com.intellij.ide.c.Q[] flags = t.d();
      boolean result;
      com.intellij.ide.c.Q[] current;
      IllegalStateException failure;
      done:
      {
        selected:
        {
          IllegalStateException error;
          try {
            // The boolean is read first, so a checkbox that was never added is not consulted on
            // the main path.
            result = com.jetbrains.codeWithMe.model.o.c(-5505788540151260643L, key).getBoolean(this);
            current = flags;
            if (key < 0L) {
              break done;
            }
            if (current != null) {
              break selected;
            }
            if (!result) {
              result = false;
              return result;
            }
          }
          catch (IllegalStateException e) {
            try {
              throw a(e);
            }
            catch (IllegalStateException rethrown) {
              error = rethrown;
              throw a(error);
            }
          }
          try {
            result = ((JCheckBox)com.jetbrains.codeWithMe.model.o.c(-5505953809075561057L, key).get(this))
              .isSelected();
            break selected;
          }
          catch (IllegalStateException e) {
            error = e;
          }
          throw a(error);
        }
        try {
          current = flags;
        }
        catch (IllegalStateException e) {
          failure = e;
          throw a(failure);
        }
      }
      try {
        // A non-null flags array returns the value computed so far as is; otherwise the result is
        // normalized to a plain true or false.
        if (current != null) {
          return result;
        }
        if (!result) {
          result = false;
          return result;
        }
        return true;
      }
      catch (IllegalStateException e) {
        failure = e;
      }
      throw a(failure);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Works the same way as `d_3` but reads a different boolean and checkbox. Its guard is `key <=
   * 0`, so a key of exactly 0 returns the raw boolean here, while `d_3` would still consult its
   * checkbox.
   */
  boolean c(long key) {
    try {
      com.intellij.ide.c.Q[] flags = t.d();
      boolean result;
      com.intellij.ide.c.Q[] current;
      IllegalStateException failure;
      done:
      {
        selected:
        {
          IllegalStateException error;
          try {
            result = com.jetbrains.codeWithMe.model.o.c(-5105846585727048574L, key).getBoolean(this);
            current = flags;
            if (key <= 0L) {
              break done;
            }
            if (current != null) {
              break selected;
            }
            if (!result) {
              result = false;
              return result;
            }
          }
          catch (IllegalStateException e) {
            try {
              throw a(e);
            }
            catch (IllegalStateException rethrown) {
              error = rethrown;
              throw a(error);
            }
          }
          try {
            result = ((JCheckBox)com.jetbrains.codeWithMe.model.o.c(-5105761924025694616L, key).get(this))
              .isSelected();
            break selected;
          }
          catch (IllegalStateException e) {
            error = e;
          }
          throw a(error);
        }
        try {
          current = flags;
        }
        catch (IllegalStateException e) {
          failure = e;
          throw a(failure);
        }
      }
      try {
        if (current != null) {
          return result;
        }
        if (!result) {
          result = false;
          return result;
        }
        return true;
      }
      catch (IllegalStateException e) {
        failure = e;
      }
      throw a(failure);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Registers a Runnable that runs after each arrow toggle; the key arrives in three parts so that
   * callers can pass it in the same split form the constructor uses.
   */
  void d(short high, Runnable listener, int mid, char low) {
    try {
      // The top 16 bits come from `high`, bits 16 to 47 from `mid` (the left shift by 32 drops
      // sign extension), and the low 16 bits from `low`; for example, high 1, mid 2 and low 3 give
      // 0x0001_00000002_0003.
      long key = (long)high << 48 | (long)mid << 32 >>> 16 | (long)low << 48 >>> 48;
      Object listeners = com.jetbrains.codeWithMe.model.o.c(7626571888533468240L, key).get(this);
      Object[] args = com.jetbrains.codeWithMe.model.o.a(listener);
      Method adder = com.jetbrains.codeWithMe.model.o.d(7762198326990333181L, key);
      try {
        // The list is read through a field handle, and the add is a looked-up Method invoked on
        // that list, so insertion order is the run order.
        adder.invoke(listeners, args);
        return;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returns null when the stored boolean is false. Otherwise it returns a list of zero to two
   * table strings: one when the first check (called on this panel) passes and one when the second
   * check passes, in that order. For example, if only the second check passes, the list has one
   * element.
   */
  @Nullable
  List d_4(long key) {
    try {
      long firstKey = key ^ 0x581fc8a7d897L;
      long secondKey = key ^ 0x6bd39260d225L;
      com.intellij.ide.c.Q[] flags = t.d();
      try {
        if (!com.jetbrains.codeWithMe.model.o.c(7710341302811864771L, key).getBoolean(this)) {
          return null;
        }
      }
      catch (IllegalStateException e) {
        throw a(e);
      }
      ArrayList lines = new ArrayList<>();
      IllegalStateException failure;
      IllegalStateException error;
      failed:
      {
        boolean checked;
        com.intellij.ide.c.Q[] current;
        decide:
        {
          secondCheck:
          {
            firstDone:
            {
              IllegalStateException pending;
              try {
                // Each check is invoked on this panel with its own derived key, so the two checks
                // receive different keys.
                Object[] args = com.jetbrains.codeWithMe.model.o.a(firstKey);
                Method check = com.jetbrains.codeWithMe.model.o.d(7679669344444652160L, key);
                try {
                  checked = (Boolean)check.invoke(this, args);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                current = flags;
                if (key < 0L) {
                  break decide;
                }
                if (current != null) {
                  break secondCheck;
                }
                // A failed first check skips its string but still runs the second check.
                if (!checked) {
                  break firstDone;
                }
              }
              catch (IllegalStateException e) {
                try {
                  throw a(e);
                }
                catch (IllegalStateException rethrown) {
                  pending = rethrown;
                  throw a(pending);
                }
              }
              try {
                // The table slot for each string depends on the low 16 bits of `key` together with
                // the fixed ids.
                Object[] args = com.jetbrains.codeWithMe.model.o.a(a(349563690 - 4725, 349563690 - 3600,
                                                                     (int)key));
                Method adder = com.jetbrains.codeWithMe.model.o.d(7597441109800379946L, key);
                try {
                  adder.invoke(lines, args);
                  break firstDone;
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              catch (IllegalStateException e) {
                pending = e;
              }
              throw a(pending);
            }
            Object[] args = com.jetbrains.codeWithMe.model.o.a(secondKey);
            Method check = com.jetbrains.codeWithMe.model.o.d(7679754843584333477L, key);
            try {
              checked = (Boolean)check.invoke(this, args);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          try {
            current = flags;
          }
          catch (IllegalStateException e) {
            failure = e;
            break failed;
          }
        }
        try {
          try {
            // A non-null flags array or a failed second check returns the list without the second
            // string.
            if (current != null || !checked) {
              return lines;
            }
          }
          catch (IllegalStateException e) {
            failure = e;
            break failed;
          }
          Object[] args = com.jetbrains.codeWithMe.model.o.a(a(349563690 - 4724, 349563690 - 8988, (int)key));
          Method adder = com.jetbrains.codeWithMe.model.o.d(7597441109800379946L, key);
          try {
            ((Boolean)adder.invoke(lines, args)).booleanValue();
            return lines;
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (IllegalStateException e) {
          error = e;
          throw a(error);
        }
      }
      // This is reached only when reading the flags array failed, and it rethrows that failure.
      try {
        throw a(failure);
      }
      catch (IllegalStateException e) {
        error = e;
      }
      throw a(error);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds a read-only HTML viewer whose stylesheet uses the small font, the disabled-label color
   * for text and a theme color for links, and shows `text` in the body.
   */
  private static JEditorPane d(@NlsContexts.DetailedDescription String text, long key) {
    try {
      long colorKey = key ^ 0x376cab205caaL;
      // The platform's HTML viewer builder supplies the editor pane, so only the HTML content is
      // set here.
      JEditorPane pane = new SwingHelper.HtmlViewerBuilder().create();
      HtmlBuilder builder = new HtmlBuilder();
      // The tag name comes from the string table; the CSS declaration is added to it as raw
      // content.
      HtmlChunk.Element element = HtmlChunk.tag(a(-1573495350 - 25123, -1573495350 + -(char)-29905, (int)key));
      JBFont font = JBUI.Fonts.smallFont();
      Color labelDisabledForeground = UIUtil.getLabelDisabledForeground();
      Object[] args = com.jetbrains.codeWithMe.model.o.a(colorKey);
      // The color comes from a static getter invoked with a key derived by XOR, so the link color
      // follows the current theme.
      Method colorGetter = com.jetbrains.codeWithMe.model.o.d(5193453317066925746L, key);
      JBColor color;
      try {
        color = (JBColor)colorGetter.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // In the platform helper the third argument is the link color, so hyperlinks in both panes
      // use the theme color.
      builder.append(element.addRaw(UIUtil.getCssFontDeclaration(font, labelDisabledForeground, color, null)));
      // `HtmlChunk.raw` inserts the text without escaping, so callers must pass a well-formed HTML
      // fragment.
      builder.append(HtmlChunk.raw(text).wrapWith(HtmlChunk.body()));
      pane.setText(builder.wrapWith(HtmlChunk.html()).toString());
      return pane;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Falls back to the shadow instance while the application is not yet loaded
  private static ApplicationInfoEx d_5(long key) {
    // Before startup finishes, `ApplicationManager.getApplication()` can be null, so the instance
    // is requested only once an application exists.
    com.intellij.ide.c.Q[] flags = t.d();
    ApplicationInfo info = null;
    com.intellij.ide.c.Q[] current = flags;
    if (ApplicationManager.getApplication() != null) {
      info = ApplicationInfo.getInstance();
    }
    ApplicationInfo result;
    resolved:
    {
      shadow:
      {
        try {
          result = info;
          // When the flags array is non-null, the value found so far is returned as is, so the
          // shadow fallback is skipped and the result can be null.
          if (current != null) {
            break resolved;
          }
          if (result != null) {
            break shadow;
          }
        }
        catch (IllegalStateException e) {
          throw a(e);
        }
        info = ApplicationInfoImpl.getShadowInstance();
      }
      result = info;
    }
    // The cast requires whichever instance was found to implement `ApplicationInfoEx`.
    return (ApplicationInfoEx)result;
  }

  // Returns the given exception unchanged
  private static IllegalStateException a(IllegalStateException e) {
    // Every catch block in this class routes its exception through here before throwing, so the
    // thrown object is always the one that was caught.
    return e;
  }

  // Decodes and caches one entry of the string table
  private static String a(int id, int seed, int key) {
    // The slot is computed as `(id ^ key ^ 0xffffb070) & 0xffff`, so both the caller's id and the
    // low 16 bits of the key take part. Only slots 0 to 10 exist, so callers must pair ids and
    // keys that land in that range.
    int slot = (id ^ key ^ 0xffffb070) & 0xffff;
    // Decoding happens once per slot; later calls with the same slot return the cached string
    // without touching `a`.
    if (b[slot] == null) {
      char[] chars = a[slot].toCharArray();
      int shift;
      // The low byte of the entry's first char selects a starting offset from a fixed 256-way
      // mapping; 255 falls to the default branch.
      switch (chars[0] & 0xff) {
        case 0:
          shift = 120;
          break;
        case 1:
          shift = 16;
          break;
        case 2:
          shift = 86;
          break;
        case 3:
          shift = 57;
          break;
        case 4:
          shift = 22;
          break;
        case 5:
          shift = 115;
          break;
        case 6:
          shift = 3;
          break;
        case 7:
          shift = 232;
          break;
        case 8:
          shift = 26;
          break;
        case 9:
          shift = 146;
          break;
        case 10:
          shift = 119;
          break;
        case 11:
          shift = 201;
          break;
        case 12:
          shift = 231;
          break;
        case 13:
          shift = 108;
          break;
        case 14:
          shift = 241;
          break;
        case 15:
          shift = 186;
          break;
        case 16:
          shift = 125;
          break;
        case 17:
          shift = 20;
          break;
        case 18:
          shift = 128;
          break;
        case 19:
          shift = 250;
          break;
        case 20:
          shift = 222;
          break;
        case 21:
          shift = 215;
          break;
        case 22:
          shift = 216;
          break;
        case 23:
          shift = 5;
          break;
        case 24:
          shift = 185;
          break;
        case 25:
          shift = 81;
          break;
        case 26:
          shift = 117;
          break;
        case 27:
          shift = 195;
          break;
        case 28:
          shift = 247;
          break;
        case 29:
          shift = 46;
          break;
        case 30:
          shift = 30;
          break;
        case 31:
          shift = 28;
          break;
        case 32:
          shift = 160;
          break;
        case 33:
          shift = 193;
          break;
        case 34:
          shift = 134;
          break;
        case 35:
          shift = 85;
          break;
        case 36:
          shift = 118;
          break;
        case 37:
          shift = 131;
          break;
        case 38:
          shift = 138;
          break;
        case 39:
          shift = 97;
          break;
        case 40:
          shift = 44;
          break;
        case 41:
          shift = 107;
          break;
        case 42:
          shift = 74;
          break;
        case 43:
          shift = 228;
          break;
        case 44:
          shift = 218;
          break;
        case 45:
          shift = 175;
          break;
        case 46:
          shift = 7;
          break;
        case 47:
          shift = 51;
          break;
        case 48:
          shift = 213;
          break;
        case 49:
          shift = 179;
          break;
        case 50:
          shift = 37;
          break;
        case 51:
          shift = 245;
          break;
        case 52:
          shift = 122;
          break;
        case 53:
          shift = 79;
          break;
        case 54:
          shift = 75;
          break;
        case 55:
          shift = 240;
          break;
        case 56:
          shift = 217;
          break;
        case 57:
          shift = 18;
          break;
        case 58:
          shift = 182;
          break;
        case 59:
          shift = 50;
          break;
        case 60:
          shift = 13;
          break;
        case 61:
          shift = 101;
          break;
        case 62:
          shift = 252;
          break;
        case 63:
          shift = 212;
          break;
        case 64:
          shift = 177;
          break;
        case 65:
          shift = 23;
          break;
        case 66:
          shift = 143;
          break;
        case 67:
          shift = 34;
          break;
        case 68:
          shift = 132;
          break;
        case 69:
          shift = 25;
          break;
        case 70:
          shift = 77;
          break;
        case 71:
          shift = 255;
          break;
        case 72:
          shift = 53;
          break;
        case 73:
          shift = 153;
          break;
        case 74:
          shift = 42;
          break;
        case 75:
          shift = 70;
          break;
        case 76:
          shift = 198;
          break;
        case 77:
          shift = 39;
          break;
        case 78:
          shift = 88;
          break;
        case 79:
          shift = 19;
          break;
        case 80:
          shift = 243;
          break;
        case 81:
          shift = 96;
          break;
        case 82:
          shift = 248;
          break;
        case 83:
          shift = 151;
          break;
        case 84:
          shift = 219;
          break;
        case 85:
          shift = 251;
          break;
        case 86:
          shift = 133;
          break;
        case 87:
          shift = 202;
          break;
        case 88:
          shift = 92;
          break;
        case 89:
          shift = 214;
          break;
        case 90:
          shift = 152;
          break;
        case 91:
          shift = 89;
          break;
        case 92:
          shift = 254;
          break;
        case 93:
          shift = 71;
          break;
        case 94:
          shift = 187;
          break;
        case 95:
          shift = 103;
          break;
        case 96:
          shift = 236;
          break;
        case 97:
          shift = 2;
          break;
        case 98:
          shift = 82;
          break;
        case 99:
          shift = 127;
          break;
        case 100:
          shift = 129;
          break;
        case 101:
          shift = 149;
          break;
        case 102:
          shift = 47;
          break;
        case 103:
          shift = 43;
          break;
        case 104:
          shift = 87;
          break;
        case 105:
          shift = 136;
          break;
        case 106:
          shift = 140;
          break;
        case 107:
          shift = 253;
          break;
        case 108:
          shift = 158;
          break;
        case 109:
          shift = 69;
          break;
        case 110:
          shift = 9;
          break;
        case 111:
          shift = 235;
          break;
        case 112:
          shift = 225;
          break;
        case 113:
          shift = 6;
          break;
        case 114:
          shift = 169;
          break;
        case 115:
          shift = 52;
          break;
        case 116:
          shift = 220;
          break;
        case 117:
          shift = 230;
          break;
        case 118:
          shift = 161;
          break;
        case 119:
          shift = 48;
          break;
        case 120:
          shift = 144;
          break;
        case 121:
          shift = 8;
          break;
        case 122:
          shift = 137;
          break;
        case 123:
          shift = 184;
          break;
        case 124:
          shift = 84;
          break;
        case 125:
          shift = 166;
          break;
        case 126:
          shift = 111;
          break;
        case 127:
          shift = 206;
          break;
        case 128:
          shift = 14;
          break;
        case 129:
          shift = 156;
          break;
        case 130:
          shift = 98;
          break;
        case 131:
          shift = 174;
          break;
        case 132:
          shift = 238;
          break;
        case 133:
          shift = 56;
          break;
        case 134:
          shift = 61;
          break;
        case 135:
          shift = 226;
          break;
        case 136:
          shift = 148;
          break;
        case 137:
          shift = 205;
          break;
        case 138:
          shift = 91;
          break;
        case 139:
          shift = 147;
          break;
        case 140:
          shift = 145;
          break;
        case 141:
          shift = 209;
          break;
        case 142:
          shift = 207;
          break;
        case 143:
          shift = 90;
          break;
        case 144:
          shift = 106;
          break;
        case 145:
          shift = 183;
          break;
        case 146:
          shift = 121;
          break;
        case 147:
          shift = 59;
          break;
        case 148:
          shift = 40;
          break;
        case 149:
          shift = 4;
          break;
        case 150:
          shift = 196;
          break;
        case 151:
          shift = 192;
          break;
        case 152:
          shift = 124;
          break;
        case 153:
          shift = 157;
          break;
        case 154:
          shift = 49;
          break;
        case 155:
          shift = 163;
          break;
        case 156:
          shift = 10;
          break;
        case 157:
          shift = 78;
          break;
        case 158:
          shift = 204;
          break;
        case 159:
          shift = 188;
          break;
        case 160:
          shift = 130;
          break;
        case 161:
          shift = 200;
          break;
        case 162:
          shift = 94;
          break;
        case 163:
          shift = 32;
          break;
        case 164:
          shift = 168;
          break;
        case 165:
          shift = 104;
          break;
        case 166:
          shift = 167;
          break;
        case 167:
          shift = 58;
          break;
        case 168:
          shift = 80;
          break;
        case 169:
          shift = 203;
          break;
        case 170:
          shift = 64;
          break;
        case 171:
          shift = 249;
          break;
        case 172:
          shift = 100;
          break;
        case 173:
          shift = 123;
          break;
        case 174:
          shift = 110;
          break;
        case 175:
          shift = 63;
          break;
        case 176:
          shift = 246;
          break;
        case 177:
          shift = 180;
          break;
        case 178:
          shift = 181;
          break;
        case 179:
          shift = 95;
          break;
        case 180:
          shift = 83;
          break;
        case 181:
          shift = 139;
          break;
        case 182:
          shift = 54;
          break;
        case 183:
          shift = 17;
          break;
        case 184:
          shift = 210;
          break;
        case 185:
          shift = 244;
          break;
        case 186:
          shift = 221;
          break;
        case 187:
          shift = 105;
          break;
        case 188:
          shift = 112;
          break;
        case 189:
          shift = 21;
          break;
        case 190:
          shift = 178;
          break;
        case 191:
          shift = 113;
          break;
        case 192:
          shift = 116;
          break;
        case 193:
          shift = 65;
          break;
        case 194:
          shift = 38;
          break;
        case 195:
          shift = 199;
          break;
        case 196:
          shift = 224;
          break;
        case 197:
          shift = 197;
          break;
        case 198:
          shift = 194;
          break;
        case 199:
          shift = 242;
          break;
        case 200:
          shift = 191;
          break;
        case 201:
          shift = 55;
          break;
        case 202:
          shift = 229;
          break;
        case 203:
          shift = 164;
          break;
        case 204:
          shift = 41;
          break;
        case 205:
          shift = 234;
          break;
        case 206:
          shift = 72;
          break;
        case 207:
          shift = 171;
          break;
        case 208:
          shift = 11;
          break;
        case 209:
          shift = 102;
          break;
        case 210:
          shift = 155;
          break;
        case 211:
          shift = 45;
          break;
        case 212:
          shift = 135;
          break;
        case 213:
          shift = 227;
          break;
        case 214:
          shift = 170;
          break;
        case 215:
          shift = 36;
          break;
        case 216:
          shift = 233;
          break;
        case 217:
          shift = 68;
          break;
        case 218:
          shift = 114;
          break;
        case 219:
          shift = 31;
          break;
        case 220:
          shift = 0;
          break;
        case 221:
          shift = 93;
          break;
        case 222:
          shift = 1;
          break;
        case 223:
          shift = 150;
          break;
        case 224:
          shift = 159;
          break;
        case 225:
          shift = 76;
          break;
        case 226:
          shift = 33;
          break;
        case 227:
          shift = 99;
          break;
        case 228:
          shift = 176;
          break;
        case 229:
          shift = 66;
          break;
        case 230:
          shift = 172;
          break;
        case 231:
          shift = 189;
          break;
        case 232:
          shift = 62;
          break;
        case 233:
          shift = 211;
          break;
        case 234:
          shift = 141;
          break;
        case 235:
          shift = 173;
          break;
        case 236:
          shift = 24;
          break;
        case 237:
          shift = 29;
          break;
        case 238:
          shift = 142;
          break;
        case 239:
          shift = 73;
          break;
        case 240:
          shift = 60;
          break;
        case 241:
          shift = 67;
          break;
        case 242:
          shift = 154;
          break;
        case 243:
          shift = 208;
          break;
        case 244:
          shift = 162;
          break;
        case 245:
          shift = 239;
          break;
        case 246:
          shift = 165;
          break;
        case 247:
          shift = 223;
          break;
        case 248:
          shift = 27;
          break;
        case 249:
          shift = 35;
          break;
        case 250:
          shift = 12;
          break;
        case 251:
          shift = 126;
          break;
        case 252:
          shift = 190;
          break;
        case 253:
          shift = 15;
          break;
        case 254:
          shift = 109;
          break;
        default:
          shift = 237;
          break;
      }
      int offset = shift;
      int mixed;
      // Both starting keys subtract the offset from a byte of `seed ^ key`, wrapping at 256. For
      // example, a low byte of 10 with an offset of 120 gives -110, which becomes 146.
      int evenKey = ((mixed = seed ^ key) & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even positions use one rolling key and odd positions use the other, so each parity
      // position has its own key stream.
      for (int n = 0; n < chars.length; n++) {
        int parity = n % 2;
        int index = n;
        char ch = chars[index];
        if (parity == 0) {
          chars[index] = (char)(ch ^ evenKey);
          // The key rotates right by 3 within 8 bits and is then XORed with the char just
          // produced. For example, 146 rotates to 82, and 82 ^ 65 gives 19 for the next even
          // position.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[n]) & 0xff;
        }
        else {
          chars[index] = (char)(ch ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[n]) & 0xff;
        }
      }
      // Interning lets repeated lookups of the same slot share one string instance.
      b[slot] = new String(chars).intern();
    }
    return b[slot];
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // Because of erasure, the unchecked cast to `T` performs no runtime check, so any throwable,
    // checked or not, escapes without a `throws` clause. The declared `RuntimeException` return
    // type only lets callers write `throw sneakyThrow(e)`, since the method never returns.
    throw (T)thrown;
  }
}
