/*
 * Builds the price-and-actions block of a property detail screen from one
 * PropertyDetailDomainModel. The block holds the formatted price, an optional price-drop badge, a
 * favorite toggle, an optional call button, discard and share icons, and an optional mortgage
 * icon. The public map first runs three injected mappers: price, share icon and contact bar.
 * Private helpers then each derive one field from the same detail model and property key. Nothing
 * is kept between calls, so map can be called again for every new detail.
 */
package com.zalsafen.lantevex.property.ui.view.model.mapper

import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.base.domain.enums.Product
import com.fenlelia.lantevex.base.properties.ui.PropertyPageType
import com.fenlelia.lantevex.contact.domain.model.ContactUserInfoDomainModel
import com.zalsafen.lantevex.contact.view.model.CallPhonePresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactTrackModel
import com.zalsafen.lantevex.contact.view.model.mapper.CallPhoneDomainPresentationMapper
import com.zalsafen.lantevex.discard.add.view.model.DiscardIconTrackModel
import com.zalsafen.lantevex.discard.add.view.model.DiscardIconUiModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel.Selected
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel.UnSelected
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconTrackModel
import com.zalsafen.lantevex.properties.common.domain.model.FavoriteAdDomainModel
import com.zalsafen.lantevex.property.domain.model.PriceDomainModel
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.ui.model.DetailItemPriceActionsViewModel
import com.zalsafen.lantevex.property.ui.model.DetailItemPriceActionsViewModel.MortgageIconViewModel
import com.zalsafen.lantevex.property.ui.model.DetailItemPriceActionsViewModel.PriceDrop
import com.zalsafen.lantevex.property.ui.model.IconShareTrackModel
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.ui.model.mapper.PropertyIconShareViewMapper
import com.zalsafen.lantevex.tracking.model.search.RecommenderPosition

class DetailItemPriceActionsDomainViewMapper(
    private val propertyIconShareViewMapper: PropertyIconShareViewMapper,
    private val priceDomainViewMapper: PriceDomainViewMapper,
    private val propertyDetailContactBarDomainViewMapper: PropertyDetailContactBarDomainViewMapper,
    private val callPhoneDomainPresentationMapper: CallPhoneDomainPresentationMapper,
) {
    /**
     * Nullable fields in the result (priceDrop, callPhonePresentationModel, mortgageIcon) come
     * back null when their helper's condition fails, so the view must handle each being absent on
     * its own.
     */
    fun map(
        propertyDetail: PropertyDetailDomainModel,
        propertyKeyPresentationModel: PropertyKeyPresentationModel,
        contactTrackModel: ContactTrackModel,
        contactUserInfo: ContactUserInfoDomainModel,
    ): DetailItemPriceActionsViewModel {
        val priceViewModel = priceDomainViewMapper.map(propertyDetail.price)
        val propertyIconShare: PropertyIconSharePresentationModel =
            propertyIconShareViewMapper.map(
                propertyDetail,
                propertyKeyPresentationModel,
                IconShareTrackModel.From.Detail,
            )
        // The contact bar is only used to decide whether a call button exists and to feed it; it
        // is not placed in the returned model itself.
        val contactBarPresentationModel =
            propertyDetailContactBarDomainViewMapper.map(propertyDetail, contactTrackModel)
        return DetailItemPriceActionsViewModel(
            price = priceViewModel,
            priceDrop = mapSalePrice(propertyDetail, propertyDetail.price),
            favoriteIcon = getIconFavoriteViewModel(
                propertyDetail,
                propertyKeyPresentationModel
            ),
            callPhonePresentationModel = mapCallPhonePresentationModel(
                propertyDetail.favoriteAd?.id,
                contactBarPresentationModel,
                contactUserInfo,
            ),
            discardIcon = getDiscardIconViewModel(
                propertyDetail,
                propertyKeyPresentationModel,
            ),
            iconShare = propertyIconShare,
            mortgageIcon = mapMortgageIcon(
                propertyDetail,
                propertyKeyPresentationModel,
            ),
        )
    }

    /**
     * Only the PhoneAndMessage contact bar variant yields a call model; any other variant returns
     * null and the call button is left out.
     */
    private fun mapCallPhonePresentationModel(
        favoriteId: String?,
        contactBarPresentationModel: ContactBarPresentationModel,
        contactUserInfo: ContactUserInfoDomainModel,
    ): CallPhonePresentationModel? = when (contactBarPresentationModel) {
        is ContactBarPresentationModel.PhoneAndMessage ->
            callPhoneDomainPresentationMapper.map(
                favoriteId,
                contactBarPresentationModel,
                contactUserInfo,
            )
        // call button does not be shown for the rest of ContactBarPresentationModel
        else -> null
    }

    /**
     * The badge appears only when the products list contains LowerPrice, and it shows diffPrice
     * from the given price. For example, products [LowerPrice] with diffPrice 5000 gives
     * PriceDrop(5000); without LowerPrice the result is null whatever diffPrice holds.
     */
    private fun mapSalePrice(propertyDetail: PropertyDetailDomainModel, price: PriceDomainModel) =
        if (propertyDetail.products.contains(Product.LowerPrice)) PriceDrop(price = price.diffPrice) else null

    private fun getIconFavoriteViewModel(
        propertyDetail: PropertyDetailDomainModel,
        propertyKey: PropertyKeyPresentationModel,
    ): FavoriteIconButtonUiModel {
        // The promotion id goes into the tracking model as text.
        val promotionIdString = propertyDetail.promotionId.toString()
        val favoriteAd: FavoriteAdDomainModel? = propertyDetail.favoriteAd

        // One tracking model serves both favorite states. regionLevel2 is filled with the province
        // name only when the ad is not yet a favorite, and position is always the SIMILAR_ADS
        // value.
        val favoriteIconTrackModel = FavoriteIconTrackModel(
            propertyKey = propertyKey,
            promotionId = promotionIdString,
            pageType = PropertyPageType.Detail,
            categoryType = propertyDetail.categoryType,
            adPublisherId = propertyDetail.tracking.adPublisherId,
            purchaseType = propertyDetail.purchaseType,
            realEstateAdId = propertyDetail.tracking.realEstateAdId,
            clientType = propertyDetail.clientType,
            price = propertyDetail.price.price,

            city = propertyDetail.tracking.city.trackingName,
            regionLevel2 = if (favoriteAd == null) propertyDetail.tracking.province.name else null,
            publisherId = propertyDetail.tracking.publisherId,
            packType = propertyDetail.tracking.packType,
            position = RecommenderPosition.SIMILAR_ADS.position,
        )
        // Whether favoriteAd is present decides the icon state. Only Selected carries the
        // favorite's id.
        return if (favoriteAd == null) {
            UnSelected(
                propertyKey = propertyKey,
                favoriteIconTrack = favoriteIconTrackModel
            )
        } else {
            Selected(
                propertyKey = propertyKey,
                favoriteIconTrack = favoriteIconTrackModel,
                favoriteId = favoriteAd.id,
            )
        }
    }

    private fun getDiscardIconViewModel(
        propertyDetail: PropertyDetailDomainModel,
        propertyKeyPresentationModel: PropertyKeyPresentationModel
    ): DiscardIconUiModel {
        // Missing tracking values get defaults here: a null adPublisherId becomes -1L and a null
        // publisherId becomes an empty string.
        return DiscardIconUiModel(
            propertyKeyPresentationModel = propertyKeyPresentationModel,
            pageType = PropertyPageType.Detail,
            discardIconTrackModel = DiscardIconTrackModel(
                propertyKeyPresentationModel = propertyKeyPresentationModel,
                categoryType = propertyDetail.categoryType,
                clientType = propertyDetail.clientType,
                adPublisherId = propertyDetail.tracking.adPublisherId ?: -1L,
                realEstateAdId = propertyDetail.tracking.realEstateAdId,
                publisherId = propertyDetail.tracking.publisherId ?: "",
                packType = propertyDetail.tracking.packType,
            )
        )
    }

    /**
     * The mortgage icon appears only for Sale offers with a price strictly above zero. A sale at
     * price 0 or any rental offer gets null.
     */
    private fun mapMortgageIcon(
        propertyDetail: PropertyDetailDomainModel,
        propertyKeyPresentationModel: PropertyKeyPresentationModel
    ) =
        if (propertyDetail.propertyKey.offerType == OfferType.Sale && propertyDetail.price.price > 0) {
            MortgageIconViewModel(propertyKey = propertyKeyPresentationModel)
        } else {
            null
        }
}
