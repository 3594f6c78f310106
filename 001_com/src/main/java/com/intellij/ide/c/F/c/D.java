package com.intellij.ide.c.F.c;

abstract class D {
}
