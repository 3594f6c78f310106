package com.intellij.ide.codewithme.ui;

import com.intellij.ide.codewithme.ActionEvent2;
import com.intellij.ide.consent.ClientSettings;
import com.intellij.ide.consent.ClientSettings2;
import com.intellij.ide.consent.ConsentCallback;
import com.intellij.ide.codewithme.session.ConnectionModel2;
import com.intellij.ide.codewithme.session.Node2;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ModelAccessor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Consumer;

import javax.accessibility.AccessibleContext;
import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.GroupLayout.ParallelGroup;
import javax.swing.GroupLayout.SequentialGroup;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class ListPanel extends BaseListPanel<ConnectionModel2> implements Dismissible {
  @NotNull private final ClientSettings clientSettings;
  @NotNull private final DefaultListModel<ActionEvent2> listModel = new DefaultListModel<>();
  @NotNull private final ItemList list;
  @NotNull private final JPanel container;
  @NotNull private final Disposable disposable;
  private static final String[] encryptedStrings;
  private static final String[] decodedStrings;

  static {
    String[] values = new String[9];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '"';
    int position = -1;
    int salt = 18;
    boolean lastSegment = false;
    while (true) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      // every char of a chunk is masked with the segment salt and a 7-step rotating value
      do {
        int mix;
        switch (index % 7) {
          case 0: mix = 106; break;
          case 1: mix = 40; break;
          case 2: mix = 76; break;
          case 3: mix = 26; break;
          case 4: mix = 63; break;
          case 5: mix = 125; break;
          default: mix = 70; break;
        }
        chars[index] = (char) (chars[index] ^ (salt ^ mix));
        index++;
      } while (index < chars.length);
      values[count++] = new String(chars).intern();
      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      if (lastSegment) {
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = '\u0006';
      position = -1;
      salt = 108;
      lastSegment = true;
    }
    encryptedStrings = values;
    decodedStrings = new String[9];
  }

  @Override
  void onLayoutChanged(long token) {
  }

  ListPanel(
    @NotNull ConnectionModel2 connection, @NotNull ConsentCallback callback, @NotNull long token,
    @NotNull ClientSettings settings
  ) throws IllegalAccessException {
    super(
      token ^ 0x1478c89d8f2cL, (ClientSettings2) ModelAccessor.field(-8893909090069783510L, token).get(null),
      connection
    );
    long panelKey = token ^ 0x183d47cdd29eL;
    long listKey = token ^ 0x433f6eac83e4L;
    long partKey = token ^ 0x313124b3be91L;
    short installHigh = (short) (partKey >>> 48);
    int installMid = (int) (partKey << 16 >>> 32);
    char installLow = (char) (partKey << 48 >>> 48);
    partKey = token ^ 0x23c22d152c83L;
    short messageHigh = (short) (partKey >>> 48);
    int messageMid = (int) (partKey << 16 >>> 32);
    char messageLow = (char) (partKey << 48 >>> 48);
    partKey = token ^ 0x3a5ad0ec76dbL;
    short scrollHigh = (short) (partKey >>> 48);
    int scrollMid = (int) (partKey << 16 >>> 32);
    char scrollLow = (char) (partKey << 48 >>> 48);
    partKey = token ^ 0x28eb44bc1fc8L;
    if (connection == null) {
      checkState(0);
    }

    if (callback == null) {
      checkState(1);
    }

    if (settings == null) {
      checkState(2);
    }

    try {
      Object[] args = ModelAccessor.args(panelKey);
      Method method = ModelAccessor.method(-8895527172488405250L, token);
      JBPanel panel;

      try {
        panel = (JBPanel) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      container = panel;
      disposable = Disposer.newDisposable();
      clientSettings = settings;
      this.list = new ItemList(
        (DefaultListModel) ModelAccessor.field(-8810872988789062074L, token).get(this), callback,
        listKey
      );
      args = ModelAccessor.args(
        ModelAccessor.field(-8810858795496005084L, token).get(this), installHigh, installMid, installLow);
      method = ModelAccessor.method(-8895095095593462445L, token);

      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      ((ItemList) ModelAccessor.field(-8810858795496005084L, token).get(this)).setSelectionMode(
        ListSelectionModel.SINGLE_SELECTION);
      ((ItemList) ModelAccessor.field(-8810858795496005084L, token).get(this)).setExpandableItemsEnabled(true);
      AccessibleContext accessibleContext =
        ((ItemList) ModelAccessor.field(-8810858795496005084L, token).get(this)).getAccessibleContext();
      String accessibleName = decodeString(598072410 + 1038, -598072410 - -19062, (int) token);
      args = ModelAccessor.args(messageHigh, messageMid, messageLow, accessibleName, new Object[0]);
      method = ModelAccessor.method(-8687085109582197654L, token);

      try {
        accessibleName = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      accessibleContext.setAccessibleName(accessibleName);
      args = ModelAccessor.args(
        scrollHigh, ModelAccessor.field(-8810858795496005084L, token).get(this), scrollMid, scrollLow);
      method = ModelAccessor.method(-8867748649738248218L, token);
      JScrollPane scrollPane;

      try {
        scrollPane = (JScrollPane) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      scrollPane.setHorizontalScrollBarPolicy(31);
      scrollPane.setBorder(
        JBUI.Borders.compound(
          JBUI.Borders.customLine(JBUI.CurrentTheme.LicenseDialog.getSeparatorColor(), 1, 0, 1, 1),
          JBUI.Borders.emptyTop(4)
        )
      );
      ((JPanel) ModelAccessor.field(-8811152299016638097L, token).get(this)).setBorder(
        JBUI.Borders.compound(
          JBUI.Borders.customLine(JBUI.CurrentTheme.LicenseDialog.getSeparatorColor(), 1, 0, 1, 0),
          JBUI.Borders.emptyRight(20)
        )
      );
      GroupLayout layout = new GroupLayout(this);
      setLayout(layout);
      SequentialGroup horizontal = layout.createSequentialGroup();
      ParallelGroup vertical = layout.createParallelGroup(Alignment.LEADING);
      layout.setHorizontalGroup(horizontal);
      layout.setVerticalGroup(vertical);
      horizontal.addComponent(scrollPane, -2, -2, -2)
        .addComponent((JPanel) ModelAccessor.field(-8811152299016638097L, token).get(this));
      vertical.addComponent(scrollPane)
        .addComponent((JPanel) ModelAccessor.field(-8811152299016638097L, token).get(this));
      ((ItemList) ModelAccessor.field(-8810858795496005084L, token).get(this)).getSelectionModel()
        .addListSelectionListener((ListSelectionEvent event) -> {
          try {
            long lambdaKey = 35832099513980L;
            long lambdaArgKey = lambdaKey ^ 0x539d4ea05740L;
            Object[] lambdaArgs = ModelAccessor.args(
              ModelAccessor.field(2687412667483398045L, lambdaKey).get(null), (short) (int) (lambdaArgKey >>> 48),
              (int) (lambdaArgKey << 16 >>> 32),
              (ActionEvent2) ((ItemList) ModelAccessor.field(2724833773884539469L, lambdaKey).get(this))
                .getSelectedValue(),
              (char) (int) (lambdaArgKey << 48 >>> 48));
            Method lambdaMethod = ModelAccessor.method(2599753947855538612L, lambdaKey);

            try {
              lambdaMethod.invoke(connection, lambdaArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });
      args = ModelAccessor.args(ModelAccessor.field(-8850349144270563354L, token).get(null), (Consumer<List>) items -> {
        try {
          long lambdaKey = 137094936626804L;
          long lambdaArgKey = lambdaKey ^ 0x2f3f6b2e155fL;
          int lambdaHigh = (int) (lambdaArgKey >>> 48);
          int lambdaMid = (int) (lambdaArgKey << 16 >>> 32);
          int lambdaLow = (int) (lambdaArgKey << 48 >>> 48);
          boolean enabled = FeatureFlags.enabled();
          List values = items;
          if (enabled && values == null) {
            Object[] lambdaArgs = ModelAccessor.emptyArgs();
            Method lambdaMethod = ModelAccessor.method(-8654581528813235140L, lambdaKey);

            try {
              values = (List) lambdaMethod.invoke(null, lambdaArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }

          Object[] lambdaArgs = ModelAccessor.args(values, (short) lambdaHigh, lambdaMid, (char) lambdaLow);
          Method lambdaMethod = ModelAccessor.method(-8801769184451073526L, lambdaKey);

          try {
            lambdaMethod.invoke(this, lambdaArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }, partKey);
      method = ModelAccessor.method(-8902578336173071918L, token);

      try {
        method.invoke(connection, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ModelAccessor.args(ModelAccessor.field(-8853341363688816652L, token).get(null), (Consumer<ActionEvent2>) item -> {
        try {
          long lambdaKey = 60166204919366L;
          long lambdaArgKey = lambdaKey ^ 0x45fe8fd5e341L;
          Object[] lambdaArgs = ModelAccessor.args(
            (short) (int) (lambdaArgKey >>> 48), (int) (lambdaArgKey << 16 >>> 32),
            (char) (int) (lambdaArgKey << 48 >>> 48), item);
          Method lambdaMethod = ModelAccessor.method(-8221051531913199415L, lambdaKey);

          try {
            lambdaMethod.invoke(this, lambdaArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }, partKey);
      method = ModelAccessor.method(-8902578336173071918L, token);

      try {
        method.invoke(connection, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      args = ModelAccessor.args(ModelAccessor.field(-8853389168875636891L, token).get(null), (Consumer<Node2>) node -> {
        try {
          long lambdaKey = 123649053470546L;
          Object[] lambdaArgs = ModelAccessor.args(lambdaKey ^ 0x799d81eaee40L, node);
          Method lambdaMethod = ModelAccessor.method(-5981650552398165220L, lambdaKey);

          try {
            lambdaMethod.invoke(this, lambdaArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }, partKey);
      method = ModelAccessor.method(-8902578336173071918L, token);

      try {
        method.invoke(connection, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void removeNotify() {
    try {
      Disposer.dispose((Disposable) ModelAccessor.field(-1104970348757365482L, 133900173832964L).get(this));
      super.removeNotify();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void reload(long token) {
    try {
      long key = token ^ 0x1caf32e9da5aL;
      ConnectionModel2 connection =
        (ConnectionModel2) ModelAccessor.field(-7377219441940654601L, token).get(this);
      Object[] args = ModelAccessor.args(key);
      Method method = ModelAccessor.method(-7447566738082137195L, token);

      try {
        method.invoke(connection, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void setItems(@NotNull List items, short keyHigh, int keyMid, char keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      long stateKey = key ^ 0x3ebf10311d2eL;
      long refreshKey = key ^ 0x1e0ee5782dc5L;
      boolean enabled = FeatureFlags.enabled();
      Object selected = items;
      if (enabled) {
        if (items == null) {
          Object[] args = ModelAccessor.args(3);
          Method method = ModelAccessor.method(-8032260664296936792L, key);

          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }

        ConnectionModel2 connection =
          (ConnectionModel2) ModelAccessor.field(-7945297706097926699L, key).get(this);
        Object[] args = ModelAccessor.args(ModelAccessor.field(-8062313513223574838L, key).get(null), stateKey);
        Method method = ModelAccessor.method(-7976016631685771406L, key);

        try {
          selected = method.invoke(connection, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      ActionEvent2 item = (ActionEvent2) selected;
      ((DefaultListModel) ModelAccessor.field(-8032440628139732104L, key).get(this)).clear();
      ((DefaultListModel) ModelAccessor.field(-8032440628139732104L, key).get(this)).addAll(items);
      Object itemList = ModelAccessor.field(-8032171141527128294L, key).get(this);
      Object[] refreshArgs = ModelAccessor.args(refreshKey);
      Method refresh = ModelAccessor.method(-8032596535006830857L, key);

      try {
        refresh.invoke(itemList, refreshArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      boolean found;
      if (keyHigh < 0) {
        found = (Boolean) (Object) item;
      } else if (item == null) {
        Object[] args = ModelAccessor.emptyArgs();
        Method method = ModelAccessor.method(-7874680734766307550L, key);

        try {
          found = (Boolean) method.invoke(items, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        Object[] args = ModelAccessor.args(item);
        Method method = ModelAccessor.method(-7988623129741606545L, key);

        try {
          found = (Boolean) method.invoke(items, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }

        if (enabled && keyMid >= 0) {
          if (found) {
            ((ItemList) ModelAccessor.field(-8032171141527128294L, key).get(this)).setSelectedValue(item, true);
            return;
          }

          args = ModelAccessor.emptyArgs();
          method = ModelAccessor.method(-7874680734766307550L, key);

          try {
            found = (Boolean) method.invoke(items, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }

      try {
        if (!found) {
          ((ItemList) ModelAccessor.field(-8032171141527128294L, key).get(this)).setSelectedIndex(0);
        }
      } catch (IllegalArgumentException e) {
        throw unwrap(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void selectItem(@Nullable short keyHigh, int keyMid, char keyLow, @Nullable ActionEvent2 item) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
      try {
        if (item != null) {
          ((ItemList) ModelAccessor.field(7974711869998909750L, key).get(this)).setSelectedValue(item, true);
        }
      } catch (IllegalArgumentException e) {
        throw unwrap(e);
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void rebuildLayout(@Nullable long token, @Nullable Node2 node) {
    try {
      long key = token ^ 0x7008442cf5a3L;
      ((JPanel) ModelAccessor.field(4809652734965380712L, token).get(this)).removeAll();
      boolean suppressed = FeatureFlags.suppressed();
      GroupLayout layout = new GroupLayout((JPanel) ModelAccessor.field(4809652734965380712L, token).get(this));
      ((JPanel) ModelAccessor.field(4809652734965380712L, token).get(this)).setLayout(layout);
      SequentialGroup horizontal = layout.createSequentialGroup();
      SequentialGroup vertical = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontal);
      layout.setVerticalGroup(vertical);
      horizontal.addGap(JBUI.scale(20));
      vertical.addGap(JBUI.scale(20));
      if (suppressed) {
        return;
      }

      Object target = node;
      if (token >= 0L) {
        if (node != null) {
          Object[] args = ModelAccessor.args(node, ModelAccessor.field(4808802538805992123L, token).get(this),
            ModelAccessor.field(4808766273480818432L, token).get(this), key);
          Method method = ModelAccessor.method(4774755759187591278L, token);
          FeatureFlags component;

          try {
            component = (FeatureFlags) method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          horizontal.addComponent(component);
          vertical.addComponent(component);
        }

        vertical.addGap(JBUI.scale(8));
        ((JPanel) ModelAccessor.field(4809652734965380712L, token).get(this)).revalidate();
        target = ModelAccessor.field(4809652734965380712L, token).get(this);
      }

      ((JPanel) target).repaint();
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static void checkState(int index) {
    long key = 33423859428701L;
    boolean enabled = FeatureFlags.enabled();
    String format = decodeString(423880380 + (char) -7067, 423880380 + (char) -3321, (int) key);
    Object[] formatArgs = new Object[3];
    if (enabled) {
      switch (index) {
        case 1:
          formatArgs[0] = decodeString(423880380 + (char) -7065, -424011450 - -(char) -256, (int) key);
          break;
        case 2:
          formatArgs[0] = decodeString(423880380 + (char) -7064, -423880380 + -(char) -23916, (int) key);
          break;
        case 3:
          formatArgs[0] = decodeString(423880380 + (char) -7063, -423880380 + -(char) -4567, (int) key);
          break;
        default:
          formatArgs[0] = decodeString(423880380 + (char) -7066, 423880380 + (char) -24689, (int) key);
          break;
      }
    }

    formatArgs[1] = decodeString(423880380 + (char) -7062, -424011450 - -(char) -3431, (int) key);
    if (enabled) {
      if (index == 3) {
        formatArgs[2] = decodeString(423880380 + (char) -7060, 423880380 + (char) -12605, (int) key);
      } else {
        formatArgs[2] = decodeString(423880380 + (char) -7061, 423880380 + (char) -22413, (int) key);
      }
    }

    String message = String.format(format, formatArgs);
    throw new IllegalArgumentException(message);
  }

  private static IllegalArgumentException unwrap(IllegalArgumentException exception) {
    return exception;
  }

  private static String decodeString(int index, int mask, int key) {
    int slot = (index ^ key ^ 0x667d) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encryptedStrings[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 102; break;
        case 1: shift = 254; break;
        case 2: shift = 189; break;
        case 3: shift = 152; break;
        case 4: shift = 105; break;
        case 5: shift = 197; break;
        case 6: shift = 154; break;
        case 7: shift = 236; break;
        case 8: shift = 180; break;
        case 9: shift = 194; break;
        case 10: shift = 94; break;
        case 11: shift = 182; break;
        case 12: shift = 54; break;
        case 13: shift = 224; break;
        case 14: shift = 49; break;
        case 15: shift = 149; break;
        case 16: shift = 208; break;
        case 17: shift = 84; break;
        case 18: shift = 139; break;
        case 19: shift = 113; break;
        case 20: shift = 239; break;
        case 21: shift = 171; break;
        case 22: shift = 213; break;
        case 23: shift = 185; break;
        case 24: shift = 140; break;
        case 25: shift = 39; break;
        case 26: shift = 218; break;
        case 27: shift = 59; break;
        case 28: shift = 243; break;
        case 29: shift = 101; break;
        case 30: shift = 6; break;
        case 31: shift = 64; break;
        case 32: shift = 212; break;
        case 33: shift = 55; break;
        case 34: shift = 248; break;
        case 35: shift = 203; break;
        case 36: shift = 156; break;
        case 37: shift = 36; break;
        case 38: shift = 0; break;
        case 39: shift = 48; break;
        case 40: shift = 200; break;
        case 41: shift = 201; break;
        case 42: shift = 166; break;
        case 43: shift = 25; break;
        case 44: shift = 159; break;
        case 45: shift = 66; break;
        case 46: shift = 123; break;
        case 47: shift = 98; break;
        case 48: shift = 74; break;
        case 49: shift = 17; break;
        case 50: shift = 7; break;
        case 51: shift = 173; break;
        case 52: shift = 188; break;
        case 53: shift = 217; break;
        case 54: shift = 78; break;
        case 55: shift = 24; break;
        case 56: shift = 153; break;
        case 57: shift = 177; break;
        case 58: shift = 162; break;
        case 59: shift = 157; break;
        case 60: shift = 142; break;
        case 61: shift = 41; break;
        case 62: shift = 96; break;
        case 63: shift = 148; break;
        case 64: shift = 175; break;
        case 65: shift = 70; break;
        case 66: shift = 134; break;
        case 67: shift = 234; break;
        case 68: shift = 144; break;
        case 69: shift = 45; break;
        case 70: shift = 167; break;
        case 71: shift = 129; break;
        case 72: shift = 19; break;
        case 73: shift = 196; break;
        case 74: shift = 88; break;
        case 75: shift = 35; break;
        case 76: shift = 31; break;
        case 77: shift = 146; break;
        case 78: shift = 176; break;
        case 79: shift = 233; break;
        case 80: shift = 85; break;
        case 81: shift = 56; break;
        case 82: shift = 147; break;
        case 83: shift = 106; break;
        case 84: shift = 187; break;
        case 85: shift = 209; break;
        case 86: shift = 68; break;
        case 87: shift = 204; break;
        case 88: shift = 168; break;
        case 89: shift = 245; break;
        case 90: shift = 227; break;
        case 91: shift = 53; break;
        case 92: shift = 90; break;
        case 93: shift = 69; break;
        case 94: shift = 179; break;
        case 95: shift = 87; break;
        case 96: shift = 46; break;
        case 97: shift = 100; break;
        case 98: shift = 114; break;
        case 99: shift = 229; break;
        case 100: shift = 219; break;
        case 101: shift = 165; break;
        case 102: shift = 42; break;
        case 103: shift = 186; break;
        case 104: shift = 133; break;
        case 105: shift = 21; break;
        case 106: shift = 137; break;
        case 107: shift = 135; break;
        case 108: shift = 131; break;
        case 109: shift = 62; break;
        case 110: shift = 169; break;
        case 111: shift = 30; break;
        case 112: shift = 38; break;
        case 113: shift = 81; break;
        case 114: shift = 128; break;
        case 115: shift = 92; break;
        case 116: shift = 222; break;
        case 117: shift = 61; break;
        case 118: shift = 57; break;
        case 119: shift = 181; break;
        case 120: shift = 183; break;
        case 121: shift = 22; break;
        case 122: shift = 226; break;
        case 123: shift = 150; break;
        case 124: shift = 136; break;
        case 125: shift = 198; break;
        case 126: shift = 32; break;
        case 127: shift = 20; break;
        case 128: shift = 211; break;
        case 129: shift = 228; break;
        case 130: shift = 73; break;
        case 131: shift = 44; break;
        case 132: shift = 178; break;
        case 133: shift = 220; break;
        case 134: shift = 190; break;
        case 135: shift = 107; break;
        case 136: shift = 151; break;
        case 137: shift = 79; break;
        case 138: shift = 237; break;
        case 139: shift = 138; break;
        case 140: shift = 155; break;
        case 141: shift = 95; break;
        case 142: shift = 231; break;
        case 143: shift = 43; break;
        case 144: shift = 10; break;
        case 145: shift = 132; break;
        case 146: shift = 26; break;
        case 147: shift = 161; break;
        case 148: shift = 232; break;
        case 149: shift = 12; break;
        case 150: shift = 164; break;
        case 151: shift = 244; break;
        case 152: shift = 163; break;
        case 153: shift = 223; break;
        case 154: shift = 60; break;
        case 155: shift = 9; break;
        case 156: shift = 192; break;
        case 157: shift = 65; break;
        case 158: shift = 170; break;
        case 159: shift = 83; break;
        case 160: shift = 121; break;
        case 161: shift = 252; break;
        case 162: shift = 160; break;
        case 163: shift = 184; break;
        case 164: shift = 174; break;
        case 165: shift = 40; break;
        case 166: shift = 235; break;
        case 167: shift = 111; break;
        case 168: shift = 77; break;
        case 169: shift = 230; break;
        case 170: shift = 11; break;
        case 171: shift = 241; break;
        case 172: shift = 58; break;
        case 173: shift = 52; break;
        case 174: shift = 97; break;
        case 175: shift = 51; break;
        case 176: shift = 108; break;
        case 177: shift = 15; break;
        case 178: shift = 193; break;
        case 179: shift = 47; break;
        case 180: shift = 118; break;
        case 181: shift = 112; break;
        case 182: shift = 127; break;
        case 183: shift = 4; break;
        case 184: shift = 250; break;
        case 185: shift = 249; break;
        case 186: shift = 63; break;
        case 187: shift = 126; break;
        case 188: shift = 202; break;
        case 189: shift = 207; break;
        case 190: shift = 33; break;
        case 191: shift = 110; break;
        case 192: shift = 205; break;
        case 193: shift = 172; break;
        case 194: shift = 14; break;
        case 195: shift = 27; break;
        case 196: shift = 210; break;
        case 197: shift = 18; break;
        case 198: shift = 29; break;
        case 199: shift = 72; break;
        case 200: shift = 206; break;
        case 201: shift = 5; break;
        case 202: shift = 119; break;
        case 203: shift = 1; break;
        case 204: shift = 37; break;
        case 205: shift = 116; break;
        case 206: shift = 13; break;
        case 207: shift = 67; break;
        case 208: shift = 120; break;
        case 209: shift = 238; break;
        case 210: shift = 34; break;
        case 211: shift = 8; break;
        case 212: shift = 240; break;
        case 213: shift = 216; break;
        case 214: shift = 251; break;
        case 215: shift = 75; break;
        case 216: shift = 103; break;
        case 217: shift = 195; break;
        case 218: shift = 50; break;
        case 219: shift = 246; break;
        case 220: shift = 115; break;
        case 221: shift = 141; break;
        case 222: shift = 89; break;
        case 223: shift = 214; break;
        case 224: shift = 3; break;
        case 225: shift = 125; break;
        case 226: shift = 255; break;
        case 227: shift = 16; break;
        case 228: shift = 104; break;
        case 229: shift = 191; break;
        case 230: shift = 145; break;
        case 231: shift = 225; break;
        case 232: shift = 71; break;
        case 233: shift = 2; break;
        case 234: shift = 253; break;
        case 235: shift = 122; break;
        case 236: shift = 199; break;
        case 237: shift = 221; break;
        case 238: shift = 99; break;
        case 239: shift = 215; break;
        case 240: shift = 124; break;
        case 241: shift = 130; break;
        case 242: shift = 86; break;
        case 243: shift = 91; break;
        case 244: shift = 143; break;
        case 245: shift = 93; break;
        case 246: shift = 247; break;
        case 247: shift = 82; break;
        case 248: shift = 76; break;
        case 249: shift = 117; break;
        case 250: shift = 242; break;
        case 251: shift = 158; break;
        case 252: shift = 23; break;
        case 253: shift = 80; break;
        case 254: shift = 28; break;
        default: shift = 109; break;
      }
      int seed = mask ^ key;
      int evenKey = (seed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((seed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // even and odd positions each use their own rolling key
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
