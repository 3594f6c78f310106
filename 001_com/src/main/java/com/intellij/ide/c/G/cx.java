package com.intellij.ide.c.G;

public class cx extends RuntimeException {
    public cx() {
    }

    public cx(String message) {
        super(message);
    }
}
