package com.intellij.ide.c.G;

import java.util.Date;

public class cn extends cx {
    private final long key;
    private final Date date;

    public cn(long key, Date date) {
        this.key = key;
        this.date = date;
    }
}
