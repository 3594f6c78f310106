package com.intellij.ide.statistics.internal;

public interface StatisticsEventLogger {
}
