package com.intellij.ide.codewithme.setup.ui;

import javax.swing.JPanel;

final class StepPanel extends JPanel {
}
