package com.intellij.ide.licensing.server;

public interface ConnectionInfo {
}
