package com.intellij.ide.c.F;

import com.intellij.openapi.application.Application;

@FunctionalInterface
public interface a {
    void d(Application application);
}
