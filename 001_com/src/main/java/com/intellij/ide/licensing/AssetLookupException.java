package com.intellij.ide.licensing;

public class AssetLookupException extends Exception {
  private final String title;

  public AssetLookupException(long key, String title, String message) {
    super(message);
    this.title = title;
  }

  public String getTitle() {
    return title;
  }
}
