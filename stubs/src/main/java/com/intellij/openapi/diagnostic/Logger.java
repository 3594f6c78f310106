// Stands in for the host platform: a logger over java.util.logging.
package com.intellij.openapi.diagnostic;

import java.util.logging.Level;

public final class Logger {
  private final java.util.logging.Logger delegate;

  private Logger(String category) {
    delegate = java.util.logging.Logger.getLogger(category);
  }

  public static Logger getInstance(Class<?> cl) {
    return new Logger(cl.getName());
  }

  public static Logger getInstance(String category) {
    return new Logger(category);
  }

  public void info(String message) {
    delegate.info(message);
  }

  public void debug(String message) {
    delegate.fine(message);
  }

  public void debug(String message, Throwable cause) {
    delegate.log(Level.FINE, message, cause);
  }

  public void debug(Throwable cause) {
    delegate.log(Level.FINE, String.valueOf(cause.getMessage()), cause);
  }

  public void warn(Throwable cause) {
    delegate.log(Level.WARNING, String.valueOf(cause.getMessage()), cause);
  }

  public void warn(String message) {
    delegate.warning(message);
  }

  public void warn(String message, Throwable cause) {
    delegate.log(Level.WARNING, message, cause);
  }

  public void error(Throwable cause) {
    delegate.log(Level.SEVERE, String.valueOf(cause.getMessage()), cause);
  }

  public void info(String message, Throwable cause) {
    delegate.log(Level.INFO, message, cause);
  }

  public void error(String message) {
    delegate.severe(message);
  }

  public void error(String message, Throwable cause) {
    delegate.log(Level.SEVERE, message, cause);
  }

  public boolean isDebugEnabled() {
    return delegate.isLoggable(Level.FINE);
  }

  public boolean isTraceEnabled() {
    return delegate.isLoggable(Level.FINER);
  }

  public void trace(String message) {
    delegate.finer(message);
  }
}
