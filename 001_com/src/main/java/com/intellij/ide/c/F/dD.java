package com.intellij.ide.c.F;

import com.intellij.ide.statistics.internal.d;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.ui.components.JBBox;
import com.jetbrains.codeWithMe.model.o;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Extends DialogWrapper; the three final fields are its only instance state, and most methods
 * reach dialog members through handles o resolves from an id and the key computed at the top of
 * that method.
 */
public class dD extends DialogWrapper {

  /**
   * Set once in the constructor from its first argument, after the title has been chosen.
   */
  private final com.intellij.ide.c.F.c.n d;
  /**
   * Set once in the constructor from its second argument; the first constructor also hands this
   * same object to the S it creates.
   */
  private final k c;
  /**
   * Set once in the constructor; the shorter constructor fills it with a new S instead of taking
   * it from the caller.
   */
  private final M g;

  /**
   * Takes one key and derives two from it by XOR, one for the new S and one passed on, so callers
   * need not supply the settings object or a second key.
   */
  dD(com.intellij.ide.c.F.c.n presenter,
     k session,
     long time
  ) {
    this(presenter, session, new S(time ^ 0x382ba4a9d58aL, session), time ^ 0x24663fdb397aL);
  }

  /**
   * Chooses the title, stores the three arguments, disables cancel, then makes a no-argument
   * reflective call on this dialog; the fields are assigned before that call, so anything it
   * reaches already sees them.
   */
  dD(com.intellij.ide.c.F.c.n presenter,
     k session,
     M clientSettings,
     long time
  ) {
    // super(true) is DialogWrapper's canBeParent constructor, so this dialog may act as the parent
    // of other dialogs.
    super(true);
    long callKey = time ^ 0x6e7aea4a382aL;
    long messageKey = time ^ 0x196bb94c1a81L;
    // The key is split into its top 16 bits, middle 32 bits and low 16 bits, the three-part form
    // the string lookups expect; e.g. 0x0001_00000002_0003 gives 1, 2 and 3.
    int messageKeyHigh = (int) (messageKey >>> 48);
    int messageKeyMid = (int) (messageKey << 16 >>> 32);
    int messageKeyLow = (int) (messageKey << 48 >>> 48);
    try {
      // A static method resolved by id returns an object whose boolean method, called next,
      // decides which title is used.
      Object[] instanceArgs = o.a(callKey);
      Method instanceMethod = o.d(-5664897445252146672L, time);
      Object instance;
      try {
        instance = instanceMethod.invoke(null, instanceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] flagArgs = o.d();
      Method flagMethod = o.d(-5587082402759737888L, time);
      boolean flag;
      try {
        flag = (Boolean) flagMethod.invoke(instance, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String title;
      // Both branches resolve through the same method with the same key parts and an empty
      // argument array; only the table entry differs, so the flag alone selects the title.
      if (flag) {
        Object[] titleArgs = o.a((short) messageKeyHigh, messageKeyMid, (char) messageKeyLow,
                                 a(1208203260 - (char) -20700, -1208203260 - -(char) -23183, (int) time), new Object[0]);
        Method titleMethod = o.d(-5660043177468511640L, time);
        try {
          title = (String) titleMethod.invoke(null, titleArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        Object[] titleArgs = o.a((short) messageKeyHigh, messageKeyMid, (char) messageKeyLow,
                                 a(1208203260 - (char) -20701, 1208203260 - (char) -18879, (int) time), new Object[0]);
        Method titleMethod = o.d(-5660043177468511640L, time);
        try {
          title = (String) titleMethod.invoke(null, titleArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      this.setTitle(title);
      this.d = presenter;
      this.c = session;
      this.g = clientSettings;

      // Cancel is disabled here and its button hidden in init, leaving OK as the visible built-in
      // button.
      getCancelAction().setEnabled(false);

      Object[] initArgs = o.d();
      Method initMethod = o.d(-5587049079515393564L, time);
      try {
        initMethod.invoke(this, initArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * super.init() must run first: the cancel button hidden at the end exists only after
   * DialogWrapper has built the south panel through createSouthPanel.
   */
  @Override
  protected void init() {
    try {
      long time = 97635591304050L;
      long boolMask = time ^ 0x57cbe9a52aafL;
      super.init();

      // Passes a static value, d(Boolean) as a Consumer and a derived key to a method on an object
      // read from a field of this dialog; each Boolean that Consumer receives resets the OK button
      // text.
      Object target = o.c(-5687342069019304158L, time).get(this);
      Object[] args = o.a(o.c(-5686145664444514586L, time).get(null), (Consumer<Boolean>) this::d, boolMask);
      Method method = o.d(-5686692781661498187L, time);
      try {
        method.invoke(target, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // getButton finds the button among those super.init() created; hiding it goes with the
      // cancel action disabled in the constructor.
      getButton(getCancelAction()).setVisible(false);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Runs a static reflective call with a field of this dialog and a derived key before
   * super.show(), so that work is done before the window is shown.
   */
  @Override
  public void show() {
    try {
      long time = 133847263092107L;
      Object[] args = o.a(o.c(2299617895481031501L, time).get(this), time ^ 0x5b8c4cd625ffL);
      Method method = o.d(2300908252079028264L, time);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      super.show();
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  @Nullable
  protected Border createContentPaneBorder() {
    // A null border leaves the content pane without DialogWrapper's default border;
    // createSouthPanel instead puts the default border on its rebuilt button row.
    return null;
  }

  /**
   * Passes exit code 1, DialogWrapper's CANCEL_EXIT_CODE, with a derived key to a two-argument
   * method on this dialog; c(long, int) has that shape and ends in close(resultId).
   * super.doCancelAction is not called.
   */
  @Override
  public void doCancelAction() {
    try {
      long time = 15770198148727L;
      Object[] args = o.a(time ^ 0x4eb34e10302fL, 1);
      Method method = o.d(292841876357090782L, time);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Same route as doCancelAction but with exit code 0, DialogWrapper's OK_EXIT_CODE;
   * super.doOKAction is not called, so closing depends on the invoked method.
   */
  @Override
  protected void doOKAction() {
    try {
      long time = 25137182212568L;
      Object[] args = o.a(time ^ 0x563833ce3780L, 0);
      Method method = o.d(270069372997962353L, time);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Checks both button lists, lets DialogWrapper build its panel, then replaces that panel's
   * contents with a dY component and a horizontal box of the options component, a 20-pixel gap and
   * the right-hand buttons.
   */
  @Override
  @NotNull
  protected JPanel createSouthPanel(@NotNull List<? extends JButton> leftButtons,
                                    @NotNull List<? extends JButton> rightButtons,
                                    boolean hasHelpOrHints) {
    try {
      long time = 117300126966269L;
      long boolMask = time ^ 0x4714c0b73a4cL;
      long port = time ^ 0x4d09357edf11L;
      // A null result from t.d() gives the plain path traced in these comments; a non-null result
      // sends the labeled blocks here and in other methods down shortcut paths.
      com.intellij.ide.c.Q[] qs = t.d();

      // Argument checks: index 0 for the left buttons, 1 for the right buttons.
      List checked;
      // With t.d() null, a non-null leftButtons jumps to the end of checkRight, so checked becomes
      // rightButtons and the check under index 1 follows; a null leftButtons is reported under
      // index 0.
      checkDone:
      {
        checkRight:
        {
          try {
            checked = leftButtons;
            if (qs != null) {
              break checkDone;
            }
            if (checked != null) {
              break checkRight;
            }
            // Reporting is a static call with one int, the shape of d(int), which always throws:
            // IllegalArgumentException for 0 and 1, IllegalStateException for 2.
            Object[] reportArgs = o.a(0);
            Method reportMethod = o.d(7177720768106350221L, time);
            try {
              reportMethod.invoke(null, reportArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (IllegalArgumentException e) {
            // a(e) returns the exception it is given, so this catch rethrows it unchanged.
            throw a(e);
          }
        }
        checked = rightButtons;
      }
      try {
        if (checked == null) {
          Object[] reportArgs = o.a(1);
          Method reportMethod = o.d(7177720768106350221L, time);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw a(e);
      }

      // The super panel has to exist first, since the right-hand buttons it holds are the ones
      // moved into the box below.
      final JPanel actionsPanel = super.createSouthPanel(leftButtons, rightButtons, hasHelpOrHints);
      JBBox box = JBBox.createHorizontalBox();
      // The options component comes from a one-long method on this dialog, the shape of d(long),
      // so a new one is built each time the south panel is created.
      Object[] optionsArgs = o.a(boolMask);
      Method optionsMethod = o.d(7177619340744288298L, time);
      JComponent optionsComponent;
      try {
        optionsComponent = (JComponent) optionsMethod.invoke(this, optionsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      box.add(optionsComponent);
      box.add(Box.createHorizontalStrut(20));

      // rightButtons is walked through an Iterator obtained reflectively; adding each button to
      // box moves it out of the super panel, because a Swing component has only one parent.
      Object[] iteratorArgs = o.d();
      Method iteratorMethod = o.d(6965881566820554342L, time);
      Iterator iterator;
      try {
        iterator = (Iterator) iteratorMethod.invoke(rightButtons, iteratorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // With t.d() null, each right button is added and the loop body runs to the panel rebuild
      // only once the reflective boolean call returns false; a non-null result stops after the
      // first button.
      while (true) {
        Object[] hasNextArgs = o.d();
        Method hasNextMethod = o.d(6964968984197818593L, time);
        boolean hasNext;
        try {
          hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (hasNext) {
          Object[] nextArgs = o.d();
          Method nextMethod = o.d(6965776113710311354L, time);
          Object next;
          try {
            next = nextMethod.invoke(iterator, nextArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          JButton button = (JButton) next;
          try {
            box.add(button);
            if (qs != null) {
              break;
            }
            if (qs == null) {
              continue;
            }
          } catch (IllegalArgumentException e) {
            throw a(e);
          }
        }

        // removeAll drops what super built, left buttons included, which are not added back;
        // afterwards the panel holds only the dY component and the box, each placed with a
        // constraint string from the table.
        actionsPanel.removeAll();
        actionsPanel.add(new dY(port, (com.intellij.ide.c.F.c.n) o.c(7178090086257577389L, time).get(this)),
                         a(-275115930 - 14134, 275115930 + (char) -29580, (int) time));
        actionsPanel.add(box, a(-275115930 - 14133, -275115930 - 8668, (int) time));
        actionsPanel.setBorder(createDefaultBorder());
        break;
      }

      try {
        // The check under index 2 maps to d(int)'s IllegalStateException case, treating a missing
        // panel as a bad result rather than a bad argument.
        if (actionsPanel == null) {
          Object[] reportArgs = o.a(2);
          Method reportMethod = o.d(7177720768106350221L, time);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return actionsPanel;
      } catch (IllegalArgumentException e) {
        throw a(e);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Delegates to a static builder given three fields of this dialog and a derived key; the cast
   * requires that builder to return a JPanel.
   */
  @Nullable
  @Override
  protected JComponent createCenterPanel() {
    try {
      long time = 14206380116168L;
      Object[] args = o.a(o.c(-8455274507006303080L, time).get(this), time ^ 0x53b2b6fe2e54L,
                          o.c(-8454779208954499570L, time).get(this),
                          o.c(-8453544105305898507L, time).get(this));
      Method method = o.d(-8453534199835232881L, time);
      try {
        return (JPanel) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Builds the options component: a dR created from a field of this dialog receives
   * createCloseRunnable as a Supplier, then a B component made from the dR receives the
   * no-argument d() as a Runnable and is returned.
   */
  private JComponent d(long time) {
    try {
      // Every key here is the caller's key XORed with its own constant, so the single argument
      // feeds the four calls below.
      long time2 = time ^ 0x40944d31d5b4L;
      long atTime = time ^ 0x31339359d09eL;
      long localhost = time ^ 0x7442249a6f95L;
      long boolMask2 = time ^ 0x4adbf0a7086bL;
      Object owner = o.c(6472224560272242657L, time).get(this);
      Object[] createArgs = o.a(o.c(6472898128037293150L, time).get(null), time2);
      Method createMethod = o.d(6473081184103679976L, time);
      Object created;
      try {
        created = createMethod.invoke(owner, createArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      dR actionDispatcher = (dR) created;
      // The Supplier is passed rather than a Runnable, so a Runnable for c() is only produced when
      // the receiver calls get().
      Object[] registerArgs = o.a(atTime, o.c(6473007805816144594L, time).get(null),
                                  (Supplier<Runnable>) this::createCloseRunnable);
      Method registerMethod = o.d(6473038154414816789L, time);
      try {
        registerMethod.invoke(actionDispatcher, registerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] componentArgs = o.a(actionDispatcher, localhost);
      Method componentMethod = o.d(6473676481057227117L, time);
      com.intellij.ide.c.F.d.B component;
      try {
        component = (com.intellij.ide.c.F.d.B) componentMethod.invoke(null, componentArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] handlerArgs = o.a(boolMask2, (Runnable) this::d);
      Method handlerMethod = o.d(6473756854775141937L, time);
      try {
        handlerMethod.invoke(component, handlerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return component;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Finishes the dialog with resultId; the path below is traced for t.d() null and a non-negative
   * key, with the session read from the same field handle at each use.
   */
  private void c(long time, int resultId) {
    try {
      long time2 = time ^ 0x2dcb1affb85dL;
      long atTime = time ^ 0x334a76628198L;
      long localhost = time ^ 0xe6d79c36c93L;
      int localhostHigh = (int) (localhost >>> 48);
      int localhostMid = (int) (localhost << 16 >>> 32);
      int localhostLow = (int) (localhost << 48 >>> 48);
      long boolSlot2 = time ^ 0xfe5fb1396acL;
      long time3 = time ^ 0x2141e0772e41L;
      long localhost2 = time ^ 0x53f7a5a4a102L;
      int localhost2High = (int) (localhost2 >>> 48);
      int localhost2Mid = (int) (localhost2 << 16 >>> 32);
      int localhost2Low = (int) (localhost2 << 48 >>> 48);
      com.intellij.ide.c.Q[] qs = t.d();
      closing:
      {
        finishing:
        {
          applying:
          {
            if (qs != null) {
              break applying;
            }
            // If a method on a field object returns true for one static argument, control jumps
            // past the confirmation to the read-and-apply step, then finish and close.
            Object holder = o.c(3762925359249201672L, time).get(this);
            Object[] checkArgs = o.a(o.c(3764121488677649356L, time).get(null), time2);
            Method checkMethod = o.d(3764002504443800065L, time);
            Object checkResult;
            try {
              checkResult = checkMethod.invoke(holder, checkArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if ((Boolean) checkResult) {
              break applying;
            }
            notified:
            {
              k session;
              notifying:
              {
                boolean accepted;
                checked:
                {
                  // Otherwise a static call given the session, the root pane and a key decides
                  // whether to continue; false returns at once, leaving the dialog open without
                  // close.
                  Object[] confirmArgs = o.a(o.c(3763561326069813406L, time).get(this), getRootPane(), atTime);
                  Method confirmMethod = o.d(3763952080465092990L, time);
                  try {
                    accepted = (Boolean) confirmMethod.invoke(null, confirmArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (qs != null) {
                    break checked;
                  }
                  if (!accepted) {
                    return;
                  }
                  session = (k) o.c(3763561326069813406L, time).get(this);
                  // A negative key skips the session query, apply and the static call after it,
                  // reaching the branch that closes without the finish step.
                  if (time < 0L) {
                    break notified;
                  }
                  if (qs != null) {
                    break notifying;
                  }
                  // The session is queried with the key split into 16-, 32- and 16-bit parts, and
                  // its result replaces accepted.
                  Object[] stateArgs = o.a((short) localhostHigh, localhostMid, (char) localhostLow);
                  Method stateMethod = o.d(3763348894279517839L, time);
                  try {
                    accepted = (Boolean) stateMethod.invoke(session, stateArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
                // When accepted, the method used for the first check is called again on the same
                // field with another static argument; its result, cast to d, goes with the
                // session, a static value and a key to a static call, and control jumps to finish.
                if (accepted) {
                  Object owner = o.c(3763561326069813406L, time).get(this);
                  Object shared = o.c(3749905186827355340L, time).get(null);
                  Object source = o.c(3762925359249201672L, time).get(this);
                  Object[] readArgs = o.a(o.c(3764045599453040623L, time).get(null), time2);
                  Method readMethod = o.d(3764002504443800065L, time);
                  Object state;
                  try {
                    state = readMethod.invoke(source, readArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] applyArgs = o.a(owner, shared, boolSlot2, (d) state);
                  Method applyMethod = o.d(3763862431096334771L, time);
                  try {
                    applyMethod.invoke(null, applyArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  if (time < 0L) {
                    break closing;
                  }
                  if (qs == null) {
                    break finishing;
                  }
                }
                // When the session answers false, the session is read again and passed with
                // another key and the static value to a different static call instead of applying
                // state.
                session = (k) o.c(3763561326069813406L, time).get(this);
              }
              Object[] notifyArgs = o.a(session, time3, o.c(3749905186827355340L, time).get(null));
              Method notifyMethod = o.d(3763801370082931852L, time);
              try {
                notifyMethod.invoke(null, notifyArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            // After that call, a positive key leads to finish and close, while a zero key closes
            // without finish.
            if (time > 0L) {
              if (qs != null) {
                break applying;
              }
              break finishing;
            }
            break closing;
          }
          // Reached directly when the first check returned true; this repeats the read-and-apply
          // step of the accepted branch.
          Object owner = o.c(3763561326069813406L, time).get(this);
          Object shared = o.c(3749905186827355340L, time).get(null);
          Object source = o.c(3762925359249201672L, time).get(this);
          Object[] readArgs = o.a(o.c(3764045599453040623L, time).get(null), time2);
          Method readMethod = o.d(3764002504443800065L, time);
          Object state;
          try {
            state = readMethod.invoke(source, readArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] applyArgs = o.a(owner, shared, boolSlot2, (d) state);
          Method applyMethod = o.d(3763862431096334771L, time);
          try {
            applyMethod.invoke(null, applyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // The finish call takes the session between the second and third key parts, an argument
        // order unlike the other split-key calls.
        Object[] finishArgs = o.a((short) localhost2High, localhost2Mid,
                                  o.c(3763561326069813406L, time).get(this), (char) localhost2Low);
        Method finishMethod = o.d(3763629343469213905L, time);
        try {
          finishMethod.invoke(null, finishArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // close(resultId) ends the dialog with the exit code passed by the caller: 0 from doOKAction
      // and c(), 1 from doCancelAction.
      close(resultId);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Passed as a Runnable to the B component in d(long): it gets an object from a static call,
   * builds a value from a field of this dialog, and registers that value on the object with a
   * static field value and a key.
   */
  private void d() {
    try {
      long time = 133822266878728L;
      long time3 = time ^ 0x39dda64e1f2fL;
      long atTime = time ^ 0x2298e7d8a2c5L;
      long boolSlot5 = time ^ 0x6ca4986dd847L;

      Object[] mainPartArgs = o.a(time3);
      Method mainPartMethod = o.d(3075558633832504679L, time);
      Object mainPart;
      try {
        mainPart = mainPartMethod.invoke(null, mainPartArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object defaultKeyStroke = o.c(2979816935791548828L, time).get(null);
      Object[] bindingArgs = o.a(o.c(2983812856868931416L, time).get(this), atTime);
      Method bindingMethod = o.d(2984350577548079624L, time);
      Object binding;
      try {
        binding = bindingMethod.invoke(null, bindingArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] registerArgs = o.a(defaultKeyStroke, binding, boolSlot5);
      Method registerMethod = o.d(2984604118368353034L, time);
      try {
        registerMethod.invoke(mainPart, registerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Only a no-argument method fits Runnable, so this reference binds to c(), not to c(long, int).
   */
  private Runnable createCloseRunnable() {
    return this::c;
  }

  /**
   * Passes exit code 0, the same code doOKAction uses, with a derived key to a two-argument method
   * on this dialog.
   */
  private void c() {
    try {
      long time = 39981153575140L;
      Object[] args = o.a(time ^ 0x64b8516bd6bcL, 0);
      Method method = o.d(-2124775255826994355L, time);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Sets the OK button text: a true argument, or a false one followed by a true answer from the
   * session, picks a fixed table string; otherwise the text comes from a static call given the
   * session. E.g. false then false gives the session-based text. A null argument throws
   * NullPointerException on unboxing.
   */
  private void d(Boolean aBoolean) {
    try {
      long time = 48225805604954L;
      long boolMask = time ^ 0x65558cdf4291L;
      int boolMaskHigh = (int) (boolMask >>> 48);
      int boolMaskMid = (int) (boolMask << 16 >>> 32);
      int boolMaskLow = (int) (boolMask << 48 >>> 48);
      long boolSlot = time ^ 0x2ff27cb3b2ccL;
      int boolSlotHigh = (int) (boolSlot >>> 48);
      int boolSlotMid = (int) (boolSlot << 16 >>> 32);
      int boolSlotLow = (int) (boolSlot << 48 >>> 48);
      long value = time ^ 0x76f9b1e18845L;
      int valueHigh = (int) (value >>> 48);
      int valueMid = (int) (value << 16 >>> 32);
      int valueLow = (int) (value << 48 >>> 48);
      com.intellij.ide.c.Q[] qs = t.d();
      String s;
      done:
      {
        k session;
        fromSession:
        {
          fromBundle:
          {
            boolean enabled;
            decided:
            {
              enabled = aBoolean;
              if (qs != null) {
                break decided;
              }
              if (enabled) {
                break fromBundle;
              }
              session = (k) o.c(1889453751267638940L, time).get(this);
              if (qs != null) {
                break fromSession;
              }
              Object[] stateArgs = o.a((short) boolMaskHigh, boolMaskMid, (char) boolMaskLow);
              Method stateMethod = o.d(1889386322909456525L, time);
              try {
                enabled = (Boolean) stateMethod.invoke(session, stateArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            if (enabled) {
              break fromBundle;
            }
            session = (k) o.c(1889453751267638940L, time).get(this);
            break fromSession;
          }
          Object[] textArgs = o.a((short) boolSlotHigh, boolSlotMid, (char) boolSlotLow,
                                  a(-1912835580 - -11917, 1912835580 - 4562, (int) time), new Object[0]);
          Method textMethod = o.d(1818972861543617061L, time);
          try {
            s = (String) textMethod.invoke(null, textArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          break done;
        }
        Object[] textArgs = o.a((short) valueHigh, valueMid, (char) valueLow, session);
        Method textMethod = o.d(1889290942138029847L, time);
        try {
          s = (String) textMethod.invoke(null, textArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      setOKButtonText(s);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Builds the message for the given check index and throws it.
  private static void d(int exceptionId) {
    long time = 10404066607017L;
    com.intellij.ide.c.Q[] qs = t.d();
    final String format;
    // Index 2 has its own format string; 0, 1 and any other value share the other one.
    switch (exceptionId) {
      case 2:
        format = a(-1655807310 - 23378, 1655807310 + 23461, (int) time);
        break;
      default:
        format = a(-1655807310 - 23375, 1655807310 - 5064, (int) time);
        break;
    }
    int argCount;
    // With t.d() non-null the array length is exceptionId itself; otherwise index 2 gets two slots
    // and any other index three, matching the slots filled below.
    if (qs != null) {
      argCount = exceptionId;
    } else {
      switch (exceptionId) {
        case 2:
          argCount = 2;
          break;
        default:
          argCount = 3;
          break;
      }
    }
    Object[] formatArgs = new Object[argCount];
    firstArg:
    {
      lastChoice:
      {
        middleChoice:
        {
          if (qs != null) {
            break firstArg;
          }
          // First argument: case 1 jumps to the middleChoice exit, case 2 to the lastChoice exit,
          // and other values take the first entry; each path then leaves firstArg, so exactly one
          // entry is written. E.g. exceptionId 1 gets the entry written right after middleChoice.
          switch (exceptionId) {
            case 1:
              break middleChoice;
            case 2:
              break lastChoice;
            default:
              break;
          }
          formatArgs[0] = a(-1655807310 - 23377, 1655807310 + 8747, (int) time);
          if (qs != null) {
            break middleChoice;
          }
          break firstArg;
        }
        formatArgs[0] = a(-1655807310 - 23364, -1655807310 - 20322, (int) time);
        if (qs != null) {
          break lastChoice;
        }
        break firstArg;
      }
      formatArgs[0] = a(-1655807310 - 23363, -1655807310 - -2934, (int) time);
    }
    secondArg:
    {
      // Second argument: index 2 gets its own entry, while every other index shares one.
      switch (exceptionId) {
        case 2:
          break;
        default:
          formatArgs[1] = a(-1655807310 - 23366, -1655807310 - 9897, (int) time);
          if (qs != null) {
            break;
          }
          break secondArg;
      }
      formatArgs[1] = a(-1655807310 - 23365, 1655807310 - 6632, (int) time);
    }
    // Only indexes other than 2 have a third slot to fill.
    switch (exceptionId) {
      case 2:
        break;
      default:
        formatArgs[2] = a(-1655807310 - 23368, 1655807310 + 1242, (int) time);
        break;
    }
    String message;
    try {
      message = String.format(format, formatArgs);
    } catch (IllegalArgumentException e) {
      throw a(e);
    }
    RuntimeException exception;
    // E.g. exceptionId 1 formats three arguments and throws IllegalArgumentException, while
    // exceptionId 2 formats two and throws IllegalStateException.
    switch (exceptionId) {
      case 2:
        exception = new IllegalStateException(message);
        break;
      default:
        exception = new IllegalArgumentException(message);
        break;
    }
    throw exception;
  }

  /**
   * Returns its argument unchanged so catch blocks can write throw a(e) and rethrow the same
   * exception.
   */
  private static IllegalArgumentException a(IllegalArgumentException e) {
    return e;
  }

  // Decodes a string table entry on first use and caches it.
  private static String a(int index, int decodedLen, int lot) {
    // The slot is the low 16 bits of index ^ lot ^ 0xffffb8cf and must fall in 0..12, the length
    // of both tables; lot is the caller's key cut to an int.
    int k = (index ^ lot ^ 0xffffb8cf) & 0xffff;
    // A slot is decoded only once; later calls for that slot return the cached String whatever
    // decodedLen they pass.
    if (b[k] == null) {
      char[] chars = a[k].toCharArray();
      int seed2 = 0;
      char lc = chars[0];
      // The low byte of the first encoded character picks seed2 from this 256-case table, so an
      // entry must have at least one character.
      switch (lc & 255) {
        case 0: seed2 = 26; break;
        case 1: seed2 = 68; break;
        case 2: seed2 = 181; break;
        case 3: seed2 = 146; break;
        case 4: seed2 = 13; break;
        case 5: seed2 = 207; break;
        case 6: seed2 = 74; break;
        case 7: seed2 = 66; break;
        case 8: seed2 = 215; break;
        case 9: seed2 = 237; break;
        case 10: seed2 = 29; break;
        case 11: seed2 = 1; break;
        case 12: seed2 = 179; break;
        case 13: seed2 = 17; break;
        case 14: seed2 = 93; break;
        case 15: seed2 = 154; break;
        case 16: seed2 = 230; break;
        case 17: seed2 = 88; break;
        case 18: seed2 = 148; break;
        case 19: seed2 = 217; break;
        case 20: seed2 = 85; break;
        case 21: seed2 = 223; break;
        case 22: seed2 = 119; break;
        case 23: seed2 = 44; break;
        case 24: seed2 = 221; break;
        case 25: seed2 = 43; break;
        case 26: seed2 = 208; break;
        case 27: seed2 = 201; break;
        case 28: seed2 = 159; break;
        case 29: seed2 = 187; break;
        case 30: seed2 = 144; break;
        case 31: seed2 = 139; break;
        case 32: seed2 = 57; break;
        case 33: seed2 = 96; break;
        case 34: seed2 = 117; break;
        case 35: seed2 = 127; break;
        case 36: seed2 = 130; break;
        case 37: seed2 = 72; break;
        case 38: seed2 = 191; break;
        case 39: seed2 = 133; break;
        case 40: seed2 = 23; break;
        case 41: seed2 = 65; break;
        case 42: seed2 = 103; break;
        case 43: seed2 = 253; break;
        case 44: seed2 = 175; break;
        case 45: seed2 = 48; break;
        case 46: seed2 = 75; break;
        case 47: seed2 = 227; break;
        case 48: seed2 = 233; break;
        case 49: seed2 = 166; break;
        case 50: seed2 = 94; break;
        case 51: seed2 = 89; break;
        case 52: seed2 = 110; break;
        case 53: seed2 = 178; break;
        case 54: seed2 = 189; break;
        case 55: seed2 = 108; break;
        case 56: seed2 = 202; break;
        case 57: seed2 = 231; break;
        case 58: seed2 = 73; break;
        case 59: seed2 = 92; break;
        case 60: seed2 = 216; break;
        case 61: seed2 = 169; break;
        case 62: seed2 = 37; break;
        case 63: seed2 = 76; break;
        case 64: seed2 = 160; break;
        case 65: seed2 = 136; break;
        case 66: seed2 = 172; break;
        case 67: seed2 = 91; break;
        case 68: seed2 = 82; break;
        case 69: seed2 = 49; break;
        case 70: seed2 = 60; break;
        case 71: seed2 = 47; break;
        case 72: seed2 = 236; break;
        case 73: seed2 = 151; break;
        case 74: seed2 = 80; break;
        case 75: seed2 = 214; break;
        case 76: seed2 = 176; break;
        case 77: seed2 = 38; break;
        case 78: seed2 = 126; break;
        case 79: seed2 = 162; break;
        case 80: seed2 = 106; break;
        case 81: seed2 = 240; break;
        case 82: seed2 = 241; break;
        case 83: seed2 = 28; break;
        case 84: seed2 = 182; break;
        case 85: seed2 = 6; break;
        case 86: seed2 = 212; break;
        case 87: seed2 = 243; break;
        case 88: seed2 = 83; break;
        case 89: seed2 = 70; break;
        case 90: seed2 = 180; break;
        case 91: seed2 = 188; break;
        case 92: seed2 = 32; break;
        case 93: seed2 = 226; break;
        case 94: seed2 = 34; break;
        case 95: seed2 = 4; break;
        case 96: seed2 = 245; break;
        case 97: seed2 = 197; break;
        case 98: seed2 = 19; break;
        case 99: seed2 = 150; break;
        case 100: seed2 = 195; break;
        case 101: seed2 = 249; break;
        case 102: seed2 = 174; break;
        case 103: seed2 = 46; break;
        case 104: seed2 = 22; break;
        case 105: seed2 = 138; break;
        case 106: seed2 = 18; break;
        case 107: seed2 = 15; break;
        case 108: seed2 = 112; break;
        case 109: seed2 = 184; break;
        case 110: seed2 = 97; break;
        case 111: seed2 = 45; break;
        case 112: seed2 = 254; break;
        case 113: seed2 = 248; break;
        case 114: seed2 = 219; break;
        case 115: seed2 = 105; break;
        case 116: seed2 = 183; break;
        case 117: seed2 = 53; break;
        case 118: seed2 = 111; break;
        case 119: seed2 = 155; break;
        case 120: seed2 = 39; break;
        case 121: seed2 = 186; break;
        case 122: seed2 = 21; break;
        case 123: seed2 = 99; break;
        case 124: seed2 = 211; break;
        case 125: seed2 = 204; break;
        case 126: seed2 = 36; break;
        case 127: seed2 = 25; break;
        case 128: seed2 = 116; break;
        case 129: seed2 = 81; break;
        case 130: seed2 = 152; break;
        case 131: seed2 = 177; break;
        case 132: seed2 = 173; break;
        case 133: seed2 = 10; break;
        case 134: seed2 = 101; break;
        case 135: seed2 = 5; break;
        case 136: seed2 = 252; break;
        case 137: seed2 = 213; break;
        case 138: seed2 = 246; break;
        case 139: seed2 = 40; break;
        case 140: seed2 = 41; break;
        case 141: seed2 = 125; break;
        case 142: seed2 = 131; break;
        case 143: seed2 = 171; break;
        case 144: seed2 = 196; break;
        case 145: seed2 = 3; break;
        case 146: seed2 = 71; break;
        case 147: seed2 = 16; break;
        case 148: seed2 = 192; break;
        case 149: seed2 = 42; break;
        case 150: seed2 = 142; break;
        case 151: seed2 = 0; break;
        case 152: seed2 = 58; break;
        case 153: seed2 = 56; break;
        case 154: seed2 = 161; break;
        case 155: seed2 = 137; break;
        case 156: seed2 = 52; break;
        case 157: seed2 = 120; break;
        case 158: seed2 = 104; break;
        case 159: seed2 = 9; break;
        case 160: seed2 = 167; break;
        case 161: seed2 = 30; break;
        case 162: seed2 = 156; break;
        case 163: seed2 = 209; break;
        case 164: seed2 = 247; break;
        case 165: seed2 = 69; break;
        case 166: seed2 = 238; break;
        case 167: seed2 = 63; break;
        case 168: seed2 = 229; break;
        case 169: seed2 = 20; break;
        case 170: seed2 = 200; break;
        case 171: seed2 = 115; break;
        case 172: seed2 = 228; break;
        case 173: seed2 = 218; break;
        case 174: seed2 = 235; break;
        case 175: seed2 = 239; break;
        case 176: seed2 = 158; break;
        case 177: seed2 = 51; break;
        case 178: seed2 = 153; break;
        case 179: seed2 = 164; break;
        case 180: seed2 = 102; break;
        case 181: seed2 = 205; break;
        case 182: seed2 = 149; break;
        case 183: seed2 = 54; break;
        case 184: seed2 = 251; break;
        case 185: seed2 = 114; break;
        case 186: seed2 = 134; break;
        case 187: seed2 = 24; break;
        case 188: seed2 = 190; break;
        case 189: seed2 = 203; break;
        case 190: seed2 = 242; break;
        case 191: seed2 = 113; break;
        case 192: seed2 = 78; break;
        case 193: seed2 = 50; break;
        case 194: seed2 = 55; break;
        case 195: seed2 = 220; break;
        case 196: seed2 = 147; break;
        case 197: seed2 = 11; break;
        case 198: seed2 = 129; break;
        case 199: seed2 = 128; break;
        case 200: seed2 = 122; break;
        case 201: seed2 = 31; break;
        case 202: seed2 = 224; break;
        case 203: seed2 = 165; break;
        case 204: seed2 = 121; break;
        case 205: seed2 = 157; break;
        case 206: seed2 = 234; break;
        case 207: seed2 = 123; break;
        case 208: seed2 = 198; break;
        case 209: seed2 = 232; break;
        case 210: seed2 = 90; break;
        case 211: seed2 = 244; break;
        case 212: seed2 = 7; break;
        case 213: seed2 = 27; break;
        case 214: seed2 = 255; break;
        case 215: seed2 = 33; break;
        case 216: seed2 = 194; break;
        case 217: seed2 = 67; break;
        case 218: seed2 = 59; break;
        case 219: seed2 = 100; break;
        case 220: seed2 = 143; break;
        case 221: seed2 = 168; break;
        case 222: seed2 = 61; break;
        case 223: seed2 = 14; break;
        case 224: seed2 = 79; break;
        case 225: seed2 = 163; break;
        case 226: seed2 = 84; break;
        case 227: seed2 = 250; break;
        case 228: seed2 = 109; break;
        case 229: seed2 = 95; break;
        case 230: seed2 = 107; break;
        case 231: seed2 = 124; break;
        case 232: seed2 = 35; break;
        case 233: seed2 = 170; break;
        case 234: seed2 = 206; break;
        case 235: seed2 = 145; break;
        case 236: seed2 = 87; break;
        case 237: seed2 = 98; break;
        case 238: seed2 = 141; break;
        case 239: seed2 = 132; break;
        case 240: seed2 = 222; break;
        case 241: seed2 = 86; break;
        case 242: seed2 = 77; break;
        case 243: seed2 = 225; break;
        case 244: seed2 = 210; break;
        case 245: seed2 = 193; break;
        case 246: seed2 = 64; break;
        case 247: seed2 = 12; break;
        case 248: seed2 = 185; break;
        case 249: seed2 = 199; break;
        case 250: seed2 = 118; break;
        case 251: seed2 = 8; break;
        case 252: seed2 = 135; break;
        case 253: seed2 = 2; break;
        case 254: seed2 = 62; break;
        case 255: seed2 = 140; break;
      }
      // hc is decodedLen ^ lot; its low byte and its second byte, each minus seed2 modulo 256,
      // start the two seeds. E.g. a low byte of 16 and seed2 of 26 give seed0 = (16 - 26 + 256) &
      // 255 = 246.
      int hc = decodedLen ^ lot;
      int seed0 = (((hc & 0xff) - seed2) + 256) & 0xff;
      int seed1 = ((((hc & 0xffff) >>> 8) - seed2) + 256) & 0xff;
      // Even positions use seed0 and odd ones seed1; after each character that seed is rotated
      // right 3 bits within a byte and XORed with the decoded char. E.g. seed 1 becomes ((1 >>> 3)
      // | (1 << 5)) & 255 = 32 before that XOR.
      for (int ix = 0; ix < chars.length; ix++) {
        chars[ix] = (char)(chars[ix] ^ ((ix % 2 == 0) ? seed0 : seed1));
        if ((ix % 2) == 0)
          seed0 = (((seed0 >>> 3) | (seed0 << (8 - 3))) ^ chars[ix]) & 0xff;
        else
          seed1 = (((seed1 >>> 3) | (seed1 << (8 - 3))) ^ chars[ix]) & 0xff;
      }
      // intern makes the cached text share the JVM string pool entry for equal strings.
      b[k] = new String(chars).intern();
    }
    return b[k];
  }
  /**
   * Encoded entries, filled once by the static initializer and read by a(int, int, int).
   */
  private final static String[] a;
  /**
   * Decoded cache, same length as a; a slot stays null until its first lookup.
   */
  private final static String[] b;

  // Builds the encoded string table.
  static {
    // Two source strings are read as runs of length-prefixed segments, each decoded into the next
    // of the 13 slots.
    String[] lineSeparators = new String[13];
    int lineSeparatorCnt = 0;
    String eolCache = "";
    int length1 = "".length();
    // The first segment's length is fixed: '!' (33) for the first source and 16 for the second;
    // later lengths are the char just after the previous segment. E.g. look 0 and length 33 read
    // chars 0..32, the length is read at 33, and the next segment starts at 34.
    char lastc = '!';
    int look = -1;
    outer:
    while (true) {
      // The first source decodes with key 60 and the second with 119, each XORed with a 7-position
      // cycle of mix values; e.g. position 0 uses 60 ^ 117 = 73 in the first source and 119 ^ 117
      // = 2 in the second.
      int xorKey = 60;
      look++;
      String line = eolCache.substring(look, look + lastc);
      // rc stays -1 while reading the first source; once the loop switches to the second it is 0,
      // and reaching that source's end finishes initialisation.
      int rc = -1;
      while (true) {
        char[] chars = line.toCharArray();
        int pos = 0;
        do {
          int mix;
          switch (pos % 7) {
            case 0:
              mix = 117;
              break;
            case 1:
              mix = 90;
              break;
            case 2:
              mix = 127;
              break;
            case 3:
              mix = 55;
              break;
            case 4:
              mix = 46;
              break;
            case 5:
              mix = 92;
              break;
            default:
              mix = 1;
              break;
          }
          chars[pos] = (char) (chars[pos] ^ (xorKey ^ mix));
          pos++;
        } while (pos < chars.length);
        String nextLine = new String(chars).intern();
        lineSeparators[lineSeparatorCnt++] = nextLine;
        look += lastc;
        if (rc == 0) {
          if (look >= length1) {
            // Both final fields are assigned only here, after every slot has been read, so each is
            // assigned exactly once.
            a = lineSeparators;
            b = new String[13];
            break outer;
          }
          lastc = eolCache.charAt(look);
        } else {
          if (look < length1) {
            lastc = eolCache.charAt(look);
            continue outer;
          }
          // Switching sources sets look to -1 so the increment below starts the second source at
          // index 0.
          eolCache = "";
          length1 = "".length();
          lastc = '\u0010';
          look = -1;
        }
        xorKey = 119;
        look++;
        line = eolCache.substring(look, look + lastc);
        rc = 0;
      }
    }
  }

  // Rethrows any throwable without wrapping it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // Erasure makes this cast unchecked, so a checked Throwable leaves as it is; the
    // RuntimeException return type only lets callers write throw rethrow(...), and that outer
    // throw never runs.
    throw (T) thrown;
  }
}
