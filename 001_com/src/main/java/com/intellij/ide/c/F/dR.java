package com.intellij.ide.c.F;

class dR {
}
