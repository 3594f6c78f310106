package com.intellij.ide.consent2;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.gdpr.Consent;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.ui.components.ActionLink;

import javax.swing.BoxLayout;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;

final class ConsentSettings extends DialogWrapper {
  private final String url;
  private final Consent consent;

  ConsentSettings(String url, Consent consent, long key) {
    super(false);
    this.url = url;
    this.consent = consent;
    init();
  }

  @Override
  protected JComponent createCenterPanel() {
    JPanel panel = new JPanel();
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
    panel.add(new JCheckBox(consent.getId(), consent.isAccepted()));
    panel.add(new ActionLink(url, e -> BrowserUtil.browse(url)));
    return panel;
  }
}
