// Stands in for the host platform: the outcome of a protocol call.
package com.jetbrains.rd.framework

sealed class RdTaskResult<out T> {
  class Success<out T>(val value: T) : RdTaskResult<T>()
  class Cancelled<out T> : RdTaskResult<T>()
  class Fault(val error: Throwable) : RdTaskResult<Nothing>()
}
