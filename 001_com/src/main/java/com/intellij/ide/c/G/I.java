package com.intellij.ide.c.G;

public class I implements com.intellij.d.c.e {
}
