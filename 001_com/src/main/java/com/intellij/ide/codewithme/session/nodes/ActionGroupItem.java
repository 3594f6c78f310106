package com.intellij.ide.codewithme.session.nodes;

public class ActionGroupItem {
}
