package com.intellij.ide.consent2;

import com.intellij.ide.consent.Descriptor;
import com.jetbrains.ls.xml.Dependency;

import java.util.concurrent.CompletableFuture;

public interface ComponentHost {
    CompletableFuture invokeAsync(long packedInt);

    Descriptor loadSnapshot(long packedInt);

    void initSession(short high, Dependency dependency, int mid, char low);

    void scheduleUiSetup(long token, boolean callback, String value);

    void notifyHandlers(short high, int mid, char low);

    CardKind resolveSession(short high, int mid, char low);

    void registerListener(SessionListener listener, long key);

    void unregisterListener(long key, SessionListener listener);

    void registerHandler(short high, int mid, char low, ConsentEventHandler handler);

    void unregisterHandler(short high, ConsentEventHandler handler, int mid, char low);
}
