/*
 * Null-tolerant counterparts of java.util.Objects helpers, written as extensions, plus orElse
 * defaults, orNull mapping and partition, which splits a list into fixed-size chunks through
 * Partition.
 */
package com.oblera.domain.messaging.utils

import com.oblera.domain.messaging.base.Function
import java.util.Arrays
import java.util.Objects

/**
 * Imitates [Objects] functional methods.
 */
internal fun Any?.areEquals(b: Any?) = this == b

internal fun Any?.areNotEquals(b: Any?) = !areEquals(b)

/**
 * Null gives 0; inside the body the member hashCode is called for non-null receivers.
 */
internal fun Any?.hashCode() = this?.hashCode() ?: 0

/**
 * Order matters: hashCode(a, b) and hashCode(b, a) generally differ.
 */
internal fun hashCode(vararg values: Any?) = Arrays.hashCode(values)

internal fun Any?.toString() = this?.toString() ?: "null"

internal fun Any?.toString(nullDefault: String) = this?.toString() ?: nullDefault

/**
 * Identical references, including two nulls, return 0 without calling the comparator.
 */
internal fun <T> T.compare(b: T,
                           c: Comparator<in T?>): Int = if (this === b) 0 else c.compare(this, b)

/**
 * Throws NullPointerException with "obj == null" for a null receiver; otherwise returns the
 * receiver for chaining.
 */
internal fun <T> T.requireNonNull(): T {
    Objects.requireNonNull(this, "obj == null")
    return this
}

internal fun <T> T.requireNonNull(message: String): T {
    Objects.requireNonNull(this, message)
    return this
}

/**
 * function runs only on a non-null receiver; if it returns null, defaultValue is returned as well.
 */
internal fun <T, R> T?.orElse(function: Function<T, R>, defaultValue: R): R {
    return this?.let {
        function.apply(it)
    } ?: defaultValue
}
internal fun <T, R> orNull(value: T?, function: Function<T, R?>): R? {
    return value.orElse(function, null)
}

/**
 * Null or empty input gives an empty list; otherwise chunks are produced on access by Partition.
 */
internal fun <T> partition(list: List<T>?, size: Int): List<List<T>> {
    return if (list == null || list.isEmpty()) {
        emptyList()
    } else {
        Partition(list, size)
    }
}

/**
 * No-op function to indicate that we do not want to do anything with the given parameter.
 */
internal fun noOp(vararg obj: Any?) {
}

internal fun <T> T?.orElse(defaultValue: T): T {
    return if (this == null) defaultValue else this
}
