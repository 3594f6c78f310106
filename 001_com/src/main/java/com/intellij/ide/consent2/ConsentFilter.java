package com.intellij.ide.consent2;

public abstract class ConsentFilter {
}
