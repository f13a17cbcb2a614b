package com.zalsafen.lantevex.data.maps.agent.model;

/** One corner of a drawn polygon's convex hull, as the map agent hands it on. */
public class PointPolygonConvexHullDto {

    private final int x;
    private final int y;

    public PointPolygonConvexHullDto(int x, int y) {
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
