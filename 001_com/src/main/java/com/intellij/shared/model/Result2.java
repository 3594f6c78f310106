package com.intellij.shared.model;

public final class Result2 {
}
