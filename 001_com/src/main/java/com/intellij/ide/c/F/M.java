package com.intellij.ide.c.F;

interface M {
}
