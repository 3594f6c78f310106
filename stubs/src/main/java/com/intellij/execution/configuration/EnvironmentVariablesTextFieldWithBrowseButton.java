// Stands in for the host platform: a text field of environment variables, written VAR=value; VAR1=value1.
package com.intellij.execution.configuration;

import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import java.awt.BorderLayout;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.stream.Collectors;

public class EnvironmentVariablesTextFieldWithBrowseButton extends JPanel {
  private final JTextField textField = new JTextField();
  private final List<ChangeListener> listeners = new CopyOnWriteArrayList<>();
  private Map<String, String> envs = Map.of();

  public EnvironmentVariablesTextFieldWithBrowseButton() {
    super(new BorderLayout());
    add(textField, BorderLayout.CENTER);
    textField.getDocument().addDocumentListener(new DocumentListener() {
      @Override
      public void insertUpdate(DocumentEvent e) {
        textChanged();
      }

      @Override
      public void removeUpdate(DocumentEvent e) {
        textChanged();
      }

      @Override
      public void changedUpdate(DocumentEvent e) {
        textChanged();
      }
    });
  }

  private boolean passParentEnvs = true;

  public JTextField getTextField() {
    return textField;
  }

  public Map<String, String> getEnvs() {
    return envs;
  }

  public void setEnvs(Map<String, String> envs) {
    this.envs = Collections.unmodifiableMap(new LinkedHashMap<>(envs));
    textField.setText(envs.entrySet().stream().map(e -> e.getKey() + "=" + e.getValue()).collect(Collectors.joining("; ")));
  }

  public EnvironmentVariablesData getEnvData() {
    return EnvironmentVariablesData.create(envs, passParentEnvs);
  }

  public void setEnvData(EnvironmentVariablesData data) {
    passParentEnvs = data.isPassParentEnvs();
    setEnvs(data.getEnvs());
  }

  public void addChangeListener(ChangeListener listener) {
    listeners.add(listener);
  }

  private void textChanged() {
    Map<String, String> parsed = new LinkedHashMap<>();
    for (String pair : textField.getText().split(";")) {
      int eq = pair.indexOf('=');
      if (eq > 0) parsed.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
    }
    if (parsed.equals(envs)) return;
    envs = parsed;
    listeners.forEach(l -> l.stateChanged(new ChangeEvent(this)));
  }
}
