/*
 * Models listing products as a closed hierarchy, so a `when` over them can be exhaustive; only
 * ContactExternalUrl carries data.
 */
package com.zalsafen.lantevex.base.domain.enums

sealed class Product {
    data object Premium : Product()
    data object Undefined : Product()
    data object LowerPrice : Product()
    data object IsHighlighted : Product()
    data object IsOpportunity : Product()
    data class ContactExternalUrl(val url: String) : Product()
    /**
     * `order` ranks these for priceAndPackaging: Pack4 (4) beats Advanced (3), which beats Basic
     * (2); Top is not ranked.
     */
    sealed class PriceAndPackagingProduct(val order: Int) : Product()
    data object Pack4 : PriceAndPackagingProduct(order = 4)
    data object Advanced : PriceAndPackagingProduct(order = 3)
    data object Basic : PriceAndPackagingProduct(order = 2)
    data object Top : Product()
}
