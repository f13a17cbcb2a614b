/*
 * Describes how a search area was chosen: free text, nothing, a point of interest, a drawn
 * polygon, a commuting-time area, location codes, a zip code or a map bounding box. The member
 * functions switch over every variant, so callers get latitude, longitude, bounding box and
 * description without checking the type; variants lacking that data return null. Because the
 * hierarchy is sealed, adding a variant forces each when to be updated.
 */
package com.zalsafen.lantevex.filter.domain.model

import com.zalsafen.lantevex.filter.domain.model.mapper.FilterLocationLevelDomainModel
import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel
import com.zalsafen.lantevex.location.domain.model.CoordinateDomainModel
import com.zalsafen.lantevex.location.domain.model.LocationsDomainModel
import com.zalsafen.lantevex.location.domain.model.PolygonDomainModel
import com.zalsafen.lantevex.location.domain.model.Radius

sealed class FilterSearchType {

    /**
     * Takes the latitude from the variant's coordinate; Empty and Text have no coordinate and
     * yield null.
     */
    fun toLatitude(): Double? {
        return when (this) {
            is BoundingBox -> coordinate.latitude.value
            is Polygonal -> coordinate.latitude.value
            is CommutingTime -> coordinate.latitude.value
            is Poi -> coordinate.latitude.value
            is Locations -> coordinate.latitude.value
            is ZipCode -> coordinate.latitude.value
            Empty -> null
            is Text -> null
        }
    }

    /**
     * Mirrors toLatitude for longitude, with the same null cases.
     */
    fun toLongitude(): Double? {
        return when (this) {
            is BoundingBox -> coordinate.longitude.value
            is Polygonal -> coordinate.longitude.value
            is CommutingTime -> coordinate.longitude.value
            is Poi -> coordinate.longitude.value
            is Locations -> coordinate.longitude.value
            is ZipCode -> coordinate.longitude.value
            Empty -> null
            is Text -> null
        }
    }

    /**
     * Only BoundingBox, Polygonal, CommutingTime and Poi carry a box; Locations and ZipCode have a
     * coordinate but still return null here.
     */
    fun toBoundingBox(): BoundingBoxDomainModel? {
        return when (this) {
            is BoundingBox -> this.boundingBox
            is Polygonal -> this.boundingBox
            is CommutingTime -> this.boundingBox
            is Poi -> this.boundingBox
            is Locations -> null
            Empty -> null
            is Text -> null
            is ZipCode -> null
        }
    }

    /**
     * Returns true for exactly the variants where toBoundingBox is non-null, so it can guard that
     * call.
     */
    fun hasBoundingBox(): Boolean {
        return when (this) {
            is BoundingBox -> true
            is Poi -> true
            is Polygonal -> true
            is CommutingTime -> true
            Empty -> false
            is Locations -> false
            is Text -> false
            is ZipCode -> false
        }
    }

    /**
     * Locations splits here: WithDescription returns its text while DefaultSpain returns null;
     * BoundingBox can also give null because its description defaults to null.
     */
    fun toDescription(): String? {
        return when (this) {
            is Locations.WithDescription -> this.description
            is ZipCode -> this.description
            is Poi -> this.description
            is CommutingTime -> this.description
            is BoundingBox -> this.description
            Empty -> null
            is Locations.DefaultSpain -> null
            is Polygonal -> null
            is Text -> null
        }
    }

    data class Text(
        val suggestText: String
    ) : FilterSearchType() {

        companion object
    }

    object Empty : FilterSearchType()

    data class Poi(
        val coordinate: CoordinateDomainModel,
        val boundingBox: BoundingBoxDomainModel,
        val radius: Radius,
        val description: String
    ) : FilterSearchType() {
        /**
         * Fixed zoom of 17 for every point of interest; declared in the body, so equals, hashCode
         * and copy ignore it.
         */
        val zoom: FilterZoom = FilterZoom.myPosition

        companion object
    }

    data class Polygonal(
        val polygon: PolygonDomainModel,
        val coordinate: CoordinateDomainModel,
        val boundingBox: BoundingBoxDomainModel,
        val disableClustering: Boolean,
        val zoom: FilterZoom
    ) : FilterSearchType() {

        companion object

    }

    data class CommutingTime(
        val description: String,
        val polygon: PolygonDomainModel,
        val coordinate: CoordinateDomainModel,
        val boundingBox: BoundingBoxDomainModel,
        val zoom: FilterZoom,
        val transportMethodCommuting: String,
        val timeCommuting: Float
    ) : FilterSearchType()

    /**
     * Search by location codes; both subtypes expose a coordinate and codes, so the when branches
     * above can treat them as one.
     */
    sealed class Locations : FilterSearchType() {

        abstract val coordinate: CoordinateDomainModel
        abstract val locationCodes: LocationsDomainModel

        data object DefaultSpain : Locations() {
            override val coordinate: CoordinateDomainModel = CoordinateDomainModel.defaultSpain()
            override val locationCodes: LocationsDomainModel = LocationsDomainModel.defaultSpain
        }

        data class WithDescription(
            override val coordinate: CoordinateDomainModel,
            override val locationCodes: LocationsDomainModel,
            val description: String,
            val locationLevel: FilterLocationLevelDomainModel
        ) : Locations()

        companion object
    }

    /**
     * The constructor is internal, so only code in the same module builds one directly; zipCode is
     * the top-level ZipCode type, fully qualified because this nested class shares its name.
     */
    data class ZipCode internal constructor(
        val coordinate: CoordinateDomainModel,
        val description: String,
        val zipCode: com.zalsafen.lantevex.filter.domain.model.ZipCode
    ) : FilterSearchType() {

        companion object
    }

    data class BoundingBox(
        val coordinate: CoordinateDomainModel,
        val boundingBox: BoundingBoxDomainModel,
        val zoom: FilterZoom,
        val description: String? = null
    ) : FilterSearchType() {

        companion object
    }

}

/**
 * Yields the codes string only for Locations variants; any other variant gives null.
 */
val FilterSearchType.locationCodesValue: String?
    get() = (this as? FilterSearchType.Locations)?.locationCodes?.value
