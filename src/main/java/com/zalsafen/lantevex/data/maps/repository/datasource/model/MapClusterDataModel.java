package com.zalsafen.lantevex.data.maps.repository.datasource.model;

/** A group of ads that the old map service answers in place of single markers: how many, where, its name. */
public class MapClusterDataModel {

    private int items;
    private String name;
    private double x;
    private double y;

    public int getItems() {
        return items;
    }

    public String getName() {
        return name;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }
}
