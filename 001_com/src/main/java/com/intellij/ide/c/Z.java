package com.intellij.ide.c;

import com.intellij.ide.c.G.cN;

import java.util.List;

public interface Z {
    void d(short keyHigh, x descriptor, int keyMid, char keyLow);

    void d(x descriptor, short keyHigh, cN error, int keyMid, char keyLow);

    List d(short keyHigh, int keyMid, x descriptor, com.intellij.d.c.e entry, char keyLow);

    m d_3(x descriptor, boolean useDescriptorName, boolean variant, long key);

    boolean d(x descriptor, long key, boolean useDescriptorName, boolean variant);

    void d(x descriptor, boolean useDescriptorName, boolean variant, long key);

    String e(short keyHigh, x descriptor, int keyMid, boolean useDescriptorName, char keyLow);

    String d(x descriptor, boolean useDescriptorName, long key);

    String c(x descriptor, boolean useDescriptorName, long key);

    String g(x descriptor, boolean useDescriptorName, long key);

    String G(long key, x descriptor, boolean useDescriptorName);

    com.intellij.ide.c.F.G d(long key);

    String d(long key, x descriptor);

    String c(long key, x descriptor);

    String G(short keyHigh, x descriptor, int keyMid, char keyLow);

    String d(x descriptor, String text, long key);

    String d(long key, String text);
}
