package com.intellij.ide.remote;

enum WmiProperty {
}
