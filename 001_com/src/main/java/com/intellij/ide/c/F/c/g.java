package com.intellij.ide.c.F.c;

interface g {
}
