package com.intellij.ide.licensing;

public final class ControlFlag {
}
