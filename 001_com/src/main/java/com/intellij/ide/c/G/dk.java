package com.intellij.ide.c.G;

import java.util.function.Consumer;

public class dk {
    private final String text;
    private final long key;
    private final Consumer<cu> onReply;

    public dk(String text, long key, Consumer<cu> onReply) {
        this.text = text;
        this.key = key;
        this.onReply = onReply;
    }
}
