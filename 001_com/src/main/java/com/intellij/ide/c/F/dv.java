package com.intellij.ide.c.F;

class dv extends RuntimeException {
}
