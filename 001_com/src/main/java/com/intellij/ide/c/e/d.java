package com.intellij.ide.c.e;

public class d {
    private static volatile int[] flags;

    private final String name;
    private final long key;

    public d(String name, long key) {
        this.name = name;
        this.key = key;
    }

    public static int[] d() {
        return flags;
    }
}
