package com.jetbrains.ls.xml;

public final class ChainResult {
}
