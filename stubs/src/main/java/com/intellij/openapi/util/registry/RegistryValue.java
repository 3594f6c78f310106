// Stands in for the host platform: one registry value, its text and, for a choice, its selected option.
package com.intellij.openapi.util.registry;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class RegistryValue {
  private volatile String value = "";
  private volatile String selectedOption;
  private final List<RegistryValueListener> listeners = new CopyOnWriteArrayList<>();

  public String asString() {
    return value;
  }

  public int asInteger() {
    return Integer.parseInt(value.trim());
  }

  public void setValue(boolean value) {
    setValue(String.valueOf(value));
  }

  public void setValue(String value) {
    this.value = value;
    listeners.forEach(listener -> listener.afterValueChanged(this));
  }

  /** The listener is told of each change until the parent is disposed. */
  public void addListener(RegistryValueListener listener, Disposable parent) {
    listeners.add(listener);
    Disposer.register(parent, () -> listeners.remove(listener));
  }

  public String getSelectedOption() {
    return selectedOption;
  }

  public void setSelectedOption(String option) {
    selectedOption = option;
  }
}
