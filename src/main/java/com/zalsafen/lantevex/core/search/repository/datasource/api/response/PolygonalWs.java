package com.zalsafen.lantevex.core.search.repository.datasource.api.response;

import java.io.Serializable;

/** A group of ads that the old map search answers in place of single markers: how many, where, its name. */
public class PolygonalWs implements Serializable {

    private int items;
    private String name;
    private double x;
    private double y;
}
