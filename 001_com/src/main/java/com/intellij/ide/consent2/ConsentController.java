package com.intellij.ide.consent2;

import com.intellij.ide.gdpr.Consent;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

final class ConsentController extends JPanel {
  private final Consent consent;
  private final JCheckBox checkBox = new JCheckBox();

  ConsentController(Consent consent, long key) {
    this.consent = consent;
    setOpaque(false);
    checkBox.setOpaque(false);
    checkBox.setSelected(consent.isAccepted());
    add(checkBox);
  }
}
