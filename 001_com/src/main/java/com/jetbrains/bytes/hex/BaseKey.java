package com.jetbrains.bytes.hex;

public abstract class BaseKey {
    abstract boolean sameBytes(short s, BaseKey other, int i, char c);

    abstract BaseKey createAlternate(long key);

    abstract BaseKey createFallback(long key);
}
