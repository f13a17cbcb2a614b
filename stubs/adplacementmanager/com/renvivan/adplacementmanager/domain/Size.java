/*
 * Stand-in for the renvivan ad placement manager (com.renvivan.adplacementmanager), an ad SDK whose
 * classes the tree partly lacks: written from the callers in the tree, called members only.
 */
package com.renvivan.adplacementmanager.domain;

/** A banner size in density-independent pixels. */
public class Size {

    /** The medium rectangle (300x250) that the result lists show. */
    public static final Size[] FENLELIA_MEDIUM_RECTANGLE_SIZES = new Size[]{new Size(300, 250)};

    private final Integer width;
    private final Integer height;

    private Size(Integer width, Integer height) {
        this.width = width;
        this.height = height;
    }

    public static Size from(int width, int height) {
        return new Size(width, height);
    }

    public Integer getWidth() {
        return width;
    }

    public Integer getHeight() {
        return height;
    }

    @Override
    public String toString() {
        return width + "x" + height;
    }
}
