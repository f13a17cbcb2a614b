/*
 * Turns an ExtrasType into two display strings, a topic label and a value label, each looked up
 * through the injected StringProvider. Each method picks a string resource id in a when expression
 * and passes it to stringProvider.getString through let. Types with no branch reach else, which
 * returns null from the whole function, so getString is never called for them. The methods share
 * only the provider and keep no state, so they can be called in any order. ExtrasDomainViewMapper
 * calls both for each categorised feature and drops the feature if either result is null or blank.
 */
package com.zalsafen.lantevex.property.ui.view.model.mapper

import com.fenlelia.lantevex.base.domain.enums.ExtrasType
import com.fenlelia.lantevex.base.domain.enums.ExtrasType.*
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.baseui.R

/**
 * Both methods list the same set of enum values. A type added to only one of them gets a null from
 * the other, and ExtrasDomainViewMapper then drops that feature.
 */
class ExtraDomainTopicViewMapper(
    private val stringProvider: StringProvider
) {

    /**
     * The else branch's return null exits the expression-bodied function before let runs. An
     * unlisted type therefore yields null rather than a lookup of a missing id.
     */
    fun mapTopic(extra: ExtrasType): String? = when (extra) {
        LIFT, ELEVATOR -> R.string.property_extras_type_lift
        BOX_ROOM -> R.string.property_extras_type_box_room
        // This branch alone uses the property module's R, written out in full because the imported
        // R is baseui's.
        PRIVATE_GARAGE, PARKING -> com.zalsafen.lantevex.property.R.string.type_garage
        // All three furnishing states share one topic, and mapValue tells them apart with yes or
        // no. For example, NOT_FURNISHED gives the furnished topic with the value no.
        FURNISHED, UNFURNISHED, NOT_FURNISHED -> R.string.property_extras_type_furnished
        BATHROOM_INCLUDED -> R.string.property_extras_type_suite_bath
        INTERNET -> R.string.property_extras_type_internet
        CUPBOARDS -> R.string.property_extras_type_cupboards
        TV -> R.string.property_extras_type_TV
        VIDEO_DVD -> R.string.property_extras_type_vídeo
        KITCHEN_BREAKFAST_ROOM -> R.string.property_extras_type_kitchen_style
        FULLY_EQUIPPED_KITCHEN -> R.string.property_extras_type_fully_equipped_kitchen
        ELECTRICAL_APPLIANCES, HOME_APPLIANCES -> R.string.property_extras_type_electrical_appliances
        REFRIGERATOR -> R.string.property_extras_type_refrigerator
        OVEN -> R.string.property_extras_type_oven
        MICROWAVE -> R.string.property_extras_type_microwave
        LAUNDRY -> R.string.property_extras_type_laundry
        WASHING_MACHINE -> R.string.property_extras_type_washing_machine
        DRYER -> R.string.property_extras_type_dryer
        LAUNDRY_ROOM -> R.string.property_extras_type_laundry_room
        // CARPET, CERAMIC_TILES and PARQUET_FLOORING share the floor_material topic. Their values
        // in mapValue name the material: carpet, ceramic_tiles or parquet.
        CARPET -> R.string.property_extras_type_floor_material
        CERAMIC_TILES -> R.string.property_extras_type_floor_material
        PARQUET_FLOORING -> R.string.property_extras_type_floor_material
        INTERNAL_LIFT -> R.string.property_extras_type_internal_lift
        GUEST_BATH -> R.string.property_extras_type_guest_bath
        GUEST_HOUSE -> R.string.property_extras_type_guest_house
        PERSONNEL_ROOM -> R.string.property_extras_type_personnel_room
        DESIGNER_FURNITURE -> R.string.property_extras_type_designer_furniture
        CELLAR -> R.string.property_extras_type_cellar
        HOME_THEATER -> R.string.property_extras_type_home_theater
        JACUZZI -> R.string.property_extras_type_jacuzzi
        DOMOTIC -> R.string.property_extras_type_domotics
        TERRACE -> R.string.property_extras_type_terrace
        BALCONY -> R.string.property_extras_type_balcony
        COURT -> R.string.property_extras_type_court
        SWIMMING_POOL, POOL -> R.string.property_extras_type_swimming_pool
        GARDEN -> R.string.property_extras_type_garden
        COVERED_PORCH -> R.string.property_extras_type_porch
        SATELLITE -> R.string.property_extras_type_satellite
        AIR_CONDITIONING, AIR_CONDITIONER -> R.string.property_extras_type_air_conditioning
        HEATING -> R.string.property_extras_type_heating
        HOT_WATER -> R.string.property_extras_type_hot_water
        SOLAR_ENERGY -> R.string.property_extras_type_solar_energy
        HEAT_PUMP -> R.string.property_extras_type_heat_pump
        COMMUNITY_AREA -> R.string.property_extras_type_community_area
        // This branch shares the swimming_pool topic with SWIMMING_POOL and POOL. In mapValue it
        // gets value_comuntaria while those two get value_privada.
        COMMUNITY_SWIMMING_POOL -> R.string.property_extras_type_swimming_pool
        GYM -> R.string.property_extras_type_gym
        CHILDREN_PLAY_AREA -> R.string.property_extras_type_childrens_play_area
        SPORTS_AREA -> R.string.property_extras_type_sports_area
        // These get the private_garage resource, while PRIVATE_GARAGE and PARKING use type_garage
        // from the property module's R.
        COMMUNITY_PARKING, FREE_PARKING -> R.string.property_extras_type_private_garage
        SAUNA -> R.string.property_extras_type_sauna
        SEA_VIEWS, SEA_FRONT -> R.string.property_extras_type_views_sea
        VIEWS_TO_THE_MOUNTAIN -> R.string.property_extras_type_mountain
        ALARM -> R.string.property_extras_type_alarm
        CAMERA_INTERCOM -> R.string.property_extras_type_camera_intercom
        SECURITY_DOOR -> R.string.property_extras_type_security_door
        CONCIERGE_SERVICE -> R.string.property_extras_type_concierge
        PRIVATE_SURVEILLANCE, SURVEILLANCE_SYSTEM -> R.string.property_extras_type_surveillance
        VIDEO_VIGILANCE_24 -> R.string.property_extras_type_24_hour_CCTV
        ACCESS_24, TWENTY_FOUR_HOURS_ACCESS -> R.string.property_extras_type_access
        // INDIVIDUAL_ALARM and PERSONAL_ACCESS_CODE share the boxroom_with topic. mapValue
        // separates them with value_alarm and value_personal_code.
        INDIVIDUAL_ALARM -> R.string.property_extras_type_boxroom_with
        PERSONAL_ACCESS_CODE -> R.string.property_extras_type_boxroom_with
        else -> return null
    }.let(stringProvider::getString)

    /**
     * Here the else branch's return null also leaves the function before let, so unlisted types
     * give null. The branches mix plain yes or no answers with descriptive values.
     */
    fun mapValue(extra: ExtrasType): String? {
        return when (extra) {
            // Types mapped to yes show the topic label next to a plain yes, which marks the
            // feature as present.
            LIFT, ELEVATOR -> R.string.yes
            BOX_ROOM -> R.string.yes
            PRIVATE_GARAGE, PARKING -> R.string.yes
            FURNISHED -> R.string.yes
            // UNFURNISHED and NOT_FURNISHED give no, so the shared furnished topic reads as absent
            // for them.
            UNFURNISHED, NOT_FURNISHED -> R.string.no
            BATHROOM_INCLUDED -> R.string.yes
            // For these types the value reuses the topic's own resource, so the topic and the
            // value show the same text.
            INTERNET -> R.string.property_extras_type_internet
            CUPBOARDS -> R.string.property_extras_type_cupboards
            TV -> R.string.property_extras_type_TV
            VIDEO_DVD -> R.string.property_extras_type_vídeo
            // The value here uses kitchen_office while the topic uses kitchen_style, so the two
            // labels differ for this type.
            KITCHEN_BREAKFAST_ROOM -> R.string.property_extras_type_kitchen_office
            FULLY_EQUIPPED_KITCHEN -> R.string.yes
            ELECTRICAL_APPLIANCES, HOME_APPLIANCES -> R.string.property_extras_type_electrical_appliances
            REFRIGERATOR -> R.string.property_extras_type_refrigerator
            OVEN -> R.string.property_extras_type_oven
            MICROWAVE -> R.string.property_extras_type_microwave
            LAUNDRY -> R.string.property_extras_type_laundry
            WASHING_MACHINE -> R.string.property_extras_type_washing_machine
            DRYER -> R.string.property_extras_type_dryer
            LAUNDRY_ROOM -> R.string.yes
            CARPET -> R.string.property_extras_type_carpet
            CERAMIC_TILES -> R.string.property_extras_type_ceramic_tiles
            PARQUET_FLOORING -> R.string.property_extras_type_parquet
            INTERNAL_LIFT -> R.string.property_extras_type_internal_lift
            GUEST_BATH -> R.string.property_extras_type_guest_bath
            GUEST_HOUSE -> R.string.property_extras_type_guest_house
            PERSONNEL_ROOM -> R.string.property_extras_type_personnel_room
            DESIGNER_FURNITURE -> R.string.property_extras_type_designer_furniture
            CELLAR -> R.string.property_extras_type_cellar
            HOME_THEATER -> R.string.property_extras_type_home_theater
            JACUZZI -> R.string.property_extras_type_jacuzzi
            DOMOTIC -> R.string.property_extras_type_domotics
            TERRACE, BALCONY, COURT -> R.string.yes
            // The value_privada resource is shared with SOLAR_ENERGY and the surveillance types.
            // value_privado is used by GARDEN and HEAT_PUMP.
            SWIMMING_POOL, POOL -> R.string.property_extras_type_value_privada
            GARDEN -> R.string.property_extras_type_value_privado
            COVERED_PORCH -> R.string.property_extras_type_value_covered
            SATELLITE -> R.string.yes
            AIR_CONDITIONING, AIR_CONDITIONER, HEATING, HOT_WATER -> R.string.yes
            SOLAR_ENERGY -> R.string.property_extras_type_value_privada
            HEAT_PUMP -> R.string.property_extras_type_value_privado
            COMMUNITY_AREA -> R.string.yes
            COMMUNITY_SWIMMING_POOL -> R.string.property_extras_type_value_comuntaria
            GYM, CHILDREN_PLAY_AREA, SPORTS_AREA -> R.string.yes
            COMMUNITY_PARKING, FREE_PARKING -> R.string.property_extras_type_value_free
            SAUNA -> R.string.property_extras_type_value_comuntaria
            // SEA_VIEWS and VIEWS_TO_THE_MOUNTAIN share the with_views value, so their topics
            // alone tell them apart. SEA_FRONT shares SEA_VIEWS' topic but gets views_first_line
            // as its value.
            SEA_VIEWS -> R.string.property_extras_value_with_views
            SEA_FRONT -> R.string.property_extras_type_views_first_line
            VIEWS_TO_THE_MOUNTAIN -> R.string.property_extras_value_with_views
            ALARM -> R.string.yes
            CAMERA_INTERCOM, SECURITY_DOOR, CONCIERGE_SERVICE -> R.string.yes
            PRIVATE_SURVEILLANCE, SURVEILLANCE_SYSTEM -> R.string.property_extras_type_value_privada
            // The value resource here is 24_hour_access_every_day, which differs from the
            // 24_hour_CCTV topic that mapTopic gives this type.
            VIDEO_VIGILANCE_24 -> R.string.property_extras_type_24_hour_access_every_day
            ACCESS_24, TWENTY_FOUR_HOURS_ACCESS -> R.string.property_extras_value_access
            INDIVIDUAL_ALARM -> R.string.property_extras_value_alarm
            PERSONAL_ACCESS_CODE -> R.string.property_extras_value_personal_code
            else -> return null
        }.let(stringProvider::getString)
    }
}
