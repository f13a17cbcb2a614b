package com.zalsafen.lantevex.data.maps.agent.model;

/** A group of ads on the map, as the map agent hands it on: how many, where, its name. */
public class MapClusterlDto {

    private int items;
    private String name;
    private double x;
    private double y;

    public void setItems(int items) {
        this.items = items;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }
}
