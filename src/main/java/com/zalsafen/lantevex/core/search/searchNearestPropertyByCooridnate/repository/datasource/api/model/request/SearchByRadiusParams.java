/*
 * Holds the JSON body of the radial search POST. Gson writes each field under the name in its
 * @SerializedName annotation, and every value, including numbers and coordinates, is carried as a
 * String. The signature required by SignatureParams arrives only through the constructor. All
 * other fields are filled through setters after construction, and any field left untouched keeps
 * its default.
 */
package com.zalsafen.lantevex.core.search.searchNearestPropertyByCooridnate.repository.datasource.api.model.request;

import com.google.gson.annotations.SerializedName;
import com.zalsafen.lantevex.core.base.repository.datasource.api.model.request.SignatureParams;

public class SearchByRadiusParams extends SignatureParams {
    /**
     * Defaults to the first page, so params built without calling setPage ask for page "1".
     */
    @SerializedName("page")
    private String page = "1";
    /**
     * Besides page, this is the only field with a non-empty default; it stays "0" unless
     * setPageSize is called.
     */
    @SerializedName("pageSize")
    private String pageSize = "0";
    /**
     * Empty by default; SearchNearestPropertyByCoordinateApiClient overwrites it with a fixed
     * value on every request.
     */
    @SerializedName("portalId")
    private String portalId = "";
    /**
     * The only field with no initializer, so it stays null until setOlapOriginId runs, while every
     * other field starts as a string.
     */
    @SerializedName("olapOriginId")
    private String olapOriginId;
    @SerializedName("categoryTypeId")
    private String categoryTypeId="";
    @SerializedName("subcategoryTypes")
    private String subcategoryTypes="";
    @SerializedName("offerTypeId")
    private String offerTypeId="";
    @SerializedName("purchaseTypeId")
    private String purchaseTypeId="";
    /**
     * text, locations, conservationStates and periodicityIds have setters, but the API client's
     * getSearchParams never fills them, so on that path they are sent as empty strings.
     */
    @SerializedName("text")
    private String text="";
    @SerializedName("locations")
    private String locations="";
    @SerializedName("priceFrom")
    private String priceFrom="";
    @SerializedName("priceTo")
    private String priceTo="";
    @SerializedName("surfaceFrom")
    private String surfaceFrom="";
    @SerializedName("surfaceTo")
    private String surfaceTo="";
    @SerializedName("roomsFrom")
    private String roomsFrom="";
    @SerializedName("roomsTo")
    private String roomsTo="";
    @SerializedName("bathrooms")
    private String bathrooms="";
    @SerializedName("conservationStates")
    private String conservationStates="";
    @SerializedName("latitude")
    private String latitude="";
    @SerializedName("longitude")
    private String longitude="";
    /**
     * Together with latitude and longitude, this defines the search circle; all three are copied
     * from FilterDto as strings, with no parsing or range check.
     */
    @SerializedName("radius")
    private String radius="";
    @SerializedName("extras")
    private String extras="";
    @SerializedName("zoom")
    private String zoom="";
    /**
     * The API client sets this from the user cache's current language through String.valueOf, so
     * it holds the text form of an Integer.
     */
    @SerializedName("languageId")
    private String languageId ="";
    @SerializedName("platformId")
    private String platformId="";
    @SerializedName("periodicityIds")
    private String periodicityIds ="";

    /**
     * Passes the signature straight to SignatureParams and sets nothing else, so callers must use
     * the setters afterwards.
     */
    public SearchByRadiusParams(String signature) {
        super(signature);
    }


    public String getPage() {
        return page;
    }

    /**
     * Every setter stores what it receives, null included, so passing null here replaces the
     * default "1".
     */
    public void setPage(String page) {
        this.page = page;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public String getPortalId() {
        return portalId;
    }

    public void setPortalId(String portalId) {
        this.portalId = portalId;
    }

    public String getOlapOriginId() {
        return olapOriginId;
    }

    public void setOlapOriginId(String olapOriginId) {
        this.olapOriginId = olapOriginId;
    }

    public String getCategoryTypeId() {
        return categoryTypeId;
    }

    public void setCategoryTypeId(String categoryTypeId) {
        this.categoryTypeId = categoryTypeId;
    }

    public String getSubcategoryTypes() {
        return subcategoryTypes;
    }

    public void setSubcategoryTypes(String subcategoryTypes) {
        this.subcategoryTypes = subcategoryTypes;
    }

    public String getOfferTypeId() {
        return offerTypeId;
    }

    public void setOfferTypeId(String offerTypeId) {
        this.offerTypeId = offerTypeId;
    }

    public String getPurchaseTypeId() {
        return purchaseTypeId;
    }

    public void setPurchaseTypeId(String purchaseTypeId) {
        this.purchaseTypeId = purchaseTypeId;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLocations() {
        return locations;
    }

    public void setLocations(String locations) {
        this.locations = locations;
    }

    public String getPriceFrom() {
        return priceFrom;
    }

    public void setPriceFrom(String priceFrom) {
        this.priceFrom = priceFrom;
    }

    public String getPriceTo() {
        return priceTo;
    }

    public void setPriceTo(String priceTo) {
        this.priceTo = priceTo;
    }

    public String getSurfaceFrom() {
        return surfaceFrom;
    }

    public void setSurfaceFrom(String surfaceFrom) {
        this.surfaceFrom = surfaceFrom;
    }

    public String getSurfaceTo() {
        return surfaceTo;
    }

    public void setSurfaceTo(String surfaceTo) {
        this.surfaceTo = surfaceTo;
    }

    public String getRoomsFrom() {
        return roomsFrom;
    }

    public void setRoomsFrom(String roomsFrom) {
        this.roomsFrom = roomsFrom;
    }

    public String getRoomsTo() {
        return roomsTo;
    }

    public void setRoomsTo(String roomsTo) {
        this.roomsTo = roomsTo;
    }

    public String getBathrooms() {
        return bathrooms;
    }

    public void setBathrooms(String bathrooms) {
        this.bathrooms = bathrooms;
    }

    public String getConservationStates() {
        return conservationStates;
    }

    public void setConservationStates(String conservationStates) {
        this.conservationStates = conservationStates;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public String getZoom() {
        return zoom;
    }

    public void setZoom(String zoom) {
        this.zoom = zoom;
    }

    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public String getPlatformId() {
        return platformId;
    }

    public void setPlatformId(String platformId) {
        this.platformId = platformId;
    }

    public String getPeriodicityIds() {
        return periodicityIds;
    }

    public void setPeriodicityIds(String periodicityIds) {
        this.periodicityIds = periodicityIds;
    }

    public String getLatitude() {
        return latitude;
    }

    /**
     * The latitude, longitude and radius setters store the strings unchanged, so the caller
     * decides the text format of each coordinate.
     */
    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }
}
