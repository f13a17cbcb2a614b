package com.zalsafen.lantevex.data.maps.repository.datasource.model;

/** One corner of the convex hull that the old map service answers for a drawn polygon. */
public class PointPolygonConvexHullDataModel {

    private double x;
    private double y;

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
