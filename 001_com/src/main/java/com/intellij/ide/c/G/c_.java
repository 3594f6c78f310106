package com.intellij.ide.c.G;

public class c_ extends cN {
    private final dn store;

    public c_(dn store, Throwable cause) {
        initCause(cause);
        this.store = store;
    }
}
