package com.intellij.ide.c;

public class I extends RuntimeException {
}
