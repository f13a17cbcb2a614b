package com.pelvoria.lantevex.v5.map.domain.model;

/**
 * One corner of the convex hull of a polygon drawn on the map, in the map view's screen
 * coordinates.
 */
public class PointPolygonConvexDomainModel {

    private final int x;
    private final int y;

    public PointPolygonConvexDomainModel(int x, int y) {
        this.x = x;
        this.y = y;
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
