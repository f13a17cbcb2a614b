/*
 * A cache file name and two counts; the saved count, 20, is twice TOTAL_ITEMS.
 */
package com.pelvoria.lantevex.v3.constants;

public final class ConstantsSuggest {

    public static final String CACHE_NAME = "Suggest.sug";
    public static final int TOTAL_ITEMS = 10;
    public static final int TOTAL_ITEMS_SAVE_INCACHE = 20;
}
