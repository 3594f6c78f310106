package com.intellij.ide.c.G;

import java.util.Date;

public class G implements com.intellij.d.c.e {
    private final String id;
    private final String name;
    private final Date startDate;
    private final long key;
    private final Date endDate;

    public G(String id, String name, Date startDate, long key, Date endDate) {
        this.id = id;
        this.name = name;
        this.startDate = startDate;
        this.key = key;
        this.endDate = endDate;
    }
}
