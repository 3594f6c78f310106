package com.intellij.ide.c.G;

import com.intellij.ide.c.F.D;
import com.intellij.ide.c.F.G;

class da extends D {
    private final cF session;

    da(cF session, short keyHigh, int keyMid, char keyLow, G accessor) {
        super((long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48, accessor);
        this.session = session;
    }
}
