/*
 * Builds the feature section of a property detail screen from the property's basic-feature domain
 * data and its list of extras. mapFeatures picks the output by purchase type. New housing gets a
 * BasicAndExtras model: a row of icon-topic sections (subtype, lift, orientation, garage, box
 * room) followed by the mapped extras, minus the extra types those sections already cover. Every
 * other purchase type gets a Basic model, whose fields are filled one by one through the injected
 * type-to-string mappers. Energy consumption and emissions share one helper, which returns null
 * for category types without an energy certificate and otherwise delegates to
 * FeaturesEnergyCertificateDomainViewMapper.
 */
package com.zalsafen.lantevex.property.ui.view.model.mapper

import com.fenlelia.lantevex.base.domain.enums.CategoryType
import com.fenlelia.lantevex.base.domain.enums.EnergyCertificateValueType
import com.fenlelia.lantevex.base.domain.enums.ExtrasType
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.detail.ui.model.EnergyCertificateUiModel
import com.zalsafen.lantevex.property.detail.ui.model.ExtraFeatureUiModel
import com.zalsafen.lantevex.property.detail.ui.model.ExtrasCategory
import com.zalsafen.lantevex.property.detail.ui.model.FeaturesEnergyCertificateUiModel
import com.zalsafen.lantevex.property.detail.ui.model.FeaturesUiModel
import com.zalsafen.lantevex.property.domain.model.BasicFeaturesDomainModel
import com.zalsafen.lantevex.property.domain.model.ExtraDomainModel
import com.zalsafen.lantevex.property.ui.model.EnergyCertificateScale
import com.zalsafen.lantevex.property.view.model.mapper.CategorySubtypeDomainViewMapper

/**
 * Keeps no mutable state of its own, so each result depends only on the arguments and on what the
 * injected mappers and string provider return.
 */
@OpenClassOnDebug
class FeaturesDomainViewMapper(
    private val categorySubtypeDomainViewMapper: CategorySubtypeDomainViewMapper,
    private val antiquityTypeStringMapper: AntiquityTypeStringMapper,
    private val parkingTypeStringMapper: ParkingTypeStringMapper,
    private val furnishTypeStringMapper: FurnishTypeStringMapper,
    private val orientationTypeStringMapper: OrientationTypeStringMapper,
    private val hotWaterTypeStringMapper: HotWaterTypeStringMapper,
    private val heatingTypeStringMapper: HeatingTypeStringMapper,
    private val featuresEnergyCertificateDomainViewMapper: FeaturesEnergyCertificateDomainViewMapper,
    private val extrasDomainViewMapper: ExtrasDomainViewMapper,
    private val extrasCategoryViewMapper: ExtraDomainCategoryViewMapper,
    private val stringProvider: StringProvider
) {

    /**
     * For example, NEW_HOUSING yields FeaturesUiModel.BasicAndExtras, while any other PurchaseType
     * value takes the else branch and yields FeaturesUiModel.Basic.
     */
    fun mapFeatures(
        purchaseType: PurchaseType,
        basicFeaturesDomainModel: BasicFeaturesDomainModel,
        extras: List<ExtraDomainModel>
    ): FeaturesUiModel =
        if (purchaseType == PurchaseType.NEW_HOUSING) {
            val category = ExtrasCategory.BASIC
            // A null category name becomes an empty string, so every section built below has a
            // non-null title.
            val categoryName = extrasCategoryViewMapper.map(category)
                ?: ""

            // This section is always added, even when the category is not a Home and its
            // description is therefore an empty string.
            val featureSection = ExtraFeatureUiModel.IconTopicModel(
                category = category,
                title = categoryName,
                drawableId = R.drawable.ic_icons_bold_house_2,
                topic = categorySubtypeDomainViewMapper.title(),
                description = mapPropertySubType(
                    basicFeaturesDomainModel = basicFeaturesDomainModel
                )
            )

            // The lift, garage and box room sections follow the same pattern: each is built only
            // when its boolean flag is true, with the fixed "yes" string as the description, and
            // is null otherwise.
            val liftSection = if (basicFeaturesDomainModel.lift) {
                ExtraFeatureUiModel.IconTopicModel(
                    category = category,
                    title = categoryName,
                    drawableId = R.drawable.ic_extra_lift,
                    topic = stringProvider.getString(com.zalsafen.lantevex.baseui.R.string.detail_feature_basic_topic_lift_topic),
                    description = stringProvider.getString(com.zalsafen.lantevex.baseui.R.string.yes)
                )
            } else {
                null
            }

            // The orientation string is mapped once here; a blank result is turned into null so
            // that no section is made, and a non-blank result becomes the section's description.
            val orientationSection = orientationTypeStringMapper.map(basicFeaturesDomainModel.orientation)
                .let {
                    it.ifBlank {
                        null
                    }
                }.let {
                    it?.let {
                        ExtraFeatureUiModel.IconTopicModel(
                            category = category,
                            title = categoryName,
                            drawableId = com.zalsafen.lantevex.baseui.R.drawable.ic_icons_bold_weather_app_sun_location,
                            topic = orientationTypeStringMapper.title(),
                            description = it
                        )
                    }
                }

            val garageSection = if (basicFeaturesDomainModel.garage) {
                ExtraFeatureUiModel.IconTopicModel(
                    category = category,
                    title = categoryName,
                    drawableId = R.drawable.ic_extra_garage,
                    topic = stringProvider.getString(R.string.type_garage),
                    description = stringProvider.getString(com.zalsafen.lantevex.baseui.R.string.yes)
                )
            } else {
                null
            }

            val boxRoomSection = if (basicFeaturesDomainModel.boxroom) {
                ExtraFeatureUiModel.IconTopicModel(
                    category = category,
                    title = categoryName,
                    drawableId = R.drawable.ic_extra_box_room,
                    topic = stringProvider.getString(R.string.type_box_room),
                    description = stringProvider.getString(com.zalsafen.lantevex.baseui.R.string.yes)
                )
            } else {
                null
            }

            // listOfNotNull drops the sections that are absent and keeps the fixed order. For
            // example, with lift false, a blank orientation, garage true and box room false, the
            // list is [feature, garage].
            val basicSection = listOfNotNull(
                featureSection,
                liftSection,
                orientationSection,
                garageSection,
                boxRoomSection
            )

            // Extras already shown as basic sections are left out
            val extrasWithoutBasics = extras.filter {
                // The exclusion is by type alone, so LIFT, ELEVATOR, PRIVATE_GARAGE, PARKING and
                // BOX_ROOM extras are dropped even when the matching basic flag is false and no
                // section stands in for them.
                !listOf(
                    ExtrasType.BOX_ROOM,
                    ExtrasType.LIFT,
                    ExtrasType.ELEVATOR,
                    ExtrasType.PRIVATE_GARAGE,
                    ExtrasType.PARKING
                ).contains(it.feature)
            }

            // The orientation field holds the raw mapper output, which may be blank, unlike the
            // section above. The extras list puts the basic sections first, then the mapped
            // extras, keeping only their IconTopicModel entries and discarding every other
            // ExtraFeatureUiModel variant.
            FeaturesUiModel.BasicAndExtras(
                propertySubType = mapPropertySubType(
                    basicFeaturesDomainModel = basicFeaturesDomainModel
                ),
                lift = basicFeaturesDomainModel.lift,
                orientation = orientationTypeStringMapper.map(basicFeaturesDomainModel.orientation),
                garage = basicFeaturesDomainModel.garage,
                boxroom = basicFeaturesDomainModel.boxroom,
                extras = basicSection + extrasDomainViewMapper.map(extrasWithoutBasics)
                    .filterIsInstance<ExtraFeatureUiModel.IconTopicModel>()
            )
        } else {
            mapBasicFeatures(
                basicFeaturesDomainModel = basicFeaturesDomainModel
            )
        }

    /**
     * Terrain, height, status and pets are copied as they are; each enum-typed field is turned
     * into display text by its own mapper, and the three energy fields come from the public energy
     * methods below.
     */
    private fun mapBasicFeatures(
        basicFeaturesDomainModel: BasicFeaturesDomainModel
    ) = FeaturesUiModel.Basic(
        propertySubType = mapPropertySubType(
            basicFeaturesDomainModel = basicFeaturesDomainModel
        ),
        terrain = basicFeaturesDomainModel.terrain,
        height = basicFeaturesDomainModel.height,
        status = basicFeaturesDomainModel.status,
        antiquity = antiquityTypeStringMapper.map(basicFeaturesDomainModel.antiquity),
        lift = basicFeaturesDomainModel.lift,
        garage = basicFeaturesDomainModel.garage,
        boxroom = basicFeaturesDomainModel.boxroom,
        parking = parkingTypeStringMapper.map(basicFeaturesDomainModel.parking),
        furnished = furnishTypeStringMapper.map(basicFeaturesDomainModel.furnished),
        orientation = orientationTypeStringMapper.map(basicFeaturesDomainModel.orientation),
        hotWater = hotWaterTypeStringMapper.map(basicFeaturesDomainModel.hotWater),
        heating = heatingTypeStringMapper.map(basicFeaturesDomainModel.heating),
        energyConsumption = mapEnergyConsumption(basicFeaturesDomainModel),
        emissions = mapEnergyEmissions(basicFeaturesDomainModel),
        energyCertificate = mapEnergyCertificate(basicFeaturesDomainModel),
        pets = basicFeaturesDomainModel.pets
    )

    /**
     * Reads the efficiency rating and value and formats them on the kWh scale. Returns null when
     * hasEnergyCertificate rejects the category type.
     */
    fun mapEnergyConsumption(
        basicFeaturesDomainModel: BasicFeaturesDomainModel
    ): FeaturesEnergyCertificateUiModel? = mapEnergyCertificateOrNull(
        propertyType = basicFeaturesDomainModel.categoryType,
        energyValueType = basicFeaturesDomainModel.energyCertificate.efficiencyRatingType,
        energyValue = basicFeaturesDomainModel.energyCertificate.efficiencyValue,
        energyScale = EnergyCertificateScale.KW_PER_HOUR
    )

    /**
     * Same as mapEnergyConsumption, but reads the environment-impact rating and value and uses the
     * KG_CO scale.
     */
    fun mapEnergyEmissions(
        basicFeaturesDomainModel: BasicFeaturesDomainModel
    ): FeaturesEnergyCertificateUiModel? = mapEnergyCertificateOrNull(
        propertyType = basicFeaturesDomainModel.categoryType,
        energyValueType = basicFeaturesDomainModel.energyCertificate.environmentImpactRatingType,
        energyValue = basicFeaturesDomainModel.energyCertificate.environmentImpactValue,
        energyScale = EnergyCertificateScale.KG_CO
    )

    /**
     * Unlike the two methods above, this one performs no category check, so it always returns a
     * model that copies the four raw certificate fields.
     */
    fun mapEnergyCertificate(
        basicFeaturesDomainModel: BasicFeaturesDomainModel
    ): EnergyCertificateUiModel = EnergyCertificateUiModel(
        efficiencyRatingType = basicFeaturesDomainModel.energyCertificate.efficiencyRatingType,
        efficiencyValue = basicFeaturesDomainModel.energyCertificate.efficiencyValue,
        environmentImpactRatingType = basicFeaturesDomainModel.energyCertificate.environmentImpactRatingType,
        environmentImpactValue = basicFeaturesDomainModel.energyCertificate.environmentImpactValue
    )

    private fun mapPropertySubType(
        basicFeaturesDomainModel: BasicFeaturesDomainModel
    ): String {
        // A Home gives the label of its first subcategory type, and first() throws on an empty
        // list; every other category gives an empty string.
        return when (val propertyType = basicFeaturesDomainModel.categoryType)
        {
            is CategoryType.Home -> categorySubtypeDomainViewMapper.map(propertyType.subcategoryTypes.first())
            else -> ""
        }
    }

    private fun mapEnergyCertificateOrNull(
        propertyType: CategoryType,
        energyValueType: EnergyCertificateValueType,
        energyValue: Double,
        energyScale: EnergyCertificateScale
    ): FeaturesEnergyCertificateUiModel? {
        // For example, CategoryType.Office passes this check, so the certificate mapper is called;
        // a category type not listed in hasEnergyCertificate returns null and is never formatted.
        val hasCertificate = hasEnergyCertificate(propertyType)
        return if (hasCertificate) {
            featuresEnergyCertificateDomainViewMapper.map(
                energyValueType = energyValueType,
                energyValue = energyValue,
                energyScale = energyScale
            )
        } else {
            null
        }
    }

    /**
     * Home is matched with an "is" check because it carries data, while Office, Building and
     * CommercialPremises are matched by equality; every other category gives false.
     */
    private fun hasEnergyCertificate(categoryType: CategoryType) =
        when (categoryType) {
            is CategoryType.Home -> true
            CategoryType.Office -> true
            CategoryType.Building -> true
            CategoryType.CommercialPremises -> true
            else -> false
        }
}
