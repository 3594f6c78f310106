package com.intellij.ide.c.G;

import com.intellij.ide.c.Q;

public abstract class c7 {
    private static volatile Q[] flags;

    public static Q[] d_20() {
        return flags;
    }
}
