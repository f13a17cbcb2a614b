/*
 * Closed set of product kinds; only ContactExternalUrl carries data.
 */
package com.fenlelia.lantevex.base.domain.enums

sealed class Product {
    data object Top : Product()
    data object Premium : Product()
    data object LowerPrice : Product()
    data object IsHighlighted : Product()
    data object IsOpportunity : Product()

    /**
     * Basic, Advanced, Pack4 and SuperTop extend this type with orders 2 to 5, so `is
     * PriceAndPackagingProduct` groups just those four.
     */
    sealed class PriceAndPackagingProduct(val order: Int) : Product()
    data object Basic : PriceAndPackagingProduct(2)
    data object Advanced : PriceAndPackagingProduct(3)
    data object Pack4 : PriceAndPackagingProduct(4)
    data object SuperTop : PriceAndPackagingProduct(5)
    data object Undefined : Product()
    data class ContactExternalUrl(val url: String) : Product()
}
