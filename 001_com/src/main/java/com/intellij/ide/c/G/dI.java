package com.intellij.ide.c.G;

import com.intellij.ide.c.x;

public class dI {
    private final String name;
    private final x owner;

    public dI(String name, x owner) {
        this.name = name;
        this.owner = owner;
    }
}
