package com.intellij.ide.consent2;

public enum CardKind {
    ;

    private static volatile String[] flags;

    public static String[] getFlags() {
        return flags;
    }

    public static String[] names() {
        return flags;
    }

    public static void setFlags(String[] value) {
        flags = value;
    }
}
