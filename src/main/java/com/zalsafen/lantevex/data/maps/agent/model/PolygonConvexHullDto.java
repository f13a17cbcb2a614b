/*
 * Holds the hull points built by PolygonConvexHullDtoMapper. The list is stored as given, without
 * copying.
 */
package com.zalsafen.lantevex.data.maps.agent.model;

import java.util.List;

public class PolygonConvexHullDto {
    private List<PointPolygonConvexHullDto> polygonCoordinates;

    public PolygonConvexHullDto(List<PointPolygonConvexHullDto> polygonCoordinates) {
        this.polygonCoordinates = polygonCoordinates;
    }

    public List<PointPolygonConvexHullDto> getPolygonCoordinates() {
        return polygonCoordinates;
    }
}
