/*
 * Holds one search suggestion with its type, coordinates and location text, plus the text the user
 * typed. The typed text is the only field that can change after construction.
 */
package com.zalsafen.lantevex.core.search.domain.model;

public class SuggestItem {
    private String writtenText;
    private final String suggestion;
    private final String suggestType;
    private final double latitude;
    private final double longitude;
    private final String location;

    /**
     * Empty suggestion with empty strings and zero coordinates; writtenText stays null until it is
     * set.
     */
    public SuggestItem(){
        suggestion = "";
        suggestType = "";
        latitude = 0;
        longitude = 0;
        location = "";
    }

    /**
     * Longitude comes before latitude here, the reverse of the PropertyResume constructors.
     */
    public SuggestItem(String suggestion, String suggestType, double longitude, double latitude,
                       String location) {
        this.suggestion = suggestion;
        this.suggestType = suggestType;
        this.longitude = longitude;
        this.latitude = latitude;
        this.location = location;
    }

    public String getSuggestion() {
        return suggestion;
    }
    public String getSuggestType() {
        return suggestType;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }


    public String getLocation() {
        return location;
    }


    public void setWrittenText(String writtenText) {
        this.writtenText = writtenText;
    }

    public String getWrittenText() {
        return this.writtenText;
    }
}
