package com.intellij.ide.consent2;

import com.intellij.icons.AllIcons;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.connect.ConfigEntry;
import com.intellij.ide.consent.ConnectionPanel;
import com.intellij.ide.gdpr.Consent;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.JBColor;
import com.intellij.ui.SeparatorWithText;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBTextField;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.Alarm;
import com.intellij.util.SVGLoader;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.concurrency.EdtExecutorService;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;

import com.jetbrains.codeWithMe.model.ModelAccessor;
import com.jetbrains.ls.xml.Dependency;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.accessibility.AccessibleContext;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Members are resolved reflectively through ModelAccessor by numeric keys; a key is passed either
// as a long or split into its high short, middle int and low char parts.
public final class ConsentPanel extends JPanel implements Disposable {
  private static final Logger LOG;

  private final ComponentHost owner;

  private RemoteFieldProxy state;
  private ConsentView syncPanel;

  private final String message;
  private final Runnable onContinue;

  @Nullable
  private final ConsentController consentController;

  private static final String[] encryptedStrings;
  private static final String[] decryptedStrings;

  static {
    // unpack the encrypted string table: two groups of length-prefixed parts, each char masked by seed and position
    String[] strings = new String[39];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char partLength = '\r';
    int offset = -1;
    int seed = 86;
    boolean secondGroup = false;
    while (true) {
      offset++;
      char[] chars = packed.substring(offset, offset + partLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 14;
            break;
          case 1:
            mask = 101;
            break;
          case 2:
            mask = 8;
            break;
          case 3:
            mask = 75;
            break;
          case 4:
            mask = 84;
            break;
          case 5:
            mask = 91;
            break;
          default:
            mask = 88;
            break;
        }
        chars[index] = (char) (chars[index] ^ (seed ^ mask));
        index++;
      }
      while (index < chars.length);
      strings[count++] = new String(chars).intern();
      if ((offset += partLength) < packedLength) {
        partLength = packed.charAt(offset);
        continue;
      }
      if (secondGroup) {
        break;
      }
      packed = "";
      packedLength = "".length();
      partLength = '\u0006';
      offset = -1;
      seed = 9;
      secondGroup = true;
    }
    encryptedStrings = strings;
    decryptedStrings = new String[39];
    LOG = Logger.getInstance(ConsentPanel.class);
  }

  public ConsentPanel(@NotNull long key,
                      @NotNull ComponentHost owner,
                      @NotNull Runnable onContinue,
                      @NotNull @NlsSafe PluginMarker pluginMarker,
                      @NotNull @NlsSafe String message) {
    super();
    try {
      long consentKey = key ^ 0x26a9a39d23f8L;
      long controllerKey = key ^ 0x52ca1cc0374eL;
      long listenerKey = key ^ 0x33f5ea0b76adL;
      long layoutKey = key ^ 0x67c1cef39650L;
      CardKind.getFlags();
      this.message = message;
      this.owner = owner;
      this.onContinue = onContinue;
      Consent oldConsent;
      if (key >= 0L && pluginMarker == (PluginMarker) ModelAccessor.field(-8756618931498501481L, key).get(null)) {
        oldConsent = null;
      }
      else {
        Object consentSource = pluginMarker;
        if (key >= 0L) {
          Object[] consentArgs = ModelAccessor.args(consentKey);
          Method consentMethod = ModelAccessor.method(-8648482589467226988L, key);
          try {
            consentSource = consentMethod.invoke(null, consentArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        oldConsent = (Consent) consentSource;
      }
      consentController = oldConsent != null ? new ConsentController(oldConsent, controllerKey) : null;

      Object host = ModelAccessor.field(-8755736588231673816L, key).get(this);
      Object[] closeArgs = ModelAccessor.args(new ConsentCloseListener(this), listenerKey);
      Method closeMethod = ModelAccessor.method(-8648322050542654122L, key);
      try {
        closeMethod.invoke(host, closeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] layoutArgs = ModelAccessor.args(layoutKey, pluginMarker);
      Method layoutMethod = ModelAccessor.method(-8756473188088721166L, key);
      try {
        layoutMethod.invoke(this, layoutArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      setBackground(JBColor.background());

      Object[] acceptArgs = ModelAccessor.args(new ConsentAcceptListener(this), listenerKey);
      Method acceptMethod = ModelAccessor.method(-8648322050542654122L, key);
      try {
        acceptMethod.invoke(owner, acceptArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      if (key > 0L && ConfigEntry.current() != null) {
        CardKind.setFlags(new String[2]);
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public void dispose() {
    try {
      long key = 71812136982114L;
      long checkKey = key ^ 0x34083595a957L;
      long cancelKey = key ^ 0x7bc8b54abe6dL;
      int cancelHigh = (int) (cancelKey >>> 48);
      int cancelMiddle = (int) (cancelKey << 16 >>> 32);
      int cancelLow = (int) (cancelKey << 48 >>> 48);
      long stopKey = key ^ 0x7bc8b54abe6dL;
      int stopHigh = (int) (stopKey >>> 48);
      int stopMiddle = (int) (stopKey << 16 >>> 32);
      int stopLow = (int) (stopKey << 48 >>> 48);
      String[] flags = CardKind.getFlags();
      Object[] checkArgs = ModelAccessor.args(checkKey, ModelAccessor.field(6193453816109078358L, key).get(this));
      Method checkMethod = ModelAccessor.method(6191762878210469249L, key);
      boolean running;
      try {
        running = (Boolean) checkMethod.invoke(null, checkArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flags == null) {
        if (running) {
          Object task = ModelAccessor.field(6193453816109078358L, key).get(this);
          Object[] cancelArgs = ModelAccessor.args((short) cancelHigh, cancelMiddle, (char) cancelLow);
          Method cancelMethod = ModelAccessor.method(6192530889009942885L, key);
          try {
            cancelMethod.invoke(task, cancelArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        RemoteFieldProxy current = (RemoteFieldProxy) ModelAccessor.field(6193138885334108965L, key).get(this);
        Object[] currentArgs = ModelAccessor.args(checkKey, current);
        Method currentCheck = ModelAccessor.method(6191762878210469249L, key);
        try {
          running = (Boolean) currentCheck.invoke(null, currentArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (!running) {
        return;
      }
      RemoteFieldProxy current = (RemoteFieldProxy) ModelAccessor.field(6193138885334108965L, key).get(this);
      Object[] stopArgs = ModelAccessor.args((short) stopHigh, stopMiddle, (char) stopLow);
      Method stopMethod = ModelAccessor.method(6194061949588106913L, key);
      try {
        stopMethod.invoke(current, stopArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void setupLayout(long key, PluginMarker pluginMarker) {
    try {
      long headerKey = key ^ 0x72394e6afb72L;
      long titleKey = key ^ 0x5d385a133582L;
      long listenerKey = key ^ 0x7c53d3642486L;
      int listenerHigh = (int) (listenerKey >>> 48);
      int listenerMiddle = (int) (listenerKey << 16 >>> 32);
      int listenerLow = (int) (listenerKey << 48 >>> 48);
      long firstCardKey = key ^ 0x13d5a99d119aL;
      long secondCardKey = key ^ 0x1475fbd4e115L;
      long thirdCardKey = key ^ 0x5e3381b4c604L;
      int thirdCardHigh = (int) (thirdCardKey >>> 48);
      int thirdCardMiddle = (int) (thirdCardKey << 16 >>> 32);
      int thirdCardLow = (int) (thirdCardKey << 48 >>> 48);
      long cardNameKey = key ^ 0x29d0bc777844L;
      long registerKey = key ^ 0x543424f8e0fdL;
      setLayout(new GridBagLayout());

      var constraints = new GridBagConstraints();
      constraints.gridx = 0;
      constraints.gridy = 0;
      constraints.fill = GridBagConstraints.NONE;
      constraints.anchor = GridBagConstraints.CENTER;
      constraints.weightx = 1.0;
      constraints.insets = JBInsets.emptyInsets();
      String[] flags = CardKind.getFlags();

      constraints.fill = GridBagConstraints.HORIZONTAL;
      Object[] headerArgs = ModelAccessor.args(headerKey);
      Method headerMethod = ModelAccessor.method(1166162209161072305L, key);
      JComponent header;
      try {
        header = (JComponent) headerMethod.invoke(this, headerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      add(header, constraints);
      constraints.fill = GridBagConstraints.NONE;

      Icon appIcon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 48);
      Icon successIcon = AllIcons.General.SuccessLogin;
      JLabel myLogoLabel = new JLabel();

      //
      // title
      //
      Object titleSource = flags;
      if (key > 0L) {
        if (titleSource == null) {
          if (appIcon != null) {
            constraints.gridy++;
            constraints.insets = JBUI.insetsBottom(24);
            myLogoLabel.setIcon(appIcon);
            add(myLogoLabel, constraints);
          }
          constraints.gridy++;
          constraints.insets = JBInsets.emptyInsets();
        }
        Object[] titleArgs = ModelAccessor.args(ModelAccessor.field(1166273009362277665L, key).get(this), titleKey);
        Method titleMethod = ModelAccessor.method(1166127272304594722L, key);
        try {
          titleSource = titleMethod.invoke(pluginMarker, titleArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String title = (String) titleSource;
      JLabel titleLabel = new JLabel(title);
      titleLabel.setFont(JBFont.h1());
      add(titleLabel, constraints);

      Object stateHolder = ModelAccessor.field(1165649690410937976L, key).get(this);
      Object[] listenerArgs = ModelAccessor.args((short) listenerHigh, listenerMiddle, (char) listenerLow, (CardKindListener) kind -> {
        try {
          long lambdaKey = 81676087641165L;
          Icon icon = kind == (CardKind) ModelAccessor.field(-4176785482203543728L, lambdaKey).get(null)
                      ? successIcon : appIcon;
          myLogoLabel.setIcon(icon);
          String text = kind == (CardKind) ModelAccessor.field(-4176785482203543728L, lambdaKey).get(null)
                        ? IdeBundle.message(decrypt(1305457200 - (char) -23156, -1305457200 - -(char) -21068, (int) lambdaKey),
                                            new Object[]{(String) ModelAccessor.field(-4044793968044686640L, lambdaKey).get(this)})
                        : title;
          titleLabel.setText(text);
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      Method listenerMethod = ModelAccessor.method(1262758449771937990L, key);
      try {
        listenerMethod.invoke(stateHolder, listenerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] firstCardArgs = ModelAccessor.args(firstCardKey);
      Method firstCardMethod = ModelAccessor.method(1166310627534870879L, key);
      JComponent firstCard;
      try {
        firstCard = (JComponent) firstCardMethod.invoke(this, firstCardArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] secondCardArgs = ModelAccessor.args(secondCardKey);
      Method secondCardMethod = ModelAccessor.method(1166364577772315537L, key);
      JComponent secondCard;
      try {
        secondCard = (JComponent) secondCardMethod.invoke(this, secondCardArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] thirdCardArgs = ModelAccessor.args((short) thirdCardHigh, thirdCardMiddle, (char) thirdCardLow);
      Method thirdCardMethod = ModelAccessor.method(1164216661055212391L, key);
      JComponent thirdCard;
      try {
        thirdCard = (JComponent) thirdCardMethod.invoke(this, thirdCardArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      CardLayout centerLayout = new CardLayout();
      JPanel centerCard = new JPanel(centerLayout);
      centerCard.setOpaque(false);
      centerCard.add(((CardKind) ModelAccessor.field(1294794946694690284L, key).get(null)).name(), firstCard);
      centerCard.add(((CardKind) ModelAccessor.field(1294923381087932577L, key).get(null)).name(), secondCard);
      centerCard.add(decrypt(-957859560 - -(char) -24011, -957859560 - -19152, (int) key), thirdCard);
      Object[] cardNameArgs = ModelAccessor.args(cardNameKey, ModelAccessor.field(1165649690410937976L, key).get(this));
      Method cardNameMethod = ModelAccessor.method(1164316853660785157L, key);
      String cardName;
      try {
        cardName = (String) cardNameMethod.invoke(pluginMarker, cardNameArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      centerLayout.show(centerCard, cardName);

      boolean switchCards = flags != null;
      if (key > 0L && flags == null) {
        if (pluginMarker != (PluginMarker) ModelAccessor.field(1272732825929067129L, key).get(null)) {
          switchCards = true;
        }
        else {
          Object timeoutHolder = ModelAccessor.field(1165649690410937976L, key).get(this);
          Object[] timeoutArgs = ModelAccessor.args(new ConsentTimeoutHandler(this), registerKey);
          Method timeoutMethod = ModelAccessor.method(1273000456838822662L, key);
          try {
            timeoutMethod.invoke(timeoutHolder, timeoutArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }

      if (switchCards) {
        ConsentCardSwitcher listener = new ConsentCardSwitcher(this, centerLayout, centerCard);
        Object registerHolder = ModelAccessor.field(1165649690410937976L, key).get(this);
        Object[] registerArgs = ModelAccessor.args(listener, registerKey);
        Method registerMethod = ModelAccessor.method(1273000456838822662L, key);
        try {
          registerMethod.invoke(registerHolder, registerArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object switchHolder = ModelAccessor.field(1165649690410937976L, key).get(this);
        Object[] switchArgs = ModelAccessor.args((short) listenerHigh, listenerMiddle, (char) listenerLow, listener);
        Method switchMethod = ModelAccessor.method(1262758449771937990L, key);
        try {
          switchMethod.invoke(switchHolder, switchArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      constraints.gridy++;
      constraints.fill = GridBagConstraints.BOTH;
      constraints.weighty = 1.0;
      add(centerCard, constraints);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private JComponent createLinkRow(long key) {
    try {
      long registerKey = key ^ 0x260d6a921b8fL;
      JBBox box = JBBox.createHorizontalBox();
      box.setMinimumSize(new Dimension(0, 75));
      box.setPreferredSize(new Dimension(0, 75));
      box.setOpaque(false);

      ActionLink skipButton = new ActionLink(IdeBundle.message(decrypt(-2004715650 - 22336, -2004715650 - 6310, (int) key),
                                                               new Object[0]), event -> {
        try {
          long lambdaKey = 86158467734665L;
          long checkKey = lambdaKey ^ 0x3b0471a2e3bcL;
          long actionKey = lambdaKey ^ 0x74c4f17df486L;
          int actionHigh = (int) (actionKey >>> 48);
          int actionMiddle = (int) (actionKey << 16 >>> 32);
          int actionLow = (int) (actionKey << 48 >>> 48);
          String[] flags = CardKind.getFlags();
          RemoteFieldProxy current = (RemoteFieldProxy) ModelAccessor.field(2240958683473822158L, lambdaKey).get(this);
          if (flags == null) {
            Object[] checkArgs = ModelAccessor.args(checkKey, current);
            Method checkMethod = ModelAccessor.method(2235615569679755114L, lambdaKey);
            boolean running;
            try {
              running = (Boolean) checkMethod.invoke(null, checkArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!running) {
              return;
            }
            current = (RemoteFieldProxy) ModelAccessor.field(2240958683473822158L, lambdaKey).get(this);
          }
          Object[] actionArgs = ModelAccessor.args((short) actionHigh, actionMiddle, (char) actionLow);
          Method actionMethod = ModelAccessor.method(2242429272172078154L, lambdaKey);
          try {
            actionMethod.invoke(current, actionArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      skipButton.setVisible(false);
      skipButton.setBorder(JBUI.Borders.empty(12));
      skipButton.setAlignmentX(Component.LEFT_ALIGNMENT);
      skipButton.setAlignmentY(Component.TOP_ALIGNMENT);

      Object holder = ModelAccessor.field(-1486387923739339510L, key).get(this);
      Object[] registerArgs = ModelAccessor.args(new OwnerContext(this, skipButton), registerKey);
      Method registerMethod = ModelAccessor.method(-1524212206275444620L, key);
      try {
        registerMethod.invoke(holder, registerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      box.add(skipButton);
      return box;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private JComponent createButtonPanel(long key) {
    try {
      long buttonKey = key ^ 0x603a8cec7782L;
      int buttonHigh = (int) (buttonKey >>> 48);
      int buttonMiddle = (int) (buttonKey << 16 >>> 32);
      int buttonLow = (int) (buttonKey << 48 >>> 48);
      long hintKey = key ^ 0x2c78841396deL;
      JPanel buttonDecorator = new JPanel(new GridBagLayout());
      buttonDecorator.setOpaque(false);
      GridBagConstraints g = new GridBagConstraints();
      g.gridx = 0;
      g.gridy = 0;
      g.fill = GridBagConstraints.NONE;
      g.anchor = GridBagConstraints.CENTER;
      g.weightx = 1.0;
      String[] flags = CardKind.getFlags();
      g.insets = JBUI.insetsTop(22);

      Object buttonSource = flags;
      boolean createButton = true;
      if (flags != null) {
        add(Box.createVerticalStrut(40), g);
      }
      else if ((ConsentController) ModelAccessor.field(-1063466680605961215L, key).get(this) == null) {
        buttonDecorator.add(Box.createVerticalStrut(40), g);
      }
      else {
        buttonDecorator.add((ConsentController) ModelAccessor.field(-1063466680605961215L, key).get(this), g);
        createButton = key >= 0L;
      }

      if (createButton) {
        g.gridy++;
        g.insets = JBUI.insetsTop(26);
        Object[] buttonArgs = ModelAccessor.args((short) buttonHigh, buttonMiddle, (char) buttonLow,
                                                 IdeBundle.message(decrypt(1027326660 + 30614, -1027326660 - 30404, (int) key),
                                                                   new Object[0]),
                                                 (ActionListener) event -> {
          try {
            long lambdaKey = 45874366685876L;
            Object[] continueArgs = ModelAccessor.args(lambdaKey ^ 0x7c3b7c68d6b9L);
            Method continueMethod = ModelAccessor.method(-6832430831104345627L, lambdaKey);
            try {
              continueMethod.invoke(this, continueArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          catch (Throwable t) {
            throw sneakyThrow(t);
          }
        });
        Method buttonMethod = ModelAccessor.method(-1063531295435145327L, key);
        try {
          buttonSource = buttonMethod.invoke(null, buttonArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      JButton linkButton = (JButton) buttonSource;
      linkButton.setPreferredSize(new JBDimension(121, 38));
      linkButton.setMinimumSize(new JBDimension(121, 38));
      buttonDecorator.add(linkButton, g);

      g.gridy++;
      g.weighty = 1.0;
      g.insets = JBInsets.emptyInsets();
      buttonDecorator.add(Box.createGlue(), g);

      g.gridy++;
      g.weighty = 0;
      g.anchor = GridBagConstraints.WEST;
      g.insets = JBUI.insets(0, 20, 20, 0);
      ConnectionPanel registrationHint =
        new ConnectionPanel(hintKey, (ComponentHost) ModelAccessor.field(-1065052648641130643L, key).get(this));
      registrationHint.setOpaque(false);
      buttonDecorator.add(registrationHint, g);

      return buttonDecorator;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  void fireContinue(long key) {
    try {
      long controllerKey = key ^ 0x319dcd4c301aL;
      String[] flags = CardKind.getFlags();
      if (flags == null && (ConsentController) ModelAccessor.field(8618107657812382373L, key).get(this) != null) {
        Object controller = ModelAccessor.field(8618107657812382373L, key).get(this);
        Object[] controllerArgs = ModelAccessor.args(controllerKey);
        Method controllerMethod = ModelAccessor.method(8617786237678826290L, key);
        try {
          controllerMethod.invoke(controller, controllerArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ((Runnable) ModelAccessor.field(8618602320615438859L, key).get(this)).run();
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private JComponent createAgreementPanel(short keyHigh, int keyMiddle, char keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long buttonKey = key ^ 0x2a7cf68c5093L;
      int buttonHigh = (int) (buttonKey >>> 48);
      int buttonMiddle = (int) (buttonKey << 16 >>> 32);
      int buttonLow = (int) (buttonKey << 48 >>> 48);
      long observeKey = key ^ 0xa07a54c26f9L;
      JPanel panel = new JPanel(new GridBagLayout());
      panel.setOpaque(false);

      GridBag context = new GridBag().setDefaultAnchor(GridBagConstraints.CENTER)
        .setDefaultFill(GridBagConstraints.BOTH)
        .setDefaultWeightX(1.0)
        .setDefaultInsets(JBInsets.emptyInsets());

      JEditorPane pane = new JEditorPane();
      pane.setEditable(false);
      pane.setContentType(decrypt(1197193380 + 25766, -1197193380 - 27529, (int) key));
      pane.setOpaque(false);
      pane.addHyperlinkListener(new ConsentHyperlinkListener(this, pane));
      pane.setAlignmentX(Component.CENTER_ALIGNMENT);

      JBTextField field = new JBTextField();
      Object[] fieldArgs = ModelAccessor.args(field);
      Method fieldMethod = ModelAccessor.method(-3013615379922869302L, key);
      try {
        fieldMethod.invoke(null, fieldArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      field.setAlignmentX(CENTER_ALIGNMENT);
      field.getEmptyText().setText(IdeBundle.message(decrypt(1197193380 + 25769, -1197193380 + -(char) -25664, (int) key),
                                                     new Object[0]));
      field.setOpaque(false);
      field.addKeyListener(new ConsentKeyListener(this, field));
      field.getDocument().addDocumentListener(new ConsentDocumentListener(this, field));

      Object[] buttonArgs = ModelAccessor.args((short) buttonHigh, buttonMiddle, (char) buttonLow,
                                               IdeBundle.message(decrypt(1197193380 + 25768, 1197193380 + (char) -20282, (int) key),
                                                                 new Object[0]),
                                               (ActionListener) event -> {
        try {
          long lambdaKey = 47718466739043L;
          Object[] submitArgs = ModelAccessor.args(lambdaKey ^ 0x5ce618de2d8cL, field);
          Method submitMethod = ModelAccessor.method(6411196989251228875L, lambdaKey);
          try {
            submitMethod.invoke(this, submitArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      Method buttonMethod = ModelAccessor.method(-3013794711242303360L, key);
      JButton focusablePlaceHolder;
      try {
        focusablePlaceHolder = (JButton) buttonMethod.invoke(null, buttonArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      focusablePlaceHolder.setPreferredSize(new JBDimension(121, 38));
      focusablePlaceHolder.setMinimumSize(new JBDimension(121, 38));

      Object formHolder = ModelAccessor.field(-3014766307363510148L, key).get(this);
      Object[] formArgs = ModelAccessor.args(new ConsentFormHandler(this, pane, field, focusablePlaceHolder), observeKey);
      Method formMethod = ModelAccessor.method(-2905168001705870078L, key);
      try {
        formMethod.invoke(formHolder, formArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object fieldHolder = ModelAccessor.field(-3014766307363510148L, key).get(this);
      Object[] fieldListenerArgs = ModelAccessor.args(new ConsentFieldListener(this, field), observeKey);
      Method fieldListenerMethod = ModelAccessor.method(-2905168001705870078L, key);
      try {
        fieldListenerMethod.invoke(fieldHolder, fieldListenerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      panel.add(pane, context.nextLine().next().insets(20, 120, 0, 120));
      panel.add(field, context.nextLine().next().insets(22, 150, 0, 150));
      panel.add(focusablePlaceHolder, context.nextLine().next().insetTop(25).fillCellNone().weightx(0.0));
      panel.add(Box.createVerticalGlue(), context.nextLine().next().weighty(1.0));
      return panel;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void onTextSubmitted(long key, JTextComponent textComponent) {
    try {
      long checkKey = key ^ 0x2d86fe389daL;
      long labelKey = key ^ 0x2ff886ef181bL;
      long sendKey = key ^ 0x5f5ec973f81bL;
      long serviceKey = key ^ 0x37e8007c42c8L;
      long notifyKey = key ^ 0x19206103e6eL;
      String[] flags = CardKind.getFlags();
      RemoteFieldProxy current = (RemoteFieldProxy) ModelAccessor.field(8466562587130702760L, key).get(this);
      if (flags == null) {
        Object[] checkArgs = ModelAccessor.args(checkKey, current);
        Method checkMethod = ModelAccessor.method(8457963888134671628L, key);
        boolean running;
        try {
          running = (Boolean) checkMethod.invoke(null, checkArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!running) {
          Object[] labelArgs = ModelAccessor.args(labelKey, textComponent,
                                                  IdeBundle.message(decrypt(-1251718500 + -(char) -29564, -1251718500 + -(char) -19815, (int) key),
                                                                    new Object[0]));
          Method labelMethod = ModelAccessor.method(8466525809866147152L, key);
          try {
            labelMethod.invoke(null, labelArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
        current = (RemoteFieldProxy) ModelAccessor.field(8466562587130702760L, key).get(this);
      }

      Object[] sendArgs = ModelAccessor.args(textComponent.getText().trim(), sendKey);
      Method sendMethod = ModelAccessor.method(8466735143737875177L, key);
      try {
        sendMethod.invoke(current, sendArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] serviceArgs = ModelAccessor.args(serviceKey);
      Method serviceMethod = ModelAccessor.method(8595571229388865664L, key);
      Object service;
      try {
        service = serviceMethod.invoke(null, serviceArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] notifyArgs = ModelAccessor.args(notifyKey);
      Method notifyMethod = ModelAccessor.method(8466661561907508491L, key);
      try {
        notifyMethod.invoke(service, notifyArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static void setComponentLabel(long key, @Nls @Nullable JComponent component, @Nls @Nullable String text) {
    try {
      String[] flags = CardKind.getFlags();
      String outlineKey = decrypt(864799860 + (char) -9842, 864930930 - (char) -10585, (int) key);
      String outline = text;
      if (flags == null) {
        outline = outline != null ? decrypt(864799860 + (char) -9831, 864799860 + (char) -10440, (int) key) : null;
      }
      component.putClientProperty(outlineKey, outline);
      component.putClientProperty(decrypt(864799860 + (char) -9832, -864799860 + -(char) -10097, (int) key), text);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private JComponent createFooterPanel(long key) {
    try {
      long cellKey = key ^ 0x6895fbda697aL;
      int cellHigh = (int) (cellKey >>> 48);
      int cellMiddle = (int) (cellKey << 16 >>> 32);
      int cellLow = (int) (cellKey << 48 >>> 48);
      long registerKey = key ^ 0x47e18d65f167L;
      JPanel panel = new JPanel(new GridBagLayout());
      panel.setOpaque(false);

      GridBag context = new GridBag().setDefaultAnchor(GridBagConstraints.CENTER)
        .setDefaultFill(GridBagConstraints.NONE)
        .setDefaultWeightX(0, 1.0)
        .setDefaultWeightX(1, 0.0)
        .setDefaultWeightX(2, 1.0)
        .setDefaultWeightY(0.0);

      Object[] cellArgs = ModelAccessor.args((short) cellHigh, cellMiddle, (char) cellLow);
      Method cellMethod = ModelAccessor.method(122866613607085799L, key);
      JComponent textCell;
      try {
        textCell = (JComponent) cellMethod.invoke(this, cellArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JLabel plugins = new JLabel(IdeBundle.message(decrypt(1869975690 + 14931, 1869975690 + 4607, (int) key), new Object[0]));
      plugins.setForeground((Color) ModelAccessor.field(122837968461982342L, key).get(null));
      ActionLink learnMore = new ActionLink(IdeBundle.message(decrypt(1869975690 + 14930, -1869975690 - -1022, (int) key),
                                                              new Object[0]), event -> {
        try {
          long lambdaKey = 31889630226456L;
          ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
          Object[] submitArgs = ModelAccessor.args((Runnable) () -> {
            try {
              long taskKey = 27180039369024L;
              long urlKey = taskKey ^ 0x5f7af82703feL;
              try {
                Object[] urlArgs = ModelAccessor.args(urlKey);
                Method urlMethod = ModelAccessor.method(8292887789256900557L, taskKey);
                String page;
                try {
                  page = (String) urlMethod.invoke(null, urlArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                BrowserUtil.browse(page);
              }
              catch (IOException ex) {
                ((Logger) ModelAccessor.field(8275706712980600023L, taskKey).get(null))
                  .error(decrypt(-1486333800 - -24846, 1486333800 - 12763, (int) taskKey), ex);
              }
            }
            catch (Throwable t) {
              throw sneakyThrow(t);
            }
          });
          Method submitMethod = ModelAccessor.method(-1595015247655701960L, lambdaKey);
          try {
            submitMethod.invoke(appExecutorService, submitArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      ActionLink linkButton = new ActionLink(IdeBundle.message(decrypt(1869975690 + 14929, -1869975690 - 22355, (int) key),
                                                               new Object[0]),
                                             event -> BrowserUtil.browse(decrypt(-1179630 + -(char) -24800, 1179630 + (char) -10742,
                                                                                 (int) 118519623755797L)));

      JLabel learnMore2 = new JLabel(IdeBundle.message(decrypt(1869975690 + 14928, -1869975690 - 11957, (int) key), new Object[0]),
                                     AnimatedIcon.Default.INSTANCE, SwingConstants.LEADING);
      ActionLink retryLink = new ActionLink(IdeBundle.message(decrypt(1869975690 + 14927, 1869975690 + 6454, (int) key),
                                                              new Object[0]), event -> {
        try {
          long lambdaKey = 49653283366026L;
          long checkKey = lambdaKey ^ 0x5870eb2edbbfL;
          long cancelKey = lambdaKey ^ 0x17b06bf1cc85L;
          int cancelHigh = (int) (cancelKey >>> 48);
          int cancelMiddle = (int) (cancelKey << 16 >>> 32);
          int cancelLow = (int) (cancelKey << 48 >>> 48);
          long serviceKey = lambdaKey ^ 0x6d4084b110adL;
          long resetKey = lambdaKey ^ 0x4eed8a64994eL;
          int resetHigh = (int) (resetKey >>> 48);
          int resetMiddle = (int) (resetKey << 16 >>> 32);
          int resetLow = (int) (resetKey << 48 >>> 48);
          long restartKey = lambdaKey ^ 0x8b7d80f7acbL;
          String[] flags = CardKind.getFlags();
          if (flags == null) {
            Object[] checkArgs = ModelAccessor.args(checkKey, ModelAccessor.field(2818124265721914814L, lambdaKey).get(this));
            Method checkMethod = ModelAccessor.method(2811904164837465961L, lambdaKey);
            boolean running;
            try {
              running = (Boolean) checkMethod.invoke(null, checkArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (running) {
              Object task = ModelAccessor.field(2818124265721914814L, lambdaKey).get(this);
              Object[] cancelArgs = ModelAccessor.args((short) cancelHigh, cancelMiddle, (char) cancelLow);
              Method cancelMethod = ModelAccessor.method(2817043831053689741L, lambdaKey);
              try {
                cancelMethod.invoke(task, cancelArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            Object[] serviceArgs = ModelAccessor.args(serviceKey);
            Method serviceMethod = ModelAccessor.method(2678727901276787429L, lambdaKey);
            Object service;
            try {
              service = serviceMethod.invoke(null, serviceArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] resetArgs = ModelAccessor.args((short) resetHigh, resetMiddle, (char) resetLow);
            Method resetMethod = ModelAccessor.method(2800752610055963704L, lambdaKey);
            try {
              resetMethod.invoke(service, resetArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          Object restartTarget = ModelAccessor.field(2817899972177615182L, lambdaKey).get(this);
          Object[] restartArgs = ModelAccessor.args(restartKey, true, null);
          Method restartMethod = ModelAccessor.method(2783184886420956350L, lambdaKey);
          try {
            restartMethod.invoke(restartTarget, restartArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });

      JBBox progressBox = JBBox.createHorizontalBox();
      progressBox.add(learnMore2);
      progressBox.add(Box.createHorizontalStrut(5));
      progressBox.add(retryLink);
      progressBox.setVisible(false);
      Object holder = ModelAccessor.field(123615764856045538L, key).get(this);
      Object[] registerArgs = ModelAccessor.args(new ProgressBoxUpdater(this, progressBox), registerKey);
      Method registerMethod = ModelAccessor.method(13661423743052444L, key);
      try {
        registerMethod.invoke(holder, registerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      JBBox rejectionPlate = JBBox.createHorizontalBox();
      rejectionPlate.add(plugins);
      rejectionPlate.add(Box.createHorizontalStrut(5));
      rejectionPlate.add(learnMore);
      rejectionPlate.setBorder(JBUI.Borders.empty());

      panel.add(Box.createHorizontalGlue(), context.nextLine().next());
      panel.add(textCell, context.next().insets(JBUI.insetsTop(32)));
      panel.add(Box.createHorizontalGlue(), context.next());
      panel.add(rejectionPlate, context.nextLine().next().coverLine(3).insetTop(22));
      panel.add(progressBox, context.nextLine().next().coverLine(3).insetTop(25));
      panel.add(Box.createVerticalGlue(), context.nextLine().next().coverLine(3).weighty(1.0));
      panel.add(linkButton, context.nextLine().next().coverLine(3).insetBottom(16));
      return panel;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static boolean isRunning(long key, BackgroundTask task) {
    try {
      long doneKey = key ^ 0x580972a94200L;
      int doneHigh = (int) (doneKey >>> 48);
      int doneMiddle = (int) (doneKey << 16 >>> 32);
      int doneLow = (int) (doneKey << 48 >>> 48);
      String[] flags = CardKind.getFlags();
      if (flags == null && task == null) {
        return false;
      }
      Object[] doneArgs = ModelAccessor.args((short) doneHigh, doneMiddle, (char) doneLow);
      Method doneMethod = ModelAccessor.method(-271501712180894054L, key);
      boolean done;
      try {
        done = (Boolean) doneMethod.invoke(task, doneArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flags != null) {
        return done;
      }
      return !done;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private JComponent createItemsPanel(short keyHigh, int keyMiddle, char keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long buttonKey = key ^ 0xf0f257fee77L;
      int buttonHigh = (int) (buttonKey >>> 48);
      int buttonMiddle = (int) (buttonKey << 16 >>> 32);
      int buttonLow = (int) (buttonKey << 48 >>> 48);
      long loadKey = key ^ 0x618e5076b7cbL;
      JPanel panel = new JPanel(new GridBagLayout());
      panel.setOpaque(false);
      panel.setBorder(JBUI.Borders.empty());
      GridBag bag = new GridBag().setDefaultWeightX(1.0).setDefaultFill(GridBagConstraints.HORIZONTAL).setDefaultPaddingX(0)
        .setDefaultInsets(JBUI.emptyInsets());

      Object[] buttonArgs = ModelAccessor.args((short) buttonHigh, buttonMiddle, (char) buttonLow,
                                               IdeBundle.message(decrypt(-1800377520 + -(char) -14418, 1800377520 + (char) -6375, (int) key),
                                                                 new Object[0]),
                                               (ActionListener) event -> {
        try {
          long lambdaKey = 103336046665561L;
          Object[] clickArgs = ModelAccessor.args(lambdaKey ^ 0x42d74c76d4c7L, null, event);
          Method clickMethod = ModelAccessor.method(-7151483535920868664L, lambdaKey);
          try {
            clickMethod.invoke(this, clickArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      Method buttonMethod = ModelAccessor.method(7550562807201146468L, key);
      JButton button;
      try {
        button = (JButton) buttonMethod.invoke(null, buttonArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      button.setPreferredSize(new JBDimension(230, 38));
      button.setMinimumSize(new JBDimension(230, 38));
      panel.add(button, bag.nextLine().next());

      Object[] loadArgs = ModelAccessor.args(loadKey, (Consumer<List>) list -> {
        try {
          long lambdaKey = 44751720790042L;
          long separatorKey = lambdaKey ^ 0x49adf8481515L;
          long boxKey = lambdaKey ^ 0x4434cb35c901L;
          Object[] emptyArgs = ModelAccessor.noArgs();
          Method emptyMethod = ModelAccessor.method(-5078098073891222509L, lambdaKey);
          boolean empty;
          try {
            empty = (Boolean) emptyMethod.invoke(list, emptyArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (!empty) {
            Object[] separatorArgs = ModelAccessor.args(separatorKey);
            Method separatorMethod = ModelAccessor.method(-4929895888721082814L, lambdaKey);
            JComponent separator;
            try {
              separator = (JComponent) separatorMethod.invoke(null, separatorArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            panel.add(separator, bag.nextLine().next().insets(5, 0, 5, 0));
            Object[] boxArgs = ModelAccessor.args(boxKey);
            Method boxMethod = ModelAccessor.method(-4929830168170181831L, lambdaKey);
            JBBox iconBox;
            try {
              iconBox = (JBBox) boxMethod.invoke(null, boxArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            list.forEach((Consumer<Pair>) pair -> {
              try {
                long itemKey = 24646092846437L;
                long iconKey = itemKey ^ 0x65ca866ed37dL;
                String[] flags = CardKind.getFlags();
                if (flags != null) {
                  return;
                }
                if (iconBox.getComponentCount() > 0) {
                  iconBox.add(Box.createHorizontalGlue());
                }
                Object[] iconArgs = ModelAccessor.args((Dependency) pair.first, (Image) pair.second, iconKey);
                Method iconMethod = ModelAccessor.method(-649401994828513468L, itemKey);
                JComponent iconButton;
                try {
                  iconButton = (JComponent) iconMethod.invoke(this, iconArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                iconBox.add(iconButton);
              }
              catch (Throwable t) {
                throw sneakyThrow(t);
              }
            });
            panel.add(iconBox, bag.nextLine().next());
            revalidate();
          }
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      Method loadMethod = ModelAccessor.method(7550599126648276629L, key);
      try {
        loadMethod.invoke(this, loadArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return panel;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private static JBBox createIconBox(long key) {
    IconBox box = new IconBox(0);
    return box;
  }

  private JComponent createIconButton(Dependency dependency, Image image, long key) {
    try {
      long nameKey = key ^ 0x3ec2201a128fL;
      JButton button = new ConsentButton(this);
      AccessibleContext accessibleContext = button.getAccessibleContext();
      Object[] nameArgs = ModelAccessor.args(nameKey);
      Method nameMethod = ModelAccessor.method(2702163605355776651L, key);
      String name;
      try {
        name = (String) nameMethod.invoke(dependency, nameArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      accessibleContext.setAccessibleName(name);

      Icon icon = image != null ? new ImageIcon(image) : AllIcons.General.NotificationWarning;

      button.setIcon(icon);
      button.setOpaque(false);
      button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      button.setContentAreaFilled(false);
      button.addActionListener(e -> {
        try {
          long lambdaKey = 66818996321314L;
          Object[] clickArgs = ModelAccessor.args(lambdaKey ^ 0x23e902a677bcL, dependency, e);
          Method clickMethod = ModelAccessor.method(4592460658430276019L, lambdaKey);
          try {
            clickMethod.invoke(this, clickArgs);
          }
          catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      Dimension preferredSize = button.getPreferredSize();
      preferredSize.width = 30;
      button.setPreferredSize(preferredSize);
      return button;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void loadItemsAsync(long key, Consumer callback) {
    try {
      long pullKey = key ^ 0x7e416e8286aaL;
      Object source = ModelAccessor.field(-2376173297540980397L, key).get(this);
      Object[] pullArgs = ModelAccessor.args(pullKey);
      Method pullMethod = ModelAccessor.method(-2377375257748600311L, key);
      Object future;
      try {
        future = pullMethod.invoke(source, pullArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] timeoutArgs = ModelAccessor.args(5000L, TimeUnit.MILLISECONDS);
      Method timeoutMethod = ModelAccessor.method(-2377859554092151818L, key);
      Object limited;
      try {
        limited = timeoutMethod.invoke(future, timeoutArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fallbackArgs = ModelAccessor.args((Function<Throwable, List>) error -> {
        try {
          long lambdaKey = 3579841909416L;
          Object[] emptyArgs = ModelAccessor.noArgs();
          Method emptyMethod = ModelAccessor.method(-7850973758836310256L, lambdaKey);
          try {
            return (List) emptyMethod.invoke(null, emptyArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      Method fallbackMethod = ModelAccessor.method(-2377762530239872079L, key);
      Object handled;
      try {
        handled = fallbackMethod.invoke(limited, fallbackArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // load the icon of every item in the background
      Object[] mapArgs = ModelAccessor.args((Function<List, List>) dependencies -> ContainerUtil.map(dependencies,
        item -> pairWithImage((Dependency) item)), AppExecutorUtil.getAppExecutorService());
      Method mapMethod = ModelAccessor.method(-2377740004722638970L, key);
      Object items;
      try {
        items = mapMethod.invoke(handled, mapArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] acceptArgs = ModelAccessor.args(callback, EdtExecutorService.getInstance());
      Method acceptMethod = ModelAccessor.method(-2378878414723933859L, key);
      try {
        acceptMethod.invoke(items, acceptArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static Image loadIcon(short keyHigh, int keyMiddle, char keyLow, Dependency dependency) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long darkKey = key ^ 0x307ff4d5ae11L;
      long lightKey = key ^ 0x1539d1ea9060L;
      String[] flags = CardKind.getFlags();
      boolean underDarcula = UIUtil.isUnderDarcula();
      String iconId;
      if (underDarcula) {
        Object[] darkArgs = ModelAccessor.args(darkKey);
        Method darkMethod = ModelAccessor.method(2392807754170194248L, key);
        try {
          iconId = (String) darkMethod.invoke(dependency, darkArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      else {
        Object[] lightArgs = ModelAccessor.args(lightKey);
        Method lightMethod = ModelAccessor.method(2392696325387629000L, key);
        try {
          iconId = (String) lightMethod.invoke(dependency, lightArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String logoId = iconId;
      try {
        String svgText = logoId;
        if (flags == null) {
          if (!svgText.equals(decrypt(2007599190 + 25079, 2007599190 + 16039, (int) key))) {
            return SVGLoader.load(new URL(logoId), 1.0F);
          }
          // this logo is replaced by built-in SVG markup
          svgText = decrypt(2007599190 + 25078, -2007599190 - 13393, (int) key);
        }
        return SVGLoader.load(new ByteArrayInputStream(svgText.getBytes(StandardCharsets.UTF_8)), 1.0F);
      }
      catch (IOException e) {
        ((Logger) ModelAccessor.field(2392933459024111419L, key).get(null))
          .warn(decrypt(2007599190 + 25081, 2007599190 + 22482, (int) key) + logoId, e);
      }
      catch (Exception e) {
        ((Logger) ModelAccessor.field(2392933459024111419L, key).get(null))
          .error(decrypt(2007599190 + 25080, 2007599190 + 18891, (int) key), e);
      }
      return null;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void onItemClicked(long key, Dependency dependency, ActionEvent event) {
    try {
      long clickKey = key ^ 0x24da2a7a1453L;
      int clickHigh = (int) (clickKey >>> 48);
      int clickMiddle = (int) (clickKey << 16 >>> 32);
      int clickLow = (int) (clickKey << 48 >>> 48);
      long nameKey = key ^ 0x420ceb0a5249L;
      long loggerKey = key ^ 0x5f44cacc7fb9L;
      long logKey = key ^ 0x52e2790a18dcL;
      String[] flags = CardKind.getFlags();
      Object target = ModelAccessor.field(5192372314314356314L, key).get(this);
      Object[] clickArgs = ModelAccessor.args((short) clickHigh, dependency, clickMiddle, (char) clickLow);
      Method clickMethod = ModelAccessor.method(5317869837811813948L, key);
      try {
        clickMethod.invoke(target, clickArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      String name;
      if (key >= 0L && flags == null && dependency == null) {
        name = decrypt(2144567340 + 847, 2144567340 + 29409, (int) key);
      }
      else {
        Object[] nameArgs = flags;
        if (key >= 0L) {
          nameArgs = ModelAccessor.args(nameKey);
        }
        Method nameMethod = ModelAccessor.method(5229464370281024393L, key);
        try {
          name = (String) nameMethod.invoke(dependency, nameArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object[] loggerArgs = ModelAccessor.args(loggerKey);
      Method loggerMethod = ModelAccessor.method(5348291537568185841L, key);
      Object logger;
      try {
        logger = loggerMethod.invoke(null, loggerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ModelAccessor.args(ModelAccessor.field(5192501958064054072L, key).get(null),
                                            ModelAccessor.field(5192515953074546938L, key).get(null), logKey, name,
                                            FusInputEvent.from(event));
      Method logMethod = ModelAccessor.method(5317976410311139939L, key);
      try {
        logMethod.invoke(logger, logArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private static JComponent createSeparator(long key) {
    try {
      String[] flags = CardKind.getFlags();
      SeparatorWithText separator = new SeparatorWithText();
      separator.setCaption(IdeBundle.message(decrypt(-1780717020 - 1081, 1780717020 - 1031, (int) key), new Object[0]));
      if (key < 0L) {
        return separator;
      }
      if (flags != null) {
        Object[] failArgs = ModelAccessor.args(1);
        Method failMethod = ModelAccessor.method(-5865148835697717623L, key);
        try {
          failMethod.invoke(null, failArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return separator;
      }
      separator.setCaptionCentered(true);
      separator.setFont(JBFont.regular());
      return separator;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void showHint(@NotNull @Nls short keyHigh, @NotNull @Nls String text, @NotNull JComponent target, int keyMiddle, char keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      JPanel content = new JPanel();
      content.add(new JLabel(text));
      content.setBackground(JBColor.background());
      content.setBorder(JBUI.Borders.customLine(JBColor.gray));

      Object[] popupArgs = ModelAccessor.args(target, content);
      Method popupMethod = ModelAccessor.method(6038273822606304647L, key);
      Popup popup;
      try {
        popup = (Popup) popupMethod.invoke(null, popupArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      popup.show();

      Alarm alarm = new Alarm(this);
      alarm.addRequest(popup::hide, 3000);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static Popup createPopup(JComponent target, JComponent content) {
    Dimension preferredSize = content.getPreferredSize();
    int x = target.getSize().width / 2 - preferredSize.width / 2;
    int y = -preferredSize.height - 5;

    Point location = new Point(x, y);

    SwingUtilities.convertPointToScreen(location, target);
    return PopupFactory.getSharedInstance().getPopup(target, content, location.x, location.y);
  }

  private static Pair<Dependency, Image> pairWithImage(Dependency dependency) {
    try {
      long key = 103666540123790L;
      long iconKey = key ^ 0x19d5371ab422L;
      Object[] iconArgs = ModelAccessor.args((short) (int) (iconKey >>> 48), (int) (iconKey << 16 >>> 32),
                                             (char) (int) (iconKey << 48 >>> 48), dependency);
      Method iconMethod = ModelAccessor.method(-7703643187639157661L, key);
      Image icon;
      try {
        icon = (Image) iconMethod.invoke(null, iconArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return new Pair<Dependency, Image>(dependency, icon);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static String decrypt(int encodedIndex, int encodedSeed, int key) {
    int index = (encodedIndex ^ key ^ 0xffffc8f1) & 0xffff;
    if (decryptedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 104; break;
        case 1: shift = 37; break;
        case 2: shift = 154; break;
        case 3: shift = 199; break;
        case 4: shift = 192; break;
        case 5: shift = 84; break;
        case 6: shift = 249; break;
        case 7: shift = 80; break;
        case 8: shift = 180; break;
        case 9: shift = 188; break;
        case 10: shift = 175; break;
        case 11: shift = 47; break;
        case 12: shift = 221; break;
        case 13: shift = 172; break;
        case 14: shift = 235; break;
        case 15: shift = 107; break;
        case 16: shift = 239; break;
        case 17: shift = 187; break;
        case 18: shift = 15; break;
        case 19: shift = 10; break;
        case 20: shift = 90; break;
        case 21: shift = 183; break;
        case 22: shift = 208; break;
        case 23: shift = 214; break;
        case 24: shift = 16; break;
        case 25: shift = 237; break;
        case 26: shift = 156; break;
        case 27: shift = 43; break;
        case 28: shift = 216; break;
        case 29: shift = 79; break;
        case 30: shift = 50; break;
        case 31: shift = 150; break;
        case 32: shift = 106; break;
        case 33: shift = 148; break;
        case 34: shift = 60; break;
        case 35: shift = 40; break;
        case 36: shift = 243; break;
        case 37: shift = 61; break;
        case 38: shift = 7; break;
        case 39: shift = 233; break;
        case 40: shift = 151; break;
        case 41: shift = 132; break;
        case 42: shift = 2; break;
        case 43: shift = 100; break;
        case 44: shift = 114; break;
        case 45: shift = 102; break;
        case 46: shift = 135; break;
        case 47: shift = 161; break;
        case 48: shift = 53; break;
        case 49: shift = 159; break;
        case 50: shift = 241; break;
        case 51: shift = 229; break;
        case 52: shift = 64; break;
        case 53: shift = 87; break;
        case 54: shift = 124; break;
        case 55: shift = 72; break;
        case 56: shift = 223; break;
        case 57: shift = 178; break;
        case 58: shift = 0; break;
        case 59: shift = 109; break;
        case 60: shift = 11; break;
        case 61: shift = 219; break;
        case 62: shift = 110; break;
        case 63: shift = 26; break;
        case 64: shift = 162; break;
        case 65: shift = 91; break;
        case 66: shift = 215; break;
        case 67: shift = 69; break;
        case 68: shift = 139; break;
        case 69: shift = 9; break;
        case 70: shift = 96; break;
        case 71: shift = 23; break;
        case 72: shift = 116; break;
        case 73: shift = 33; break;
        case 74: shift = 153; break;
        case 75: shift = 191; break;
        case 76: shift = 164; break;
        case 77: shift = 93; break;
        case 78: shift = 194; break;
        case 79: shift = 70; break;
        case 80: shift = 55; break;
        case 81: shift = 41; break;
        case 82: shift = 86; break;
        case 83: shift = 171; break;
        case 84: shift = 71; break;
        case 85: shift = 147; break;
        case 86: shift = 88; break;
        case 87: shift = 138; break;
        case 88: shift = 78; break;
        case 89: shift = 227; break;
        case 90: shift = 184; break;
        case 91: shift = 108; break;
        case 92: shift = 42; break;
        case 93: shift = 255; break;
        case 94: shift = 27; break;
        case 95: shift = 99; break;
        case 96: shift = 125; break;
        case 97: shift = 126; break;
        case 98: shift = 222; break;
        case 99: shift = 25; break;
        case 100: shift = 163; break;
        case 101: shift = 166; break;
        case 102: shift = 140; break;
        case 103: shift = 167; break;
        case 104: shift = 220; break;
        case 105: shift = 155; break;
        case 106: shift = 168; break;
        case 107: shift = 231; break;
        case 108: shift = 63; break;
        case 109: shift = 157; break;
        case 110: shift = 207; break;
        case 111: shift = 252; break;
        case 112: shift = 5; break;
        case 113: shift = 115; break;
        case 114: shift = 228; break;
        case 115: shift = 134; break;
        case 116: shift = 75; break;
        case 117: shift = 129; break;
        case 118: shift = 39; break;
        case 119: shift = 118; break;
        case 120: shift = 195; break;
        case 121: shift = 226; break;
        case 122: shift = 49; break;
        case 123: shift = 22; break;
        case 124: shift = 6; break;
        case 125: shift = 3; break;
        case 126: shift = 131; break;
        case 127: shift = 65; break;
        case 128: shift = 82; break;
        case 129: shift = 92; break;
        case 130: shift = 173; break;
        case 131: shift = 238; break;
        case 132: shift = 105; break;
        case 133: shift = 38; break;
        case 134: shift = 210; break;
        case 135: shift = 182; break;
        case 136: shift = 56; break;
        case 137: shift = 200; break;
        case 138: shift = 158; break;
        case 139: shift = 213; break;
        case 140: shift = 130; break;
        case 141: shift = 149; break;
        case 142: shift = 85; break;
        case 143: shift = 253; break;
        case 144: shift = 201; break;
        case 145: shift = 48; break;
        case 146: shift = 128; break;
        case 147: shift = 212; break;
        case 148: shift = 198; break;
        case 149: shift = 77; break;
        case 150: shift = 18; break;
        case 151: shift = 58; break;
        case 152: shift = 142; break;
        case 153: shift = 196; break;
        case 154: shift = 68; break;
        case 155: shift = 36; break;
        case 156: shift = 169; break;
        case 157: shift = 246; break;
        case 158: shift = 193; break;
        case 159: shift = 45; break;
        case 160: shift = 137; break;
        case 161: shift = 250; break;
        case 162: shift = 46; break;
        case 163: shift = 160; break;
        case 164: shift = 236; break;
        case 165: shift = 209; break;
        case 166: shift = 121; break;
        case 167: shift = 254; break;
        case 168: shift = 152; break;
        case 169: shift = 120; break;
        case 170: shift = 94; break;
        case 171: shift = 83; break;
        case 172: shift = 218; break;
        case 173: shift = 251; break;
        case 174: shift = 146; break;
        case 175: shift = 17; break;
        case 176: shift = 74; break;
        case 177: shift = 240; break;
        case 178: shift = 19; break;
        case 179: shift = 141; break;
        case 180: shift = 225; break;
        case 181: shift = 32; break;
        case 182: shift = 117; break;
        case 183: shift = 12; break;
        case 184: shift = 29; break;
        case 185: shift = 224; break;
        case 186: shift = 113; break;
        case 187: shift = 31; break;
        case 188: shift = 127; break;
        case 189: shift = 247; break;
        case 190: shift = 186; break;
        case 191: shift = 190; break;
        case 192: shift = 242; break;
        case 193: shift = 35; break;
        case 194: shift = 62; break;
        case 195: shift = 179; break;
        case 196: shift = 234; break;
        case 197: shift = 170; break;
        case 198: shift = 197; break;
        case 199: shift = 95; break;
        case 200: shift = 211; break;
        case 201: shift = 145; break;
        case 202: shift = 203; break;
        case 203: shift = 13; break;
        case 204: shift = 232; break;
        case 205: shift = 181; break;
        case 206: shift = 176; break;
        case 207: shift = 51; break;
        case 208: shift = 98; break;
        case 209: shift = 202; break;
        case 210: shift = 28; break;
        case 211: shift = 185; break;
        case 212: shift = 54; break;
        case 213: shift = 24; break;
        case 214: shift = 174; break;
        case 215: shift = 21; break;
        case 216: shift = 204; break;
        case 217: shift = 97; break;
        case 218: shift = 244; break;
        case 219: shift = 14; break;
        case 220: shift = 217; break;
        case 221: shift = 81; break;
        case 222: shift = 112; break;
        case 223: shift = 144; break;
        case 224: shift = 8; break;
        case 225: shift = 165; break;
        case 226: shift = 89; break;
        case 227: shift = 136; break;
        case 228: shift = 66; break;
        case 229: shift = 205; break;
        case 230: shift = 143; break;
        case 231: shift = 111; break;
        case 232: shift = 34; break;
        case 233: shift = 230; break;
        case 234: shift = 20; break;
        case 235: shift = 4; break;
        case 236: shift = 133; break;
        case 237: shift = 44; break;
        case 238: shift = 73; break;
        case 239: shift = 67; break;
        case 240: shift = 189; break;
        case 241: shift = 119; break;
        case 242: shift = 52; break;
        case 243: shift = 123; break;
        case 244: shift = 177; break;
        case 245: shift = 101; break;
        case 246: shift = 57; break;
        case 247: shift = 76; break;
        case 248: shift = 1; break;
        case 249: shift = 122; break;
        case 250: shift = 59; break;
        case 251: shift = 30; break;
        case 252: shift = 103; break;
        case 253: shift = 248; break;
        case 254: shift = 245; break;
        default: shift = 206; break;
      }
      int seed = encodedSeed ^ key;
      int evenMask = (seed & 0xff) - shift;
      if (evenMask < 0) {
        evenMask += 256;
      }
      int oddMask = ((seed & 0xffff) >>> 8) - shift;
      if (oddMask < 0) {
        oddMask += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        char c = chars[i];
        if (i % 2 == 0) {
          chars[i] = (char) (c ^ evenMask);
          evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (c ^ oddMask);
          oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[i]) & 0xff;
        }
      }
      decryptedStrings[index] = new String(chars).intern();
    }
    return decryptedStrings[index];
  }

  // rethrows checked exceptions unwrapped from reflective calls without declaring them
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
