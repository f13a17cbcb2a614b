/*
 * Turns property extras into localized labels through the injected StringProvider, one at a time
 * or as a comma-separated list. Several pairs of constants that name the same feature share one
 * label, and any constant without a branch maps to an empty string. The list overload relies on
 * that empty result to drop extras that have no label rather than leave empty entries.
 */
package com.zalsafen.lantevex.filter.view.model.mapper

import com.fenlelia.lantevex.base.domain.enums.ExtrasType
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.baseui.R

class ExtrasTypeDomainViewMapper(
    private val stringProvider: StringProvider
) {

    /**
     * No deduplication is done: [LIFT, ELEVATOR, GARDEN] gives the lift label twice and then the
     * garden label, and an unlabeled extra placed between them would be removed by the blank
     * filter.
     */
    fun map(extrasTypeList: List<ExtrasType>): String =
        extrasTypeList
            .map { map(it) }
            .filter { it.isNotBlank() }
            .joinToString(", ")

    fun map(extrasType: ExtrasType): String =
        when (extrasType) {
            ExtrasType.LIFT,
            ExtrasType.ELEVATOR -> stringProvider.getString(R.string.property_extras_type_lift)

            ExtrasType.FURNISHED -> stringProvider.getString(R.string.property_extras_type_furnished)

            // Private garage and parking share one label that is distinct from COMMUNITY_PARKING
            // further down.
            ExtrasType.PRIVATE_GARAGE,
            ExtrasType.PARKING -> stringProvider.getString(R.string.property_extras_type_private_garage)

            // These two pool constants stay separate from COMMUNITY_SWIMMING_POOL, which has its
            // own label.
            ExtrasType.SWIMMING_POOL,
            ExtrasType.POOL -> stringProvider.getString(R.string.property_extras_type_swimming_pool)

            ExtrasType.TERRACE -> stringProvider.getString(R.string.property_extras_type_terrace)

            ExtrasType.BALCONY -> stringProvider.getString(R.string.property_extras_type_balcony)

            ExtrasType.HEATING -> stringProvider.getString(R.string.property_extras_type_heating)

            ExtrasType.BOX_ROOM -> stringProvider.getString(R.string.property_extras_type_box_room)

            ExtrasType.GARDEN -> stringProvider.getString(R.string.property_extras_type_garden)

            ExtrasType.AIR_CONDITIONING,
            ExtrasType.AIR_CONDITIONER -> stringProvider.getString(R.string.property_extras_type_air_conditioning)

            ExtrasType.ELECTRICAL_APPLIANCES,
            ExtrasType.HOME_APPLIANCES -> stringProvider.getString(R.string.property_extras_type_electrical_appliances)

            ExtrasType.PETS_ARE_ALLOWED,
            ExtrasType.PETS_ALLOWED -> stringProvider.getString(R.string.property_extras_type_pets_are_allowed)

            ExtrasType.COMMUNITY_PARKING -> stringProvider.getString(R.string.property_extras_type_community_garage)

            ExtrasType.LAUNDRY -> stringProvider.getString(R.string.property_extras_type_laundry)

            // Both negative forms map to the unfurnished label, never to the FURNISHED label.
            ExtrasType.UNFURNISHED,
            ExtrasType.NOT_FURNISHED -> stringProvider.getString(R.string.property_extras_type_unfurnished)

            ExtrasType.COURT -> stringProvider.getString(R.string.property_extras_type_court)

            ExtrasType.COMMUNITY_AREA -> stringProvider.getString(R.string.property_extras_type_community_area)

            ExtrasType.COMMUNITY_SWIMMING_POOL -> stringProvider.getString(R.string.property_extras_type_community_swimming_pool)

            ExtrasType.SMOKE_EMISSIONS,
            ExtrasType.SMOKE_OUTLET -> stringProvider.getString(R.string.property_extras_type_smoke_vent)

            ExtrasType.HOT_WATER -> stringProvider.getString(R.string.property_extras_type_hot_water)

            ExtrasType.POWER_DOOR,
            ExtrasType.AUTOMATIC_DOOR -> stringProvider.getString(R.string.property_extras_type_power_door)

            ExtrasType.PRIVATE_SURVEILLANCE,
            ExtrasType.SURVEILLANCE_SYSTEM -> stringProvider.getString(R.string.property_extras_type_private_surveillance)

            // Round-the-clock camera coverage keeps its own label, apart from the surveillance
            // pair above.
            ExtrasType.VIDEO_VIGILANCE_24 -> stringProvider.getString(R.string.property_extras_type_24_hour_CCTV)

            // This label and the alarm label come from resources named for box rooms, but they are
            // returned for these extras whatever the property category.
            ExtrasType.PERSONAL_ACCESS_CODE -> stringProvider.getString(R.string.property_extras_type_personal_access_code_box_room)

            ExtrasType.INDIVIDUAL_ALARM,
            ExtrasType.ALARM -> stringProvider.getString(R.string.property_extras_type_individual_alarm_box_room)

            ExtrasType.ACCESS_24,
            ExtrasType.TWENTY_FOUR_HOURS_ACCESS -> stringProvider.getString(R.string.property_extras_type_24_hour_access_every_day)

            // Loading zone and loading area count as one feature; any constant not listed,
            // including ones added to ExtrasType later, falls to else and yields an empty string.
            ExtrasType.LOADING_UNLOADING_ZONE,
            ExtrasType.LOADING_AREA -> stringProvider.getString(R.string.property_extras_type_loading_unloading_zone)

            else -> ""
        }
}
