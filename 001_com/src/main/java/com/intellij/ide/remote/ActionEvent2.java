package com.intellij.ide.remote;

public class ActionEvent2 {
}
