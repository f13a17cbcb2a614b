/*
 * A mutable Serializable bean whose fields are read and written through plain getters and setters.
 * Almost every value, numbers and flags included, is kept as a String, and this class neither
 * parses nor checks any of them. Most getters return the field as stored, leaving null to the
 * caller. Four substitute a default instead: getContact and getTouristOfficeCode give "" for null,
 * and getX and getY give "0". Java serialization of the whole object works only if a non-null
 * Counters is itself Serializable.
 */
package com.zalsafen.lantevex.core.base.domain.model;

import java.io.Serializable;
import java.util.List;

/**
 * An ad as the old screens show it: what the old web service answered for it (PropertyWS), its
 * counters, and whether the user keeps it as a favourite.
 */
public class Property implements Serializable {

    /**
     * No field has an initialiser, so every field starts null until its setter runs. A new
     * Property therefore has isFavorite null, not false.
     */
    private String buildingStatus;
    private String id;
    private String title;
    private String description;
    /**
     * Stored separately from the four location level fields; nothing here derives one from the
     * others or keeps them in step.
     */
    private String locations;
    private String locationLevel1;
    private String zipCode;
    private String contact;
    private String offerTypeId;
    /**
     * Prices are kept as the text received. price, originalPrice, diffPrice and relOfferTypePrice
     * are independent fields, and nothing here checks one against another.
     */
    private String price;
    private String originalPrice;
    private String hidePrice;
    private String categoryId;
    private String subcategoryId;
    private String mainPhoto;
    /**
     * The setters store the caller's list itself, not a copy. Later changes to that list therefore
     * show through the getter.
     */
    private List<String> mediaList;
    private List<String> videoList;
    private String locationLevel2;
    private String locationLevel3;
    private String locationLevel4;
    private String nRooms;
    private String floor;
    private String surface;
    private String distance;
    private String portalId;
    /**
     * Read through getX, which gives "0" when this field is null.
     */
    private String x;
    private String y;
    private String showPoi;
    private String agencyReference;
    private String originId;
    private String productList;
    private String externalUrl;
    /**
     * A boxed Boolean has three states: true, false and null. Unboxing it in a condition while it
     * is null throws a NullPointerException.
     */
    private Boolean isFavorite;
    private String terrain;
    private String street;
    private String nBathrooms;
    private String isDevelopment;
    private String extraList;
    private String extraListDescription;
    private String characteristics;
    private String promotionName;
    private String promotionId;
    private String agencyName;
    private String clientId;
    private String marketerName;
    private String promoterName;
    private String agencyLogo;
    private String isProfessional;
    private String showBankimia;
    private String paymentPeriodicityId;
    private String titleDescription;
    private String subTitleDescription;
    private String priceDescription;
    private String advertiserData;
    private String diffPrice;
    private String showCounterOffer;
    private String parametersRealMedia;
    /**
     * A boxed Integer like isFavorite: null means no value was set, and auto-unboxing a null
     * throws.
     */
    private Integer energyCertificateId;
    private String touristOfficeCode;
    private String dataLayer;
    private String relOfferTypeId;
    private String relOfferTypePrice;
    /**
     * setCounters stores the given object itself; no default Counters is ever created here.
     */
    private Counters counters;

    /**
     * The parameter is named Id, but it writes the field id. Any value, including null or an empty
     * string, is stored as it is.
     */
    public void setId(String Id) {
        this.id = Id;
    }

    public String getId() {
        return id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getDescription() {
        return description;
    }

    public void setLocations(String locations) {
        this.locations = locations;
    }

    public String getLocations() {
        return locations;
    }

    public void setLocationLevel1(String locationLevel1) {
        this.locationLevel1 = locationLevel1;
    }

    /**
     * Null becomes "", so callers can call string methods on the result without a null check.
     * setContact still stores null, so the field may hold null even though this getter never
     * returns it.
     */
    public String getContact() {
        return contact == null ? "" : contact;
    }

    public String getLocationLevel1() {
        return locationLevel1;
    }

    public String getLocationLevel2() {
        return locationLevel2;
    }

    public void setLocationLevel2(String locationLevel2) {
        this.locationLevel2 = locationLevel2;
    }

    public String getLocationLevel3() {
        return locationLevel3;
    }

    public void setLocationLevel3(String locationLevel3) {
        this.locationLevel3 = locationLevel3;
    }

    public String getLocationLevel4() {
        return locationLevel4;
    }

    public void setLocationLevel4(String locationLevel4) {
        this.locationLevel4 = locationLevel4;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public void setContact(String contact) {
        this.contact = contact;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public void setOriginalPrice(String originalPriceValue) {
        this.originalPrice = originalPriceValue;
    }

    /**
     * A String rather than a boolean, and this class does not interpret it. Callers decide which
     * text means the price is hidden, and null means the value was never set.
     */
    public String getHidePrice() {
        return hidePrice;
    }

    public void setHidePrice(String hidePrice) {
        this.hidePrice = hidePrice;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public String getSubcategoryId() {
        return subcategoryId;
    }

    public void setSubcategoryId(String subcategoryId) {
        this.subcategoryId = subcategoryId;
    }

    public String getOfferTypeId() {
        return offerTypeId;
    }

    public void setOfferTypeId(String offerTypeId) {
        this.offerTypeId = offerTypeId;
    }

    public String getMainPhoto() {
        return mainPhoto;
    }

    public void setMainPhoto(String mainPhoto) {
        this.mainPhoto = mainPhoto;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * Returns "0" when x is null, so Double.parseDouble on the result gives 0.0 instead of
     * failing. A stored empty string is returned as it is, and parsing it would still throw.
     */
    public String getX() {
        return x == null ? "0" : x;
    }

    public void setX(String x) {
        this.x = x;
    }

    /**
     * The same default as getX: null gives "0", and any stored text, even "", is returned
     * unchanged.
     */
    public String getY() {
        return y == null ? "0" : y;
    }

    public void setY(String y) {
        this.y = y;
    }

    public String getShowPoi() {
        return showPoi;
    }

    public void setShowPoi(String showPoi) {
        this.showPoi = showPoi;
    }

    public String getPortalId() {
        return portalId;
    }

    public void setPortalId(String portalId) {
        this.portalId = portalId;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public String getProductList() {
        return productList;
    }

    public void setProductList(String productList) {
        this.productList = productList;
    }

    public String getExternalUrl() {
        return externalUrl;
    }

    public void setExternalUrl(String externalUrl) {
        this.externalUrl = externalUrl;
    }

    public String getSurface() {
        return surface;
    }

    public void setSurface(String surface) {
        this.surface = surface;
    }

    public String getTerrain() {
        return terrain;
    }

    public void setTerrain(String terrain) {
        this.terrain = terrain;
    }

    /**
     * Spelled getnRooms, with a lower-case n, so callers and any reflection-based tooling must use
     * exactly that name.
     */
    public String getnRooms() {
        return nRooms;
    }

    public void setnRooms(String nRooms) {
        this.nRooms = nRooms;
    }

    public String getStreet() {
        return street;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public String getBuildingStatus() {
        return buildingStatus;
    }

    public void setBuildingStatus(String buildingStatus) {
        this.buildingStatus = buildingStatus;
    }

    public String getnBathrooms() {
        return nBathrooms;
    }

    public void setnBathrooms(String nBathrooms) {
        this.nBathrooms = nBathrooms;
    }

    /**
     * Returns the stored text unchanged. Comparing it with a literal is left to callers, and null
     * means the value was never set; the same holds for showPoi, isProfessional and
     * showCounterOffer.
     */
    public String getIsDevelopment() {
        return isDevelopment;
    }

    public void setIsDevelopment(String isDevelopment) {
        this.isDevelopment = isDevelopment;
    }

    public String getExtraList() {
        return extraList;
    }

    public void setExtraList(String extraList) {
        this.extraList = extraList;
    }

    public String getExtraListDescription() {
        return extraListDescription;
    }

    public void setExtraListDescription(String extraListDescription) {
        this.extraListDescription = extraListDescription;
    }

    public String getPromotionName() {
        return promotionName;
    }

    public void setPromotionName(String promotionName) {
        this.promotionName = promotionName;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getAgencyName() {
        return agencyName;
    }

    public void setAgencyName(String agencyName) {
        this.agencyName = agencyName;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getMarketerName() {
        return marketerName;
    }

    public void setMarketerName(String marketerName) {
        this.marketerName = marketerName;
    }

    public String getPromoterName() {
        return promoterName;
    }

    public void setPromoterName(String promoterName) {
        this.promoterName = promoterName;
    }

    public String getAgencyLogo() {
        return agencyLogo;
    }

    public void setAgencyLogo(String agencyLogo) {
        this.agencyLogo = agencyLogo;
    }

    public String getAgencyReference() {
        return agencyReference;
    }

    public void setAgencyReference(String agencyReference) {
        this.agencyReference = agencyReference;
    }

    public String getIsProfessional() {
        return isProfessional;
    }

    public void setIsProfessional(String isProfessional) {
        this.isProfessional = isProfessional;
    }

    public String getShowBankimia() {
        return showBankimia;
    }

    public void setShowBankimia(String showBankimia) {
        this.showBankimia = showBankimia;
    }

    /**
     * May return null when setMediaList was never called, so callers that iterate it need a null
     * check first.
     */
    public List<String> getMediaList() {
        return mediaList;
    }

    public void setMediaList(List<String> mediaList) {
        this.mediaList = mediaList;
    }

    public List<String> getVideoList() {
        return videoList;
    }

    public void setVideoList(List<String> videoList) {
        this.videoList = videoList;
    }

    public String getPaymentPeriodicityId() {
        return paymentPeriodicityId;
    }

    public void setPaymentPeriodicityId(String paymentPeriodicityId) {
        this.paymentPeriodicityId = paymentPeriodicityId;
    }

    public String getTitleDescription() {
        return titleDescription;
    }

    public void setTitleDescription(String titleDescription) {
        this.titleDescription = titleDescription;
    }

    public String getSubTitleDescription() {
        return subTitleDescription;
    }

    public void setSubTitleDescription(String subTitleDescription) {
        this.subTitleDescription = subTitleDescription;
    }

    public String getPriceDescription() {
        return priceDescription;
    }

    public void setPriceDescription(String priceDescription) {
        this.priceDescription = priceDescription;
    }

    public String getCharacteristics() {
        return characteristics;
    }

    public void setCharacteristics(String characteristics) {
        this.characteristics = characteristics;
    }

    public String getAdvertiserData() {
        return advertiserData;
    }

    public void setAdvertiserData(String advertiserData) {
        this.advertiserData = advertiserData;
    }

    public String getDiffPrice() {
        return diffPrice;
    }

    public void setDiffPrice(String diffPrice) {
        this.diffPrice = diffPrice;
    }

    public String getShowCounterOffer() {
        return showCounterOffer;
    }

    public void setShowCounterOffer(String showCounterOffer) {
        this.showCounterOffer = showCounterOffer;
    }

    public String getParametersRealMedia() {
        return parametersRealMedia;
    }

    public void setParametersRealMedia(String parametersRealMedia) {
        this.parametersRealMedia = parametersRealMedia;
    }

    /**
     * The only Integer field. Check it for null before using it as an int.
     */
    public Integer getEnergyCertificateId() {
        return energyCertificateId;
    }

    public void setEnergyCertificateId(Integer energyCertificateId) {
        this.energyCertificateId = energyCertificateId;
    }

    public String getRelOfferTypeId() {
        return relOfferTypeId;
    }

    public void setRelOfferTypeId(String relOfferTypeId) {
        this.relOfferTypeId = relOfferTypeId;
    }

    public String getRelOfferTypePrice() {
        return relOfferTypePrice;
    }

    public void setRelOfferTypePrice(String relOfferTypePrice) {
        this.relOfferTypePrice = relOfferTypePrice;
    }

    /**
     * Returns null when setIsFavorite was never called. Boolean.TRUE.equals(getIsFavorite()) tests
     * the flag without a null check.
     */
    public Boolean getIsFavorite() {
        return isFavorite;
    }

    /**
     * Accepts null, which puts the flag back to "not set" rather than false.
     */
    public void setIsFavorite(Boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    /**
     * Like getContact, null becomes "", so an unset code and an empty one look the same to
     * callers.
     */
    public String getTouristOfficeCode() {
        return touristOfficeCode == null ? "" : touristOfficeCode;
    }

    public void setTouristOfficeCode(String touristOfficeCode) {
        this.touristOfficeCode = touristOfficeCode;
    }

    public String getDataLayer() {
        return dataLayer;
    }

    public void setDataLayer(String dataLayer) {
        this.dataLayer = dataLayer;
    }

    /**
     * Null until setCounters runs, and returned without a default.
     */
    public Counters getCounters() {
        return counters;
    }

    public void setCounters(Counters counters) {
        this.counters = counters;
    }
}
