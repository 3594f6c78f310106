package com.intellij.ide.c.G;

public class dH {
    private final String name;

    public dH(String name) {
        this.name = name;
    }
}
