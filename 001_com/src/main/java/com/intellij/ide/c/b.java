package com.intellij.ide.c;

import com.intellij.ide.c.G.I;
import com.intellij.ide.c.G.p;

import java.util.Date;

public interface b {
    boolean d_5(long key);

    com.intellij.d.c.e d(String uid, long key);

    I d(String url, long checksum, String login, String account, long key, int locale, String version, String entry,
            String server);

    q d();

    p d_4(long key);

    int d_3(long key);

    x d(short keyHigh, int keyMid, char keyLow);

    Date c(short keyHigh, int keyMid, char keyLow);
}
