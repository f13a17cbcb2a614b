package com.zalsafen.lantevex.suggest.view.model.mapper

import com.zalsafen.lantevex.location.domain.model.Radius
import com.zalsafen.lantevex.location.view.model.mapper.BoundingBoxMapper
import com.zalsafen.lantevex.location.view.model.mapper.CoordinateViewDomainMapper
import com.zalsafen.lantevex.location.view.model.mapper.LocationsViewDomainMapper
import com.zalsafen.lantevex.suggest.domain.model.SuggestClear
import com.zalsafen.lantevex.suggest.domain.model.SuggestItemDomainModel
import com.zalsafen.lantevex.suggest.view.model.SuggestItemViewModel

class SuggestItemViewDomainMapper(private val locationsViewDomainMapper: LocationsViewDomainMapper,
                                  private val coordinateViewDomainMapper: CoordinateViewDomainMapper,
                                  private val boundingBoxMapper: BoundingBoxMapper) {

    fun map(suggestItemViewModel: SuggestItemViewModel): SuggestItemDomainModel {
        return when (suggestItemViewModel) {
            is SuggestItemViewModel.SearchText -> toDomain(suggestItemViewModel)
            is SuggestItemViewModel.Location -> toDomain(suggestItemViewModel)
            is SuggestItemViewModel.Location.LastLevel -> toDomain(suggestItemViewModel)
            is SuggestItemViewModel.Poi -> toDomain(suggestItemViewModel)
            is SuggestItemViewModel.Location.AllLevel -> toDomain(suggestItemViewModel)
            is SuggestItemViewModel.Location.Children -> toDomain(suggestItemViewModel)
            is SuggestItemViewModel.Location.Children.LastLevel -> toDomain(suggestItemViewModel)
            is SuggestItemViewModel.ZipCode -> toDomain(suggestItemViewModel)
            is SuggestItemViewModel.Geo -> toDomain(suggestItemViewModel)
        }
    }

    /**
     * Public entry for callers that already hold a Location and need the typed Location result
     * rather than the general type that map returns.
     */
    fun mapToLocationDomain(suggestItemViewModel: SuggestItemViewModel.Location): SuggestItemDomainModel.Location {
        return toDomain(suggestItemViewModel)
    }

    private fun toDomain(model: SuggestItemViewModel.Location): SuggestItemDomainModel.Location {
        return SuggestItemDomainModel.Location(
            model.suggest,
            coordinateViewDomainMapper.map(model.coordinate),
            locationsViewDomainMapper.map(model.locations),
            model.nextLocationLevel
        )
    }

    private fun toDomain(model: SuggestItemViewModel.Location.LastLevel): SuggestItemDomainModel.Location.LastLevel {
        return SuggestItemDomainModel.Location.LastLevel(
            model.suggest,
            coordinateViewDomainMapper.map(model.coordinate),
            locationsViewDomainMapper.map(model.locations)
        )
    }

    /**
     * AllLevel maps to the same domain Location as a plain location, so the all-level distinction
     * is lost after conversion.
     */
    private fun toDomain(model: SuggestItemViewModel.Location.AllLevel): SuggestItemDomainModel.Location {
        return SuggestItemDomainModel.Location(
            model.suggest,
            coordinateViewDomainMapper.map(model.coordinate),
            locationsViewDomainMapper.map(model.locations),
            model.nextLocationLevel
        )
    }

    /**
     * Children names its next level nextLevelLocation rather than nextLocationLevel, and it fills
     * the same fourth argument.
     */
    private fun toDomain(model: SuggestItemViewModel.Location.Children): SuggestItemDomainModel.Location {
        return SuggestItemDomainModel.Location(
            model.suggest,
            coordinateViewDomainMapper.map(model.coordinate),
            locationsViewDomainMapper.map(model.locations),
            model.nextLevelLocation
        )
    }

    /**
     * Both last-level variants produce Location.LastLevel, which takes no next level.
     */
    private fun toDomain(model: SuggestItemViewModel.Location.Children.LastLevel): SuggestItemDomainModel.Location.LastLevel {
        return SuggestItemDomainModel.Location.LastLevel(
            model.suggest,
            coordinateViewDomainMapper.map(model.coordinate),
            locationsViewDomainMapper.map(model.locations)
        )
    }

    /**
     * The coordinate is converted twice: once as the position and once as the input that the
     * bounding box mapper spans. Unlike Geo, this call passes no radius.
     */
    private fun toDomain(model: SuggestItemViewModel.Poi) = with(model) {
        SuggestItemDomainModel.Poi(
            suggest,
            poiCategory,
            coordinateViewDomainMapper.map(coordinate),
            boundingBoxMapper.map(coordinateViewDomainMapper.map(coordinate))
        )
    }

    /**
     * The raw suggestClear value is wrapped in the SuggestClear domain type.
     */
    private fun toDomain(model: SuggestItemViewModel.ZipCode) = with(model) {
        SuggestItemDomainModel.ZipCode(
            suggest,
            coordinateViewDomainMapper.map(coordinate),
            SuggestClear(suggestClear)
        )
    }

    /**
     * Geo builds its bounding box around the coordinate with an explicit Radius(1000), while Poi
     * uses the mapper's one-argument form.
     */
    private fun toDomain(model: SuggestItemViewModel.Geo) = with(model) {
        SuggestItemDomainModel.Geo(
            suggest,
            poiCategory,
            coordinateViewDomainMapper.map(coordinate),
            boundingBoxMapper.map(coordinateViewDomainMapper.map(coordinate), Radius(1000))
        )
    }

    /**
     * Free text keeps only the suggest string and has no coordinate or bounding box.
     */
    private fun toDomain(model: SuggestItemViewModel.SearchText): SuggestItemDomainModel.SearchText {
        return SuggestItemDomainModel.SearchText(model.suggest)
    }
}
