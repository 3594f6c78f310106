package com.intellij.ide.consent;

import com.intellij.data.model.Result2;
import com.intellij.icons.AllIcons;
import com.intellij.ide.consent.Account;
import com.intellij.ide.consent.ActionEvent2;
import com.intellij.ide.consent.ConfigEntry;
import com.intellij.ide.remote.AssetInfo;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.ide.plugins.newui.PluginLogoApi;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.GroupHeaderSeparator;
import com.intellij.ui.JBColor;
import com.intellij.ui.LayeredIcon;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.popup.list.SelectablePanel;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.intellij.util.ui.accessibility.AccessibleContextUtil;
import com.jetbrains.codeWithMe.model.ModelAccessor;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

public final class PluginListCellRenderer implements ListCellRenderer {
  private final Map<String, Icon> logoCache = new HashMap<>();
  private final OwnerContext host;
  private boolean highlightSelection;
  private static final String[] encryptedStrings;
  private static final String[] decryptedStrings;

  static {
    String[] decoded = new String[18];
    int count = 0;
    String data = "";
    int dataLength = ""
      .length();
    char chunkLength = '\u0004';
    int position = -1;
    int key = 117;
    boolean lastPart = false;
    while (true) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 14;
            break;
          case 1:
            mask = 56;
            break;
          case 2:
            mask = 15;
            break;
          case 3:
            mask = 18;
            break;
          case 4:
            mask = 67;
            break;
          case 5:
            mask = 7;
            break;
          default:
            mask = 79;
            break;
        }
        chars[index] = (char)(chars[index] ^ (key ^ mask));
        index++;
      }
      while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      if (lastPart) {
        break;
      }
      data = "";
      dataLength = ""
        .length();
      chunkLength = '\u0011';
      position = -1;
      key = 54;
      lastPart = true;
    }
    encryptedStrings = decoded;
    decryptedStrings = new String[18];
  }

  private static void withPlugins(Consumer consumer, long key) {
    try {
      ConfigEntry[] state = NotificationUtil.getSessionState();
      if (key < 0L) {
        return;
      }
      if (state == null) {
        if (PluginManagerCore.arePluginsInitialized()) {
          Object[] pluginArgs = ModelAccessor.arguments(PluginManagerCore.getPlugins());
          Method pluginListMethod = ModelAccessor.method(-3980916996572500511L, key);
          Object plugins;
          try {
            plugins = pluginListMethod.invoke(null, pluginArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] acceptArgs = ModelAccessor.arguments(plugins);
          Method acceptMethod = ModelAccessor.method(-3767241931388272204L, key);
          try {
            acceptMethod.invoke(consumer, acceptArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
      }
      else if (key <= 0L) {
        return;
      }
      CompletableFuture enabledPluginRawList = PluginManagerCore.INSTANCE.getEnabledPluginRawList();
      Object[] callbackArgs = ModelAccessor.arguments(consumer,
                                                      (Executor)runnable -> SwingUtilities.invokeLater(runnable));
      Method callbackMethod = ModelAccessor.method(-3988006676860432634L, key);
      try {
        callbackMethod.invoke(enabledPluginRawList, callbackArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public PluginListCellRenderer(short keyHigh, OwnerContext host, int keyMid, char keyLow) {
    // the three key parts are packed into one long
    long key = (long)keyHigh << 48 | (long)keyMid << 32 >>> 16 | (long)keyLow << 48 >>> 48;
    long loaderKey = key ^ 0x3023b914abb8L;

    highlightSelection = true;
    withPlugins((Consumer<List>)list -> {
      try {
        long iterationKey = 47537051055076L;
        ConfigEntry[] state = NotificationUtil.getSessionState();
        Object[] iteratorArgs = ModelAccessor.emptyArguments();
        Method iteratorMethod = ModelAccessor.method(-5570238108765846401L, iterationKey);
        Iterator iterator;
        try {
          iterator = (Iterator)iteratorMethod.invoke(list, iteratorArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        do {
          Object[] hasNextArgs = ModelAccessor.emptyArguments();
          Method hasNextMethod = ModelAccessor.method(-5570447029813527816L, iterationKey);
          boolean hasNext;
          try {
            hasNext = (Boolean)hasNextMethod.invoke(iterator, hasNextArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (!hasNext) {
            return;
          }
          Object[] nextArgs = ModelAccessor.emptyArguments();
          Method nextMethod = ModelAccessor.method(-5570343699273583197L, iterationKey);
          Object next;
          try {
            next = nextMethod.invoke(iterator, nextArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          IdeaPluginDescriptor descriptor = (IdeaPluginDescriptor)next;
          if (state == null && descriptor.getProductCode() == null) continue;
          Icon icon = PluginLogoApi.getIcon(descriptor, 40, 40, null);
          Object[] putArgs = ModelAccessor.arguments(descriptor.getProductCode(), icon);
          Method putMethod = ModelAccessor.method(-5570138804008659962L, iterationKey);
          try {
            putMethod.invoke(logoCache, putArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        while (state == null);
      }
      catch (Throwable thrown) {
        throw sneakyThrow(thrown);
      }
    }, loaderKey);
    this.host = host;
  }

  public void setHighlightSelection(long key, boolean b) {
    highlightSelection = b;
  }

  public Component buildRendererComponent(JList list,
                                          short keyHigh,
                                          ActionEvent2 entry,
                                          int index,
                                          boolean selected,
                                          int keyMid,
                                          boolean hasFocus,
                                          char keyLow) {
    try {
      long key = (long)keyHigh << 48 | (long)keyMid << 32 >>> 16 | (long)keyLow << 48 >>> 48;
      long accountKey = key ^ 0x7e9dfe53d8c8L;
      long resultKey = key ^ 0x1304856da845L;
      long entryCheckKey = key ^ 0x426764e6e97cL;
      int entryCheckHigh = (int)(entryCheckKey >>> 48);
      int entryCheckMid = (int)(entryCheckKey << 16 >>> 32);
      int entryCheckLow = (int)(entryCheckKey << 48 >>> 48);
      long resultCheckKey = key ^ 0x5ba3fb684668L;
      int resultCheckHigh = (int)(resultCheckKey >>> 48);
      int resultCheckMid = (int)(resultCheckKey << 16 >>> 32);
      int resultCheckLow = (int)(resultCheckKey << 48 >>> 48);
      long iconKey = key ^ 0x62eeb9cb8f39L;
      int iconHigh = (int)(iconKey >>> 48);
      int iconMid = (int)(iconKey << 16 >>> 32);
      int iconLow = (int)(iconKey << 48 >>> 48);
      long nameKey = key ^ 0x6af9f4b2685cL;
      long dateKey = key ^ 0x28769f4c4dfaL;
      long colorKey = key ^ 0x50d786ef9da0L;
      long selectionKey = key ^ 0x78bcc2426cfaL;
      long messageKey = key ^ 0x86e624472a9L;
      int messageHigh = (int)(messageKey >>> 48);
      int messageMid = (int)(messageKey << 16 >>> 32);
      int messageLow = (int)(messageKey << 48 >>> 48);
      long headerKey = key ^ 0x45ab53f419f7L;

      JPanel panel = new JPanel(new BorderLayout());
      ConfigEntry[] state = NotificationUtil.getSessionState();
      panel.setOpaque(false);
      Color listForeground = UIUtil.getListForeground(selected, true);
      Object[] accountArgs = ModelAccessor.arguments(accountKey, entry);
      Method accountMethod = ModelAccessor.method(-2727402269759673549L, key);
      Account account;
      try {
        account = (Account)accountMethod.invoke(host, accountArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Result2 result;
      if (state == null && account == null) {
        result = null;
      }
      else {
        Object[] resultArgs = ModelAccessor.arguments(resultKey);
        Method resultMethod = ModelAccessor.method(-2790778210491589700L, key);
        try {
          result = (Result2)resultMethod.invoke(account, resultArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object[] entryCheckArgs = ModelAccessor.arguments((short)entryCheckHigh, entryCheckMid, entry, (char)entryCheckLow);
      Method entryCheckMethod = ModelAccessor.method(-2744805423727178496L, key);
      boolean specialEntry;
      try {
        specialEntry = (Boolean)entryCheckMethod.invoke(null, entryCheckArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean featured;
      if (specialEntry) {
        featured = false;
      }
      else if (keyHigh >= 0 && state == null && result == null) {
        featured = true;
      }
      else {
        Object[] resultCheckArgs = keyHigh < 0 ? state
                                               : ModelAccessor.arguments((short)resultCheckHigh, resultCheckMid, (char)resultCheckLow);
        Method resultCheckMethod = ModelAccessor.method(-2791081872380459292L, key);
        try {
          featured = (Boolean)resultCheckMethod.invoke(result, resultCheckArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Icon icon = getPluginIcon((short)iconHigh, iconMid, entry, (char)iconLow, featured);
      JLabel iconLabel = new JLabel(icon);
      iconLabel.setBorder(JBUI.Borders.empty(6, 10));
      panel.add(iconLabel, decryptString(-1828033290 - -(char)-10366, -1828033290 - -(char)-17706, (int)key));
      Box innerBox = new JBBox(BoxLayout.Y_AXIS);
      innerBox.add(Box.createVerticalGlue());
      innerBox.setBorder(JBUI.Borders.emptyRight(10));
      JLabel jBLabel = new JLabel(getPluginName(entry, nameKey));
      jBLabel.setFont(jBLabel.getFont().deriveFont(13.0f).deriveFont(Font.BOLD));
      jBLabel.setForeground(listForeground);
      innerBox.add(jBLabel);
      innerBox.add(Box.createVerticalStrut(JBUI.scale(3)));
      JLabel versionLabel = new JLabel(getUpdateDateText(dateKey, entry));
      Color versionLabelForeground;
      if (keyMid >= 0 && state == null && result == null) {
        versionLabelForeground = listForeground;
      }
      else {
        Object[] resultCheckArgs = keyMid < 0 ? state
                                              : ModelAccessor.arguments((short)resultCheckHigh, resultCheckMid, (char)resultCheckLow);
        Method resultCheckMethod = ModelAccessor.method(-2791081872380459292L, key);
        boolean flagged;
        try {
          flagged = (Boolean)resultCheckMethod.invoke(result, resultCheckArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (state == null && !flagged) {
          versionLabelForeground = listForeground;
        }
        else {
          if (state == null) {
            flagged = selected;
          }
          versionLabelForeground = flagged ? getPlaceholderColor() : getNamedColor(colorKey);
        }
      }
      versionLabel.setForeground(versionLabelForeground);
      if (state == null) {
        if (!SystemInfo.isWindows) {
          versionLabel.setFont(versionLabel.getFont().deriveFont(versionLabel.getFont().getSize() - 1.0f));
        }
        innerBox.add(versionLabel);
        innerBox.add(Box.createVerticalGlue());
        panel.add(innerBox, decryptString(-1828033290 - -(char)-10365, 1828033290 - (char)-11995, (int)key));
      }

      SelectablePanel selectablePanel = SelectablePanel.wrap(panel);
      int verticalInset = highlightSelection ? 1 : 0;
      if (state == null) {
        if (!highlightSelection) {
          selectablePanel.setOpaque(false);
        }
        if (selected) {
          selectablePanel.setSelectionColor(UIUtil.getListBackground(selected, true));
        }
        selectablePanel.setBackground(UIUtil.getListBackground());
        selectablePanel.setSelectionArc(JBUI.CurrentTheme.Popup.Selection.ARC.get());
        verticalInset = 0;
      }
      JBInsets selectionInsets = JBUI.insets(verticalInset, JBUI.CurrentTheme.Popup.Selection.LEFT_RIGHT_INSET.get());
      selectablePanel.setSelectionInsets(selectionInsets);
      selectablePanel.setBorder(JBUI.Borders.empty(selectionInsets));

      JPanel component = selectablePanel;
      if (state != null) {
        if (!isSelectedPlugin(entry, selectionKey)) {
          component.setOpaque(false);
        }
      }
      else {
        header:
        {
          boolean skipHeader;
          if (isSelectedPlugin(entry, selectionKey)) {
            if (keyMid > 0) {
              // the first entry of a group gets a caption above it
              if (index == 0 ||
                  !isSelectedPlugin((ActionEvent2)list.getModel().getElementAt(index - 1), selectionKey)) {
                Object[] captionArgs = ModelAccessor.arguments((short)messageHigh, messageMid, (char)messageLow,
                                                               decryptString(-1828033290 - -(char)-10364,
                                                                             1827902220 + (char)-2144, (int)key),
                                                               new Object[0]);
                Method captionMethod = ModelAccessor.method(-2784511332344016320L, key);
                Object caption;
                try {
                  caption = captionMethod.invoke(null, captionArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                component = createGroupHeader(list, selectablePanel, (String)caption, headerKey, false);
                break header;
              }
              skipHeader = isSelectedPlugin(entry, selectionKey);
            }
            else {
              skipHeader = false;
            }
          }
          else {
            skipHeader = isSelectedPlugin(entry, selectionKey);
          }
          if (skipHeader || index != 0) {
            break header;
          }
          Object[] captionArgs = ModelAccessor.arguments((short)messageHigh, messageMid, (char)messageLow,
                                                         decryptString(-1828033290 - -(char)-10363,
                                                                       1828033290 - (char)-19240, (int)key),
                                                         new Object[0]);
          Method captionMethod = ModelAccessor.method(-2784511332344016320L, key);
          Object caption;
          try {
            caption = captionMethod.invoke(null, captionArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          component = createGroupHeader(list, selectablePanel, (String)caption, headerKey, true);
        }
        component.getAccessibleContext().
          setAccessibleName(AccessibleContextUtil.combineAccessibleStrings(jBLabel.getText(),
                                                                           decryptString(-1828033290 - -(char)-10362,
                                                                                         -1828033290 - -(char)-17329,
                                                                                         (int)key),
                                                                           versionLabel.getText()));
        if (!highlightSelection) {
          component.setOpaque(false);
        }
      }
      if (keyMid > 0 && ConfigEntry.current() != null) {
        NotificationUtil.setSessionState(new ConfigEntry[1]);
      }
      return component;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Nls
  private String getPluginName(ActionEvent2 entry, long key) {
    try {
      long messageKey = key ^ 0x629796f61af5L;
      int messageHigh = (int)(messageKey >>> 48);
      int messageMid = (int)(messageKey << 16 >>> 32);
      int messageLow = (int)(messageKey << 48 >>> 48);
      if (entry == (ActionEvent2)ModelAccessor.field(-5584710777671127072L, key).get(null)) {
        Object[] messageArgs = ModelAccessor.arguments((short)messageHigh, messageMid, (char)messageLow,
                                                       decryptString(1740216390 - 27685, 1740216390 - (char)-29236, (int)key),
                                                       new Object[0]);
        Method messageMethod = ModelAccessor.method(-5690571581996680676L, key);
        try {
          return (String)messageMethod.invoke(null, messageArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] nameArgs = ModelAccessor.arguments(entry);
      Method nameMethod = ModelAccessor.method(-5597138075500325154L, key);
      try {
        return (String)nameMethod.invoke(host, nameArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private JPanel createGroupHeader(JList list,
                                   SelectablePanel mainComponent,
                                   @Nls String s,
                                   long key,
                                   boolean addTopSeparator) {
    Box box = new JBBox(BoxLayout.X_AXIS);
    box.setOpaque(highlightSelection);
    box.setBackground(list.getBackground());
    GroupHeaderSeparator separator = new GroupHeaderSeparator(new JBInsets(0, 20, 8, 0));
    separator.setCaption(s);
    separator.setHideLine(addTopSeparator);
    separator.setCaptionCentered(false);
    box.add(separator);
    JPanel barrierVertical = new ModelNode(this, new BorderLayout());
    {
      barrierVertical.add(mainComponent, decryptString(-1056948480 + -(char)-7817, 1056948480 + (char)-14929, (int)key));
      barrierVertical.add(box, decryptString(-1056948480 + -(char)-7816, -1056948480 + -(char)-16034, (int)key));
    }
    return barrierVertical;
  }

  private boolean isSelectedPlugin(ActionEvent2 entry, long key) {
    try {
      long currentKey = key ^ 0x16aa1053087eL;
      ConfigEntry[] state = NotificationUtil.getSessionState();
      Object[] currentArgs = ModelAccessor.arguments(currentKey);
      Method currentMethod = ModelAccessor.method(-5269972797974512930L, key);
      ActionEvent2 current;
      try {
        current = (ActionEvent2)currentMethod.invoke(host, currentArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean selected = entry.equals(current);
      if (state == null) {
        selected = !selected;
      }
      return selected;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NlsContexts.Label
  private String getUpdateDateText(long key, ActionEvent2 entry) {
    try {
      long entryCheckKey = key ^ 0x6a11fbaaa486L;
      int entryCheckHigh = (int)(entryCheckKey >>> 48);
      int entryCheckMid = (int)(entryCheckKey << 16 >>> 32);
      int entryCheckLow = (int)(entryCheckKey << 48 >>> 48);
      long accountKey = key ^ 0x56eb611f9532L;
      long resultKey = key ^ 0x3b721a21e5bfL;
      long selectionKey = key ^ 0x50ca5d0e2100L;
      long messageKey = key ^ 0x2018fd083f53L;
      int messageHigh = (int)(messageKey >>> 48);
      int messageMid = (int)(messageKey << 16 >>> 32);
      int messageLow = (int)(messageKey << 48 >>> 48);
      long resultCheckKey = key ^ 0x73d564240b92L;
      int resultCheckHigh = (int)(resultCheckKey >>> 48);
      int resultCheckMid = (int)(resultCheckKey << 16 >>> 32);
      int resultCheckLow = (int)(resultCheckKey << 48 >>> 48);
      long dateKey = key ^ 0x3cd9bcbdd2e2L;
      ConfigEntry[] state = NotificationUtil.getSessionState();
      if (state == null && entry == (ActionEvent2)ModelAccessor.field(-7504864308969092538L, key).get(null)) {
        return " ";
      }
      Object[] entryCheckArgs = ModelAccessor.arguments((short)entryCheckHigh, entryCheckMid, entry, (char)entryCheckLow);
      Method entryCheckMethod = ModelAccessor.method(-7777058546501205766L, key);
      boolean specialEntry;
      try {
        specialEntry = (Boolean)entryCheckMethod.invoke(null, entryCheckArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (specialEntry) {
        return " ";
      }
      Object[] accountArgs = ModelAccessor.arguments(accountKey, entry);
      Method accountMethod = ModelAccessor.method(-7503988323817543991L, key);
      Account account;
      try {
        account = (Account)accountMethod.invoke(host, accountArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Result2 result;
      if (key >= 0L && state == null && account == null) {
        result = null;
      }
      else {
        Object[] resultArgs = key < 0L ? state : ModelAccessor.arguments(resultKey);
        Method resultMethod = ModelAccessor.method(-7728455727903943098L, key);
        try {
          result = (Result2)resultMethod.invoke(account, resultArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      if (key > 0L && state == null && result == null) {
        if (isSelectedPlugin(entry, selectionKey)) {
          Object[] messageArgs = ModelAccessor.arguments((short)messageHigh, messageMid, (char)messageLow,
                                                         decryptString(206042040 - (char)-5586, 206042040 - (char)-27382, (int)key),
                                                         new Object[0]);
          Method messageMethod = ModelAccessor.method(-7736825973947392070L, key);
          try {
            return (String)messageMethod.invoke(null, messageArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] messageArgs = ModelAccessor.arguments((short)messageHigh, messageMid, (char)messageLow,
                                                       decryptString(206042040 - (char)-5587, 206042040 - 32048, (int)key),
                                                       new Object[0]);
        Method messageMethod = ModelAccessor.method(-7736825973947392070L, key);
        try {
          return (String)messageMethod.invoke(null, messageArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object[] dateArgs;
      if (key < 0L) {
        dateArgs = state;
      }
      else {
        if (state == null) {
          Object[] resultCheckArgs = ModelAccessor.arguments((short)resultCheckHigh, resultCheckMid, (char)resultCheckLow);
          Method resultCheckMethod = ModelAccessor.method(-7728672128572634338L, key);
          boolean flagged;
          try {
            flagged = (Boolean)resultCheckMethod.invoke(result, resultCheckArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (flagged) {
            Object[] messageArgs = ModelAccessor.arguments((short)messageHigh, messageMid, (char)messageLow,
                                                           decryptString(206042040 - (char)-5584, -206042040 - -(char)-24683, (int)key),
                                                           new Object[0]);
            Method messageMethod = ModelAccessor.method(-7736825973947392070L, key);
            try {
              return (String)messageMethod.invoke(null, messageArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        dateArgs = ModelAccessor.arguments(dateKey);
      }
      Method dateMethod = ModelAccessor.method(-7509464026579553149L, key);
      Date date;
      try {
        date = (Date)dateMethod.invoke(result, dateArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (key <= 0L) {
        return (String)(Object)date;
      }
      if (date == null || result instanceof AssetInfo) {
        Object[] messageArgs = ModelAccessor.arguments((short)messageHigh, messageMid, (char)messageLow,
                                                       decryptString(206042040 - (char)-5585, 206042040 - (char)-6758, (int)key),
                                                       new Object[0]);
        Method messageMethod = ModelAccessor.method(-7736825973947392070L, key);
        try {
          return (String)messageMethod.invoke(null, messageArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] messageArgs = ModelAccessor.arguments((short)messageHigh, messageMid, (char)messageLow,
                                                     decryptString(206042040 - (char)-5590, 206042040 - (char)-6471, (int)key),
                                                     new Object[]{});
      Method messageMethod = ModelAccessor.method(-7736825973947392070L, key);
      try {
        return (String)messageMethod.invoke(null, messageArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private Icon getPluginIcon(short keyHigh,
                             int keyMid,
                             ActionEvent2 entry,
                             char keyLow,
                             boolean disabled) {
    try {
      long key = (long)keyHigh << 48 | (long)keyMid << 32 >>> 16 | (long)keyLow << 48 >>> 48;
      long selectionKey = key ^ 0x1a527b89e3c3L;
      long productCodeKey = key ^ 0x6bfb97140303L;
      int productCodeHigh = (int)(productCodeKey >>> 48);
      int productCodeMid = (int)(productCodeKey << 16 >>> 32);
      int productCodeLow = (int)(productCodeKey << 48 >>> 48);
      ConfigEntry[] state = NotificationUtil.getSessionState();
      Icon icon;
      if (state != null) {
        // this renderer is not an Icon, so the cast fails whenever a session state is set
        icon = (Icon)(Object)this;
      }
      else if (isSelectedPlugin(entry, selectionKey)) {
        Object[] productCodeArgs = ModelAccessor.arguments((short)productCodeHigh, productCodeMid, (char)productCodeLow);
        Method productCodeMethod = ModelAccessor.method(6229298884236382425L, key);
        Object productCode;
        try {
          productCode = productCodeMethod.invoke(entry, productCodeArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] lookupArgs = ModelAccessor.arguments(productCode);
        Method lookupMethod = ModelAccessor.method(6225440450232641558L, key);
        try {
          icon = (Icon)lookupMethod.invoke(logoCache, lookupArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      else {
        icon = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 40);
      }
      if (keyHigh >= 0 && entry == (ActionEvent2)ModelAccessor.field(6132239356047657093L, key).get(null)) {
        icon = AllIcons.Plugins.PluginLogo;
      }
      if (state != null || icon == null) {
        icon = AllIcons.Plugins.PluginLogo;
      }
      if (disabled) {
        LayeredIcon layeredIcon = new LayeredIcon(2);
        layeredIcon.setIcon(icon, 0, 0);
        layeredIcon.setIcon(AllIcons.Plugins.Disabled, 1, 6);
        icon = layeredIcon;
      }
      return icon;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private static JBColor getNamedColor(long key) {
    JBColor color = JBColor.
      namedColor(decryptString(367258140 + (char)-4167, -367258140 + -(char)-1155, (int)key),
                 new JBColor(new Color(13050413), DarculaColors.RED));
    return color;
  }

  private static JBColor getPlaceholderColor() {
    return JBColor.PINK;
  }

  @Override
  public Component getListCellRendererComponent(JList list,
                                                Object value,
                                                int index,
                                                boolean selected,
                                                boolean hasFocus) {
    long key = 83018697244800L;
    long rendererKey = key ^ 0x47c1270158bfL;
    return buildRendererComponent(list, (short)(int)(rendererKey >>> 48), (ActionEvent2)value, index, selected,
                                  (int)(rendererKey << 16 >>> 32), hasFocus, (char)(int)(rendererKey << 48 >>> 48));
  }

  private static String decryptString(int id, int seed, int key) {
    int index = (id ^ key ^ 0xffff9c47) & 0xffff;
    if (decryptedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 157; break;
        case 1: shift = 162; break;
        case 2: shift = 149; break;
        case 3: shift = 198; break;
        case 4: shift = 104; break;
        case 5: shift = 115; break;
        case 6: shift = 7; break;
        case 7: shift = 99; break;
        case 8: shift = 235; break;
        case 9: shift = 89; break;
        case 10: shift = 37; break;
        case 11: shift = 170; break;
        case 12: shift = 163; break;
        case 13: shift = 19; break;
        case 14: shift = 54; break;
        case 15: shift = 176; break;
        case 16: shift = 156; break;
        case 17: shift = 239; break;
        case 18: shift = 109; break;
        case 19: shift = 78; break;
        case 20: shift = 64; break;
        case 21: shift = 193; break;
        case 22: shift = 188; break;
        case 23: shift = 153; break;
        case 24: shift = 11; break;
        case 25: shift = 137; break;
        case 26: shift = 73; break;
        case 27: shift = 85; break;
        case 28: shift = 113; break;
        case 29: shift = 245; break;
        case 30: shift = 91; break;
        case 31: shift = 207; break;
        case 32: shift = 196; break;
        case 33: shift = 230; break;
        case 34: shift = 102; break;
        case 35: shift = 43; break;
        case 36: shift = 169; break;
        case 37: shift = 59; break;
        case 38: shift = 49; break;
        case 39: shift = 228; break;
        case 40: shift = 94; break;
        case 41: shift = 75; break;
        case 42: shift = 74; break;
        case 43: shift = 243; break;
        case 44: shift = 132; break;
        case 45: shift = 221; break;
        case 46: shift = 125; break;
        case 47: shift = 58; break;
        case 48: shift = 182; break;
        case 49: shift = 103; break;
        case 50: shift = 48; break;
        case 51: shift = 51; break;
        case 52: shift = 138; break;
        case 53: shift = 61; break;
        case 54: shift = 139; break;
        case 55: shift = 4; break;
        case 56: shift = 38; break;
        case 57: shift = 84; break;
        case 58: shift = 184; break;
        case 59: shift = 5; break;
        case 60: shift = 106; break;
        case 61: shift = 121; break;
        case 62: shift = 105; break;
        case 63: shift = 97; break;
        case 64: shift = 174; break;
        case 65: shift = 127; break;
        case 66: shift = 242; break;
        case 67: shift = 55; break;
        case 68: shift = 214; break;
        case 69: shift = 66; break;
        case 70: shift = 219; break;
        case 71: shift = 88; break;
        case 72: shift = 213; break;
        case 73: shift = 32; break;
        case 74: shift = 62; break;
        case 75: shift = 126; break;
        case 76: shift = 118; break;
        case 77: shift = 171; break;
        case 78: shift = 56; break;
        case 79: shift = 83; break;
        case 80: shift = 215; break;
        case 81: shift = 60; break;
        case 82: shift = 249; break;
        case 83: shift = 191; break;
        case 84: shift = 122; break;
        case 85: shift = 253; break;
        case 86: shift = 255; break;
        case 87: shift = 0; break;
        case 88: shift = 236; break;
        case 89: shift = 71; break;
        case 90: shift = 143; break;
        case 91: shift = 146; break;
        case 92: shift = 187; break;
        case 93: shift = 190; break;
        case 94: shift = 224; break;
        case 95: shift = 225; break;
        case 96: shift = 159; break;
        case 97: shift = 90; break;
        case 98: shift = 101; break;
        case 99: shift = 206; break;
        case 100: shift = 148; break;
        case 101: shift = 8; break;
        case 102: shift = 18; break;
        case 103: shift = 130; break;
        case 104: shift = 252; break;
        case 105: shift = 151; break;
        case 106: shift = 218; break;
        case 107: shift = 134; break;
        case 108: shift = 76; break;
        case 109: shift = 16; break;
        case 110: shift = 23; break;
        case 111: shift = 24; break;
        case 112: shift = 35; break;
        case 113: shift = 95; break;
        case 114: shift = 133; break;
        case 115: shift = 229; break;
        case 116: shift = 222; break;
        case 117: shift = 147; break;
        case 118: shift = 164; break;
        case 119: shift = 111; break;
        case 120: shift = 21; break;
        case 121: shift = 226; break;
        case 122: shift = 168; break;
        case 123: shift = 6; break;
        case 124: shift = 152; break;
        case 125: shift = 251; break;
        case 126: shift = 141; break;
        case 127: shift = 98; break;
        case 128: shift = 120; break;
        case 129: shift = 93; break;
        case 130: shift = 158; break;
        case 131: shift = 135; break;
        case 132: shift = 185; break;
        case 133: shift = 116; break;
        case 134: shift = 167; break;
        case 135: shift = 69; break;
        case 136: shift = 240; break;
        case 137: shift = 246; break;
        case 138: shift = 227; break;
        case 139: shift = 52; break;
        case 140: shift = 154; break;
        case 141: shift = 165; break;
        case 142: shift = 234; break;
        case 143: shift = 180; break;
        case 144: shift = 80; break;
        case 145: shift = 179; break;
        case 146: shift = 203; break;
        case 147: shift = 50; break;
        case 148: shift = 145; break;
        case 149: shift = 70; break;
        case 150: shift = 208; break;
        case 151: shift = 36; break;
        case 152: shift = 119; break;
        case 153: shift = 108; break;
        case 154: shift = 231; break;
        case 155: shift = 244; break;
        case 156: shift = 195; break;
        case 157: shift = 181; break;
        case 158: shift = 92; break;
        case 159: shift = 233; break;
        case 160: shift = 161; break;
        case 161: shift = 166; break;
        case 162: shift = 250; break;
        case 163: shift = 57; break;
        case 164: shift = 82; break;
        case 165: shift = 77; break;
        case 166: shift = 29; break;
        case 167: shift = 129; break;
        case 168: shift = 232; break;
        case 169: shift = 178; break;
        case 170: shift = 25; break;
        case 171: shift = 81; break;
        case 172: shift = 2; break;
        case 173: shift = 9; break;
        case 174: shift = 42; break;
        case 175: shift = 34; break;
        case 176: shift = 140; break;
        case 177: shift = 238; break;
        case 178: shift = 175; break;
        case 179: shift = 47; break;
        case 180: shift = 117; break;
        case 181: shift = 17; break;
        case 182: shift = 46; break;
        case 183: shift = 107; break;
        case 184: shift = 44; break;
        case 185: shift = 53; break;
        case 186: shift = 27; break;
        case 187: shift = 183; break;
        case 188: shift = 248; break;
        case 189: shift = 254; break;
        case 190: shift = 220; break;
        case 191: shift = 150; break;
        case 192: shift = 210; break;
        case 193: shift = 237; break;
        case 194: shift = 212; break;
        case 195: shift = 3; break;
        case 196: shift = 12; break;
        case 197: shift = 209; break;
        case 198: shift = 79; break;
        case 199: shift = 30; break;
        case 200: shift = 142; break;
        case 201: shift = 15; break;
        case 202: shift = 247; break;
        case 203: shift = 128; break;
        case 204: shift = 124; break;
        case 205: shift = 72; break;
        case 206: shift = 13; break;
        case 207: shift = 186; break;
        case 208: shift = 199; break;
        case 209: shift = 67; break;
        case 210: shift = 201; break;
        case 211: shift = 45; break;
        case 212: shift = 223; break;
        case 213: shift = 63; break;
        case 214: shift = 22; break;
        case 215: shift = 1; break;
        case 216: shift = 100; break;
        case 217: shift = 172; break;
        case 218: shift = 65; break;
        case 219: shift = 155; break;
        case 220: shift = 202; break;
        case 221: shift = 31; break;
        case 222: shift = 10; break;
        case 223: shift = 68; break;
        case 224: shift = 96; break;
        case 225: shift = 197; break;
        case 226: shift = 39; break;
        case 227: shift = 200; break;
        case 228: shift = 40; break;
        case 229: shift = 189; break;
        case 230: shift = 33; break;
        case 231: shift = 136; break;
        case 232: shift = 114; break;
        case 233: shift = 173; break;
        case 234: shift = 131; break;
        case 235: shift = 217; break;
        case 236: shift = 28; break;
        case 237: shift = 192; break;
        case 238: shift = 194; break;
        case 239: shift = 26; break;
        case 240: shift = 112; break;
        case 241: shift = 86; break;
        case 242: shift = 41; break;
        case 243: shift = 144; break;
        case 244: shift = 110; break;
        case 245: shift = 123; break;
        case 246: shift = 14; break;
        case 247: shift = 241; break;
        case 248: shift = 160; break;
        case 249: shift = 177; break;
        case 250: shift = 205; break;
        case 251: shift = 87; break;
        case 252: shift = 216; break;
        case 253: shift = 204; break;
        case 254: shift = 211; break;
        default: shift = 20; break;
      }
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int position = 0; position < chars.length; position++) {
        char current = chars[position];
        if (position % 2 == 0) {
          chars[position] = (char)(current ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        }
        else {
          chars[position] = (char)(current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      decryptedStrings[index] = new String(chars).intern();
    }
    return decryptedStrings[index];
  }

  // rethrows a checked exception without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
