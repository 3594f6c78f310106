package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** The lookup by two numbers of some files: see {@link ModelAccessor}. */
public final class ReflectionTable {
  private ReflectionTable() {
  }

  public static Method findMethod(long id, long seed) { return ModelAccessor.method(id, seed); }
  public static Field findField(long id, long seed) { return ModelAccessor.field(id, seed); }

  public static Object[] pack(Object... arguments) { return arguments; }
  public static Object[] packLongs(Object... arguments) { return arguments; }
  public static Object[] packNone(Object... arguments) { return arguments; }
}
