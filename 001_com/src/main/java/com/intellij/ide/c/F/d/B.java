package com.intellij.ide.c.F.d;

import javax.swing.JPanel;

public class B extends JPanel {
}
