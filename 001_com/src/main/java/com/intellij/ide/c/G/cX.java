package com.intellij.ide.c.G;

public class cX extends cx {
}
