package com.intellij.ide.c.F;

import com.intellij.ide.c.Q;

public final class t {
    private static volatile Q[] flags;

    private t() {
    }

    public static Q[] d() {
        return flags;
    }
}
