package com.intellij.d.c;

public interface e {
}
