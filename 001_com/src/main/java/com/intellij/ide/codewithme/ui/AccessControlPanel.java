package com.intellij.ide.codewithme.ui;

import com.intellij.ide.codewithme.ActionEvent2;
import com.intellij.ide.codewithme.ConnectionService;
import com.intellij.ide.consent.ClientSettings;
import com.intellij.ide.codewithme.session.Callback;
import com.intellij.ide.codewithme.session.RootNode;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.shared.model.Result2;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;

import com.jetbrains.codeWithMe.model.ModelAccessor;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class AccessControlPanel extends BannerPanel<RootNode> {
    @NotNull
    private final ClientSettings model;
    @NotNull
    private final ConnectionService service;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Fills the encoded string table that decodeString7 reads from.
    static {
        String[] decoded = new String[11];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        char chunkLength = '\r';
        int position = -1;
        outer: while (true) {
            int seed = 110;
            position++;
            String chunk = data.substring(position, position + chunkLength);
            int mode = -1;
            while (true) {
                int currentMode = mode;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int charIndex = 0;
                int remaining = charCount;
                char[] buffer = chars;
                int currentSeed = seed;
                int checkLength;
                if (charCount <= 1) {
                    checkLength = 0;
                } else {
                    checkLength = 1;
                }
                while (true) {
                    if (checkLength != 0) {
                        if (remaining <= charIndex) {
                            String value = new String(buffer).intern();
                            switch (currentMode) {
                                case 0:
                                    decoded[count++] = value;
                                    if ((position += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(position);
                                        break;
                                    }
                                    encodedStrings = decoded;
                                    decodedStrings = new String[11];
                                    break outer;
                                default:
                                    decoded[count++] = value;
                                    if ((position += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(position);
                                        continue outer;
                                    }
                                    data = "";
                                    dataLength = ""
                                            .length();
                                    chunkLength = '\u0006';
                                    position = -1;
                                    break;
                            }
                            seed = 22;
                            position++;
                            chunk = data.substring(position, position + chunkLength);
                            mode = 0;
                            break;
                        }
                        checkLength = 0;
                        continue;
                    }
                    int xorSeed = currentSeed;
                    char[] target = buffer;
                    int targetIndex = charIndex;
                    while (true) {
                        char original = target[targetIndex];
                        int mask;
                        switch (charIndex % 7) {
                            case 0:
                                mask = 108;
                                break;
                            case 1:
                                mask = 25;
                                break;
                            case 2:
                                mask = 4;
                                break;
                            case 3:
                                mask = 62;
                                break;
                            case 4:
                                mask = 45;
                                break;
                            case 5:
                                mask = 66;
                                break;
                            default:
                                mask = 87;
                                break;
                        }
                        target[targetIndex] = (char) (original ^ (xorSeed ^ mask));
                        charIndex++;
                        if (currentSeed != 0) {
                            checkLength = 1;
                            break;
                        }
                        xorSeed = currentSeed;
                        target = buffer;
                        targetIndex = currentSeed;
                    }
                }
            }
        }
    }

    AccessControlPanel(@NotNull short keyHigh, @NotNull int keyMid, @NotNull RootNode model,
            @NotNull ClientSettings clientSettings, char keyLow) {
        super(model, ((long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48) ^ 0x183938e4c800L);
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
            long clientKey = key ^ 0x364b660a3b42L;
            long serviceKey = key ^ 0x7647bd55cc43L;
            this.model = clientSettings;
            // Members are resolved by numeric ids through ModelAccessor.
            Object[] clientArgs = ModelAccessor.packArgs(clientKey);
            Method clientMethod = ModelAccessor.lookupMethod(-5617565468912363144L, key);
            Object client;
            try {
                client = clientMethod.invoke(null, clientArgs);
            } catch (InvocationTargetException targetError) {
                throw targetError.getTargetException();
            }
            Object[] serviceArgs = ModelAccessor.packArgs(serviceKey);
            Method serviceMethod = ModelAccessor.lookupMethod(-5549798245094666412L, key);
            ConnectionService connectionService;
            try {
                connectionService = (ConnectionService) serviceMethod.invoke(client, serviceArgs);
            } catch (InvocationTargetException targetError) {
                throw targetError.getTargetException();
            }
            this.service = connectionService;
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    @NotNull
    JPanel createContentPanel(long key) {
        try {
            long panelKey = key ^ 0x6565a76b4799L;
            long subscribeKey = key ^ 0x55b3a41a8acfL;
            Object[] panelArgs = ModelAccessor.packArgs(panelKey);
            Method panelMethod = ModelAccessor.lookupMethod(1264315716960046073L, key);
            JBPanel panel;
            try {
                panel = (JBPanel) panelMethod.invoke(null, panelArgs);
            } catch (InvocationTargetException targetError) {
                throw targetError.getTargetException();
            }
            try {
                // Every change of the node's callback, participant or active state lays the panel out again.
                RootNode callbackNode = (RootNode) ModelAccessor.lookupField(1262601025191943660L, key).get(this);
                Object[] callbackArgs = ModelAccessor.packArgs(ModelAccessor.lookupField(1260283604069237835L,
                        key).get(null), (Consumer<Callback>) callback -> {
                    try {
                        long lambdaKey = 59570154039580L;
                        Object[] layoutArgs = ModelAccessor.packArgs(lambdaKey ^ 0x5dd7aaac6ccL, panel);
                        Method layoutMethod = ModelAccessor.lookupMethod(-1522113163436020177L, lambdaKey);
                        try {
                            layoutMethod.invoke(this, layoutArgs);
                            return;
                        } catch (InvocationTargetException layoutError) {
                            throw layoutError.getTargetException();
                        }
                    } catch (Throwable undeclared$) {
                        throw rethrow$(undeclared$);
                    }
                }, subscribeKey);
                Method callbackSubscribe = ModelAccessor.lookupMethod(1257856090552825045L, key);
                try {
                    callbackSubscribe.invoke(callbackNode, callbackArgs);
                } catch (InvocationTargetException targetError) {
                    throw targetError.getTargetException();
                }
                RootNode participantNode = (RootNode) ModelAccessor.lookupField(1262601025191943660L, key).get(this);
                Object[] participantArgs = ModelAccessor.packArgs(ModelAccessor.lookupField(1255096930480715659L,
                        key).get(null), (Consumer<ActionEvent2>) participant -> {
                    try {
                        long lambdaKey = 102302647871955L;
                        Object[] layoutArgs = ModelAccessor.packArgs(lambdaKey ^ 0x6efb8b884603L, panel);
                        Method layoutMethod = ModelAccessor.lookupMethod(7651392576784805600L, lambdaKey);
                        try {
                            layoutMethod.invoke(this, layoutArgs);
                            return;
                        } catch (InvocationTargetException layoutError) {
                            throw layoutError.getTargetException();
                        }
                    } catch (Throwable undeclared$) {
                        throw rethrow$(undeclared$);
                    }
                }, subscribeKey);
                Method participantSubscribe = ModelAccessor.lookupMethod(1257856090552825045L, key);
                try {
                    participantSubscribe.invoke(participantNode, participantArgs);
                } catch (InvocationTargetException targetError) {
                    throw targetError.getTargetException();
                }
                RootNode activeNode = (RootNode) ModelAccessor.lookupField(1262601025191943660L, key).get(this);
                Object[] activeArgs = ModelAccessor.packArgs(ModelAccessor.lookupField(1222520625896269982L,
                        key).get(null), (Consumer<Boolean>) active -> {
                    try {
                        long lambdaKey = 71253786043592L;
                        Object[] layoutArgs = ModelAccessor.packArgs(lambdaKey ^ 0x733eabef0b18L, panel);
                        Method layoutMethod = ModelAccessor.lookupMethod(2824927704119698427L, lambdaKey);
                        try {
                            layoutMethod.invoke(this, layoutArgs);
                            return;
                        } catch (InvocationTargetException layoutError) {
                            throw layoutError.getTargetException();
                        }
                    } catch (Throwable undeclared$) {
                        throw rethrow$(undeclared$);
                    }
                }, subscribeKey);
                Method activeSubscribe = ModelAccessor.lookupMethod(1257856090552825045L, key);
                try {
                    activeSubscribe.invoke(activeNode, activeArgs);
                } catch (InvocationTargetException targetError) {
                    throw targetError.getTargetException();
                }
                return panel;
            } catch (IllegalArgumentException error) {
                throw unwrap(error);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private void layoutPanel(@NotNull long key, @NotNull JPanel panel) {
        try {
            long valueKey = key ^ 0x5edf2694a1d5L;
            long infoKey = key ^ 0x1d24b4944e6aL;
            long rowKey = key ^ 0x4b74b6a7cc62L;
            int rowKeyHigh = (int) (rowKey >>> 48);
            int rowKeyMid = (int) (rowKey << 16 >>> 32);
            int rowKeyLow = (int) (rowKey << 48 >>> 48);
            long labelKey = key ^ 0x5c70d468664aL;
            long fontKey = key ^ 0x4b47cb592d2eL;
            long styleKey = key ^ 0x20667de20830L;
            long borderKey = key ^ 0x8eb0767ddceL;
            int borderKeyHigh = (int) (borderKey >>> 48);
            int borderKeyMid = (int) (borderKey << 16 >>> 32);
            int borderKeyLow = (int) (borderKey << 48 >>> 48);
            long componentKey = key ^ 0x5374f4ce8281L;
            long firstTextKey = key ^ 0x2a772016c87eL;
            long buttonKey = key ^ 0xb345fd6d8b2L;
            int buttonKeyHigh = (int) (buttonKey >>> 48);
            int buttonKeyMid = (int) (buttonKey << 16 >>> 32);
            int buttonKeyLow = (int) (buttonKey << 48 >>> 48);
            long secondTextKey = key ^ 0xf6e927cdf95L;
            boolean enabled = Flags.isEnabled();
            Object callbackValue = panel;
            fetchCallback: {
                if (!enabled) {
                    break fetchCallback;
                }
                RootNode callbackNode = (RootNode) ModelAccessor.lookupField(3262789438856175918L, key).get(this);
                Object[] callbackArgs = ModelAccessor.packArgs(ModelAccessor.lookupField(3296357879308417161L,
                        key).get(null), valueKey);
                Method callbackMethod = ModelAccessor.lookupMethod(3293291595564495753L, key);
                try {
                    callbackValue = callbackMethod.invoke(callbackNode, callbackArgs);
                } catch (InvocationTargetException targetError) {
                    throw targetError.getTargetException();
                }
            }
            Callback callback = (Callback) callbackValue;
            RootNode participantNode = (RootNode) ModelAccessor.lookupField(3262789438856175918L, key).get(this);
            Object[] participantArgs = ModelAccessor.packArgs(ModelAccessor.lookupField(3290276753541122889L, key)
                    .get(null), valueKey);
            Method participantMethod = ModelAccessor.lookupMethod(3293291595564495753L, key);
            Object participantValue;
            try {
                participantValue = participantMethod.invoke(participantNode, participantArgs);
            } catch (InvocationTargetException targetError) {
                throw targetError.getTargetException();
            }
            ActionEvent2 participant = (ActionEvent2) participantValue;
            RootNode activeNode = (RootNode) ModelAccessor.lookupField(3262789438856175918L, key).get(this);
            Object[] activeArgs = ModelAccessor.packArgs(ModelAccessor.lookupField(3185502117172712540L,
                    key).get(null), valueKey);
            Method activeMethod = ModelAccessor.lookupMethod(3293291595564495753L, key);
            Object activeValue;
            try {
                activeValue = activeMethod.invoke(activeNode, activeArgs);
            } catch (InvocationTargetException targetError) {
                throw targetError.getTargetException();
            }
            Boolean active = (Boolean) activeValue;
            Object[] infoArgs = ModelAccessor.packArgs(infoKey);
            Method infoMethod = ModelAccessor.lookupMethod(3296482229856327268L, key);
            Object infoValue;
            try {
                infoValue = infoMethod.invoke(callback, infoArgs);
            } catch (InvocationTargetException targetError) {
                throw targetError.getTargetException();
            }
            Result2 info = (Result2) infoValue;
            clearPanel: {
                if (!enabled) {
                    break clearPanel;
                }
                if (info == null) {
                    return;
                }
                panel.removeAll();
            }
            GroupLayout layout = new GroupLayout(panel);
            panel.setLayout(layout);
            GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
            GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
            layout.setHorizontalGroup(horizontalGroup);
            layout.setVerticalGroup(verticalGroup);
            EntryRow entryRow = new EntryRow((short) rowKeyHigh,
                    (ClientSettings) ModelAccessor.lookupField(3182576423526725905L, key).get(this), rowKeyMid,
                    (char) rowKeyLow);
            Object[] labelArgs = ModelAccessor.packArgs(labelKey, participant);
            Method labelMethod = ModelAccessor.lookupMethod(3229408466099622049L, key);
            Object labelValue;
            try {
                labelValue = labelMethod.invoke(entryRow, labelArgs);
            } catch (InvocationTargetException targetError) {
                throw targetError.getTargetException();
            }
            Object[] fontArgs = ModelAccessor.packArgs(fontKey, JBFont.regular().biggerOn(7.0F));
            Method fontMethod = ModelAccessor.lookupMethod(3182656152083820555L, key);
            Object fontValue;
            try {
                fontValue = fontMethod.invoke(labelValue, fontArgs);
            } catch (InvocationTargetException targetError) {
                throw targetError.getTargetException();
            }
            Object[] styleArgs = ModelAccessor.packArgs(styleKey);
            Method styleMethod = ModelAccessor.lookupMethod(3182714395691086447L, key);
            Object styleValue;
            try {
                styleValue = styleMethod.invoke(fontValue, styleArgs);
            } catch (InvocationTargetException targetError) {
                throw targetError.getTargetException();
            }
            Object[] borderArgs = ModelAccessor.packArgs((short) borderKeyHigh, borderKeyMid, (char) borderKeyLow);
            Method borderMethod = ModelAccessor.lookupMethod(3182824938568738296L, key);
            Object borderValue;
            try {
                borderValue = borderMethod.invoke(styleValue, borderArgs);
            } catch (InvocationTargetException targetError) {
                throw targetError.getTargetException();
            }
            Object[] componentArgs = ModelAccessor.packArgs(componentKey, info, true);
            Method componentMethod = ModelAccessor.lookupMethod(3229330291515071761L, key);
            JComponent component;
            try {
                component = (JComponent) componentMethod.invoke(borderValue, componentArgs);
            } catch (InvocationTargetException targetError) {
                throw targetError.getTargetException();
            }
            addButtons: {
                try {
                    horizontalGroup.addComponent(component);
                    verticalGroup.addComponent(component).addGap(JBUI.scale(18));
                    boolean showButtons = enabled;
                    if (key >= 0L) {
                        if (!showButtons) {
                            return;
                        }
                        showButtons = active;
                    }
                    if (!showButtons) {
                        break addButtons;
                    }
                } catch (IllegalArgumentException error) {
                    throw unwrap(error);
                }
                Object firstTextOwner = ModelAccessor.lookupField(3182222920857832670L, key).get(this);
                Object[] firstTextArgs = ModelAccessor.packArgs(firstTextKey, participant);
                Method firstTextMethod = ModelAccessor.lookupMethod(3328799387849627117L, key);
                Object firstText;
                try {
                    firstText = firstTextMethod.invoke(firstTextOwner, firstTextArgs);
                } catch (InvocationTargetException targetError) {
                    throw targetError.getTargetException();
                }
                Object[] firstButtonArgs = ModelAccessor.packArgs((short) buttonKeyHigh, buttonKeyMid,
                        (char) buttonKeyLow, firstText);
                Method firstButtonMethod = ModelAccessor.lookupMethod(3237150795010756361L, key);
                JButton firstButton;
                try {
                    firstButton = (JButton) firstButtonMethod.invoke(this, firstButtonArgs);
                } catch (InvocationTargetException targetError) {
                    throw targetError.getTargetException();
                }
                firstButton.addActionListener(event -> {
                    try {
                        long listenerKey = 127162438749188L;
                        long actionKey = listenerKey ^ 0x224604ff057fL;
                        RootNode listenerNode = (RootNode) ModelAccessor.lookupField(-8173046087538277638L,
                                listenerKey).get(this);
                        Object[] listenerArgs = ModelAccessor.packArgs(actionKey);
                        Method listenerMethod = ModelAccessor.lookupMethod(-8070527645088106908L, listenerKey);
                        try {
                            listenerMethod.invoke(listenerNode, listenerArgs);
                            return;
                        } catch (InvocationTargetException listenerError) {
                            throw listenerError.getTargetException();
                        }
                    } catch (Throwable undeclared$) {
                        throw rethrow$(undeclared$);
                    }
                });
                Object secondTextOwner = ModelAccessor.lookupField(3182222920857832670L, key).get(this);
                Object[] secondTextArgs = ModelAccessor.packArgs(secondTextKey, participant);
                Method secondTextMethod = ModelAccessor.lookupMethod(3328994727846288065L, key);
                Object secondText;
                try {
                    secondText = secondTextMethod.invoke(secondTextOwner, secondTextArgs);
                } catch (InvocationTargetException targetError) {
                    throw targetError.getTargetException();
                }
                Object[] secondButtonArgs = ModelAccessor.packArgs((short) buttonKeyHigh, buttonKeyMid,
                        (char) buttonKeyLow, secondText);
                Method secondButtonMethod = ModelAccessor.lookupMethod(3237150795010756361L, key);
                JButton secondButton;
                try {
                    secondButton = (JButton) secondButtonMethod.invoke(this, secondButtonArgs);
                } catch (InvocationTargetException targetError) {
                    throw targetError.getTargetException();
                }
                secondButton.addActionListener(event -> {
                    try {
                        long listenerKey = 135146308620980L;
                        Object[] listenerArgs = ModelAccessor.packArgs(listenerKey ^ 0x7be6c07111b6L, participant);
                        Method listenerMethod = ModelAccessor.lookupMethod(-3366302001923894862L, listenerKey);
                        try {
                            listenerMethod.invoke(this, listenerArgs);
                            return;
                        } catch (InvocationTargetException listenerError) {
                            throw listenerError.getTargetException();
                        }
                    } catch (Throwable undeclared$) {
                        throw rethrow$(undeclared$);
                    }
                });
                horizontalGroup.addGroup(layout.createSequentialGroup().addComponent(firstButton)
                        .addGap(JBUI.scale(16)).addComponent(secondButton));
                verticalGroup.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                        .addComponent(firstButton).addComponent(secondButton));
            }
            panel.revalidate();
            panel.repaint();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private void confirmRemove(@Nullable long key, @Nullable ActionEvent2 participant) {
        try {
            long nameKey = key ^ 0x6c236e264d07L;
            long yesTextKey = key ^ 0x18bb844f2592L;
            long noTextKey = key ^ 0x49c6f561b58fL;
            long titleKey = key ^ 0x5dc13a169b4bL;
            int titleKeyHigh = (int) (titleKey >>> 48);
            int titleKeyMid = (int) (titleKey << 16 >>> 32);
            int titleKeyLow = (int) (titleKey << 48 >>> 48);
            long messageKey = key ^ 0x263f254307dcL;
            long defaultYesKey = key ^ 0x3d92dace3347L;
            long defaultNoKey = key ^ 0x522fd766994L;
            int defaultNoKeyHigh = (int) (defaultNoKey >>> 48);
            int defaultNoKeyMid = (int) (defaultNoKey << 16 >>> 32);
            int defaultNoKeyLow = (int) (defaultNoKey << 48 >>> 48);
            long removeKey = key ^ 0x7b649d84b19fL;
            RootNode model = (RootNode) ModelAccessor.lookupField(-4497421156133253636L, key).get(this);
            Object[] nameArgs = ModelAccessor.packArgs(ModelAccessor.lookupField(-4495986871033382389L,
                    key).get(null), nameKey);
            Method nameMethod = ModelAccessor.lookupMethod(-4510867684177191077L, key);
            Object nameValue;
            try {
                nameValue = nameMethod.invoke(model, nameArgs);
            } catch (InvocationTargetException targetError) {
                throw targetError.getTargetException();
            }
            String name = (String) nameValue;
            boolean enabled = Flags.isEnabled();
            Object yesTextOwner = ModelAccessor.lookupField(-4540837755623268340L, key).get(this);
            Object[] yesTextArgs = ModelAccessor.packArgs(participant, yesTextKey);
            Method yesTextMethod = ModelAccessor.lookupMethod(-4540821904178839725L, key);
            String customYesText;
            try {
                customYesText = (String) yesTextMethod.invoke(yesTextOwner, yesTextArgs);
            } catch (InvocationTargetException targetError) {
                throw targetError.getTargetException();
            }
            boolean useDefaults = enabled;
            Object noTextOwner = ModelAccessor.lookupField(-4540837755623268340L, key).get(this);
            Object[] noTextArgs = ModelAccessor.packArgs(noTextKey, participant);
            Method noTextMethod = ModelAccessor.lookupMethod(-4541811500911677055L, key);
            String customNoText;
            try {
                customNoText = (String) noTextMethod.invoke(noTextOwner, noTextArgs);
            } catch (InvocationTargetException targetError) {
                throw targetError.getTargetException();
            }
            MessageDialogBuilder.YesNo dialog;
            String yesText;
            try {
                Object titleOwner = ModelAccessor.lookupField(-4540837755623268340L, key).get(this);
                Object[] titleArgs = ModelAccessor.packArgs((short) titleKeyHigh, participant, titleKeyMid,
                        (char) titleKeyLow);
                Method titleMethod = ModelAccessor.lookupMethod(-4404237677529137258L, key);
                String title;
                try {
                    title = (String) titleMethod.invoke(titleOwner, titleArgs);
                } catch (InvocationTargetException targetError) {
                    throw targetError.getTargetException();
                }
                Object messageOwner = ModelAccessor.lookupField(-4540837755623268340L, key).get(this);
                Object[] messageArgs = ModelAccessor.packArgs(participant, name, messageKey);
                Method messageMethod = ModelAccessor.lookupMethod(-4404132784649581490L, key);
                String message;
                try {
                    message = (String) messageMethod.invoke(messageOwner, messageArgs);
                } catch (InvocationTargetException targetError) {
                    throw targetError.getTargetException();
                }
                dialog = MessageDialogBuilder.yesNo(title, message);
                yesText = customYesText;
                if (useDefaults && yesText == null) {
                    Object defaultYesOwner = ModelAccessor.lookupField(-4540837755623268340L, key).get(this);
                    Object[] defaultYesArgs = ModelAccessor.packArgs(defaultYesKey, participant);
                    Method defaultYesMethod = ModelAccessor.lookupMethod(-4404302811775371757L, key);
                    try {
                        yesText = (String) defaultYesMethod.invoke(defaultYesOwner, defaultYesArgs);
                    } catch (InvocationTargetException targetError) {
                        throw targetError.getTargetException();
                    }
                }
            } catch (IllegalArgumentException error) {
                throw unwrap(error);
            }
            MessageDialogBuilder.YesNo dialogWithYes;
            String noText;
            try {
                dialogWithYes = dialog.yesText(yesText);
                noText = customNoText;
                if (useDefaults && noText == null) {
                    Object[] defaultNoArgs = ModelAccessor.packArgs((short) defaultNoKeyHigh, defaultNoKeyMid,
                            (char) defaultNoKeyLow,
                            decodeString7(205124550 - (char) -8389, 205124550 - (char) -17951, (int) key),
                            new Object[0]);
                    Method defaultNoMethod = ModelAccessor.lookupMethod(-4438753735909848707L, key);
                    try {
                        noText = (String) defaultNoMethod.invoke(null, defaultNoArgs);
                    } catch (InvocationTargetException targetError) {
                        throw targetError.getTargetException();
                    }
                }
            } catch (IllegalArgumentException error) {
                throw unwrap(error);
            }
            try {
                MessageDialogBuilder.YesNo dialogWithNo = dialogWithYes.noText(noText);
                if (key >= 0L && dialogWithNo.ask(this)) {
                    RootNode removeNode = (RootNode) ModelAccessor.lookupField(-4497421156133253636L, key).get(this);
                    Object[] removeArgs = ModelAccessor.packArgs(removeKey);
                    Method removeMethod = ModelAccessor.lookupMethod(-4541765402592676347L, key);
                    try {
                        removeMethod.invoke(removeNode, removeArgs);
                    } catch (InvocationTargetException targetError) {
                        throw targetError.getTargetException();
                    }
                }
                return;
            } catch (IllegalArgumentException error) {
                throw unwrap(error);
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static IllegalArgumentException unwrap(IllegalArgumentException error) {
        return error;
    }

    private static String decodeString7(int first, int second, int fallbackKey) {
        int index = (first ^ fallbackKey ^ 0xffffd789) & 0xffff;
        if (decodedStrings[index] == null) {
            char[] chars = encodedStrings[index].toCharArray();
            int offset;
            switch (chars[0] & 0xff) {
                case 0:
                    offset = 90;
                    break;
                case 1:
                    offset = 184;
                    break;
                case 2:
                    offset = 67;
                    break;
                case 3:
                    offset = 156;
                    break;
                case 4:
                    offset = 45;
                    break;
                case 5:
                    offset = 48;
                    break;
                case 6:
                    offset = 26;
                    break;
                case 7:
                    offset = 102;
                    break;
                case 8:
                    offset = 53;
                    break;
                case 9:
                    offset = 89;
                    break;
                case 10:
                    offset = 111;
                    break;
                case 11:
                    offset = 39;
                    break;
                case 12:
                    offset = 34;
                    break;
                case 13:
                    offset = 8;
                    break;
                case 14:
                    offset = 135;
                    break;
                case 15:
                    offset = 232;
                    break;
                case 16:
                    offset = 148;
                    break;
                case 17:
                    offset = 23;
                    break;
                case 18:
                    offset = 1;
                    break;
                case 19:
                    offset = 85;
                    break;
                case 20:
                    offset = 78;
                    break;
                case 21:
                    offset = 139;
                    break;
                case 22:
                    offset = 154;
                    break;
                case 23:
                    offset = 196;
                    break;
                case 24:
                    offset = 211;
                    break;
                case 25:
                    offset = 9;
                    break;
                case 26:
                    offset = 74;
                    break;
                case 27:
                    offset = 251;
                    break;
                case 28:
                    offset = 4;
                    break;
                case 29:
                    offset = 247;
                    break;
                case 30:
                    offset = 110;
                    break;
                case 31:
                    offset = 175;
                    break;
                case 32:
                    offset = 0;
                    break;
                case 33:
                    offset = 141;
                    break;
                case 34:
                    offset = 126;
                    break;
                case 35:
                    offset = 242;
                    break;
                case 36:
                    offset = 14;
                    break;
                case 37:
                    offset = 176;
                    break;
                case 38:
                    offset = 187;
                    break;
                case 39:
                    offset = 198;
                    break;
                case 40:
                    offset = 143;
                    break;
                case 41:
                    offset = 42;
                    break;
                case 42:
                    offset = 215;
                    break;
                case 43:
                    offset = 97;
                    break;
                case 44:
                    offset = 60;
                    break;
                case 45:
                    offset = 51;
                    break;
                case 46:
                    offset = 81;
                    break;
                case 47:
                    offset = 191;
                    break;
                case 48:
                    offset = 248;
                    break;
                case 49:
                    offset = 106;
                    break;
                case 50:
                    offset = 118;
                    break;
                case 51:
                    offset = 58;
                    break;
                case 52:
                    offset = 231;
                    break;
                case 53:
                    offset = 243;
                    break;
                case 54:
                    offset = 227;
                    break;
                case 55:
                    offset = 245;
                    break;
                case 56:
                    offset = 130;
                    break;
                case 57:
                    offset = 209;
                    break;
                case 58:
                    offset = 19;
                    break;
                case 59:
                    offset = 162;
                    break;
                case 60:
                    offset = 164;
                    break;
                case 61:
                    offset = 188;
                    break;
                case 62:
                    offset = 192;
                    break;
                case 63:
                    offset = 237;
                    break;
                case 64:
                    offset = 66;
                    break;
                case 65:
                    offset = 20;
                    break;
                case 66:
                    offset = 233;
                    break;
                case 67:
                    offset = 179;
                    break;
                case 68:
                    offset = 43;
                    break;
                case 69:
                    offset = 49;
                    break;
                case 70:
                    offset = 138;
                    break;
                case 71:
                    offset = 234;
                    break;
                case 72:
                    offset = 149;
                    break;
                case 73:
                    offset = 29;
                    break;
                case 74:
                    offset = 59;
                    break;
                case 75:
                    offset = 3;
                    break;
                case 76:
                    offset = 165;
                    break;
                case 77:
                    offset = 98;
                    break;
                case 78:
                    offset = 241;
                    break;
                case 79:
                    offset = 194;
                    break;
                case 80:
                    offset = 190;
                    break;
                case 81:
                    offset = 16;
                    break;
                case 82:
                    offset = 249;
                    break;
                case 83:
                    offset = 204;
                    break;
                case 84:
                    offset = 158;
                    break;
                case 85:
                    offset = 163;
                    break;
                case 86:
                    offset = 105;
                    break;
                case 87:
                    offset = 10;
                    break;
                case 88:
                    offset = 225;
                    break;
                case 89:
                    offset = 159;
                    break;
                case 90:
                    offset = 197;
                    break;
                case 91:
                    offset = 224;
                    break;
                case 92:
                    offset = 28;
                    break;
                case 93:
                    offset = 220;
                    break;
                case 94:
                    offset = 83;
                    break;
                case 95:
                    offset = 171;
                    break;
                case 96:
                    offset = 219;
                    break;
                case 97:
                    offset = 201;
                    break;
                case 98:
                    offset = 254;
                    break;
                case 99:
                    offset = 229;
                    break;
                case 100:
                    offset = 250;
                    break;
                case 101:
                    offset = 120;
                    break;
                case 102:
                    offset = 136;
                    break;
                case 103:
                    offset = 17;
                    break;
                case 104:
                    offset = 161;
                    break;
                case 105:
                    offset = 44;
                    break;
                case 106:
                    offset = 77;
                    break;
                case 107:
                    offset = 61;
                    break;
                case 108:
                    offset = 114;
                    break;
                case 109:
                    offset = 33;
                    break;
                case 110:
                    offset = 173;
                    break;
                case 111:
                    offset = 177;
                    break;
                case 112:
                    offset = 63;
                    break;
                case 113:
                    offset = 203;
                    break;
                case 114:
                    offset = 253;
                    break;
                case 115:
                    offset = 87;
                    break;
                case 116:
                    offset = 214;
                    break;
                case 117:
                    offset = 131;
                    break;
                case 118:
                    offset = 134;
                    break;
                case 119:
                    offset = 13;
                    break;
                case 120:
                    offset = 238;
                    break;
                case 121:
                    offset = 36;
                    break;
                case 122:
                    offset = 69;
                    break;
                case 123:
                    offset = 6;
                    break;
                case 124:
                    offset = 32;
                    break;
                case 125:
                    offset = 80;
                    break;
                case 126:
                    offset = 31;
                    break;
                case 127:
                    offset = 100;
                    break;
                case 128:
                    offset = 223;
                    break;
                case 129:
                    offset = 202;
                    break;
                case 130:
                    offset = 84;
                    break;
                case 131:
                    offset = 88;
                    break;
                case 132:
                    offset = 150;
                    break;
                case 133:
                    offset = 123;
                    break;
                case 134:
                    offset = 124;
                    break;
                case 135:
                    offset = 142;
                    break;
                case 136:
                    offset = 92;
                    break;
                case 137:
                    offset = 113;
                    break;
                case 138:
                    offset = 235;
                    break;
                case 139:
                    offset = 115;
                    break;
                case 140:
                    offset = 12;
                    break;
                case 141:
                    offset = 121;
                    break;
                case 142:
                    offset = 70;
                    break;
                case 143:
                    offset = 47;
                    break;
                case 144:
                    offset = 240;
                    break;
                case 145:
                    offset = 252;
                    break;
                case 146:
                    offset = 119;
                    break;
                case 147:
                    offset = 50;
                    break;
                case 148:
                    offset = 185;
                    break;
                case 149:
                    offset = 166;
                    break;
                case 150:
                    offset = 207;
                    break;
                case 151:
                    offset = 103;
                    break;
                case 152:
                    offset = 75;
                    break;
                case 153:
                    offset = 157;
                    break;
                case 154:
                    offset = 239;
                    break;
                case 155:
                    offset = 206;
                    break;
                case 156:
                    offset = 222;
                    break;
                case 157:
                    offset = 37;
                    break;
                case 158:
                    offset = 155;
                    break;
                case 159:
                    offset = 24;
                    break;
                case 160:
                    offset = 116;
                    break;
                case 161:
                    offset = 205;
                    break;
                case 162:
                    offset = 221;
                    break;
                case 163:
                    offset = 41;
                    break;
                case 164:
                    offset = 195;
                    break;
                case 165:
                    offset = 244;
                    break;
                case 166:
                    offset = 210;
                    break;
                case 167:
                    offset = 57;
                    break;
                case 168:
                    offset = 145;
                    break;
                case 169:
                    offset = 52;
                    break;
                case 170:
                    offset = 199;
                    break;
                case 171:
                    offset = 180;
                    break;
                case 172:
                    offset = 212;
                    break;
                case 173:
                    offset = 129;
                    break;
                case 174:
                    offset = 99;
                    break;
                case 175:
                    offset = 71;
                    break;
                case 176:
                    offset = 72;
                    break;
                case 177:
                    offset = 117;
                    break;
                case 178:
                    offset = 193;
                    break;
                case 179:
                    offset = 95;
                    break;
                case 180:
                    offset = 181;
                    break;
                case 181:
                    offset = 7;
                    break;
                case 182:
                    offset = 96;
                    break;
                case 183:
                    offset = 133;
                    break;
                case 184:
                    offset = 140;
                    break;
                case 185:
                    offset = 38;
                    break;
                case 186:
                    offset = 169;
                    break;
                case 187:
                    offset = 167;
                    break;
                case 188:
                    offset = 236;
                    break;
                case 189:
                    offset = 56;
                    break;
                case 190:
                    offset = 68;
                    break;
                case 191:
                    offset = 189;
                    break;
                case 192:
                    offset = 178;
                    break;
                case 193:
                    offset = 65;
                    break;
                case 194:
                    offset = 170;
                    break;
                case 195:
                    offset = 218;
                    break;
                case 196:
                    offset = 160;
                    break;
                case 197:
                    offset = 246;
                    break;
                case 198:
                    offset = 125;
                    break;
                case 199:
                    offset = 5;
                    break;
                case 200:
                    offset = 62;
                    break;
                case 201:
                    offset = 147;
                    break;
                case 202:
                    offset = 93;
                    break;
                case 203:
                    offset = 183;
                    break;
                case 204:
                    offset = 46;
                    break;
                case 205:
                    offset = 35;
                    break;
                case 206:
                    offset = 144;
                    break;
                case 207:
                    offset = 172;
                    break;
                case 208:
                    offset = 18;
                    break;
                case 209:
                    offset = 208;
                    break;
                case 210:
                    offset = 230;
                    break;
                case 211:
                    offset = 11;
                    break;
                case 212:
                    offset = 76;
                    break;
                case 213:
                    offset = 128;
                    break;
                case 214:
                    offset = 86;
                    break;
                case 215:
                    offset = 2;
                    break;
                case 216:
                    offset = 122;
                    break;
                case 217:
                    offset = 182;
                    break;
                case 218:
                    offset = 82;
                    break;
                case 219:
                    offset = 127;
                    break;
                case 220:
                    offset = 21;
                    break;
                case 221:
                    offset = 104;
                    break;
                case 222:
                    offset = 79;
                    break;
                case 223:
                    offset = 132;
                    break;
                case 224:
                    offset = 226;
                    break;
                case 225:
                    offset = 109;
                    break;
                case 226:
                    offset = 30;
                    break;
                case 227:
                    offset = 15;
                    break;
                case 228:
                    offset = 101;
                    break;
                case 229:
                    offset = 40;
                    break;
                case 230:
                    offset = 151;
                    break;
                case 231:
                    offset = 55;
                    break;
                case 232:
                    offset = 108;
                    break;
                case 233:
                    offset = 91;
                    break;
                case 234:
                    offset = 213;
                    break;
                case 235:
                    offset = 54;
                    break;
                case 236:
                    offset = 200;
                    break;
                case 237:
                    offset = 27;
                    break;
                case 238:
                    offset = 22;
                    break;
                case 239:
                    offset = 217;
                    break;
                case 240:
                    offset = 186;
                    break;
                case 241:
                    offset = 153;
                    break;
                case 242:
                    offset = 255;
                    break;
                case 243:
                    offset = 168;
                    break;
                case 244:
                    offset = 94;
                    break;
                case 245:
                    offset = 112;
                    break;
                case 246:
                    offset = 137;
                    break;
                case 247:
                    offset = 228;
                    break;
                case 248:
                    offset = 146;
                    break;
                case 249:
                    offset = 107;
                    break;
                case 250:
                    offset = 25;
                    break;
                case 251:
                    offset = 64;
                    break;
                case 252:
                    offset = 73;
                    break;
                case 253:
                    offset = 174;
                    break;
                case 254:
                    offset = 216;
                    break;
                default:
                    offset = 152;
                    break;
            }
            int base = offset;
            int mixed;
            int evenKey = ((mixed = second ^ fallbackKey) & 0xff) - base;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - base;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int pos = 0; pos < chars.length; pos++) {
                int parity = pos % 2;
                char current = chars[pos];
                if (parity == 0) {
                    chars[pos] = (char) (current ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[pos] = (char) (current ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
                }
            }
            decodedStrings[index] = new String(chars).intern();
        }
        return decodedStrings[index];
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
