package com.intellij.ide.codewithme.setup.session;

public final class SessionNode {
}
