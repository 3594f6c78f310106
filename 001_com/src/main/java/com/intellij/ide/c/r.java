package com.intellij.ide.c;

public class r extends RuntimeException {
}
