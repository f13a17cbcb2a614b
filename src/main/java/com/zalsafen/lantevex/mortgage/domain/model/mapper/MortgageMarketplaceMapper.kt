/*
 * Builds an ad click URL for a mortgage product by putting the product's id into the query and the
 * position's value at the end of the ad unit path.
 */
package com.zalsafen.lantevex.mortgage.domain.model.mapper

import com.zalsafen.lantevex.property.domain.model.MortgageProduct

class MortgageMarketplaceMapper {

    fun map(
        mortgageProduct: MortgageProduct,
        position: MortgagePosition
    ) =
        when (mortgageProduct) {
            // With position DOWN the ad unit path ends in services_2; because the when is an
            // expression, these branches cover every MortgageProduct constant.
            MortgageProduct.TECNOCASA -> "https://pubads.g.doubleclick.net/gampad/clk?id=${mortgageProduct.id}" +
                    "&iu=/5180329/Lantevex/Lantevex-app_android/fc-apa-tv-detail-services_${position.value}"
            MortgageProduct.DEFAULT -> "https://pubads.g.doubleclick.net/gampad/clk?id=${mortgageProduct.id}" +
            "&iu=/5180329/Lantevex/Lantevex-app_android/fc-apa-tv-detail-services_${position.value}"
        }
}
