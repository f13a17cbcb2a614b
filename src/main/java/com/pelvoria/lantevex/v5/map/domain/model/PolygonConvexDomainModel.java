/*
 * Holds the ordered points of a polygon as PolygonConvexDomainModelMapper builds them; the getter
 * returns the same list the constructor received.
 */
package com.pelvoria.lantevex.v5.map.domain.model;

import java.util.List;

public class PolygonConvexDomainModel {
    private List<PointPolygonConvexDomainModel> pointsCoordinates;
    public PolygonConvexDomainModel(List<PointPolygonConvexDomainModel> pointsCoordinates) {
        this.pointsCoordinates = pointsCoordinates;
    }

    public List<PointPolygonConvexDomainModel> getPointsCoordinates() {
        return pointsCoordinates;
    }

}
