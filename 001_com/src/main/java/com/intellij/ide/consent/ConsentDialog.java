/*
 * Shows a modal dialog, modal to the whole IDE, with a content panel, a gray message label, a link
 * to the HTTP proxy settings, and an OK button whose cancel counterpart is hidden. Most field
 * reads, writes and calls go through ModelAccessor, which hands back reflective field handles and
 * Methods chosen by a numeric id and a long key. Each method derives further keys by XOR with
 * fixed masks and passes them on, often split into 16-, 32- and 16-bit parts. Display text comes
 * from an eight-entry string table that is unpacked in the static block and decoded lazily by
 * decode. The constructor prepares the panel and label before init(), and doOKAction checks
 * acceptance, records the choice, closes, and notifies a ConsentCallback.
 */
package com.intellij.ide.consent;

import com.intellij.ide.consent.ActionEvent2;
import com.intellij.ide.consent.ConfigEntry;
import com.intellij.ide.statistics.internal.StatisticsEventLogger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.Disposer;
import com.intellij.platform.ide.bootstrap.SplashManagerKt;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.ActionLink;
import com.intellij.util.net.HttpConfigurable;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ModelAccessor;

import java.awt.AWTEvent;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

final class ConsentDialog extends DialogWrapper implements PromptActions {
  /**
   * Assigned before init(), so it is in place when DialogWrapper builds the center panel; the
   * constructor also registers it with the dialog's Disposer.
   */
  private final DialogContentPanel contentPanel;
  private final ConsentCallback callback;
  private final JLabel messageLabel;
  private boolean acceptedOnce;
  private boolean declined;
  /**
   * Filled once by the static block; decode reads an entry by slot.
   */
  private static final String[] encodedStrings;
  /**
   * Cache parallel to encodedStrings; a null slot means that entry has not been decoded yet.
   */
  private static final String[] decodedStrings;

  // Unpacks the encoded string table; each chunk is XOR-ed with the blob key and a 7-step salt.
  static {
    // count goes up by one per chunk, so all chunks together must number at most eight.
    String[] table = new String[8];
    int count = 0;
    String blob = "";
    int blobLength = "".length();
    // Only the first chunk's length comes from this constant; each later length is read from the
    // character right after the previous chunk.
    int chunkLength = '\f';
    // Starts at -1 because the loop increments before reading, so the first chunk begins at 0;
    // later increments skip the length character the same way.
    int position = -1;
    int blobKey = 113;
    boolean lastBlob = false;
    while (true) {
      position++;
      String chunk = blob.substring(position, position + chunkLength);
      char[] chars = chunk.toCharArray();
      int index = 0;
      do {
        int salt;
        // The salt cycles with period 7 over the chunk's positions, independent of chunk
        // boundaries only through index, which restarts at 0 for each chunk.
        switch (index % 7) {
          case 0:
            salt = 109;
            break;
          case 1:
            salt = 66;
            break;
          case 2:
            salt = 127;
            break;
          case 3:
            salt = 61;
            break;
          case 4:
            salt = 38;
            break;
          case 5:
            salt = 113;
            break;
          default:
            salt = 123;
            break;
        }
        // With the first blob key 113, position 0 of a chunk uses 113 ^ 109 = 28 and position 1
        // uses 113 ^ 66 = 51.
        chars[index] = (char)(chars[index] ^ (blobKey ^ salt));
        index++;
      }
      while (index < chars.length);
      // Interned so equal entries share one String instance.
      table[count++] = new String(chars).intern();
      position += chunkLength;
      // Here position points at the character after the chunk; while it is inside the blob, that
      // character is the next chunk's length.
      if (position < blobLength) {
        chunkLength = blob.charAt(position);
        continue;
      }
      // After the second blob the loop ends; after the first it resets for the second blob with
      // key 63 and a first chunk length of 18.
      if (lastBlob) {
        break;
      }
      blob = "";
      blobLength = "".length();
      chunkLength = '\u0012';
      position = -1;
      blobKey = 63;
      lastBlob = true;
    }
    encodedStrings = table;
    decodedStrings = new String[8];
  }

  ConsentDialog(long key, ConsentCallback callback) {
    // No project, may act as a parent, and modality type IDE.
    super((Project)null, true, DialogWrapper.IdeModalityType.IDE);
    // Three keys are derived with fixed XOR masks: one goes to the content panel, one to the first
    // OK-text lookup, one to the fallback lookup.
    long panelKey = key ^ 0x242717b78e53L;
    long textKey = key ^ 0x319773de4438L;
    long fallbackKey = key ^ 0x1a3704a1643dL;
    // Read once; the OK-text branch below depends on whether it is null.
    ConfigEntry[] sessions = NotificationUtil.getSessionState();
    try {
      ModelAccessor.field(-1336698803198297738L, key).setBoolean(this, true);
      ModelAccessor.field(-1336601815085484716L, key).setBoolean(this, false);
      // Created before the reflective read just below, which casts the value it gets to JLabel and
      // grays it.
      messageLabel = new JLabel();
      ((JLabel)ModelAccessor.field(-1336562856188641692L, key).get(this)).setForeground(JBColor.GRAY);
      this.callback = callback;
      // Must exist before init(), which calls createCenterPanel to place the panel in the dialog.
      contentPanel = new DialogContentPanel(callback, this, panelKey);
      ((DialogContentPanel)ModelAccessor.field(-1336472388102351598L, key).get(this))
        .setBorder(JBUI.Borders.customLine(JBColor.border(), 0, 0, 1, 0));
      String okText;
      // The field tested here has the same id and key as the one set to true at the top of the
      // constructor, so the choice effectively rests on the session state.
      if (sessions == null && ModelAccessor.field(-1336698803198297738L, key).getBoolean(this)) {
        // The derived key is split into its top 16 bits, middle 32 bits and low 16 bits;
        // setMessage shows the reverse packing.
        Object[] args = ModelAccessor.args((short)(textKey >>> 48), (int)(textKey << 16 >>> 32), (char)(textKey << 48 >>> 48),
                                           decode(2104459920 - (char)-12719, 2104459920 - (char)-10453, (int)key),
                                           new Object[0]);
        Method method = ModelAccessor.method(-1168028471527480111L, key);
        try {
          okText = (String)method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          // Unwraps the reflective wrapper so the callee's own exception reaches the outer catch
          // and is rethrown unchanged; the same pattern follows every reflective call below.
          throw e.getTargetException();
        }
      }
      else {
        Object[] args = ModelAccessor.args(ModelAccessor.field(-1337543450919660163L, key).get(this), fallbackKey);
        Method method = ModelAccessor.method(-1337493249091786031L, key);
        try {
          okText = (String)method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // setOKButtonText comes before init() so the button is built with this label.
      setOKButtonText(okText);
      // Cancel is disabled now and hidden after init(); getButton can only find the button once
      // init() has created it.
      getCancelAction().setEnabled(false);
      // Builds the dialog, calling createCenterPanel, createSouthPanel and the other overrides
      // below.
      init();
      getButton(getCancelAction()).setVisible(false);
      // Ties the panel's disposal to the dialog's own disposable so it is released when the dialog
      // is disposed.
      Disposer.register(getDisposable(), (DialogContentPanel)ModelAccessor.field(-1336472388102351598L, key).get(this));
    }
    catch (Throwable thrown) {
      // Rethrows any failure unchecked, without wrapping it.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Link text comes from a reflected static call that receives the key parts and a decoded string;
   * clicking the link runs openProxySettings.
   */
  private JComponent createActionLink(long key) {
    try {
      long argsKey = key ^ 0x18da3c48be4cL;
      Object[] args = ModelAccessor.args((short)(argsKey >>> 48), (int)(argsKey << 16 >>> 32), (char)(argsKey << 48 >>> 48),
                                         decode(855100680 + (char)-32446, -855100680 - 23928, (int)key), new Object[0]);
      Method method = ModelAccessor.method(1566827186782543525L, key);
      String text;
      try {
        text = (String)method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return new ActionLink(text, this::openProxySettings);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Forwards to a method on the object held in a reflected field, passing a key derived from the
   * argument together with the event, and returns its ComponentHolder.
   */
  ComponentHolder createComponent(long key, ActionEvent2 event) {
    try {
      Object panel = ModelAccessor.field(-1902013698029871621L, key).get(this);
      Object[] args = ModelAccessor.args(key ^ 0x17c962792391L, event);
      Method method = ModelAccessor.method(-1902582998748269683L, key);
      try {
        return (ComponentHolder)method.invoke(panel, args);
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
   * Asks the object in a reflected field for a component, using a fixed key because DialogWrapper
   * calls this override with no arguments.
   */
  @Override
  public @Nullable JComponent getPreferredFocusedComponent() {
    try {
      long key = 54495670781155L;
      long argsKey = key ^ 0x7a0642e6c620L;
      ConfigEntry[] sessions = NotificationUtil.getSessionState();
      Object panel = ModelAccessor.field(5133788395897438047L, key).get(this);
      Object[] args = ModelAccessor.args((short)(argsKey >>> 48), (int)(argsKey << 16 >>> 32), (char)(argsKey << 48 >>> 48));
      Method method = ModelAccessor.method(5116998732666040137L, key);
      JComponent component;
      try {
        component = (JComponent)method.invoke(panel, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // When session state is set, the answer is returned even if null; otherwise a null answer
      // falls back to DialogWrapper's default focus.
      if (sessions != null) return component;
      return component != null ? component : super.getPreferredFocusedComponent();
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Called from init(); returns a reflected field read with a fixed key, so that field must
   * already be set before init() runs.
   */
  @Override
  protected JComponent createCenterPanel() {
    try {
      return (DialogContentPanel)ModelAccessor.field(7547160201690747101L, 60470435933025L).get(this);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Returning null leaves the content pane without a DialogWrapper border.
   */
  @Override
  protected @Nullable Border createContentPaneBorder() {
    return null;
  }

  /**
   * Keeps DialogWrapper's button row but replaces its border with the default dialog border.
   */
  @Override
  protected JComponent createSouthPanel() {
    JComponent southPanel = super.createSouthPanel();
    southPanel.setBorder(createDefaultBorder());
    return southPanel;
  }

  /**
   * Default actions are created first; auto-adjustment is turned off after that.
   */
  @Override
  protected void createDefaultActions() {
    super.createDefaultActions();
    setAutoAdjustable(false);
  }

  /**
   * Cancel button clicks go to onCancelClicked instead of DialogWrapper's default cancel handler.
   */
  @Override
  protected @NotNull ActionListener createCancelAction() {
    return this::onCancelClicked;
  }

  /**
   * Ignored entirely while session state is set. A window-closing event goes to a reflected no-arg
   * method and returns without calling super; any other source takes DialogWrapper's default
   * cancel path.
   */
  @Override
  public void doCancelAction(AWTEvent source) {
    try {
      long key = 111342066160430L;
      ConfigEntry[] sessions = NotificationUtil.getSessionState();
      if (sessions != null) return;

      if (source instanceof WindowEvent && source.getID() == WindowEvent.WINDOW_CLOSING) {
        Object[] args = ModelAccessor.noArgs();
        Method method = ModelAccessor.method(5822826835162341418L, key);
        try {
          method.invoke(this, args);
          return;
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      super.doCancelAction(source);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Skips DialogWrapper's handling altogether and only calls a reflected no-arg method on this
   * dialog.
   */
  @Override
  public void doCancelAction() {
    try {
      long key = 115921839053109L;
      Object[] args = ModelAccessor.noArgs();
      Method method = ModelAccessor.method(-2677994666477868495L, key);
      try {
        method.invoke(this, args);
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
   * Acceptance is the stored boolean or, when that is false and session state is null, the answer
   * of a static check given the content pane. Once accepted, it gets a StatisticsEventLogger,
   * records through one of two static calls, makes a signal call, logs, closes with
   * super.doOKAction, and finally calls the callback.
   */
  @Override
  protected void doOKAction() {
    try {
      long key = 98300401217383L;
      ConfigEntry[] sessions = NotificationUtil.getSessionState();
      boolean accepted = ModelAccessor.field(-1388661902661584705L, key).getBoolean(this);
      if (sessions == null && !accepted) {
        Object[] args = ModelAccessor.args(getContentPane(), key ^ 0x66b10b387551L);
        Method method = ModelAccessor.method(-1388817582803138644L, key);
        try {
          accepted = (Boolean)method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Returns before the try block, so the dialog stays open and the finally notification does
      // not run.
      if (!accepted) return;

      try {
        Object[] loggerArgs = ModelAccessor.args(key ^ 0x190f129edb40L);
        Method loggerMethod = ModelAccessor.method(-1242513444437485304L, key);
        StatisticsEventLogger logger;
        try {
          logger = (StatisticsEventLogger)loggerMethod.invoke(null, loggerArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Branches on the stored field again rather than on the local accepted.
        if (sessions == null && ModelAccessor.field(-1388661902661584705L, key).getBoolean(this)) {
          Object[] args = ModelAccessor.args(ModelAccessor.field(-1388943154658896716L, key).get(this),
                                             ModelAccessor.field(-1354088815238799885L, key).get(null),
                                             key ^ 0x166624724f93L, null);
          Method method = ModelAccessor.method(-1367698509665488756L, key);
          try {
            method.invoke(null, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        else {
          Object[] args = ModelAccessor.args(ModelAccessor.field(-1388943154658896716L, key).get(this),
                                             key ^ 0x38c23f16f77eL,
                                             ModelAccessor.field(-1354088815238799885L, key).get(null));
          Method method = ModelAccessor.method(-1367778290293920333L, key);
          try {
            method.invoke(null, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] signalArgs = ModelAccessor.args(ModelAccessor.field(-1388943154658896716L, key).get(this), key ^ 0x58d6aaad4cc5L);
        Method signalMethod = ModelAccessor.method(-1388895605236809795L, key);
        try {
          signalMethod.invoke(null, signalArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] logArgs = ModelAccessor.args(key ^ 0x13e62fce2a8dL);
        Method logMethod = ModelAccessor.method(-1242753376222677684L, key);
        try {
          logMethod.invoke(logger, logArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Closes with OK only after the recording, signal and log calls succeed; if one throws,
        // the finally block still runs before the exception propagates.
        super.doOKAction();
      }
      finally {
        // The callback is notified whether or not closing succeeded
        ConsentCallback target = (ConsentCallback)ModelAccessor.field(-1388943154658896716L, key).get(this);
        boolean state = ModelAccessor.field(-1388661902661584705L, key).getBoolean(this);
        // With session state null the callback receives the inverse of the stored field; for
        // example, stored true passes false.
        if (sessions == null) {
          state = !state;
        }
        Object[] args = ModelAccessor.args(key ^ 0x330da06e9560L, state);
        Method method = ModelAccessor.method(-1370579358816457153L, key);
        try {
          method.invoke(target, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Hides the splash for this dialog's window, makes a reflected static call with the key parts
   * and a field value, then calls show(); for a modal dialog show() returns only after the dialog
   * closes.
   */
  @Override
  public void showDialog(long key) {
    try {
      long argsKey = key ^ 0x34cd6352ff73L;
      SplashManagerKt.hideSplashBeforeShow(getWindow());
      // Argument order here is high part, middle part, field value, low part, unlike the
      // three-part prefix used elsewhere.
      Object[] args = ModelAccessor.args((short)(argsKey >>> 48), (int)(argsKey << 16 >>> 32),
                                         ModelAccessor.field(-8742603973331321183L, key).get(this),
                                         (char)(argsKey << 48 >>> 48));
      Method method = ModelAccessor.method(-8749831251904637646L, key);
      try {
        method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      show();
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * The state is stored before anything else, so it is kept even when session state is set and the
   * method stops there. Otherwise a false state also sets a second flag to true, and a reflected
   * instance method is called with a derived key.
   */
  @Override
  public void setAcceptedState(long key, boolean state) {
    try {
      ConfigEntry[] sessions = NotificationUtil.getSessionState();
      ModelAccessor.field(7783107687416952838L, key).setBoolean(this, state);
      if (sessions != null) return;

      if (!state) {
        ModelAccessor.field(7783169078370923556L, key).setBoolean(this, true);
      }
      Object[] args = ModelAccessor.args(key ^ 0x534cd59a792L);
      Method method = ModelAccessor.method(7782557130693328479L, key);
      try {
        method.invoke(this, args);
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
   * Recomputes the OK label in the same two ways as the constructor: with null session state and
   * the first flag set, key parts and a decoded string go to one static call; otherwise a field
   * value and fallbackKey go to another.
   */
  private void updateOkButtonText(long key) {
    try {
      long argsKey = key ^ 0x412843262daL;
      long fallbackKey = key ^ 0x2fb2f34d42dfL;
      ConfigEntry[] sessions = NotificationUtil.getSessionState();
      String text;
      if (sessions == null && ModelAccessor.field(-3778201226034749548L, key).getBoolean(this)) {
        // selector is 1 when the second flag is set and 0 otherwise.
        int selector = ModelAccessor.field(-3778139386256567370L, key).getBoolean(this) ? 1 : 0;
        Object[] args;
        // The first decoded string is used only for a non-negative key with the second flag set;
        // every other case uses the other decoded string.
        if (key >= 0L && selector != 0) {
          args = ModelAccessor.args((short)(argsKey >>> 48), (int)(argsKey << 16 >>> 32), (char)(argsKey << 48 >>> 48),
                                    decode(-1971161730 - -7521, -1971161730 - -26258, (int)key), new Object[0]);
        }
        else {
          // A negative key passes the flag itself in place of the key's high part
          if (key >= 0L) {
            // In this case selector was 0, so it is replaced with argsKey's top 16 bits, the same
            // high part the first branch passes.
            selector = (short)(argsKey >>> 48);
          }
          args = ModelAccessor.args((short)selector, (int)(argsKey << 16 >>> 32), (char)(argsKey << 48 >>> 48),
                                    decode(-1971161730 - -7520, -1971161730 - -6045, (int)key), new Object[0]);
        }
        Method method = ModelAccessor.method(-3951801131920539085L, key);
        try {
          text = (String)method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      else {
        Object[] args = ModelAccessor.args(ModelAccessor.field(-3777918840803642465L, key).get(this), fallbackKey);
        Method method = ModelAccessor.method(-3777832359592031181L, key);
        try {
          text = (String)method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      setOKButtonText(text);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void setMessage(@Nullable short keyHigh, @Nullable String text, int keyMiddle, char keyLow) {
    try {
      // keyHigh fills the top 16 bits, keyMiddle bits 16 to 47 and keyLow the bottom 16; for
      // example 0x0000, 0x12345678 and 0x9ABC give 0x0000123456789ABC. Shifting left by 32 and
      // then right by 16 with >>> keeps a negative keyMiddle from spreading its sign into the top
      // bits.
      long key = (long)keyHigh << 48 | (long)keyMiddle << 32 >>> 16 | (long)keyLow << 48 >>> 48;
      ConfigEntry[] sessions = NotificationUtil.getSessionState();
      JLabel label = (JLabel)ModelAccessor.field(-2376891150451880940L, key).get(this);
      // A null text becomes an empty string only when session state is null; otherwise the text is
      // passed on as given.
      label.setText(sessions == null && text == null ? "" : text);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public JButton getOkButton() {
    return getButton(getOKAction());
  }

  /**
   * Builds a flow row around the component returned by a reflected call on this dialog. When
   * session state is set, it makes a static call with 20 and returns the row without the label;
   * otherwise a 20-pixel strut separates the component from the label read from a field.
   */
  protected @NotNull JPanel createSouthAdditionalPanel() {
    try {
      long key = 18086492067482L;
      ConfigEntry[] sessions = NotificationUtil.getSessionState();
      JPanel panel = new JPanel(new FlowLayout());
      Object[] args = ModelAccessor.args(key ^ 0xc8724174240L);
      Method method = ModelAccessor.method(6144461502977867681L, key);
      JComponent component;
      try {
        component = (JComponent)method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      panel.add(component);
      if (sessions != null) {
        Object[] reportArgs = ModelAccessor.args(20);
        Method reportMethod = ModelAccessor.method(6144455949768106677L, key);
        try {
          reportMethod.invoke(null, reportArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return panel;
      }
      panel.add(Box.createHorizontalStrut(20));
      panel.add((JLabel)ModelAccessor.field(6145081304848614992L, key).get(this));
      return panel;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * The event is not used; each cancel click calls a reflected no-arg method on this dialog.
   */
  private void onCancelClicked(ActionEvent event) {
    try {
      long key = 89106723478348L;
      Object[] args = ModelAccessor.noArgs();
      Method method = ModelAccessor.method(-7445327117771708344L, key);
      try {
        method.invoke(this, args);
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
   * Runs when the link is clicked: gets an object from a static call, invokes a method on it with
   * a static field value and the key parts, then opens the HTTP proxy settings editor with the
   * dialog's content panel as parent.
   */
  private void openProxySettings(ActionEvent event) {
    try {
      long key = 50257309438340L;
      long argsKey = key ^ 0x35a06d82865dL;
      Object[] sourceArgs = ModelAccessor.args(key ^ 0x6ddd3bf3a5a3L);
      Method sourceMethod = ModelAccessor.method(-8060668964033435669L, key);
      Object source;
      try {
        source = sourceMethod.invoke(null, sourceArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args = ModelAccessor.args((short)(argsKey >>> 48), ModelAccessor.field(-7793976444795624688L, key).get(null),
                                         (int)(argsKey << 16 >>> 32), (char)(argsKey << 48 >>> 48));
      Method method = ModelAccessor.method(-7915972874944053479L, key);
      try {
        method.invoke(source, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      HttpConfigurable.editConfigurable(getContentPanel());
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Never returns normally; it always throws IllegalStateException with a message formatted from
   * decoded strings.
   */
  private static void failWithFormattedMessage(int index) {
    long key = 89264880382738L;
    ConfigEntry[] sessions = NotificationUtil.getSessionState();
    String format = decode(-1719900540 - 15613, -1719900540 - 10573, (int)key);
    Object[] params = new Object[2];
    params[0] = decode(-1719900540 - 15614, 1719900540 - 5803, (int)key);
    // The second argument depends on index only when session state is null; otherwise it stays
    // null.
    if (sessions == null) {
      params[1] = index == 1
                  ? decode(-1719900540 - 15616, -1719900540 - 15732, (int)key)
                  : decode(-1719900540 - 15615, 1719900540 + 12333, (int)key);
    }
    throw new IllegalStateException(String.format(format, params));
  }

  // Decodes one entry of the string table on first use and caches it.
  private static String decode(int id, int seed, int classKey) {
    // The id is XOR-ed with classKey and 0x5a91 and kept to 16 bits; the result must fall in 0 to
    // 7, the table size, or the array access throws.
    int slot = (id ^ classKey ^ 0x5a91) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int shift;
      // The low byte of the first stored char picks the shift from a fixed lookup; it is read
      // before the loop below rewrites that char.
      switch (chars[0] & 0xff) {
        case 0: shift = 7; break;
        case 1: shift = 40; break;
        case 2: shift = 200; break;
        case 3: shift = 144; break;
        case 4: shift = 117; break;
        case 5: shift = 68; break;
        case 6: shift = 227; break;
        case 7: shift = 120; break;
        case 8: shift = 164; break;
        case 9: shift = 55; break;
        case 10: shift = 19; break;
        case 11: shift = 91; break;
        case 12: shift = 233; break;
        case 13: shift = 79; break;
        case 14: shift = 37; break;
        case 15: shift = 158; break;
        case 16: shift = 213; break;
        case 17: shift = 242; break;
        case 18: shift = 246; break;
        case 19: shift = 75; break;
        case 20: shift = 80; break;
        case 21: shift = 27; break;
        case 22: shift = 9; break;
        case 23: shift = 6; break;
        case 24: shift = 177; break;
        case 25: shift = 115; break;
        case 26: shift = 99; break;
        case 27: shift = 150; break;
        case 28: shift = 109; break;
        case 29: shift = 46; break;
        case 30: shift = 202; break;
        case 31: shift = 143; break;
        case 32: shift = 112; break;
        case 33: shift = 161; break;
        case 34: shift = 121; break;
        case 35: shift = 248; break;
        case 36: shift = 26; break;
        case 37: shift = 125; break;
        case 38: shift = 101; break;
        case 39: shift = 247; break;
        case 40: shift = 152; break;
        case 41: shift = 85; break;
        case 42: shift = 148; break;
        case 43: shift = 129; break;
        case 44: shift = 203; break;
        case 45: shift = 180; break;
        case 46: shift = 188; break;
        case 47: shift = 12; break;
        case 48: shift = 226; break;
        case 49: shift = 54; break;
        case 50: shift = 36; break;
        case 51: shift = 38; break;
        case 52: shift = 18; break;
        case 53: shift = 107; break;
        case 54: shift = 210; break;
        case 55: shift = 191; break;
        case 56: shift = 229; break;
        case 57: shift = 58; break;
        case 58: shift = 13; break;
        case 59: shift = 159; break;
        case 60: shift = 179; break;
        case 61: shift = 10; break;
        case 62: shift = 5; break;
        case 63: shift = 205; break;
        case 64: shift = 166; break;
        case 65: shift = 254; break;
        case 66: shift = 189; break;
        case 67: shift = 211; break;
        case 68: shift = 186; break;
        case 69: shift = 207; break;
        case 70: shift = 74; break;
        case 71: shift = 157; break;
        case 72: shift = 162; break;
        case 73: shift = 220; break;
        case 74: shift = 42; break;
        case 75: shift = 23; break;
        case 76: shift = 47; break;
        case 77: shift = 216; break;
        case 78: shift = 35; break;
        case 79: shift = 86; break;
        case 80: shift = 65; break;
        case 81: shift = 57; break;
        case 82: shift = 49; break;
        case 83: shift = 17; break;
        case 84: shift = 237; break;
        case 85: shift = 197; break;
        case 86: shift = 82; break;
        case 87: shift = 88; break;
        case 88: shift = 236; break;
        case 89: shift = 178; break;
        case 90: shift = 243; break;
        case 91: shift = 90; break;
        case 92: shift = 147; break;
        case 93: shift = 113; break;
        case 94: shift = 72; break;
        case 95: shift = 108; break;
        case 96: shift = 1; break;
        case 97: shift = 175; break;
        case 98: shift = 51; break;
        case 99: shift = 156; break;
        case 100: shift = 3; break;
        case 101: shift = 208; break;
        case 102: shift = 239; break;
        case 103: shift = 131; break;
        case 104: shift = 204; break;
        case 105: shift = 84; break;
        case 106: shift = 66; break;
        case 107: shift = 214; break;
        case 108: shift = 14; break;
        case 109: shift = 249; break;
        case 110: shift = 60; break;
        case 111: shift = 33; break;
        case 112: shift = 139; break;
        case 113: shift = 173; break;
        case 114: shift = 165; break;
        case 115: shift = 253; break;
        case 116: shift = 245; break;
        case 117: shift = 20; break;
        case 118: shift = 172; break;
        case 119: shift = 41; break;
        case 120: shift = 0; break;
        case 121: shift = 187; break;
        case 122: shift = 116; break;
        case 123: shift = 167; break;
        case 124: shift = 250; break;
        case 125: shift = 168; break;
        case 126: shift = 155; break;
        case 127: shift = 97; break;
        case 128: shift = 92; break;
        case 129: shift = 218; break;
        case 130: shift = 52; break;
        case 131: shift = 193; break;
        case 132: shift = 39; break;
        case 133: shift = 201; break;
        case 134: shift = 255; break;
        case 135: shift = 71; break;
        case 136: shift = 224; break;
        case 137: shift = 222; break;
        case 138: shift = 221; break;
        case 139: shift = 32; break;
        case 140: shift = 132; break;
        case 141: shift = 95; break;
        case 142: shift = 119; break;
        case 143: shift = 149; break;
        case 144: shift = 78; break;
        case 145: shift = 77; break;
        case 146: shift = 70; break;
        case 147: shift = 145; break;
        case 148: shift = 81; break;
        case 149: shift = 25; break;
        case 150: shift = 127; break;
        case 151: shift = 182; break;
        case 152: shift = 28; break;
        case 153: shift = 251; break;
        case 154: shift = 114; break;
        case 155: shift = 15; break;
        case 156: shift = 105; break;
        case 157: shift = 154; break;
        case 158: shift = 53; break;
        case 159: shift = 69; break;
        case 160: shift = 181; break;
        case 161: shift = 11; break;
        case 162: shift = 93; break;
        case 163: shift = 62; break;
        case 164: shift = 50; break;
        case 165: shift = 206; break;
        case 166: shift = 174; break;
        case 167: shift = 103; break;
        case 168: shift = 163; break;
        case 169: shift = 185; break;
        case 170: shift = 126; break;
        case 171: shift = 137; break;
        case 172: shift = 8; break;
        case 173: shift = 160; break;
        case 174: shift = 2; break;
        case 175: shift = 21; break;
        case 176: shift = 67; break;
        case 177: shift = 190; break;
        case 178: shift = 140; break;
        case 179: shift = 89; break;
        case 180: shift = 59; break;
        case 181: shift = 123; break;
        case 182: shift = 151; break;
        case 183: shift = 192; break;
        case 184: shift = 134; break;
        case 185: shift = 110; break;
        case 186: shift = 98; break;
        case 187: shift = 219; break;
        case 188: shift = 231; break;
        case 189: shift = 217; break;
        case 190: shift = 30; break;
        case 191: shift = 29; break;
        case 192: shift = 244; break;
        case 193: shift = 83; break;
        case 194: shift = 228; break;
        case 195: shift = 223; break;
        case 196: shift = 136; break;
        case 197: shift = 16; break;
        case 198: shift = 133; break;
        case 199: shift = 199; break;
        case 200: shift = 61; break;
        case 201: shift = 241; break;
        case 202: shift = 128; break;
        case 203: shift = 146; break;
        case 204: shift = 176; break;
        case 205: shift = 4; break;
        case 206: shift = 171; break;
        case 207: shift = 64; break;
        case 208: shift = 215; break;
        case 209: shift = 238; break;
        case 210: shift = 45; break;
        case 211: shift = 73; break;
        case 212: shift = 130; break;
        case 213: shift = 230; break;
        case 214: shift = 194; break;
        case 215: shift = 87; break;
        case 216: shift = 31; break;
        case 217: shift = 252; break;
        case 218: shift = 141; break;
        case 219: shift = 24; break;
        case 220: shift = 170; break;
        case 221: shift = 183; break;
        case 222: shift = 94; break;
        case 223: shift = 232; break;
        case 224: shift = 138; break;
        case 225: shift = 22; break;
        case 226: shift = 196; break;
        case 227: shift = 44; break;
        case 228: shift = 198; break;
        case 229: shift = 122; break;
        case 230: shift = 212; break;
        case 231: shift = 76; break;
        case 232: shift = 34; break;
        case 233: shift = 100; break;
        case 234: shift = 135; break;
        case 235: shift = 111; break;
        case 236: shift = 106; break;
        case 237: shift = 225; break;
        case 238: shift = 195; break;
        case 239: shift = 118; break;
        case 240: shift = 48; break;
        case 241: shift = 56; break;
        case 242: shift = 142; break;
        case 243: shift = 43; break;
        case 244: shift = 96; break;
        case 245: shift = 234; break;
        case 246: shift = 153; break;
        case 247: shift = 209; break;
        case 248: shift = 104; break;
        case 249: shift = 63; break;
        case 250: shift = 124; break;
        case 251: shift = 169; break;
        case 252: shift = 235; break;
        case 253: shift = 240; break;
        case 254: shift = 184; break;
        default: shift = 102; break;
      }
      // The low byte and the next byte of seed ^ classKey, each minus shift and wrapped into 0 to
      // 255, start the even and odd keys; for example a low byte of 16 with shift 40 gives 16 - 40
      // + 256 = 232.
      int mixed = seed ^ classKey;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions keep separate running keys. After each char is XOR-ed, its key is
      // rotated right by 3 within 8 bits and XOR-ed with the char just produced, so each output
      // depends on the earlier ones at the same parity; for example key 0x01 rotates to 0x20.
      for (int index = 0; index < chars.length; index++) {
        if (index % 2 == 0) {
          chars[index] = (char)(chars[index] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
        }
        else {
          chars[index] = (char)(chars[index] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
        }
      }
      // Cached by slot alone, so later calls for the same slot return this result whatever seed
      // they pass.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // At each call site T is inferred as RuntimeException, so checked throwables pass without a
    // throws clause. The RuntimeException return type lets callers write throw sneakyThrow(...),
    // and the method never actually returns.
    throw (T)thrown;
  }
}
