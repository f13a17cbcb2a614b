/*
 * Mutable search criteria for a property, set field by field through setters. Reference fields
 * stay null and ints stay 0 until set.
 */
package com.zalsafen.lantevex.core.lesseeProfile.domain.model;

public class LesseeSearchPropertyDto {

    private HomeTypeDto homeType;
    private LocalizationDto localization;
    /**
     * Nothing here enforces priceFrom <= priceTo. A priceFrom of 900 with a priceTo of 500 is
     * stored without complaint.
     */
    private int priceFrom;
    private int priceTo;
    private int rooms;
    private int bathrooms;
    private FeaturesDto features;


    public HomeTypeDto getHomeType() {
        return homeType;
    }

    public void setHomeType(HomeTypeDto homeType) {
        this.homeType = homeType;
    }

    public LocalizationDto getLocalization() {
        return localization;
    }

    /**
     * Stores the given reference, so later changes to that LocalizationDto show through this
     * object.
     */
    public void setLocalization(LocalizationDto localizationDto) {
        this.localization = localizationDto;
    }

    public int getPriceTo() {
        return priceTo;
    }

    public void setPriceTo(int priceTo) {
        this.priceTo = priceTo;
    }

    public int getPriceFrom() {
        return priceFrom;
    }

    public void setPriceFrom(int priceFrom) {
        this.priceFrom = priceFrom;
    }

    public int getRooms() {
        return rooms;
    }

    public void setRooms(int rooms) {
        this.rooms = rooms;
    }

    public int getBathrooms() {
        return bathrooms;
    }

    public void setBathrooms(int bathrooms) {
        this.bathrooms = bathrooms;
    }

    public FeaturesDto getFeatures() {
        return features;
    }

    /**
     * Like localization, the features object is shared by reference rather than copied.
     */
    public void setFeatures(FeaturesDto featuresDto) {
        this.features = featuresDto;
    }

}
