package com.intellij.ide.licensing;

public class AssetResolveException extends AssetLookupException {
  public AssetResolveException(String title, long key, String message) {
    super(key, title, message);
  }
}
