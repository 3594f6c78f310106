package com.intellij.ide.statistics.internal;

public class EventId {
}
