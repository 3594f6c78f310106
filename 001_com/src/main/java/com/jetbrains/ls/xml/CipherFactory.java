package com.jetbrains.ls.xml;

public interface CipherFactory {
}
