// Stands in for the host platform: the Python plug-in's success-or-error result.
package com.jetbrains.python

sealed class Result<out S, out E> {
  data class Success<out S>(val result: S) : Result<S, Nothing>()

  data class Failure<out E>(val error: E) : Result<Nothing, E>()

  inline fun <R> mapSuccess(map: (S) -> R): Result<R, E> = when (this) {
    is Success -> Success(map(result))
    is Failure -> this
  }

  inline fun onFailure(code: (E) -> Unit): Result<S, E> = also { if (it is Failure) code(it.error) }

  companion object {
    fun <S> success(value: S): Result<S, Nothing> = Success(value)

    fun <E> failure(error: E): Result<Nothing, E> = Failure(error)
  }
}
