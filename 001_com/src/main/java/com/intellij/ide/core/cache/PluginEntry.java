package com.intellij.ide.core.cache;

public class PluginEntry {
}
