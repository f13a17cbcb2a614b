package com.zalsafen.lantevex.tracking

import timber.log.Timber

/**
 * A value class designed to represent a Sdrn object, obtained from
 * a specified prefix and an id.
 *
 * A blank id gives an empty value; an id containing letters is logged as invalid.
 *
 * @property value the Sdrn id
 */
class Sdrn private constructor(val value: String) {
    override fun toString(): String {
        return value
    }

    companion object {
        /**
         * The blank check runs first, so "  " gives "" with no prefix. An id with letters is
         * logged as an error but still built, e.g. "ab1" gives prefix + "ab1".
         */
        operator fun invoke(prefix: String, userId: String): Sdrn =
            when {
                userId.isBlank() -> Sdrn("")
                userId.any { it.isLetter() } -> {
                    Timber.e(WrongSdrn(prefix + userId), "Found invalid SDRN")
                    Sdrn(prefix + userId)
                }

                else -> Sdrn(prefix + userId)
            }
    }
}
