/*
 * Holds one set of search filter criteria as a mutable bean, keeping nearly every value, numbers
 * and ids included, as a string. The constructor fills defaults, and FilterCache round-trips the
 * object through Gson. Gson builds objects through this no-argument constructor when reading, so
 * any field absent from cached JSON keeps its constructor default. FilterDataModelMapper also
 * starts from these defaults and then overwrites every field from a FilterDto.
 */
package com.zalsafen.lantevex.data.filter.repository.datasource.model;

import com.zalsafen.lantevex.data.filter.agent.model.FilterDefaultValues;

public class FilterDataModel {

    /**
     * Ids like this one are opaque codes passed through as text; no setter checks their format.
     */
    private String categoryTypeId;
    private String subcategoryTypes;
    private String offerTypeId;
    private String purchaseTypeId;
    private String text;
    private String locations;
    private String priceFrom;
    private String priceTo;
    private String surfaceFrom;
    private String surfaceTo;
    private String roomsFrom;
    private String roomsTo;
    private String bathrooms;
    private String longitude;
    private String latitude;
    /**
     * Page and languageId are never set in the constructor and stay null until a setter runs; Gson
     * leaves null fields out of the JSON it writes.
     */
    private String page;
    private String pageSize;
    private String conservationStates;
    private String extras;
    private String languageId;
    private String periodicityIds;
    /**
     * The three boolean fields default to false, both in the constructor and as Java primitives.
     */
    private boolean lastSearch;
    private String suggestText;
    private boolean radial;
    private String sort;

    /**
     * Map fields: radius and zoom hold decimal strings, while polygon and mapBoundingBox start
     * empty.
     */
    private String radius;
    private String zoom;
    private String polygon;
    private String mapBoundingBox;
    private boolean disableClustering;

    public FilterDataModel() {
        // Fixed coded defaults are used as given; their meanings live outside this class.
        setCategoryTypeId("2");
        setSubcategoryTypes("");

        setOfferTypeId("3");
        setPurchaseTypeId("2");

        setText("");
        setLocations("");

        // Every range bound starts as the string "0", not null, so readers can expect a value
        // without a null check.
        setPriceFrom("0");
        setPriceTo("0");

        setRoomsFrom("0");
        setRoomsTo("0");

        setSurfaceFrom("0");
        setSurfaceTo("0");

        setBathrooms("0");

        // Coordinates default to the text "0.0" rather than an absent value.
        setLongitude("0.0");
        setLatitude("0.0");

        // Page size comes from a shared constant instead of a literal.
        setPageSize(FilterDefaultValues.DEFAULT_PAGE_SIZE_VALUE);

        setConservationStates("");
        setExtras("");

        setPeriodicityIds("0");
        setLastSearch(false);

        setSuggestText("");
        setRadial(false);
        setSort("0");

        // String.valueOf turns these into "2000" and "16"; callers that need numbers must parse
        // them.
        setRadius(String.valueOf(2000));
        setZoom(String.valueOf(16));
        setPolygon("");
        setMapBoundingBox("");
        setDisableClustering(false);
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

    /**
     * Returns null on a freshly built instance, because the constructor leaves page unset.
     */
    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    /**
     * Always set in the constructor, but a setter or the mapper can replace it with null.
     */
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

    /**
     * Null until set, because the constructor gives it no default.
     */
    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    public String getPeriodicityIds() {
        return periodicityIds;
    }

    public void setPeriodicityIds(String periodicityIds) {
        this.periodicityIds = periodicityIds;
    }

    public boolean isLastSearch() {
        return lastSearch;
    }

    public void setLastSearch(boolean lastSearch) {
        this.lastSearch = lastSearch;
    }

    public String getSuggestText() {
        return suggestText;
    }

    public void setSuggestText(String suggestText) {
        this.suggestText = suggestText;
    }

    public boolean isRadial() {
        return radial;
    }

    public void setRadial(boolean radial) {
        this.radial = radial;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * Returns the text form, such as "2000" by default; no parsing happens here.
     */
    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public String getZoom() {
        return zoom;
    }

    public void setZoom(String zoom) {
        this.zoom = zoom;
    }

    public String getPolygon() {
        return polygon;
    }

    public void setPolygon(String polygon) {
        this.polygon = polygon;
    }

    public String getMapBoundingBox() {
        return mapBoundingBox;
    }

    public void setMapBoundingBox(String mapBoundingBox) {
        this.mapBoundingBox = mapBoundingBox;
    }

    public boolean isDisableClustering() {
        return disableClustering;
    }

    /**
     * Stored as given, with no link to zoom or radius inside this class.
     */
    public void setDisableClustering(boolean disableClustering) {
        this.disableClustering = disableClustering;
    }
}
