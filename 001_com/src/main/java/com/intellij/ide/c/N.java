package com.intellij.ide.c;

public class N extends RuntimeException {
}
