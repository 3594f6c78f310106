package com.jetbrains.codeWithMe.model;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Member lookup by two numbers belongs to the hiding of strings: nothing is resolved here, and there is no table. */
public final class ModelAccessor {
  private ModelAccessor() {
  }

  public static Method method(long id, long seed) {
    throw new NoSuchMethodError("member " + id + " is hidden");
  }

  public static Field field(long id, long seed) {
    throw new NoSuchFieldError("member " + id + " is hidden");
  }

  public static Object[] args(Object... arguments) {
    return arguments;
  }

  public static Method findMethod(long id, long seed) { return method(id, seed); }
  public static Method resolveMethod(long id, long seed) { return method(id, seed); }
  public static Method lookupMethod(long id, long seed) { return method(id, seed); }
  public static Method methodOf(long id, long seed) { return method(id, seed); }

  public static Field findField(long id, long seed) { return field(id, seed); }
  public static Field resolveField(long id, long seed) { return field(id, seed); }
  public static Field lookupField(long id, long seed) { return field(id, seed); }
  public static Field fieldOf(long id, long seed) { return field(id, seed); }

  public static Object[] argsOf(Object... arguments) { return arguments; }
  public static Object[] arguments(Object... arguments) { return arguments; }
  public static Object[] argumentsWith(Object... arguments) { return arguments; }
  public static Object[] decodeArgs(Object... arguments) { return arguments; }
  public static Object[] emptyArgs(Object... arguments) { return arguments; }
  public static Object[] emptyArguments(Object... arguments) { return arguments; }
  public static Object[] newArgs(Object... arguments) { return arguments; }
  public static Object[] noArgs(Object... arguments) { return arguments; }
  public static Object[] pack(Object... arguments) { return arguments; }
  public static Object[] packArgs(Object... arguments) { return arguments; }
  public static Object[] packElementArgs(Object... arguments) { return arguments; }
  public static Object[] packNodeListArgs(Object... arguments) { return arguments; }
}
