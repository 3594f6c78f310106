package com.jetbrains.codeWithMe.model

import java.lang.reflect.Method

/** The lookup by two numbers of the backend's files: see [ModelAccessor]. */
object ReflectiveDispatch {
  fun arguments(vararg arguments: Any?): Array<out Any?> = arguments

  fun method(id: Long, seed: Long): Method = ModelAccessor.method(id, seed)
}
