// Stands in for the host platform: the data context an action or popup is shown in.
package com.intellij.openapi.actionSystem;

public interface DataContext {
  <T> T getData(DataKey<T> key);
}
