/*
 * Turns a features model into the ordered list of icon rows for the basic-features section, first
 * normalising any variant to Basic. Each row is added only when its source value is present: a
 * non-blank string, a true flag, a positive terrain size or a non-null energy value. The order of
 * the add calls sets the display order, grouped as header, specifications, extras, energy and
 * links. Titles and yes/no values all come from the injected StringProvider, so the mapper itself
 * holds no text.
 */
package com.zalsafen.lantevex.property.ui.model.mapper

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.baseui.R as BaseUiR
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.detail.ui.model.FeaturesUiModel
import com.zalsafen.lantevex.property.ui.model.BasicFeatureUiModel

class BasicFeaturesViewModelListMapper(
    private val stringProvider: StringProvider
) {

    /**
     * Builds a fresh list on each call; if every check fails the result is empty, and the caller
     * receives the mutable list typed as a read-only List.
     */
    fun map(features: FeaturesUiModel): List<BasicFeatureUiModel> {
        val viewModelList = mutableListOf<BasicFeatureUiModel>()
        val basic: FeaturesUiModel.Basic = features.toBasicUiModel()

        //Header
        if (basic.propertySubType.isNotBlank())
            viewModelList.add(
                BasicFeatureUiModel.Text(
                    R.drawable.ic_icons_bold_house_2,
                    stringProvider.getString(R.string.detail_basicfeatures_propertytype_title),
                    basic.propertySubType
                )
            )
        // Zero or negative terrain is skipped; a size of 120 becomes the string "120" and is
        // placed into the terrain value resource, so any unit text comes from that resource.
        if (basic.terrain > 0)
            viewModelList.add(
                BasicFeatureUiModel.Text(
                    BaseUiR.drawable.ic_icons_bold_construction_shovel,
                    stringProvider.getString(R.string.detail_basicfeatures_terrain_title),
                    stringProvider.getString(
                        R.string.detail_basicfeatures_terrain_value,
                        basic.terrain.toString()
                    )
                )
            )
        if (basic.height.isNotBlank())
            viewModelList.add(
                BasicFeatureUiModel.Text(
                    BaseUiR.drawable.ic_icons_bold_floor_save_area_24dp,
                    stringProvider.getString(R.string.detail_basicfeatures_floor_title),
                    basic.height
                )
            )

        if (basic.status.isNotBlank())
            viewModelList.add(
                BasicFeatureUiModel.Text(
                    BaseUiR.drawable.ic_icons_bold_rolling_brush,
                    stringProvider.getString(R.string.detail_basicfeatures_state_title),
                    basic.status
                )
            )

        if (basic.antiquity.isNotBlank())
            viewModelList.add(
                BasicFeatureUiModel.Text(
                    BaseUiR.drawable.ic_icons_bold_hourglass,
                    stringProvider.getString(R.string.detail_basicfeatures_antiquity_title),
                    basic.antiquity
                )
            )

        //Specifications
        if (basic.lift)
            // Only reached when lift is true, so mapYesOrNo here always yields the yes string; the
            // same holds for the garage, boxroom and pets rows below.
            viewModelList.add(
                BasicFeatureUiModel.Text(
                    BaseUiR.drawable.ic_icons_bold_lift,
                    stringProvider.getString(R.string.detail_basicfeatures_lift_title),
                    mapYesOrNo(basic.lift)
                )
            )

        if (basic.parking.isNotBlank())
            viewModelList.add(
                BasicFeatureUiModel.Text(
                    BaseUiR.drawable.ic_icons_bold_parking,
                    stringProvider.getString(R.string.detail_basicfeatures_parking_title),
                    basic.parking
                )
            )

        if (basic.furnished.isNotBlank())
            viewModelList.add(
                BasicFeatureUiModel.Text(
                    BaseUiR.drawable.ic_icons_bold_furnished,
                    stringProvider.getString(R.string.detail_basicfeatures_furnished_title),
                    basic.furnished
                )
            )

        if (basic.orientation.isNotBlank())
            viewModelList.add(
                BasicFeatureUiModel.Text(
                    BaseUiR.drawable.ic_icons_bold_weather_app_sun_location,
                    stringProvider.getString(R.string.detail_basicfeatures_orientation_title),
                    basic.orientation
                )
            )


        if (basic.garage)
            // Garage and box room append a colon to a generic type label rather than using a
            // dedicated basic-features title resource.
            viewModelList.add(
                BasicFeatureUiModel.Text(
                    R.drawable.ic_extra_garage,
                    stringProvider.getString(R.string.type_garage) + ":",
                    mapYesOrNo(basic.garage)
                )
            )

        if (basic.boxroom)
            viewModelList.add(
                BasicFeatureUiModel.Text(
                    R.drawable.ic_extra_box_room,
                    stringProvider.getString(R.string.type_box_room) + ":",
                    mapYesOrNo(basic.boxroom)
                )
            )

        //Extras
        if (basic.hotWater.isNotBlank())
            viewModelList.add(
                BasicFeatureUiModel.Text(
                    BaseUiR.drawable.ic_icons_bold_bathroom_shower_person,
                    stringProvider.getString(R.string.detail_basicfeatures_hotwater_title),
                    basic.hotWater
                )
            )

        if (basic.heating.isNotBlank())
            viewModelList.add(
                BasicFeatureUiModel.Text(
                    BaseUiR.drawable.ic_icons_bold_heater,
                    stringProvider.getString(R.string.detail_basicfeatures_heating_title),
                    basic.heating
                )
            )

        if (basic.pets)
            viewModelList.add(
                BasicFeatureUiModel.Text(
                    BaseUiR.drawable.ic_icons_bold_pets_paw,
                    stringProvider.getString(R.string.detail_basicfeatures_pets_title),
                    mapYesOrNo(basic.pets)
                )
            )

        //Energy
        basic.energyConsumption?.let {
            // The non-null value itself is passed to the Energy row rather than a formatted
            // string, unlike the Text rows above.
            viewModelList.add(
                BasicFeatureUiModel.Energy(
                    BaseUiR.drawable.ic_icons_bold_ecology_leaf,
                    stringProvider.getString(R.string.detail_basicfeatures_energyconsumption_title),
                    it
                )
            )
        }

        basic.emissions?.let {
            viewModelList.add(
                BasicFeatureUiModel.Energy(
                    BaseUiR.drawable.ic_icons_bold_weather_cloud_hail,
                    stringProvider.getString(R.string.detail_basicfeatures_emissions_title),
                    it
                )
            )
        }

        //Links
        basic.energyCertificate?.let {
            // Only the presence of a certificate matters here; its value is never read, and the
            // row carries just the link label.
            viewModelList.add(
                BasicFeatureUiModel.Link(
                    stringProvider.getString(R.string.detail_basicfeatures_energetic_info)
                )
            )
        }

        return viewModelList
    }

    /**
     * Returns the same instance when it is already Basic; any other variant is rebuilt from its
     * five shared properties, so the remaining Basic fields take their constructor defaults and
     * their rows appear only if those defaults pass the checks above.
     */
    private fun FeaturesUiModel.toBasicUiModel(): FeaturesUiModel.Basic {
        return if (this is FeaturesUiModel.Basic) this
        else FeaturesUiModel.Basic(
            propertySubType = propertySubType,
            lift = lift,
            orientation = orientation,
            garage = garage,
            boxroom = boxroom
        )
    }

    /**
     * True maps to the shared yes string and false to the shared no string from the base UI
     * resources.
     */
    private fun mapYesOrNo(active: Boolean) =
        stringProvider.getString(if (active) BaseUiR.string.yes else BaseUiR.string.no)
}
