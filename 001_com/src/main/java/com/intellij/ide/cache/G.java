package com.intellij.ide.cache;

import com.intellij.ide.c.e.c;

import java.io.File;

public class G {
    private final long key;
    private final c entry;
    private final String name;
    private final File directory;

    public G(long key, c entry, String name, File directory) {
        this.key = key;
        this.entry = entry;
        this.name = name;
        this.directory = directory;
    }
}
