/*
 * Gson fills one location suggestion from a JSON object, keeping every value as a String.
 * MapperSuggest reads only Suggest, SuggestType, X, Y and Locations from it. It turns X and Y into
 * doubles and passes the other three through unchanged. Any key absent from the JSON leaves its
 * field null.
 */
package com.zalsafen.lantevex.core.search.repository.datasource.api.response;

import com.google.gson.annotations.SerializedName;

public class SuggestItemWs {
    @SerializedName("Id")
    private String id;

    @SerializedName("CategoryId")
    private String categoryId;

    @SerializedName("SubcategoryId")
    private String subcategoryId;

    @SerializedName("OfferTypeId")
    private String offerTypeId;

    /**
     * Suggest is the text that MapperSuggest passes first to SuggestItem, with SuggestType second.
     */
    @SerializedName("Suggest")
    private String suggest;

    @SerializedName("SuggestClear")
    private String suggestClear;

    @SerializedName("SuggestType")
    private String suggestType;

    @SerializedName("Category")
    private String category;

    /**
     * Counter is kept as text, so it is never checked to be numeric here.
     */
    @SerializedName("Counter")
    private String counter;

    /**
     * MapperSuggest parses X as longitude and Y as latitude with Double.parseDouble. A null or
     * non-numeric value here makes that mapping throw, so the whole suggestion list fails, not
     * just this item.
     */
    @SerializedName("X")
    private String x;

    @SerializedName("Y")
    private String y;

    /**
     * The five location levels are separate string fields, not a list.
     */
    @SerializedName("LocationLevel1")
    private String locationLevel1;

    @SerializedName("LocationLevel2")
    private String locationLevel2;

    @SerializedName("LocationLevel3")
    private String locationLevel3;

    @SerializedName("LocationLevel4")
    private String locationLevel4;

    @SerializedName("LocationLevel5")
    private String locationLevel5;

    @SerializedName("LevelId")
    private String levelId;

    /**
     * Locations is a single string, not a collection, and MapperSuggest hands it to SuggestItem as
     * is.
     */
    @SerializedName("Locations")
    private String locations;


    public String getLocations() {
        return locations;
    }

    public String getId() {
        return id;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getSubcategoryId() {
        return subcategoryId;
    }

    public String getOfferTypeId() {
        return offerTypeId;
    }

    public String getSuggest() {
        return suggest;
    }

    public String getSuggestClear() {
        return suggestClear;
    }

    public String getSuggestType() {
        return suggestType;
    }

    public String getCategory() {
        return category;
    }

    public String getCounter() {
        return counter;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }

    public String getLocationLevel1() {
        return locationLevel1;
    }

    public String getLocationLevel2() {
        return locationLevel2;
    }

    public String getLocationLevel3() {
        return locationLevel3;
    }

    public String getLocationLevel4() {
        return locationLevel4;
    }

    public String getLocationLevel5() {
        return locationLevel5;
    }

    public String getLevelId() {
        return levelId;
    }

}
