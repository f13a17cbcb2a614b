/*
 * Immutable pixel width and height pair that the AdjustSizeView methods return after computing a
 * 4:3 size.
 */
package com.pelvoria.lantevex.v5.utils;

public class ViewSize {

    private final int widthPhoto;
    private final int heightPhoto;

    public ViewSize(int widthPhoto, int heightPhoto) {
        this.widthPhoto = widthPhoto;
        this.heightPhoto = heightPhoto;
    }

    public int getWidthPhoto() {
        return widthPhoto;
    }

    public int getHeightPhoto() {
        return heightPhoto;
    }
}
