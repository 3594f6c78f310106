package com.intellij.ide.codewithme.client.ui;

import com.intellij.icons.AllIcons;
import com.intellij.ide.consent.ClientSettings;
import com.intellij.ide.codewithme.client.PanelStyle;
import com.intellij.ide.codewithme.client.session.ContentNode;
import com.intellij.ide.codewithme.session.DialogSettings;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;

import com.jetbrains.codeWithMe.model.ModelAccessor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;

import org.jetbrains.annotations.NotNull;

// Panel with a header row above a content area. Fields and methods are reached through
// ModelAccessor lookups identified by the numeric keys.
class MessageDialog<T extends DialogSettings> extends BaseListPanel<T> implements Dismissible {
  private final @NotNull ClientSettings session;
  private final @NotNull JComponent topComponent;
  private final @NotNull JComponent bottomComponent;
  private final @NotNull Disposable disposable;

  MessageDialog(@NotNull T contentSettings, @NotNull ClientSettings session, long key) throws IllegalAccessException {
    super(key ^ 0x546d7bb38544L, (PanelStyle) ModelAccessor.field(-8213466070881446562L, key).get(null), contentSettings);
    try {
      topComponent = (JComponent) invoke(null, ModelAccessor.arguments(key ^ 0x5dfa971e3612L),
          ModelAccessor.method(-8101155318263062204L, key));
      bottomComponent = (JComponent) invoke(null, ModelAccessor.arguments(key ^ 0x680d9645bd5bL),
          ModelAccessor.method(-8101202120735969379L, key));
      disposable = Disposer.newDisposable();
      this.session = session;
      ((JComponent) ModelAccessor.field(-8101348502245221126L, key).get(this))
          .setBorder(JBUI.Borders.empty(8, 40, 0, 40));
      ((JComponent) ModelAccessor.field(-8102697701498194054L, key).get(this))
          .setBorder(JBUI.Borders.empty(0, 4));
      GroupLayout layout = new GroupLayout(this);
      setLayout(layout);

      GroupLayout.SequentialGroup horizontal = layout.createSequentialGroup();
      GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontal);
      layout.setVerticalGroup(vertical);

      invoke(this, ModelAccessor.arguments(key ^ 0x2d3c47056c3aL), ModelAccessor.method(-8102792329659508258L, key));
      invoke(this, ModelAccessor.arguments(key ^ 0x4b1385421d81L), ModelAccessor.method(-8102555726229024667L, key));

      horizontal.addGap(JBUI.scale(4))
          .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent((JComponent) ModelAccessor.field(-8101348502245221126L, key).get(this))
              .addComponent((JComponent) ModelAccessor.field(-8102697701498194054L, key).get(this)))
          .addGap(JBUI.scale(4));
      vertical.addComponent((JComponent) ModelAccessor.field(-8101348502245221126L, key).get(this), -1, -1, -2)
          .addComponent((JComponent) ModelAccessor.field(-8102697701498194054L, key).get(this));
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  void onRefresh(long key) {
  }

  @Override
  public void removeNotify() {
    try {
      Disposer.dispose((Disposable) ModelAccessor.field(-8792536832149568649L, 96705744242186L).get(this));
      super.removeNotify();
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void submit(long key) {
    try {
      DialogSettings settings = (DialogSettings) ModelAccessor.field(-7377219441940654601L, key).get(this);
      invoke(settings, ModelAccessor.arguments(key ^ 0x1caf32e9da5aL), ModelAccessor.method(-7447566738082137195L, key));
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static @NotNull JComponent createHeaderPanel(long key) {
    try {
      boolean always = FeatureFlags.always();
      JBPanel<?> panel = (JBPanel<?>) invoke(null, ModelAccessor.arguments(key ^ 0x5d263fdeee4L),
          ModelAccessor.method(-5118727154501262716L, key));
      if (key <= 0L) return panel;
      // The header stays hidden until a back action is shown in it.
      if (always) panel.setVisible(false);
      return panel;
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static @NotNull JComponent createContentPanel(long key) {
    try {
      JBPanel<?> panel = (JBPanel<?>) invoke(null, ModelAccessor.arguments(key ^ 0x302562a665adL),
          ModelAccessor.method(3728863062436211149L, key));
      return panel;
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void rebuildNavigation(long key) {
    try {
      DialogSettings settings = (DialogSettings) ModelAccessor.field(-2102978164827230535L, key).get(this);
      Object[] arguments = ModelAccessor.arguments(ModelAccessor.field(-2107025529267847059L, key).get(null),
          (Consumer<Runnable>) onBack -> {
        try {
          long lambdaKey = 8791633776179L;
          long textKey = lambdaKey ^ 0x3d0f885e4a5L;
          long buttonKey = lambdaKey ^ 0x3f3a1297b951L;
          boolean always = FeatureFlags.always();

          ((JComponent) ModelAccessor.field(5610458684233162420L, lambdaKey).get(this)).removeAll();
          GroupLayout layout = new GroupLayout((JComponent) ModelAccessor.field(5610458684233162420L, lambdaKey).get(this));
          ((JComponent) ModelAccessor.field(5610458684233162420L, lambdaKey).get(this)).setLayout(layout);

          GroupLayout.SequentialGroup horizontal = layout.createSequentialGroup();
          GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
          layout.setHorizontalGroup(horizontal);
          layout.setVerticalGroup(vertical);

          if (always && onBack == null) {
            ((JComponent) ModelAccessor.field(5610458684233162420L, lambdaKey).get(this)).setVisible(false);
          }
          else {
            if (always) {
              ((JComponent) ModelAccessor.field(5610458684233162420L, lambdaKey).get(this)).setVisible(true);
            }
            Object text = invoke(null, ModelAccessor.arguments((short) (textKey >>> 48), (int) (textKey << 16 >>> 32),
                    (char) (textKey << 48 >>> 48),
                    decryptString(164230710 + (char) -12419, -164230710 + -(char) -19440, (int) lambdaKey), new Object[0]),
                ModelAccessor.method(5717150456385651788L, lambdaKey));
            JButton back = (JButton) invoke(this, ModelAccessor.arguments((short) (buttonKey >>> 48),
                    (int) (buttonKey << 16 >>> 32), (char) (buttonKey << 48 >>> 48), text),
                ModelAccessor.method(5552832175293607658L, lambdaKey));

            back.putClientProperty(decryptString(164230710 + (char) -12420, -164230710 + -(char) -2236, (int) lambdaKey),
                new JBColor(671088640, 872415231));
            back.setIcon(AllIcons.Actions.Back);
            back.addActionListener(event -> onBack.run());
            horizontal.addComponent(back);
            vertical.addComponent(back);
            if (!always) {
              ((JComponent) ModelAccessor.field(5610458684233162420L, lambdaKey).get(this)).setVisible(false);
            }
          }
          ((JComponent) ModelAccessor.field(5610458684233162420L, lambdaKey).get(this)).revalidate();
          ((JComponent) ModelAccessor.field(5610458684233162420L, lambdaKey).get(this)).repaint();
        }
        catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      }, key ^ 0x45c2b097799aL);
      invoke(settings, arguments, ModelAccessor.method(-2152196145248761984L, key));
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void rebuildContent(long key) {
    try {
      DialogSettings settings = (DialogSettings) ModelAccessor.field(-7823915082121306366L, key).get(this);
      Object[] arguments = ModelAccessor.arguments(ModelAccessor.field(-7818909864560510454L, key).get(null),
          (Consumer<ContentNode>) node -> {
        try {
          long lambdaKey = 36761037735203L;
          long viewKey = lambdaKey ^ 0x588f94b63192L;
          long bannerKey = lambdaKey ^ 0x37c4079509a6L;
          boolean always = FeatureFlags.always();

          ((JComponent) ModelAccessor.field(-8731589312031719900L, lambdaKey).get(this)).removeAll();
          GroupLayout layout = new GroupLayout((JComponent) ModelAccessor.field(-8731589312031719900L, lambdaKey).get(this));
          ((JComponent) ModelAccessor.field(-8731589312031719900L, lambdaKey).get(this)).setLayout(layout);

          GroupLayout.SequentialGroup horizontal = layout.createSequentialGroup();
          GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
          layout.setHorizontalGroup(horizontal);
          layout.setVerticalGroup(vertical);

          if (!always) return;
          if (node != null) {
            FeatureFlags ui = (FeatureFlags) invoke(null, ModelAccessor.arguments(node,
                    ModelAccessor.field(-8731859226911372822L, lambdaKey).get(this),
                    ModelAccessor.field(-8731401275301707682L, lambdaKey).get(this), viewKey),
                ModelAccessor.method(-8758798037100641185L, lambdaKey));

            if (ui instanceof BannerPanel) {
              BannerPanel banner = (BannerPanel) ui;
              invoke(banner, ModelAccessor.arguments(true, bannerKey), ModelAccessor.method(-8731776837835925938L, lambdaKey));
            }
            horizontal.addComponent(ui, -1, -1, 32767);
            vertical.addComponent(ui, -1, -1, 32767);
          }
          ((JComponent) ModelAccessor.field(-8731589312031719900L, lambdaKey).get(this)).revalidate();
          ((JComponent) ModelAccessor.field(-8731589312031719900L, lambdaKey).get(this)).repaint();
        }
        catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      }, key ^ 0x23ed72d00821L);
      invoke(settings, arguments, ModelAccessor.method(-7810724797591259589L, key));
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Calls the method and passes on what the method itself threw.
  private static Object invoke(Object target, Object[] arguments, Method method) throws Throwable {
    try {
      return method.invoke(target, arguments);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  private static String decryptString(int k, int l, int mask) {
    int pos = (k ^ mask ^ 0xffff8b80) & 0xffff;
    if (decryptedStrings[pos] == null) {
      char[] chars = encryptedStrings[pos].toCharArray();
      int left = switch (chars[0] & 0xff) {
        case 0 -> 234;
        case 1 -> 59;
        case 2 -> 223;
        case 3 -> 48;
        case 4 -> 169;
        case 5 -> 44;
        case 6 -> 38;
        case 7 -> 5;
        case 8 -> 101;
        case 9 -> 247;
        case 10 -> 89;
        case 11 -> 28;
        case 12 -> 246;
        case 13 -> 137;
        case 14 -> 104;
        case 15 -> 61;
        case 16 -> 136;
        case 17 -> 70;
        case 18 -> 72;
        case 19 -> 186;
        case 20 -> 179;
        case 21 -> 202;
        case 22 -> 19;
        case 23 -> 119;
        case 24 -> 107;
        case 25 -> 53;
        case 26 -> 170;
        case 27 -> 94;
        case 28 -> 228;
        case 29 -> 87;
        case 30 -> 126;
        case 31 -> 45;
        case 32 -> 112;
        case 33 -> 203;
        case 34 -> 192;
        case 35 -> 135;
        case 36 -> 103;
        case 37 -> 177;
        case 38 -> 13;
        case 39 -> 63;
        case 40 -> 18;
        case 41 -> 153;
        case 42 -> 168;
        case 43 -> 62;
        case 44 -> 24;
        case 45 -> 212;
        case 46 -> 11;
        case 47 -> 219;
        case 48 -> 185;
        case 49 -> 250;
        case 50 -> 6;
        case 51 -> 249;
        case 52 -> 88;
        case 53 -> 233;
        case 54 -> 144;
        case 55 -> 125;
        case 56 -> 52;
        case 57 -> 46;
        case 58 -> 220;
        case 59 -> 190;
        case 60 -> 127;
        case 61 -> 102;
        case 62 -> 196;
        case 63 -> 213;
        case 64 -> 174;
        case 65 -> 75;
        case 66 -> 39;
        case 67 -> 31;
        case 68 -> 245;
        case 69 -> 7;
        case 70 -> 197;
        case 71 -> 98;
        case 72 -> 56;
        case 73 -> 165;
        case 74 -> 255;
        case 75 -> 160;
        case 76 -> 95;
        case 77 -> 142;
        case 78 -> 36;
        case 79 -> 152;
        case 80 -> 141;
        case 81 -> 243;
        case 82 -> 211;
        case 83 -> 201;
        case 84 -> 123;
        case 85 -> 154;
        case 86 -> 0;
        case 87 -> 164;
        case 88 -> 35;
        case 89 -> 178;
        case 90 -> 106;
        case 91 -> 210;
        case 92 -> 109;
        case 93 -> 49;
        case 94 -> 238;
        case 95 -> 148;
        case 96 -> 146;
        case 97 -> 67;
        case 98 -> 58;
        case 99 -> 92;
        case 100 -> 193;
        case 101 -> 224;
        case 102 -> 226;
        case 103 -> 74;
        case 104 -> 208;
        case 105 -> 86;
        case 106 -> 230;
        case 107 -> 99;
        case 108 -> 77;
        case 109 -> 143;
        case 110 -> 155;
        case 111 -> 9;
        case 112 -> 175;
        case 113 -> 167;
        case 114 -> 37;
        case 115 -> 166;
        case 116 -> 57;
        case 117 -> 8;
        case 118 -> 216;
        case 119 -> 84;
        case 120 -> 194;
        case 121 -> 113;
        case 122 -> 117;
        case 123 -> 65;
        case 124 -> 248;
        case 125 -> 204;
        case 126 -> 29;
        case 127 -> 236;
        case 128 -> 159;
        case 129 -> 162;
        case 130 -> 71;
        case 131 -> 180;
        case 132 -> 55;
        case 133 -> 134;
        case 134 -> 97;
        case 135 -> 209;
        case 136 -> 10;
        case 137 -> 120;
        case 138 -> 195;
        case 139 -> 116;
        case 140 -> 90;
        case 141 -> 93;
        case 142 -> 91;
        case 143 -> 251;
        case 144 -> 254;
        case 145 -> 80;
        case 146 -> 191;
        case 147 -> 69;
        case 148 -> 32;
        case 149 -> 239;
        case 150 -> 83;
        case 151 -> 189;
        case 152 -> 198;
        case 153 -> 122;
        case 154 -> 229;
        case 155 -> 105;
        case 156 -> 100;
        case 157 -> 222;
        case 158 -> 188;
        case 159 -> 50;
        case 160 -> 129;
        case 161 -> 149;
        case 162 -> 47;
        case 163 -> 79;
        case 164 -> 237;
        case 165 -> 218;
        case 166 -> 33;
        case 167 -> 242;
        case 168 -> 108;
        case 169 -> 225;
        case 170 -> 140;
        case 171 -> 241;
        case 172 -> 12;
        case 173 -> 151;
        case 174 -> 78;
        case 175 -> 110;
        case 176 -> 1;
        case 177 -> 82;
        case 178 -> 217;
        case 179 -> 133;
        case 180 -> 54;
        case 181 -> 158;
        case 182 -> 131;
        case 183 -> 157;
        case 184 -> 227;
        case 185 -> 176;
        case 186 -> 221;
        case 187 -> 4;
        case 188 -> 15;
        case 189 -> 76;
        case 190 -> 42;
        case 191 -> 40;
        case 192 -> 26;
        case 193 -> 20;
        case 194 -> 25;
        case 195 -> 118;
        case 196 -> 145;
        case 197 -> 181;
        case 198 -> 173;
        case 199 -> 23;
        case 200 -> 27;
        case 201 -> 147;
        case 202 -> 199;
        case 203 -> 121;
        case 204 -> 161;
        case 205 -> 171;
        case 206 -> 41;
        case 207 -> 111;
        case 208 -> 240;
        case 209 -> 17;
        case 210 -> 244;
        case 211 -> 14;
        case 212 -> 150;
        case 213 -> 114;
        case 214 -> 21;
        case 215 -> 132;
        case 216 -> 200;
        case 217 -> 43;
        case 218 -> 205;
        case 219 -> 231;
        case 220 -> 183;
        case 221 -> 66;
        case 222 -> 215;
        case 223 -> 182;
        case 224 -> 2;
        case 225 -> 184;
        case 226 -> 34;
        case 227 -> 3;
        case 228 -> 214;
        case 229 -> 172;
        case 230 -> 68;
        case 231 -> 30;
        case 232 -> 187;
        case 233 -> 139;
        case 234 -> 130;
        case 235 -> 73;
        case 236 -> 156;
        case 237 -> 235;
        case 238 -> 16;
        case 239 -> 207;
        case 240 -> 115;
        case 241 -> 22;
        case 242 -> 124;
        case 243 -> 138;
        case 244 -> 252;
        case 245 -> 51;
        case 246 -> 81;
        case 247 -> 85;
        case 248 -> 64;
        case 249 -> 206;
        case 250 -> 163;
        case 251 -> 128;
        case 252 -> 232;
        case 253 -> 96;
        case 254 -> 253;
        default -> 60;
      };
      int right = (((l ^ mask) & 0xff) - left + 256) & 0xff;
      int middle = ((((l ^ mask) & 0xffff) >>> 8) - left + 256) & 0xff;
      for(int i=0;i<chars.length;++i) {
        if (i % 2 == 0) {
          chars[i] ^= right;
          right = (((right >>> 3) | (right << 5)) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] ^= middle;
          middle = (((middle >>> 3) | (middle << 5)) ^ chars[i]) & 0xff;
        }
      }
      decryptedStrings[pos] = new String(chars).intern();
    }
    return decryptedStrings[pos];
  }

  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
    throw (E) thrown;
  }

  private static final String[] encryptedStrings;
  private static final String[] decryptedStrings;

  static {
    String[] decoded = new String[11];
    int index = 0;
    String encrypted = "";
    int sLen = encrypted.length();
    char skip = '\u000b';
    int xorKey = 31;
    boolean lastPart = false;
    int i = -1;
    while (true) {
      i++;
      char[] data = encrypted.substring(i, i + skip).toCharArray();
      int currentIndex = 0;
      do {
        int step = switch (currentIndex % 7) {
          case 0 -> 55;
          case 1 -> 54;
          case 2 -> 113;
          case 3 -> 117;
          case 4 -> 94;
          case 5 -> 39;
          default -> 71;
        };
        data[currentIndex] = (char)(data[currentIndex] ^ (xorKey ^ step));
        ++currentIndex;
      } while (currentIndex < data.length);
      decoded[index++] = new String(data).intern();
      i += skip;
      if (i < sLen) {
        skip = encrypted.charAt(i);
        continue;
      }
      if (lastPart) break;
      // Second block of strings, decoded with another key.
      encrypted = "";
      sLen = encrypted.length();
      skip = '\u0012';
      xorKey = 36;
      lastPart = true;
      i = -1;
    }
    encryptedStrings = decoded;
    decryptedStrings = new String[11];
  }
}
