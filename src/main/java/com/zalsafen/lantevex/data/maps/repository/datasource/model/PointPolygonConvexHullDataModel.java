package com.zalsafen.lantevex.data.maps.repository.datasource.model;

/** One corner of the convex hull that the old map service answers for a drawn polygon. */
public class PointPolygonConvexHullDataModel {

    private int x;
    private int y;

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }
}
