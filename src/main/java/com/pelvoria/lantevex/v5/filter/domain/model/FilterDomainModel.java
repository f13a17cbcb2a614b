/*
 * Holds one search filter as mostly string fields, plus a polygon, a map bounding box and three
 * flags, and implements Serializable. The no-argument constructor fills defaults, and the copy
 * constructor clones another filter field by field through the setters. Accessors store and return
 * values as given, with no parsing, range checks or null checks. Numeric fields such as prices and
 * rooms therefore stay strings, and callers must parse them.
 */
package com.pelvoria.lantevex.v5.filter.domain.model;

import com.zalsafen.lantevex.location.domain.model.BoundingBoxDomainModel;
import com.google.android.gms.maps.model.LatLng;
import com.zalsafen.lantevex.data.filter.agent.model.FilterDefaultValues;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilterDomainModel implements Serializable {
    private String categoryTypeId;
    private String offerTypeId;
    private String purchaseTypeId;
    private String subcategoryTypes;
    private String text;
    private String locations;
    private String priceFrom;
    private String priceTo;
    private String surfaceFrom;
    private String surfaceTo;
    private String roomsFrom;
    private String roomsTo;
    private String bathrooms;
    private String page;
    private String pageSize;
    private String conservationStates;
    private String extras;
    private String languageId;
    private String latitude;
    private String longitude;
    private String periodicityIds;
    private String suggestText;
    private String radius;
    private String zoom;
    private String sort;
    /**
     * Starts as an empty ArrayList in the default constructor.
     */
    private List<LatLng> polygon;
    private BoundingBoxDomainModel mapBoundingBox;
    private boolean lastSearch;
    private boolean radial;
    private boolean disableClustering;

    /**
     * Sets defaults through the setters. page, languageId and suggestText are never set here, so
     * they stay null, and lastSearch and radial stay false. For example, new
     * FilterDomainModel().getPage() returns null while getPriceFrom() returns "0".
     */
    public FilterDomainModel() {
        setCategoryTypeId("2");
        setOfferTypeId("3");
        setPurchaseTypeId("2");
        setSubcategoryTypes("");
        setText("");
        setLocations("");
        setPriceFrom("0");
        setPriceTo("0");
        setRoomsFrom("0");
        setRoomsTo("0");
        setSurfaceFrom("0");
        setSurfaceTo("0");
        setBathrooms("0");
        // Coordinates default to the string "0.0" rather than empty, so Double.parseDouble on them
        // yields 0.0 instead of throwing.
        setLongitude("0.0");
        setLatitude("0.0");
        // Page size comes from the shared FilterDefaultValues constant, not a literal here.
        setPageSize(FilterDefaultValues.DEFAULT_PAGE_SIZE_VALUE);
        setConservationStates("");
        setExtras("");
        setPeriodicityIds("0");
        setSort("0");
        // Radius and zoom are kept as strings: String.valueOf(2000) stores "2000" and
        // String.valueOf(16) stores "16".
        setRadius(String.valueOf(2000));
        setZoom(String.valueOf(16));
        setPolygon(new ArrayList<LatLng>());
        // The default box comes from the any() factory on BoundingBoxDomainModel's Kotlin
        // companion object.
        setMapBoundingBox(BoundingBoxDomainModel.Companion.any());
        setDisableClustering(false);
    }

    /**
     * Copies all thirty fields, including those the default constructor leaves null, so a copy of
     * a default filter also has a null page. A null argument throws NullPointerException at the
     * first getter call.
     */
    public FilterDomainModel(FilterDomainModel filterDomainModel) {
        setText(filterDomainModel.getText());
        setSurfaceTo(filterDomainModel.getSurfaceTo());
        setSurfaceFrom(filterDomainModel.getSurfaceFrom());
        setSubcategoryTypes(filterDomainModel.getSubcategoryTypes());
        setBathrooms(filterDomainModel.getBathrooms());
        setCategoryTypeId(filterDomainModel.getCategoryTypeId());
        setConservationStates(filterDomainModel.getConservationStates());
        setExtras(filterDomainModel.getExtras());
        setLanguageId(filterDomainModel.getLanguageId());
        setLatitude(filterDomainModel.getLatitude());
        setLocations(filterDomainModel.getLocations());
        setLongitude(filterDomainModel.getLongitude());
        setOfferTypeId(filterDomainModel.getOfferTypeId());
        setPage(filterDomainModel.getPage());
        setPageSize(filterDomainModel.getPageSize());
        setPeriodicityIds(filterDomainModel.getPeriodicityIds());
        setPriceFrom(filterDomainModel.getPriceFrom());
        setPriceTo(filterDomainModel.getPriceTo());
        setPurchaseTypeId(filterDomainModel.getPurchaseTypeId());
        setRoomsFrom(filterDomainModel.getRoomsFrom());
        setRoomsTo(filterDomainModel.getRoomsTo());
        setLastSearch(filterDomainModel.isLastSearch());
        setSuggestText(filterDomainModel.getSuggestText());
        setRadial(filterDomainModel.isRadial());
        setSort(filterDomainModel.getSort());
        setRadius(filterDomainModel.getRadius());
        setZoom(filterDomainModel.getZoom());
        // This copies the reference, not the list. Afterwards both filters hold one list, so
        // adding a point through copy.getPolygon() also changes source.getPolygon().
        setPolygon(filterDomainModel.getPolygon());
        // Also shared by reference, like the polygon, so both filters refer to the same bounding
        // box object.
        setMapBoundingBox(filterDomainModel.getMapBoundingBox());
        setDisableClustering(filterDomainModel.isDisableClustering());
    }

    /**
     * The accessors below pass values straight through. A setter accepts null or any string, and
     * nothing checks that a From value is not above its matching To value.
     */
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

    /**
     * Returns the stored list itself, so changes made through it show in this filter and in any
     * copy that shares it.
     */
    public List<LatLng> getPolygon() {
        return polygon;
    }

    public void setPolygon(List<LatLng> polygon) {
        this.polygon = polygon;
    }

    public BoundingBoxDomainModel getMapBoundingBox() {
        return mapBoundingBox;
    }

    public void setMapBoundingBox(BoundingBoxDomainModel mapBoundingBox) {
        this.mapBoundingBox = mapBoundingBox;
    }

    public boolean isDisableClustering() {
        return disableClustering;
    }

    /**
     * Defaults to false in the no-argument constructor and is carried over by the copy constructor
     * like the other two flags.
     */
    public void setDisableClustering(boolean disableClustering) {
        this.disableClustering = disableClustering;
    }
}
