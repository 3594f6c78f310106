package com.intellij.licensing.model;

public interface Result2 {
}
