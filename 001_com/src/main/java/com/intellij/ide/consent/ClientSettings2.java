package com.intellij.ide.consent;

public enum ClientSettings2 {
}
