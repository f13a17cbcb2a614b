/*
 * Carries every search filter for the nearest-property search as mutable fields, with most numeric
 * values held as strings. The no-argument constructor fills 28 of the 30 fields from
 * FilterDefaultValues through the setters, leaving languageId and page null. The copy constructor
 * copies all 30 fields from another instance. Fields are reached only through plain getters and
 * setters that store values as given, with no parsing or validation.
 */
package com.zalsafen.lantevex.core.search.searchNearestPropertyByCooridnate.model;

public class FilterDto {

    /**
     * Not set by the default constructor, so it stays null until setLanguageId is called.
     */
    private String languageId;
    private String categoryTypeId;
    private String subcategoryTypes;
    private String offerTypeId;
    private String purchaseTypeId;
    private String text;
    private String locations;
    private String priceFrom;
    private String priceTo;
    private String roomsFrom;
    private String roomsTo;
    private String surfaceFrom;
    private String surfaceTo;
    private String bathrooms;
    private String latitude;
    private String longitude;
    private String pageSize;
    /**
     * Also left null by the default constructor; only the copy constructor or setPage fills it.
     */
    private String page;
    private String conservationStates;
    private String extras;
    private String periodicityIds;
    /**
     * The boolean flags default to false from FilterDefaultValues.
     */
    private boolean lastSearch;
    private String suggestText;
    private boolean radial;
    private String sort;
    /**
     * Radius and zoom are strings even though their defaults are ints, so they are converted with
     * String.valueOf.
     */
    private String radius;
    private String zoom;
    private String polygon;
    private String mapBoundingBox;
    private boolean disableClustering;

    /**
     * Every value is assigned through the public setters, so a subclass overriding a setter would
     * run its override during construction.
     */
    public FilterDto() {
        setCategoryTypeId(FilterDefaultValues.DEFAULT_CATEGORY_VALUE);
        setSubcategoryTypes(FilterDefaultValues.DEFAULT_SUBCATEGORY_VALUE);
        setOfferTypeId(FilterDefaultValues.DEFAULT_OFFER_TYPE_VALUE);
        setPurchaseTypeId(FilterDefaultValues.DEFAULT_PURCHASE_TYPE_VALUE);
        setText(FilterDefaultValues.DEFAULT_TEXT_VALUE);
        setLocations(FilterDefaultValues.DEFAULT_LOCATIONS_VALUE);
        setPriceFrom(FilterDefaultValues.DEFAULT_PRICE_FROM_VALUE);
        setPriceTo(FilterDefaultValues.DEFAULT_PRICE_TO_VALUE);
        setRoomsFrom(FilterDefaultValues.DEFAULT_ROOMS_FROM_VALUE);
        setRoomsTo(FilterDefaultValues.DEFAULT_ROOMS_TO_VALUE);
        setSurfaceFrom(FilterDefaultValues.DEFAULT_SURFACE_FROM_VALUE);
        setSurfaceTo(FilterDefaultValues.DEFAULT_SURFACE_TO_VALUE);
        setBathrooms(FilterDefaultValues.DEFAULT_BATHROOMS_VALUE);
        setLongitude(FilterDefaultValues.DEFAULT_LONGITUDE_VALUE);
        setLatitude(FilterDefaultValues.DEFAULT_LATITUDE_VALUE);
        // The page size comes from the data.filter.agent.model FilterDefaultValues, unlike the
        // other defaults. Those use this package's FilterDefaultValues or, for suggestText, an
        // empty literal.
        setPageSize(com.zalsafen.lantevex.data.filter.agent.model.FilterDefaultValues.DEFAULT_PAGE_SIZE_VALUE);
        setConservationStates(FilterDefaultValues.DEFAULT_CONSERVATION_STATES_VALUE);
        setExtras(FilterDefaultValues.DEFAULT_EXTRAS_VALUE);
        setPeriodicityIds(FilterDefaultValues.DEFAULT_PERIODICITY_VALUE);
        setLastSearch(FilterDefaultValues.DEFAULT_LAST_SEARCH_VALUE);
        // Suggest text has no named default and is set to an empty string directly.
        setSuggestText("");
        setRadial(FilterDefaultValues.DEFAULT_RADIAL_VALUE);
        setSort(FilterDefaultValues.DEFAULT_SORT_VALUE);
        setRadius(String.valueOf(FilterDefaultValues.DEFAULT_RADIUS_VALUE));
        setZoom(String.valueOf(FilterDefaultValues.DEFAULT_ZOOM_VALUE));
        setPolygon(FilterDefaultValues.DEFAULT_POLYGON_VALUE);
        setMapBoundingBox(FilterDefaultValues.DEFAULT_MAPBOUNDING_BOX_VALUE);
        setDisableClustering(FilterDefaultValues.DEFAULT_DISABLE_CLUSTERING_VALUE);
    }

    /**
     * Copies field by field. String fields are immutable, so later setter calls on either object
     * do not affect the other. Passing null throws NullPointerException on the first getter.
     */
    public FilterDto(FilterDto filterDto) {
        setText(filterDto.getText());
        setSurfaceTo(filterDto.getSurfaceTo());
        setSurfaceFrom(filterDto.getSurfaceFrom());
        setSubcategoryTypes(filterDto.getSubcategoryTypes());
        setBathrooms(filterDto.getBathrooms());
        setCategoryTypeId(filterDto.getCategoryTypeId());
        setConservationStates(filterDto.getConservationStates());
        setExtras(filterDto.getExtras());
        setLanguageId(filterDto.getLanguageId());
        setLatitude(filterDto.getLatitude());
        setLocations(filterDto.getLocations());
        setLongitude(filterDto.getLongitude());
        setOfferTypeId(filterDto.getOfferTypeId());
        setPage(filterDto.getPage());
        setPageSize(filterDto.getPageSize());
        setPeriodicityIds(filterDto.getPeriodicityIds());
        setPriceFrom(filterDto.getPriceFrom());
        setPriceTo(filterDto.getPriceTo());
        setPurchaseTypeId(filterDto.getPurchaseTypeId());
        setRoomsFrom(filterDto.getRoomsFrom());
        setRoomsTo(filterDto.getRoomsTo());
        setLastSearch(filterDto.isLastSearch());
        setSuggestText(filterDto.getSuggestText());
        setRadial(filterDto.isRadial());
        setSort(filterDto.getSort());
        setRadius(filterDto.getRadius());
        setZoom(filterDto.getZoom());
        setPolygon(filterDto.getPolygon());
        setMapBoundingBox(filterDto.getMapBoundingBox());
        setDisableClustering(filterDto.isDisableClustering());
    }

    /**
     * Returns "2" unless changed, which is the category default from FilterDefaultValues.
     */
    public String getCategoryTypeId() {
        return categoryTypeId;
    }

    public void setCategoryTypeId(String categoryTypeId) {
        this.categoryTypeId = categoryTypeId;
    }

    /**
     * Subcategory types default to an empty string.
     */
    public String getSubcategoryTypes() {
        return subcategoryTypes;
    }

    public void setSubcategoryTypes(String subcategoryTypes) {
        this.subcategoryTypes = subcategoryTypes;
    }

    /**
     * Defaults to "3", from DEFAULT_OFFER_TYPE_VALUE.
     */
    public String getOfferTypeId() {
        return offerTypeId;
    }

    public void setOfferTypeId(String offerTypeId) {
        this.offerTypeId = offerTypeId;
    }

    /**
     * Defaults to "2", the same value as PURCHASE_STANDARD_HOME_ID.
     */
    public String getPurchaseTypeId() {
        return purchaseTypeId;
    }

    public void setPurchaseTypeId(String purchaseTypeId) {
        this.purchaseTypeId = purchaseTypeId;
    }

    /**
     * Free text defaults to an empty string.
     */
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * Locations default to an empty string.
     */
    public String getLocations() {
        return locations;
    }

    public void setLocations(String locations) {
        this.locations = locations;
    }

    /**
     * Price, room and surface bounds all default to "0" at both ends; the setters accept any
     * string, including null or non-numeric text.
     */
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

    /**
     * Defaults to "0" bathrooms.
     */
    public String getBathrooms() {
        return bathrooms;
    }

    public void setBathrooms(String bathrooms) {
        this.bathrooms = bathrooms;
    }

    /**
     * Longitude and latitude are kept as strings and default to "0.0"; nothing here parses or
     * range-checks them.
     */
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
     * Null on a default-constructed instance.
     */
    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    /**
     * Holds whatever string the other FilterDefaultValues class supplies by default.
     */
    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * Conservation states and extras default to empty strings.
     */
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
     * Null unless set, either by this setter or by copying an instance where it was set.
     */
    public String getLanguageId() {
        return languageId;
    }

    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    /**
     * Defaults to "0".
     */
    public String getPeriodicityIds() {
        return periodicityIds;
    }

    public void setPeriodicityIds(String periodicityIds) {
        this.periodicityIds = periodicityIds;
    }

    /**
     * False by default, from DEFAULT_LAST_SEARCH_VALUE.
     */
    public boolean isLastSearch() {
        return lastSearch;
    }

    public void setLastSearch(boolean lastSearch) {
        this.lastSearch = lastSearch;
    }

    /**
     * An empty string on a default instance.
     */
    public String getSuggestText() {
        return suggestText;
    }

    public void setSuggestText(String suggestText) {
        this.suggestText = suggestText;
    }

    /**
     * False by default, from DEFAULT_RADIAL_VALUE.
     */
    public boolean isRadial() {
        return radial;
    }

    public void setRadial(boolean radial) {
        this.radial = radial;
    }

    /**
     * Defaults to "0".
     */
    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    /**
     * Returns "2000" for a default instance, the string form of DEFAULT_RADIUS_VALUE.
     */
    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    /**
     * Returns "16" for a default instance.
     */
    public String getZoom() {
        return zoom;
    }

    public void setZoom(String zoom) {
        this.zoom = zoom;
    }

    /**
     * Polygon and bounding box default to empty strings.
     */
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

    /**
     * False by default, from DEFAULT_DISABLE_CLUSTERING_VALUE.
     */
    public boolean isDisableClustering() {
        return disableClustering;
    }

    public void setDisableClustering(boolean disableClustering) {
        this.disableClustering = disableClustering;
    }
}
