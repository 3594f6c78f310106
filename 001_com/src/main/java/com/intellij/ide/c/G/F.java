package com.intellij.ide.c.G;

public class F implements com.intellij.d.c.e {
}
