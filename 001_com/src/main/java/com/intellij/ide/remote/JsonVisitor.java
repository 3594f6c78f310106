package com.intellij.ide.remote;

abstract class JsonVisitor {
}
