package com.intellij.ide.codewithme.session;

import com.intellij.ide.codewithme.consent.session.CwmSessionState;

public final class CwmSession implements CwmSessionState {
}
