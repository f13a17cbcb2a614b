/*
 * Immutable value object for one suggestion passed on to callers, filled once through the
 * constructor and read only through getters. Every field is a String, including the counter and
 * the coordinates, so numeric use needs parsing by the caller. The mapper builds it from one
 * data-layer item and copies each value unchanged, so any null in the source stays null here.
 */
package com.zalsafen.lantevex.data.suggest.agent.model;

public class SuggestedItemDto {
    private final String id;
    private final String categoryId;
    private final String subcategoryId;
    private final String offerTypeId;
    private final String suggest;
    private final String suggestClear;
    private final String suggestType;
    private final String category;
    /**
     * Kept as text exactly as received, so a caller that wants a number must parse it and handle a
     * non-numeric value.
     */
    private final String counter;
    /**
     * The mapper fills this from the data model's getX value.
     */
    private final String longitude;
    /**
     * The mapper fills this from the data model's getY value.
     */
    private final String latitude;
    /**
     * Stored as-is together with the four fields below, with no check that the levels are
     * consistent or present.
     */
    private final String locationLevel1;
    private final String locationLevel2;
    private final String locationLevel3;
    private final String locationLevel4;
    private final String locationLevel5;
    private final String levelId;
    private final String locations;

    /**
     * Arguments are positional and all of type String, so swapping two of them compiles without
     * error; the mapper must pass them in exactly this order.
     */
    public SuggestedItemDto(String id,
                            String categoryId,
                            String subcategoryId,
                            String offerTypeId,
                            String suggest,
                            String suggestClear,
                            String suggestType,
                            String category,
                            String counter,
                            String longitude,
                            String latitude,
                            String locationLevel1,
                            String locationLevel2,
                            String locationLevel3,
                            String locationLevel4,
                            String locationLevel5,
                            String levelId,
                            String locations) {
        this.id = id;
        this.categoryId = categoryId;
        this.subcategoryId = subcategoryId;
        this.offerTypeId = offerTypeId;
        this.suggest = suggest;
        this.suggestClear = suggestClear;
        this.suggestType = suggestType;
        this.category = category;
        this.counter = counter;
        this.longitude = longitude;
        this.latitude = latitude;
        this.locationLevel1 = locationLevel1;
        this.locationLevel2 = locationLevel2;
        this.locationLevel3 = locationLevel3;
        this.locationLevel4 = locationLevel4;
        this.locationLevel5 = locationLevel5;
        this.levelId = levelId;
        this.locations = locations;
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

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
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

    public String getLocations() {
        return locations;
    }
}
