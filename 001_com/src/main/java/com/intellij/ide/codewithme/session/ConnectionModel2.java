package com.intellij.ide.codewithme.session;

public final class ConnectionModel2 {
}
