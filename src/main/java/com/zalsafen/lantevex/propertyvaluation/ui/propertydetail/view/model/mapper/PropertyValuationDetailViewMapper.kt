/*
 * Converts the navigation arguments for a property search result into the detail screen's UI
 * model. Each address group's properties are copied field by field into UI models, and each group
 * keeps its own address line. The location levels are flattened into a string map keyed by
 * LocationLevelValue tracking names. The mapper keeps no state, so one instance can serve any
 * number of calls.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.propertydetail.view.model.mapper

import com.fenlelia.propertyvaluation.ui.components.model.CadastralInfoPropertiesUiModel
import com.fenlelia.propertyvaluation.ui.components.model.CadastralInfoPropertyAddressGroupsUiModel
import com.fenlelia.propertyvaluation.ui.components.model.PropertyValuationDetailUiModel
import com.zalsafen.lantevex.navigation.propertyvaluation.model.SearchResultArguments

class PropertyValuationDetailViewMapper {

    /**
     * Groups come out in the same order as in the arguments. An empty group list gives an empty
     * list, and a group with no properties keeps its address line with an empty property list.
     */
    fun map(searchResultArguments: SearchResultArguments): PropertyValuationDetailUiModel {
        val cadastralInfoPropertyAddressGroupsUiModel = searchResultArguments.cadastralInfoPropertyAddressGroupsArguments.map { result ->

            val cadastralInfoProperties = result.cadastralInfoProperties.map {
                // Arguments are passed by position, so this order must follow the constructor's
                // parameter order.
                with(it) {
                    CadastralInfoPropertiesUiModel(
                        buildingBlock,
                        stair,
                        floor,
                        door,
                        cadastralReference,
                        surface,
                        constructionYear
                    )
                }
            }

            CadastralInfoPropertyAddressGroupsUiModel(
                result.addressLine,
                cadastralInfoProperties
            )
        }

        // The map holds twelve entries: the name and code of region, province, shire,
        // municipality, district and city zone. They are stored under the region_level1,
        // region_level2, county, city, district and city_zone keys, each with an _id twin for the
        // code, so province lands under region_level2 and shire under county.
        return PropertyValuationDetailUiModel(
            cadastralInfoPropertyAddressGroupsUiModel,
            searchResultArguments.addressLine,
            mapOf(
                LocationLevelValue.RegionLevel1.trackingName to searchResultArguments.locationLevels.region.name ,
                LocationLevelValue.RegionLevel1Id.trackingName to searchResultArguments.locationLevels.region.code,
                LocationLevelValue.RegionLevel2.trackingName to searchResultArguments.locationLevels.province.name,
                LocationLevelValue.RegionLevel2Id.trackingName to searchResultArguments.locationLevels.province.code,
                LocationLevelValue.County.trackingName to searchResultArguments.locationLevels.shire.name,
                LocationLevelValue.CountyId.trackingName to searchResultArguments.locationLevels.shire.code,
                LocationLevelValue.City.trackingName to searchResultArguments.locationLevels.municipality.name,
                LocationLevelValue.CityId.trackingName to searchResultArguments.locationLevels.municipality.code,
                LocationLevelValue.District.trackingName to searchResultArguments.locationLevels.district.name,
                LocationLevelValue.DistrictId.trackingName to searchResultArguments.locationLevels.district.code,
                LocationLevelValue.CityZone.trackingName to searchResultArguments.locationLevels.cityZone.name,
                LocationLevelValue.CityZoneId.trackingName to searchResultArguments.locationLevels.cityZone.code
            )
        )
    }

}
