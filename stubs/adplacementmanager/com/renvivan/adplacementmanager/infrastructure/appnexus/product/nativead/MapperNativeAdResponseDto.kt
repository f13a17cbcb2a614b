/*
 * Stand-in for the renvivan ad placement manager (com.renvivan.adplacementmanager), an ad SDK whose
 * classes the tree partly lacks: written from the callers in the tree, called members only.
 */
package com.renvivan.adplacementmanager.infrastructure.appnexus.product.nativead

import com.renvivan.adplacementmanager.domain.nativead.nativerequest.model.NativeAdModel
import com.renvivan.adplacementmanager.infrastructure.appnexus.product.nativead.dto.NativeAdResponseDto

/** Maps a native ad response to the model that the renderers draw. */
object MapperNativeAdResponseDto {
    @JvmStatic
    fun map(dto: NativeAdResponseDto): NativeAdModel = NativeAdModel(
        price = dto.price,
        title = dto.title,
        image = dto.image?.url,
        icon = dto.icon?.url,
        description = dto.description,
        sponsoredBy = dto.sponsoredBy,
        rating = dto.rating,
        callToAction = dto.callToAction,
        displayUrl = dto.displayUrl,
        likes = dto.likes,
        downloads = dto.downloads,
        salePrice = dto.salePrice,
        phone = dto.phone,
        address = dto.address,
        additionalDescription = dto.additionalDescription,
    )
}
