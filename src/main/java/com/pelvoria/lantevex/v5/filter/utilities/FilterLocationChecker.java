/*
 * Decides whether a filter model carries any location criterion, and whether it has anything a
 * suggestion field can show.
 */
package com.pelvoria.lantevex.v5.filter.utilities;

import com.pelvoria.lantevex.v5.filter.domain.model.FilterDomainModel;
import com.zalsafen.lantevex.core.base.utils.StringUtils;

public class FilterLocationChecker {

    private static final String ZERO_COORDINATE = "0.0";

    public static boolean thereIsLocation(FilterDomainModel mModel) {
        // Any one of these is enough: a non-empty locations string, a latitude or longitude that
        // is neither empty nor "0.0", a valid bounding box, or a non-empty polygon.
        return (!StringUtils.isEmpty(mModel.getLocations()))
                || (!StringUtils.isEmpty(mModel.getLatitude())
                && !ZERO_COORDINATE.equalsIgnoreCase(mModel.getLatitude()))
                || (!StringUtils.isEmpty(mModel.getLongitude())
                && !ZERO_COORDINATE.equalsIgnoreCase(mModel.getLongitude()))
                || mModel.getMapBoundingBox().isBoundingBoxValid()
                || !mModel.getPolygon().isEmpty();
    }

    public static boolean thereIsSuggestValue(FilterDomainModel mFiltersDomainModel) {
        // Free text counts too, even when there is no location.
        return thereIsLocation(mFiltersDomainModel)
                || !StringUtils.isEmpty(mFiltersDomainModel.getText());
    }
}
