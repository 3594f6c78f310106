package com.intellij.ide.c.G;

public class cv {
}
