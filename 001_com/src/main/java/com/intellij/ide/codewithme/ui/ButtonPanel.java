/*
 * Builds a centered banner panel from a Model: a header with the application icon, a bold title
 * and a subtitle, and below it a column of equal-width link buttons, one per Item, followed by an
 * extra open-link button. createContentPanel lays out the two sub-panels once. Listeners on the
 * model's TITLE and ITEMS values clear and rebuild each sub-panel whenever those values are
 * reported. The subtitle key and the error messages come from a small string table that the static
 * initializer fills and decrypt decodes, caching each entry on first use.
 */
package com.intellij.ide.codewithme.ui;

import com.intellij.ide.codewithme.session.Item;
import com.intellij.ide.codewithme.session.Model;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;

import java.util.ArrayList;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

import org.jetbrains.annotations.NotNull;

class ButtonPanel extends BannerPanel<Model> {
  /**
   * The three key parts are packed into one long before the fixed XOR: keyHigh fills bits 48–63,
   * keyMiddle bits 16–47 and keyLow bits 0–15, so keyHigh=1, keyMiddle=2 and keyLow=3 give
   * 0x0001000000020003 before the XOR.
   */
  ButtonPanel(short keyHigh, int keyMiddle, @NotNull Model model, char keyLow) {
    // The shifts also drop sign extension: the << 32 >>> 16 pair keeps exactly keyMiddle's 32
    // bits, and << 48 >>> 48 keeps only keyLow's 16 bits.
    super(requireModel(model), ((long) keyHigh << 48 | (long) keyMiddle << 32 >>> 16 | (long) keyLow << 48 >>> 48) ^ 0x263d66f187beL);
  }

  /**
   * It is called inside the super(...) argument list, so a null model is rejected before the base
   * constructor runs. Index 0 falls into throwError's default branch, which throws
   * IllegalArgumentException.
   */
  private static Model requireModel(Model model) {
    if (model == null) {
      throwError(0);
    }
    return model;
  }

  @Override
  protected boolean isBannerVisibleByDefault() {
    return true;
  }

  @Override
  @NotNull
  JPanel createContentPanel(long j) {
    // Horizontally, flexible gaps on both sides center the header and buttons in one
    // CENTER-aligned parallel group. Vertically, flexible gaps at top and bottom center the stack,
    // with a scaled 40 between header and buttons and 14 below the buttons.
    JBPanel outerPanel = createPanel();
    GroupLayout outerLayout = new GroupLayout(outerPanel);
    outerPanel.setLayout(outerLayout);

    GroupLayout.SequentialGroup horizontalGroup = outerLayout.createSequentialGroup();
    GroupLayout.SequentialGroup verticalGroup = outerLayout.createSequentialGroup();
    outerLayout.setHorizontalGroup(horizontalGroup);
    outerLayout.setVerticalGroup(verticalGroup);

    // Both components are returned empty here and are filled only by the model listeners that
    // their helpers register.
    JComponent header = createHeaderPanel(j);
    JComponent buttons = createButtonList(j);

    horizontalGroup
      .addGap(0, 0, Short.MAX_VALUE)
      .addGroup(
        outerLayout.createParallelGroup(GroupLayout.Alignment.CENTER)
          .addComponent(header)
          .addComponent(buttons)
      )
      .addGap(0, 0, Short.MAX_VALUE);

    verticalGroup
      .addGap(0, 0, Short.MAX_VALUE)
      .addComponent(header)
      .addGap(JBUI.scale(40))
      .addComponent(buttons)
      .addGap(JBUI.scale(14))
      .addGap(0, 0, Short.MAX_VALUE);

    return outerPanel;
  }

  @Override
  int getOrder(long j) {
    return 0;
  }

  @NotNull
  private JComponent createHeaderPanel(long j) {
    JBPanel iconPanel = createPanel();

    // Each TITLE notification discards the old children and installs a fresh GroupLayout, so
    // repeated updates replace the content instead of stacking it. A null title leaves the panel
    // empty.
    model.addListener(Model.TITLE, title -> {
      iconPanel.removeAll();

      GroupLayout panelLayout = new GroupLayout(iconPanel);
      iconPanel.setLayout(panelLayout);

      GroupLayout.ParallelGroup panelHoriz = panelLayout.createParallelGroup(GroupLayout.Alignment.CENTER);
      GroupLayout.SequentialGroup panelVert = panelLayout.createSequentialGroup();

      panelLayout.setHorizontalGroup(panelHoriz);
      panelLayout.setVerticalGroup(panelVert);

      if (title != null) {
        // The icon is requested at size 48 for the scale context of iconPanel itself, so it
        // matches that panel's display scaling.
        JLabel icon = new JLabel(AppUIUtil.loadApplicationIcon(ScaleContext.create(iconPanel), 48));
        JLabel mainLabel = new JLabel(title);
        JLabel subLabel = new JLabel(UiBundle.message(decrypt(-779473290 - 31322, -779473290 - 24673, (int)74192044557314L)));

        mainLabel.setFont(JBFont.regular().biggerOn(17f).asBold());

        panelHoriz.addComponent(icon).addComponent(mainLabel).addComponent(subLabel);
        // Top to bottom the order is an 8 gap, icon, 14 gap, title, 6 gap, then subtitle. Every
        // component must appear in both groups, or GroupLayout fails when it lays out the panel.
        panelVert.addGap(JBUI.scale(8)).addComponent(icon).addGap(JBUI.scale(14)).addComponent(mainLabel).addGap(JBUI.scale(6)).addComponent(subLabel);
      }

      // After removeAll and a new layout manager, Swing does not lay out or redraw by itself, so
      // both calls are needed for the change to show.
      iconPanel.revalidate();
      iconPanel.repaint();
    });

    return iconPanel;
  }

  @NotNull
  private JComponent createButtonList(long j) {
    JBPanel buttonPanel = createPanel();

    // This listener rebuilds the buttons from scratch on each ITEMS notification, the same way as
    // the header listener.
    model.addListener(Model.ITEMS, items -> {
      buttonPanel.removeAll();
      GroupLayout panelLayout = new GroupLayout(buttonPanel);
      buttonPanel.setLayout(panelLayout);

      GroupLayout.ParallelGroup panelHoriz = panelLayout.createParallelGroup(GroupLayout.Alignment.CENTER);
      GroupLayout.SequentialGroup panelVert = panelLayout.createSequentialGroup();

      panelLayout.setHorizontalGroup(panelHoriz);
      panelLayout.setVerticalGroup(panelVert);

      List<JButton> buttonList = new ArrayList<>();

      if (items != null) {
        for (int i = 0; i < items.size(); i++) {
          Item item = items.get(i);
          String text = item.getText();
          String description = item.getDescription();

          JButton linkButton = createLinkButton(text, description, item::activate);
          // Only the first item's button becomes the default button and gets initial focus, so
          // Enter activates the first entry.
          if (i == 0) {
            setDefaultButton(linkButton);
            setPreferredFocusedComponent(linkButton);
          }

          // -1 is GroupLayout.DEFAULT_SIZE, so the minimum follows the button's own minimum, while
          // preferred and maximum are both pinned to 286 scaled pixels wide (46 tall in the
          // vertical group).
          panelHoriz.addComponent(linkButton, -1, JBUI.scale(286), JBUI.scale(286));
          panelVert.addComponent(linkButton, -1, JBUI.scale(46), JBUI.scale(46));
          buttonList.add(linkButton);
          // Gaps go only between buttons, so three items give two 6-pixel gaps.
          if (i < items.size() - 1) {
            panelVert.addGap(JBUI.scale(6));
          }
        }
        // The 24 gap and the open-link button are added whenever items is non-null, even for an
        // empty list. They are skipped only when items is null.
        panelVert.addGap(JBUI.scale(24));

        JButton openLinkButton = (JButton)createOpenLinkButton();
        panelHoriz.addComponent(openLinkButton);
        panelVert.addComponent(openLinkButton);
        panelVert.addGap(JBUI.scale(8));
      }

      // Only the item buttons are width-linked, because the open-link button never enters
      // buttonList.
      panelLayout.linkSize(SwingConstants.HORIZONTAL, buttonList.toArray(new JButton[0]));

      buttonPanel.revalidate();
      buttonPanel.repaint();
    });

    return buttonPanel;
  }

  /**
   * Always throws. Indices 1–3 produce an IllegalStateException from a two-argument format. Every
   * other index produces an IllegalArgumentException from a three-argument format. arg[0] depends
   * only on which group the index is in, and arg[1] differs per index.
   */
  static private void throwError(int index) {
    String fmt;
    switch (index) {
      case 1, 2, 3 -> fmt = decrypt(-666490950 - -(char) -15424, 666490950 - (char) -17839, (int)60941957421926L);
      default -> fmt = decrypt(-666490950 - -(char) -15425, -666490950 - -(char) -16970, (int)60941957421926L);
    };
    // The array length must match the number of slots filled below: 2 for indices 1–3 and 3
    // otherwise.
    var arg = new Object[switch (index) {
      case 1, 2, 3 -> 2;
      default      -> 3;
    }];
    switch (index) {
      case 1, 2, 3 -> arg[0] = decrypt(-666490950 - -(char) -15422, 666490950 - (char) -16343, (int)60941957421926L);
      default -> arg[0] = decrypt(-666490950 - -(char) -15423, 666490950 - (char) -29214, (int)60941957421926L);
    };
    switch (index) {
      case 1 -> arg[1] = decrypt(-666490950 - -(char) -15420, 666490950 - (char) -17743, (int)60941957421926L);
      case 2 -> arg[1] = decrypt(-666490950 - -(char) -15419, 666490950 - (char) -29317, (int)60941957421926L);
      case 3 -> arg[1] = decrypt(-666490950 - -(char) -15434, -666490950 - -(char) -29729, (int)60941957421926L);
      default -> arg[1] = decrypt(-666490950 - -(char) -15421, 666490950 - (char) -15216, (int)60941957421926L);
    };
    switch (index) {
      // Indices 1–3 fill no third argument, because their array has only two slots.
      case 1, 2, 3 -> {
      }
      default -> arg[2] = decrypt(-666490950 - -(char) -15433, 666490950 - 27221, (int)60941957421926L);
    };
    String msg = String.format(fmt, arg);
    throw switch (index) {
      case 1, 2, 3 -> new IllegalStateException(msg);
      default -> new IllegalArgumentException(msg);
    };
  }

  // Decodes an entry of the string table on first use and caches it.
  private static String decrypt(int i, int j, int key) {
    // Only the low 16 bits of i ^ key ^ 0xffffb01e are used. The result must fall inside the
    // 10-entry table, or the array access throws.
    int index = (i ^ key ^ 0xffffb01e) & 0xffff;
    if (cache[index] == null) {
      char[] chars = strings[index].toCharArray();
      // The low byte of the entry's first char picks a salt from this 256-case table. All values
      // from 255 upward go to the default case.
      int salt = switch (chars[0] & 0xff) {
        case 0 -> 109;
        case 1 -> 98;
        case 2 -> 175;
        case 3 -> 10;
        case 4 -> 50;
        case 5 -> 177;
        case 6 -> 68;
        case 7 -> 111;
        case 8 -> 62;
        case 9 -> 11;
        case 10 -> 72;
        case 11 -> 39;
        case 12 -> 168;
        case 13 -> 78;
        case 14 -> 146;
        case 15 -> 100;
        case 16 -> 127;
        case 17 -> 181;
        case 18 -> 213;
        case 19 -> 80;
        case 20 -> 132;
        case 21 -> 51;
        case 22 -> 66;
        case 23 -> 36;
        case 24 -> 116;
        case 25 -> 27;
        case 26 -> 239;
        case 27 -> 134;
        case 28 -> 166;
        case 29 -> 205;
        case 30 -> 90;
        case 31 -> 185;
        case 32 -> 248;
        case 33 -> 182;
        case 34 -> 238;
        case 35 -> 153;
        case 36 -> 3;
        case 37 -> 87;
        case 38 -> 252;
        case 39 -> 242;
        case 40 -> 16;
        case 41 -> 99;
        case 42 -> 23;
        case 43 -> 43;
        case 44 -> 48;
        case 45 -> 195;
        case 46 -> 230;
        case 47 -> 226;
        case 48 -> 1;
        case 49 -> 84;
        case 50 -> 244;
        case 51 -> 79;
        case 52 -> 34;
        case 53 -> 30;
        case 54 -> 17;
        case 55 -> 47;
        case 56 -> 183;
        case 57 -> 35;
        case 58 -> 158;
        case 59 -> 58;
        case 60 -> 144;
        case 61 -> 172;
        case 62 -> 231;
        case 63 -> 214;
        case 64 -> 190;
        case 65 -> 200;
        case 66 -> 67;
        case 67 -> 217;
        case 68 -> 94;
        case 69 -> 55;
        case 70 -> 81;
        case 71 -> 15;
        case 72 -> 88;
        case 73 -> 106;
        case 74 -> 210;
        case 75 -> 253;
        case 76 -> 193;
        case 77 -> 250;
        case 78 -> 199;
        case 79 -> 52;
        case 80 -> 96;
        case 81 -> 228;
        case 82 -> 237;
        case 83 -> 142;
        case 84 -> 63;
        case 85 -> 171;
        case 86 -> 208;
        case 87 -> 211;
        case 88 -> 60;
        case 89 -> 70;
        case 90 -> 57;
        case 91 -> 194;
        case 92 -> 54;
        case 93 -> 152;
        case 94 -> 46;
        case 95 -> 118;
        case 96 -> 130;
        case 97 -> 76;
        case 98 -> 131;
        case 99 -> 31;
        case 100 -> 95;
        case 101 -> 24;
        case 102 -> 5;
        case 103 -> 151;
        case 104 -> 236;
        case 105 -> 45;
        case 106 -> 124;
        case 107 -> 149;
        case 108 -> 207;
        case 109 -> 19;
        case 110 -> 117;
        case 111 -> 21;
        case 112 -> 197;
        case 113 -> 4;
        case 114 -> 180;
        case 115 -> 176;
        case 116 -> 112;
        case 117 -> 141;
        case 118 -> 212;
        case 119 -> 29;
        case 120 -> 137;
        case 121 -> 33;
        case 122 -> 92;
        case 123 -> 75;
        case 124 -> 135;
        case 125 -> 89;
        case 126 -> 198;
        case 127 -> 240;
        case 128 -> 246;
        case 129 -> 53;
        case 130 -> 221;
        case 131 -> 189;
        case 132 -> 110;
        case 133 -> 13;
        case 134 -> 235;
        case 135 -> 32;
        case 136 -> 20;
        case 137 -> 44;
        case 138 -> 218;
        case 139 -> 120;
        case 140 -> 59;
        case 141 -> 73;
        case 142 -> 243;
        case 143 -> 103;
        case 144 -> 165;
        case 145 -> 123;
        case 146 -> 37;
        case 147 -> 12;
        case 148 -> 234;
        case 149 -> 220;
        case 150 -> 192;
        case 151 -> 0;
        case 152 -> 196;
        case 153 -> 107;
        case 154 -> 119;
        case 155 -> 41;
        case 156 -> 25;
        case 157 -> 14;
        case 158 -> 86;
        case 159 -> 247;
        case 160 -> 147;
        case 161 -> 223;
        case 162 -> 102;
        case 163 -> 201;
        case 164 -> 219;
        case 165 -> 65;
        case 166 -> 140;
        case 167 -> 249;
        case 168 -> 105;
        case 169 -> 104;
        case 170 -> 241;
        case 171 -> 222;
        case 172 -> 74;
        case 173 -> 173;
        case 174 -> 174;
        case 175 -> 22;
        case 176 -> 179;
        case 177 -> 159;
        case 178 -> 254;
        case 179 -> 251;
        case 180 -> 6;
        case 181 -> 85;
        case 182 -> 18;
        case 183 -> 162;
        case 184 -> 8;
        case 185 -> 56;
        case 186 -> 216;
        case 187 -> 101;
        case 188 -> 93;
        case 189 -> 143;
        case 190 -> 42;
        case 191 -> 126;
        case 192 -> 7;
        case 193 -> 188;
        case 194 -> 148;
        case 195 -> 224;
        case 196 -> 113;
        case 197 -> 233;
        case 198 -> 91;
        case 199 -> 161;
        case 200 -> 203;
        case 201 -> 245;
        case 202 -> 232;
        case 203 -> 122;
        case 204 -> 133;
        case 205 -> 163;
        case 206 -> 136;
        case 207 -> 77;
        case 208 -> 206;
        case 209 -> 69;
        case 210 -> 83;
        case 211 -> 125;
        case 212 -> 169;
        case 213 -> 255;
        case 214 -> 64;
        case 215 -> 97;
        case 216 -> 187;
        case 217 -> 138;
        case 218 -> 71;
        case 219 -> 150;
        case 220 -> 155;
        case 221 -> 114;
        case 222 -> 129;
        case 223 -> 178;
        case 224 -> 157;
        case 225 -> 115;
        case 226 -> 184;
        case 227 -> 139;
        case 228 -> 82;
        case 229 -> 28;
        case 230 -> 225;
        case 231 -> 154;
        case 232 -> 49;
        case 233 -> 128;
        case 234 -> 38;
        case 235 -> 191;
        case 236 -> 167;
        case 237 -> 229;
        case 238 -> 186;
        case 239 -> 26;
        case 240 -> 170;
        case 241 -> 202;
        case 242 -> 164;
        case 243 -> 227;
        case 244 -> 121;
        case 245 -> 156;
        case 246 -> 209;
        case 247 -> 40;
        case 248 -> 145;
        case 249 -> 9;
        case 250 -> 215;
        case 251 -> 61;
        case 252 -> 160;
        case 253 -> 2;
        case 254 -> 204;
        default -> 108;
      };
      // Two byte keys come from j ^ key: the even key from its low byte and the odd key from its
      // second byte. The salt is subtracted from each modulo 256, so a low byte of 16 with salt 32
      // gives (16 − 32 + 256) & 0xff = 240.
      int value = j ^ key;
      int evenKey = ((value & 0xff) - salt + 256) & 0xff;
      int oddKey = (((value & 0xffff) >>> 8) - salt + 256) & 0xff;
      for (int pos = 0; pos < chars.length; pos++) {
        if (pos % 2 == 0) {
          chars[pos] ^= evenKey;
          // The key is rotated right by 3 within 8 bits, so 1 becomes 32, and is then XORed with
          // the char just decoded. Each even position therefore depends on the earlier even
          // positions, and the chars must be decoded front to back. Odd positions follow the same
          // rule with their own key.
          evenKey = (((evenKey >>> 3) | (evenKey << 5)) ^ chars[pos]) & 0xff;
        }
        else {
          chars[pos] ^= oddKey;
          oddKey = (((oddKey >>> 3) | (oddKey << 5)) ^ chars[pos]) & 0xff;
        }
      }
      // The decoded string is interned and stored, so later calls with the same index skip
      // decoding and return the stored instance.
      cache[index] = new String(chars).intern();
    }

    return cache[index];
  }

  private static final String[] strings;
  private static final String[] cache;

  static {
    // The string table is packed in two parts of length-prefixed, XOR-masked chunks.
    String[] table = new String[10];
    // count is the next free slot in table. table holds 10 entries, so the two parts together must
    // yield at most 10 chunks.
    int count = 0;
    String packed = "";
    // Only the first chunk's length is given here. Each later length is the char stored right
    // after the previous chunk.
    char chunkLength = '\u0015';
    int mask = 46;
    boolean lastPart = false;
    // pos starts at -1 because the loop increments it before each read. The first chunk starts at
    // 0, and each later one starts just past its length char.
    int pos = -1;
    while (true) {
      pos++;
      char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
      for (int n = 0; n < chars.length; n++) {
        // The per-char salt cycles with period 7 and is XORed with the mask of the current part.
        int salt = switch (n % 7) {
          case 0, 1 -> 86;
          case 2 -> 39;
          case 3 -> 114;
          case 4 -> 121;
          case 5 -> 31;
          default -> 10;
        };
        chars[n] ^= mask ^ salt;
      }
      table[count++] = new String(chars).intern();
      pos += chunkLength;
      // After pos += chunkLength, pos points at the next length char, if any, and the next pass
      // steps over it with pos++.
      if (pos < packed.length()) {
        chunkLength = packed.charAt(pos);
        continue;
      }
      // When a part is used up, decoding switches once to the second part, with its own first
      // length and mask. It stops when that part ends.
      if (lastPart) {
        break;
      }
      lastPart = true;
      packed = "";
      chunkLength = '\u0012';
      mask = 20;
      pos = -1;
    }
    strings = table;
    // The cache has the same size as the table, so each index from decrypt addresses both arrays
    // in step.
    cache = new String[10];
  }
}
