package com.intellij.ide.c.G;

public interface p {
    boolean d_3(long key);

    boolean c(long key);

    void d(short keyHigh, int keyMid, char keyLow, com.intellij.d.c.e value) throws cN;

    com.intellij.d.c.e d(short keyHigh, int keyMid, char keyLow);

    I d(long key);
}
