package com.intellij.ide.remote;

public class ProxyException extends Exception {
}
