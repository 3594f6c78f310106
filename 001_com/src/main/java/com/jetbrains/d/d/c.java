package com.jetbrains.d.d;

public class c<T> {
    private final T value;
    private final String message;

    public c(T value, String message) {
        this.value = value;
        this.message = message;
    }
}
