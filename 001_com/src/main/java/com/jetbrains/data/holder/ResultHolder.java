package com.jetbrains.data.holder;

public class ResultHolder<T> {
  private volatile T value;

  public ResultHolder(T value, short keyHigh, int keyMid, char keyLow) {
    this.value = value;
  }
}
