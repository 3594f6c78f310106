// Stands in for the host platform: the Python plug-in's success-or-error result.
package com.jetbrains.python

sealed class Result<out S, out E> {
  data class Success<out S>(val result: S) : Result<S, Nothing>()

  data class Failure<out E>(val error: E) : Result<Nothing, E>()

  companion object {
    fun <S> success(value: S): Result<S, Nothing> = Success(value)

    fun <E> failure(error: E): Result<Nothing, E> = Failure(error)
  }
}

inline fun <S, E, R> Result<S, E>.mapSuccess(map: (S) -> R): Result<R, E> = when (this) {
  is Result.Success -> Result.Success(map(result))
  is Result.Failure -> this
}

inline fun <S, E> Result<S, E>.onFailure(code: (E) -> Unit): Result<S, E> = also { if (it is Result.Failure) code(it.error) }
