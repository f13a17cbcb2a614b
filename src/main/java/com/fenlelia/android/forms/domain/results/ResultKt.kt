/*
 * Extension helpers that branch on a Result to run side effects, unwrap with a fallback, or map
 * one side while the other passes through unchanged.
 */
@file:JvmName("ResultKt")

package com.fenlelia.android.forms.domain.results

import com.fenlelia.android.forms.domain.results.Result.Error
import com.fenlelia.android.forms.domain.results.Result.Success

/**
 * The trailing let drops the when's Unit and returns the receiver, so calls chain, as in
 * r.onSuccess {}.onError {}.
 */
fun <SUCCESS, ERROR> Result<SUCCESS, ERROR>.onSuccess(
    onSuccess: (SUCCESS) -> Unit,
): Result<SUCCESS, ERROR> =
    when (this) {
        is Success -> onSuccess(this.result)
        else -> Unit
    }.let { this }

fun <SUCCESS, ERROR> Result<SUCCESS, ERROR>.onError(onError: (ERROR) -> Unit) =
    when (this) {
        is Error -> onError(this.error)
        else -> Unit
    }.let { this }

fun <SUCCESS, ERROR> Result<SUCCESS, ERROR>.orNull(): SUCCESS? =
    when (this) {
        is Success -> this.result
        else -> null
    }

fun <SUCCESS, ERROR> Result<SUCCESS, ERROR>.orDefault(o: SUCCESS): SUCCESS =
    when (this) {
        is Success -> this.result
        else -> o
    }

fun <SUCCESS, ERROR> Result<SUCCESS, ERROR>.orElse(onError: (ERROR) -> SUCCESS): SUCCESS =
    when (this) {
        is Success -> this.result
        is Error -> onError(this.error)
    }

/**
 * An Error is returned as the same instance, since its Nothing success type lets it stand as
 * Result<R2, E>.
 */
fun <R, R2, E> Result<R, E>.mapSuccess(transform: (value: R) -> R2) =
    when (this) {
        is Success -> Success(transform(result))
        is Error -> this
    }

fun <R, E, E2> Result<R, E>.mapError(transform: (value: E) -> E2) =
    when (this) {
        is Success -> this
        is Error -> Error(transform(error))
    }
