package com.intellij.ide.c.G;

public class cR {
    private final String name;
    private final long key;

    public cR(String name, long key) {
        this.name = name;
        this.key = key;
    }
}
