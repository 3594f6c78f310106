package com.intellij.ide.c.G;

import com.intellij.ide.c.F.dK;
import com.intellij.ide.c.F.dw;
import com.intellij.ide.c.F.k;
import com.intellij.ide.c.K;
import com.intellij.ide.c.Z;
import com.intellij.ide.c.v;
import com.intellij.ide.c.x;

import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class cJ extends c7 {
    private final dI descriptor;
    private final long key;

    protected cJ(short keyHigh, int keyMid, dI descriptor, char keyLow) {
        this.descriptor = descriptor;
        key = (long) keyHigh << 48 | (long) keyMid << 32 >>> 16 | (long) keyLow << 48 >>> 48;
    }

    protected abstract boolean s(short keyHigh, int keyMid, char keyLow);

    public abstract Z d_5(long key);

    @NotNull
    protected abstract K c_4(short keyHigh, int keyMid, char keyLow);

    @NotNull
    protected abstract k d(x owner, @NotNull dK handle, @NotNull dw mode, v options, @Nullable String lang, long key);

    public abstract void d(@NotNull v options, long key);

    @Nullable
    protected dS d(K session, boolean flag, long key) {
        return null;
    }

    protected abstract void F_3(long key);

    protected abstract void G(long key);

    @NotNull
    public Deferred d_13(long key) {
        return CompletableDeferredKt.CompletableDeferred(null);
    }

    protected void g_3(long key) {
    }
}
