package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Method;

/** The lookup by two numbers under another name: see {@link ModelAccessor}. */
public final class ReflectiveAccess {
  private ReflectiveAccess() {
  }

  public static Object[] argumentsFor(Object... arguments) { return ModelAccessor.args(arguments); }
  public static Method lookupMethod(long id, long seed) { return ModelAccessor.method(id, seed); }
}
