package com.intellij.ide.c.F.c;

class u extends D {
}
