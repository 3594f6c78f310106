package com.intellij.ide.consent;

public final class ResourceTracker {
}
