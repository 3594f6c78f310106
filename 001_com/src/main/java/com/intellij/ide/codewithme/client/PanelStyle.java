package com.intellij.ide.codewithme.client;

public final class PanelStyle {
}
