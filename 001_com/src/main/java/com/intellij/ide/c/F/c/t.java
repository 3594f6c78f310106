package com.intellij.ide.c.F.c;

class t extends D {
}
