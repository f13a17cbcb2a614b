/*
 * Chooses the tracking pack type from the product list, checking from the highest pack down so the
 * first match wins.
 */
package com.zalsafen.lantevex.properties.common.data.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.Product
import com.zalsafen.lantevex.tracking.model.PackType

class PackTypeMapper {
    fun map(highlightTypeData: HighlightTypeData, products: List<Product>): PackType {
        // Pack4 on a new construction listing gives PremiumON; for example, Pack4 with Basic gives
        // Premium when isNewConstruction is false.
        return if (products.contains(Product.Pack4) && highlightTypeData.isNewConstruction) {
            PackType.PremiumON
        } else if (products.contains(Product.Pack4)) {
            PackType.Premium
        } else if (products.contains(Product.Advanced)) {
            PackType.Advance
        } else if (products.contains(Product.Basic)) {
            PackType.Basic
        } else {
            PackType.NoPack
        }
    }
}
