/*
 * Holds a nullable phone number; isNotEmpty returns false for a null Phone or for a null or empty
 * number.
 */
package com.zalsafen.lantevex.user.domain.model

data class Phone(val number: String?)

fun Phone?.isNotEmpty(): Boolean {
    this ?: return false
    return !number.isNullOrEmpty()
}
