package com.intellij.ide.c.F;

import javax.swing.JPanel;

class dY extends JPanel {
    private final long key;
    private final com.intellij.ide.c.F.c.n presenter;

    dY(long key, com.intellij.ide.c.F.c.n presenter) {
        this.key = key;
        this.presenter = presenter;
    }
}
