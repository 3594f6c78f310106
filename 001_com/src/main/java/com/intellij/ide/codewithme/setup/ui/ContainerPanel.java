/*
 * Builds a setup page for a group of session nodes: a grid-bag column with a swappable card area,
 * a row of two buttons and bottom glue, which is then wrapped either in a checked page or in a
 * default page with a banner. Most helper calls go through the member table, which maps a numeric
 * id and a long key to a Method or Field that is then used reflectively. InvocationTargetException
 * is unwrapped so the callee's own exception propagates. Long keys are derived by XOR with
 * constants; for some callees they are split into 16-, 32- and 16-bit parts that the callee
 * reassembles. Text and layout constraints come from a string table that is filled once at class
 * load and decoded lazily, and a listener on the group rebuilds the card area after construction.
 */
package com.intellij.ide.codewithme.setup.ui;

import com.intellij.ide.codewithme.common.DisplayMode;
import com.intellij.ide.consent2.CardKind;
import com.intellij.ide.codewithme.session.NodeGroup;
import com.intellij.ide.codewithme.setup.session.SessionNode;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.SwingHelper;
import com.jetbrains.codeWithMe.model.MemberTable;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.concurrent.CompletionStage;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;

class ContainerPanel extends BannerPanel<NodeGroup> {
  private JButton button;
  /**
   * Filled once by the static initializer; decode indexes it by slot, so its length bounds every
   * valid slot.
   */
  private static final String[] encodedStrings;
  /**
   * Per-slot cache with the same length as encodedStrings; an entry stays null until decode first
   * produces it.
   */
  private static final String[] decodedStrings;

  // Builds the encoded string table from two packed sources of length-prefixed chunks.
  static {
    // Fixed capacity of 16 across both sources; a seventeenth chunk would throw
    // ArrayIndexOutOfBoundsException.
    String[] decoded = new String[16];
    int count = 0;
    String source = "";
    int sourceLength = source.length();
    int chunkLength = 15;
    // Starts at -1 because each pass first increments it to step over a chunk's length character;
    // the first chunk has no length character, so it begins at 0.
    int position = -1;
    int chunkKey = 17;
    boolean secondSource = false;
    while (true) {
      position++;
      char[] chars = source.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // Picks one of seven masks by index modulo 7; for example, index 9 gives 9 % 7 = 2 and so
        // uses the third mask.
        switch (index % 7) {
          case 0: mask = 15; break;
          case 1: mask = 7; break;
          case 2: mask = 42; break;
          case 3: mask = 3; break;
          case 4: mask = 111; break;
          case 5: mask = 13; break;
          default: mask = 75; break;
        }
        // Each character is XORed with the chunk key combined with the cycling mask, so the same
        // source character turns out differently depending on its position and on which source it
        // came from.
        chars[index] = (char) (chars[index] ^ (chunkKey ^ mask));
        index++;
      }
      while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      // After a chunk, position points at the next chunk's length character; reading it here and
      // incrementing at the top of the loop makes each chunk start just past its prefix.
      if ((position += chunkLength) < sourceLength) {
        chunkLength = source.charAt(position);
        continue;
      }
      // The second source ends the loop, so at most two sources are read.
      if (secondSource) {
        break;
      }
      // Switches to the second source with its own first-chunk length and key, then restarts at -1
      // so the same loop logic applies.
      source = "";
      sourceLength = source.length();
      chunkLength = 6;
      position = -1;
      chunkKey = 9;
      secondSource = true;
    }
    encodedStrings = decoded;
    // The cache starts all null, so decoding cost is paid only for the slots that are actually
    // requested.
    decodedStrings = new String[16];
  }

  ContainerPanel(@NotNull long key, @NotNull NodeGroup group) {
    // The constructor key is XORed with a constant before it reaches the superclass, so the
    // superclass and createContentPanel work with different derived keys.
    super(group, key ^ 0x192472f6e9c4L);
  }

  @Override
  @NotNull
  JPanel createContentPanel(long key) {
    try {
      // Each later call gets its own key, derived by XOR of the incoming key with a distinct
      // constant, so one input key fixes all of them.
      long layoutKey = key ^ 0x3f3b07ec575bL;
      // Splits the key into bits 48–63, bits 16–47 and bits 0–15; for 0x000123456789ABCD this
      // gives 0x0001, 0x23456789 and 0xABCD, which the callee recombines.
      int layoutKeyHigh = (int) (layoutKey >>> 48);
      int layoutKeyMiddle = (int) (layoutKey << 16 >>> 32);
      int layoutKeyLow = (int) (layoutKey << 48 >>> 48);
      long htmlKey = key ^ 0x7f3153e4e3f5L;
      long messageKey = key ^ 0x5e9acdb3b984L;
      int messageKeyHigh = (int) (messageKey >>> 48);
      int messageKeyMiddle = (int) (messageKey << 16 >>> 32);
      int messageKeyLow = (int) (messageKey << 48 >>> 48);
      long buttonKey = key ^ 0x54bb0cafba2fL;
      long optionsKey = key ^ 0x7239e6814d82L;
      long bindKey = key ^ 0x5d64d5f52d3aL;
      long listenerKey = key ^ 0x352181ed2486L;
      int listenerKeyHigh = (int) (listenerKey >>> 48);
      int listenerKeyMiddle = (int) (listenerKey << 16 >>> 32);
      int listenerKeyLow = (int) (listenerKey << 48 >>> 48);
      long secondButtonKey = key ^ 0x463fe328d14eL;
      int secondButtonKeyHigh = (int) (secondButtonKey >>> 48);
      int secondButtonKeyMiddle = (int) (secondButtonKey << 16 >>> 32);
      int secondButtonKeyLow = (int) (secondButtonKey << 48 >>> 48);
      long buttonRowKey = key ^ 0x745c08582d15L;
      long checkKey = key ^ 0x27c3f50948c7L;
      int checkKeyHigh = (int) (checkKey >>> 48);
      int checkKeyMiddle = (int) (checkKey << 16 >>> 32);
      int checkKeyLow = (int) (checkKey << 48 >>> 48);
      long pageKey = key ^ 0x40723b7bbd1aL;
      long bannerKey = key ^ 0x47c50f9b6251L;
      int bannerKeyHigh = (int) (bannerKey >>> 48);
      int bannerKeyMiddle = (int) (bannerKey << 16 >>> 32);
      int bannerKeyLow = (int) (bannerKey << 48 >>> 48);
      long defaultPageKey = key ^ 0x866b6130f52L;

      // Members are resolved by key through the member table and invoked reflectively.
      Object[] layoutArgs = MemberTable.pack(new GridBagLayout(), (short) layoutKeyHigh, layoutKeyMiddle, (char) layoutKeyLow);
      Method createPanel = MemberTable.method(1263945481820830884L, key);
      JBPanel contentPanel;
      try {
        // A null target means the resolved method is static; its result is cast to JBPanel and
        // becomes the grid-bag content column.
        contentPanel = (JBPanel) createPanel.invoke(null, layoutArgs);
      }
      catch (InvocationTargetException e) {
        // Method.invoke wraps any exception from the callee; rethrowing the target here lets the
        // caller see the original exception type.
        throw e.getTargetException();
      }

      // Fill BOTH together with weight 1.0 makes each row span the full width, anchored at the top
      // left.
      GridBag bag = new GridBag().setDefaultFill(GridBagConstraints.BOTH)
        .setDefaultAnchor(GridBagConstraints.NORTHWEST)
        .setDefaultWeightX(1.0);

      Object[] htmlArgs = MemberTable.pack(htmlKey);
      Method createHtml = MemberTable.method(1176393746864202605L, key);
      JPanel htmlPanel;
      try {
        // Invoked on this, so the resolved member is an instance method; it returns the panel that
        // later serves as the HTML card.
        htmlPanel = (JPanel) createHtml.invoke(this, htmlArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Both texts use the same getter id and differ only in the decoded string key; the empty
      // Object array fills the getter's trailing arguments.
      Object[] firstTextArgs = MemberTable.pack((short) messageKeyHigh, messageKeyMiddle, (char) messageKeyLow,
                                                decode(-1023132420 + -(char) -15511, -1023132420 + -(char) -5580, (int) key),
                                                new Object[0]);
      Method getFirstText = MemberTable.method(1330315914274543981L, key);
      Object firstText;
      try {
        firstText = getFirstText.invoke(null, firstTextArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] secondTextArgs = MemberTable.pack((short) messageKeyHigh, messageKeyMiddle, (char) messageKeyLow,
                                                 decode(-1023132420 + -(char) -15510, -1023132420 + -(char) -11496, (int) key),
                                                 new Object[0]);
      Method getSecondText = MemberTable.method(1330315914274543981L, key);
      Object secondText;
      try {
        secondText = getSecondText.invoke(null, secondTextArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The group is read back through the member table rather than from the constructor argument,
      // so this step depends on the superclass having stored it.
      NodeGroup group = (NodeGroup) MemberTable.field(1262601025191943660L, key).get(this);

      // This static step runs on the group before the button is built and bound to it.
      Object[] prepareArgs = MemberTable.pack(group);
      Method prepare = MemberTable.method(1266203155620754978L, key);
      try {
        prepare.invoke(null, prepareArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] buttonArgs = MemberTable.pack(firstText, buttonKey, secondText, (Supplier<CompletionStage>) () -> group.submit());
      Method createButton = MemberTable.method(1216994004083021270L, key);
      Object createdButton;
      try {
        createdButton = createButton.invoke(this, buttonArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The new button is stored in a field so that the bind step and the button row can read it
      // back.
      MemberTable.field(1176336205989357151L, key).set(this, createdButton);

      // The flag is read once here and only decides which page wraps the content; the card
      // listener reads the flag again on each event.
      boolean featureEnabled = FeatureFlags.isEnabled();

      // The options panel is built once, up front, and reused whenever the listener selects it as
      // the card.
      OptionsPanel optionsPanel = new OptionsPanel(this, optionsKey,
                                                   (NodeGroup) MemberTable.field(1262601025191943660L, key).get(this));

      Object[] bindArgs = MemberTable.pack((NodeGroup) MemberTable.field(1262601025191943660L, key).get(this),
                                           MemberTable.field(1176336205989357151L, key).get(this), bindKey);
      Method bind = MemberTable.method(1662977487343309699L, key);
      try {
        bind.invoke(null, bindArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Uses the same factory id as the content column but with a BorderLayout, so a single card
      // can fill the area.
      Object[] containerArgs = MemberTable.pack(new BorderLayout(), (short) layoutKeyHigh, layoutKeyMiddle, (char) layoutKeyLow);
      Method createContainer = MemberTable.method(1263945481820830884L, key);
      JBPanel cardContainer;
      try {
        cardContainer = (JBPanel) createContainer.invoke(null, containerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The card container takes the first grid row, above the button row.
      contentPanel.add(cardContainer, bag.nextLine());

      NodeGroup listenedGroup = (NodeGroup) MemberTable.field(1262601025191943660L, key).get(this);
      // The listener gets a Pair whose first element is a CardKind and whose second is a Boolean;
      // both casts fail with ClassCastException on other types.
      Object[] listenArgs = MemberTable.pack(MemberTable.field(1256226998398334937L, key).get(null), (short) listenerKeyHigh,
                                             MemberTable.field(1154454926612122627L, key).get(null), listenerKeyMiddle,
                                             (Consumer<Pair>) pair -> {
        try {
          // The lambda uses a fixed key of its own instead of the outer method key, so its lookups
          // do not depend on how the panel was created.
          long lambdaKey = 94490008891845L;
          long kindKey = lambdaKey ^ 0x7b24248a507fL;
          // The container is cleared before anything else, so each event replaces the previous
          // card instead of adding to it.
          cardContainer.removeAll();
          CardKind kind = (CardKind) pair.first;
          boolean active = FeatureFlags.isEnabled();
          Boolean selected = (Boolean) pair.second;

          Object[] modeArgs = MemberTable.pack(kindKey);
          Method getMode = MemberTable.method(3722809069311314033L, lambdaKey);
          Object modeResult;
          try {
            modeResult = getMode.invoke(kind, modeArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          DisplayMode mode = (DisplayMode) modeResult;

          // With the flag off the method returns right after clearing, so the container stays
          // empty and no revalidate or repaint follows.
          if (!active) {
            return;
          }

          if (mode != null) {
            JPanel card;
            // Comparison is by identity against a mode held in a static field; a match shows the
            // options panel whatever the Boolean holds.
            if (mode == (DisplayMode) MemberTable.field(3711260776554902232L, lambdaKey).get(null)) {
              card = optionsPanel;
            }
            else {
              // Unboxing a null Boolean throws NullPointerException, which the outer catch passes
              // on through rethrow.
              card = selected.booleanValue() ? htmlPanel : null;
            }

            // A null mode, or an unselected HTML case, leaves the container empty.
            if (card != null) {
              // The constraint string comes from the decoded table, and BorderLayout places the
              // card by it.
              cardContainer.add(card, decode(728355990 + (char) -31061, -728355990 - 28015, (int) lambdaKey));
            }
          }

          // Swing needs revalidate after removeAll or add to redo the layout, and repaint to
          // redraw the cleared area.
          revalidate();
          repaint();
        }
        catch (Throwable thrown) {
          // Any failure inside the listener, including checked ones from reflection, escapes
          // unchanged instead of being wrapped.
          throw rethrow(thrown);
        }
      }, (char) listenerKeyLow);
      Method listen = MemberTable.method(1264131118083879290L, key);
      try {
        listen.invoke(listenedGroup, listenArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The order is fixed: the stored submit button goes first, then the button created below.
      JComponent[] buttons = new JComponent[2];
      buttons[0] = (JButton) MemberTable.field(1176336205989357151L, key).get(this);

      Object[] secondButtonArgs = MemberTable.pack((short) secondButtonKeyHigh, secondButtonKeyMiddle, (char) secondButtonKeyLow);
      Method createSecondButton = MemberTable.method(1290561820531131076L, key);
      JButton secondButton;
      try {
        secondButton = (JButton) createSecondButton.invoke(this, secondButtonArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      buttons[1] = secondButton;

      Object[] buttonRowArgs = MemberTable.pack(buttonRowKey, buttons);
      Method createButtonRow = MemberTable.method(1276058940489948972L, key);
      JComponent buttonRow;
      try {
        buttonRow = (JComponent) createButtonRow.invoke(null, buttonRowArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The button row takes the next grid line, 22 pixels below the card area.
      contentPanel.add(buttonRow, bag.nextLine().insetTop(22));
      // Vertical glue with weight 1.0 takes up all spare height, so the rows above stay at the top
      // instead of spreading out.
      contentPanel.add(Box.createVerticalGlue(), bag.nextLine().weighty(1.0).fillCell());

      Object owner = this;
      // A negative key skips both the checked page and the owner lookup, so the default page below
      // is built with this as owner.
      if (key >= 0L) {
        if (featureEnabled) {
          NodeGroup checkedGroup = (NodeGroup) MemberTable.field(1262601025191943660L, key).get(this);
          Object[] checkArgs = MemberTable.pack((short) checkKeyHigh, checkKeyMiddle, (char) checkKeyLow);
          Method check = MemberTable.method(1663038170105505600L, key);
          boolean accepted;
          try {
            // Invoked on the group itself; the result is unboxed, so a null result would throw
            // NullPointerException.
            accepted = (Boolean) check.invoke(checkedGroup, checkArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          if (accepted) {
            // The same field is cast to SessionNode here, so the group object must also be a
            // SessionNode or a ClassCastException follows.
            SessionNode node = (SessionNode) MemberTable.field(1262601025191943660L, key).get(this);

            Object[] titleArgs = MemberTable.pack((short) messageKeyHigh, messageKeyMiddle, (char) messageKeyLow,
                                                  decode(-1023132420 + -(char) -15509, 1023132420 + (char) -4872, (int) key),
                                                  new Object[0]);
            Method getTitle = MemberTable.method(1330315914274543981L, key);
            Object title;
            try {
              title = getTitle.invoke(null, titleArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            Object[] textArgs = MemberTable.pack((short) messageKeyHigh, messageKeyMiddle, (char) messageKeyLow,
                                                 decode(-1023132420 + -(char) -15508, -1023132420 + -(char) -5127, (int) key),
                                                 new Object[0]);
            Method getText = MemberTable.method(1330315914274543981L, key);
            Object text;
            try {
              text = getText.invoke(null, textArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }

            // Builds the checked page from the node, the content column, a title and a text; this
            // path returns early and skips the banner.
            Object[] pageArgs = MemberTable.pack(node, contentPanel, pageKey, title, false, text, false, null, true);
            Method createPage = MemberTable.method(1263421150647800999L, key);
            StepPanel page;
            try {
              page = (StepPanel) createPage.invoke(this, pageArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            return page;
          }
        }
        // Only reached when the key is non-negative and the check did not return a page; the owner
        // then comes from a field instead of this.
        owner = MemberTable.field(1263340011163269248L, key).get(this);
      }

      SessionNode node = (SessionNode) MemberTable.field(1262601025191943660L, key).get(this);
      // The banner factory gets the split banner key and the group, in the same short, int,
      // NodeGroup, char shape that createBannerPanel takes.
      Object[] bannerArgs = MemberTable.pack((short) bannerKeyHigh, bannerKeyMiddle,
                                             (NodeGroup) MemberTable.field(1262601025191943660L, key).get(this),
                                             (char) bannerKeyLow);
      Method createBanner = MemberTable.method(1663117882566047727L, key);
      Object banner;
      try {
        banner = createBanner.invoke(null, bannerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The content column is passed twice, together with the banner and the chosen owner;
      // StepPanel must be a JPanel for the declared return type to hold.
      Object[] defaultPageArgs = MemberTable.pack(owner, defaultPageKey, node, contentPanel, contentPanel, banner, null, false);
      Method createDefaultPage = MemberTable.method(1217410960763678078L, key);
      StepPanel page;
      try {
        page = (StepPanel) createDefaultPage.invoke(null, defaultPageArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return page;
    }
    catch (Throwable thrown) {
      // Every failure, including the rethrown targets from the reflective calls, leaves through
      // here unchanged.
      throw rethrow(thrown);
    }
  }

  @NotNull
  private static JComponent createBannerPanel(@NotNull short keyHigh, int keyMiddle, @NotNull NodeGroup group, char keyLow) {
    try {
      // Reverses the split made by the caller: the short is sign-extended but shifting left by 48
      // keeps only its 16 bits; the middle is shifted left 32 and then logically right 16 into
      // bits 16–47; the char is zero-extended. For example, 0x0001, 0x23456789 and 0xABCD rebuild
      // 0x000123456789ABCD.
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long panelKey = key ^ 0x22a0a8f025c8L;
      long bannerKey = key ^ 0x6d0286baca26L;

      Object[] panelArgs = MemberTable.pack(panelKey);
      Method createPanel = MemberTable.method(8348134079983757736L, key);
      JBPanel panel;
      try {
        panel = (JBPanel) createPanel.invoke(null, panelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The layout must be set on the same panel it was constructed with, or GroupLayout rejects
      // the components.
      GroupLayout layout = new GroupLayout(panel);

      panel.setLayout(layout);

      // One sequential group per axis, so the banner and then a gap run left to right and top to
      // bottom.
      GroupLayout.SequentialGroup horizontal = layout.createSequentialGroup();
      GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();

      layout.setHorizontalGroup(horizontal);
      layout.setVerticalGroup(vertical);

      Object[] bannerArgs = MemberTable.pack(group, bannerKey);
      Method createBanner = MemberTable.method(8450011572294181445L, key);
      JComponent banner;
      try {
        banner = (JComponent) createBanner.invoke(null, bannerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The banner is capped at its preferred size, and the gap that follows, from 0 up to
      // Short.MAX_VALUE, takes up the remaining space on each axis, which keeps the banner in the
      // top-left corner.
      horizontal.addComponent(banner, GroupLayout.DEFAULT_SIZE,
                              GroupLayout.DEFAULT_SIZE,
                              GroupLayout.PREFERRED_SIZE).addGap(0, 0, Short.MAX_VALUE);
      vertical.addComponent(banner, GroupLayout.DEFAULT_SIZE,
                            GroupLayout.DEFAULT_SIZE,
                            GroupLayout.PREFERRED_SIZE).addGap(0, 0, Short.MAX_VALUE);
      return panel;
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  private JPanel createHtmlPanel(long key) {
    try {
      long layoutKey = key ^ 0x400a5408b4aeL;
      int layoutKeyHigh = (int) (layoutKey >>> 48);
      int layoutKeyMiddle = (int) (layoutKey << 16 >>> 32);
      int layoutKeyLow = (int) (layoutKey << 48 >>> 48);
      long listenerKey = key ^ 0x2a82f7fe693aL;

      Object[] panelArgs = MemberTable.pack(new BorderLayout(), (short) layoutKeyHigh, layoutKeyMiddle, (char) layoutKeyLow);
      Method createPanel = MemberTable.method(-973040812809576623L, key);
      JPanel panel;
      try {
        panel = (JBPanel) createPanel.invoke(null, panelArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // SwingHelper's builder produces an editor pane set up to display HTML.
      JEditorPane editorPane = new SwingHelper.HtmlViewerBuilder().create();

      NodeGroup group = (NodeGroup) MemberTable.field(-977043899296448999L, key).get(this);
      // The consumer gets a String token from the group; the first packed value is read from a
      // static field and the listener key goes last.
      Object[] listenArgs = MemberTable.pack(MemberTable.field(-973288467777910290L, key).get(null), (Consumer<String>) token -> {
        try {
          // A fixed key inside the lambda, independent of the key passed to this method.
          long lambdaKey = 84158398040603L;
          long providerKey = lambdaKey ^ 0x3fb5fadd0226L;
          long formatterKey = lambdaKey ^ 0x7fb92182f527L;
          long renderKey = lambdaKey ^ 0x49a90b1230deL;

          Object[] providerArgs = MemberTable.pack(providerKey);
          Method getProvider = MemberTable.method(-8399657479722672100L, lambdaKey);
          Object provider;
          try {
            provider = getProvider.invoke(null, providerArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          Object[] formatterArgs = MemberTable.pack(formatterKey);
          Method getFormatter = MemberTable.method(-8385933296519023056L, lambdaKey);
          Object formatter;
          try {
            // The formatter is obtained from the provider returned just before, so the two calls
            // must happen in this order.
            formatter = getFormatter.invoke(provider, formatterArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          Object[] renderArgs = MemberTable.pack(renderKey, token);
          Method render = MemberTable.method(-8206561754623584403L, lambdaKey);
          String text;
          try {
            // The token is rendered to a String, which becomes the viewer's whole content.
            text = (String) render.invoke(formatter, renderArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // setText replaces the earlier content rather than appending, so only the latest token's
          // output is shown.
          editorPane.setText(text);
        }
        catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      }, listenerKey);
      Method listen = MemberTable.method(-972300045916137696L, key);
      try {
        listen.invoke(group, listenArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Adds the viewer under a decoded BorderLayout constraint.
      panel.add(editorPane, decode(-1863815400 + -(char) -11082, 1863815400 + (char) -31699, (int) key));

      return panel;
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Lazily decodes an entry of the string table and caches it.
  private static String decode(int index, int seed, int key) {
    // The slot is index XOR key XOR a constant, masked to 16 bits; callers must pick values that
    // land in 0–15, or the array access throws.
    int slot = (index ^ key ^ 0x6a81) & 0xffff;
    // Results are cached per slot, so the seed only matters on the first call for that slot; later
    // calls return the cached string whatever their seed.
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int shift;
      // The low byte of the first stored character picks a per-string offset from a fixed
      // 256-entry table.
      switch (chars[0] & 0xff) {
        case 0: shift = 178; break;
        case 1: shift = 99; break;
        case 2: shift = 37; break;
        case 3: shift = 85; break;
        case 4: shift = 139; break;
        case 5: shift = 164; break;
        case 6: shift = 21; break;
        case 7: shift = 156; break;
        case 8: shift = 62; break;
        case 9: shift = 94; break;
        case 10: shift = 136; break;
        case 11: shift = 78; break;
        case 12: shift = 159; break;
        case 13: shift = 5; break;
        case 14: shift = 23; break;
        case 15: shift = 176; break;
        case 16: shift = 131; break;
        case 17: shift = 192; break;
        case 18: shift = 73; break;
        case 19: shift = 9; break;
        case 20: shift = 76; break;
        case 21: shift = 52; break;
        case 22: shift = 250; break;
        case 23: shift = 197; break;
        case 24: shift = 49; break;
        case 25: shift = 186; break;
        case 26: shift = 213; break;
        case 27: shift = 42; break;
        case 28: shift = 241; break;
        case 29: shift = 24; break;
        case 30: shift = 57; break;
        case 31: shift = 153; break;
        case 32: shift = 199; break;
        case 33: shift = 145; break;
        case 34: shift = 103; break;
        case 35: shift = 207; break;
        case 36: shift = 209; break;
        case 37: shift = 43; break;
        case 38: shift = 150; break;
        case 39: shift = 89; break;
        case 40: shift = 81; break;
        case 41: shift = 68; break;
        case 42: shift = 58; break;
        case 43: shift = 205; break;
        case 44: shift = 47; break;
        case 45: shift = 140; break;
        case 46: shift = 35; break;
        case 47: shift = 106; break;
        case 48: shift = 51; break;
        case 49: shift = 122; break;
        case 50: shift = 8; break;
        case 51: shift = 155; break;
        case 52: shift = 255; break;
        case 53: shift = 216; break;
        case 54: shift = 239; break;
        case 55: shift = 111; break;
        case 56: shift = 218; break;
        case 57: shift = 1; break;
        case 58: shift = 234; break;
        case 59: shift = 138; break;
        case 60: shift = 74; break;
        case 61: shift = 232; break;
        case 62: shift = 128; break;
        case 63: shift = 254; break;
        case 64: shift = 15; break;
        case 65: shift = 244; break;
        case 66: shift = 34; break;
        case 67: shift = 221; break;
        case 68: shift = 44; break;
        case 69: shift = 56; break;
        case 70: shift = 100; break;
        case 71: shift = 117; break;
        case 72: shift = 243; break;
        case 73: shift = 189; break;
        case 74: shift = 149; break;
        case 75: shift = 220; break;
        case 76: shift = 147; break;
        case 77: shift = 13; break;
        case 78: shift = 26; break;
        case 79: shift = 127; break;
        case 80: shift = 119; break;
        case 81: shift = 54; break;
        case 82: shift = 225; break;
        case 83: shift = 70; break;
        case 84: shift = 154; break;
        case 85: shift = 144; break;
        case 86: shift = 84; break;
        case 87: shift = 212; break;
        case 88: shift = 142; break;
        case 89: shift = 64; break;
        case 90: shift = 208; break;
        case 91: shift = 171; break;
        case 92: shift = 96; break;
        case 93: shift = 108; break;
        case 94: shift = 249; break;
        case 95: shift = 215; break;
        case 96: shift = 161; break;
        case 97: shift = 11; break;
        case 98: shift = 198; break;
        case 99: shift = 36; break;
        case 100: shift = 129; break;
        case 101: shift = 7; break;
        case 102: shift = 181; break;
        case 103: shift = 170; break;
        case 104: shift = 80; break;
        case 105: shift = 165; break;
        case 106: shift = 184; break;
        case 107: shift = 251; break;
        case 108: shift = 157; break;
        case 109: shift = 92; break;
        case 110: shift = 88; break;
        case 111: shift = 93; break;
        case 112: shift = 27; break;
        case 113: shift = 135; break;
        case 114: shift = 6; break;
        case 115: shift = 223; break;
        case 116: shift = 163; break;
        case 117: shift = 217; break;
        case 118: shift = 22; break;
        case 119: shift = 187; break;
        case 120: shift = 79; break;
        case 121: shift = 190; break;
        case 122: shift = 82; break;
        case 123: shift = 172; break;
        case 124: shift = 146; break;
        case 125: shift = 125; break;
        case 126: shift = 185; break;
        case 127: shift = 10; break;
        case 128: shift = 162; break;
        case 129: shift = 222; break;
        case 130: shift = 123; break;
        case 131: shift = 151; break;
        case 132: shift = 29; break;
        case 133: shift = 53; break;
        case 134: shift = 115; break;
        case 135: shift = 126; break;
        case 136: shift = 45; break;
        case 137: shift = 148; break;
        case 138: shift = 211; break;
        case 139: shift = 98; break;
        case 140: shift = 253; break;
        case 141: shift = 245; break;
        case 142: shift = 59; break;
        case 143: shift = 158; break;
        case 144: shift = 193; break;
        case 145: shift = 168; break;
        case 146: shift = 247; break;
        case 147: shift = 20; break;
        case 148: shift = 31; break;
        case 149: shift = 16; break;
        case 150: shift = 0; break;
        case 151: shift = 4; break;
        case 152: shift = 224; break;
        case 153: shift = 63; break;
        case 154: shift = 214; break;
        case 155: shift = 236; break;
        case 156: shift = 177; break;
        case 157: shift = 91; break;
        case 158: shift = 141; break;
        case 159: shift = 60; break;
        case 160: shift = 134; break;
        case 161: shift = 101; break;
        case 162: shift = 69; break;
        case 163: shift = 169; break;
        case 164: shift = 75; break;
        case 165: shift = 152; break;
        case 166: shift = 33; break;
        case 167: shift = 113; break;
        case 168: shift = 226; break;
        case 169: shift = 160; break;
        case 170: shift = 3; break;
        case 171: shift = 248; break;
        case 172: shift = 50; break;
        case 173: shift = 133; break;
        case 174: shift = 114; break;
        case 175: shift = 188; break;
        case 176: shift = 18; break;
        case 177: shift = 132; break;
        case 178: shift = 95; break;
        case 179: shift = 17; break;
        case 180: shift = 167; break;
        case 181: shift = 97; break;
        case 182: shift = 210; break;
        case 183: shift = 219; break;
        case 184: shift = 25; break;
        case 185: shift = 110; break;
        case 186: shift = 130; break;
        case 187: shift = 195; break;
        case 188: shift = 71; break;
        case 189: shift = 39; break;
        case 190: shift = 83; break;
        case 191: shift = 191; break;
        case 192: shift = 143; break;
        case 193: shift = 48; break;
        case 194: shift = 183; break;
        case 195: shift = 46; break;
        case 196: shift = 116; break;
        case 197: shift = 196; break;
        case 198: shift = 229; break;
        case 199: shift = 14; break;
        case 200: shift = 174; break;
        case 201: shift = 194; break;
        case 202: shift = 137; break;
        case 203: shift = 12; break;
        case 204: shift = 112; break;
        case 205: shift = 124; break;
        case 206: shift = 228; break;
        case 207: shift = 246; break;
        case 208: shift = 121; break;
        case 209: shift = 175; break;
        case 210: shift = 41; break;
        case 211: shift = 202; break;
        case 212: shift = 182; break;
        case 213: shift = 233; break;
        case 214: shift = 32; break;
        case 215: shift = 238; break;
        case 216: shift = 107; break;
        case 217: shift = 166; break;
        case 218: shift = 240; break;
        case 219: shift = 102; break;
        case 220: shift = 61; break;
        case 221: shift = 231; break;
        case 222: shift = 230; break;
        case 223: shift = 30; break;
        case 224: shift = 237; break;
        case 225: shift = 38; break;
        case 226: shift = 67; break;
        case 227: shift = 120; break;
        case 228: shift = 28; break;
        case 229: shift = 173; break;
        case 230: shift = 86; break;
        case 231: shift = 2; break;
        case 232: shift = 200; break;
        case 233: shift = 77; break;
        case 234: shift = 227; break;
        case 235: shift = 179; break;
        case 236: shift = 65; break;
        case 237: shift = 180; break;
        case 238: shift = 105; break;
        case 239: shift = 104; break;
        case 240: shift = 118; break;
        case 241: shift = 87; break;
        case 242: shift = 72; break;
        case 243: shift = 66; break;
        case 244: shift = 242; break;
        case 245: shift = 90; break;
        case 246: shift = 55; break;
        case 247: shift = 201; break;
        case 248: shift = 235; break;
        case 249: shift = 19; break;
        case 250: shift = 109; break;
        case 251: shift = 203; break;
        case 252: shift = 204; break;
        case 253: shift = 40; break;
        case 254: shift = 252; break;
        default: shift = 206; break;
      }
      // The seed is mixed with the key; its low byte seeds the mask for even positions and its
      // second byte the mask for odd positions.
      int mixed = seed ^ key;
      // The subtraction wraps modulo 256; for example, a low byte of 16 and an offset of 40 give
      // -24, which becomes 232.
      int evenMask = (mixed & 0xff) - shift;
      if (evenMask < 0) {
        evenMask += 256;
      }
      int oddMask = ((mixed & 0xffff) >>> 8) - shift;
      if (oddMask < 0) {
        oddMask += 256;
      }
      // Even and odd positions keep separate running masks, so each character depends on the
      // characters before it in the same parity.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenMask);
          // The mask is rotated right by 3 within 8 bits and then XORed with the just-decoded
          // character; the final & 0xff keeps it a single byte.
          evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (chars[i] ^ oddMask);
          oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[i]) & 0xff;
        }
      }
      // The result is interned and stored in the slot, so repeated lookups return the same String
      // instance.
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
