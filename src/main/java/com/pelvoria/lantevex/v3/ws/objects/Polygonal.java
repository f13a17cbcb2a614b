package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;

/**
 * A group of ads that the map search answers in place of single markers: how many (Items) and
 * where (X, Y), as the web service sends them, in text.
 */
public class Polygonal implements Serializable {

    private static final long serialVersionUID = 1L;

    private String Items;
    private String X;
    private String Y;

    public String getItems() {
        return Items;
    }

    public String getX() {
        return X;
    }

    public String getY() {
        return Y;
    }
}
