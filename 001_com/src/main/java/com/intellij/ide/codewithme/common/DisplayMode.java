package com.intellij.ide.codewithme.common;

public final class DisplayMode {
}
