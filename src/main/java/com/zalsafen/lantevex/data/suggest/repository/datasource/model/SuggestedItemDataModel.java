/*
 * Holds one suggestion entry, which Gson fills from the server's JSON using the key in each
 * SerializedName annotation. Every field is a String, whatever type the JSON value has. The class
 * has no setters, so values arrive only through Gson's reflection, which the public no-arg
 * constructor supports. It implements Serializable, so instances can be written with Java
 * serialization.
 */
package com.zalsafen.lantevex.data.suggest.repository.datasource.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SuggestedItemDataModel implements Serializable {

    /**
     * Locations is kept as a single String, not as a list.
     */
    @SerializedName("Locations")
    private String locations;

    @SerializedName("CategoryId")
    private String categoryId;

    @SerializedName("SubcategoryId")
    private String subcategoryId;

    @SerializedName("OfferTypeId")
    private String offerTypeId;

    @SerializedName("Suggest")
    private String suggest;

    @SerializedName("SuggestClear")
    private String suggestClear;

    @SerializedName("SuggestType")
    private String suggestType;

    @SerializedName("Category")
    private String category;

    @SerializedName("Counter")
    private String counter;

    @SerializedName("X")
    private String x;

    @SerializedName("Y")
    private String y;

    /**
     * The five location levels are stored as separate fields, and a key missing from the JSON
     * leaves its field null.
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

    @SerializedName("Id")
    private String id;

    /**
     * Gson can use this constructor to create the object before it sets the fields.
     */
    public SuggestedItemDataModel() {
    }

    public String getLocations() {
        return locations;
    }

    public String getLevelId() {
        return levelId;
    }

    public String getLocationLevel5() {
        return locationLevel5;
    }

    public String getLocationLevel4() {
        return locationLevel4;
    }

    public String getLocationLevel3() {
        return locationLevel3;
    }

    public String getLocationLevel2() {
        return locationLevel2;
    }

    public String getLocationLevel1() {
        return locationLevel1;
    }

    public String getY() {
        return y;
    }

    public String getX() {
        return x;
    }

    public String getCounter() {
        return counter;
    }

    public String getCategory() {
        return category;
    }

    public String getSuggestType() {
        return suggestType;
    }

    public String getSuggestClear() {
        return suggestClear;
    }

    public String getSuggest() {
        return suggest;
    }

    public String getOfferTypeId() {
        return offerTypeId;
    }

    public String getSubcategoryId() {
        return subcategoryId;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getId() {
        return id;
    }
}
