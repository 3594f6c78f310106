package com.intellij.ide.codewithme.session;

public interface Subscription {
}
