package com.intellij.ide.c.e;

public class c {
}
