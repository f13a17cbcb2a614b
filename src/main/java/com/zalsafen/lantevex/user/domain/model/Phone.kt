package com.zalsafen.lantevex.user.domain.model

/**
 * A null phone, or one whose number is null or empty, counts as empty.
 */
fun Phone?.isNotEmpty(): Boolean {
    this ?: return false
    return !number.isNullOrEmpty()
}
