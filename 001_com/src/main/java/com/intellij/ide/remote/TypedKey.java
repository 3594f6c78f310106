package com.intellij.ide.remote;

public final class TypedKey<T> {
}
