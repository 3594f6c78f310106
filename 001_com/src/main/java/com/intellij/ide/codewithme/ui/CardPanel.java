package com.intellij.ide.codewithme.ui;

import javax.swing.JPanel;

final class CardPanel extends JPanel {
}
