package com.intellij.ide.c;

public class w {
}
