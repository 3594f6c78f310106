package com.intellij.ide.codewithme.client.session;

public final class ContentNode {
}
