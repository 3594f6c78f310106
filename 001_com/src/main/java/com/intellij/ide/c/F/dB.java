package com.intellij.ide.c.F;

import com.intellij.openapi.ui.DialogWrapper;

import java.awt.Frame;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

class dB extends DialogWrapper {
    private final String message;
    private final String[] options;
    private final int defaultOption;
    private final long key;
    private final Icon icon;

    dB(Frame parent, String title, String message, String[] options, int defaultOption, long key, Icon icon) {
        super(parent, false);
        this.message = message;
        this.options = options;
        this.defaultOption = defaultOption;
        this.key = key;
        this.icon = icon;
        setTitle(title);
        init();
    }

    @Override
    protected JComponent createCenterPanel() {
        return new JLabel(message, icon, SwingConstants.LEADING);
    }
}
