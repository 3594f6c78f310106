package com.intellij.ide.c.e;

public class d {
    private final String name;
    private final long key;

    public d(String name, long key) {
        this.name = name;
        this.key = key;
    }
}
