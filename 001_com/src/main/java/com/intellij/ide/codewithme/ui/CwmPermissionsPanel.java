/*
 * Builds the content of a permissions banner for a collaboration session: an HTML tip, a
 * confirmation item, one checkbox per participant permission, and a card that holds a button.
 * Almost every call goes through ModelAccessor, which turns a numeric id plus a long key into a
 * Method or Field that is then invoked or read reflectively. Each method derives its per-call keys
 * by XORing its own key with constants. The session object is read from a field of this, and the
 * checkboxes and the button write changes back to it. Session-driven bindings keep the button's
 * enabled flag and the card's state current, so the card and the button must exist before those
 * bindings are registered. Text arguments come from an encoded string table that is filled once in
 * the static initializer and decoded on demand by decrypt.
 */
package com.intellij.ide.codewithme.ui;

import com.intellij.ide.codewithme.CodeWithMeBundle;
import com.intellij.ide.consent.ItemComponent;
import com.intellij.ide.codewithme.session.ConsentOption;
import com.intellij.ide.codewithme.session.CwmSession;
import com.intellij.ide.codewithme.consent.session.CwmSessionState;
import com.intellij.ide.codewithme.session.ParticipantPermission;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StyleSheetUtil;
import com.intellij.util.ui.SwingHelper;
import com.jetbrains.codeWithMe.model.ModelAccessor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.text.html.StyleSheet;

import org.jetbrains.annotations.NotNull;

class CwmPermissionsPanel extends BannerPanel<CwmSession> {
  /**
   * Holds the 18 encoded entries built by the static initializer. decrypt selects an entry by
   * index and decodes it.
   */
  private static final String[] ENCRYPTED_STRINGS;
  /**
   * Cache with the same 18 slots as the encoded table. A null slot means that entry has not been
   * decoded yet, and decrypt fills it on first use.
   */
  private static final String[] DECRYPTED_STRINGS;

  // Decodes the packed string table; entries are decrypted lazily by decrypt().
  static {
    String[] strings = new String[18];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    // The length of the first chunk is given here. Each later chunk length is read from the char
    // that follows the previous chunk, so the data alternates a length char with a payload of that
    // many chars.
    char chunkLength = '\u001f';
    int position = -1;
    int seed = 83;
    boolean lastPart = false;
    while (true) {
      // Starting at -1 and incrementing first steps over the length char that the previous round
      // read at position. On the first round this lands on 0.
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask cycles with the char index modulo 7, and each char is XORed with seed ^ mask.
        // For example, with seed 83 and mask 44 the XOR value is 127.
        switch (index % 7) {
          case 0: mask = 44; break;
          case 1: mask = 55; break;
          case 2: mask = 114; break;
          case 3: mask = 40; break;
          case 4: mask = 88; break;
          case 5: mask = 85; break;
          default: mask = 33; break;
        }
        chars[index] = (char) (chars[index] ^ (seed ^ mask));
        index++;
      }
      while (index < chars.length);
      // Interning lets equal strings share one instance. count grows by one per chunk across both
      // blocks, and the total must stay within the 18 slots.
      strings[count++] = new String(chars).intern();
      // Moves position onto the next length char. If it is still inside the data, that char
      // becomes the next chunk length and the loop continues with the same block.
      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      // Reached when a block is used up. After the second block has been processed, lastPart is
      // already true and the loop ends.
      if (lastPart) {
        break;
      }
      // Switches to the second block, whose first chunk length is 21 and whose seed is 88. Setting
      // position back to -1 makes the next increment start that block at index 0.
      lastPart = true;
      data = "";
      dataLength = "".length();
      chunkLength = '\u0015';
      position = -1;
      seed = 88;
    }
    ENCRYPTED_STRINGS = strings;
    DECRYPTED_STRINGS = new String[18];
  }

  /**
   * Passes a derived key and the session to the banner base class. The third argument is a
   * CodeWithMeBundle message whose lookup arguments are the three slices of key ^ 0x29e604135f0eL
   * plus a decoded table entry. Any exception from that lookup propagates out of the constructor.
   */
  CwmPermissionsPanel(@NotNull CwmSession state, long key) {
    super(key ^ 0x25b7beb181a7L,
          state,
          CodeWithMeBundle.message((short) ((key ^ 0x29e604135f0eL) >>> 48),
                                   (int) ((key ^ 0x29e604135f0eL) << 16 >>> 32),
                                   (char) ((key ^ 0x29e604135f0eL) << 48 >>> 48),
                                   decrypt(178517340 + 1036, -178517340 - -8602, (int) key),
                                   new Object[0]));
  }

  // Members used below are resolved at run time from numeric keys through ModelAccessor.
  @Override
  @NotNull
  JPanel createContentPanel(long key) {
    // The catch-all at the end sends every failure, checked or not, through sneakyThrow, so the
    // method throws it unchanged without declaring it.
    try {
      // Each derived key below is the method key XORed with its own constant. The same incoming
      // key therefore always yields the same set of per-call keys.
      long panelKey = key ^ 0x6565a76b4799L;
      long messageKey = key ^ 0x5e9acdb3b984L;
      // Splits a 64-bit key into three parts: the top 16 bits, the 32 bits below them, and the low
      // 16 bits. For example, 0x0001_00000002_0003 gives 1, 2 and 3, which are later cast to
      // short, int and char for the reflective calls.
      int messageKeyHigh = (int) (messageKey >>> 48);
      int messageKeyMiddle = (int) (messageKey << 16 >>> 32);
      int messageKeyLow = (int) (messageKey << 48 >>> 48);
      long itemKey = key ^ 0x449f771b4c18L;
      long checkBoxGroupKey = key ^ 0x757ed6cd0647L;
      long buttonKey = key ^ 0x108e695688a5L;
      int buttonKeyHigh = (int) (buttonKey >>> 48);
      int buttonKeyMiddle = (int) (buttonKey << 16 >>> 32);
      int buttonKeyLow = (int) (buttonKey << 48 >>> 48);
      long wrapperKey = key ^ 0x745c08582d15L;
      long cardKey = key ^ 0x40723b7bbd1aL;
      long bindKey = key ^ 0x55b3a41a8acfL;
      long registerKey = key ^ 0x3417d2b167d4L;

      // ModelAccessor.args packs the call arguments, and ModelAccessor.method resolves the target
      // from an id and the key. A null receiver means a static method is invoked.
      Object[] panelArgs = ModelAccessor.args(panelKey);
      Method panelMethod = ModelAccessor.method(1264315716960046073L, key);
      JBPanel contentPanel;
      try {
        contentPanel = (JBPanel) panelMethod.invoke(null, panelArgs);
      }
      catch (InvocationTargetException e) {
        // Reflection wraps exceptions thrown by the callee. Unwrapping them here rethrows the
        // callee's own exception instead of the wrapper.
        throw e.getTargetException();
      }
      // The horizontal group aligns all children on their leading edge, and the vertical group
      // stacks them top to bottom. Both groups are attached to the layout after every component is
      // built.
      GroupLayout groupLayout = new GroupLayout(contentPanel);
      GroupLayout.ParallelGroup horizontalGroup = groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup verticalGroup = groupLayout.createSequentialGroup();

      // The tip is shown as HTML. It uses an editor kit built around the default style sheet, so
      // it takes on the platform's text styling.
      JEditorPane tipLabel = new SwingHelper.HtmlViewerBuilder().create();
      StyleSheet styleSheet = StyleSheetUtil.getDefaultStyleSheet();
      tipLabel.setEditorKit(new HTMLEditorKitBuilder().withStyleSheet(styleSheet).build());
      // The same message method, looked up by id 1330315914274543981L, is called four times with
      // the same three key slices. Only the decoded table entry changes, which picks the tip, the
      // button text, the card title or the card text.
      Object[] tipArgs = ModelAccessor.args((short) messageKeyHigh, messageKeyMiddle, (char) messageKeyLow,
                                            decrypt(-1023263490 - -(char) -7451, 1023132420 + (char) -6619, (int) key),
                                            new Object[0]);
      Method tipMethod = ModelAccessor.method(1330315914274543981L, key);
      String tipText;
      try {
        tipText = (String) tipMethod.invoke(null, tipArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      tipLabel.setText(tipText);

      // Passes a long key and the session read from a field of this. This matches the parameters
      // of createItemComponent, and the result fills the confirmation slot.
      Object[] confirmationArgs = ModelAccessor.args(itemKey,
                                                     (CwmSession) ModelAccessor.field(1262601025191943660L, key).get(this));
      Method confirmationMethod = ModelAccessor.method(1275985959380442604L, key);
      JComponent confirmationGroup;
      try {
        confirmationGroup = (JComponent) confirmationMethod.invoke(null, confirmationArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Invoked on this with a single long, which matches createCheckBoxGroup. The returned panel
      // holds the permission checkboxes.
      Object[] permissionsArgs = ModelAccessor.args(checkBoxGroupKey);
      Method permissionsMethod = ModelAccessor.method(1276140754492534353L, key);
      JComponent permissionsGroup;
      try {
        permissionsGroup = (JComponent) permissionsMethod.invoke(this, permissionsArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] buttonTextArgs = ModelAccessor.args((short) messageKeyHigh, messageKeyMiddle, (char) messageKeyLow,
                                                   decrypt(-1023263490 - -(char) -7454, -1023132420 + -(char) -3385, (int) key),
                                                   new Object[0]);
      Method buttonTextMethod = ModelAccessor.method(1330315914274543981L, key);
      Object buttonText;
      try {
        buttonText = buttonTextMethod.invoke(null, buttonTextArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The button factory receives the key slices interleaved with the button text and a value
      // read from a field of this. The order of these arguments must match the resolved method
      // exactly.
      Object[] buttonArgs = ModelAccessor.args((short) buttonKeyHigh, buttonText, buttonKeyMiddle,
                                               ModelAccessor.field(1263340011163269248L, key).get(this), (char) buttonKeyLow);
      Method buttonMethod = ModelAccessor.method(1274653546067650389L, key);
      JButton button;
      try {
        button = (JButton) buttonMethod.invoke(null, buttonArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Starts from an empty component array and gets an 18-pixel top border, which separates the
      // card's content from what sits above it.
      Object[] wrapperArgs = ModelAccessor.args(wrapperKey, new JComponent[]{});
      Method wrapperMethod = ModelAccessor.method(1276058940489948972L, key);
      JComponent wrapper;
      try {
        wrapper = (JComponent) wrapperMethod.invoke(null, wrapperArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      wrapper.setBorder(JBUI.Borders.emptyTop(18));
      // The same field, id 1262601025191943660L, is cast to CwmSessionState here and to CwmSession
      // elsewhere. The object it holds must satisfy both casts, or a ClassCastException is thrown.
      CwmSessionState sessionState = (CwmSessionState) ModelAccessor.field(1262601025191943660L, key).get(this);
      Object[] cardTitleArgs = ModelAccessor.args((short) messageKeyHigh, messageKeyMiddle, (char) messageKeyLow,
                                                  decrypt(-1023263490 - -(char) -7453, 1023132420 + (char) -3138, (int) key),
                                                  new Object[0]);
      Method cardTitleMethod = ModelAccessor.method(1330315914274543981L, key);
      Object cardTitle;
      try {
        cardTitle = cardTitleMethod.invoke(null, cardTitleArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] cardTextArgs = ModelAccessor.args((short) messageKeyHigh, messageKeyMiddle, (char) messageKeyLow,
                                                 decrypt(-1023263490 - -(char) -7448, 1023263490 - (char) -12978, (int) key),
                                                 new Object[0]);
      Method cardTextMethod = ModelAccessor.method(1330315914274543981L, key);
      Object cardText;
      try {
        cardText = cardTextMethod.invoke(null, cardTextArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Builds the card with the session state, the wrapper, the title and the text, plus fixed
      // flags and a null. It is invoked on this and cast to CardPanel, which the binding below
      // needs.
      Object[] cardArgs = ModelAccessor.args(sessionState, wrapper, cardKey, cardTitle, true, cardText, true, null, false);
      Method cardMethod = ModelAccessor.method(1263421150647800999L, key);
      CardPanel card;
      try {
        card = (CardPanel) cardMethod.invoke(this, cardArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      CwmSession session = (CwmSession) ModelAccessor.field(1262601025191943660L, key).get(this);
      // Registers a Consumer<Boolean> with the session under a static key read from a field. Each
      // time the session reports a value, the consumer fetches the card's current state and
      // updates it with that boolean. This is why the card must be built before this step.
      Object[] backgroundBindArgs = ModelAccessor.args(ModelAccessor.field(1275901352530254316L, key).get(null), (Consumer<Boolean>) enabled -> {
        try {
          // The lambda cannot see the method's key, so it uses a fixed key of its own to derive
          // its argument and to resolve its targets.
          long lambdaKey = 27482696861657L;
          Object[] stateArgs = ModelAccessor.args(lambdaKey ^ 0x614db6975ebcL);
          Method stateMethod = ModelAccessor.method(4991643276291772372L, lambdaKey);
          Object state;
          try {
            state = stateMethod.invoke(card, stateArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          CardState cardState = (CardState) state;
          Object[] updateArgs = ModelAccessor.args(enabled.booleanValue());
          Method updateMethod = ModelAccessor.method(5003953857632595029L, lambdaKey);
          try {
            updateMethod.invoke(cardState, updateArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          // A lambda cannot throw checked exceptions. Rethrowing through sneakyThrow lets any
          // failure reach the session's caller unchanged.
          throw sneakyThrow(t);
        }
      }, bindKey);
      Method backgroundBindMethod = ModelAccessor.method(1257856090552825045L, key);
      try {
        backgroundBindMethod.invoke(session, backgroundBindArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      CwmSession buttonSession = (CwmSession) ModelAccessor.field(1262601025191943660L, key).get(this);
      // A second binding on another static key drives button.setEnabled directly. The button
      // therefore follows the session's flag rather than being toggled by this panel.
      Object[] buttonBindArgs = ModelAccessor.args(ModelAccessor.field(1275664010318689004L, key).get(null),
                                                   (Consumer<Boolean>) enabled -> button.setEnabled(enabled), bindKey);
      Method buttonBindMethod = ModelAccessor.method(1257856090552825045L, key);
      try {
        buttonBindMethod.invoke(buttonSession, buttonBindArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // On click, the listener reads the session field again rather than using a captured copy. It
      // then invokes a session method with the three slices of a key derived inside the lambda.
      button.addActionListener(__ -> {
        try {
          long lambdaKey = 24768957009426L;
          long confirmKey = lambdaKey ^ 0xa627af9ecaL;
          int confirmKeyHigh = (int) (confirmKey >>> 48);
          int confirmKeyMiddle = (int) (confirmKey << 16 >>> 32);
          int confirmKeyLow = (int) (confirmKey << 48 >>> 48);
          CwmSession currentSession = (CwmSession) ModelAccessor.field(5514064846640726252L, lambdaKey).get(this);
          Object[] confirmArgs = ModelAccessor.args((short) confirmKeyHigh, confirmKeyMiddle, (char) confirmKeyLow);
          Method confirmMethod = ModelAccessor.method(5528857183917489735L, lambdaKey);
          try {
            confirmMethod.invoke(currentSession, confirmArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });

      // Hands the button and a derived key to a method of this. This runs after the listener and
      // bindings are attached, so the button passed on is fully configured.
      Object[] registerArgs = ModelAccessor.args(button, registerKey);
      Method registerMethod = ModelAccessor.method(1275791243621652330L, key);
      try {
        registerMethod.invoke(this, registerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // All four parts share the leading edge horizontally, so their widths follow the widest
      // child.
      horizontalGroup
        .addComponent(tipLabel)
        .addComponent(confirmationGroup)
        .addComponent(permissionsGroup)
        .addComponent(card);

      // The tip and the card are capped at their preferred height. The gaps of 26 and 8 are passed
      // through JBUI.scale so they grow on HiDPI screens. The final gap can stretch from 0 up to
      // Short.MAX_VALUE and takes up extra height, which keeps the content at the top.
      verticalGroup.addComponent(tipLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addComponent(confirmationGroup)
        .addGap(JBUI.scale(26))
        .addComponent(permissionsGroup)
        .addGap(JBUI.scale(8))
        .addComponent(card, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
        .addGap(0, 0, Short.MAX_VALUE);

      groupLayout.setHorizontalGroup(horizontalGroup);
      groupLayout.setVerticalGroup(verticalGroup);
      // The layout is installed only after both groups are complete. Installing it earlier would
      // leave the panel with partial groups if anything above threw.
      contentPanel.setLayout(groupLayout);

      return contentPanel;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Builds a titled panel with one checkbox per permission that the session returns. A first pass
   * adds each checkbox to the horizontal group and the title to the vertical group. A second pass
   * stacks the checkboxes under the title with related gaps. In the usual case, a positive key
   * with the alternate layout off, every checkbox gets a row. With no permissions, the layout
   * holds only the title.
   */
  @NotNull
  private JComponent createCheckBoxGroup(long key) {
    try {
      long panelKey = key ^ 0x101b71a641deL;
      long messageKey = key ^ 0x2be41b7ebfc3L;
      int messageKeyHigh = (int) (messageKey >>> 48);
      int messageKeyMiddle = (int) (messageKey << 16 >>> 32);
      int messageKeyLow = (int) (messageKey << 48 >>> 48);
      long permissionsKey = key ^ 0x42e5882e9b50L;

      Object[] panelArgs = ModelAccessor.args(panelKey);
      Method panelMethod = ModelAccessor.method(1714944625553558974L, key);
      JBPanel checkboxGroup;
      try {
        checkboxGroup = (JBPanel) panelMethod.invoke(null, panelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      GroupLayout groupLayout = new GroupLayout(checkboxGroup);
      GroupLayout.ParallelGroup horizontalGroup = groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
      // Read once per call, so every branch below sees the same value even if the flag changes
      // meanwhile.
      boolean alternateLayout = FeatureFlags.isAlternateLayout();
      GroupLayout.SequentialGroup verticalGroup = groupLayout.createSequentialGroup();

      Object[] titleArgs = ModelAccessor.args((short) messageKeyHigh, messageKeyMiddle, (char) messageKeyLow,
                                              decrypt(365816370 + 12142, -365816370 - 16719, (int) key), new Object[0]);
      Method titleMethod = ModelAccessor.method(1455030158178066218L, key);
      String title;
      try {
        title = (String) titleMethod.invoke(null, titleArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JLabel permissionsGroupTitle = new JLabel(title);
      // The title uses the regular font made bold. It is added to the horizontal group before any
      // checkbox so that the column aligns under it.
      permissionsGroupTitle.setFont(JBFont.regular().asBold());

      CwmSession session = (CwmSession) ModelAccessor.field(1712174416908065707L, key).get(this);
      Object[] permissionsArgs = ModelAccessor.args(ModelAccessor.field(1724905490818273874L, key).get(null), permissionsKey);
      Method permissionsMethod = ModelAccessor.method(1671120764651997452L, key);
      Object permissions;
      try {
        permissions = permissionsMethod.invoke(session, permissionsArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // ContainerUtil.map creates one checkbox per permission in the session's order. The mapper
      // goes through createPermissionCheckBox because it takes the single argument that map
      // supplies.
      List checkBoxes = ContainerUtil.map((Collection) permissions,
                                          permission -> createPermissionCheckBox((ParticipantPermission) permission));
      horizontalGroup.addComponent(permissionsGroupTitle);

      Object[] iteratorArgs = ModelAccessor.emptyArgs();
      Method iteratorMethod = ModelAccessor.method(1442151361867129550L, key);
      Iterator iterator;
      try {
        // iterator(), hasNext() and next() are resolved through ModelAccessor too, so both passes
        // walk the list through reflective calls.
        iterator = (Iterator) iteratorMethod.invoke(checkBoxes, iteratorArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object verticalSource;
      collect:
      {
        while (true) {
          Object[] hasNextArgs = ModelAccessor.emptyArgs();
          Method hasNextMethod = ModelAccessor.method(1441379508036901961L, key);
          boolean hasNext;
          try {
            hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // When the first pass runs out, the title is added to the vertical group. This is the
          // point just before the checkboxes are stacked, which keeps the title above them.
          if (!hasNext) {
            verticalGroup.addComponent(permissionsGroupTitle);
            break;
          }
          Object[] nextArgs = ModelAccessor.emptyArgs();
          Method nextMethod = ModelAccessor.method(1442045908789416722L, key);
          Object next;
          try {
            next = nextMethod.invoke(iterator, nextArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          JCheckBox first = (JCheckBox) next;
          // addComponent returns the group itself, which is assigned here. On the usual path this
          // value is replaced by a fresh iterator before it is used.
          verticalSource = horizontalGroup.addComponent(first);
          if (key <= 0L) {
            break collect;
          }
          if (alternateLayout) {
            break;
          }
        }
        // A new iterator starts the vertical pass at the first checkbox again, because the first
        // pass has already used up the earlier one.
        Object[] verticalIteratorArgs = ModelAccessor.emptyArgs();
        Method verticalIteratorMethod = ModelAccessor.method(1442151361867129550L, key);
        try {
          verticalSource = verticalIteratorMethod.invoke(checkBoxes, verticalIteratorArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Iterator verticalIterator = (Iterator) verticalSource;
      layout:
      {
        while (true) {
          Object[] hasNextArgs = ModelAccessor.emptyArgs();
          Method hasNextMethod = ModelAccessor.method(1441379508036901961L, key);
          boolean hasNext;
          try {
            hasNext = (Boolean) hasNextMethod.invoke(verticalIterator, hasNextArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (!hasNext) {
            break;
          }
          Object[] nextArgs = ModelAccessor.emptyArgs();
          Method nextMethod = ModelAccessor.method(1442045908789416722L, key);
          Object next;
          try {
            next = nextMethod.invoke(verticalIterator, nextArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          JCheckBox item = (JCheckBox) next;
          // The related gap puts the platform's standard spacing before each checkbox, including
          // the gap between the title and the first one.
          verticalGroup.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
          verticalGroup.addComponent(item);
          if (key < 0L || alternateLayout) {
            break layout;
          }
        }

        // Both groups are installed only when the second pass has visited every checkbox. The
        // break out of the layout block skips this step.
        groupLayout.setHorizontalGroup(horizontalGroup);
        groupLayout.setVerticalGroup(verticalGroup);
        checkboxGroup.setLayout(groupLayout);
      }

      return checkboxGroup;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Creates a checkbox labelled with the permission's display name. Its initial selection is
   * whether the session's permission set contains that permission. When the feature flag is on,
   * ticking the box writes the new state back to the session. When it is off, it reports the
   * membership as 1 or 0 through a static call and returns the checkbox without setting its
   * selection or adding a listener.
   */
  @NotNull
  private JCheckBox createCheckBox(@NotNull ParticipantPermission permission, long key) {
    try {
      long checkBoxKey = key ^ 0x2a808c7ca977L;
      long permissionsKey = key ^ 0x6c90c6a92d26L;
      // Read once before any work, so one call never mixes the two branches.
      boolean enabled = Flags.isEnabled();

      Object[] nameArgs = ModelAccessor.emptyArgs();
      Method nameMethod = ModelAccessor.method(-6807974449862869077L, key);
      Object displayName;
      try {
        displayName = nameMethod.invoke(permission, nameArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] checkBoxArgs = ModelAccessor.args(checkBoxKey, displayName);
      Method checkBoxMethod = ModelAccessor.method(-6807494716662704271L, key);
      JCheckBox result;
      try {
        result = (JCheckBox) checkBoxMethod.invoke(null, checkBoxArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      CwmSession session = (CwmSession) ModelAccessor.field(-6794537679375127075L, key).get(this);
      Object[] permissionsArgs = ModelAccessor.args(ModelAccessor.field(-6807593534134854801L, key).get(null), permissionsKey);
      Method permissionsMethod = ModelAccessor.method(-6825437171846267014L, key);
      Object permissions;
      try {
        permissions = permissionsMethod.invoke(session, permissionsArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Membership is tested with the set's contains, resolved reflectively. The result depends on
      // the equality defined by the permission type.
      Set permissionSet = (Set) permissions;
      Object[] containsArgs = ModelAccessor.args(permission);
      Method containsMethod = ModelAccessor.method(-6710333487721089816L, key);
      boolean selected;
      try {
        selected = ((Boolean) containsMethod.invoke(permissionSet, containsArgs)).booleanValue();
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      if (!enabled) {
        Object[] reportArgs = ModelAccessor.args(selected ? 1 : 0);
        Method reportMethod = ModelAccessor.method(-6807680414174368202L, key);
        try {
          reportMethod.invoke(null, reportArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return result;
      }

      // The selection is set before the listener is added. This assumes action listeners fire on
      // user actions and not on programmatic selection changes.
      result.setSelected(selected);
      result.addActionListener(__ -> {
        try {
          long lambdaKey = 102731779053428L;
          long setKey = lambdaKey ^ 0x6bc28773e3c9L;
          CwmSession currentSession = (CwmSession) ModelAccessor.field(-7646075145145181814L, lambdaKey).get(this);
          // Passes the permission, a key derived inside the lambda, and the box's state at click
          // time. Reading isSelected at click time means the session receives the value the user
          // just chose.
          Object[] setArgs = ModelAccessor.args(permission, setKey, result.isSelected());
          Method setMethod = ModelAccessor.method(-7648104783922826177L, lambdaKey);
          try {
            setMethod.invoke(currentSession, setArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });

      return result;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Looks up a consent option from the session, using a static field value and a derived key, and
   * wraps it in an ItemComponent built with a second derived key. Because it is static, the
   * session must be passed in explicitly.
   */
  @NotNull
  private static JComponent createItemComponent(@NotNull long key, @NotNull CwmSession session) {
    try {
      long optionKey = key ^ 0x730429f8d10fL;
      long componentKey = key ^ 0x13627302ed09L;
      Object[] optionArgs = ModelAccessor.args(ModelAccessor.field(6750263262103549824L, key).get(null), optionKey);
      Method optionMethod = ModelAccessor.method(6732374133730624339L, key);
      Object option;
      try {
        option = optionMethod.invoke(session, optionArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return new ItemComponent((ConsentOption) option, componentKey);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Adapts createCheckBox to the one-argument form that ContainerUtil.map needs, supplying a fixed
   * key and invoking the target on this. Failures are rethrown through sneakyThrow because the
   * mapper cannot declare checked exceptions.
   */
  private JCheckBox createPermissionCheckBox(ParticipantPermission permission) {
    try {
      long key = 90490490269088L;
      Object[] checkBoxArgs = ModelAccessor.args(permission, key ^ 0x53f3aece8e83L);
      Method checkBoxMethod = ModelAccessor.method(3389149027828982025L, key);
      try {
        return (JCheckBox) checkBoxMethod.invoke(this, checkBoxArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Lazily decrypts and caches an entry of the string table.
  private static String decrypt(int selector, int seed, int key) {
    // The selector, key and 0xcf0 are XORed, and the lower 16 bits pick the slot. The result must
    // fall within the 18 table slots, or the array access throws.
    int index = (selector ^ key ^ 0xcf0) & 0xffff;
    if (DECRYPTED_STRINGS[index] == null) {
      char[] chars = ENCRYPTED_STRINGS[index].toCharArray();
      int shift;
      // The low byte of the entry's first char chooses a shift from a fixed table of 256 cases.
      // The default branch covers 255, since the byte cannot go higher.
      switch (chars[0] & 0xff) {
        case 0: shift = 108; break;
        case 1: shift = 141; break;
        case 2: shift = 70; break;
        case 3: shift = 202; break;
        case 4: shift = 198; break;
        case 5: shift = 110; break;
        case 6: shift = 24; break;
        case 7: shift = 213; break;
        case 8: shift = 249; break;
        case 9: shift = 247; break;
        case 10: shift = 0; break;
        case 11: shift = 5; break;
        case 12: shift = 20; break;
        case 13: shift = 58; break;
        case 14: shift = 17; break;
        case 15: shift = 218; break;
        case 16: shift = 79; break;
        case 17: shift = 203; break;
        case 18: shift = 3; break;
        case 19: shift = 43; break;
        case 20: shift = 95; break;
        case 21: shift = 94; break;
        case 22: shift = 145; break;
        case 23: shift = 146; break;
        case 24: shift = 105; break;
        case 25: shift = 74; break;
        case 26: shift = 208; break;
        case 27: shift = 54; break;
        case 28: shift = 59; break;
        case 29: shift = 62; break;
        case 30: shift = 252; break;
        case 31: shift = 32; break;
        case 32: shift = 100; break;
        case 33: shift = 167; break;
        case 34: shift = 232; break;
        case 35: shift = 171; break;
        case 36: shift = 211; break;
        case 37: shift = 98; break;
        case 38: shift = 35; break;
        case 39: shift = 90; break;
        case 40: shift = 248; break;
        case 41: shift = 164; break;
        case 42: shift = 254; break;
        case 43: shift = 195; break;
        case 44: shift = 56; break;
        case 45: shift = 112; break;
        case 46: shift = 162; break;
        case 47: shift = 128; break;
        case 48: shift = 237; break;
        case 49: shift = 196; break;
        case 50: shift = 123; break;
        case 51: shift = 177; break;
        case 52: shift = 130; break;
        case 53: shift = 133; break;
        case 54: shift = 134; break;
        case 55: shift = 137; break;
        case 56: shift = 147; break;
        case 57: shift = 23; break;
        case 58: shift = 170; break;
        case 59: shift = 102; break;
        case 60: shift = 42; break;
        case 61: shift = 71; break;
        case 62: shift = 22; break;
        case 63: shift = 204; break;
        case 64: shift = 236; break;
        case 65: shift = 118; break;
        case 66: shift = 152; break;
        case 67: shift = 174; break;
        case 68: shift = 207; break;
        case 69: shift = 82; break;
        case 70: shift = 99; break;
        case 71: shift = 88; break;
        case 72: shift = 150; break;
        case 73: shift = 18; break;
        case 74: shift = 92; break;
        case 75: shift = 250; break;
        case 76: shift = 96; break;
        case 77: shift = 29; break;
        case 78: shift = 44; break;
        case 79: shift = 47; break;
        case 80: shift = 57; break;
        case 81: shift = 182; break;
        case 82: shift = 45; break;
        case 83: shift = 101; break;
        case 84: shift = 11; break;
        case 85: shift = 104; break;
        case 86: shift = 8; break;
        case 87: shift = 243; break;
        case 88: shift = 50; break;
        case 89: shift = 172; break;
        case 90: shift = 111; break;
        case 91: shift = 156; break;
        case 92: shift = 40; break;
        case 93: shift = 223; break;
        case 94: shift = 159; break;
        case 95: shift = 227; break;
        case 96: shift = 132; break;
        case 97: shift = 55; break;
        case 98: shift = 53; break;
        case 99: shift = 179; break;
        case 100: shift = 30; break;
        case 101: shift = 19; break;
        case 102: shift = 103; break;
        case 103: shift = 16; break;
        case 104: shift = 166; break;
        case 105: shift = 183; break;
        case 106: shift = 230; break;
        case 107: shift = 93; break;
        case 108: shift = 192; break;
        case 109: shift = 97; break;
        case 110: shift = 239; break;
        case 111: shift = 26; break;
        case 112: shift = 77; break;
        case 113: shift = 158; break;
        case 114: shift = 238; break;
        case 115: shift = 48; break;
        case 116: shift = 15; break;
        case 117: shift = 131; break;
        case 118: shift = 85; break;
        case 119: shift = 2; break;
        case 120: shift = 52; break;
        case 121: shift = 76; break;
        case 122: shift = 125; break;
        case 123: shift = 66; break;
        case 124: shift = 173; break;
        case 125: shift = 67; break;
        case 126: shift = 109; break;
        case 127: shift = 148; break;
        case 128: shift = 244; break;
        case 129: shift = 39; break;
        case 130: shift = 235; break;
        case 131: shift = 205; break;
        case 132: shift = 135; break;
        case 133: shift = 219; break;
        case 134: shift = 180; break;
        case 135: shift = 78; break;
        case 136: shift = 61; break;
        case 137: shift = 36; break;
        case 138: shift = 188; break;
        case 139: shift = 120; break;
        case 140: shift = 210; break;
        case 141: shift = 184; break;
        case 142: shift = 178; break;
        case 143: shift = 157; break;
        case 144: shift = 221; break;
        case 145: shift = 46; break;
        case 146: shift = 214; break;
        case 147: shift = 63; break;
        case 148: shift = 197; break;
        case 149: shift = 6; break;
        case 150: shift = 240; break;
        case 151: shift = 41; break;
        case 152: shift = 224; break;
        case 153: shift = 138; break;
        case 154: shift = 127; break;
        case 155: shift = 115; break;
        case 156: shift = 143; break;
        case 157: shift = 49; break;
        case 158: shift = 209; break;
        case 159: shift = 176; break;
        case 160: shift = 251; break;
        case 161: shift = 34; break;
        case 162: shift = 25; break;
        case 163: shift = 113; break;
        case 164: shift = 216; break;
        case 165: shift = 87; break;
        case 166: shift = 242; break;
        case 167: shift = 65; break;
        case 168: shift = 10; break;
        case 169: shift = 136; break;
        case 170: shift = 116; break;
        case 171: shift = 255; break;
        case 172: shift = 168; break;
        case 173: shift = 225; break;
        case 174: shift = 165; break;
        case 175: shift = 191; break;
        case 176: shift = 185; break;
        case 177: shift = 194; break;
        case 178: shift = 189; break;
        case 179: shift = 215; break;
        case 180: shift = 220; break;
        case 181: shift = 86; break;
        case 182: shift = 245; break;
        case 183: shift = 107; break;
        case 184: shift = 222; break;
        case 185: shift = 149; break;
        case 186: shift = 14; break;
        case 187: shift = 241; break;
        case 188: shift = 226; break;
        case 189: shift = 154; break;
        case 190: shift = 1; break;
        case 191: shift = 81; break;
        case 192: shift = 126; break;
        case 193: shift = 28; break;
        case 194: shift = 246; break;
        case 195: shift = 151; break;
        case 196: shift = 9; break;
        case 197: shift = 72; break;
        case 198: shift = 124; break;
        case 199: shift = 69; break;
        case 200: shift = 187; break;
        case 201: shift = 33; break;
        case 202: shift = 27; break;
        case 203: shift = 212; break;
        case 204: shift = 155; break;
        case 205: shift = 7; break;
        case 206: shift = 140; break;
        case 207: shift = 228; break;
        case 208: shift = 84; break;
        case 209: shift = 200; break;
        case 210: shift = 51; break;
        case 211: shift = 181; break;
        case 212: shift = 199; break;
        case 213: shift = 161; break;
        case 214: shift = 21; break;
        case 215: shift = 60; break;
        case 216: shift = 175; break;
        case 217: shift = 169; break;
        case 218: shift = 163; break;
        case 219: shift = 75; break;
        case 220: shift = 121; break;
        case 221: shift = 186; break;
        case 222: shift = 38; break;
        case 223: shift = 119; break;
        case 224: shift = 117; break;
        case 225: shift = 114; break;
        case 226: shift = 89; break;
        case 227: shift = 12; break;
        case 228: shift = 68; break;
        case 229: shift = 73; break;
        case 230: shift = 129; break;
        case 231: shift = 206; break;
        case 232: shift = 37; break;
        case 233: shift = 31; break;
        case 234: shift = 160; break;
        case 235: shift = 217; break;
        case 236: shift = 233; break;
        case 237: shift = 234; break;
        case 238: shift = 139; break;
        case 239: shift = 231; break;
        case 240: shift = 253; break;
        case 241: shift = 13; break;
        case 242: shift = 153; break;
        case 243: shift = 201; break;
        case 244: shift = 83; break;
        case 245: shift = 4; break;
        case 246: shift = 144; break;
        case 247: shift = 80; break;
        case 248: shift = 106; break;
        case 249: shift = 91; break;
        case 250: shift = 142; break;
        case 251: shift = 193; break;
        case 252: shift = 229; break;
        case 253: shift = 190; break;
        case 254: shift = 64; break;
        default: shift = 122; break;
      }
      // The low byte of seed ^ key starts the even-position key, and the next byte starts the
      // odd-position key. Each start has the shift subtracted and is wrapped into 0 to 255. For
      // example, a byte of 10 with a shift of 70 gives -60, which becomes 196.
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions each keep their own running key. After each char is decoded, that
      // key is rotated right by three bits within a byte and XORed with the decoded char. For
      // example, a key of 1 rotates to 32. Because of this chaining, every char depends on the
      // ones decoded before it at the same parity.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // The decoded value is cached, so later calls for the same slot return it without decoding
      // again.
      DECRYPTED_STRINGS[index] = new String(chars).intern();
    }
    return DECRYPTED_STRINGS[index];
  }

  // Rethrows a checked throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // The unchecked cast is erased at run time, so the original throwable is thrown unchanged. At
    // the call sites T is inferred as RuntimeException, so no throws clause is needed. The
    // declared return type lets callers write throw sneakyThrow(t) to end a branch.
    throw (T) thrown;
  }
}
