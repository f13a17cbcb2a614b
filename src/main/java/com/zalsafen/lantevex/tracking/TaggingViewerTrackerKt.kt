/*
 * These helpers turn property arrays and user attribute lists into maps whose values are converted
 * with toString.
 */
package com.zalsafen.lantevex.tracking

import com.zalsafen.lantevex.tracking.model.UserAttribute

/**
 * A null value becomes the string "null", and for duplicate keys the last pair is kept.
 */
internal fun Array<out Pair<String, Any?>>.toStringMap(): Map<String, String> =
    this.toMap().mapValues { it.value.toString() }

internal fun List<UserAttribute>.mapValues(transform: (UserAttribute) -> String) =
    this.associate { it.key to transform(it) }
