package com.zalsafen.lantevex.data.maps.agent.model;

/** One corner of a drawn polygon's convex hull, as the map agent hands it on. */
public class PointPolygonConvexHullDto {

    private final double x;
    private final double y;

    public PointPolygonConvexHullDto(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
