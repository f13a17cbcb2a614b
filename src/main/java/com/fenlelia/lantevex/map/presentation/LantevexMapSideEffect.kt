/*
 * Declares every kind of effect the map presentation layer can signal: camera moves, loading
 * toggles, error notices, navigation targets and an obtained user location. Variants with data are
 * data classes carrying presentation models or raw values, while the others are data objects.
 */
package com.fenlelia.lantevex.map.presentation

import com.fenlelia.lantevex.map.presentation.model.BoundingBoxPresentationModel
import com.fenlelia.lantevex.map.presentation.model.MapPositionPresentationModel
import com.fenlelia.lantevex.map.presentation.model.MapPropertyPresentationModel
import com.google.android.gms.maps.model.LatLng
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

/**
 * Being sealed, a `when` over this type can be exhaustive, so adding a variant forces every such
 * `when` to handle it.
 */
public sealed class LantevexMapSideEffect {
    public data class MoveCameraToPosition(
        public val mapPositionPresentationModel: MapPositionPresentationModel
    ) : LantevexMapSideEffect()

    public data class MoveCameraToBoundingBox(
        public val boundingBoxPresentationModel: BoundingBoxPresentationModel
    ) : LantevexMapSideEffect()

    /**
     * Carries the raw polygon points rather than a ready box, unlike MoveCameraToBoundingBox.
     */
    public data class MoveCameraToPolygonBoundingBox(
        public val polygonCoordinates: List<LatLng>
    ) : LantevexMapSideEffect()

    public data class PropertyDiscarded(
        public val propertyDiscardedPresentationModel: MapPropertyPresentationModel
    ) : LantevexMapSideEffect()

    public data object ShowLoading : LantevexMapSideEffect()

    public data object HideLoading : LantevexMapSideEffect()

    public data object ErrorWhileLoadingResults : LantevexMapSideEffect()

    public data object ErrorWhileDiscardingProperty : LantevexMapSideEffect()

    /**
     * favoriteId is nullable, so a detail target may come with no favorite attached.
     */
    public data class GoToMapPropertyDetail(
        val propertyKey: PropertyKeyPresentationModel,
        val favoriteId: String?
    ) : LantevexMapSideEffect()

    public data class GoToCommutingTime(
        val pageType: String,
        val position: String,
    ) : LantevexMapSideEffect()

    public data object ErrorWhileLoadingPromotionDetails : LantevexMapSideEffect()

    /**
     * The Pair type does not fix which component is latitude, unlike the LatLng used above.
     */
    public data class UserLocationObtained(
        val locationDescription: String,
        val userCoordinates: Pair<Double, Double>,
    ) : LantevexMapSideEffect()
}
