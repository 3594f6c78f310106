package com.intellij.ide.c.G;

import com.intellij.ide.c.K;

class X {
    private final cF session;
    private final long key;
    private final K transport;

    X(cF session, long key, K transport) {
        this.session = session;
        this.key = key;
        this.transport = transport;
    }
}
