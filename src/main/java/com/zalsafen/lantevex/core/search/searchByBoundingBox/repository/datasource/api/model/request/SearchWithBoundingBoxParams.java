/*
 * Request body for the bounding-box search. Every field is a String whose Gson key, set by
 * @SerializedName, matches the field name, and the constructor's signature goes to
 * SignatureParams. Fields start with defaults, mostly empty strings, so values nobody sets are
 * still sent. SearchPropertiesApiClient fills the search values through the setters after
 * construction.
 */
package com.zalsafen.lantevex.core.search.searchByBoundingBox.repository.datasource.api.model.request;

import com.google.gson.annotations.SerializedName;
import com.zalsafen.lantevex.core.base.repository.datasource.api.model.request.SignatureParams;

public class SearchWithBoundingBoxParams extends SignatureParams {
    /**
     * This is the only field without an initializer, so it stays null until setOlapOriginId is
     * called; the client sets it from RetrofitBase.getOlapOriginId.
     */
    @SerializedName("olapOriginId")
    private String olapOriginId;

    /**
     * The defaults "1" and "0" are the same values the bounding-box client also sets explicitly.
     */
    @SerializedName("page")
    private String page = "1";

    @SerializedName("pageSize")
    private String pageSize = "0";

    /**
     * The client overwrites this empty default with a fixed portal id.
     */
    @SerializedName("portalId")
    private String portalId = "";

    @SerializedName("categoryTypeId")
    private String categoryTypeId = "";

    /**
     * Holds one subtype number as text, or an empty string when the filter's subtype number is 0.
     */
    @SerializedName("subcategoryTypes")
    private String subcategoryTypes = "";

    @SerializedName("offerTypeId")
    private String offerTypeId = "";

    @SerializedName("purchaseTypeId")
    private String purchaseTypeId = "";

    /**
     * text, locations, surfaceFrom, surfaceTo, conservationStates, polygon and periodicityIds are
     * not set by SearchPropertiesApiClient, so the bounding-box search sends them with their empty
     * defaults.
     */
    @SerializedName("text")
    private String text = "";

    @SerializedName("locations")
    private String locations = "";

    /**
     * The client always sends priceFrom "0" and sets priceTo to the filter's max price, so a max
     * price of 900 gives "0" to "900".
     */
    @SerializedName("priceFrom")
    private String priceFrom = "";

    @SerializedName("priceTo")
    private String priceTo = "";

    @SerializedName("surfaceFrom")
    private String surfaceFrom = "";

    @SerializedName("surfaceTo")
    private String surfaceTo = "";

    /**
     * The client sets roomsFrom from the filter's room count and sets roomsTo to the fixed "0".
     */
    @SerializedName("roomsFrom")
    private String roomsFrom = "";

    @SerializedName("roomsTo")
    private String roomsTo = "";

    @SerializedName("bathrooms")
    private String bathrooms = "";

    @SerializedName("conservationStates")
    private String conservationStates = "";

    /**
     * Filled by the client from ExtrasApi.build(filter).
     */
    @SerializedName("extras")
    private String extras = "";

    @SerializedName("polygon")
    private String polygon = "";

    /**
     * Carries the bounding box's toString text, in whatever format RectangleBoundingBox produces.
     */
    @SerializedName("mapBoundingBox")
    private String mapBoundingBox = "";

    /**
     * Holds the zoom level as decimal text, so zoom 14 becomes "14".
     */
    @SerializedName("zoom")
    private String zoom = "";

    /**
     * Holds "true" or "false" from Boolean.toString in the client.
     */
    @SerializedName("disableClustering")
    private String disableClustering = "";

    /**
     * Holds the language id as text; a null id from the user cache arrives here as "null".
     */
    @SerializedName("languageId")
    private String languageId = "";

    @SerializedName("platformId")
    private String platformId = "";

    @SerializedName("periodicityIds")
    private String periodicityIds = "";

    /**
     * The client produces the signature per request with RetrofitBase.calculateSignature, and this
     * constructor hands it to SignatureParams.
     */
    public SearchWithBoundingBoxParams(String signature) {
        super(signature);
    }

    public String getPage() {
        return page;
    }

    /**
     * Setters store the value as given without checks, so passing null replaces a default.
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

    public String getZoom() {
        return zoom;
    }

    public void setZoom(String zoom) {
        this.zoom = zoom;
    }

    public String getDisableClustering() {
        return disableClustering;
    }

    public void setDisableClustering(String disableClustering) {
        this.disableClustering = disableClustering;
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

    /**
     * Like every setter here, this one stores its value unchecked, so passing null replaces the
     * empty default.
     */
    public void setPeriodicityIds(String periodicityIds) {
        this.periodicityIds = periodicityIds;
    }
}
