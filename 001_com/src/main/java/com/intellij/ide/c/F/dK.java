package com.intellij.ide.c.F;

public interface dK {
}
