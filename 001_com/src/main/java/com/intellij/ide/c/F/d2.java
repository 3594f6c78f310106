package com.intellij.ide.c.F;

public class d2 {
}
