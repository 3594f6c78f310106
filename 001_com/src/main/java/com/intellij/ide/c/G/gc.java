package com.intellij.ide.c.G;

import com.intellij.ide.c.F.e;

import java.util.List;

public class gc {
    private final e request;
    private final dr kind;
    private final List items;
    private final long key;

    public gc(e request, dr kind, List items, long key) {
        this.request = request;
        this.kind = kind;
        this.items = items;
        this.key = key;
    }

    public gc(short keyHigh, int keyMid, e request, char keyLow) {
        this(request, null, List.of(), (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48);
    }
}
