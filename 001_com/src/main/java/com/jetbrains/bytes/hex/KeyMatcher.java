package com.jetbrains.bytes.hex;

public interface KeyMatcher {
}
