/*
 * Turns one property detail domain model into the ordered list of UI items that make up a detail
 * screen. The interface holds the whole mapping in default methods, and implementers only supply
 * the string provider, a set of narrower mappers, the app version item and the footer. The main
 * map call builds every section in screen order and drops those that come back null, so each
 * section decides its own visibility. Several sections share the private contact presentation
 * builder. The typology table groups, sorts and labels promotion typologies through a chain of
 * small helpers.
 */
package com.zalsafen.lantevex.property.ui.view.model.mapper

import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.base.domain.enums.ClientType
import com.fenlelia.lantevex.base.domain.enums.FloorType
import com.fenlelia.lantevex.base.domain.enums.OfferType
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.base.domain.enums.isAdvanced
import com.fenlelia.lantevex.base.domain.enums.isPack4
import com.fenlelia.lantevex.contact.domain.model.ContactUserInfoDomainModel
import com.fenlelia.lantevex.contact.domain.model.InformationType
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.abtestingbase.feature.ShowHideSubsidiesFeature
import com.zalsafen.lantevex.contact.view.model.ContactBarDisplayType
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactPresentationModel
import com.zalsafen.lantevex.contact.view.model.ContactTrackModel
import com.zalsafen.lantevex.contact.view.model.ContactTrackPosition
import com.zalsafen.lantevex.properties.common.domain.model.PropertyFloorDomainModel
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.detail.ui.model.ExtraFeatureUiModel
import com.zalsafen.lantevex.property.domain.model.MultimediaType
import com.zalsafen.lantevex.property.domain.model.PromotionTypologyDomainModel
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.ui.DetailTypologyTableUiModel
import com.zalsafen.lantevex.property.ui.model.DetailAvailableInfoUiModel
import com.zalsafen.lantevex.property.ui.model.DetailItemContactViewModel
import com.zalsafen.lantevex.property.ui.model.DetailItemDescriptionViewModel
import com.zalsafen.lantevex.property.ui.model.DetailItemEnergyInfoUiModel
import com.zalsafen.lantevex.property.ui.model.DetailItemExtrasUiModel
import com.zalsafen.lantevex.property.ui.model.DetailItemFeaturesUiModel
import com.zalsafen.lantevex.property.ui.model.DetailItemFooterUiModel
import com.zalsafen.lantevex.property.ui.model.DetailItemMapViewModel
import com.zalsafen.lantevex.property.ui.model.DetailItemQualitySealPresentationModel
import com.zalsafen.lantevex.property.ui.model.DetailItemRecommendationViewModel
import com.zalsafen.lantevex.property.ui.model.DetailItemReportErrorPresentationModel
import com.zalsafen.lantevex.property.ui.model.DetailItemShortcutValuationToolViewModel
import com.zalsafen.lantevex.property.ui.model.DetailItemViewModel
import com.zalsafen.lantevex.property.ui.model.DetailOgtUiModel
import com.zalsafen.lantevex.property.ui.model.DetailPromotionTypologiesTableUiModel
import com.zalsafen.lantevex.property.ui.model.DetailPublicationDateUiModel
import com.zalsafen.lantevex.property.ui.model.DetailSubsidiesUiModel
import com.zalsafen.lantevex.property.ui.model.DetailTypologiesTableUiModel
import com.zalsafen.lantevex.property.ui.model.DetailTypologyGroupTableUiModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.ui.model.mapper.DetailItemAdditionalServicesViewMapper
import com.zalsafen.lantevex.property.ui.model.mapper.DetailItemLocationDescriptionDomainViewMapper
import com.zalsafen.lantevex.property.ui.model.mapper.DetailItemMortgageViewMapper
import com.zalsafen.lantevex.property.ui.model.mapper.DetailItemMyDominanceViewMapper
import com.zalsafen.lantevex.property.ui.model.mapper.DetailItemPropertyInfoDomainViewMapper
import com.zalsafen.lantevex.property.ui.model.mapper.DetailItemShortcutMortgageViewMapper
import com.zalsafen.lantevex.property.ui.model.mapper.DetailMapDomainViewMapper
import com.zalsafen.lantevex.property.ui.model.mapper.PropertyDevelopmentStateDomainViewMapper
import com.zalsafen.lantevex.user.domain.model.isNotEmpty

/**
 * Holds no state of its own: every default method reads only its arguments and the abstract
 * members declared at the bottom, so an implementation must provide all of them before map is
 * called.
 */
interface PropertyDetailItemsDomainViewMapper {

    /**
     * The order of arguments inside listOfNotNull is the display order, so moving an entry moves
     * its section on screen. Entries that resolve to null are dropped. The valuation shortcut
     * object and the features, map, report-error and recommendation blocks are always present. The
     * extras entry keeps only chip-type extras and becomes null when none remain, so an ad whose
     * extras are all other kinds shows no extras section. The report-error block uses empty
     * strings for a missing publisher id or phone.
     */
    fun map(
        propertyDetailDomainModel: PropertyDetailDomainModel,
        recommendationId: String,
        propertyKeyPresentationModel: PropertyKeyPresentationModel,
        contactTrackModel: ContactTrackModel,
        locale: String,
        contactUserInfo: ContactUserInfoDomainModel
    ): List<DetailItemViewModel> =
        listOfNotNull(
            detailItemMyDominanceViewMapper.map(
                propertyDetailDomainModel.datalayer,
                propertyDetailDomainModel.purchaseType
            ),
            detailItemPriceActionsDomainViewMapper.map(
                propertyDetailDomainModel,
                propertyKeyPresentationModel,
                contactTrackModel,
                contactUserInfo
            ),
            detailItemPropertyInfoDomainViewMapper.map(propertyDetailDomainModel),
            detailItemLocationDescriptionDomainViewMapper.map(
                propertyDetailDomainModel,
                contactTrackModel
            ),
            propertyDetailDomainModel.getDevelopmentStateInfo(),
            propertyDetailDomainModel.getSubsidiesOnTopUiModel(),
            propertyDetailDomainModel.getItemShortcutMortgageViewModel(
                propertyKeyPresentationModel
            ),
            DetailItemShortcutValuationToolViewModel,
            propertyDetailDomainModel.getItemDescriptionViewModel(locale),
            propertyDetailDomainModel.getAvailableInfo(contactTrackModel),
            propertyDetailDomainModel.getOgtViewModel(contactTrackModel),
            DetailItemFeaturesUiModel(
                features = featuresDomainViewMapper.mapFeatures(
                    propertyDetailDomainModel.purchaseType,
                    propertyDetailDomainModel.basicFeatures,
                    propertyDetailDomainModel.featuresExtra
                )
            ),
            propertyDetailDomainModel.getEnergyInfoUiModel(),

            extrasDomainViewMapper.map(propertyDetailDomainModel.featuresExtra)
                .filterIsInstance<ExtraFeatureUiModel.ChipModel>()
                .takeIf(List<ExtraFeatureUiModel.ChipModel>::isNotEmpty)
                ?.let(::DetailItemExtrasUiModel),

            detailItemMiniGalleryDomainViewMapper.map(propertyDetailDomainModel, contactTrackModel),
            detailItemPriceInfoDomainViewMapper.map(
                propertyKeyPresentationModel,
                propertyDetailDomainModel.price,
                propertyDetailDomainModel.products,
                propertyDetailDomainModel.surface,
                propertyDetailDomainModel.mapContactPresentationModel(contactTrackModel)
            ),
            DetailItemMapViewModel(
                detailMapDomainViewMapper.map(propertyDetailDomainModel, contactTrackModel)
            ),
            propertyDetailDomainModel.getPromotionTypologiesTableViewModel(contactTrackModel),
            when {
                // Exactly one of two mappers fills this slot. Home or new-development categories
                // offered for sale or rent get additional services. Every other combination, such
                // as a garage for sale or a home with another offer type, gets the mortgage
                // mapper's result instead.
                propertyDetailDomainModel.categoryType.isHomeOrNew &&
                    propertyKeyPresentationModel.isSaleOrRent() ->
                    detailItemAdditionalServicesViewMapper.map(propertyDetailDomainModel)
                else ->
                    detailItemMortgageViewMapper.map(
                        propertyDetailDomainModel,
                        propertyKeyPresentationModel
                    )
            },
            mapDetailItemContactViewModel(
                propertyDetailDomainModel,
                contactTrackModel,
                propertyKeyPresentationModel,
                recommendationId,
                propertyDetailDomainModel.agencyName,
                propertyDetailDomainModel.hasQualitySeal
            ),
            mapQualitySeal(
                propertyDetailDomainModel.agencyName,
                propertyDetailDomainModel.hasQualitySeal,
                contactTrackModel.fromPage.trackingName
            ),
            propertyDetailDomainModel.getPublishInfoUiModel(),
            DetailItemReportErrorPresentationModel(
                propertyKey = propertyKeyPresentationModel,
                clientType = propertyDetailDomainModel.clientType,
                publisherEmail = propertyDetailDomainModel.agencyName,
                publisherId = propertyDetailDomainModel.tracking.adPublisherId?.toString()
                    .orEmpty(),
                publisherPhone = propertyDetailDomainModel.phone?.number.orEmpty(),
                backwebUrl = propertyDetailDomainModel.generateBackwebUrl()
            ),
            DetailItemRecommendationViewModel(propertyKeyPresentationModel),
            detailItemAppVersionUiModel,
            getDetailItemFooterUiModel(propertyKeyPresentationModel)
        )

    // Professional ads link to their public share page, the rest to the back-office ad detail.
    private fun PropertyDetailDomainModel.generateBackwebUrl(): String = when {
        // substringBefore returns the whole string when the marker is absent. A share URL made of
        // a path, the marker and more query text therefore yields just the path, while a URL
        // without the marker is kept unchanged.
        clientType == ClientType.PROFESSIONAL ->
            propertyShare.url.substringBefore("?stc=dis-sharead-sharead")
        else -> "https://admin.backoffice.example/backweb/ad/Ad_Detail.aspx?ai=${propertyKey.propertyId}&em=1"
    }

    /**
     * Returns null when there are no promotion typologies, so the table section disappears.
     * Otherwise it wraps the sorted groups in the table model.
     */
    fun PropertyDetailDomainModel.getPromotionTypologiesTableViewModel(
        trackModel: ContactTrackModel
    ): DetailPromotionTypologiesTableUiModel? {
        // groupBy keeps groups in order of first appearance, and sortedBy is stable, so groups
        // with the same rank keep that order. The new-development group becomes property rows with
        // rooms, baths and floor, and every other category becomes product rows. Rows inside each
        // group are sorted by ascending price, and the subtitle count comes from the group size.
        val details = promotionTypologies
            .groupBy { it.type }
            .map { item ->
                when (val group = item.key) {
                    is CategoryType.New ->
                        DetailTypologyGroupTableUiModel.Property(
                            title = stringProvider.getString(R.string.property_homes),
                            subtitle = stringProvider.getString(
                                R.string.property_published_properties,
                                item.value.size.toString()
                            ),
                            items = mapProperties(item.value, this, trackModel)
                                .sortedBy { it.price }
                        )
                    else -> DetailTypologyGroupTableUiModel.Product(
                        group,
                        titleByCategory(group),
                        subtitleByCategory(group, item.value.size),
                        items = mapProducts(item.value, group).sortedBy { it.price }
                    )
                }
            }
            .sortedBy { sortByCategory(it.type) }
            .ifEmpty { null }
            ?.let { typologyGroups ->
                DetailTypologiesTableUiModel(groups = typologyGroups)
            }
            ?.let(::DetailPromotionTypologiesTableUiModel)

        return details
    }

    /**
     * True only for the rent and sale offer types; any other offer type sends the services slot in
     * map to the mortgage mapper.
     */
    private fun PropertyKeyPresentationModel.isSaleOrRent() =
        offerType in listOf(OfferType.Rent, OfferType.Sale)

    /**
     * Feature switch read by the subsidies banner, which also requires the ad to have subsidies.
     */
    val showHideSubsidiesFeature: ShowHideSubsidiesFeature

    /**
     * Builds the contact block near the end of the screen. Unlike the other contact models, its
     * tracking position is set to the down-form position, and its phone block is null when the ad
     * has no phone.
     */
    private fun mapDetailItemContactViewModel(
        propertyDetail: PropertyDetailDomainModel,
        contactTrackModel: ContactTrackModel,
        propertyKeyPresentationModel: PropertyKeyPresentationModel,
        recommendationId: String,
        advertiserName: String,
        hasQualitySeal: Boolean
    ) = DetailItemContactViewModel(
        propertyKey = propertyKeyPresentationModel,
        phoneBlock = propertyDetail.mapPhone(),
        recommendationId = recommendationId,
        purchaseType = propertyDetail.purchaseType,
        contactPresentationModel = propertyDetail.mapContactPresentationModel(
            contactTrackModel = contactTrackModel,
            position = ContactTrackPosition.DOWN_FORM.toString()
        ),
        advertiserName = advertiserName,
        hasQualitySeal = hasQualitySeal
    )

    /**
     * Shown only when the ad has a quality seal and a non-empty advertiser name; a sealed ad with
     * an empty name gets no seal block.
     */
    private fun mapQualitySeal(
        advertiserName: String,
        hasQualitySeal: Boolean,
        fromPage: String
    ): DetailItemQualitySealPresentationModel? =
        advertiserName
            .takeIf { hasQualitySeal && advertiserName.isNotEmpty() }
            ?.let { DetailItemQualitySealPresentationModel(advertiserName, fromPage) }

    /**
     * The publication date appears only for new-housing ads. For any other purchase type takeIf
     * yields null and the section is dropped.
     */
    private fun PropertyDetailDomainModel.getPublishInfoUiModel() = creationDate
        .let { date -> date.takeIf { purchaseType == PurchaseType.NEW_HOUSING } }
        ?.let { DetailPublicationDateUiModel(date = it) }

    /**
     * The check uses the imported isNotEmpty extension on the phone, and the number still falls
     * back to an empty string if phone is null.
     */
    private fun PropertyDetailDomainModel.mapPhone(): DetailItemContactViewModel.PhoneBlock? =
        if (phone.isNotEmpty()) {
            DetailItemContactViewModel.PhoneBlock(number = phone?.number.orEmpty())
        } else {
            null
        }

    /**
     * An empty description removes the whole section. A translate button is added only when the
     * locale string differs from WEB_LANGUAGE_SOURCE. For example, a locale of "en-GB" produces a
     * button carrying "en-GB" and the original text, with no translation yet, while the source
     * locale itself gets no button.
     */
    private fun PropertyDetailDomainModel.getItemDescriptionViewModel(locale: String) =
        description.takeIf { it.isNotEmpty() }
            ?.let { description ->
                DetailItemDescriptionViewModel(
                    description = description,
                    translateButton = if (locale != WEB_LANGUAGE_SOURCE) {
                        DetailItemDescriptionViewModel.TranslateButton(
                            text = stringProvider.getString(R.string.translate_to_something),
                            translation = DetailItemDescriptionViewModel.TranslateButton.Translation.WithLanguageCode(
                                languageCode = locale,
                                originalDescription = description,
                                translatedDescription = null
                            )
                        )
                    } else {
                        null
                    }
                )
            }

    /**
     * The model is built first and then discarded unless the ad has an online guided tour, so ads
     * without one get null.
     */
    private fun PropertyDetailDomainModel.getOgtViewModel(trackModel: ContactTrackModel): DetailOgtUiModel? =
        DetailOgtUiModel(mapContactPresentationModel(trackModel))
            .takeIf { hasOnlineGuidedTour }

    /**
     * position defaults to an empty string and overwrites whatever position the incoming track
     * model carried. The advertiser type is taken from the track model.
     */
    private fun PropertyDetailDomainModel.mapContactPresentationModel(
        contactTrackModel: ContactTrackModel,
        position: String = ""
    ) = ContactPresentationModel(
        type = InformationType.STANDARD,
        reason = null,
        track = contactTrackModel.copy(position = position),
        ogtContent = if (hasOnlineGuidedTour) {
            // Whenever a tour exists, its checkbox starts unchecked; ads without a tour carry no
            // tour content at all.
            ContactPresentationModel.OgtContent(checkboxChecked = false)
        } else {
            null
        },
        clientType = contactTrackModel.clientType,
        contactBarDisplayType = ContactBarDisplayType.Detail,
        isPremiumAd = products.isPack4(),
        isAdvancedAd = products.isAdvanced(),
        agencyReference = agencyReference,
        clientId = clientId
    )

    /**
     * Development state is mapped only for new-housing ads; takeIf turns any other purchase type
     * into null, which removes the section.
     */
    private fun PropertyDetailDomainModel.getDevelopmentStateInfo() = developmentCompletionDate
        .let { date -> date.takeIf { purchaseType == PurchaseType.NEW_HOUSING } }
        ?.let { developmentCompletionDate ->
            detailDevelopmentStateDomainViewMapper.map(
                isDevelopmentStateCompleted,
                developmentCompletionDate
            )
        }

    /**
     * Delegates entirely to the shortcut mortgage mapper; when its result is null, the entry is
     * dropped from the list in map.
     */
    private fun PropertyDetailDomainModel.getItemShortcutMortgageViewModel(
        propertyKeyPresentationModel: PropertyKeyPresentationModel
    ) = detailItemShortcutMortgageViewMapper.map(
        propertyDetailDomainModel = this,
        propertyKeyPresentationModel = propertyKeyPresentationModel
    )

    /**
     * Combines two optional links into one section and returns null when both are missing.
     */
    private fun PropertyDetailDomainModel.getAvailableInfo(trackModel: ContactTrackModel): DetailAvailableInfoUiModel? {
        // A blank URL, not just an empty one, counts as missing, so a URL made only of spaces
        // hides the quality report.
        val isQualityReportEmpty = promotionQualityReportUrl.isBlank()

        // Only the first multimedia entry of the description-plan type is used. With no such
        // entry, or with a null url, the URL becomes empty.
        val descriptionPlanUrl =
            multimediaList.firstOrNull { it.type == MultimediaType.DescriptionPlan }?.url.orEmpty()
        val isDescriptionPlanEmpty = descriptionPlanUrl.isBlank()

        // Each part is kept only when its URL is present. The contact bar mapper runs even when
        // the plan part is then discarded.
        val model = DetailAvailableInfoUiModel(
            qualityReport = DetailAvailableInfoUiModel.QualityReport(
                url = promotionQualityReportUrl
            ).takeIf { isQualityReportEmpty.not() },
            descriptionPlan = DetailAvailableInfoUiModel.DescriptionPlan(
                contact = propertyDetailContactBarDomainViewMapper.map(
                    this,
                    trackModel
                ),
                url = descriptionPlanUrl
            ).takeIf { isDescriptionPlanEmpty.not() },
        )

        // Example: a blank quality report URL and a present plan URL give a model with
        // qualityReport null and descriptionPlan set. If both are blank, the result is null.
        return model.takeIf { isQualityReportEmpty.not() or isDescriptionPlanEmpty.not() }
    }

    /**
     * Returns the top subsidies marker only when the ad has subsidies and the feature switch is
     * on. Because the ad flag is checked first, isEnabled is not consulted for ads without
     * subsidies.
     */
    fun PropertyDetailDomainModel.getSubsidiesOnTopUiModel(): DetailSubsidiesUiModel? {
        return if (hasSubsidies && showHideSubsidiesFeature.isEnabled()) {
            return DetailSubsidiesUiModel.Top
        } else {
            null
        }
    }

    /**
     * Typologies that are not properties are dropped here. Each row gets its own call to the
     * contact bar mapper with the same detail and track model. Zero counts or surfaces and unknown
     * floors fall back to the aconsultar string through the helpers below.
     */
    private fun mapProperties(
        typologies: List<PromotionTypologyDomainModel>,
        detail: PropertyDetailDomainModel,
        trackModel: ContactTrackModel
    ) = typologies.mapNotNull { model ->
        when (model) {
            is PromotionTypologyDomainModel.Property ->
                DetailTypologyTableUiModel(
                    id = model.id,
                    surface = surfaceString(model.surface),
                    price = model.price,
                    baths = bathsString(model.baths),
                    rooms = roomsString(model.rooms),
                    descriptionPlanUrl = model.descriptionPlanUrl,
                    floor = floorString(model.floor),
                    contact = propertyDetailContactBarDomainViewMapper.map(detail, trackModel)
                )
            else -> null
        }
    }

    /**
     * Keeps only typologies of the given type and skips property ones. Only office rows show
     * baths. Rooms, plan URL and floor stay empty, and the contact is
     * ContactBarPresentationModel.any().
     */
    private fun mapProducts(typologies: List<PromotionTypologyDomainModel>, type: CategoryType) =
        typologies
            .filter { it.type == type }
            .mapNotNull { model ->
                when (model) {
                    is PromotionTypologyDomainModel.Property -> null
                    else ->
                        DetailTypologyTableUiModel(
                            id = model.id,
                            surface = surfaceString(model.surface),
                            price = model.price,
                            baths = when (model) {
                                is PromotionTypologyDomainModel.Office -> bathsString(model.baths)
                                else -> ""
                            },
                            rooms = "",
                            descriptionPlanUrl = "",
                            floor = "",
                            contact = ContactBarPresentationModel.any()
                        )
                }
            }

    /**
     * Gives the rank that orders typology groups, lowest first: homes and new developments, then
     * garages, box rooms, commercial premises and offices, buildings, land and undefined. The when
     * has no else branch, so the compiler requires every CategoryType case, and a new case needs a
     * rank here.
     */
    private fun sortByCategory(type: CategoryType) = when (type) {
        is CategoryType.Home, is CategoryType.New -> 0
        CategoryType.Garage -> 1
        CategoryType.BoxRoom -> 2
        CategoryType.CommercialPremises, CategoryType.Office -> 3
        CategoryType.Building -> 4
        CategoryType.Land -> 5
        CategoryType.Undefined -> 6
    }

    /**
     * Only box rooms, garages and offices have a title; every other category gets an empty string
     * and no lookup.
     */
    private fun titleByCategory(type: CategoryType) =
        when (type) {
            CategoryType.BoxRoom -> R.string.type_box_room
            CategoryType.Garage -> R.string.type_garage
            CategoryType.Office -> R.string.type_office
            else -> null
        }?.let { stringProvider.getString(it) }.orEmpty()

    /**
     * The count both chooses the plural form and fills the text argument, so three garages select
     * the plural form for 3 and show "3". Categories other than box room, garage and office get an
     * empty subtitle.
     */
    private fun subtitleByCategory(type: CategoryType, amount: Int) =
        when (type) {
            CategoryType.BoxRoom ->
                R.plurals.property_published_box_rooms
            CategoryType.Garage ->
                R.plurals.property_published_garages
            CategoryType.Office ->
                R.plurals.property_published_offices
            else -> null
        }?.let { stringProvider.getQuantityString(it, amount, amount.toString()) }.orEmpty()

    /**
     * A zero surface shows the aconsultar string. Any other value is formatted, so 85 becomes the
     * surface text with "85". The elvis operator only catches the null from the zero branch.
     */
    private fun surfaceString(value: Int) =
        if (value != ZERO) {
            stringProvider.getString(
                com.zalsafen.lantevex.baseui.R.string.filters_description_surface,
                value.toString()
            )
        } else {
            null
        } ?: stringProvider.getString(R.string.aconsultar)

    /**
     * Zero baths show the aconsultar string. Otherwise the plural form is chosen by the count, so
     * 1 and 2 can use different wording.
     */
    private fun bathsString(value: Int) =
        if (value != ZERO) {
            stringProvider.getQuantityString(R.plurals.property_bath, value, value.toString())
        } else {
            null
        } ?: stringProvider.getString(R.string.aconsultar)

    /**
     * Follows the same rule as baths, applied to room counts.
     */
    private fun roomsString(value: Int) =
        if (value != ZERO) {
            stringProvider.getQuantityString(R.plurals.property_rooms, value, value.toString())
        } else {
            null
        } ?: stringProvider.getString(R.string.aconsultar)

    /**
     * An undefined or other floor type, or a blank description, shows the aconsultar string;
     * otherwise the description is shown as given.
     */
    private fun floorString(floor: PropertyFloorDomainModel) =
        if (floor.type in listOf(FloorType.UNDEFINED, FloorType.OTHER) ||
            floor.description.isBlank()
        ) {
            stringProvider.getString(R.string.aconsultar)
        } else {
            floor.description
        }

    /**
     * Energy data is shown only for new-housing ads. Consumption, emissions and certificate are
     * all read from the basic features by the features mapper.
     */
    private fun PropertyDetailDomainModel.getEnergyInfoUiModel(): DetailItemEnergyInfoUiModel? {
        return if (purchaseType == PurchaseType.NEW_HOUSING) {
            DetailItemEnergyInfoUiModel(
                consumption = featuresDomainViewMapper.mapEnergyConsumption(basicFeatures),
                emissions = featuresDomainViewMapper.mapEnergyEmissions(basicFeatures),
                certificate = featuresDomainViewMapper.mapEnergyCertificate(basicFeatures),
            )
        } else {
            null
        }
    }

    /**
     * Supplies every localized string and plural used by the default methods above.
     */
    val stringProvider: StringProvider

    val detailItemMyDominanceViewMapper: DetailItemMyDominanceViewMapper

    val detailItemPriceActionsDomainViewMapper: DetailItemPriceActionsDomainViewMapper

    val detailItemPropertyInfoDomainViewMapper: DetailItemPropertyInfoDomainViewMapper

    val detailItemLocationDescriptionDomainViewMapper: DetailItemLocationDescriptionDomainViewMapper

    val detailDevelopmentStateDomainViewMapper: PropertyDevelopmentStateDomainViewMapper

    val detailItemShortcutMortgageViewMapper: DetailItemShortcutMortgageViewMapper

    /**
     * Used for both the always-present features block and the energy block of new-housing ads.
     */
    val featuresDomainViewMapper: FeaturesDomainViewMapper

    val extrasDomainViewMapper: ExtrasDomainViewMapper

    val detailItemMiniGalleryDomainViewMapper: DetailItemMiniGalleryDomainViewMapper

    val detailItemPriceInfoDomainViewMapper: DetailItemPriceInfoDomainViewMapper

    val detailMapDomainViewMapper: DetailMapDomainViewMapper

    val detailItemMortgageViewMapper: DetailItemMortgageViewMapper

    val detailItemAdditionalServicesViewMapper: DetailItemAdditionalServicesViewMapper

    /**
     * Used for the description-plan contact and for each property row of the typology table.
     */
    val propertyDetailContactBarDomainViewMapper: PropertyDetailContactBarDomainViewMapper

    /**
     * Nullable; when it is null, listOfNotNull drops it from the screen.
     */
    val detailItemAppVersionUiModel: DetailItemViewModel?

    fun getDetailItemFooterUiModel(propertyKeyPresentationModel: PropertyKeyPresentationModel): DetailItemFooterUiModel?

    private companion object {
        // Compared with the locale passed to map by exact string equality, so only this exact
        // value hides the translate button.
        const val WEB_LANGUAGE_SOURCE = "es-ES"
        // Counts and surfaces equal to this show the aconsultar string instead of a number.
        const val ZERO = 0
    }
}
