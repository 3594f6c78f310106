package com.intellij.ide.c.G;

public class cN extends Exception {
}
