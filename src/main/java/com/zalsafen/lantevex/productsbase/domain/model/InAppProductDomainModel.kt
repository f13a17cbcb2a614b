/*
 * Holds a product's details, and only productId is readable outside the class.
 */
package com.zalsafen.lantevex.productsbase.domain.model

data class InAppProductDomainModel(
    val productId: String,
    private val title: String,
    private val price: String,
    private val description: String
) {
    companion object
}
