package com.intellij.ide.consent2;

@FunctionalInterface
public interface CardKindListener {
    void kindChanged(CardKind kind);
}
