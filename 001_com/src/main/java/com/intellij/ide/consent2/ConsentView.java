package com.intellij.ide.consent2;

final class ConsentView {
}
