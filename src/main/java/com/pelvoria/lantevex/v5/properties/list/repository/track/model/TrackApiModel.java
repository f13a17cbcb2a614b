/*
 * Carries one search-tracking record as a flat set of String fields. The constructor copies the
 * search criteria out of a FilterDto and fills the bookkeeping fields with fixed defaults. The
 * caller-context fields (count, device, session, portal, client, origin, platform and signature)
 * stay null until their setters run, and TrackApiModelMapper sets all eight right after
 * construction. Every value, numbers and flags included, is held as text, so flags become "true"
 * or "false" and counters become decimal strings. The setters do no checking, so any later call
 * simply overwrites what the constructor or mapper stored.
 */
package com.pelvoria.lantevex.v5.properties.list.repository.track.model;

import com.zalsafen.lantevex.data.filter.agent.model.FilterDto;

/**
 * Tracking model.
 */
public class TrackApiModel {

    /**
     * Left null by the constructor; TrackApiModelMapper stores the result list size here as text,
     * so an int 25 arrives as "25".
     */
    private String count;
    private String deviceId;
    private String sessionId;
    private String portalId;
    private String clientId;
    /**
     * Not touched by the constructor; the mapper fills it from its originApp argument.
     */
    private String olapOriginId;
    private String categoryTypeId;
    private String subcategoryTypes;
    private String offerTypeId;
    private String purchaseTypeId;
    private String text;
    /**
     * Filled by the constructor from filterDto.getText(), the same getter that fills text, and it
     * can differ from text only after a later setter call.
     */
    private String textSuggest;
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
    private String page;
    private String pageSize;
    private String conservationStates;
    private String extras;
    private String languageId;
    private String platformId;
    /**
     * Left null by the constructor; the mapper sets it from RetrofitBase.calculateSignature() each
     * time it builds a model.
     */
    private String signature;
    private String periodicityIds;
    private String sort;
    /**
     * Like ordering and paging, this starts as the string "false" from Boolean.FALSE.toString(),
     * whatever the filter contains.
     */
    private String filtering;
    private String ordering;
    private String paging;
    private String elapsedMilliseconds;
    private String server;
    private String radius;
    /**
     * Holds the text form of the filter's isRadial() result rather than a boolean.
     */
    private String isRadial;

    /**
     * Set to the string "0" by the constructor, not taken from the filter.
     */
    private String userId;
    private String isPolygonal;

    /**
     * Requires a non-null filterDto, since the first getter call on a null argument throws
     * NullPointerException before any field is set. Filter values are stored exactly as returned,
     * with no trimming, range checks or null replacement, so a null getter result leaves the
     * matching field null.
     */
    public TrackApiModel(FilterDto filterDto) {
        setText(filterDto.getText());
        setTextSuggest(filterDto.getText());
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
        setSort(filterDto.getSort());
        setRadius(filterDto.getRadius());
        // String.valueOf turns the flag into text, so a radial search is stored as "true" and a
        // non-radial one as "false".
        setIsRadial(String.valueOf(filterDto.isRadial()));
        // Fixed defaults that do not depend on the filter: filtering, ordering and paging start as
        // "false", elapsed time as "0", server as an empty but non-null string, userId as "0" and
        // isPolygonal as "false".
        setFiltering(Boolean.FALSE.toString());
        setOrdering(Boolean.FALSE.toString());
        setPaging(Boolean.FALSE.toString());
        setElapsedMilliseconds("0");
        setServer("");
        setUserId("0");
        setIsPolygonal(Boolean.FALSE.toString());
    }

    public String getCount() {
        return count;
    }

    /**
     * The mapper calls this after construction; the constructor never writes count.
     */
    public void setCount(String count) {
        this.count = count;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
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

    public String getTextSuggest() {
        return textSuggest;
    }

    public void setTextSuggest(String textSuggest) {
        this.textSuggest = textSuggest;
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

    public String getSignature() {
        return signature;
    }

    /**
     * Called by the mapper with a freshly calculated signature; nothing in this class derives or
     * checks the value.
     */
    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getPeriodicityIds() {
        return periodicityIds;
    }

    public void setPeriodicityIds(String periodicityIds) {
        this.periodicityIds = periodicityIds;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getFiltering() {
        return filtering;
    }

    public void setFiltering(String filtering) {
        this.filtering = filtering;
    }

    public String getOrdering() {
        return ordering;
    }

    public void setOrdering(String ordering) {
        this.ordering = ordering;
    }

    public String getPaging() {
        return paging;
    }

    public void setPaging(String paging) {
        this.paging = paging;
    }

    public String getElapsedMilliseconds() {
        return elapsedMilliseconds;
    }

    public void setElapsedMilliseconds(String elapsedMilliseconds) {
        this.elapsedMilliseconds = elapsedMilliseconds;
    }

    public String getServer() {
        return server;
    }

    public void setServer(String server) {
        this.server = server;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public String getIsRadial() {
        return isRadial;
    }

    /**
     * No validation: any text, including null or something other than "true" or "false", replaces
     * the value the constructor derived from the filter.
     */
    public void setIsRadial(String isRadial) {
        this.isRadial = isRadial;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getIsPolygonal() {
        return isPolygonal;
    }

    /**
     * Accepts any text and overwrites the "false" the constructor stored.
     */
    public void setIsPolygonal(String isPolygonal) {
        this.isPolygonal = isPolygonal;
    }
}
