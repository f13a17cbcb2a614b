/*
 * Fills a filter model with the device's stored position as a radial search, or clears those
 * location fields back to defaults. setFiltersGpsLocation reads the position and its description
 * from ConstantsGPS and writes them with a fixed radius. It then builds a bounding box from those
 * stored strings through MapCoordinateTranslator. resetFiltersGpsLocation writes the
 * zero-coordinate and empty defaults directly. Both methods change the passed model in place.
 */
package com.pelvoria.lantevex.v5.filter.utilities;

import android.content.Context;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.constants.ConstantsGPS;
import com.pelvoria.lantevex.v5.filter.domain.model.FilterDomainModel;
import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel;
import com.pelvoria.lantevex.v5.map.utilities.MapCoordinateTranslator;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.zalsafen.lantevex.core.base.utils.StringUtils;

public class FilterGpsLocationSetter {

    /**
     * Used only to read the fallback suggestion text from the app resources.
     */
    private final Context context;

    public FilterGpsLocationSetter(Context context) {
        this.context = context;
    }

    /**
     * Coordinates and radius must be written before the bounds, because getMapBounds reads
     * latitude, longitude and radius back from this model. The same instance is mutated and returned.
     */
    public FilterDomainModel setFiltersGpsLocation(FilterDomainModel filterDomainModel) {
        filterDomainModel.setRadial(true);
        filterDomainModel.setSuggestText(getSuggestText());
        setMyPositionCoordinates(filterDomainModel);
        filterDomainModel.setRadius(String.valueOf(2000));
        setMyPositionBounds(filterDomainModel);
        filterDomainModel.setLocations("");
        return filterDomainModel;
    }

    /**
     * Coordinates are reset to the string "0.0", which FilterLocationChecker treats as no
     * coordinate. The radius is still set to the same value as in setFiltersGpsLocation, so the
     * radius alone does not show whether a position is set.
     */
    public FilterDomainModel resetFiltersGpsLocation(FilterDomainModel filterDomainModel) {
        filterDomainModel.setRadial(false);
        filterDomainModel.setSuggestText("");
        filterDomainModel.setLongitude("0.0");
        filterDomainModel.setLatitude("0.0");
        filterDomainModel.setMapBoundingBox(BoundingBoxDomainModel.Companion.any());
        filterDomainModel.setZoom(String.valueOf(16));
        filterDomainModel.setLocations("");
        filterDomainModel.setRadius(String.valueOf(2000));
        return filterDomainModel;
    }

    private void setMyPositionBounds(FilterDomainModel mFilterDomainModel) {
        LatLngBounds bounds = getMapBounds(mFilterDomainModel);
        BoundingBoxDomainModel mapBoundingBox = getMapBoundingBoxFromBounds(bounds);

        mFilterDomainModel.setMapBoundingBox(mapBoundingBox);
    }

    private void setMyPositionCoordinates(FilterDomainModel mFilterDomainModel) {
        // The position is read from ConstantsGPS when this runs, not passed in by the caller.
        LatLng myPosition = ConstantsGPS.getPOSICION();
        mFilterDomainModel.setLongitude(String.valueOf(myPosition.longitude));
        mFilterDomainModel.setLatitude(String.valueOf(myPosition.latitude));
    }

    private String getSuggestText() {
        String posicionLocationDescription;
        // An empty stored description falls back to the SuggestGPS resource string.
        if (StringUtils.isEmpty(ConstantsGPS.getLocationDescription())) {
            posicionLocationDescription =
                    context.getResources().getString(R.string.SuggestGPS);
        } else {
            posicionLocationDescription = ConstantsGPS.getLocationDescription();
        }
        return posicionLocationDescription;
    }

    private LatLngBounds getMapBounds(FilterDomainModel mFilterDomainModel) {
        // The model's string values are passed as they are, so the coordinates and radius must
        // already have been written to it.
        return MapCoordinateTranslator.getBoundsFromLatLngAndRadius(mFilterDomainModel.getLatitude(), mFilterDomainModel.getLongitude(), mFilterDomainModel.getRadius());
    }

    private BoundingBoxDomainModel getMapBoundingBoxFromBounds(LatLngBounds bounds) {
        // The constructor takes north latitude, west longitude, east longitude and south latitude
        // from the two corners. For example, northeast (10, 20) and southwest (8, 18) give (10,
        // 18, 20, 8).
        return new BoundingBoxDomainModel(bounds.northeast.latitude, bounds.southwest.longitude,
                bounds.northeast.longitude, bounds.southwest.latitude);
    }
}
