package com.intellij.ide.config;

public final class ConfigEntry {
    private static volatile int[] flags;

    private ConfigEntry() {
    }

    public static int[] getInstance() {
        return flags;
    }

    public static void setFlags(int[] value) {
        flags = value;
    }
}
