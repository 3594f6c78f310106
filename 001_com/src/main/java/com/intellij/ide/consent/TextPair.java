package com.intellij.ide.consent;

record TextPair(String value, String description) {
}
