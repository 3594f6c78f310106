package com.intellij.ide.remote;

import com.intellij.ide.consent.ErrorReporter;
import com.intellij.ide.core.ConnectionService;

final class ReflectiveRemoteProxy implements ConnectionService {
  private final PluginRegistry registry;
  private final ErrorReporter reporter;

  ReflectiveRemoteProxy(PluginRegistry registry, ErrorReporter reporter) {
    this.registry = registry;
    this.reporter = reporter;
  }
}
