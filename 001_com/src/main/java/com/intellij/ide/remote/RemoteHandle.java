package com.intellij.ide.remote;

public class RemoteHandle<T> {
  private final RemoteTarget target;
  private final T value;

  public RemoteHandle(RemoteTarget target, T value, long key) {
    this.target = target;
    this.value = value;
  }
}
