package com.intellij.ide.c.F.c;

public class n {
}
