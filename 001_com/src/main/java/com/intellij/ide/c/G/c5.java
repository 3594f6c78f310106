package com.intellij.ide.c.G;

public class c5 extends cx {
    public c5(String message) {
        super(message);
    }
}
