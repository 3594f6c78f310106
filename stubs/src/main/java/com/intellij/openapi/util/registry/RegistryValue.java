// Stands in for the host platform: one registry value, its text and, for a choice, its selected option.
package com.intellij.openapi.util.registry;

public final class RegistryValue {
  private volatile String value = "";
  private volatile String selectedOption;

  public String asString() {
    return value;
  }

  public int asInteger() {
    return Integer.parseInt(value.trim());
  }

  public void setValue(boolean value) {
    this.value = String.valueOf(value);
  }

  public void setValue(String value) {
    this.value = value;
  }

  public String getSelectedOption() {
    return selectedOption;
  }

  public void setSelectedOption(String option) {
    selectedOption = option;
  }
}
