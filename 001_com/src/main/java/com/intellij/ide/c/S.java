package com.intellij.ide.c;

public class S extends RuntimeException {
}
