package com.intellij.ide.c.F.c;

import com.intellij.ide.c.F.d2;
import com.intellij.ide.c.F.k;
import com.intellij.ide.c.Q;
import com.intellij.ide.c.x;

abstract class a {
    private final Q model;
    private final long key;
    private final x holder;
    private final k callback;
    private final d2 kind;

    a(Q model, long key, x holder, k callback, d2 kind) {
        this.model = model;
        this.key = key;
        this.holder = holder;
        this.callback = callback;
        this.kind = kind;
    }
}
