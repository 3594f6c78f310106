package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** The lookup by two numbers of some files: see {@link ModelAccessor}. */
public final class MemberTable {
  private MemberTable() {
  }

  public static Method method(long id, long seed) { return ModelAccessor.method(id, seed); }
  public static Field field(long id, long seed) { return ModelAccessor.field(id, seed); }

  public static Object[] pack(Object... arguments) { return arguments; }
}
