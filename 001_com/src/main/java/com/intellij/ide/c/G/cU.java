package com.intellij.ide.c.G;

import com.intellij.ide.c.F.dK;
import com.intellij.ide.c.F.dw;
import com.intellij.ide.c.F.k;
import com.intellij.ide.c.v;
import com.intellij.ide.c.x;

class cU implements k {
    private final cF session;
    private final String key;
    private final x owner;
    private final dK handle;
    private final dw mode;
    private final v options;
    private final long callbackKey;
    private final String lang;

    cU(cF session, String key, x owner, dK handle, dw mode, v options, long callbackKey, String lang) {
        this.session = session;
        this.key = key;
        this.owner = owner;
        this.handle = handle;
        this.mode = mode;
        this.options = options;
        this.callbackKey = callbackKey;
        this.lang = lang;
    }
}
