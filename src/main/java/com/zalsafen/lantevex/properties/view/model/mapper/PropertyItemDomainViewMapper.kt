/*
 * Builds the card presentation model for one property listing on list screens, choosing the card
 * variant from the discard state, the adjacency flag and the product tier the listing carries.
 * mapPropertyItem maps the property key once and hands it to buildProperty, whose ordered when
 * picks Discarded, Adjacent, SuperTop, Premium, Advanced, Basic or a plain Property card. Each
 * tiered variant wraps a Property built by buildStandardProperty with a formatted list date. It
 * then adds branding, at most six feature chips, a header label that can swap the date for a
 * novelty badge, and a property type name. Shared helpers derive the favorite, share and discard
 * icons, the action pair, the price text and the type name, with the From value selecting the
 * contact, favorite and share contexts.
 */
package com.zalsafen.lantevex.properties.view.model.mapper

import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.base.domain.enums.ExtrasType
import com.fenlelia.lantevex.base.domain.enums.MediaSize
import com.fenlelia.lantevex.base.domain.enums.Product
import com.fenlelia.lantevex.base.domain.enums.isHighlighted
import com.fenlelia.lantevex.base.domain.enums.isLowerPrice
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.base.domain.model.getFirstImageUrlOrEmpty
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.contact.view.model.ContactBarDisplayType
import com.zalsafen.lantevex.discard.add.view.model.DiscardIconTrackModel
import com.zalsafen.lantevex.discard.add.view.model.DiscardIconUiModel
import com.zalsafen.lantevex.filter.view.model.mapper.CategoryTypeDomainViewMapper
import com.zalsafen.lantevex.properties.common.domain.model.PropertyItemDomainModel
import com.zalsafen.lantevex.properties.common.domain.model.PropertyPriceDomainModel
import com.zalsafen.lantevex.properties.view.tracker.mapper.ClickPropertyEventTrackingMapper
import com.zalsafen.lantevex.property.ui.model.IconShareTrackModel
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.ui.model.mapper.PropertyDevelopmentStateDomainViewMapper
import com.zalsafen.lantevex.property.ui.model.mapper.PropertyIconShareViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.CategorySubtypeDomainViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.PropertyItemTrackingDomainViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.PropertyKeyDomainViewMapper
import com.zalsafen.lantevex.property.view.model.mapper.PropertyMediaUrlDomainViewMapper
import com.zalsafen.lantevex.propertyCard.utils.date.DateMapper
import com.zalsafen.lantevex.propertyCard.view.model.CardActionsButtonUiModel
import com.zalsafen.lantevex.propertyCard.view.model.DiscardActionUiModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ProductsViewModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyItemPriceViewModel
import com.zalsafen.lantevex.propertyCard.view.model.ShareActionUiModel
import com.zalsafen.lantevex.propertyCard.view.model.mapper.DynamicFeatureDomainUiMapper
import com.zalsafen.lantevex.tracking.model.contact.ContactPageType

import java.util.Locale

/**
 * Apart from a StringProvider for localized text and a DateMapper for list dates, every dependency
 * is a mapper for one part of the card; the class keeps no mutable state of its own between calls.
 */
class PropertyItemDomainViewMapper(
    private val propertyMediaUrlDomainViewMapper: PropertyMediaUrlDomainViewMapper,
    private val productsDomainViewMapper: ProductsDomainViewMapper,
    private val propertyKeyDomainViewMapper: PropertyKeyDomainViewMapper,
    private val propertyItemContactBarDomainViewMapper: PropertyItemContactBarDomainViewMapper,
    private val propertyItemFeaturesDomainViewMapper: PropertyItemFeaturesDomainViewMapper,
    private val propertyItemInfoDomainViewMapper: PropertyItemInfoDomainViewMapper,
    private val propertyItemTrackingDomainViewMapper: PropertyItemTrackingDomainViewMapper,
    private val favoriteIconDomainViewMapper: FavoriteIconDomainViewMapper,
    private val categoryTypeDomainViewMapper: CategoryTypeDomainViewMapper,
    private val categorySubtypeDomainViewMapper: CategorySubtypeDomainViewMapper,
    private val stringProvider: StringProvider,
    private val dateMapper: DateMapper,
    private val periodTypeDomainViewMapper: PeriodTypeDomainViewMapper,
    private val propertyIconShareViewMapper: PropertyIconShareViewMapper,
    private val propertyDevelopmentStateMapper: PropertyDevelopmentStateDomainViewMapper,
    private val leadDomainAdContactedRowUiMapper: LeadDomainAdContactedRowUiMapper,
    private val clickPropertyEventTrackingMapper: ClickPropertyEventTrackingMapper,
    private val dynamicFeatureDomainUiMapper: DynamicFeatureDomainUiMapper,
    private val propertyAgencyBrandInfoDomainViewMapper: PropertyAgencyBrandInfoDomainViewMapper
) {

    // Screen the card is built for. It selects the ContactPageType passed to the contact bar, and
    // for the favorite and share icons only Favorites gets its own context, so DemandMatches falls
    // back to the List variants there.
    enum class From {
        Favorites,
        DemandMatches,
        Other,
    }

    // Public entry point. The key is mapped once here and the same PropertyKeyPresentationModel is
    // reused by every variant and by the click tracking model. position becomes propertyPosition
    // on the card; from defaults to Other and isAdjacent to false, which gives the regular list
    // path.
    fun mapPropertyItem(
        propertyItemDomainModel: PropertyItemDomainModel,
        showDiscardIcon: Boolean,
        position: Int,
        from: From = From.Other,
        isAdjacent: Boolean = false,
    ): ItemPresentationModel =
        buildProperty(
            propertyItemDomainModel = propertyItemDomainModel,
            propertyKeyPresentationModel = propertyKeyDomainViewMapper.map(propertyItemDomainModel.propertyKey),
            showDiscardIcon = showDiscardIcon,
            position = position,
            from = from,
            isAdjacent = isAdjacent,
        )

    // Branches are tested top to bottom and the first match wins. A discarded listing becomes the
    // slim Discarded card even if it is adjacent or has products, and an adjacent listing ignores
    // its products. Among products SuperTop wins over Pack4, then Advanced, then Basic: for
    // example products [Basic, Pack4] yields a Premium card. A null products list is read as
    // empty, so such an item falls through to the plain Property card.
    private fun buildProperty(
        propertyItemDomainModel: PropertyItemDomainModel,
        propertyKeyPresentationModel: PropertyKeyPresentationModel,
        showDiscardIcon: Boolean,
        position: Int,
        from: From,
        isAdjacent: Boolean,
    ): ItemPresentationModel =
        when {
            // A discarded card carries only a thumbnail, the title and the key; the thumbnail is
            // the first extra-small media URL, or an empty string when the mapped media list is
            // empty.
            propertyItemDomainModel.isDiscarded -> {
                ItemPresentationModel.Discarded(
                    photo = propertyMediaUrlDomainViewMapper.map(
                        mediaList = propertyItemDomainModel.multimedia.mediaList,
                        mediaSize = MediaSize.EXTRA_SMALL
                    )
                        .firstOrNull()?.url.orEmpty(),
                    titleDescription = propertyItemDomainModel.titleDescription,
                    propertyKey = propertyKeyPresentationModel
                )
            }

            // Adjacent cards pass parseDate = false, so they show the raw listDate rather than the
            // DateMapper-formatted one used by the tiered cards.
            isAdjacent -> buildAdjacentProperty(
                propertyItemDomainModel = propertyItemDomainModel,
                showDiscardIcon = showDiscardIcon,
                position = position,
                parseDate = false,
                from = from,
                propertyKeyPresentationModel = propertyKeyPresentationModel,
            )

            // SuperTop is checked before every other product so it takes precedence over lower
            // tiers on the same listing.
            propertyItemDomainModel.products.orEmpty().any { it == Product.SuperTop } -> {
                buildSuperTopProperty(
                    propertyItemDomainModel = propertyItemDomainModel,
                    showDiscardIcon = showDiscardIcon,
                    position = position,
                    from = from,
                    propertyKeyPresentationModel = propertyKeyPresentationModel,
                )
            }

            // A Pack4 product maps to the Premium card variant.
            propertyItemDomainModel.products.orEmpty().any { it == Product.Pack4 } -> {
                buildPremiumProperty(
                    propertyItemDomainModel = propertyItemDomainModel,
                    showDiscardIcon = showDiscardIcon,
                    position = position,
                    from = from,
                    propertyKeyPresentationModel = propertyKeyPresentationModel,
                )
            }

            // Advanced is reached only when neither SuperTop nor Pack4 is present.
            propertyItemDomainModel.products.orEmpty().any { it == Product.Advanced } -> {
                buildAdvancedProperty(
                    propertyItemDomainModel = propertyItemDomainModel,
                    showDiscardIcon = showDiscardIcon,
                    position = position,
                    from = from,
                    propertyKeyPresentationModel = propertyKeyPresentationModel,
                )
            }

            // Basic is the lowest tier and is reached only when no higher tier product is present.
            propertyItemDomainModel.products.orEmpty().any { it == Product.Basic } -> {
                buildBasicProperty(
                    propertyItemDomainModel = propertyItemDomainModel,
                    showDiscardIcon = showDiscardIcon,
                    position = position,
                    from = from,
                    propertyKeyPresentationModel = propertyKeyPresentationModel,
                )
            }

            else -> {
                // Listings with no recognized tier product render as a plain Property, also with
                // the raw listDate because parseDate is false, unlike the tiered variants, which
                // pass true.
                buildStandardProperty(
                    propertyItemDomainModel = propertyItemDomainModel,
                    showDiscardIcon = showDiscardIcon,
                    position = position,
                    parseDate = false,
                    from = from,
                    propertyKeyPresentationModel = propertyKeyPresentationModel,
                )
            }
        }

    // The full Property is built first, with a formatted date, and then wrapped. The wrapper
    // repeats the title, the location description and the type name at its own level for the tier
    // layout.
    private fun buildPremiumProperty(
        propertyItemDomainModel: PropertyItemDomainModel,
        showDiscardIcon: Boolean,
        position: Int,
        from: From,
        propertyKeyPresentationModel: PropertyKeyPresentationModel,
    ): ItemPresentationModel.Premium {
        val item = buildStandardProperty(
            propertyItemDomainModel = propertyItemDomainModel,
            showDiscardIcon = showDiscardIcon,
            position = position,
            parseDate = true,
            from = from,
            propertyKeyPresentationModel = propertyKeyPresentationModel,
        )

        // When the products mapper put a Novelty label on the item, the header shows the novelty
        // badge text with its first letter capitalized by the local String.toUpperCase extension.
        // Otherwise it reuses the listDate already formatted by buildStandardProperty.
        val premiumHighlightedLabel =
            if (item.products.labels.contains(ProductsViewModel.Label.Novelty)) {
                stringProvider.getString(com.zalsafen.lantevex.uikit.R.string.badge_novelty).toUpperCase()
            } else {
                item.listDate
            }

        // features keeps only the first six chips in buildFeatures' fixed order. For example, a
        // listing with rooms, bathrooms, surface, floor, lift, parking and terrace loses the
        // terrace chip.
        return ItemPresentationModel.Premium(
            propertyKey = propertyKeyPresentationModel,
            property = item,
            branding = buildBranding(propertyItemDomainModel = propertyItemDomainModel),
            features = buildFeatures(propertyItemDomainModel = propertyItemDomainModel).take(6),
            listDate = premiumHighlightedLabel,
            location = propertyItemDomainModel.title,
            location2 = propertyItemDomainModel.locationDescription,
            propertyType = getPropertyName(propertyItemDomainModel.categoryType),
        )
    }

    // Same construction as buildPremiumProperty, including the six-chip cap and the novelty label,
    // but it returns the SuperTop variant.
    private fun buildSuperTopProperty(
        propertyItemDomainModel: PropertyItemDomainModel,
        showDiscardIcon: Boolean,
        position: Int,
        from: From,
        propertyKeyPresentationModel: PropertyKeyPresentationModel,
    ): ItemPresentationModel.SuperTop {
        val item = buildStandardProperty(
            propertyItemDomainModel = propertyItemDomainModel,
            showDiscardIcon = showDiscardIcon,
            position = position,
            from = from,
            parseDate = true,
            propertyKeyPresentationModel = propertyKeyPresentationModel,
        )

        // Same novelty-or-date header rule as in the other tiered builders; changing it in one
        // place leaves the other variants unchanged.
        val premiumHighlightedLabel =
            if (item.products.labels.contains(ProductsViewModel.Label.Novelty)) {
                stringProvider.getString(com.zalsafen.lantevex.uikit.R.string.badge_novelty).toUpperCase()
            } else {
                item.listDate
            }

        return ItemPresentationModel.SuperTop(
            propertyKey = propertyKeyPresentationModel,
            property = item,
            branding = buildBranding(propertyItemDomainModel = propertyItemDomainModel),
            features = buildFeatures(propertyItemDomainModel = propertyItemDomainModel).take(6),
            listDate = premiumHighlightedLabel,
            location = propertyItemDomainModel.title,
            location2 = propertyItemDomainModel.locationDescription,
            propertyType = getPropertyName(propertyItemDomainModel.categoryType),
        )
    }

    // Follows the Premium construction and also copies promotionDetails when the domain listing
    // has them, or null otherwise.
    private fun buildAdvancedProperty(
        propertyItemDomainModel: PropertyItemDomainModel,
        showDiscardIcon: Boolean,
        position: Int,
        from: From,
        propertyKeyPresentationModel: PropertyKeyPresentationModel,
    ): ItemPresentationModel.Advanced {
        val item = buildStandardProperty(
            propertyItemDomainModel = propertyItemDomainModel,
            showDiscardIcon = showDiscardIcon,
            position = position,
            from = from,
            parseDate = true,
            propertyKeyPresentationModel = propertyKeyPresentationModel,
        )

        // Header label: uppercase-first novelty badge when the Novelty label is present, otherwise
        // the formatted list date.
        val premiumHighlightedLabel =
            if (item.products.labels.contains(ProductsViewModel.Label.Novelty)) {
                stringProvider.getString(com.zalsafen.lantevex.uikit.R.string.badge_novelty).toUpperCase()
            } else {
                item.listDate
            }

        return ItemPresentationModel.Advanced(
            propertyKey = propertyKeyPresentationModel,
            property = item,
            branding = buildBranding(propertyItemDomainModel = propertyItemDomainModel),
            features = buildFeatures(propertyItemDomainModel = propertyItemDomainModel).take(6),
            listDate = premiumHighlightedLabel,
            location = propertyItemDomainModel.title,
            location2 = propertyItemDomainModel.locationDescription,
            propertyType = getPropertyName(propertyItemDomainModel.categoryType),
            promotionDetails = propertyItemDomainModel.promotionDetails?.buildPromotionDetails(),
        )
    }

    // Builds the two-part header text and the logo URL. The first part is the quality-seal text
    // when the listing has the seal; without the seal it is an empty string for new housing and
    // the expert label for everything else. The second part is the formatted promotion name for
    // new housing with a non-empty name, otherwise " · " followed by the agency name.
    private fun buildBranding(propertyItemDomainModel: PropertyItemDomainModel): ItemPresentationModel.Branding {
        val isNewHousing = propertyItemDomainModel.purchaseType == PurchaseType.NEW_HOUSING
        val agency = propertyItemDomainModel.agency
        val promotion = propertyItemDomainModel.promotionDetails

        // A null promotion and a null name both collapse to an empty string, which sends
        // new-housing items to the agency-name branch.
        val promotionName = promotion?.name.orEmpty()

        // Example: a new-housing listing with the seal and promotion name "X" shows the seal text
        // plus the promotion header built from "X". The same listing without the seal shows an
        // empty first part and the same second part.
        return if (propertyItemDomainModel.hasQualitySeal) {
            val secondColumn = stringProvider.getString(com.zalsafen.lantevex.propertycard_ui.R.string.fc_quality_seal)
            // When the agency or its name is null, this branch leaves just the separator " · " as
            // the second part.
            val thirdColumn = if (isNewHousing && promotionName.isNotEmpty()) {
                stringProvider.getString(
                    com.zalsafen.lantevex.properties.R.string.card_header_promotion_name,
                    promotionName,
                )
            } else {
                " · ${agency?.name.orEmpty()}"
            }
            ItemPresentationModel.Branding(
                titleFirstPart = secondColumn,
                titleSecondPart = thirdColumn,
                imageUrl = agency?.logo,
            )
        } else {
            // New housing without the seal gets an empty first part, so only the promotion or
            // agency text is shown.
            val secondColumn = if (isNewHousing) {
                ""
            } else {
                stringProvider.getString(com.zalsafen.lantevex.properties.R.string.real_estate_expert)
            }
            val thirdColumn = if (isNewHousing && promotionName.isNotEmpty()) {
                stringProvider.getString(
                    com.zalsafen.lantevex.properties.R.string.card_header_promotion_name,
                    promotionName,
                )
            } else {
                " · ${agency?.name.orEmpty()}"
            }
            ItemPresentationModel.Branding(
                titleFirstPart = secondColumn,
                titleSecondPart = thirdColumn,
                imageUrl = agency?.logo,
            )
        }
    }

    // Copies only the name and the typologies count; the other promotion fields are read directly
    // from the domain model elsewhere, for example for the development state.
    private fun PropertyItemDomainModel.PromotionDetails.buildPromotionDetails(): ItemPresentationModel.PromotionDetails {
        return ItemPresentationModel.PromotionDetails(
            promotionName = name,
            typologiesCount = typologiesCount
        )
    }

    // Basic cards carry only the agency logo instead of a full Branding block, but otherwise match
    // the Advanced build, including promotionDetails and the six-chip cap.
    private fun buildBasicProperty(
        propertyItemDomainModel: PropertyItemDomainModel,
        showDiscardIcon: Boolean,
        position: Int,
        from: From,
        propertyKeyPresentationModel: PropertyKeyPresentationModel,
    ): ItemPresentationModel.Basic {
        val item = buildStandardProperty(
            propertyItemDomainModel = propertyItemDomainModel,
            showDiscardIcon = showDiscardIcon,
            position = position,
            from = from,
            parseDate = true,
            propertyKeyPresentationModel = propertyKeyPresentationModel,
        )

        // Same novelty-or-date header rule as the other tiered cards.
        val premiumHighlightedLabel =
            if (item.products.labels.contains(ProductsViewModel.Label.Novelty)) {
                stringProvider.getString(com.zalsafen.lantevex.uikit.R.string.badge_novelty).toUpperCase()
            } else {
                item.listDate
            }

        return ItemPresentationModel.Basic(
            propertyKey = propertyKeyPresentationModel,
            property = item,
            brandingLogo = propertyItemDomainModel.agency?.logo,
            features = buildFeatures(propertyItemDomainModel = propertyItemDomainModel).take(6),
            listDate = premiumHighlightedLabel,
            location = propertyItemDomainModel.title,
            location2 = propertyItemDomainModel.locationDescription,
            propertyType = getPropertyName(propertyItemDomainModel.categoryType),
            promotionDetails = propertyItemDomainModel.promotionDetails?.buildPromotionDetails(),
        )
    }

    // Capitalizes only the first character
    private fun String.toUpperCase(): String =
        if (isNotEmpty()) {
            // titlecase uses the default locale, so language-specific casing applies; a first
            // character that is not lower case, such as a digit or a capital, is kept as is. For
            // example, "new item" becomes "New item".
            this[0].run { (if (isLowerCase()) titlecase(Locale.getDefault()) else toString()) } + substring(1)
        } else {
            this
        }

    // Home and New go to the overloads below, which prefer subtype names; the other listed
    // categories use the category mapper directly. The when has no else, so it must stay
    // exhaustive over CategoryType, and adding a subtype there breaks compilation until it is
    // handled here.
    private fun getPropertyName(categoryType: CategoryType): String =
        when (categoryType) {
            is CategoryType.Home -> getPropertyName(categoryType)
            is CategoryType.New -> getPropertyName(categoryType)
            CategoryType.Undefined,
            CategoryType.Office,
            CategoryType.CommercialPremises,
            CategoryType.Building,
            CategoryType.Garage,
            CategoryType.BoxRoom,
            CategoryType.Land -> categoryTypeDomainViewMapper.map(categoryType)
        }

    // Overload resolution picks this version because the smart-cast argument is typed
    // CategoryType.New. A non-empty subcategory list is mapped as a whole by the subtype mapper;
    // an empty list falls back to the category name.
    private fun getPropertyName(categoryType: CategoryType.New): String =
        if (categoryType.subcategoryTypes.isNotEmpty()) {
            categorySubtypeDomainViewMapper.map(categoryType.subcategoryTypes)
        } else {
            categoryTypeDomainViewMapper.map(categoryType)
        }

    // Same rule for Home listings: subtype names when there are any, otherwise the generic
    // category name.
    private fun getPropertyName(categoryType: CategoryType.Home): String =
        if (categoryType.subcategoryTypes.isNotEmpty()) {
            categorySubtypeDomainViewMapper.map(categoryType.subcategoryTypes)
        } else {
            categoryTypeDomainViewMapper.map(categoryType)
        }

    // Collects feature chips in a fixed order: rooms, bathrooms, surface, floor, lift, parking,
    // terrace, pool, balcony, heating, cooling. Each chip is added only when its condition holds,
    // so the list can be empty; the tier builders then keep the first six.
    private fun buildFeatures(propertyItemDomainModel: PropertyItemDomainModel): List<ItemPresentationModel.Premium.Feature> {
        val list = mutableListOf<ItemPresentationModel.Premium.Feature>()

        // The room count is passed both as the plural quantity and as the format argument, so 1
        // room selects the singular form and 3 rooms the plural form filled with 3. Zero or
        // negative counts add no chip.
        if (propertyItemDomainModel.rooms > 0) {
            list.add(
                ItemPresentationModel.Premium.Feature(
                    iconRes = R.drawable.ic_icons_bold_double_bed,
                    title = stringProvider.getQuantityString(
                        R.plurals.filters_description_rooms,
                        propertyItemDomainModel.rooms,
                        propertyItemDomainModel.rooms,
                    ),
                )
            )
        }

        // Bathrooms follow the same plural rule as rooms and are skipped when the count is zero or
        // less.
        if (propertyItemDomainModel.bathrooms > 0) {
            list.add(
                ItemPresentationModel.Premium.Feature(
                    iconRes = R.drawable.ic_icons_bold_bathroom_tub_towel,
                    title = stringProvider.getQuantityString(
                        R.plurals.filters_description_bathrooms,
                        propertyItemDomainModel.bathrooms,
                        propertyItemDomainModel.bathrooms,
                    ),
                )
            )
        }

        // The surface is printed as its raw value with an m² suffix, for example 90 becomes "90
        // m²"; values of zero or less add no chip.
        if (propertyItemDomainModel.surface > 0) {
            list.add(
                ItemPresentationModel.Premium.Feature(
                    iconRes = R.drawable.ic_icons_bold_real_estate_dimensions_block,
                    title = "${propertyItemDomainModel.surface} m²",
                )
            )
        }

        // The floor chip shows the domain description text as is and is skipped when that text is
        // empty or only whitespace.
        if (propertyItemDomainModel.floor.description.isNotBlank()) {
            list.add(
                ItemPresentationModel.Premium.Feature(
                    iconRes = R.drawable.ic_icons_bold_floor_save_area_24dp,
                    title = propertyItemDomainModel.floor.description,
                )
            )
        }

        // Either the LIFT or the ELEVATOR extra produces a single lift chip, so a listing with
        // both still adds one entry.
        if (propertyItemDomainModel.features.extras.contains(ExtrasType.LIFT) ||
            propertyItemDomainModel.features.extras.contains(ExtrasType.ELEVATOR)
        ) {
            list.add(
                ItemPresentationModel.Premium.Feature(
                    R.drawable.ic_icons_bold_lift,
                    stringProvider.getString(com.zalsafen.lantevex.baseui.R.string.property_extras_type_lift),
                )
            )
        }

        // Parking presence is decided by the parking model's own hasParking check, not by the
        // extras list.
        if (propertyItemDomainModel.features.parking.hasParking()) {
            list.add(
                ItemPresentationModel.Premium.Feature(
                    R.drawable.ic_icons_bold_parking,
                    stringProvider.getString(com.zalsafen.lantevex.propertycard_ui.R.string.property_item_feature_parking),
                )
            )
        }

        if (propertyItemDomainModel.features.extras.contains(ExtrasType.TERRACE)) {
            list.add(
                ItemPresentationModel.Premium.Feature(
                    com.zalsafen.lantevex.filter.view.R.drawable.ic_icons_bold_terrace_umbrella,
                    stringProvider.getString(com.zalsafen.lantevex.baseui.R.string.property_extras_type_terrace),
                )
            )
        }

        // Any kind of pool counts, as decided by hasAnyPool on the features model.
        if (propertyItemDomainModel.features.hasAnyPool()) {
            list.add(
                ItemPresentationModel.Premium.Feature(
                    com.zalsafen.lantevex.filter.view.R.drawable.ic_icons_bold_swimming_pool_stairs,
                    stringProvider.getString(com.zalsafen.lantevex.baseui.R.string.property_extras_type_swimming_pool),
                )
            )
        }

        if (propertyItemDomainModel.features.extras.contains(ExtrasType.BALCONY)) {
            list.add(
                ItemPresentationModel.Premium.Feature(
                    com.zalsafen.lantevex.filter.view.R.drawable.ic_icons_bold_balcony,
                    stringProvider.getString(com.zalsafen.lantevex.baseui.R.string.property_extras_type_balcony),
                )
            )
        }

        // Heating and cooling come last, so they are the first chips cut by the six-item cap.
        if (propertyItemDomainModel.features.hasHeating()) {
            list.add(
                ItemPresentationModel.Premium.Feature(
                    com.zalsafen.lantevex.filter.view.R.drawable.ic_icons_bold_heater,
                    stringProvider.getString(com.zalsafen.lantevex.baseui.R.string.property_extras_type_heating),
                )
            )
        }

        if (propertyItemDomainModel.features.hasCooling()) {
            list.add(
                ItemPresentationModel.Premium.Feature(
                    com.zalsafen.lantevex.filter.view.R.drawable.ic_icons_bold_air,
                    stringProvider.getString(com.zalsafen.lantevex.baseui.R.string.property_extras_type_air_conditioning),
                )
            )
        }

        return list
    }

    // Builds the full Property card, which is used directly for untiered items and wrapped by
    // every tiered variant. Tracking is mapped once and fed to both the tracking field and the
    // click tracking model, so both describe the same item. parseDate chooses between the
    // DateMapper-formatted and the raw listDate.
    private fun buildStandardProperty(
        propertyItemDomainModel: PropertyItemDomainModel,
        propertyKeyPresentationModel: PropertyKeyPresentationModel,
        showDiscardIcon: Boolean,
        position: Int,
        parseDate: Boolean = false,
        from: From = From.Other,
    ): ItemPresentationModel.Property {
        // Favorites and DemandMatches keep their own contact page type; Other is reported as List.
        val contactPageType = when (from) {
            From.Favorites -> ContactPageType.Favorites
            From.DemandMatches -> ContactPageType.DemandMatches
            From.Other -> ContactPageType.List
        }

        val tracking = propertyItemDomainModel.tracking
        val purchaseType = propertyItemDomainModel.purchaseType
        val categoryType = propertyItemDomainModel.categoryType
        val clientType = propertyItemDomainModel.clientType

        // The tracking model combines the domain tracking data with the purchase, category and
        // client types read just above.
        val propertyItemTrackingViewModel =
            propertyItemTrackingDomainViewMapper.map(tracking, purchaseType, categoryType, clientType)

        return ItemPresentationModel.Property(
            longitude = propertyItemDomainModel.longitude,
            latitude = propertyItemDomainModel.latitude,
            photo = propertyItemDomainModel.multimedia.mediaList.getFirstImageUrlOrEmpty(MediaSize.EXTRA_SMALL),
            distance = propertyItemDomainModel.distance,
            titleDescription = propertyItemDomainModel.titleDescription,
            info = propertyItemInfoDomainViewMapper.map(propertyItemDomainModel),
            listDate = if (parseDate) {
                // Formatted only when parseDate is true, which in this class happens for the
                // tiered builders.
                dateMapper.getFormatDateList(propertyItemDomainModel.listDate)
            } else {
                propertyItemDomainModel.listDate
            },
            isViewed = propertyItemDomainModel.isViewed,
            mediaList = propertyMediaUrlDomainViewMapper.map(
                propertyItemDomainModel.multimedia.mediaList,
                MediaSize.LARGE,
            ),
            location = propertyItemDomainModel.title,
            location2 = propertyItemDomainModel.locationDescription,
            propertyKey = propertyKeyPresentationModel,
            matchType = propertyItemDomainModel.matchType,
            contactBar = propertyItemContactBarDomainViewMapper.map(
                propertyItem = propertyItemDomainModel,
                pageType = contactPageType,
                contactBarDisplayType = ContactBarDisplayType.Card,
            ),
            products = productsDomainViewMapper.map(propertyItemDomainModel),
            features = propertyItemFeaturesDomainViewMapper.map(
                features = propertyItemDomainModel.features,
                floor = propertyItemDomainModel.floor,
            ),
            tracking = propertyItemTrackingViewModel,
            clickPropertyTrackModel = clickPropertyEventTrackingMapper
                .map(propertyItemTrackingViewModel, propertyKeyPresentationModel),
            isVideoTagVisible = propertyItemDomainModel.multimedia.hasVideo,
            is3dTagVisible = propertyItemDomainModel.multimedia.hasVirtualTour,
            favoriteIcon = getFavoriteIconFrom(propertyItemDomainModel, from),
            adContactedRowUiModel = propertyItemDomainModel.lead?.let { leadDomainAdContactedRowUiMapper.map(it) },
            shareIcon = getShareIconFrom(propertyItemDomainModel, from),
            actionButtonsUiModel = getActionsModalUiModel(
                showDiscardIcon = showDiscardIcon,
                discardIconUiModel = getDiscardIcon(propertyItemDomainModel),
                shareIconModalPresentationModel = getShareIconFrom(propertyItemDomainModel, from)
            ),
            background = if (propertyItemDomainModel.products.isHighlighted()) {
                // The background is Highlighted when the products report isHighlighted, whichever
                // card variant later wraps this Property.
                ItemPresentationModel.Property.Background.Highlighted
            } else {
                ItemPresentationModel.Property.Background.White
            },
            propertyPosition = position,
            priceViewModel = mapPriceDescription(propertyItemDomainModel),
            brandingLogo = propertyItemDomainModel.agency?.logo,
            propertyType = getPropertyName(propertyItemDomainModel.categoryType),
            hasLogoOnGrid = propertyItemDomainModel.hasLogoOnGrid,
            hasQualitySeal = propertyItemDomainModel.hasQualitySeal,
            propertyDevelopmentState = propertyDevelopmentStateMapper.map(
                isCompleted = propertyItemDomainModel.promotionDetails?.isCompleted ?: false,
                deliveryDate = propertyItemDomainModel.promotionDetails?.deliveryDate ?: "",
            )?.developmentState,
            hasDescriptionPlan = propertyItemDomainModel.hasDescriptionPlan,
            promotionDetails = propertyItemDomainModel.promotionDetails?.buildPromotionDetails(),
            dynamicFeatureUiModel = dynamicFeatureDomainUiMapper.map(propertyItemDomainModel.dynamicFeatures),
            agency = propertyAgencyBrandInfoDomainViewMapper.map(propertyItemDomainModel.agency)
        )
    }

    // Mirrors buildStandardProperty for the Adjacent card, but maps tracking inline and builds no
    // click tracking model. It also sets showActionsModal and passes no ad-contacted row, quality
    // seal, promotion details, dynamic features or agency info.
    private fun buildAdjacentProperty(
        propertyItemDomainModel: PropertyItemDomainModel,
        showDiscardIcon: Boolean,
        position: Int,
        parseDate: Boolean = false,
        from: From = From.Other,
        propertyKeyPresentationModel: PropertyKeyPresentationModel,
    ): ItemPresentationModel.Adjacent {
        // Same from-to-contact-page mapping as in buildStandardProperty.
        val contactPageType = when (from) {
            From.Favorites -> ContactPageType.Favorites
            From.DemandMatches -> ContactPageType.DemandMatches
            From.Other -> ContactPageType.List
        }
        // showActionsModal uses the same condition that makes getActionsModalUiModel return non-null:
        // the discard icon is allowed and a share icon exists.
        return ItemPresentationModel.Adjacent(
            longitude = propertyItemDomainModel.longitude,
            latitude = propertyItemDomainModel.latitude,
            photo = propertyItemDomainModel.multimedia.mediaList.getFirstImageUrlOrEmpty(
                MediaSize.EXTRA_SMALL,
            ),
            distance = propertyItemDomainModel.distance,
            titleDescription = propertyItemDomainModel.titleDescription,
            info = propertyItemInfoDomainViewMapper
                .map(propertyItemDomainModel),
            listDate = if (parseDate) {
                // buildProperty calls this with parseDate = false, so the raw listDate branch is
                // the one taken.
                dateMapper.getFormatDateList(
                    propertyItemDomainModel.listDate,
                )
            } else {
                propertyItemDomainModel.listDate
            },
            isViewed = propertyItemDomainModel.isViewed,
            mediaList = propertyMediaUrlDomainViewMapper.map(
                propertyItemDomainModel.multimedia.mediaList,
                MediaSize.LARGE,
            ),
            location = propertyItemDomainModel.title,
            location2 = propertyItemDomainModel.locationDescription,
            propertyKey = propertyKeyPresentationModel,
            matchType = propertyItemDomainModel.matchType,
            contactBar = propertyItemContactBarDomainViewMapper.map(
                propertyItem = propertyItemDomainModel,
                pageType = contactPageType,
                contactBarDisplayType = ContactBarDisplayType.Card
            ),
            products = productsDomainViewMapper.map(propertyItemDomainModel),
            features = propertyItemFeaturesDomainViewMapper.map(
                features = propertyItemDomainModel.features,
                floor = propertyItemDomainModel.floor
            ),
            tracking = propertyItemTrackingDomainViewMapper.map(
                propertyTracking = propertyItemDomainModel.tracking,
                purchaseType = propertyItemDomainModel.purchaseType,
                categoryType = propertyItemDomainModel.categoryType,
                clientType = propertyItemDomainModel.clientType
            ),
            isVideoTagVisible = propertyItemDomainModel.multimedia.hasVideo,
            is3dTagVisible = propertyItemDomainModel.multimedia.hasVirtualTour,
            favoriteIcon = getFavoriteIconFrom(propertyItemDomainModel, from),
            shareIcon = getShareIconFrom(propertyItemDomainModel, from),
            showActionsModal = showDiscardIcon && getShareIconFrom(propertyItemDomainModel, from) != null,
            actionButtonsUiModel = getActionsModalUiModel(
                showDiscardIcon = showDiscardIcon,
                discardIconUiModel = getDiscardIcon(propertyItemDomainModel),
                shareIconModalPresentationModel = getShareIconFrom(propertyItemDomainModel, from)
            ),
            background = if (propertyItemDomainModel.products.isHighlighted()) {
                // Same highlight rule as the standard card, based on the products' isHighlighted
                // check.
                ItemPresentationModel.Property.Background.Highlighted
            } else {
                ItemPresentationModel.Property.Background.White
            },
            propertyPosition = position,
            priceViewModel = mapPriceDescription(propertyItemDomainModel),
            brandingLogo = propertyItemDomainModel.agency?.logo,
            propertyType = getPropertyName(propertyItemDomainModel.categoryType),
            hasLogoOnGrid = propertyItemDomainModel.hasLogoOnGrid,
            propertyDevelopmentState = propertyDevelopmentStateMapper.map(
                isCompleted = propertyItemDomainModel.promotionDetails?.isCompleted ?: false,
                deliveryDate = propertyItemDomainModel.promotionDetails?.deliveryDate ?: ""
            )?.developmentState,
            hasDescriptionPlan = propertyItemDomainModel.hasDescriptionPlan
        )
    }

    // Only the Favorites source uses the Favorites page type; DemandMatches and Other both map
    // with List.
    private fun getFavoriteIconFrom(propertyItemDomainModel: PropertyItemDomainModel, from: From) =
        if (from == From.Favorites) {
            favoriteIconDomainViewMapper.map(
                propertyItemDomainModel,
                com.fenlelia.lantevex.base.properties.ui.PropertyPageType.Favorites
            )
        } else {
            favoriteIconDomainViewMapper.map(
                propertyItemDomainModel,
                com.fenlelia.lantevex.base.properties.ui.PropertyPageType.List
            )
        }

    // The returned share model is nullable, as the null checks in showActionsModal and
    // getActionsModalUiModel rely on. A Favorites source is tracked as Favorites and every other
    // source as List.
    private fun getShareIconFrom(propertyItemDomainModel: PropertyItemDomainModel, from: From) =
        if (from == From.Favorites) {
            propertyIconShareViewMapper.mapFromList(
                property = propertyItemDomainModel,
                from = IconShareTrackModel.From.Favorites
            )
        } else {
            propertyIconShareViewMapper.mapFromList(
                property = propertyItemDomainModel,
                from = IconShareTrackModel.From.List
            )
        }

    // The discard icon is always tagged with the List page type, whatever from is. The key is
    // mapped separately for the icon and for its track model. A missing adPublisherId is sent as
    // -1 and a missing publisherId as an empty string, so the track model receives non-null
    // values.
    private fun getDiscardIcon(propertyItemDomainModel: PropertyItemDomainModel) =
        DiscardIconUiModel(
            propertyKeyPresentationModel = propertyKeyDomainViewMapper.map(propertyItemDomainModel.propertyKey),
            pageType = com.fenlelia.lantevex.base.properties.ui.PropertyPageType.List,
            discardIconTrackModel = DiscardIconTrackModel(
                propertyKeyPresentationModel = propertyKeyDomainViewMapper.map(propertyItemDomainModel.propertyKey),
                categoryType = propertyItemDomainModel.categoryType,
                clientType = propertyItemDomainModel.clientType,
                adPublisherId = propertyItemDomainModel.tracking.adPublisherId ?: -1L,
                realEstateAdId = propertyItemDomainModel.tracking.realEstateAdId,
                publisherId = propertyItemDomainModel.tracking.publisherId ?: "",
                packType = propertyItemDomainModel.tracking.packType
            )
        )

    // Combines the trimmed price, the periodicity text, the full description, the dropped-price
    // text and the low-price flag taken from the products' isLowerPrice check.
    private fun mapPriceDescription(propertyItemDomainModel: PropertyItemDomainModel): PropertyItemPriceViewModel {

        val price = propertyItemDomainModel.price
        // The domain diffPrice is used when it has non-blank text; otherwise the generic
        // dropped-price string is shown.
        val diffPriceOrEmpty =
            price.diffPrice.ifBlank { stringProvider.getString(com.zalsafen.lantevex.propertycard_ui.R.string.has_dropped) }

        // getPrice cuts the description at its first slash, so "1200 €/month" gives "1200 €". Text
        // with no slash, or empty text, is returned unchanged.
        return PropertyItemPriceViewModel(
            price = getPrice(price),
            periodicity = periodTypeDomainViewMapper.getPeriodString(price.periodicity),
            priceDescription = price.priceDescription,
            droppedPriceText = diffPriceOrEmpty,
            showLowPriceIndicator = propertyItemDomainModel.products.isLowerPrice(),
        )
    }

    // Price description without the trailing "/period" part
    private fun getPrice(price: PropertyPriceDomainModel) =
        price.priceDescription.takeIf { it.isNotEmpty() }
            ?.takeIf { it.indexOf("/") != -1 }
            ?.let { it.substring(0, it.indexOf("/")) }
            ?: price.priceDescription

    // Builds the share and discard action pair for the card's action sheet from the two icons
    // derived above.
    private fun getActionsModalUiModel(
        showDiscardIcon: Boolean,
        discardIconUiModel: DiscardIconUiModel,
        shareIconModalPresentationModel: PropertyIconSharePresentationModel?
    ): CardActionsButtonUiModel? {
        // Both conditions are required. For example, showDiscardIcon true with a null share icon
        // returns null, and so does a share icon with showDiscardIcon false.
        return if (showDiscardIcon && shareIconModalPresentationModel != null) {
            CardActionsButtonUiModel(
                shareActionUiModel = ShareActionUiModel(
                    icon = R.drawable.icon_share_android,
                    text = stringProvider.getString(com.zalsafen.lantevex.propertycard_ui.R.string.property_card_share_ad_text),
                    shareIcon = shareIconModalPresentationModel
                ),
                discardActionUiModel = DiscardActionUiModel(
                    icon = R.drawable.ic_icons_bold_bin,
                    text = stringProvider.getString(com.zalsafen.lantevex.propertycard_ui.R.string.property_card_discard_ad_text),
                    discardIcon = discardIconUiModel
                )
            )
        } else {
            // null here means the card gets no action pair; the Adjacent card's showActionsModal
            // is false in exactly these cases.
            null
        }
    }
}
