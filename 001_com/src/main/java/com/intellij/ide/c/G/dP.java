package com.intellij.ide.c.G;

public class dP {
    private final String payload;

    public dP(String payload) {
        this.payload = payload;
    }
}
