/*
 * Carries one demand as plain strings and is the element type of DemandsWS and DemandsView lists.
 * Every value, including prices, surfaces, room counts and coordinates, is a String with no
 * parsing or checks, and each field has a getter and setter that read or replace it.
 * ListDemandsInteractorImp reads Locations to look up coordinates and writes them back through
 * setX and setY before mapping the demand to a filter.
 */
package com.pelvoria.lantevex.v5.demands.demands.model.ws;

import java.io.Serializable;

public class DemandWS implements Serializable {

    /**
     * Declared explicitly so adding or removing fields does not change the version Java
     * serialization checks; changing this number makes previously serialized demands fail to load.
     */
    private static final long serialVersionUID = 3955755037631343759L;

    /**
     * Field names start with a capital letter, unlike Java convention; they are kept as they
     * stand, and renaming them changes the field names in the serialized form.
     */
    private String Id;
    private String Name;
    private String Category;

    private String CategoryId;
    private String OfferType;
    private String OfferTypeId;
    private String PurchaseType;
    private String LocationLevel1;
    private String LocationLevel2;
    private String LocationLevel3;
    private String LocationLevel4;
    private String LocationLevel5;
    /**
     * Free-form location text that the interactor passes to the latitude/longitude lookup.
     */
    private String Locations;
    /**
     * X and Y hold the longitude and latitude, in that order, as text written by
     * initializeFilterByDemand; they stay null until set.
     */
    private String X;
    private String Y;
    /**
     * Each range is two independent strings; nothing here relates MinPrice to MaxPrice, and either
     * stays null until set.
     */
    private String MinPrice;
    private String MaxPrice;
    private String MinSurface;
    private String MaxSurface;
    private String MinRooms;
    private String MaxRooms;
    private String NotificationId;
    /**
     * Stored as text, so a count must be parsed by whoever uses it.
     */
    private String NumMatches;
    private String Title;
    private String Description;
    private String PurchaseTypeId;
    private String NBathrooms;
    private String ConservationStates;
    private String Extras;
    private String Radius;
    private String SubcategoryTypesId;

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getCategory() {
        return Category;
    }

    public void setCategory(String category) {
        Category = category;
    }

    public String getCategoryId() {
        return CategoryId;
    }

    public void setCategoryId(String categoryId) {
        CategoryId = categoryId;
    }

    public String getOfferType() {
        return OfferType;
    }

    public void setOfferType(String offerType) {
        OfferType = offerType;
    }

    public String getOfferTypeId() {
        return OfferTypeId;
    }

    public void setOfferTypeId(String offerTypeId) {
        OfferTypeId = offerTypeId;
    }

    public String getPurchaseType() {
        return PurchaseType;
    }

    public void setPurchaseType(String purchaseType) {
        PurchaseType = purchaseType;
    }

    public String getLocationLevel1() {
        return LocationLevel1;
    }

    public void setLocationLevel1(String locationLevel1) {
        LocationLevel1 = locationLevel1;
    }

    public String getLocationLevel2() {
        return LocationLevel2;
    }

    public void setLocationLevel2(String locationLevel2) {
        LocationLevel2 = locationLevel2;
    }

    public String getLocationLevel3() {
        return LocationLevel3;
    }

    public void setLocationLevel3(String locationLevel3) {
        LocationLevel3 = locationLevel3;
    }

    public String getLocationLevel4() {
        return LocationLevel4;
    }

    public void setLocationLevel4(String locationLevel4) {
        LocationLevel4 = locationLevel4;
    }

    public String getX() {
        return X;
    }

    /**
     * Called with the looked-up longitude; the value replaces any X the demand already carried.
     */
    public void setX(String x) {
        X = x;
    }

    public String getY() {
        return Y;
    }

    public void setY(String y) {
        Y = y;
    }

    public String getMinPrice() {
        return MinPrice;
    }

    public void setMinPrice(String minPrice) {
        MinPrice = minPrice;
    }

    public String getMaxPrice() {
        return MaxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        MaxPrice = maxPrice;
    }

    public String getMinSurface() {
        return MinSurface;
    }

    public void setMinSurface(String minSurface) {
        MinSurface = minSurface;
    }

    public String getMaxSurface() {
        return MaxSurface;
    }

    public void setMaxSurface(String maxSurface) {
        MaxSurface = maxSurface;
    }


    public String getMinRooms() {
        return MinRooms;
    }

    public void setMinRooms(String minRooms) {
        MinRooms = minRooms;
    }

    public String getMaxRooms() {
        return MaxRooms;
    }

    public void setMaxRooms(String maxRooms) {
        MaxRooms = maxRooms;
    }

    public String getNotificationId() {
        return NotificationId;
    }

    public void setNotificationId(String notificationId) {
        NotificationId = notificationId;
    }

    public String getNumMatches() {
        return NumMatches;
    }

    public void setNumMatches(String numMatches) {
        NumMatches = numMatches;
    }

    public String getTitle() {
        return Title;
    }

    public void setTitle(String title) {
        Title = title;
    }

    public String getDescription() {
        return Description;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public String getLocationLevel5() {
        return LocationLevel5;
    }

    public void setLocationLevel5(String locationLevel5) {
        LocationLevel5 = locationLevel5;
    }

    public String getPurchaseTypeId() {
        return PurchaseTypeId;
    }

    public void setPurchaseTypeId(String purchaseTypeId) {
        PurchaseTypeId = purchaseTypeId;
    }

    /**
     * Read by the interactor as the input to the coordinate lookup; a null here goes straight to
     * that lookup.
     */
    public String getLocations() {
        return Locations;
    }

    public void setLocations(String locations) {
        Locations = locations;
    }

    public String getNBathrooms() {
        return NBathrooms;
    }

    /**
     * The parameter shares the field's name, so "this." is needed; without it the assignment would
     * set the parameter to itself and leave the field unchanged.
     */
    public void setNBathrooms(String NBathrooms) {
        this.NBathrooms = NBathrooms;
    }

    public String getConservationStates() {
        return ConservationStates;
    }

    public void setConservationStates(String conservationStates) {
        ConservationStates = conservationStates;
    }

    public String getExtras() {
        return Extras;
    }

    public void setExtras(String extras) {
        Extras = extras;
    }

    public String getRadius() {
        return Radius;
    }

    public void setRadius(String radius) {
        Radius = radius;
    }

    public String getSubcategoryTypesId() {
        return SubcategoryTypesId;
    }

    public void setSubcategoryTypesId(String subcategoryTypesId) {
        SubcategoryTypesId = subcategoryTypesId;
    }
}
