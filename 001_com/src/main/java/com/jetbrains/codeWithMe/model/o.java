package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** The lookup by two numbers under its short name: see {@link ModelAccessor}. */
public final class o {
  private o() {
  }

  public static Object[] a(Object... arguments) { return arguments; }
  public static Field c(long id, long seed) { return ModelAccessor.field(id, seed); }
  public static Method d(long id, long seed) { return ModelAccessor.method(id, seed); }
  public static Object[] d() { return new Object[0]; }
}
