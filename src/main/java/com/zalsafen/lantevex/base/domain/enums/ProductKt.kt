@file:JvmName("ProductKt")

package com.zalsafen.lantevex.base.domain.enums

/**
 * Each check is false for an empty list.
 */
fun List<Product>.isLowerPrice() = contains(Product.LowerPrice)
fun List<Product>.isOpportunity() = contains(Product.IsOpportunity)
fun List<Product>.isHighlighted() = contains(Product.IsHighlighted)
fun List<Product>.isPack4() = contains(Product.Pack4)
fun List<Product>.isAdvanced() = contains(Product.Advanced)
fun List<Product>.isTop() = contains(Product.Top)
/**
 * ContactExternalUrl carries a url, so it is matched by type instead of equality.
 */
fun List<Product>.hasExternalContact() = any { it is Product.ContactExternalUrl }

// The price and packaging product with the highest order, or null if there is none
val List<Product>.priceAndPackaging: Product.PriceAndPackagingProduct?
    get() = filterIsInstance<Product.PriceAndPackagingProduct>().maxByOrNull { it.order }
