package com.intellij.ide.core;

public class ActionEvent2 {
}
