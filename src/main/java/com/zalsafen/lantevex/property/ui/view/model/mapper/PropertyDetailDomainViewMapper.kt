/*
 * Turns a property detail domain model into the detail screen's view model by handing each section
 * to an injected mapper and putting the results together. map first builds the presentation key
 * and the contact tracking model, because the items, contact bar, photo and lead-after-favorite
 * sections all take them as input. The toolbar is built next. Its share icon and both favorite
 * icon models are passed to the photo mapper, so the photo section gets the very objects the
 * toolbar holds. The favorite state of both icon models depends only on whether the domain model
 * has a favoriteAd.
 */
package com.zalsafen.lantevex.property.ui.view.model.mapper

import com.fenlelia.lantevex.base.domain.model.PropertyListPositionDomainModel
import com.fenlelia.lantevex.base.properties.ui.PropertyPageType
import com.fenlelia.lantevex.contact.domain.model.ContactUserInfoDomainModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.mapper.FavoriteIconEventTrackingMapper
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.base.utils.extensions.toDecimalFormat
import com.zalsafen.lantevex.contact.ui.model.mapper.PropertyDetailContactTrackDomainViewMapper
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconTrackModel
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.ui.model.IconShareTrackModel
import com.zalsafen.lantevex.property.ui.model.PriceViewModel
import com.zalsafen.lantevex.property.ui.model.PropertyDetailViewModel
import com.zalsafen.lantevex.property.ui.model.PropertyDiscardFeedbackViewModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.ui.model.ToolbarDetailViewModel
import com.zalsafen.lantevex.property.ui.model.mapper.PropertyIconShareViewMapper
import com.zalsafen.lantevex.property.ui.model.mapper.PropertyListPositionDomainViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyDomainViewMapper
import com.zalsafen.lantevex.tracking.model.search.RecommenderPosition

open class PropertyDetailDomainViewMapper(
    private val propertyKeyDomainViewMapper: PropertyKeyDomainViewMapper,
    private val propertyDetailContactTrackDomainViewMapper: PropertyDetailContactTrackDomainViewMapper,
    private val propertyDetailItemsDomainViewMapper: PropertyDetailItemsDomainViewMapper,
    private val propertyListPositionDomainViewMapper: PropertyListPositionDomainViewMapper,
    private val propertyDetailContactBarDomainViewMapper: PropertyDetailContactBarDomainViewMapper,
    private val propertyDetailItemPhotoDomainViewMapper: DetailItemPhotoDomainViewMapper,
    private val propertyIconShareViewMapper: PropertyIconShareViewMapper,
    private val priceDomainViewMapper: PriceDomainViewMapper,
    private val stringProvider: StringProvider,
    private val detailLeadAfterFavoriteDomainUiMapper: DetailLeadAfterFavoriteDomainUiMapper,
    private val favoriteIconEventTrackingMapper: FavoriteIconEventTrackingMapper
) {
    /**
     * recommendationId defaults to an empty string and goes unchanged to the items mapper and the
     * photo mapper, and into recommenderId. locale and contactUserInfo are used only by the items
     * mapper.
     */
    fun map(
        propertyDetailDomainModel: PropertyDetailDomainModel,
        recommendationId: String = "",
        locale: String,
        contactUserInfo: ContactUserInfoDomainModel
    ): PropertyDetailViewModel {

        // One key instance is created here and shared by every section below, so all of them point
        // to the same presentation key.
        val propertyKey = propertyKeyDomainViewMapper.map(propertyDetailDomainModel.propertyKey)

        val contactTrackModel =
            propertyDetailContactTrackDomainViewMapper.map(propertyDetailDomainModel)

        // The items mapper gets the key and contact model made above rather than building its own,
        // which keeps items in line with the contact bar and photo sections.
        val items = propertyDetailItemsDomainViewMapper.map(
            propertyDetailDomainModel,
            recommendationId,
            propertyKey,
            contactTrackModel,
            locale,
            contactUserInfo
        )

        // The toolbar must exist before the view model is built, because the photo mapper reads
        // its iconShare, favoriteIcon and favoriteIconPresentationModel.
        val toolbar = mapToolbar(
            propertyKey,
            propertyDetailDomainModel,
            propertyDetailDomainModel.listPosition
        )

        return PropertyDetailViewModel(
            propertyKeyPresentationModel = propertyKey,
            recommenderId = recommendationId,
            items = items,
            toolbar = toolbar,
            contactBar = propertyDetailContactBarDomainViewMapper.map(
                propertyDetailDomainModel,
                contactTrackModel
            ),
            photo = propertyDetailItemPhotoDomainViewMapper.map(
                propertyDetail = propertyDetailDomainModel,
                recommendationId = recommendationId,
                contact = contactTrackModel,
                iconShareViewModel = toolbar.iconShare,
                favoriteIconButtonUiModel = toolbar.favoriteIcon,
                favoriteIconPresentationModel = toolbar.favoriteIconPresentationModel
            ),
            discardFeedback = PropertyDiscardFeedbackViewModel(
                propertyKey = propertyKey,
                isDiscarded = propertyDetailDomainModel.isDiscarded
            ),
            listPosition = propertyListPositionDomainViewMapper.map(propertyDetailDomainModel.listPosition),
            leadAfterFavoritePresentationModel = detailLeadAfterFavoriteDomainUiMapper.map(
                propertyDetailDomainModel,
                contactTrackModel
            )
        )
    }

    /**
     * The constructor arguments are positional: title, price text, favorite button model, favorite
     * presentation model, then share icon. Reordering them would swap values of matching types.
     * The title turns the zero-based index into a one-based one: currentIndex 0 with totalRows 25
     * fills DetailTitle with "1" and "25", both passed through toDecimalFormat.
     */
    private fun mapToolbar(
        propertyKeyPresentationModel: PropertyKeyPresentationModel,
        propertyDetailDomainModel: PropertyDetailDomainModel,
        listPosition: PropertyListPositionDomainModel
    ) = ToolbarDetailViewModel(
        stringProvider.getString(
            R.string.DetailTitle,
            (listPosition.currentIndex + 1).toDecimalFormat(),
            listPosition.totalRows.toDecimalFormat()
        ),
        propertyDetailDomainModel.price
            .let(priceDomainViewMapper::map)
            .getPriceValue(),
        getIconFavoriteViewModel(propertyDetailDomainModel, propertyKeyPresentationModel),
        getFavoriteIconPresentationModel(propertyDetailDomainModel, propertyKeyPresentationModel),
        propertyIconShareViewMapper.map(
            propertyDetailDomainModel,
            propertyKeyPresentationModel,
            IconShareTrackModel.From.ToolbarOfDetail
        ),
    )

    /**
     * The price text shown in the toolbar comes from the mapped PriceViewModel.
     */
    private fun PriceViewModel.getPriceValue(): String {
        // When the price is hidden, a localized "price to consult" string takes the place of
        // priceDescription, so the toolbar never shows a price that is meant to stay hidden.
        return if (hidePrice) {
            stringProvider.getString(R.string.property_priceInformation_price_to_consult)
        } else {
            priceDescription
        }
    }

    /**
     * The button is Selected, carrying the favorite ad's id, when favoriteAd is non-null, and
     * UnSelected otherwise. A new track model is built on each call.
     */
    private fun getIconFavoriteViewModel(
        propertyDetailDomainModel: PropertyDetailDomainModel,
        propertyKey: PropertyKeyPresentationModel
    ): FavoriteIconButtonUiModel {
        val favoritesClickTrackingUiModel = propertyDetailDomainModel.toFavoriteIconTrackModel(
            propertyKey
        )
        val favoriteAdDomainModel = propertyDetailDomainModel.favoriteAd
        return if (favoriteAdDomainModel != null) {
            FavoriteIconButtonUiModel.Selected(
                propertyKey = propertyKey,
                favoriteIconTrack = favoritesClickTrackingUiModel,
                favoriteId = favoriteAdDomainModel.id
            )
        } else {
            FavoriteIconButtonUiModel.UnSelected(
                propertyKey = propertyKey,
                favoriteIconTrack = favoritesClickTrackingUiModel
            )
        }
    }

    /**
     * Follows the same Selected/UnSelected rule as getIconFavoriteViewModel. It differs in three
     * ways: the track model goes through favoriteIconEventTrackingMapper, fromDetail is always
     * true, and promotionId is passed as a string. The two methods build their track models
     * separately, so a change to one does not reach the other.
     */
    private fun getFavoriteIconPresentationModel(
        propertyDetailDomainModel: PropertyDetailDomainModel,
        propertyKey: PropertyKeyPresentationModel
    ): FavoriteIconPresentationModel {
        val favoritesClickTrackingUiModel = propertyDetailDomainModel.toFavoriteIconTrackModel(
            propertyKey
        )
        val favoriteAdDomainModel = propertyDetailDomainModel.favoriteAd
        return if (favoriteAdDomainModel != null) {
            FavoriteIconPresentationModel.Selected(
                propertyKey = propertyKey,
                trackingModel = favoriteIconEventTrackingMapper.map(favoritesClickTrackingUiModel),
                fromDetail = true,
                promotionId = propertyDetailDomainModel.promotionId.toString(),
                favoriteId = favoriteAdDomainModel.id
            )
        } else {
            FavoriteIconPresentationModel.UnSelected(
                propertyKey = propertyKey,
                trackingModel = favoriteIconEventTrackingMapper.map(favoritesClickTrackingUiModel),
                fromDetail = true,
                promotionId = propertyDetailDomainModel.promotionId.toString()
            )
        }
    }

    /**
     * Tracking fields come from the domain model and its tracking data. pageType is fixed to
     * DetailFixed and position to the SIMILAR_ADS recommender position, whatever the entry point.
     * regionLevel2 is null for an ad that is already a favorite and the province name otherwise,
     * so the two favorite states send different payloads.
     */
    private fun PropertyDetailDomainModel.toFavoriteIconTrackModel(
        propertyKey: PropertyKeyPresentationModel
    ) = FavoriteIconTrackModel(
        propertyKey = propertyKey,
        promotionId = promotionId.toString(),
        pageType = PropertyPageType.DetailFixed,
        categoryType = categoryType,
        adPublisherId = tracking.adPublisherId,
        purchaseType = purchaseType,
        realEstateAdId = tracking.realEstateAdId,
        clientType = clientType,
        price = price.price,
        city = tracking.city.trackingName,
        regionLevel2 =
        if (favoriteAd != null) {
            null
        } else {
            tracking.province.name
        },
        publisherId = tracking.publisherId,
        packType = tracking.packType,
        position = RecommenderPosition.SIMILAR_ADS.position
    )
}
