package com.zalsafen.lantevex.core.base.domain.model;

/**
 * The map's visible rectangle. The old search service takes it as its toString(): the corners as
 * "x,y" pairs joined by ";", from left-top round to left-top again, so that the first and third
 * are opposite corners (the form the old map code reads back).
 */
public class RectangleBoundingBox {

    private final double left;
    private final double top;
    private final double right;
    private final double bottom;

    public RectangleBoundingBox(double left, double top, double right, double bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public String toString() {
        return left + "," + top + ";" + right + "," + top + ";" + right + "," + bottom + ";"
                + left + "," + bottom + ";" + left + "," + top;
    }
}
