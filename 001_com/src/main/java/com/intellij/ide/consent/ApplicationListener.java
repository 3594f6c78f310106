package com.intellij.ide.consent;

import com.intellij.openapi.application.Application;

@FunctionalInterface
public interface ApplicationListener {
  void performLogin(Application application);

  default void completeLogin(long key) {
  }
}
