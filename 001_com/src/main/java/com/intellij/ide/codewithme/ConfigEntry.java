package com.intellij.ide.codewithme;

public final class ConfigEntry {
}
