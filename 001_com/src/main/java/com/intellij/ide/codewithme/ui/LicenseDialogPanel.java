package com.intellij.ide.codewithme.ui;

import com.intellij.ide.licensing.ActionEvent2;
import com.intellij.ide.consent.ClientSettings;
import com.intellij.ide.consent.ClientSettings2;
import com.intellij.ide.consent.Descriptor;
import com.intellij.ide.codewithme.session.Callback;
import com.intellij.ide.codewithme.session.ConnectionModel;
import com.intellij.ide.remote.LicensedAsset;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBEmptyBorder;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ModelAccessor;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class LicenseDialogPanel extends ConfigPanel<ConnectionModel> {
    @NotNull
    private final ClientSettings model;
    private static final String[] strings;
    private static final String[] decodedStrings;

    // Unpacks the encoded string table.
    static {
        String[] decoded = new String[38];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        char chunkLength = '\u0006';
        int offset = -1;
        int key = 37;
        boolean secondPart = false;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int position = 0;
            do {
                int mask;
                switch (position % 7) {
                    case 0:
                        mask = 30;
                        break;
                    case 1:
                        mask = 38;
                        break;
                    case 2:
                        mask = 56;
                        break;
                    case 3:
                        mask = 13;
                        break;
                    case 4:
                        mask = 10;
                        break;
                    case 5:
                        mask = 43;
                        break;
                    default:
                        mask = 106;
                        break;
                }
                chars[position] = (char) (chars[position] ^ (key ^ mask));
                position++;
            } while (position < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            if (secondPart) {
                break;
            }
            packed = "";
            packedLength = ""
                    .length();
            chunkLength = '\n';
            offset = -1;
            key = 88;
            secondPart = true;
        }
        strings = decoded;
        decodedStrings = new String[38];
    }

    private static int gapSize() {
        return 8;
    }

    LicenseDialogPanel(@NotNull ClientSettings2 settings, @NotNull ConnectionModel connection, @NotNull ClientSettings model, long seed) {
        long superSeed = seed ^ 0x7e27c0ef22a9L;
        long borderSeed = seed ^ 0x75da5c2c5fc3L;
        long loadKey = seed ^ 0x1b070d5e418eL;
        int loadHigh = (int) (loadKey >>> 48);
        int loadMid = (int) (loadKey << 16 >>> 32);
        int loadLow = (int) (loadKey << 48 >>> 48);
        if (settings == null) {
            fail(0);
        }
        if (connection == null) {
            fail(1);
        }
        if (model == null) {
            fail(2);
        }
        super(superSeed, connection);
        try {
            setLayout(new BorderLayout());
            this.model = model;
            Object[] borderArgs = ModelAccessor.args(borderSeed);
            Method borderMethod = ModelAccessor.method(8423836343936999211L, seed);
            Border border;
            try {
                border = (Border) borderMethod.invoke(this, borderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            setBorder(border);
            Object[] loadArgs = ModelAccessor.args(ModelAccessor.field(8389832214510904680L, seed).get(null),
                    (short) loadHigh, ModelAccessor.field(8386597666054673027L, seed).get(null), loadMid,
                    (Consumer<Pair>) pair -> {
                try {
                    long callbackSeed = 80168646688430L;
                    long resetBorderSeed = callbackSeed ^ 0x49a1a4291777L;
                    long stateSeed = callbackSeed ^ 0x7d2740e8b7ccL;
                    long progressSeed = callbackSeed ^ 0x6588db73698L;
                    long contentSeed = callbackSeed ^ 0x18cdb144d52aL;
                    long licensesSeed = callbackSeed ^ 0x663db8555f14L;
                    long emptyKey = callbackSeed ^ 0xde53878975eL;
                    int emptyHigh = (int) (emptyKey >>> 48);
                    int emptyMid = (int) (emptyKey << 16 >>> 32);
                    int emptyLow = (int) (emptyKey << 48 >>> 48);
                    long singleKey = callbackSeed ^ 0x776e787c3ad6L;
                    int singleHigh = (int) (singleKey >>> 48);
                    int singleMid = (int) (singleKey << 16 >>> 32);
                    int singleLow = (int) (singleKey << 48 >>> 48);
                    long listKey = callbackSeed ^ 0xe130b363de2L;
                    int listHigh = (int) (listKey >>> 48);
                    int listMid = (int) (listKey << 16 >>> 32);
                    int listLow = (int) (listKey << 48 >>> 48);
                    boolean flag = FeatureFlags.primary();
                    Object[] resetArgs = ModelAccessor.args(resetBorderSeed);
                    Method resetMethod = ModelAccessor.method(4346896122185684895L, callbackSeed);
                    Border resetBorder;
                    try {
                        resetBorder = (Border) resetMethod.invoke(this, resetArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    setBorder(resetBorder);
                    Callback installHandler = (Callback) pair.getFirst();
                    ActionEvent2 helpAction = (ActionEvent2) pair.getSecond();
                    if (!flag) {
                        boolean showProgress;
                        if (installHandler == null) {
                            showProgress = true;
                        } else {
                            Object[] stateArgs = ModelAccessor.args(stateSeed);
                            Method stateMethod = ModelAccessor.method(4386312447664749867L, callbackSeed);
                            try {
                                showProgress = (Boolean) stateMethod.invoke(installHandler, stateArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        if (showProgress) {
                            Object[] progressArgs = ModelAccessor.args(progressSeed, installHandler);
                            Method progressMethod = ModelAccessor.method(4346853637966016897L, callbackSeed);
                            Object progress;
                            try {
                                progress = progressMethod.invoke(null, progressArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] contentArgs = ModelAccessor.args(progress, contentSeed);
                            Method contentMethod = ModelAccessor.method(4347059878352723016L, callbackSeed);
                            try {
                                contentMethod.invoke(this, contentArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            return;
                        }
                    }
                    Object[] licensesArgs = ModelAccessor.args(licensesSeed);
                    Method licensesMethod = ModelAccessor.method(4377795733092845338L, callbackSeed);
                    List licenses;
                    try {
                        licenses = (List) licensesMethod.invoke(installHandler, licensesArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (!flag && licenses == null) {
                        return;
                    }
                    Object[] emptyArgs = ModelAccessor.noArgs();
                    Method emptyMethod = ModelAccessor.method(4553870324663372455L, callbackSeed);
                    int count;
                    try {
                        count = ((Boolean) emptyMethod.invoke(licenses, emptyArgs)).booleanValue() ? 1 : 0;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (!flag) {
                        if (count != 0) {
                            Object[] noLicensesArgs = ModelAccessor.args((short) emptyHigh, emptyMid, (char) emptyLow);
                            Method noLicensesMethod = ModelAccessor.method(4346972532751588636L, callbackSeed);
                            Object noLicenses;
                            try {
                                noLicenses = noLicensesMethod.invoke(this, noLicensesArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] contentArgs = ModelAccessor.args(noLicenses, contentSeed);
                            Method contentMethod = ModelAccessor.method(4347059878352723016L, callbackSeed);
                            try {
                                contentMethod.invoke(this, contentArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            return;
                        }
                        Object[] sizeArgs = ModelAccessor.noArgs();
                        Method sizeMethod = ModelAccessor.method(4362839654645474455L, callbackSeed);
                        try {
                            count = (Integer) sizeMethod.invoke(licenses, sizeArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    if (count == 1) {
                        Object[] getArgs = ModelAccessor.args(0);
                        Method getMethod = ModelAccessor.method(4362612349557936623L, callbackSeed);
                        Object license;
                        try {
                            license = getMethod.invoke(licenses, getArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] itemArgs = ModelAccessor.args((short) singleHigh, (LicensedAsset) license,
                                singleMid, helpAction, (char) singleLow);
                        Method itemMethod = ModelAccessor.method(4346093526225547842L, callbackSeed);
                        Object item;
                        try {
                            item = itemMethod.invoke(this, itemArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] contentArgs = ModelAccessor.args(item, contentSeed);
                        Method contentMethod = ModelAccessor.method(4347059878352723016L, callbackSeed);
                        try {
                            contentMethod.invoke(this, contentArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (!flag) {
                            return;
                        }
                    }
                    Object[] listArgs = ModelAccessor.args((short) listHigh, licenses, listMid, helpAction,
                            (char) listLow);
                    Method listMethod = ModelAccessor.method(4345990295127428516L, callbackSeed);
                    Object list;
                    try {
                        list = listMethod.invoke(this, listArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] contentArgs = ModelAccessor.args(list, contentSeed);
                    Method contentMethod = ModelAccessor.method(4347059878352723016L, callbackSeed);
                    try {
                        contentMethod.invoke(this, contentArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }, (char) loadLow);
            Method loadMethod = ModelAccessor.method(8395614240267523186L, seed);
            try {
                loadMethod.invoke(connection, loadArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private Border createInsetBorder(long seed) {
        try {
            long insetsSeed = seed ^ 0x5f31edcb747fL;
            Object[] insetsArgs = ModelAccessor.args(insetsSeed);
            Method insetsMethod = ModelAccessor.method(3088125137011235996L, seed);
            JBInsets insets;
            try {
                insets = (JBInsets) insetsMethod.invoke(this, insetsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Border empty = JBUI.Borders.empty(insets);
            if (seed > 0L && empty == null) {
                Object[] failArgs = ModelAccessor.args(3);
                Method failMethod = ModelAccessor.method(3108114989869967748L, seed);
                try {
                    failMethod.invoke(null, failArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return empty;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private JBInsets scaledInsets(long seed) {
        try {
            long sideSeed = seed ^ 0x655f723c085bL;
            Object[] topArgs = ModelAccessor.noArgs();
            Method topMethod = ModelAccessor.method(6862349413729723101L, seed);
            int topValue;
            try {
                topValue = (Integer) topMethod.invoke(null, topArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            int scale = JBUI.scale(topValue);
            Object[] leftArgs = ModelAccessor.args(sideSeed);
            Method leftMethod = ModelAccessor.method(6862964162781507642L, seed);
            int left;
            try {
                left = (Integer) leftMethod.invoke(this, leftArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] rightArgs = ModelAccessor.args(sideSeed);
            Method rightMethod = ModelAccessor.method(6862964162781507642L, seed);
            int right;
            try {
                right = (Integer) rightMethod.invoke(this, rightArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return new JBInsets(scale, left, 0, right);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private Border createButtonBorder(short hs, int is, char cs) {
        try {
            long seed = (long) hs << 48 | (long) is << 32 >>> 16 | (long) cs << 48 >>> 48;
            Object[] widthArgs = ModelAccessor.args(seed ^ 0x56da4531918dL);
            Method widthMethod = ModelAccessor.method(-4114014008810509844L, seed);
            int v;
            try {
                v = (Integer) widthMethod.invoke(this, widthArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] offsetArgs = ModelAccessor.noArgs();
            Method offsetMethod = ModelAccessor.method(-4075646183972233464L, seed);
            int side;
            try {
                side = v - ((Integer) offsetMethod.invoke(null, offsetArgs)).intValue();
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JBEmptyBorder empty = JBUI.Borders.empty(4, side, 8, side);
            if (is >= 0 && empty == null) {
                Object[] failArgs = ModelAccessor.args(4);
                Method failMethod = ModelAccessor.method(-4140124544511589331L, seed);
                try {
                    failMethod.invoke(null, failArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return empty;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static int padding() {
        return 16;
    }

    @Override
    void refreshLayout(long seed) {
    }

    private void setContent(@NotNull JComponent content, long seed) {
        try {
            if (seed <= 0L) {
                return;
            }
            if (content == null) {
                Object[] failArgs = ModelAccessor.args(5);
                Method failMethod = ModelAccessor.method(-1621454806735787047L, seed);
                try {
                    failMethod.invoke(null, failArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            removeAll();
            add(content, decodeString(-116521230 - -12142, -116521230 - -3504, (int) seed));
            revalidate();
            repaint();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private static JComponent createActionRow(long seed, Callback callback) {
        try {
            long panelSeed = seed ^ 0x71605e6a5cbdL;
            long borderKey = seed ^ 0x29dc558322eeL;
            int borderHigh = (int) (borderKey >>> 48);
            int borderMid = (int) (borderKey << 16 >>> 32);
            int borderLow = (int) (borderKey << 48 >>> 48);
            long textKey = seed ^ 0x4a9f34b2a2a0L;
            int textHigh = (int) (textKey >>> 48);
            int textMid = (int) (textKey << 16 >>> 32);
            int textLow = (int) (textKey << 48 >>> 48);
            long linkSeed = seed ^ 0x3986cfb5d31bL;
            Object[] panelArgs = ModelAccessor.args(panelSeed);
            Method panelMethod = ModelAccessor.method(770067672365387997L, seed);
            JBPanel panel;
            try {
                panel = (JBPanel) panelMethod.invoke(null, panelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] borderArgs = ModelAccessor.args((short) borderHigh, borderMid, (char) borderLow);
            Method borderMethod = ModelAccessor.method(777105240434209811L, seed);
            JBEmptyBorder border;
            try {
                border = (JBEmptyBorder) borderMethod.invoke(null, borderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            panel.setBorder(border);
            GroupLayout gl_root = new GroupLayout(panel);
            panel.setLayout(gl_root);
            GroupLayout.SequentialGroup horizontal = gl_root.createSequentialGroup();
            GroupLayout.SequentialGroup vertical = gl_root.createSequentialGroup();
            gl_root.setHorizontalGroup(horizontal);
            gl_root.setVerticalGroup(vertical);
            Object[] errorArgs = ModelAccessor.args((short) textHigh, textMid, (char) textLow,
                    decodeString(-973194750 - 25647, -973194750 + -(char) -29073, (int) seed), new Object[0]);
            Method errorMethod = ModelAccessor.method(671651261059367497L, seed);
            String errorText;
            try {
                errorText = (String) errorMethod.invoke(null, errorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JLabel error = new JLabel(errorText);
            error.setIcon(AnimatedIcon.Default.INSTANCE);
            Object[] helpTextArgs = ModelAccessor.args((short) textHigh, textMid, (char) textLow,
                    decodeString(-973194750 - 25650, -973194750 + -(char) -28400, (int) seed), new Object[0]);
            Method helpTextMethod = ModelAccessor.method(671651261059367497L, seed);
            Object helpText;
            try {
                helpText = helpTextMethod.invoke(null, helpTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] helpArgs = ModelAccessor.args(helpText, linkSeed, (ActionListener) event -> {
                try {
                    long listenerSeed = 101391848292531L;
                    long cancelKey = listenerSeed ^ 0x7cee2f37753bL;
                    Object[] cancelArgs = ModelAccessor.args((short) (int) (cancelKey >>> 48),
                            (int) (cancelKey << 16 >>> 32), (char) (int) (cancelKey << 48 >>> 48));
                    Method cancelMethod = ModelAccessor.method(-4345689800747081812L, listenerSeed);
                    try {
                        cancelMethod.invoke(callback, cancelArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            Method helpMethod = ModelAccessor.method(762907255523854976L, seed);
            ActionLink help;
            try {
                help = (ActionLink) helpMethod.invoke(null, helpArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            horizontal.addComponent(error).addGap(JBUI.scale(16)).addComponent(help).addGap(0, 0, 32767);
            vertical.addGroup(gl_root.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(error)
                    .addComponent(help)).addGap(0, 0, 32767);
            if (seed > 0L && panel == null) {
                Object[] failArgs = ModelAccessor.args(6);
                Method failMethod = ModelAccessor.method(778403537051322475L, seed);
                try {
                    failMethod.invoke(null, failArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return panel;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private static JBEmptyBorder createPanelBorder(short hs, int is, char cs) {
        try {
            long seed = (long) hs << 48 | (long) is << 32 >>> 16 | (long) cs << 48 >>> 48;
            JBEmptyBorder empty = JBUI.Borders.empty(15, 0, 18, 0);
            if (empty == null) {
                Object[] failArgs = ModelAccessor.args(7);
                Method failMethod = ModelAccessor.method(2892252386873125509L, seed);
                try {
                    failMethod.invoke(null, failArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return empty;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private JComponent createFooterPanel(short hs, int is, char cs) {
        try {
            long seed = (long) hs << 48 | (long) is << 32 >>> 16 | (long) cs << 48 >>> 48;
            long callbackSeed = seed ^ 0x2823122d27f5L;
            long descriptorSeed = seed ^ 0x6bd8802dc84aL;
            long nameSeed = seed ^ 0x4fc0e248b27cL;
            long messageKey = seed ^ 0x4122817d0366L;
            int messageHigh = (int) (messageKey >>> 48);
            int messageMid = (int) (messageKey << 16 >>> 32);
            int messageLow = (int) (messageKey << 48 >>> 48);
            long buttonSeed = seed ^ 0x4732dadd1bfdL;
            long registerSeed = seed ^ 0x2baf9e7fdd36L;
            long styleKey = seed ^ 0x303617d53b26L;
            int styleHigh = (int) (styleKey >>> 48);
            int styleMid = (int) (styleKey << 16 >>> 32);
            int styleLow = (int) (styleKey << 48 >>> 48);
            long secondButtonKey = seed ^ 0x5987afe66bacL;
            int secondButtonHigh = (int) (secondButtonKey >>> 48);
            int secondButtonMid = (int) (secondButtonKey << 16 >>> 32);
            int secondButtonLow = (int) (secondButtonKey << 48 >>> 48);
            long linkSeed = seed ^ 0x42729a400ec3L;
            long buttonsSeed = seed ^ 0x6be4449697f7L;
            long splitSeed = seed ^ 0x3d2ba300db1fL;
            boolean flag = FeatureFlags.secondary();
            ConnectionModel connection = (ConnectionModel) ModelAccessor.field(-6095702046137997554L, seed).get(this);
            Object[] callbackArgs = ModelAccessor.args(ModelAccessor.field(-6079922969639193804L, seed).get(null),
                    callbackSeed);
            Method callbackMethod = ModelAccessor.method(-6083120932512123479L, seed);
            Object callbackValue;
            try {
                callbackValue = callbackMethod.invoke(connection, callbackArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Callback callback = (Callback) callbackValue;
            Descriptor descriptor;
            if (!flag) {
                descriptor = (Descriptor) (Object) callback;
            } else if (callback == null) {
                descriptor = null;
            } else {
                Object[] descriptorArgs = ModelAccessor.args(descriptorSeed);
                Method descriptorMethod = ModelAccessor.method(-6080136696651788220L, seed);
                Object descriptorValue;
                try {
                    descriptorValue = descriptorMethod.invoke(callback, descriptorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                descriptor = (Descriptor) descriptorValue;
            }
            String name;
            if (cs <= '\0') {
                name = (String) (Object) descriptor;
            } else if (flag && descriptor == null) {
                name = null;
            } else {
                Object[] nameArgs = ModelAccessor.args(nameSeed);
                Method nameMethod = ModelAccessor.method(-6053571014408155803L, seed);
                Object nameValue;
                try {
                    nameValue = nameMethod.invoke(descriptor, nameArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                name = (String) nameValue;
            }
            Object[] titleArgs = ModelAccessor.args((short) messageHigh, messageMid, (char) messageLow,
                    decodeString(1882296270 + (char) -7095, 1882296270 + (char) -32520, (int) seed),
                    new Object[]{});
            Method titleMethod = ModelAccessor.method(-6299369301792218225L, seed);
            String title;
            try {
                title = (String) titleMethod.invoke(null, titleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JLabel label = new JLabel(title);
            Object[] buttonTextArgs = ModelAccessor.args((short) messageHigh, messageMid, (char) messageLow,
                    decodeString(1882296270 + (char) -7102, -1882296270 - 32113, (int) seed), new Object[0]);
            Method buttonTextMethod = ModelAccessor.method(-6299369301792218225L, seed);
            Object buttonText;
            try {
                buttonText = buttonTextMethod.invoke(null, buttonTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buttonArgs = ModelAccessor.args(buttonText, buttonSeed,
                    ModelAccessor.field(-6094963815686733214L, seed).get(this));
            Method buttonMethod = ModelAccessor.method(-6102323715184072087L, seed);
            JButton button;
            try {
                button = (JButton) buttonMethod.invoke(null, buttonArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            button.addActionListener(event -> {
                try {
                    long actionSeed = 52397501726249L;
                    long actionKey = actionSeed ^ 0x271c95296dc5L;
                    int actionHigh = (int) (actionKey >>> 48);
                    int actionMid = (int) (actionKey << 16 >>> 32);
                    int actionLow = (int) (actionKey << 48 >>> 48);
                    ConnectionModel actionConnection = (ConnectionModel) ModelAccessor.field(4377179851168493783L,
                            actionSeed).get(this);
                    Object[] actionArgs = ModelAccessor.args((short) actionHigh, actionMid, (char) actionLow);
                    Method actionMethod = ModelAccessor.method(4383891555155997696L, actionSeed);
                    try {
                        actionMethod.invoke(actionConnection, actionArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            Object[] registerArgs = ModelAccessor.args(button, registerSeed);
            Method registerMethod = ModelAccessor.method(-6100518392063464056L, seed);
            try {
                registerMethod.invoke(this, registerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] styleArgs = ModelAccessor.args((short) styleHigh, button, styleMid, (char) styleLow);
            Method styleMethod = ModelAccessor.method(-6120760496258905118L, seed);
            try {
                styleMethod.invoke(this, styleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JComponent[] components = new JComponent[3];
            components[0] = button;
            Object[] secondButtonArgs = ModelAccessor.args((short) secondButtonHigh, secondButtonMid,
                    (char) secondButtonLow);
            Method secondButtonMethod = ModelAccessor.method(-6121833786767427546L, seed);
            JButton secondButton;
            try {
                secondButton = (JButton) secondButtonMethod.invoke(this, secondButtonArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            components[1] = secondButton;
            Object[] linkArgs = ModelAccessor.args(linkSeed);
            Method linkMethod = ModelAccessor.method(-6121784971774478896L, seed);
            JComponent link;
            try {
                link = (JComponent) linkMethod.invoke(this, linkArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            components[2] = link;
            Object[] buttonsArgs = ModelAccessor.args(buttonsSeed, components);
            Method buttonsMethod = ModelAccessor.method(-6100293507286309426L, seed);
            Object buttons;
            try {
                buttons = buttonsMethod.invoke(null, buttonsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] splitArgs = ModelAccessor.args(splitSeed, label, buttons);
            Method splitMethod = ModelAccessor.method(-6121554304273973364L, seed);
            try {
                return (JComponent) splitMethod.invoke(null, splitArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private JComponent createItem(@NotNull short hs, @NotNull LicensedAsset asset, int is, @Nullable ActionEvent2 helpAction, char cs) {
        try {
            long seed = (long) hs << 48 | (long) is << 32 >>> 16 | (long) cs << 48 >>> 48;
            long rowKey = seed ^ 0x67177959b0dfL;
            int rowHigh = (int) (rowKey >>> 48);
            int rowMid = (int) (rowKey << 16 >>> 32);
            int rowLow = (int) (rowKey << 48 >>> 48);
            long rowSeed = seed ^ 0x5f038073a929L;
            long buyButtonSeed = seed ^ 0x1e02ee883635L;
            long secondButtonKey = seed ^ 0x230cefe2c624L;
            int secondButtonHigh = (int) (secondButtonKey >>> 48);
            int secondButtonMid = (int) (secondButtonKey << 16 >>> 32);
            int secondButtonLow = (int) (secondButtonKey << 48 >>> 48);
            long linkSeed = seed ^ 0x38f9da44a34bL;
            long buttonsSeed = seed ^ 0x116f04923a7fL;
            long splitSeed = seed ^ 0x47a0e3047697L;
            if (asset == null) {
                Object[] failArgs = ModelAccessor.args(8);
                Method failMethod = ModelAccessor.method(469219690134176805L, seed);
                try {
                    failMethod.invoke(null, failArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] rowArgs = ModelAccessor.args((short) rowHigh, rowMid, helpAction, (char) rowLow);
            Method rowMethod = ModelAccessor.method(469483545434685963L, seed);
            LicenseRow row;
            try {
                row = (LicenseRow) rowMethod.invoke(this, rowArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JBBox box = JBBox.createHorizontalBox();
            Object[] assetArgs = ModelAccessor.args(rowSeed, asset, false);
            Method assetMethod = ModelAccessor.method(538442651735111353L, seed);
            JComponent assetComponent;
            try {
                assetComponent = (JComponent) assetMethod.invoke(row, assetArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            box.add(assetComponent);
            box.add(Box.createHorizontalGlue());
            JComponent[] components = new JComponent[3];
            Object[] buyArgs = ModelAccessor.args(buyButtonSeed, (Supplier<LicensedAsset>) () -> asset);
            Method buyMethod = ModelAccessor.method(469516549734170505L, seed);
            JButton buyButton;
            try {
                buyButton = (JButton) buyMethod.invoke(this, buyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            components[0] = buyButton;
            Object[] secondButtonArgs = ModelAccessor.args((short) secondButtonHigh, secondButtonMid,
                    (char) secondButtonLow);
            Method secondButtonMethod = ModelAccessor.method(469106706148398510L, seed);
            JButton secondButton;
            try {
                secondButton = (JButton) secondButtonMethod.invoke(this, secondButtonArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            components[1] = secondButton;
            Object[] linkArgs = ModelAccessor.args(linkSeed);
            Method linkMethod = ModelAccessor.method(469350229188679768L, seed);
            JComponent link;
            try {
                link = (JComponent) linkMethod.invoke(this, linkArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            components[2] = link;
            Object[] buttonsArgs = ModelAccessor.args(buttonsSeed, components);
            Method buttonsMethod = ModelAccessor.method(495147381211744326L, seed);
            Object buttons;
            try {
                buttons = buttonsMethod.invoke(null, buttonsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] splitArgs = ModelAccessor.args(splitSeed, box, buttons);
            Method splitMethod = ModelAccessor.method(469399382781383172L, seed);
            try {
                return (JComponent) splitMethod.invoke(null, splitArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private LicenseRow createRow(@Nullable short hs, int is, @Nullable ActionEvent2 helpAction, char cs) {
        try {
            long seed = (long) hs << 48 | (long) is << 32 >>> 16 | (long) cs << 48 >>> 48;
            long rowKey = seed ^ 0x2014bb435715L;
            int rowHigh = (int) (rowKey >>> 48);
            int rowMid = (int) (rowKey << 16 >>> 32);
            int rowLow = (int) (rowKey << 48 >>> 48);
            long helpSeed = seed ^ 0x3710d98cfd3dL;
            long firstStepSeed = seed ^ 0x3644560faffdL;
            long secondStepSeed = seed ^ 0x25e600356ef9L;
            LicenseRow licenseRow = new LicenseRow((short) rowHigh,
                    (ClientSettings) ModelAccessor.field(-5213442416365263235L, seed).get(this), rowMid,
                    (char) rowLow);
            Object[] helpArgs = ModelAccessor.args(helpSeed, helpAction);
            Method helpMethod = ModelAccessor.method(-5213406384914871338L, seed);
            Object withHelp;
            try {
                withHelp = helpMethod.invoke(licenseRow, helpArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstStepArgs = ModelAccessor.args(firstStepSeed);
            Method firstStepMethod = ModelAccessor.method(-5213215717603287263L, seed);
            Object firstStep;
            try {
                firstStep = firstStepMethod.invoke(withHelp, firstStepArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondStepArgs = ModelAccessor.args(secondStepSeed);
            Method secondStepMethod = ModelAccessor.method(-5213270888164051362L, seed);
            try {
                return (LicenseRow) secondStepMethod.invoke(firstStep, secondStepArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private JComponent createRadioPanel(@NotNull short hs, @NotNull List<LicensedAsset> items, int is, @Nullable ActionEvent2 helpAction, char cs) {
        try {
            long seed = (long) hs << 48 | (long) is << 32 >>> 16 | (long) cs << 48 >>> 48;
            long rowKey = seed ^ 0x1e6a0a13b7ebL;
            int rowHigh = (int) (rowKey >>> 48);
            int rowMid = (int) (rowKey << 16 >>> 32);
            int rowLow = (int) (rowKey << 48 >>> 48);
            long headerSeed = seed ^ 0x5d061d9d156bL;
            long panelSeed = seed ^ 0x792bd8eb57c7L;
            long radioSeed = seed ^ 0x2d351f19b5e2L;
            long buyButtonSeed = seed ^ 0x677f9dc23101L;
            long secondButtonKey = seed ^ 0x5a719ca8c110L;
            int secondButtonHigh = (int) (secondButtonKey >>> 48);
            int secondButtonMid = (int) (secondButtonKey << 16 >>> 32);
            int secondButtonLow = (int) (secondButtonKey << 48 >>> 48);
            long linkSeed = seed ^ 0x4184a90ea47fL;
            long buttonsSeed = seed ^ 0x681277d83d4bL;
            long scrollKey = seed ^ 0x5b4c4fcaf382L;
            int scrollHigh = (int) (scrollKey >>> 48);
            int scrollMid = (int) (scrollKey << 16 >>> 32);
            int scrollLow = (int) (scrollKey << 48 >>> 48);
            long scrollPanelSeed = seed ^ 0x45eabc85277fL;
            long splitSeed = seed ^ 0x3edd904e71a3L;
            boolean flag = FeatureFlags.primary();
            if (items == null) {
                Object[] failArgs = ModelAccessor.args(9);
                Method failMethod = ModelAccessor.method(123701307492729617L, seed);
                try {
                    failMethod.invoke(null, failArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] rowArgs = ModelAccessor.args((short) rowHigh, rowMid, helpAction, (char) rowLow);
            Method rowMethod = ModelAccessor.method(123718909735765311L, seed);
            Object rowValue;
            try {
                rowValue = rowMethod.invoke(this, rowArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] headerArgs = ModelAccessor.args(headerSeed);
            Method headerMethod = ModelAccessor.method(121602872503343127L, seed);
            LicenseRow header;
            try {
                header = (LicenseRow) headerMethod.invoke(rowValue, headerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] panelArgs = ModelAccessor.args(panelSeed);
            Method panelMethod = ModelAccessor.method(132253915790498727L, seed);
            JBPanel panel;
            try {
                panel = (JBPanel) panelMethod.invoke(null, panelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            GroupLayout gl_root = new GroupLayout(panel);
            panel.setLayout(gl_root);
            GroupLayout.ParallelGroup horizontal = gl_root.createParallelGroup(GroupLayout.Alignment.LEADING);
            GroupLayout.SequentialGroup vertical = gl_root.createSequentialGroup();
            gl_root.setHorizontalGroup(horizontal);
            gl_root.setVerticalGroup(vertical);
            ButtonGroup group = new ButtonGroup();
            AtomicReference<LicensedAsset> selectedAsset = new AtomicReference<>();
            int index = 0;
            int componentCount;
            loop:
            while (true) {
                Object[] sizeArgs = ModelAccessor.noArgs();
                Method sizeMethod = ModelAccessor.method(101864941817403765L, seed);
                int size;
                try {
                    size = (Integer) sizeMethod.invoke(items, sizeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                boolean finished = index >= size;
                while (true) {
                    if (!finished) {
                        Object[] itemArgs = ModelAccessor.args(index);
                        Method itemMethod = ModelAccessor.method(101633092486441997L, seed);
                        Object itemValue;
                        try {
                            itemValue = itemMethod.invoke(items, itemArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        LicensedAsset item = (LicensedAsset) itemValue;
                        Object[] gapArgs = ModelAccessor.noArgs();
                        Method gapMethod = ModelAccessor.method(121863363396664225L, seed);
                        int gap;
                        try {
                            gap = (Integer) gapMethod.invoke(null, gapArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        vertical.addGap(JBUI.scale(gap));
                        Object[] radioArgs = ModelAccessor.args(item, gl_root, horizontal, vertical, false, radioSeed);
                        Method radioMethod = ModelAccessor.method(123476784608652982L, seed);
                        Object radio;
                        try {
                            radio = radioMethod.invoke(header, radioArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] checkArgs = ModelAccessor.args(radio);
                        Method checkMethod = ModelAccessor.method(129594220532000380L, seed);
                        Object checked;
                        try {
                            checked = checkMethod.invoke(null, checkArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        JRadioButton option = (JRadioButton) checked;
                        group.add(option);
                        boolean skip = flag;
                        if (hs >= 0 && !skip) {
                            if (flag) {
                                componentCount = index;
                                break loop;
                            }
                            // The first option starts out selected.
                            if (index == 0) {
                                option.setSelected(true);
                                Object[] selectArgs = ModelAccessor.args(item);
                                Method selectMethod = ModelAccessor.method(181994017214757167L, seed);
                                try {
                                    selectMethod.invoke(selectedAsset, selectArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                            option.addActionListener(event -> {
                                try {
                                    long listenerSeed = 12249973256200L;
                                    Object[] chooseArgs = ModelAccessor.args(item);
                                    Method chooseMethod = ModelAccessor.method(-1026012270182135189L, listenerSeed);
                                    try {
                                        chooseMethod.invoke(selectedAsset, chooseArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                } catch (Throwable thrown) {
                                    throw sneakyThrow(thrown);
                                }
                            });
                            Object[] gapAfterArgs = ModelAccessor.noArgs();
                            Method gapAfterMethod = ModelAccessor.method(121863363396664225L, seed);
                            int gapAfter;
                            try {
                                gapAfter = (Integer) gapAfterMethod.invoke(null, gapAfterArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            vertical.addGap(JBUI.scale(gapAfter));
                            index++;
                            skip = flag;
                        }
                        if (skip) {
                            finished = true;
                            continue;
                        }
                        break;
                    }
                    if (cs < '\0') {
                        finished = false;
                        continue;
                    }
                    componentCount = 3;
                    break loop;
                }
            }
            JComponent[] components = new JComponent[componentCount];
            Object[] verifyArgs = ModelAccessor.args(selectedAsset);
            Method verifyMethod = ModelAccessor.method(129594220532000380L, seed);
            try {
                verifyMethod.invoke(null, verifyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buyArgs = ModelAccessor.args(buyButtonSeed,
                    (Supplier<LicensedAsset>) () -> selectedAsset.get());
            Method buyMethod = ModelAccessor.method(121728774992066749L, seed);
            JButton buyLicense;
            try {
                buyLicense = (JButton) buyMethod.invoke(this, buyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            components[0] = buyLicense;
            Object[] secondButtonArgs = ModelAccessor.args((short) secondButtonHigh, secondButtonMid,
                    (char) secondButtonLow);
            Method secondButtonMethod = ModelAccessor.method(123536097743508122L, seed);
            JButton secondButton;
            try {
                secondButton = (JButton) secondButtonMethod.invoke(this, secondButtonArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            components[1] = secondButton;
            Object[] linkArgs = ModelAccessor.args(linkSeed);
            Method linkMethod = ModelAccessor.method(123583966736293740L, seed);
            JComponent link;
            try {
                link = (JComponent) linkMethod.invoke(this, linkArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            components[2] = link;
            Object[] buttonsArgs = ModelAccessor.args(buttonsSeed, components);
            Method buttonsMethod = ModelAccessor.method(138314809171857266L, seed);
            JComponent footer;
            try {
                footer = (JComponent) buttonsMethod.invoke(null, buttonsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] scrollArgs = ModelAccessor.args((short) scrollHigh, panel, scrollMid, (char) scrollLow);
            Method scrollMethod = ModelAccessor.method(123299785871481535L, seed);
            Object scrollPane;
            try {
                scrollPane = scrollMethod.invoke(null, scrollArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] scrollPanelArgs = ModelAccessor.args(scrollPane, footer, scrollPanelSeed);
            Method scrollPanelMethod = ModelAccessor.method(121781229283186812L, seed);
            Object scrollPanel;
            try {
                scrollPanel = scrollPanelMethod.invoke(this, scrollPanelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] splitArgs = ModelAccessor.args(splitSeed, scrollPanel, footer);
            Method splitMethod = ModelAccessor.method(123810769362146608L, seed);
            try {
                return (JComponent) splitMethod.invoke(null, splitArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private JComponent createScrollPanel(@NotNull JScrollPane scrollPane, @NotNull JComponent footer, long seed) {
        try {
            long panelSeed = seed ^ 0x3cc1646e70b8L;
            long separatorSeed = seed ^ 0x6945b00db71bL;
            long borderKey = seed ^ 0x6eecc95ce043L;
            int borderHigh = (int) (borderKey >>> 48);
            int borderMid = (int) (borderKey << 16 >>> 32);
            int borderLow = (int) (borderKey << 48 >>> 48);
            long insetSeed = seed ^ 0x258139a0deaL;
            long viewSeed = seed ^ 0x32b0c3a91a15L;
            int flag = FeatureFlags.primary() ? 1 : 0;
            Object panelSource;
            if (flag != 0) {
                panelSource = scrollPane;
            } else {
                if (scrollPane == null) {
                    Object[] failArgs = ModelAccessor.args(10);
                    Method failMethod = ModelAccessor.method(2794549838918591598L, seed);
                    try {
                        failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                panelSource = footer;
            }
            if (seed > 0L) {
                if (panelSource == null) {
                    Object[] failArgs = ModelAccessor.args(11);
                    Method failMethod = ModelAccessor.method(2794549838918591598L, seed);
                    try {
                        failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object[] panelArgs = ModelAccessor.args(panelSeed);
                Method panelMethod = ModelAccessor.method(2786208467816152280L, seed);
                try {
                    panelSource = panelMethod.invoke(null, panelArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            JBPanel panel = (JBPanel) panelSource;
            GroupLayout gl_root = new GroupLayout(panel);
            panel.setLayout(gl_root);
            GroupLayout.ParallelGroup horizontal = gl_root.createParallelGroup(GroupLayout.Alignment.CENTER);
            GroupLayout.SequentialGroup vertical = gl_root.createSequentialGroup();
            gl_root.setHorizontalGroup(horizontal);
            gl_root.setVerticalGroup(vertical);
            JScrollBar bar = scrollPane.getVerticalScrollBar();
            Object[] topArgs = ModelAccessor.args(separatorSeed, bar.isVisible());
            Method topMethod = ModelAccessor.method(2795876821124094653L, seed);
            JSeparator top;
            try {
                top = (JSeparator) topMethod.invoke(null, topArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] bottomArgs = ModelAccessor.args(separatorSeed, bar.isVisible());
            Method bottomMethod = ModelAccessor.method(2795876821124094653L, seed);
            JSeparator bottom;
            try {
                bottom = (JSeparator) bottomMethod.invoke(null, bottomArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            int separatorHeight = JBUI.scale(1);
            Object[] outerArgs = ModelAccessor.noArgs();
            Method outerMethod = ModelAccessor.method(2787353266070559560L, seed);
            int outerInset;
            try {
                outerInset = (Integer) outerMethod.invoke(null, outerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] innerArgs = ModelAccessor.noArgs();
            Method innerMethod = ModelAccessor.method(2796656203405548766L, seed);
            int innerInset;
            try {
                innerInset = (Integer) innerMethod.invoke(null, innerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JBEmptyBorder extraBorder = JBUI.Borders.emptyTop(outerInset - innerInset);
            Border panelBorder;
            if (seed < 0L) {
                panelBorder = (Border) (Object) bar;
            } else if (bar.isVisible()) {
                Object[] buttonBorderArgs = ModelAccessor.args((short) borderHigh, borderMid, (char) borderLow);
                Method buttonBorderMethod = ModelAccessor.method(2824701578750438880L, seed);
                try {
                    panelBorder = (Border) buttonBorderMethod.invoke(this, buttonBorderArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } else {
                Object[] insetBorderArgs = ModelAccessor.args(insetSeed);
                Method insetBorderMethod = ModelAccessor.method(2796186745343151362L, seed);
                Object insetBorder;
                try {
                    insetBorder = insetBorderMethod.invoke(this, insetBorderArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                panelBorder = (Border) insetBorder;
            }
            setBorder(panelBorder);
            JBEmptyBorder viewBorder = bar.isVisible() ? extraBorder : null;
            Object[] viewArgs = ModelAccessor.args(scrollPane, viewBorder, viewSeed);
            Method viewMethod = ModelAccessor.method(2824779414669834814L, seed);
            try {
                viewMethod.invoke(null, viewArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            int topBottom = bar.isVisible() ? 1 : 0;
            int leftRight = flag;
            JBEmptyBorder paneBorder;
            if (seed > 0L && flag == 0 && topBottom == 0) {
                paneBorder = null;
            } else {
                if (seed > 0L) {
                    if (flag == 0) {
                        topBottom = 0;
                    }
                    Object[] sideArgs = ModelAccessor.noArgs();
                    Method sideMethod = ModelAccessor.method(2824614101835349835L, seed);
                    try {
                        leftRight = (Integer) sideMethod.invoke(null, sideArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                paneBorder = JBUI.Borders.empty(topBottom, leftRight);
            }
            scrollPane.setBorder(paneBorder);
            topBottom = bar.isVisible() ? 1 : 0;
            leftRight = flag;
            JBEmptyBorder footerBorder;
            if (seed >= 0L && flag == 0 && topBottom == 0) {
                footerBorder = null;
            } else {
                if (seed >= 0L) {
                    if (flag == 0) {
                        topBottom = 0;
                    }
                    Object[] sideArgs = ModelAccessor.noArgs();
                    Method sideMethod = ModelAccessor.method(2824614101835349835L, seed);
                    try {
                        leftRight = (Integer) sideMethod.invoke(null, sideArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                footerBorder = JBUI.Borders.empty(topBottom, leftRight);
            }
            footer.setBorder(footerBorder);
            bar.addComponentListener(new SeparatorSyncListener(this, top, bottom, scrollPane, extraBorder, footer));
            horizontal.addComponent(top).addComponent(scrollPane, -1, -1, 32767).addComponent(bottom);
            vertical.addComponent(top, separatorHeight, separatorHeight, separatorHeight).addComponent(scrollPane)
                    .addComponent(bottom, separatorHeight, separatorHeight, separatorHeight);
            if (seed > 0L && panel == null) {
                Object[] failArgs = ModelAccessor.args(12);
                Method failMethod = ModelAccessor.method(2794549838918591598L, seed);
                try {
                    failMethod.invoke(null, failArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return panel;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static void setScrollBorder(@NotNull JScrollPane scrollPane, @Nullable Border border, long seed) {
        try {
            boolean flag = FeatureFlags.primary();
            Component view;
            if (flag) {
                view = scrollPane;
            } else {
                if (scrollPane == null) {
                    Object[] failArgs = ModelAccessor.args(13);
                    Method failMethod = ModelAccessor.method(4385678059512479355L, seed);
                    try {
                        failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                view = scrollPane.getViewport().getView();
            }
            if (!flag && !(view instanceof JComponent)) {
                return;
            }
            ((JComponent) view).setBorder(border);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    static JSeparator createSeparator(long seed, boolean visible) {
        try {
            JSeparator separator = new JSeparator(0);
            boolean flag = FeatureFlags.secondary();
            separator.setBackground(JBUI.CurrentTheme.LicenseDialog.LicenseList.getSeparatorColor());
            separator.setVisible(visible);
            if (seed < 0L) {
                return separator;
            }
            int code = 1;
            if (flag) {
                separator.setOpaque(true);
                if (separator != null) {
                    return separator;
                }
                code = 14;
            }
            Object[] failArgs = ModelAccessor.args(code);
            Method failMethod = ModelAccessor.method(-7938908259504385163L, seed);
            try {
                failMethod.invoke(null, failArgs);
                return separator;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private static JComponent createSplitPanel(@NotNull long seed, @NotNull JComponent first, @NotNull JComponent second) {
        try {
            long panelSeed = seed ^ 0x47f648a52664L;
            boolean flag = FeatureFlags.secondary();
            Object panelSource;
            if (!flag) {
                panelSource = first;
            } else {
                if (first == null) {
                    Object[] failArgs = ModelAccessor.args(15);
                    Method failMethod = ModelAccessor.method(8076158589335859890L, seed);
                    try {
                        failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                panelSource = second;
            }
            if (seed > 0L) {
                if (panelSource == null) {
                    Object[] failArgs = ModelAccessor.args(16);
                    Method failMethod = ModelAccessor.method(8076158589335859890L, seed);
                    try {
                        failMethod.invoke(null, failArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object[] panelArgs = ModelAccessor.args(panelSeed);
                Method panelMethod = ModelAccessor.method(8103914038827067908L, seed);
                try {
                    panelSource = panelMethod.invoke(null, panelArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            JBPanel panel = (JBPanel) panelSource;
            GroupLayout gl_root = new GroupLayout(panel);
            panel.setLayout(gl_root);
            GroupLayout.ParallelGroup horizontal = gl_root.createParallelGroup(GroupLayout.Alignment.LEADING);
            GroupLayout.SequentialGroup vertical = gl_root.createSequentialGroup();
            gl_root.setHorizontalGroup(horizontal);
            gl_root.setVerticalGroup(vertical);
            horizontal.addComponent(first).addComponent(second);
            if (seed > 0L) {
                vertical.addComponent(first, -1, -1, -2).addGap(JBUI.scale(16)).addComponent(second, -1, -1, -2);
                if (flag && !(first instanceof JScrollPane)) {
                    vertical.addGap(0, 0, 32767);
                }
            }
            if (seed > 0L && panel == null) {
                Object[] failArgs = ModelAccessor.args(17);
                Method failMethod = ModelAccessor.method(8076158589335859890L, seed);
                try {
                    failMethod.invoke(null, failArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return panel;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private JButton createButton(@NotNull long seed, @NotNull Supplier<LicensedAsset> call) {
        try {
            long textKey = seed ^ 0x25ab2ff198dbL;
            int textHigh = (int) (textKey >>> 48);
            int textMid = (int) (textKey << 16 >>> 32);
            int textLow = (int) (textKey << 48 >>> 48);
            long clickSeed = seed ^ 0x4e925bab4c5dL;
            long styleKey = seed ^ 0x54bfb959a09bL;
            int styleHigh = (int) (styleKey >>> 48);
            int styleMid = (int) (styleKey << 16 >>> 32);
            int styleLow = (int) (styleKey << 48 >>> 48);
            if (call == null) {
                Object[] failArgs = ModelAccessor.args(18);
                Method failMethod = ModelAccessor.method(3510026840810533392L, seed);
                try {
                    failMethod.invoke(null, failArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] textArgs = ModelAccessor.args((short) textHigh, textMid, (char) textLow,
                    decodeString(-557964990 - -(char) -12694, -557964990 - -(char) -31650, (int) seed), new Object[0]);
            Method textMethod = ModelAccessor.method(3686548651823347762L, seed);
            Object text;
            try {
                text = textMethod.invoke(null, textArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buttonArgs = ModelAccessor.args(clickSeed, text, (Runnable) () -> {
                try {
                    long installSeed = 59246217358833L;
                    long assetSeed = installSeed ^ 0x6acfc60dd679L;
                    ConnectionModel connection = (ConnectionModel) ModelAccessor.field(8027322909282427663L,
                            installSeed).get(this);
                    Object[] getArgs = ModelAccessor.noArgs();
                    Method getMethod = ModelAccessor.method(7814035510354859744L, installSeed);
                    Object asset;
                    try {
                        asset = getMethod.invoke(call, getArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] installArgs = ModelAccessor.args((LicensedAsset) asset, assetSeed);
                    Method installMethod = ModelAccessor.method(8002426280193223689L, installSeed);
                    try {
                        installMethod.invoke(connection, installArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            Method buttonMethod = ModelAccessor.method(3508884073289020961L, seed);
            JButton button;
            try {
                button = (JButton) buttonMethod.invoke(this, buttonArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] styleArgs = ModelAccessor.args((short) styleHigh, button, styleMid, (char) styleLow);
            Method styleMethod = ModelAccessor.method(3509381956187066463L, seed);
            try {
                styleMethod.invoke(this, styleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (seed > 0L && button == null) {
                Object[] failArgs = ModelAccessor.args(19);
                Method failMethod = ModelAccessor.method(3510026840810533392L, seed);
                try {
                    failMethod.invoke(null, failArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return button;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private JComponent createLink(long seed) {
        try {
            long textKey = seed ^ 0x3501b3d0da5L;
            int textHigh = (int) (textKey >>> 48);
            int textMid = (int) (textKey << 16 >>> 32);
            int textLow = (int) (textKey << 48 >>> 48);
            long clickSeed = seed ^ 0x7049e03a7c1eL;
            Object[] textArgs = ModelAccessor.args((short) textHigh, textMid, (char) textLow,
                    decodeString(-361622130 - -25923, -361622130 - 3484, (int) seed), new Object[0]);
            Method textMethod = ModelAccessor.method(-6460582387818648244L, seed);
            Object text;
            try {
                text = textMethod.invoke(null, textArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] linkArgs = ModelAccessor.args(text, clickSeed, (ActionListener) event -> {
                try {
                    long listenerSeed = 103716167101465L;
                    long openSeed = listenerSeed ^ 0x27f8a657ad91L;
                    ConnectionModel connection = (ConnectionModel) ModelAccessor.field(3354807964972294887L,
                            listenerSeed).get(this);
                    Object[] openArgs = ModelAccessor.args(openSeed);
                    Method openMethod = ModelAccessor.method(3358911950427479315L, listenerSeed);
                    try {
                        openMethod.invoke(connection, openArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            Method linkMethod = ModelAccessor.method(-6515813845345311355L, seed);
            ActionLink link;
            try {
                link = (ActionLink) linkMethod.invoke(null, linkArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (seed > 0L && link == null) {
                Object[] failArgs = ModelAccessor.args(20);
                Method failMethod = ModelAccessor.method(-6500884302051039378L, seed);
                try {
                    failMethod.invoke(null, failArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return link;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Reports a violated nullability contract for the given check.
    private static void fail(int code) {
        long seed = 57340249457963L;
        boolean flag = FeatureFlags.secondary();
        String format;
        switch (code) {
            case 3:
            case 4:
            case 6:
            case 7:
            case 12:
            case 14:
            case 17:
            case 19:
            case 20:
                format = decodeString(1858965810 - (char) -1941, -1858965810 - -(char) -9609, (int) seed);
                break;
            default:
                format = decodeString(1858965810 - (char) -1942, -1858965810 - -(char) -20718, (int) seed);
                break;
        }
        int size;
        if (!flag) {
            size = code;
        } else {
            switch (code) {
                case 3:
                case 4:
                case 6:
                case 7:
                case 12:
                case 14:
                case 17:
                case 19:
                case 20:
                    size = 2;
                    break;
                default:
                    size = 3;
                    break;
            }
        }
        Object[] arguments = new Object[size];
        if (flag) {
            switch (code) {
                case 1:
                    arguments[0] = decodeString(1858965810 - (char) -1939, -1858965810 - -(char) -13061, (int) seed);
                    break;
                case 2:
                    arguments[0] = decodeString(1858965810 - (char) -1938, -1858965810 - -(char) -10929, (int) seed);
                    break;
                case 3:
                case 4:
                case 6:
                case 7:
                case 12:
                case 14:
                case 17:
                case 19:
                case 20:
                    arguments[0] = decodeString(1858965810 - (char) -1937, 1858965810 - (char) -19568, (int) seed);
                    break;
                case 5:
                case 15:
                    arguments[0] = decodeString(1858965810 - (char) -1936, 1858834740 + (char) -98, (int) seed);
                    break;
                case 8:
                    arguments[0] = decodeString(1858965810 - (char) -1935, -1858965810 - -(char) -19096, (int) seed);
                    break;
                case 9:
                    arguments[0] = decodeString(1858965810 - (char) -1934, 1858965810 - (char) -21517, (int) seed);
                    break;
                case 10:
                    arguments[0] = decodeString(1858965810 - (char) -1965, 1858965810 - (char) -16815, (int) seed);
                    break;
                case 11:
                case 16:
                    arguments[0] = decodeString(1858965810 - (char) -1964, -1858965810 - -(char) -22290, (int) seed);
                    break;
                case 13:
                    arguments[0] = decodeString(1858965810 - (char) -1963, 1858965810 - (char) -5834, (int) seed);
                    break;
                case 18:
                    arguments[0] = decodeString(1858965810 - (char) -1962, -1858965810 - -(char) -19344, (int) seed);
                    break;
                default:
                    arguments[0] = decodeString(1858965810 - (char) -1940, -1858965810 - -(char) -8455, (int) seed);
                    break;
            }
        }
        // Without the flag each branch falls through into the next one.
        switch (code) {
            default:
                arguments[1] = decodeString(1858965810 - (char) -1961, -1858965810 - -(char) -11627, (int) seed);
                if (flag) {
                    break;
                }
            case 3:
                arguments[1] = decodeString(1858965810 - (char) -1960, 1858965810 - (char) -21145, (int) seed);
                if (flag) {
                    break;
                }
            case 4:
                arguments[1] = decodeString(1858965810 - (char) -1959, 1858965810 - (char) -24601, (int) seed);
                if (flag) {
                    break;
                }
            case 6:
                arguments[1] = decodeString(1858965810 - (char) -1958, 1858834740 + (char) -3231, (int) seed);
                if (flag) {
                    break;
                }
            case 7:
                arguments[1] = decodeString(1858965810 - (char) -1957, -1858965810 - -(char) -21509, (int) seed);
                if (flag) {
                    break;
                }
            case 12:
                arguments[1] = decodeString(1858965810 - (char) -1956, 1858965810 - (char) -4296, (int) seed);
                if (flag) {
                    break;
                }
            case 14:
                arguments[1] = decodeString(1858965810 - (char) -1955, 1858965810 - (char) -11408, (int) seed);
                if (flag) {
                    break;
                }
            case 17:
                arguments[1] = decodeString(1858965810 - (char) -1954, 1858965810 - (char) -1669, (int) seed);
                if (flag) {
                    break;
                }
            case 19:
                arguments[1] = decodeString(1858965810 - (char) -1953, 1858965810 - (char) -18566, (int) seed);
                if (flag) {
                    break;
                }
            case 20:
                arguments[1] = decodeString(1858965810 - (char) -1952, 1858965810 - (char) -12306, (int) seed);
                break;
        }
        switch (code) {
            default:
                arguments[2] = decodeString(1858965810 - (char) -1951, 1858965810 - (char) -4899, (int) seed);
                if (flag) {
                    break;
                }
            case 3:
            case 4:
            case 6:
            case 7:
            case 12:
            case 14:
            case 17:
            case 19:
            case 20:
                if (flag) {
                    break;
                }
            case 5:
                arguments[2] = decodeString(1858965810 - (char) -1950, -1858965810 - -(char) -7821, (int) seed);
                if (flag) {
                    break;
                }
            case 8:
                arguments[2] = decodeString(1858965810 - (char) -1981, -1858834740 + -(char) -3395, (int) seed);
                if (flag) {
                    break;
                }
            case 9:
                arguments[2] = decodeString(1858965810 - (char) -1980, -1858834740 + -(char) -3651, (int) seed);
                if (flag) {
                    break;
                }
            case 10:
            case 11:
                arguments[2] = decodeString(1858965810 - (char) -1979, -1858965810 - -(char) -8624, (int) seed);
                if (flag) {
                    break;
                }
            case 13:
                arguments[2] = decodeString(1858965810 - (char) -1978, 1858965810 - (char) -3776, (int) seed);
                if (flag) {
                    break;
                }
            case 15:
            case 16:
                arguments[2] = decodeString(1858965810 - (char) -1977, 1858965810 - (char) -23755, (int) seed);
                if (flag) {
                    break;
                }
            case 18:
                arguments[2] = decodeString(1858965810 - (char) -1976, 1858834740 + (char) -1343, (int) seed);
                break;
        }
        String message = String.format(format, arguments);
        RuntimeException exception;
        switch (code) {
            case 3:
            case 4:
            case 6:
            case 7:
            case 12:
            case 14:
            case 17:
            case 19:
            case 20:
                exception = new IllegalStateException(message);
                break;
            default:
                exception = new IllegalArgumentException(message);
                break;
        }
        throw exception;
    }

    // Decodes the table entry selected by the keys and caches the result.
    private static String decodeString(int indexKey, int cipherKey, int seed) {
        int index = (indexKey ^ seed ^ 0xffffdde4) & 0xffff;
        if (decodedStrings[index] == null) {
            char[] decodedName = strings[index].toCharArray();
            int baseValue;
            switch (decodedName[0] & 0xff) {
                case 0:
                    baseValue = 0;
                    break;
                case 1:
                    baseValue = 102;
                    break;
                case 2:
                    baseValue = 231;
                    break;
                case 3:
                    baseValue = 105;
                    break;
                case 4:
                    baseValue = 181;
                    break;
                case 5:
                    baseValue = 159;
                    break;
                case 6:
                    baseValue = 21;
                    break;
                case 7:
                    baseValue = 44;
                    break;
                case 8:
                    baseValue = 113;
                    break;
                case 9:
                    baseValue = 192;
                    break;
                case 10:
                    baseValue = 117;
                    break;
                case 11:
                    baseValue = 242;
                    break;
                case 12:
                    baseValue = 214;
                    break;
                case 13:
                    baseValue = 69;
                    break;
                case 14:
                    baseValue = 140;
                    break;
                case 15:
                    baseValue = 221;
                    break;
                case 16:
                    baseValue = 118;
                    break;
                case 17:
                    baseValue = 115;
                    break;
                case 18:
                    baseValue = 64;
                    break;
                case 19:
                    baseValue = 57;
                    break;
                case 20:
                    baseValue = 249;
                    break;
                case 21:
                    baseValue = 66;
                    break;
                case 22:
                    baseValue = 182;
                    break;
                case 23:
                    baseValue = 103;
                    break;
                case 24:
                    baseValue = 40;
                    break;
                case 25:
                    baseValue = 135;
                    break;
                case 26:
                    baseValue = 93;
                    break;
                case 27:
                    baseValue = 161;
                    break;
                case 28:
                    baseValue = 145;
                    break;
                case 29:
                    baseValue = 229;
                    break;
                case 30:
                    baseValue = 202;
                    break;
                case 31:
                    baseValue = 141;
                    break;
                case 32:
                    baseValue = 189;
                    break;
                case 33:
                    baseValue = 217;
                    break;
                case 34:
                    baseValue = 207;
                    break;
                case 35:
                    baseValue = 75;
                    break;
                case 36:
                    baseValue = 19;
                    break;
                case 37:
                    baseValue = 74;
                    break;
                case 38:
                    baseValue = 136;
                    break;
                case 39:
                    baseValue = 139;
                    break;
                case 40:
                    baseValue = 172;
                    break;
                case 41:
                    baseValue = 63;
                    break;
                case 42:
                    baseValue = 236;
                    break;
                case 43:
                    baseValue = 47;
                    break;
                case 44:
                    baseValue = 49;
                    break;
                case 45:
                    baseValue = 121;
                    break;
                case 46:
                    baseValue = 165;
                    break;
                case 47:
                    baseValue = 82;
                    break;
                case 48:
                    baseValue = 33;
                    break;
                case 49:
                    baseValue = 43;
                    break;
                case 50:
                    baseValue = 177;
                    break;
                case 51:
                    baseValue = 223;
                    break;
                case 52:
                    baseValue = 51;
                    break;
                case 53:
                    baseValue = 131;
                    break;
                case 54:
                    baseValue = 191;
                    break;
                case 55:
                    baseValue = 29;
                    break;
                case 56:
                    baseValue = 8;
                    break;
                case 57:
                    baseValue = 17;
                    break;
                case 58:
                    baseValue = 86;
                    break;
                case 59:
                    baseValue = 1;
                    break;
                case 60:
                    baseValue = 16;
                    break;
                case 61:
                    baseValue = 201;
                    break;
                case 62:
                    baseValue = 52;
                    break;
                case 63:
                    baseValue = 158;
                    break;
                case 64:
                    baseValue = 200;
                    break;
                case 65:
                    baseValue = 109;
                    break;
                case 66:
                    baseValue = 187;
                    break;
                case 67:
                    baseValue = 154;
                    break;
                case 68:
                    baseValue = 22;
                    break;
                case 69:
                    baseValue = 142;
                    break;
                case 70:
                    baseValue = 53;
                    break;
                case 71:
                    baseValue = 81;
                    break;
                case 72:
                    baseValue = 91;
                    break;
                case 73:
                    baseValue = 15;
                    break;
                case 74:
                    baseValue = 77;
                    break;
                case 75:
                    baseValue = 188;
                    break;
                case 76:
                    baseValue = 80;
                    break;
                case 77:
                    baseValue = 28;
                    break;
                case 78:
                    baseValue = 34;
                    break;
                case 79:
                    baseValue = 180;
                    break;
                case 80:
                    baseValue = 128;
                    break;
                case 81:
                    baseValue = 5;
                    break;
                case 82:
                    baseValue = 243;
                    break;
                case 83:
                    baseValue = 24;
                    break;
                case 84:
                    baseValue = 65;
                    break;
                case 85:
                    baseValue = 101;
                    break;
                case 86:
                    baseValue = 250;
                    break;
                case 87:
                    baseValue = 129;
                    break;
                case 88:
                    baseValue = 228;
                    break;
                case 89:
                    baseValue = 104;
                    break;
                case 90:
                    baseValue = 211;
                    break;
                case 91:
                    baseValue = 11;
                    break;
                case 92:
                    baseValue = 90;
                    break;
                case 93:
                    baseValue = 107;
                    break;
                case 94:
                    baseValue = 123;
                    break;
                case 95:
                    baseValue = 68;
                    break;
                case 96:
                    baseValue = 144;
                    break;
                case 97:
                    baseValue = 37;
                    break;
                case 98:
                    baseValue = 157;
                    break;
                case 99:
                    baseValue = 6;
                    break;
                case 100:
                    baseValue = 162;
                    break;
                case 101:
                    baseValue = 176;
                    break;
                case 102:
                    baseValue = 255;
                    break;
                case 103:
                    baseValue = 169;
                    break;
                case 104:
                    baseValue = 227;
                    break;
                case 105:
                    baseValue = 58;
                    break;
                case 106:
                    baseValue = 230;
                    break;
                case 107:
                    baseValue = 199;
                    break;
                case 108:
                    baseValue = 216;
                    break;
                case 109:
                    baseValue = 173;
                    break;
                case 110:
                    baseValue = 219;
                    break;
                case 111:
                    baseValue = 76;
                    break;
                case 112:
                    baseValue = 254;
                    break;
                case 113:
                    baseValue = 10;
                    break;
                case 114:
                    baseValue = 152;
                    break;
                case 115:
                    baseValue = 134;
                    break;
                case 116:
                    baseValue = 193;
                    break;
                case 117:
                    baseValue = 46;
                    break;
                case 118:
                    baseValue = 138;
                    break;
                case 119:
                    baseValue = 148;
                    break;
                case 120:
                    baseValue = 112;
                    break;
                case 121:
                    baseValue = 61;
                    break;
                case 122:
                    baseValue = 111;
                    break;
                case 123:
                    baseValue = 203;
                    break;
                case 124:
                    baseValue = 100;
                    break;
                case 125:
                    baseValue = 220;
                    break;
                case 126:
                    baseValue = 3;
                    break;
                case 127:
                    baseValue = 237;
                    break;
                case 128:
                    baseValue = 218;
                    break;
                case 129:
                    baseValue = 114;
                    break;
                case 130:
                    baseValue = 92;
                    break;
                case 131:
                    baseValue = 133;
                    break;
                case 132:
                    baseValue = 183;
                    break;
                case 133:
                    baseValue = 56;
                    break;
                case 134:
                    baseValue = 185;
                    break;
                case 135:
                    baseValue = 239;
                    break;
                case 136:
                    baseValue = 62;
                    break;
                case 137:
                    baseValue = 35;
                    break;
                case 138:
                    baseValue = 241;
                    break;
                case 139:
                    baseValue = 253;
                    break;
                case 140:
                    baseValue = 171;
                    break;
                case 141:
                    baseValue = 174;
                    break;
                case 142:
                    baseValue = 119;
                    break;
                case 143:
                    baseValue = 78;
                    break;
                case 144:
                    baseValue = 244;
                    break;
                case 145:
                    baseValue = 14;
                    break;
                case 146:
                    baseValue = 32;
                    break;
                case 147:
                    baseValue = 137;
                    break;
                case 148:
                    baseValue = 179;
                    break;
                case 149:
                    baseValue = 30;
                    break;
                case 150:
                    baseValue = 127;
                    break;
                case 151:
                    baseValue = 215;
                    break;
                case 152:
                    baseValue = 84;
                    break;
                case 153:
                    baseValue = 245;
                    break;
                case 154:
                    baseValue = 25;
                    break;
                case 155:
                    baseValue = 225;
                    break;
                case 156:
                    baseValue = 209;
                    break;
                case 157:
                    baseValue = 97;
                    break;
                case 158:
                    baseValue = 206;
                    break;
                case 159:
                    baseValue = 124;
                    break;
                case 160:
                    baseValue = 27;
                    break;
                case 161:
                    baseValue = 151;
                    break;
                case 162:
                    baseValue = 205;
                    break;
                case 163:
                    baseValue = 13;
                    break;
                case 164:
                    baseValue = 125;
                    break;
                case 165:
                    baseValue = 246;
                    break;
                case 166:
                    baseValue = 108;
                    break;
                case 167:
                    baseValue = 240;
                    break;
                case 168:
                    baseValue = 36;
                    break;
                case 169:
                    baseValue = 150;
                    break;
                case 170:
                    baseValue = 156;
                    break;
                case 171:
                    baseValue = 31;
                    break;
                case 172:
                    baseValue = 210;
                    break;
                case 173:
                    baseValue = 18;
                    break;
                case 174:
                    baseValue = 106;
                    break;
                case 175:
                    baseValue = 248;
                    break;
                case 176:
                    baseValue = 45;
                    break;
                case 177:
                    baseValue = 87;
                    break;
                case 178:
                    baseValue = 252;
                    break;
                case 179:
                    baseValue = 143;
                    break;
                case 180:
                    baseValue = 155;
                    break;
                case 181:
                    baseValue = 168;
                    break;
                case 182:
                    baseValue = 226;
                    break;
                case 183:
                    baseValue = 233;
                    break;
                case 184:
                    baseValue = 149;
                    break;
                case 185:
                    baseValue = 164;
                    break;
                case 186:
                    baseValue = 213;
                    break;
                case 187:
                    baseValue = 55;
                    break;
                case 188:
                    baseValue = 94;
                    break;
                case 189:
                    baseValue = 71;
                    break;
                case 190:
                    baseValue = 247;
                    break;
                case 191:
                    baseValue = 175;
                    break;
                case 192:
                    baseValue = 23;
                    break;
                case 193:
                    baseValue = 170;
                    break;
                case 194:
                    baseValue = 208;
                    break;
                case 195:
                    baseValue = 73;
                    break;
                case 196:
                    baseValue = 9;
                    break;
                case 197:
                    baseValue = 163;
                    break;
                case 198:
                    baseValue = 166;
                    break;
                case 199:
                    baseValue = 48;
                    break;
                case 200:
                    baseValue = 234;
                    break;
                case 201:
                    baseValue = 20;
                    break;
                case 202:
                    baseValue = 79;
                    break;
                case 203:
                    baseValue = 160;
                    break;
                case 204:
                    baseValue = 178;
                    break;
                case 205:
                    baseValue = 224;
                    break;
                case 206:
                    baseValue = 41;
                    break;
                case 207:
                    baseValue = 7;
                    break;
                case 208:
                    baseValue = 38;
                    break;
                case 209:
                    baseValue = 251;
                    break;
                case 210:
                    baseValue = 50;
                    break;
                case 211:
                    baseValue = 194;
                    break;
                case 212:
                    baseValue = 99;
                    break;
                case 213:
                    baseValue = 195;
                    break;
                case 214:
                    baseValue = 130;
                    break;
                case 215:
                    baseValue = 222;
                    break;
                case 216:
                    baseValue = 110;
                    break;
                case 217:
                    baseValue = 167;
                    break;
                case 218:
                    baseValue = 96;
                    break;
                case 219:
                    baseValue = 132;
                    break;
                case 220:
                    baseValue = 42;
                    break;
                case 221:
                    baseValue = 54;
                    break;
                case 222:
                    baseValue = 39;
                    break;
                case 223:
                    baseValue = 12;
                    break;
                case 224:
                    baseValue = 59;
                    break;
                case 225:
                    baseValue = 212;
                    break;
                case 226:
                    baseValue = 196;
                    break;
                case 227:
                    baseValue = 126;
                    break;
                case 228:
                    baseValue = 4;
                    break;
                case 229:
                    baseValue = 184;
                    break;
                case 230:
                    baseValue = 153;
                    break;
                case 231:
                    baseValue = 83;
                    break;
                case 232:
                    baseValue = 72;
                    break;
                case 233:
                    baseValue = 60;
                    break;
                case 234:
                    baseValue = 88;
                    break;
                case 235:
                    baseValue = 120;
                    break;
                case 236:
                    baseValue = 2;
                    break;
                case 237:
                    baseValue = 235;
                    break;
                case 238:
                    baseValue = 197;
                    break;
                case 239:
                    baseValue = 198;
                    break;
                case 240:
                    baseValue = 89;
                    break;
                case 241:
                    baseValue = 67;
                    break;
                case 242:
                    baseValue = 85;
                    break;
                case 243:
                    baseValue = 146;
                    break;
                case 244:
                    baseValue = 204;
                    break;
                case 245:
                    baseValue = 147;
                    break;
                case 246:
                    baseValue = 95;
                    break;
                case 247:
                    baseValue = 70;
                    break;
                case 248:
                    baseValue = 186;
                    break;
                case 249:
                    baseValue = 190;
                    break;
                case 250:
                    baseValue = 26;
                    break;
                case 251:
                    baseValue = 122;
                    break;
                case 252:
                    baseValue = 98;
                    break;
                case 253:
                    baseValue = 232;
                    break;
                case 254:
                    baseValue = 116;
                    break;
                default:
                    baseValue = 238;
                    break;
            }
            int mixed = cipherKey ^ seed;
            int evenKey = (mixed & 0xff) - baseValue;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - baseValue;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < decodedName.length; i++) {
                if (i % 2 == 0) {
                    decodedName[i] = (char) (decodedName[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ decodedName[i]) & 0xff;
                } else {
                    decodedName[i] = (char) (decodedName[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ decodedName[i]) & 0xff;
                }
            }
            decodedStrings[index] = new String(decodedName).intern();
        }
        return decodedStrings[index];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
