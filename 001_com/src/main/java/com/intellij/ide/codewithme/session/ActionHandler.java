package com.intellij.ide.codewithme.session;

public interface ActionHandler {
  void execute();
}
