package com.intellij.ide.c.F.c;

class p extends D {
    private final int days;

    p(int days) {
        this.days = days;
    }
}
