package com.jetbrains.ls.xml;

public class CryptoException extends Exception {
  private static volatile int checkFlag;
  private static volatile int lookupFlag;

  public CryptoException(String message) {
    super(message);
  }

  public static int checkFlag() {
    return checkFlag;
  }

  public static int lookupFlag() {
    return lookupFlag;
  }
}
