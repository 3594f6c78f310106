package com.intellij.ide.licensing;

public class ActionEvent2 {
}
