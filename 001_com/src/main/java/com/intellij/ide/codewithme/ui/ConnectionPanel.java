/*
 * Builds a Swing panel for entering a URL and driving a ConnectionModel: a label and text field,
 * several buttons, two row components and a themed separator, all inside a LoadingDecorator that
 * can show a busy layer. Nearly every member is reached indirectly: a 64-bit value l is XORed with
 * a constant, and the result either selects a Method or Field through ModelAccessor or is split
 * into short, int and char parts that the receiving method reassembles. The constructor attaches
 * button actions and registers two callbacks on the model; those callbacks write boolean flags on
 * this panel and then call back into it. updateLoading and updateButtons read boolean flags to set
 * the decorator's loading state and the enabled state of the controls, while connect and setUrl
 * each hold an in-progress flag around a single model request or text update. The text lookups
 * take ids produced by the three-argument reportError, which rebuilds entries of a static string
 * table on first use and caches them.
 */
package com.intellij.ide.codewithme.ui;

import com.intellij.ide.codewithme.FlowGuard;
import com.intellij.ide.consent.ClientSettings2;
import com.intellij.ide.consent.ResourceTracker;
import com.intellij.ide.codewithme.session.Callback;
import com.intellij.ide.codewithme.session.ConnectionModel;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.ui.LoadingDecorator;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.components.JBTextField;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StatusText;

import com.jetbrains.codeWithMe.model.ModelAccessor;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSeparator;
import javax.swing.SwingConstants;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Fields and methods are reached through ModelAccessor by key, not by direct access.
class ConnectionPanel extends FeatureFlags<ConnectionModel> {
  private final @NotNull ResourceTracker tracker = new ResourceTracker();

  /**
   * The six components below are assigned exactly once in the constructor, each from the result of
   * a keyed factory call except urlField, which is built directly with 30 columns; later code
   * reaches them through keyed field reads.
   */
  private final @NotNull JButton connectButton;
  /**
   * The only component declared nullable, so any code reading it has to allow for null, as
   * updateButtons does before touching its optional button.
   */
  private final @Nullable JButton backButton;
  private final @NotNull JButton browseButton;
  private final @NotNull JButton disconnectButton;
  private final @NotNull JBTextField urlField;
  private final @NotNull JButton helpButton;

  /**
   * Wraps the inner panel and is created with the constructor's Disposable, so its lifetime
   * follows that parent.
   */
  private final @NotNull LoadingDecorator loadingDecorator;

  /**
   * No line of this class names these flags directly; they are read and written through keyed
   * field lookups, and updateLoading, updateButtons, connect and setUrl each combine some of them.
   */
  private boolean updating;

  private boolean connecting;

  private boolean urlChanged;
  private boolean connected;

  private boolean syncing;

  private boolean validated;
  private boolean closing;

  /**
   * Requires non-null settings, model and disposable. Builds the inner panel and its decorator,
   * creates the label, field and buttons, lays them out, attaches action listeners and registers
   * two model callbacks, then may run FlowGuard. Every reflective failure is unwrapped and
   * rethrown as the original Throwable, so callers see the underlying exception type rather than a
   * reflection wrapper.
   */
  ConnectionPanel(
    @NotNull ClientSettings2 settings,
    @NotNull ConnectionModel model,
    @NotNull Disposable disposable,
    long l
  ) {
    // The base class receives its own derivative of l, l XORed with a fixed constant, together
    // with the model; the local keys below are derived from l in the same way.
    super(l ^ 0x491377c2a944L, model);
    // Each split key yields three parts for callees that take a (short, int, char) triple: the top
    // 16 bits, the middle 32 bits (bits 16 to 47) and the low 16 bits. A key of
    // 0x0012_3456_789A_BCDE gives 0x0012, 0x3456789A and 0xBCDE, which updateLoading shows how to
    // reassemble.
    long panelKey = l ^ 0x57786827139aL;
    int panelHigh = (int) (panelKey >>> 48);
    int panelMid = (int) (panelKey << 16 >>> 32);
    int panelLow = (int) (panelKey << 48 >>> 48);
    long messageKey = l ^ 0x36d9a278fd45L;
    int messageHigh = (int) (messageKey >>> 48);
    int messageMid = (int) (messageKey << 16 >>> 32);
    int messageLow = (int) (messageKey << 48 >>> 48);
    long fieldKey = l ^ 0x242aabde6f57L;
    int fieldHigh = (int) (fieldKey >>> 48);
    int fieldMid = (int) (fieldKey << 16 >>> 32);
    int fieldLow = (int) (fieldKey << 48 >>> 48);
    // connectKey, helpKey, rowKey and urlKey are passed whole as longs, so they are never split.
    long connectKey = l ^ 0x5de0d62229c3L;
    long backKey = l ^ 0x2e7c8ce3958fL;
    int backHigh = (int) (backKey >>> 48);
    int backMid = (int) (backKey << 16 >>> 32);
    int backLow = (int) (backKey << 48 >>> 48);
    long buttonKey = l ^ 0xa33486aa0b1L;
    int buttonHigh = (int) (buttonKey >>> 48);
    int buttonMid = (int) (buttonKey << 16 >>> 32);
    int buttonLow = (int) (buttonKey << 48 >>> 48);
    long helpKey = l ^ 0x5dbe544da105L;
    long rowKey = l ^ 0x1c1f679369d4L;
    long listenerKey = l ^ 0x47cd34d0c505L;
    int listenerHigh = (int) (listenerKey >>> 48);
    int listenerMid = (int) (listenerKey << 16 >>> 32);
    int listenerLow = (int) (listenerKey << 48 >>> 48);
    long urlKey = l ^ 0x3df0cbd1ce0eL;
    long pairKey = l ^ 0x5d62ee266047L;
    int pairHigh = (int) (pairKey >>> 48);
    int pairMid = (int) (pairKey << 16 >>> 32);
    int pairLow = (int) (pairKey << 48 >>> 48);
    // Sampled once here; its 0 or 1 value is only used at the very end to size the array handed to
    // FlowGuard.
    int guard = FeatureFlags.flowFlag() ? 1 : 0;
    // These checks run before the try block, so the IllegalArgumentException thrown by
    // reportError(int) with index 0, 1 or 2 reaches the caller without passing through the
    // handlers below.
    if (settings == null) {
      reportError(0);
    }
    if (model == null) {
      reportError(1);
    }
    if (disposable == null) {
      reportError(2);
    }
    try {
      // Pattern repeated throughout: pack the arguments into an Object array, fetch a Method by a
      // numeric key together with l, and invoke it; a null receiver means the target is static.
      // Here the result is the inner JBPanel that everything else is laid out on.
      Object[] panelArgs = ModelAccessor.pack(new GridBagLayout(), (short) panelHigh, panelMid, (char) panelLow);
      Method panelFactory = ModelAccessor.method(6146014893186791525L, l);
      JBPanel panel;
      try {
        panel = (JBPanel) panelFactory.invoke(null, panelArgs);
      } catch (InvocationTargetException e) {
        // Unwrapping InvocationTargetException makes the callee's own exception propagate instead
        // of the reflection wrapper; the outer catch then rethrows it unchecked through
        // sneakyThrow. Every reflective call in this class repeats this step.
        throw e.getTargetException();
      }
      // This panel holds a single child, the decorator's component, and a 1 by 1 GridLayout makes
      // that child fill the whole area.
      setLayout(new GridLayout(1, 1));
      // The decorator wraps the inner panel and is disposed together with the given parent; 300 is
      // the start delay in milliseconds before the loading layer appears.
      loadingDecorator = new LoadingDecorator(panel, disposable, 300);
      // The decorator used for the loading text and for the added component is read back through a
      // keyed field on this object rather than taken from the assignment just above.
      LoadingDecorator decorator = (LoadingDecorator) ModelAccessor.field(6066258298604249533L, l).get(this);
      // Each text lookup receives the three message-key parts, an id string produced by the
      // three-argument reportError from the string table, and an empty Object array of format
      // arguments.
      Object[] loadingTextArgs = ModelAccessor.pack(
        (short) messageHigh,
        messageMid,
        (char) messageLow,
        reportError(-1396157640 - 8745, 1396157640 + 13058, (int) l),
        new Object[0]
      );
      Method loadingTextLookup = ModelAccessor.method(6248554293145197996L, l);
      String loadingText;
      try {
        loadingText = (String) loadingTextLookup.invoke(null, loadingTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      decorator.setLoadingText(loadingText);
      // Only the decorator's component is added to this panel, so the inner panel is seen through
      // the decorator's wrapper.
      add(((LoadingDecorator) ModelAccessor.field(6066258298604249533L, l).get(this)).getComponent());

      // Both axes get a sequential group that is registered now and filled once every component
      // exists; GroupLayout reads its groups when it lays out, so components added to them later
      // still take effect.
      GroupLayout layout = new GroupLayout(panel);
      // setLayout replaces whatever layout the inner panel had when it was created.
      panel.setLayout(layout);
      GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      Object[] labelTextArgs = ModelAccessor.pack(
        (short) messageHigh,
        messageMid,
        (char) messageLow,
        reportError(-1396157640 - 8746, 1396157640 - 1184, (int) l),
        new Object[0]
      );
      Method labelTextLookup = ModelAccessor.method(6248554293145197996L, l);
      String labelText;
      try {
        labelText = (String) labelTextLookup.invoke(null, labelTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JLabel urlLabel = new JLabel(labelText);
      // 30 is the column count that sets the field's preferred width.
      urlField = new JBTextField(30);
      // The text field read back by key is passed to a static setup call together with the
      // field-key parts.
      Object[] setupArgs = ModelAccessor.pack(
        ModelAccessor.field(6066326119289481270L, l).get(this),
        (short) fieldHigh,
        fieldMid,
        (char) fieldLow
      );
      Method setupCall = ModelAccessor.method(6145253191676642453L, l);
      try {
        setupCall.invoke(null, setupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The empty text is painted inside the field only while it holds no text, so the placeholder
      // never becomes the field's value.
      StatusText emptyText = ((JBTextField) ModelAccessor.field(6066326119289481270L, l).get(this)).getEmptyText();
      Object[] placeholderArgs = ModelAccessor.pack(
        (short) messageHigh,
        messageMid,
        (char) messageLow,
        reportError(-1396157640 - 8747, -1396157640 - 14524, (int) l),
        new Object[0]
      );
      Method placeholderLookup = ModelAccessor.method(6248554293145197996L, l);
      String placeholder;
      try {
        placeholder = (String) placeholderLookup.invoke(null, placeholderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      emptyText.setText(placeholder);
      // Binding the label to the field lets the label's mnemonic move focus to the field and links
      // the two for accessibility.
      urlLabel.setLabelFor((JBTextField) ModelAccessor.field(6066326119289481270L, l).get(this));
      Object[] connectTextArgs = ModelAccessor.pack(
        (short) messageHigh,
        messageMid,
        (char) messageLow,
        reportError(-1396157640 - 8748, -1396157640 - -10199, (int) l),
        new Object[0]
      );
      Method connectTextLookup = ModelAccessor.method(6248554293145197996L, l);
      // Kept as Object because it is only forwarded into the connect button factory's arguments.
      Object connectText;
      try {
        connectText = connectTextLookup.invoke(null, connectTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // This static call receives the model before any button, listener or model callback is set
      // up.
      Object[] bindArgs = ModelAccessor.pack(model);
      Method bindCall = ModelAccessor.method(6148290132161835747L, l);
      try {
        bindCall.invoke(null, bindArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The connect factory is an instance method on this and takes the whole connectKey, the text
      // and a Runnable whose only action is model.connect().
      Object[] connectArgs = ModelAccessor.pack(connectKey, connectText, (Runnable) () -> model.connect());
      Method connectFactory = ModelAccessor.method(6137311229122941887L, l);
      JButton connectCreated;
      try {
        connectCreated = (JButton) connectFactory.invoke(this, connectArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The button read back by key right after this assignment starts disabled; updateButtons
      // later recomputes enabled states from the panel's flags.
      connectButton = connectCreated;
      ((JButton) ModelAccessor.field(6065800233830017427L, l).get(this)).setEnabled(false);
      // The back button comes from its own instance factory, given only the split back key and no
      // text.
      Object[] backArgs = ModelAccessor.pack((short) backHigh, backMid, (char) backLow);
      Method backFactory = ModelAccessor.method(6136602406759941637L, l);
      JButton backCreated;
      try {
        backCreated = (JButton) backFactory.invoke(this, backArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      backButton = backCreated;
      Object[] browseTextArgs = ModelAccessor.pack(
        (short) messageHigh,
        messageMid,
        (char) messageLow,
        reportError(-1396157640 - 8749, -1396157640 - 7430, (int) l),
        new Object[0]
      );
      Method browseTextLookup = ModelAccessor.method(6248554293145197996L, l);
      Object browseText;
      try {
        browseText = browseTextLookup.invoke(null, browseTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Browse and disconnect buttons share one factory key and the same split button key; only
      // the text argument tells them apart.
      Object[] browseArgs = ModelAccessor.pack((short) buttonHigh, buttonMid, (char) buttonLow, browseText);
      Method browseFactory = ModelAccessor.method(6120297851584067338L, l);
      JButton browseCreated;
      try {
        browseCreated = (JButton) browseFactory.invoke(this, browseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      browseButton = browseCreated;
      Object[] disconnectTextArgs = ModelAccessor.pack(
        (short) messageHigh,
        messageMid,
        (char) messageLow,
        reportError(-1396157640 - 8750, -1396157640 - -7153, (int) l),
        new Object[0]
      );
      Method disconnectTextLookup = ModelAccessor.method(6248554293145197996L, l);
      Object disconnectText;
      try {
        disconnectText = disconnectTextLookup.invoke(null, disconnectTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] disconnectArgs = ModelAccessor.pack((short) buttonHigh, buttonMid, (char) buttonLow, disconnectText);
      Method disconnectFactory = ModelAccessor.method(6120297851584067338L, l);
      JButton disconnectCreated;
      try {
        disconnectCreated = (JButton) disconnectFactory.invoke(this, disconnectArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // As with the connect button, the button read back by key right after this assignment starts
      // disabled, and its action listener is attached further down.
      disconnectButton = disconnectCreated;
      ((JButton) ModelAccessor.field(6065868716683152488L, l).get(this)).setEnabled(false);
      // The help button comes from a static factory that takes the whole helpKey and no text.
      Object[] helpArgs = ModelAccessor.pack(helpKey);
      Method helpFactory = ModelAccessor.method(6065983472766463585L, l);
      JButton helpCreated;
      try {
        helpCreated = (JButton) helpFactory.invoke(null, helpArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      helpButton = helpCreated;
      // The row factory is called twice with identical arguments, rowKey and an empty component
      // array; each result is placed separately, one above and one below the separator.
      Object[] topRowArgs = ModelAccessor.pack(rowKey, new JComponent[]{});
      Method topRowFactory = ModelAccessor.method(6157564848891108333L, l);
      JComponent topSeparator;
      try {
        topSeparator = (JComponent) topRowFactory.invoke(null, topRowArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JSeparator sep = new JSeparator(SwingConstants.HORIZONTAL);
      // The separator takes its colour from the current theme's LicenseDialog server separator
      // colour.
      sep.setForeground(JBUI.CurrentTheme.LicenseDialog.LicenseServer.getSeparatorColor());
      Object[] bottomRowArgs = ModelAccessor.pack(rowKey, new JComponent[]{});
      Method bottomRowFactory = ModelAccessor.method(6157564848891108333L, l);
      JComponent bottomSeparator;
      try {
        bottomSeparator = (JComponent) bottomRowFactory.invoke(null, bottomRowArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        // Horizontally the label comes first, then a scaled 4 pixel gap, then one left-aligned
        // column stacking the field, the top row, the separator and the bottom row, so all four
        // start at the same x position.
        horizontalGroup.addComponent(urlLabel).addGap(JBUI.scale(4)).addGroup(
          layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent((JBTextField) ModelAccessor.field(6066326119289481270L, l).get(this))
            .addComponent(topSeparator)
            .addComponent(sep)
            .addComponent(bottomSeparator)
        );
        // Vertically the label and field share a baseline row, followed by the top row, separator
        // and bottom row with a scaled 8 pixel gap before each; a maximum of PREFERRED_SIZE keeps
        // every one from growing taller than its preferred height.
        verticalGroup.addGroup(
          layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
            .addComponent(urlLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
            .addComponent(
              (JBTextField) ModelAccessor.field(6066326119289481270L, l).get(this),
              GroupLayout.DEFAULT_SIZE,
              GroupLayout.DEFAULT_SIZE,
              GroupLayout.PREFERRED_SIZE
            )
        ).addGap(JBUI.scale(8))
          .addComponent(topSeparator, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addGap(JBUI.scale(8))
          .addComponent(sep, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
          .addGap(JBUI.scale(8))
          .addComponent(bottomSeparator, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
        // Axis 0 is SwingConstants.HORIZONTAL, so the three stacked components are given one
        // common width, the largest of their preferred widths.
        layout.linkSize(0, new Component[]{topSeparator, sep, bottomSeparator});
        // An instance call on this receives the text field between the split listener-key parts;
        // afterwards the field's document gets a UrlFieldListener bound to this panel, so each
        // edit is reported to it.
        Object[] listenerArgs = ModelAccessor.pack(
          (short) listenerHigh,
          ModelAccessor.field(6066326119289481270L, l).get(this),
          listenerMid,
          (char) listenerLow
        );
        Method listenerCall = ModelAccessor.method(6137780915377239489L, l);
        try {
          listenerCall.invoke(this, listenerArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        ((JBTextField) ModelAccessor.field(6066326119289481270L, l).get(this)).getDocument().addDocumentListener(
          new UrlFieldListener(this)
        );
        ((JButton) ModelAccessor.field(6065564427364989593L, l).get(this)).addActionListener(
          event -> {
            // ActionListener cannot throw checked exceptions, so the whole body is wrapped and any
            // Throwable leaves through sneakyThrow. The key is a constant rather than derived from
            // l because the lambda does not capture l.
            try {
              long actionKey = 4379017176264L;
              Object[] actionArgs = ModelAccessor.pack(actionKey ^ 0x1997b507f1c5L);
              Method action = ModelAccessor.method(6974193172017248226L, actionKey);
              try {
                // The action is a method on the model that receives one long derived from the
                // constant key.
                action.invoke(model, actionArgs);
              } catch (InvocationTargetException failure) {
                throw failure.getTargetException();
              }
            } catch (Throwable failure) {
              throw sneakyThrow(failure);
            }
          }
        );
        ((JButton) ModelAccessor.field(6065868716683152488L, l).get(this)).addActionListener(
          event -> {
            // Same shape as the previous listener, but the target method is invoked on this panel,
            // for the button that was disabled when it was created.
            try {
              long actionKey = 50539631460523L;
              Object[] actionArgs = ModelAccessor.pack(actionKey ^ 0x3c757e501383L);
              Method action = ModelAccessor.method(-4275692130369954032L, actionKey);
              try {
                action.invoke(this, actionArgs);
              } catch (InvocationTargetException failure) {
                throw failure.getTargetException();
              }
            } catch (Throwable failure) {
              throw sneakyThrow(failure);
            }
          }
        );
        // The registration arguments are a static field value, the callback and the whole urlKey;
        // the call after this lambda registers them on the model.
        Object[] urlArgs = ModelAccessor.pack(
          ModelAccessor.field(6171657992531107434L, l).get(null),
          (Consumer<Callback>) callback -> {
            try {
              long urlLambdaKey = 22344951537697L;
              long textKey = urlLambdaKey ^ 0x3a869906419bL;
              long compareKey = urlLambdaKey ^ 0x6df6c7c09bfbL;
              long updateKey = urlLambdaKey ^ 0x59dbf848da83L;
              long applyKey = urlLambdaKey ^ 0x7501da741352L;
              // When the flow flag is set the callback returns before touching any state.
              boolean guarded = FeatureFlags.flowFlag();
              // This default stays in place when the callback is null or yields null, so the
              // comparison and the apply step always receive a non-null String.
              String text = "";
              if (guarded) {
                return;
              }
              if (callback != null) {
                Object[] textArgs = ModelAccessor.pack(textKey);
                Method textGetter = ModelAccessor.method(2472004219111692693L, urlLambdaKey);
                String value;
                try {
                  value = (String) textGetter.invoke(callback, textArgs);
                } catch (InvocationTargetException failure) {
                  throw failure.getTargetException();
                }
                if (value != null) {
                  text = value;
                }
              }
              // The comparison runs on an object held in a field of this panel, and its Boolean
              // result is stored in a boolean field before the update call so the update sees the
              // new value; the text is applied last. For a callback yielding "x" with a true
              // comparison, the flag becomes true, the update runs, then "x" is applied.
              Object target = ModelAccessor.field(2584775833051564816L, urlLambdaKey).get(this);
              Object[] compareArgs = ModelAccessor.pack(compareKey, text);
              Method compare = ModelAccessor.method(2603367399880695776L, urlLambdaKey);
              boolean changed;
              try {
                changed = (Boolean) compare.invoke(target, compareArgs);
              } catch (InvocationTargetException failure) {
                throw failure.getTargetException();
              }
              ModelAccessor.field(2584674300549706661L, urlLambdaKey).setBoolean(this, changed);
              Object[] updateArgs = ModelAccessor.pack(updateKey);
              Method update = ModelAccessor.method(2584582491022412244L, urlLambdaKey);
              try {
                update.invoke(this, updateArgs);
              } catch (InvocationTargetException failure) {
                throw failure.getTargetException();
              }
              Object[] applyArgs = ModelAccessor.pack(text, applyKey);
              Method apply = ModelAccessor.method(2603467428583775852L, urlLambdaKey);
              try {
                apply.invoke(this, applyArgs);
              } catch (InvocationTargetException failure) {
                throw failure.getTargetException();
              }
            } catch (Throwable failure) {
              throw sneakyThrow(failure);
            }
          },
          urlKey
        );
        Method urlSubscribe = ModelAccessor.method(6176024090663268372L, l);
        try {
          urlSubscribe.invoke(model, urlArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The second registration passes two static field values with the split pair key
        // interleaved between them, and a callback that receives a Pair of Callback values.
        Object[] pairArgs = ModelAccessor.pack(
          ModelAccessor.field(6177818294305718410L, l).get(null),
          (short) pairHigh,
          ModelAccessor.field(6171657992531107434L, l).get(null),
          pairMid,
          (Consumer<Pair>) pair -> {
            try {
              long pairLambdaKey = 59814513736074L;
              long stateKey = pairLambdaKey ^ 0x3a8518a70e8L;
              long refreshKey = pairLambdaKey ^ 0x58a012f5f9a6L;
              int refreshHigh = (int) (refreshKey >>> 48);
              int refreshMid = (int) (refreshKey << 16 >>> 32);
              int refreshLow = (int) (refreshKey << 48 >>> 48);
              // Both elements are cast to Callback; either may be null.
              Callback first = (Callback) pair.first;
              boolean guarded = FeatureFlags.flowFlag();
              Callback second = (Callback) pair.second;
              boolean firstActive = false;
              // A state is read from an element only when the flow flag is set or the element is
              // non-null; otherwise it stays false. With the flag clear, a Pair whose first
              // element reports true and whose second is null stores true and then false.
              if (guarded || first != null) {
                Object[] stateArgs = ModelAccessor.pack(stateKey);
                Method stateGetter = ModelAccessor.method(-289583456649954801L, pairLambdaKey);
                try {
                  firstActive = (Boolean) stateGetter.invoke(first, stateArgs);
                } catch (InvocationTargetException failure) {
                  throw failure.getTargetException();
                }
              }
              // Each state goes to its own boolean field on this panel before the refresh call, so
              // the refresh sees both new values.
              ModelAccessor.field(-177116146067130478L, pairLambdaKey).setBoolean(this, firstActive);
              boolean secondActive = false;
              if (guarded || second != null) {
                Object[] stateArgs = ModelAccessor.pack(stateKey);
                Method stateGetter = ModelAccessor.method(-289583456649954801L, pairLambdaKey);
                try {
                  secondActive = (Boolean) stateGetter.invoke(second, stateArgs);
                } catch (InvocationTargetException failure) {
                  throw failure.getTargetException();
                }
              }
              ModelAccessor.field(-176994564894372963L, pairLambdaKey).setBoolean(this, secondActive);
              // The refresh takes the split refresh key, the same (short, int, char) shape that
              // updateLoading accepts.
              Object[] refreshArgs = ModelAccessor.pack((short) refreshHigh, refreshMid, (char) refreshLow);
              Method refresh = ModelAccessor.method(-177178558948881577L, pairLambdaKey);
              try {
                refresh.invoke(this, refreshArgs);
              } catch (InvocationTargetException failure) {
                throw failure.getTargetException();
              }
            } catch (Throwable failure) {
              throw sneakyThrow(failure);
            }
          },
          (char) pairLow
        );
        Method pairSubscribe = ModelAccessor.method(6145848673933948347L, l);
        try {
          pairSubscribe.invoke(model, pairArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Trace: with l non-negative and guard 0 the constructor returns here; with l non-negative
        // and guard 1 the array has length 5; with l negative its length is guard itself, 0 or 1.
        int guardSize = guard;
        if (l >= 0L) {
          if (guardSize == 0) {
            return;
          }
          guardSize = 5;
        }
        FlowGuard.check(new int[guardSize]);
      } catch (IllegalArgumentException e) {
        // The exception is passed on unchanged; the outer handler catches it again and rethrows it
        // through sneakyThrow, so callers receive the same exception object.
        throw passThrough(e);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Marks a request as in progress, lets the panel refresh, starts a request on the model and
   * registers a completion callback on the object it returns. The callback ignores both its result
   * and its error, so the flag is cleared and the refresh repeated whether the request succeeded
   * or failed.
   */
  private void startModelRequest(long l) {
    try {
      long updateKey = l ^ 0x7f44e6b5d304L;
      int updateHigh = (int) (updateKey >>> 48);
      int updateMid = (int) (updateKey << 16 >>> 32);
      int updateLow = (int) (updateKey << 48 >>> 48);
      long requestKey = l ^ 0x6e3153f9307fL;
      // The flag is raised before the refresh call so the refresh already sees the request as
      // running.
      ModelAccessor.field(-2942587578378499594L, l).setBoolean(this, true);
      Object[] updateArgs = ModelAccessor.pack((short) updateHigh, updateMid, (char) updateLow);
      Method update = ModelAccessor.method(-2942910015498264075L, l);
      try {
        update.invoke(this, updateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ConnectionModel model = (ConnectionModel) ModelAccessor.field(-3332694751936193066L, l).get(this);
      Object[] requestArgs = ModelAccessor.pack(requestKey);
      Method request = ModelAccessor.method(-2942667428086488683L, l);
      Object pending;
      try {
        pending = request.invoke(model, requestArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Uses constant keys because it does not capture l; any Throwable leaves through sneakyThrow
      // since BiConsumer cannot declare checked exceptions.
      Object[] completionArgs = ModelAccessor.pack((BiConsumer<Void, Throwable>) (result, error) -> {
        try {
          long completionKey = 82919612832139L;
          long resetKey = completionKey ^ 0x25ac8e3359a7L;
          int resetHigh = (int) (resetKey >>> 48);
          int resetMid = (int) (resetKey << 16 >>> 32);
          int resetLow = (int) (resetKey << 48 >>> 48);
          // Clearing the flag before the refresh call lets the refresh see that the request has
          // ended.
          ModelAccessor.field(6740356852669956949L, completionKey).setBoolean(this, false);
          Object[] resetArgs = ModelAccessor.pack((short) resetHigh, resetMid, (char) resetLow);
          Method reset = ModelAccessor.method(6740749576192387926L, completionKey);
          try {
            reset.invoke(this, resetArgs);
          } catch (InvocationTargetException failure) {
            throw failure.getTargetException();
          }
        } catch (Throwable failure) {
          throw sneakyThrow(failure);
        }
      });
      Method completion = ModelAccessor.method(-3449664757476185588L, l);
      try {
        completion.invoke(pending, completionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Rebuilds the long key from its three parts and brings the decorator in line with the panel's
   * busy state. Busy is the OR of up to three flags; the shown state is kept in a fourth flag,
   * which is updated, with a notification call, only when it differs from busy.
   */
  private void updateLoading(short keyHigh, int keyMid, char keyLow) {
    try {
      // keyMid is shifted left by 32 and then logically right by 16, which drops its sign
      // extension and places it at bits 16 to 47; keyLow is already non-negative as a char. Parts
      // 0x0012, 0x3456789A and 0xBCDE rebuild 0x0012_3456_789A_BCDE.
      long l = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long notifyKey = l ^ 0x234fda8cfa8eL;
      boolean guarded = FeatureFlags.flowFlag();
      boolean busy = ModelAccessor.field(300783971365244468L, l).getBoolean(this);
      // The || chain stops at the first true flag, so later fields are read only while the earlier
      // ones are false.
      if (!guarded) {
        busy = busy
          || ModelAccessor.field(301011930837824059L, l).getBoolean(this)
          || ModelAccessor.field(301085268984732402L, l).getBoolean(this);
      }
      boolean showing = ModelAccessor.field(301189736623759198L, l).getBoolean(this);
      // keyHigh carries the sign bit of the rebuilt key. With a non-negative key and the flag
      // clear: busy false and shown true stores false, runs the notifier and stops the decorator;
      // busy true and shown false stores true, notifies and starts it; equal values return with
      // nothing done.
      if (keyHigh >= 0 && !guarded) {
        if (showing == busy) {
          return;
        }
        ModelAccessor.field(301189736623759198L, l).setBoolean(this, busy);
        Object[] notifyArgs = ModelAccessor.pack(notifyKey);
        Method notifier = ModelAccessor.method(275619531107461593L, l);
        try {
          notifier.invoke(this, notifyArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        showing = busy;
      }
      // With a negative key nothing is stored: a shown flag of true stops loading and false
      // returns. With the flow flag set and a non-negative key, a true shown flag starts loading
      // and then continues to stopLoading.
      if (keyHigh >= 0 && showing) {
        ((LoadingDecorator) ModelAccessor.field(274985629638997570L, l).get(this)).startLoading(false);
        if (!guarded) {
          return;
        }
      } else if (keyHigh < 0 && !showing) {
        return;
      }
      ((LoadingDecorator) ModelAccessor.field(274985629638997570L, l).get(this)).stopLoading();
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sets the enabled state of four buttons, the text field and an optional button from two flags,
   * called A and B here in their order of first use. With the flow flag clear and l positive, B
   * set disables everything; A and B both clear leave only the first and third buttons disabled; A
   * set and B clear enables all.
   */
  private void updateButtons(long l) {
    try {
      boolean guarded = FeatureFlags.flowFlag();
      JButton firstButton = (JButton) ModelAccessor.field(-477537336992873246L, l).get(this);
      boolean firstEnabled = ModelAccessor.field(-478012341140559578L, l).getBoolean(this);
      if (!guarded) {
        if (l > 0L) {
          // For positive l the first button needs A set and B clear; for l of 0 or below it takes
          // the inverse of A.
          firstEnabled = firstEnabled && !ModelAccessor.field(-99033871709952560L, l).getBoolean(this);
        } else {
          firstEnabled = !firstEnabled;
        }
      }
      firstButton.setEnabled(firstEnabled);
      JButton secondButton = (JButton) ModelAccessor.field(-478426322080409624L, l).get(this);
      boolean secondEnabled = ModelAccessor.field(-99033871709952560L, l).getBoolean(this);
      if (!guarded) {
        secondEnabled = !secondEnabled;
      }
      secondButton.setEnabled(secondEnabled);
      // with a non-positive key the owner stays this panel, as in the compiled code
      Object fieldOwner = this;
      // Only a positive l touches the optional button, and only when its field holds a non-null
      // value; the text field owner is read by key only in this branch.
      if (l > 0L) {
        try {
          if (!guarded && ModelAccessor.field(-477461529796581516L, l).get(this) != null) {
            JButton optionalButton = (JButton) ModelAccessor.field(-477461529796581516L, l).get(this);
            optionalButton.setEnabled(!ModelAccessor.field(-99033871709952560L, l).getBoolean(this));
          }
        } catch (IllegalArgumentException e) {
          throw passThrough(e);
        }
        fieldOwner = ModelAccessor.field(-477781747475757753L, l).get(this);
      }
      JBTextField textField = (JBTextField) fieldOwner;
      // The field, like the second and last buttons, is enabled exactly when B is clear while the
      // flow flag is clear; with the flag set, B is copied as is.
      boolean fieldEnabled = ModelAccessor.field(-99033871709952560L, l).getBoolean(this);
      if (!guarded) {
        fieldEnabled = !fieldEnabled;
      }
      textField.setEnabled(fieldEnabled);
      JButton thirdButton = (JButton) ModelAccessor.field(-477605811977494247L, l).get(this);
      boolean thirdEnabled = ModelAccessor.field(-478012341140559578L, l).getBoolean(this);
      if (!guarded) {
        if (l > 0L) {
          thirdEnabled = thirdEnabled && !ModelAccessor.field(-99033871709952560L, l).getBoolean(this);
        } else {
          thirdEnabled = !thirdEnabled;
        }
      }
      thirdButton.setEnabled(thirdEnabled);
      JButton lastButton = (JButton) ModelAccessor.field(-478485354175892595L, l).get(this);
      boolean lastEnabled = ModelAccessor.field(-99033871709952560L, l).getBoolean(this);
      if (!guarded) {
        lastEnabled = !lastEnabled;
      }
      // After its enabled state is set, the last button is also made visible on every call.
      lastButton.setEnabled(lastEnabled);
      ((JButton) ModelAccessor.field(-478485354175892595L, l).get(this)).setVisible(true);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Sends url to the model unless a request is already under way. A flag read by key serves as an
   * in-progress guard: it is set before the request and cleared on both the normal and the
   * exceptional path, so a nested call made while the model request runs returns at once.
   */
  private void connect(@NotNull short keyHigh, @NotNull String url, int keyMid, char keyLow) {
    try {
      long l = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long requestKey = l ^ 0x72d4cc56ff13L;
      int requestHigh = (int) (requestKey >>> 48);
      int requestMid = (int) (requestKey << 16 >>> 32);
      int requestLow = (int) (requestKey << 48 >>> 48);
      boolean guarded = FeatureFlags.flowFlag();
      // A null url leads to a static check call given index 3 before any state is read.
      if (url == null) {
        Object[] checkArgs = ModelAccessor.pack(3);
        Method check = ModelAccessor.method(-8227620708006164894L, l);
        try {
          check.invoke(null, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      boolean busy = ModelAccessor.field(-8227554178058909141L, l).getBoolean(this);
      // With the flow flag clear: an active guard returns, a non-positive keyMid clears the guard
      // and returns, and otherwise a second flag decides whether to stop. With the flow flag set,
      // the guard value alone decides.
      if (!guarded) {
        if (busy) {
          return;
        }
        if (keyMid <= 0) {
          ModelAccessor.field(-8227554178058909141L, l).setBoolean(this, false);
          return;
        }
        busy = ModelAccessor.field(-8228032920278978404L, l).getBoolean(this);
      }
      if (busy) {
        return;
      }
      // The guard is set before the model is read, so any re-entry during the conversion or the
      // request is turned away.
      ModelAccessor.field(-8227554178058909141L, l).setBoolean(this, true);
      try {
        ConnectionModel model = (ConnectionModel) ModelAccessor.field(-8306621666411577135L, l).get(this);
        Object context = ModelAccessor.field(-8333329373475469418L, l).get(null);
        // The url is first converted by a static call; the model request then receives a static
        // context value, the split request key and the converted value.
        Object[] convertArgs = ModelAccessor.pack(url);
        Method convert = ModelAccessor.method(-8331863424776633385L, l);
        Object converted;
        try {
          converted = convert.invoke(null, convertArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] requestArgs = ModelAccessor.pack(context, (short) requestHigh, requestMid, converted, (char) requestLow);
        Method request = ModelAccessor.method(-8338679449584147993L, l);
        try {
          request.invoke(model, requestArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (Throwable e) {
        // Clearing the guard before rethrowing keeps a failed request from leaving the panel
        // refusing every later connect.
        ModelAccessor.field(-8227554178058909141L, l).setBoolean(this, false);
        throw e;
      }
      ModelAccessor.field(-8227554178058909141L, l).setBoolean(this, false);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Writes s into the text field behind the same kind of in-progress guard as connect.
   * JTextComponent.setText fires document events, so listeners such as the field's
   * UrlFieldListener run while the guard is set, and any call back into setUrl made from them
   * returns without writing.
   */
  private void setUrl(@NotNull String s, long l) {
    try {
      boolean guarded = FeatureFlags.flowFlag();
      // The null check is skipped for l of 0 or less.
      if (l > 0L && s == null) {
        Object[] checkArgs = ModelAccessor.pack(4);
        Method check = ModelAccessor.method(3498731773591927614L, l);
        try {
          check.invoke(null, checkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      boolean busy = ModelAccessor.field(3498249261298585024L, l).getBoolean(this);
      if (!guarded) {
        if (busy) {
          return;
        }
        // A negative l clears the guard and returns without writing; l of 0 carries on like a
        // positive one but without the null check above.
        if (l < 0L) {
          ModelAccessor.field(3498249261298585024L, l).setBoolean(this, false);
          return;
        }
        busy = ModelAccessor.field(3498658768645797751L, l).getBoolean(this);
      }
      if (busy) {
        return;
      }
      // Set before setText and cleared on both the normal and the exceptional path, as in connect.
      ModelAccessor.field(3498249261298585024L, l).setBoolean(this, true);
      try {
        ((JBTextField) ModelAccessor.field(3499218647970614422L, l).get(this)).setText(s);
      } catch (Throwable e) {
        ModelAccessor.field(3498249261298585024L, l).setBoolean(this, false);
        throw e;
      }
      ModelAccessor.field(3498249261298585024L, l).setBoolean(this, false);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Empty: this panel adds nothing to the start step declared by FeatureFlags.
   */
  @Override
  void onStart(long l) {
  }

  /**
   * Forwards a cancel request to the model held by this panel, passing one long derived from l;
   * any failure from the model is rethrown unchecked.
   */
  void cancel(long l) {
    try {
      long cancelKey = l ^ 0x17428affe85eL;
      ConnectionModel model = (ConnectionModel) ModelAccessor.field(3777273024623032322L, l).get(this);
      Object[] cancelArgs = ModelAccessor.pack(cancelKey);
      Method cancelCall = ModelAccessor.method(3674505188528948943L, l);
      try {
        cancelCall.invoke(model, cancelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Always throws IllegalArgumentException, built by String.format from a format string and three
   * arguments taken from the string table. Indices 0 to 2 come from the constructor's null checks;
   * when FeatureFlags.messageFlag() is false the first and third arguments stay null and only the
   * second is filled.
   */
  private static void reportError(int index) {
    long key = 19566523219527L;
    boolean detailed = FeatureFlags.messageFlag();
    String fmtStr = reportError(-1347792810 - 14265, 1347792810 + 18913, (int) key);
    Object[] fmtArgs = new Object[3];
    if (detailed) {
      // Indices 1 to 4 pick their own first argument; 0 and any other value share the default.
      switch (index) {
        case 1:
          fmtArgs[0] = reportError(-1347792810 - 14275, 1347792810 + 7410, (int) key);
          break;
        case 2:
          fmtArgs[0] = reportError(-1347792810 - 14276, -1347792810 - 18773, (int) key);
          break;
        case 3:
          fmtArgs[0] = reportError(-1347792810 - 14277, 1347792810 + 9512, (int) key);
          break;
        case 4:
          fmtArgs[0] = reportError(-1347792810 - 14278, -1347792810 - 1140, (int) key);
          break;
        default:
          fmtArgs[0] = reportError(-1347792810 - 14266, -1347792810 - -9352, (int) key);
      }
    }
    fmtArgs[1] = reportError(-1347792810 - 14271, 1347792810 + 10588, (int) key);
    if (detailed) {
      // For the third argument only indices 3 and 4 differ; all others, 0 to 2 included, share the
      // default.
      switch (index) {
        case 3:
          fmtArgs[2] = reportError(-1347792810 - 14273, -1347792810 - 20425, (int) key);
          break;
        case 4:
          fmtArgs[2] = reportError(-1347792810 - 14274, -1347792810 - -8945, (int) key);
          break;
        default:
          fmtArgs[2] = reportError(-1347792810 - 14272, 1347792810 + 10255, (int) key);
      }
    }
    throw new IllegalArgumentException(
      String.format(
        fmtStr,
        fmtArgs
      )
    );
  }

  /**
   * Returns its argument unchanged, so throw passThrough(e) rethrows the very same exception
   * object.
   */
  private static IllegalArgumentException passThrough(IllegalArgumentException e) {
    return e;
  }

  /**
   * Returns one entry of the string table, decoding it on first use and caching the interned
   * result. The slot is (id ^ mask ^ 0x66dc) & 0xffff and must fall within the 16 entries. The low
   * byte of the entry's first char selects an offset from a fixed table, and seed ^ mask supplies
   * two starting keys.
   */
  private static String reportError(int id, int seed, int mask) {
    int index = (id ^ mask ^ 0x66dc) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int offset;
      // The cases cover low-byte values 0 to 254, so only 255 reaches the default.
      switch (chars[0] & 0xff) {
        case 0:
          offset = 200;
          break;
        case 1:
          offset = 231;
          break;
        case 2:
          offset = 203;
          break;
        case 3:
          offset = 35;
          break;
        case 4:
          offset = 99;
          break;
        case 5:
          offset = 215;
          break;
        case 6:
          offset = 220;
          break;
        case 7:
          offset = 141;
          break;
        case 8:
          offset = 79;
          break;
        case 9:
          offset = 50;
          break;
        case 10:
          offset = 75;
          break;
        case 11:
          offset = 3;
          break;
        case 12:
          offset = 5;
          break;
        case 13:
          offset = 204;
          break;
        case 14:
          offset = 119;
          break;
        case 15:
          offset = 142;
          break;
        case 16:
          offset = 33;
          break;
        case 17:
          offset = 156;
          break;
        case 18:
          offset = 242;
          break;
        case 19:
          offset = 54;
          break;
        case 20:
          offset = 86;
          break;
        case 21:
          offset = 38;
          break;
        case 22:
          offset = 234;
          break;
        case 23:
          offset = 246;
          break;
        case 24:
          offset = 245;
          break;
        case 25:
          offset = 14;
          break;
        case 26:
          offset = 236;
          break;
        case 27:
          offset = 30;
          break;
        case 28:
          offset = 209;
          break;
        case 29:
          offset = 26;
          break;
        case 30:
          offset = 91;
          break;
        case 31:
          offset = 80;
          break;
        case 32:
          offset = 111;
          break;
        case 33:
          offset = 178;
          break;
        case 34:
          offset = 32;
          break;
        case 35:
          offset = 92;
          break;
        case 36:
          offset = 95;
          break;
        case 37:
          offset = 181;
          break;
        case 38:
          offset = 184;
          break;
        case 39:
          offset = 162;
          break;
        case 40:
          offset = 228;
          break;
        case 41:
          offset = 216;
          break;
        case 42:
          offset = 163;
          break;
        case 43:
          offset = 130;
          break;
        case 44:
          offset = 150;
          break;
        case 45:
          offset = 84;
          break;
        case 46:
          offset = 44;
          break;
        case 47:
          offset = 8;
          break;
        case 48:
          offset = 206;
          break;
        case 49:
          offset = 83;
          break;
        case 50:
          offset = 12;
          break;
        case 51:
          offset = 4;
          break;
        case 52:
          offset = 98;
          break;
        case 53:
          offset = 48;
          break;
        case 54:
          offset = 230;
          break;
        case 55:
          offset = 166;
          break;
        case 56:
          offset = 219;
          break;
        case 57:
          offset = 65;
          break;
        case 58:
          offset = 197;
          break;
        case 59:
          offset = 113;
          break;
        case 60:
          offset = 191;
          break;
        case 61:
          offset = 243;
          break;
        case 62:
          offset = 55;
          break;
        case 63:
          offset = 167;
          break;
        case 64:
          offset = 165;
          break;
        case 65:
          offset = 10;
          break;
        case 66:
          offset = 188;
          break;
        case 67:
          offset = 118;
          break;
        case 68:
          offset = 199;
          break;
        case 69:
          offset = 173;
          break;
        case 70:
          offset = 137;
          break;
        case 71:
          offset = 110;
          break;
        case 72:
          offset = 217;
          break;
        case 73:
          offset = 253;
          break;
        case 74:
          offset = 9;
          break;
        case 75:
          offset = 16;
          break;
        case 76:
          offset = 145;
          break;
        case 77:
          offset = 28;
          break;
        case 78:
          offset = 89;
          break;
        case 79:
          offset = 2;
          break;
        case 80:
          offset = 235;
          break;
        case 81:
          offset = 170;
          break;
        case 82:
          offset = 144;
          break;
        case 83:
          offset = 201;
          break;
        case 84:
          offset = 241;
          break;
        case 85:
          offset = 29;
          break;
        case 86:
          offset = 85;
          break;
        case 87:
          offset = 107;
          break;
        case 88:
          offset = 21;
          break;
        case 89:
          offset = 175;
          break;
        case 90:
          offset = 222;
          break;
        case 91:
          offset = 133;
          break;
        case 92:
          offset = 6;
          break;
        case 93:
          offset = 140;
          break;
        case 94:
          offset = 17;
          break;
        case 95:
          offset = 22;
          break;
        case 96:
          offset = 147;
          break;
        case 97:
          offset = 27;
          break;
        case 98:
          offset = 174;
          break;
        case 99:
          offset = 169;
          break;
        case 100:
          offset = 171;
          break;
        case 101:
          offset = 218;
          break;
        case 102:
          offset = 115;
          break;
        case 103:
          offset = 15;
          break;
        case 104:
          offset = 94;
          break;
        case 105:
          offset = 161;
          break;
        case 106:
          offset = 56;
          break;
        case 107:
          offset = 183;
          break;
        case 108:
          offset = 100;
          break;
        case 109:
          offset = 70;
          break;
        case 110:
          offset = 249;
          break;
        case 111:
          offset = 109;
          break;
        case 112:
          offset = 148;
          break;
        case 113:
          offset = 87;
          break;
        case 114:
          offset = 251;
          break;
        case 115:
          offset = 77;
          break;
        case 116:
          offset = 24;
          break;
        case 117:
          offset = 227;
          break;
        case 118:
          offset = 103;
          break;
        case 119:
          offset = 193;
          break;
        case 120:
          offset = 102;
          break;
        case 121:
          offset = 240;
          break;
        case 122:
          offset = 250;
          break;
        case 123:
          offset = 69;
          break;
        case 124:
          offset = 176;
          break;
        case 125:
          offset = 159;
          break;
        case 126:
          offset = 72;
          break;
        case 127:
          offset = 81;
          break;
        case 128:
          offset = 131;
          break;
        case 129:
          offset = 180;
          break;
        case 130:
          offset = 149;
          break;
        case 131:
          offset = 66;
          break;
        case 132:
          offset = 194;
          break;
        case 133:
          offset = 164;
          break;
        case 134:
          offset = 58;
          break;
        case 135:
          offset = 82;
          break;
        case 136:
          offset = 126;
          break;
        case 137:
          offset = 101;
          break;
        case 138:
          offset = 168;
          break;
        case 139:
          offset = 225;
          break;
        case 140:
          offset = 152;
          break;
        case 141:
          offset = 198;
          break;
        case 142:
          offset = 207;
          break;
        case 143:
          offset = 52;
          break;
        case 144:
          offset = 177;
          break;
        case 145:
          offset = 104;
          break;
        case 146:
          offset = 106;
          break;
        case 147:
          offset = 221;
          break;
        case 148:
          offset = 143;
          break;
        case 149:
          offset = 105;
          break;
        case 150:
          offset = 19;
          break;
        case 151:
          offset = 179;
          break;
        case 152:
          offset = 210;
          break;
        case 153:
          offset = 202;
          break;
        case 154:
          offset = 172;
          break;
        case 155:
          offset = 134;
          break;
        case 156:
          offset = 125;
          break;
        case 157:
          offset = 190;
          break;
        case 158:
          offset = 71;
          break;
        case 159:
          offset = 1;
          break;
        case 160:
          offset = 43;
          break;
        case 161:
          offset = 73;
          break;
        case 162:
          offset = 151;
          break;
        case 163:
          offset = 60;
          break;
        case 164:
          offset = 192;
          break;
        case 165:
          offset = 67;
          break;
        case 166:
          offset = 59;
          break;
        case 167:
          offset = 34;
          break;
        case 168:
          offset = 182;
          break;
        case 169:
          offset = 0;
          break;
        case 170:
          offset = 120;
          break;
        case 171:
          offset = 185;
          break;
        case 172:
          offset = 88;
          break;
        case 173:
          offset = 154;
          break;
        case 174:
          offset = 160;
          break;
        case 175:
          offset = 117;
          break;
        case 176:
          offset = 226;
          break;
        case 177:
          offset = 244;
          break;
        case 178:
          offset = 62;
          break;
        case 179:
          offset = 157;
          break;
        case 180:
          offset = 155;
          break;
        case 181:
          offset = 61;
          break;
        case 182:
          offset = 214;
          break;
        case 183:
          offset = 205;
          break;
        case 184:
          offset = 112;
          break;
        case 185:
          offset = 124;
          break;
        case 186:
          offset = 136;
          break;
        case 187:
          offset = 132;
          break;
        case 188:
          offset = 37;
          break;
        case 189:
          offset = 237;
          break;
        case 190:
          offset = 196;
          break;
        case 191:
          offset = 208;
          break;
        case 192:
          offset = 90;
          break;
        case 193:
          offset = 51;
          break;
        case 194:
          offset = 108;
          break;
        case 195:
          offset = 195;
          break;
        case 196:
          offset = 127;
          break;
        case 197:
          offset = 40;
          break;
        case 198:
          offset = 187;
          break;
        case 199:
          offset = 36;
          break;
        case 200:
          offset = 13;
          break;
        case 201:
          offset = 53;
          break;
        case 202:
          offset = 233;
          break;
        case 203:
          offset = 25;
          break;
        case 204:
          offset = 138;
          break;
        case 205:
          offset = 254;
          break;
        case 206:
          offset = 255;
          break;
        case 207:
          offset = 11;
          break;
        case 208:
          offset = 158;
          break;
        case 209:
          offset = 252;
          break;
        case 210:
          offset = 123;
          break;
        case 211:
          offset = 224;
          break;
        case 212:
          offset = 49;
          break;
        case 213:
          offset = 78;
          break;
        case 214:
          offset = 153;
          break;
        case 215:
          offset = 63;
          break;
        case 216:
          offset = 96;
          break;
        case 217:
          offset = 114;
          break;
        case 218:
          offset = 146;
          break;
        case 219:
          offset = 76;
          break;
        case 220:
          offset = 57;
          break;
        case 221:
          offset = 116;
          break;
        case 222:
          offset = 211;
          break;
        case 223:
          offset = 229;
          break;
        case 224:
          offset = 128;
          break;
        case 225:
          offset = 232;
          break;
        case 226:
          offset = 186;
          break;
        case 227:
          offset = 74;
          break;
        case 228:
          offset = 213;
          break;
        case 229:
          offset = 135;
          break;
        case 230:
          offset = 121;
          break;
        case 231:
          offset = 212;
          break;
        case 232:
          offset = 122;
          break;
        case 233:
          offset = 248;
          break;
        case 234:
          offset = 31;
          break;
        case 235:
          offset = 247;
          break;
        case 236:
          offset = 64;
          break;
        case 237:
          offset = 23;
          break;
        case 238:
          offset = 39;
          break;
        case 239:
          offset = 97;
          break;
        case 240:
          offset = 47;
          break;
        case 241:
          offset = 46;
          break;
        case 242:
          offset = 42;
          break;
        case 243:
          offset = 45;
          break;
        case 244:
          offset = 223;
          break;
        case 245:
          offset = 20;
          break;
        case 246:
          offset = 189;
          break;
        case 247:
          offset = 18;
          break;
        case 248:
          offset = 139;
          break;
        case 249:
          offset = 238;
          break;
        case 250:
          offset = 41;
          break;
        case 251:
          offset = 129;
          break;
        case 252:
          offset = 239;
          break;
        case 253:
          offset = 68;
          break;
        case 254:
          offset = 7;
          break;
        default:
          offset = 93;
      }
      // The low byte and the next byte of seed ^ mask each lose the offset and wrap into 0 to 255;
      // a byte of 10 with an offset of 30 gives -20, which becomes 236.
      int combined = seed ^ mask;
      int even = (combined & 0xff) - offset;
      if (even < 0) {
        even += 256;
      }
      int odd = ((combined & 0xffff) >>> 8) - offset;
      if (odd < 0) {
        odd += 256;
      }
      // Even positions use one running key and odd positions the other. After each char is
      // decoded, its key is rotated right by 3 within 8 bits and XORed with the decoded char, so
      // each char depends on every earlier char of the same parity; a key of 0x01 rotates to 0x20
      // before that XOR.
      for (int pos = 0; pos < chars.length; pos++) {
        if (pos % 2 == 0) {
          chars[pos] = (char) (chars[pos] ^ even);
          even = ((even >>> 3 | even << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[pos] = (char) (chars[pos] ^ odd);
          odd = ((odd >>> 3 | odd << 5) ^ chars[pos]) & 0xff;
        }
      }
      // Interning lets equal strings share one instance, and the filled cache slot means later
      // calls skip the loop entirely.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  // Rethrows a checked exception without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The cast to T is erased, so the Throwable is thrown as is with no wrapping; declaring a
    // RuntimeException return lets callers write throw sneakyThrow(t) so the compiler sees the
    // statement end.
    throw (T) thrown;
  }

  /**
   * Both tables hold 16 entries: the first holds the stored forms, the second caches decoded
   * strings under the same index and starts all null.
   */
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Builds the encoded string table from length-prefixed chunks.
  static {
    // Reads the data in chunks: each chunk starts one char after pos and runs chunkLength chars,
    // starting from 24, and the char right after a chunk gives the next chunk's length. Each char
    // is XORed with key ^ mask, where mask cycles through seven fixed values by position within
    // the chunk.
    String[] strings = new String[16];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\u0018';
    int pos = -1;
    // mode -1 marks the first pass with key 127; the second pass sets mode 0, and finishing a pass
    // in mode 0 stores the tables and leaves the loop.
    int key = 127;
    int mode = -1;
    while (true) {
      pos++;
      char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // index % 7 chooses the mask, so chars 0 and 7 share one mask, 1 and 8 the next, and so
        // on.
        switch (index % 7) {
          case 0:
            mask = 38;
            break;
          case 1:
            mask = 117;
            break;
          case 2:
            mask = 37;
            break;
          case 3:
            mask = 85;
            break;
          case 4:
            mask = 102;
            break;
          case 5:
            mask = 111;
            break;
          default:
            mask = 80;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      } while (index < chars.length);
      // strings has room for 16 entries across both passes.
      strings[count++] = new String(chars).intern();
      pos += chunkLength;
      // While pos is still inside the data, the char there is the next chunk length and the loop
      // continues with the same key; the increment at the top of the loop then steps past that
      // length char.
      if (pos < dataLength) {
        chunkLength = data.charAt(pos);
        continue;
      }
      // The tables are assigned only after the second pass finishes, so decodedStrings starts all
      // null and the three-argument reportError fills it on demand.
      if (mode == 0) {
        encodedStrings = strings;
        decodedStrings = new String[16];
        break;
      }
      // the second part of the table uses another key
      data = "";
      dataLength = "".length();
      chunkLength = '\u0018';
      pos = -1;
      key = 81;
      mode = 0;
    }
  }

}
