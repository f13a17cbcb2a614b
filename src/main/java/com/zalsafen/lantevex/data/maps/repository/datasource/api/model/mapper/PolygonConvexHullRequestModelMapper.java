/*
 * Builds a PolygonConvexHullRequestModel from a polygon string and a signature, passing both
 * through unchanged and in that order, with no validation or formatting.
 */
package com.zalsafen.lantevex.data.maps.repository.datasource.api.model.mapper;

import com.zalsafen.lantevex.data.maps.repository.datasource.api.model.PolygonConvexHullRequestModel;

public class PolygonConvexHullRequestModelMapper {

    public PolygonConvexHullRequestModel map(String polygonCoordinates, String signature) {
        return new PolygonConvexHullRequestModel(
                polygonCoordinates,
                signature
        );
    }
}
