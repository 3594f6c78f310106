package com.intellij.data.settings;

public interface DialogSettings {
}
