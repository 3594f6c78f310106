package com.intellij.ide.remote;

public enum AssetKind {
}
