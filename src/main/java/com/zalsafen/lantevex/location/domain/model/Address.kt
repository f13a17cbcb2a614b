/*
 * Postal address held as plain strings; country is private, yet still counts in equality.
 */
package com.zalsafen.lantevex.location.domain.model

data class Address(
    val street: String,
    val number: String,
    val postalCode: String,
    private val country: String,
    val province: String,
    val city: String
)
