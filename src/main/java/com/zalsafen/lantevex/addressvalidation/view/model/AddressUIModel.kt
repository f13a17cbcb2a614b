/*
 * Holds the coordinates and address text that the address view works with.
 */
package com.zalsafen.lantevex.addressvalidation.view.model

data class AddressUIModel(
    val latitude: Double,
    val longitude: Double,
    val detail: String
)
