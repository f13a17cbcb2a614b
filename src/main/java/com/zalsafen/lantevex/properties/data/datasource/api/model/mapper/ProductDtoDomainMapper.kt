/*
 * Turns a product code string and an optional external URL into a list of Product values. map
 * splits the codes, parses each numeric token and looks it up in from against the companion's id
 * constants, then appends a ContactExternalUrl entry when a URL is present.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model.mapper

import com.zalsafen.lantevex.base.domain.enums.Product

class ProductDtoDomainMapper {

    fun map(
        products: String,
        productsExternalUrl: String?
    ): List<Product> {
        val list = mutableListOf<Product>()
        // Splitting on both space and comma leaves empty tokens for input like "3, 56".
        // toIntOrNull drops those and any non-numeric token, so that input gives [IsHighlighted,
        // Premium].
        list.addAll(
            products
                .split(" ", ",")
                .mapNotNull { it.toIntOrNull() }
                .map { from(it) }
        )

        // A null or empty URL adds nothing; otherwise the URL entry always comes last.
        if (productsExternalUrl?.isNotEmpty() == true) {
            list.add(Product.ContactExternalUrl(productsExternalUrl))
        }

        return list
    }

    /**
     * Ids that match no constant are kept as Undefined rather than dropped.
     */
    private fun from(productId: Int): Product =
        when (productId) {
            PREMIUM -> Product.Premium
            PACK4 -> Product.Pack4
            OPPORTUNITY -> Product.IsOpportunity
            PRIME -> Product.IsHighlighted
            LOWERPRICE -> Product.LowerPrice
            TOP2, TOP3 -> Product.Top
            ADVANCED -> Product.Advanced
            else -> Product.Undefined
        }

    companion object {
        private const val ADVANCED = 166
        private const val PACK4 = 161
        private const val OPPORTUNITY = 62
        private const val PREMIUM = 56
        private const val PRIME = 3
        private const val LOWERPRICE = 81
        private const val TOP3 = 154
        private const val TOP2 = 151
    }
}
