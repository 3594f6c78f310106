package com.intellij.ide.c.F;

import javax.swing.JLabel;

class dg extends JLabel {
}
