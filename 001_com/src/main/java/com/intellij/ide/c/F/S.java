package com.intellij.ide.c.F;

class S implements M {
    private final long key;
    private final k session;

    S(long key, k session) {
        this.key = key;
        this.session = session;
    }
}
