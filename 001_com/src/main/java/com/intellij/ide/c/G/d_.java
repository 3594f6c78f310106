package com.intellij.ide.c.G;

import com.intellij.ide.c.K;
import com.intellij.ide.c.x;

import java.io.File;

class d_ implements K {
    private final cF session;
    private final x owner;
    private final int priority;
    private final String priorityText;
    private final String name;
    private final cF host;
    private final File directory;
    private final long key;

    d_(cF session, short keyHigh, x owner, int priority, String priorityText, String name, int keyMid, cF host,
            File directory, char keyLow) {
        this.session = session;
        this.owner = owner;
        this.priority = priority;
        this.priorityText = priorityText;
        this.name = name;
        this.host = host;
        this.directory = directory;
        key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
    }
}
