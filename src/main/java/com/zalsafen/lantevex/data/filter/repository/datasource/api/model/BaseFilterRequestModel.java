/*
 * Holds the search criteria shared by every filter request sent to the API, together with the
 * origin, platform and portal ids and a signature. Every value, including prices, coordinates and
 * page numbers, is kept as a String, so no parsing or range checking happens here.
 * BaseFilterRequestModelMapper fills a new instance through the setters. The copy constructor lets
 * MapFilterRequestModel start from that filled base, and FilterRequestModel and
 * RadialFilterRequestModel are built from one in the same way.
 */
package com.zalsafen.lantevex.data.filter.repository.datasource.api.model;

public class BaseFilterRequestModel {

    /**
     * portalId, olapOriginId, platformId and signature never come from the cached filter: the
     * mapper takes the ids from its arguments and fetches the signature while mapping.
     */
    private String portalId;
    private String olapOriginId;
    private String categoryTypeId;
    private String subcategoryTypes;
    private String offerTypeId;
    private String purchaseTypeId;
    private String text;
    /**
     * locations, subcategoryTypes, conservationStates, extras and periodicityIds are single
     * Strings, so several values must already be joined into one text before they reach this
     * model.
     */
    private String locations;
    /**
     * Range bounds come in from/to pairs, and nothing here checks that the lower bound is below
     * the upper or that either one parses as a number.
     */
    private String priceFrom;
    private String priceTo;
    private String surfaceFrom;
    private String surfaceTo;
    private String roomsFrom;
    private String roomsTo;
    private String bathrooms;
    /**
     * Coordinates stay as text exactly as the data model supplies them.
     */
    private String longitude;
    private String latitude;
    /**
     * BaseFilterRequestModelMapper sets page and pageSize, and MapFilterRequestModelMapper sets
     * them again from the same data-model values.
     */
    private String page;
    private String pageSize;
    private String conservationStates;
    private String extras;
    private String languageId;
    private String platformId;
    private String signature;
    private String periodicityIds;

    /**
     * Leaves every field null; the mapper then fills them one at a time through the setters.
     */
    public BaseFilterRequestModel() {
    }

    /**
     * Copies all 25 fields through the public setters, and a null argument throws
     * NullPointerException at the first getter. The values are immutable Strings, so the copy and
     * its source can be changed independently afterwards.
     */
    public BaseFilterRequestModel(BaseFilterRequestModel baseFilterApiModel) {
        setText(baseFilterApiModel.getText());
        setSurfaceTo(baseFilterApiModel.getSurfaceTo());
        setSurfaceFrom(baseFilterApiModel.getSurfaceFrom());
        setSubcategoryTypes(baseFilterApiModel.getSubcategoryTypes());
        setBathrooms(baseFilterApiModel.getBathrooms());
        setCategoryTypeId(baseFilterApiModel.getCategoryTypeId());
        setConservationStates(baseFilterApiModel.getConservationStates());
        setExtras(baseFilterApiModel.getExtras());
        setLanguageId(baseFilterApiModel.getLanguageId());
        setLatitude(baseFilterApiModel.getLatitude());
        setLocations(baseFilterApiModel.getLocations());
        setLongitude(baseFilterApiModel.getLongitude());
        setOfferTypeId(baseFilterApiModel.getOfferTypeId());
        setOlapOriginId(baseFilterApiModel.getOlapOriginId());
        setPage(baseFilterApiModel.getPage());
        setPageSize(baseFilterApiModel.getPageSize());
        setPeriodicityIds(baseFilterApiModel.getPeriodicityIds());
        setPlatformId(baseFilterApiModel.getPlatformId());
        setPortalId(baseFilterApiModel.getPortalId());
        setPriceFrom(baseFilterApiModel.getPriceFrom());
        setPriceTo(baseFilterApiModel.getPriceTo());
        setPurchaseTypeId(baseFilterApiModel.getPurchaseTypeId());
        setRoomsFrom(baseFilterApiModel.getRoomsFrom());
        setRoomsTo(baseFilterApiModel.getRoomsTo());
        setSignature(baseFilterApiModel.getSignature());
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

    /**
     * The copy constructor also goes through this setter, so a request built from a base keeps the
     * base's origin id.
     */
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

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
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

    /**
     * Filled from RetrofitBase.calculateSignature() on each mapping call rather than copied from
     * the data model.
     */
    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getPeriodicityIds() {
        return periodicityIds;
    }

    /**
     * Like the other criteria, it is passed through as text with no check on its content.
     */
    public void setPeriodicityIds(String periodicityIds) {
        this.periodicityIds = periodicityIds;
    }
}
