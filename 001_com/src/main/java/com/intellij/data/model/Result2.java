package com.intellij.data.model;

public class Result2 {
}
