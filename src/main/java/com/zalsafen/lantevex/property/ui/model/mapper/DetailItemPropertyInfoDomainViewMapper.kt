/*
 * Builds the list of icon and label pairs that summarise a property for the detail screen. Labels
 * come from the string provider, with plural resources for counts. A field is left out when its
 * value is zero or empty, so the list can be empty.
 */
package com.zalsafen.lantevex.property.ui.model.mapper

import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.property.domain.model.PropertyDetailDomainModel
import com.zalsafen.lantevex.property.ui.model.DetailItemPropertyInfoPresentationModel
import com.zalsafen.lantevex.property.ui.model.DetailItemPropertyInfoUiModel

class DetailItemPropertyInfoDomainViewMapper(
    private val stringProvider: StringProvider
) {

    fun map(propertyDetail: PropertyDetailDomainModel): DetailItemPropertyInfoPresentationModel {
        return toPresentationModel(propertyDetail)
    }

    private fun toPresentationModel(propertyDetail: PropertyDetailDomainModel): DetailItemPropertyInfoPresentationModel {
        // Home or new-build categories get up to four entries in the fixed order rooms, bathrooms,
        // surface, floor, while every other category shows surface alone.
        val info = if (propertyDetail.categoryType.isHomeOrNew) {
            // A zero count drops the entry. Otherwise the count is passed both as the plural
            // quantity and as the format argument, so 3 rooms selects the plural form and prints
            // 3.
            val rooms = propertyDetail.rooms.takeIf { it != 0 }?.let { rooms ->
                DetailItemPropertyInfoUiModel(
                    R.drawable.ic_icons_bold_double_bed,
                    stringProvider.getQuantityString(
                        R.plurals.filters_description_rooms,
                        rooms,
                        rooms
                    )
                )
            }

            val bathrooms = propertyDetail.bathrooms.takeIf { it != 0 }?.let { bathrooms ->
                DetailItemPropertyInfoUiModel(
                    R.drawable.ic_icons_bold_bathroom_tub_towel,
                    stringProvider.getQuantityString(
                        R.plurals.filters_description_bathrooms,
                        bathrooms,
                        bathrooms
                    )
                )
            }

            val surface = propertyDetail.surface.takeIf { it != 0 }?.let { surface ->
                DetailItemPropertyInfoUiModel(
                    R.drawable.ic_icons_bold_real_estate_dimensions_block,
                    stringProvider.getString(R.string.filters_description_surface, surface.toString())
                )
            }

            // Floor text is shown lowercased as given, with its icon from the property module's
            // resources. For example, rooms 2, bathrooms 0, surface 80 and floor "2nd Floor" give
            // three entries: rooms, surface and "2nd floor".
            val floor = if(propertyDetail.floor.isNotEmpty()) {
                DetailItemPropertyInfoUiModel(
                    com.zalsafen.lantevex.property.R.drawable.ic_icons_bold_floor_save_area,
                    propertyDetail.floor.lowercase()
                )
            } else {
                null
            }

            listOfNotNull(
                rooms,
                bathrooms,
                surface,
                floor
            )
        } else {
            listOfNotNull(
                propertyDetail.surface.takeIf { it != 0 }?.let { surface ->
                    DetailItemPropertyInfoUiModel(
                        R.drawable.ic_icons_bold_real_estate_dimensions_block,
                        stringProvider.getString(R.string.filters_description_surface, surface.toString())
                    )
                }
            )
        }
        return DetailItemPropertyInfoPresentationModel(
            items = info
        )
    }
}
