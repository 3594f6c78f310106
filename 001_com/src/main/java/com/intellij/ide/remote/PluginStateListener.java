package com.intellij.ide.remote;

final class PluginStateListener {
}
