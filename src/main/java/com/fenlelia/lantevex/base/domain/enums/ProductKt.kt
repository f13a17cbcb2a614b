/*
 * Extension helpers over a list of Product values: most report whether one specific flag is
 * present by equality through contains. External contact is instead detected by type, and the
 * price-and-packaging entry is picked by its order.
 */
package com.fenlelia.lantevex.base.domain.enums

fun List<Product>.isLowerPrice(): Boolean {
    return this.contains(Product.LowerPrice)
}

fun List<Product>.isOpportunity(): Boolean {
    return this.contains(Product.IsOpportunity)
}

fun List<Product>.isHighlighted(): Boolean {
    return this.contains(Product.IsHighlighted)
}

fun List<Product>.isPremium(): Boolean {
    return this.contains(Product.Premium)
}

fun List<Product>.isPack4(): Boolean {
    return this.contains(Product.Pack4)
}

fun List<Product>.isAdvanced(): Boolean {
    return this.contains(Product.Advanced)
}

fun List<Product>.isTop(): Boolean {
    return this.contains(Product.Top)
}

/**
 * An empty list answers false; otherwise true if any element is a ContactExternalUrl, whatever
 * data that element holds.
 */
fun List<Product>.hasExternalContact(): Boolean {
    return when {
        this.isEmpty() -> false
        else -> any { it is Product.ContactExternalUrl }
    }
}

/**
 * Keeps only PriceAndPackagingProduct entries and returns the one with the largest order, or null
 * when there are none; with orders 1 and 3 the order-3 entry wins, and on a tie the first found is
 * kept.
 */
val List<Product>.priceAndPackaging: Product.PriceAndPackagingProduct?
    get() = filterIsInstance(Product.PriceAndPackagingProduct::class.java).maxByOrNull { it.order }
