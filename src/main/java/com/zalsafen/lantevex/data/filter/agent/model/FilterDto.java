/*
 * Mutable holder of search-filter settings. Every value except three booleans is kept as a String,
 * with no parsing or range checks. The no-arg constructor fills the fields from
 * FilterDefaultValues, and the copy constructor duplicates another instance field by field.
 * Accessors are plain reads and writes, except the longitude and latitude getters, which
 * substitute "0.0" for a stored value that StringUtils.isEmpty treats as empty.
 */
package com.zalsafen.lantevex.data.filter.agent.model;

import com.zalsafen.lantevex.core.base.utils.StringUtils;

public class FilterDto {

    /**
     * Numeric and id settings are text, so callers that compare or order them must parse first; as
     * strings, "10" sorts before "9".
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
    private String periodicityIds;
    private String languageId;

    private String conservationStates;
    private String extras;

    /**
     * page is the only field the no-arg constructor leaves unset, so a fresh instance reports null
     * here until setPage is called.
     */
    private String page;
    private String pageSize;
    private boolean lastSearch;
    private String suggestText;
    private boolean radial;
    private String sort;
    /**
     * radius and zoom are text even though their defaults are ints: a fresh instance holds "2000"
     * and "16".
     */
    private String radius;
    private String zoom;
    private String polygon;
    private String mapBoundingBox;
    private boolean disableClustering;

    /**
     * Applies the defaults from FilterDefaultValues. suggestText takes DEFAULT_TEXT_VALUE, the
     * same constant as text, rather than a constant of its own. The two booleans lastSearch and
     * radial, and later disableClustering, all start false.
     */
    public FilterDto() {
        setCategoryTypeId(FilterDefaultValues.DEFAULT_CATEGORY_VALUE);
        setSubcategoryTypes(FilterDefaultValues.DEFAULT_SUBCATEGORY_VALUE);
        setOfferTypeId(FilterDefaultValues.DEFAULT_OFFER_TYPE_VALUE);
        setPurchaseTypeId(FilterDefaultValues.DEFAULT_PURCHASE_TYPE_VALUE);
        setText(FilterDefaultValues.DEFAULT_TEXT_VALUE);
        setLanguageId(FilterDefaultValues.DEFAULT_LANGUAGE_VALUE);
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

        setPageSize(FilterDefaultValues.DEFAULT_PAGE_SIZE_VALUE);

        setConservationStates(FilterDefaultValues.DEFAULT_CONSERVATION_STATES_VALUE);
        setExtras(FilterDefaultValues.DEFAULT_EXTRAS_VALUE);

        setPeriodicityIds(FilterDefaultValues.DEFAULT_PERIODICITY_VALUE);
        setLastSearch(FilterDefaultValues.DEFAULT_LAST_SEARCH_VALUE);

        setSuggestText(FilterDefaultValues.DEFAULT_TEXT_VALUE);
        setRadial(FilterDefaultValues.DEFAULT_RADIAL_VALUE);
        setSort(FilterDefaultValues.DEFAULT_SORT_VALUE);
        // String.valueOf converts DEFAULT_RADIUS_VALUE 2000 into "2000" so it fits the String
        // radius field; zoom is converted the same way to "16" on the next line.
        setRadius(String.valueOf(FilterDefaultValues.DEFAULT_RADIUS_VALUE));
        setZoom(String.valueOf(FilterDefaultValues.DEFAULT_ZOOM_VALUE));
        setPolygon(FilterDefaultValues.DEFAULT_TEXT_VALUE);
        setMapBoundingBox(FilterDefaultValues.DEFAULT_MAPBOUNDING_BOX_VALUE);
        setDisableClustering(FilterDefaultValues.DEFAULT_DISABLE_CLUSTERING_VALUE);
    }


    /**
     * Copies every field of originalFilterDto, page included. A null argument throws
     * NullPointerException at the first getter call. Each setter on either instance replaces a
     * reference, so later edits to one do not show in the other.
     */
    public FilterDto(final FilterDto originalFilterDto) {
        setText(originalFilterDto.getText());
        setSurfaceTo(originalFilterDto.getSurfaceTo());
        setSurfaceFrom(originalFilterDto.getSurfaceFrom());
        setSubcategoryTypes(originalFilterDto.getSubcategoryTypes());
        setBathrooms(originalFilterDto.getBathrooms());
        setCategoryTypeId(originalFilterDto.getCategoryTypeId());
        setConservationStates(originalFilterDto.getConservationStates());
        setExtras(originalFilterDto.getExtras());
        setLanguageId(originalFilterDto.getLanguageId());
        // Latitude and longitude are read through their getters, so an empty value in the original
        // arrives here as "0.0" rather than as stored: the copy is normalized, not exact.
        setLatitude(originalFilterDto.getLatitude());
        setLocations(originalFilterDto.getLocations());
        setLongitude(originalFilterDto.getLongitude());
        setOfferTypeId(originalFilterDto.getOfferTypeId());
        setPage(originalFilterDto.getPage());
        setPageSize(originalFilterDto.getPageSize());
        setPeriodicityIds(originalFilterDto.getPeriodicityIds());
        setPriceFrom(originalFilterDto.getPriceFrom());
        setPriceTo(originalFilterDto.getPriceTo());
        setPurchaseTypeId(originalFilterDto.getPurchaseTypeId());
        setRoomsFrom(originalFilterDto.getRoomsFrom());
        setRoomsTo(originalFilterDto.getRoomsTo());
        setLastSearch(originalFilterDto.isLastSearch());
        setSuggestText(originalFilterDto.getSuggestText());
        setRadial(originalFilterDto.isRadial());
        setSort(originalFilterDto.getSort());
        setRadius(originalFilterDto.getRadius());
        setZoom(originalFilterDto.getZoom());
        setPolygon(originalFilterDto.getPolygon());
        setMapBoundingBox(originalFilterDto.getMapBoundingBox());
        setDisableClustering(originalFilterDto.isDisableClustering());
    }



    public String getCategoryTypeId() {
        return categoryTypeId;
    }


    /**
     * Like every setter here, this stores the argument as given, null included, with no trimming
     * or validation.
     */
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

    /**
     * Example: after setLongitude("") this returns "0.0", while after setLongitude("3.7") it
     * returns "3.7". The raw empty value stays in the field; only the read is replaced.
     */
    public String getLongitude() {
        return StringUtils.isEmpty(longitude) ? FilterDefaultValues.DEFAULT_LONGITUDE_VALUE : longitude;
    }


    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }


    /**
     * Same substitution as getLongitude: a value StringUtils.isEmpty treats as empty reads back as
     * "0.0", and the field itself keeps what was set.
     */
    public String getLatitude() {
        return StringUtils.isEmpty(latitude) ? FilterDefaultValues.DEFAULT_LATITUDE_VALUE : latitude;
    }


    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }


    /**
     * Returns null on an instance from the no-arg constructor unless setPage was called; the copy
     * constructor carries over whatever the original held, null included.
     */
    public String getPage() {
        return page;
    }


    public void setPage(String page) {
        this.page = page;
    }


    /**
     * A fresh instance returns "36", the text form of DEFAULT_PAGE_SIZE_VALUE.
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


    public String getLanguageId() {
        return languageId;
    }


    public void setLanguageId(String languageId) {
        this.languageId = languageId;
    }

    /**
     * Holds a single String, "0" by default; any encoding of several ids is left to callers.
     */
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

    /**
     * radial and radius are independent fields: setting radial leaves radius untouched, and it
     * keeps "2000" until setRadius is called.
     */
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
     * The no-arg constructor seeds this from DEFAULT_TEXT_VALUE, not DEFAULT_POLYGON_VALUE, so
     * editing only the polygon constant leaves fresh instances unchanged.
     */
    public String getPolygon() {
        return polygon;
    }

    public void setPolygon(String polygon) {
        this.polygon = polygon;
    }

    /**
     * Opaque text: nothing in this class parses or checks its format.
     */
    public String getMapBoundingBox() {
        return mapBoundingBox;
    }

    public void setMapBoundingBox(String mapBoundingBox) {
        this.mapBoundingBox = mapBoundingBox;
    }

    /**
     * Like lastSearch and radial, this is a primitive boolean: it starts false and, unlike the
     * String fields, can never be null.
     */
    public boolean isDisableClustering() {
        return disableClustering;
    }

    public void setDisableClustering(boolean disableClustering) {
        this.disableClustering = disableClustering;
    }
}
