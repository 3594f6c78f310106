package com.intellij.distributed.client;

public final class Result2 {
}
