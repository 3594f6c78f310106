package com.intellij.ide.c.G;

public class cY implements com.intellij.d.c.e {
}
