/*
 * Builds a point-of-interest request from a position and a search radius.
 */
package com.zalsafen.lantevex.interestPointsMap.data.datasource.api.request.mapper;

import com.zalsafen.lantevex.interestPointsMap.data.datasource.api.request.PointOfInterestRequestModel;

public final class PointOfInterestRequestModelMapper {

    public final PointOfInterestRequestModel map(double latitude, double longitude, float radius) {
        // The cast truncates toward zero, so a radius of 1500.9f is sent as 1500; the last
        // argument is always true.
        return new PointOfInterestRequestModel(latitude, longitude, (int) radius, true);
    }
}
