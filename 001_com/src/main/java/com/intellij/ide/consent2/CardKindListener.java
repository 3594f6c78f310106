package com.intellij.ide.consent2;

@FunctionalInterface
public interface CardKindListener extends ConsentEventHandler {
    void kindChanged(CardKind kind);
}
