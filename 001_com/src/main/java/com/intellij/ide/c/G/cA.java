package com.intellij.ide.c.G;

import java.util.Date;

public class cA {
    private final String name;
    private final Date date;
    private final long key;

    public cA(String name, Date date, long key) {
        this.name = name;
        this.date = date;
        this.key = key;
    }
}
