package com.intellij.ide.c;

@FunctionalInterface
public interface q {
    boolean d(com.intellij.d.c.e entry);
}
