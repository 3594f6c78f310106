package com.intellij.ide.codewithme.session;

public class ActionItem {
}
