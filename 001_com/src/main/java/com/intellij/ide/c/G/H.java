package com.intellij.ide.c.G;

import com.intellij.ide.c.e.c;

class H {
    private final cF session;
    private final c entry;
    private final long key;
    private final com.intellij.ide.c.e.G cache;

    H(cF session, c entry, long key, com.intellij.ide.c.e.G cache) {
        this.session = session;
        this.entry = entry;
        this.key = key;
        this.cache = cache;
    }
}
