/*
 * Turns the domain location levels of a property into navigation arguments for the details screen.
 * Each of the six levels (region, province, shire, city zone, municipality and district) becomes a
 * LevelArgument holding a code and a name. A missing level, or a missing code or name, becomes an
 * empty string, so the arguments never hold null.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.search.view.viewmodel.mapper

import com.zalsafen.lantevex.navigation.propertyvaluation.model.LevelArgument
import com.zalsafen.lantevex.navigation.propertyvaluation.model.LocationLevelsArguments
import com.zalsafen.lantevex.propertyvaluationbase.domain.model.LocationLevelsDomainModel

class LocationLevelsDomainArgumentMapper {

    /**
     * Example: a province with only a name set gives code "" and that name, and an absent district
     * gives "" for both. A missing level therefore looks the same as a level whose code and name
     * are empty strings.
     */
    fun map(locationLevelsDomainModel: LocationLevelsDomainModel): LocationLevelsArguments {
        return LocationLevelsArguments(
            region = LevelArgument(
                code = locationLevelsDomainModel.region?.code.orEmpty(),
                name = locationLevelsDomainModel.region?.name.orEmpty()
            ),
            province = LevelArgument(
                code = locationLevelsDomainModel.province?.code.orEmpty(),
                name = locationLevelsDomainModel.province?.name.orEmpty()
            ),
            shire = LevelArgument(
                code = locationLevelsDomainModel.shire?.code.orEmpty(),
                name = locationLevelsDomainModel.shire?.name.orEmpty(),
            ),
            cityZone = LevelArgument(
                code = locationLevelsDomainModel.cityZone?.code.orEmpty(),
                name = locationLevelsDomainModel.cityZone?.name.orEmpty()
            ),
            municipality = LevelArgument(
                code = locationLevelsDomainModel.municipality?.code.orEmpty(),
                name = locationLevelsDomainModel.municipality?.name.orEmpty()
            ),
            district = LevelArgument(
                code = locationLevelsDomainModel.district?.code.orEmpty(),
                name = locationLevelsDomainModel.district?.name.orEmpty()
            )
        )
    }
}
