package com.intellij.ide.remote;

public class RemoteTarget {
  public static RemoteTarget resolve() {
    return new RemoteTarget();
  }
}
