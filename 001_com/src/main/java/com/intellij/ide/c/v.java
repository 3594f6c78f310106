package com.intellij.ide.c;

public interface v {
}
