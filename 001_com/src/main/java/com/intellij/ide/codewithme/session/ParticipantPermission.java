package com.intellij.ide.codewithme.session;

public final class ParticipantPermission {
}
