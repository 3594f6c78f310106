package com.intellij.ide.c.F.c;

final class du {
    private static volatile String[] flags;

    private du() {
    }

    static String[] d() {
        return flags;
    }
}
