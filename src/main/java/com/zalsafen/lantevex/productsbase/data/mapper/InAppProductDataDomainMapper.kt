/*
 * Converts a billing library SkuDetails into the product domain model by copying its sku, title
 * and description across.
 */
package com.zalsafen.lantevex.productsbase.data.mapper

import com.android.billingclient.api.SkuDetails
import com.zalsafen.lantevex.productsbase.domain.model.InAppProductDomainModel

class InAppProductDataDomainMapper {
    /**
     * The price is copied as the formatted string from SkuDetails, not as a number.
     */
    fun map(skuDetails: SkuDetails): InAppProductDomainModel {
        return InAppProductDomainModel(
            productId = skuDetails.sku,
            title = skuDetails.title,
            description = skuDetails.description,
            price = skuDetails.price
        )
    }
}
