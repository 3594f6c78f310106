package com.intellij.ide.consent;

public class ActionEvent2 {
}
