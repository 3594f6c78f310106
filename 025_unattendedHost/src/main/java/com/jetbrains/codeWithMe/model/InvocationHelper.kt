package com.jetbrains.codeWithMe.model

import java.lang.reflect.Method

/** Member lookup by two numbers belongs to the hiding of strings: nothing is resolved here. */
object InvocationHelper {
  fun packArguments(vararg arguments: Any?): Array<Any?> = arrayOf(*arguments)

  fun resolveMethod(id: Long, seed: Long): Method = throw NoSuchMethodException("member $id is hidden")
}

typealias ReflectiveCalls = InvocationHelper
