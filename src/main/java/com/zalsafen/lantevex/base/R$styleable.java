/*
 * Holds the attribute id array for AspectRatioLayout plus index constants into it.
 */
package com.zalsafen.lantevex.base;

public final class R$styleable {
    public static int[] AspectRatioLayout;
    /**
     * Each index equals its position in the array, so AspectRatioLayout_max_height, 2, selects the
     * third entry.
     */
    public static int AspectRatioLayout_fixed_attribute = 0;
    public static int AspectRatioLayout_horizontal_ratio = 1;
    public static int AspectRatioLayout_max_height = 2;
    public static int AspectRatioLayout_vertical_ratio = 3;

    static {
        AspectRatioLayout = new int[]{2130969212, 2130969510, 2130969816, 2130971722};
    }

    private R$styleable() {
    }
}
