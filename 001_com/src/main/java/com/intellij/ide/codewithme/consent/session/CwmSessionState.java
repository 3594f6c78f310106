package com.intellij.ide.codewithme.consent.session;

public interface CwmSessionState {
}
