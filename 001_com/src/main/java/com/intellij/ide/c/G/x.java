package com.intellij.ide.c.G;

public class x implements com.intellij.d.c.e {
}
