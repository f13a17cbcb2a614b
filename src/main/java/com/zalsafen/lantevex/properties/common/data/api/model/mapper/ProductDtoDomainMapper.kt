/*
 * Parses the API's product id string into Product values and may append an external contact link.
 */
package com.zalsafen.lantevex.properties.common.data.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.Product

class ProductDtoDomainMapper {

    fun map(products: String, externalContactUrl: String?): List<Product> = buildList {
        addAll(
            products
                .split(" ", ",")
                .mapNotNull { id -> id.toIntOrNull()?.let { from(it) } }
        )
        // Added last, and only for a non-empty URL.
        externalContactUrl?.takeIf { it.isNotEmpty() }?.let { add(Product.ContactExternalUrl(it)) }
    }

    private fun from(productId: Int): Product {
        return when (productId) {
            151, 154 -> Product.Top
            62 -> Product.IsOpportunity
            3 -> Product.IsHighlighted
            161 -> Product.Pack4
            81 -> Product.LowerPrice
            166 -> Product.Advanced
            56 -> Product.Premium
            167 -> Product.Basic
            else -> Product.Undefined
        }
    }
}
