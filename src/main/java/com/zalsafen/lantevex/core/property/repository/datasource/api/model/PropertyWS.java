/*
 * Holds one property listing whose JSON keys map onto private fields through Gson's
 * @SerializedName annotations, with nearly every value kept as a raw string, even prices, counts,
 * coordinates and flags. The getters mostly return the stored field unchanged. getContact and
 * getTouristOfficeCode replace null with an empty string, and getX and getY replace null with "0".
 * initializeAdvertisementPreview is separate from deserialization: it overwrites almost every
 * field with fixed placeholder values so a listing can be built without any JSON. Serializable
 * lets whole instances, including both media lists, go through Java serialization.
 */
package com.zalsafen.lantevex.core.property.repository.datasource.api.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * No constructor is declared, so a new instance has every field null until Gson, the setters or
 * initializeAdvertisementPreview fill it. Gson writes the fields directly rather than calling the
 * setters, so logic added to a setter would not run when JSON is parsed.
 */
public class PropertyWS implements Serializable {

    /**
     * Fixed so that serialized instances stay readable; changing it makes Java serialization
     * reject any stream written with the old value, with InvalidClassException.
     */
    private static final long serialVersionUID = -3388949627827963088L;

    /**
     * The annotation string, not the field name, must match the JSON key exactly, including its
     * capital letters. A key that is missing from the JSON, or spelled differently, leaves the
     * field null.
     */
    @SerializedName("BuildingStatus")
    private String buildingStatus;

    @SerializedName("Id")
    private String id;

    @SerializedName("Title")
    private String title;

    @SerializedName("Description")
    private String description;

    @SerializedName("Locations")
    private String locations;

    @SerializedName("LocationLevel1")
    private String locationLevel1;

    @SerializedName("ZipCode")
    private String zipCode;

    @SerializedName("Contact")
    private String contact;

    @SerializedName("OfferTypeId")
    private String offerTypeId;

    /**
     * Prices stay as the raw JSON strings and are not parsed or checked here, so a value such as
     * "" or "1.200" passes through unchanged.
     */
    @SerializedName("Price")
    private String price;

    @SerializedName("OriginalPrice")
    private String originalPrice;

    @SerializedName("HidePrice")
    private String hidePrice;

    @SerializedName("CategoryId")
    private String categoryId;

    @SerializedName("SubcategoryId")
    private String subcategoryId;

    @SerializedName("MainPhoto")
    private String mainPhoto;

    /**
     * Gson fills this from a JSON array of strings; if the key is absent the field stays null, not
     * an empty list.
     */
    @SerializedName("MediaList")
    private List<String> mediaList;

    @SerializedName("VideoList")
    private List<String> videoList;

    @SerializedName("LocationLevel2")
    private String locationLevel2;

    @SerializedName("LocationLevel3")
    private String locationLevel3;

    @SerializedName("LocationLevel4")
    private String locationLevel4;

    /**
     * Counts, floor and surface are strings like the other numeric-looking values, so any
     * arithmetic needs parsing by the caller.
     */
    @SerializedName("NRooms")
    private String nRooms;

    @SerializedName("Floor")
    private String floor;

    @SerializedName("Surface")
    private String surface;

    @SerializedName("Distance")
    private String distance;

    @SerializedName("PortalId")
    private String portalId;

    /**
     * Coordinates are kept as strings; their getters fall back to "0" when the value is null.
     */
    @SerializedName("X")
    private String x;

    @SerializedName("Y")
    private String y;

    @SerializedName("ShowPoi")
    private String showPoi;

    @SerializedName("AgencyReference")
    private String agencyReference;

    @SerializedName("OriginId")
    private String originId;

    @SerializedName("ProductList")
    private String productList;

    @SerializedName("ExternalUrl")
    private String externalUrl;

    /**
     * Unlike the other flag-like fields, such as hidePrice, showPoi and isDevelopment, which are
     * strings, this one is a Boolean, so the JSON must carry true or false. It may be null.
     */
    @SerializedName("IsFavorite")
    private Boolean isFavorite;

    @SerializedName("Terrain")
    private String terrain;

    @SerializedName("Street")
    private String street;

    @SerializedName("NBathrooms")
    private String nBathrooms;

    @SerializedName("IsDevelopment")
    private String isDevelopment;

    @SerializedName("ExtraList")
    private String extraList;

    @SerializedName("ExtraListDescription")
    private String extraListDescription;

    @SerializedName("Characteristics")
    private String characteristics;

    @SerializedName("PromotionName")
    private String promotionName;

    @SerializedName("PromotionId")
    private String promotionId;

    @SerializedName("AgencyName")
    private String agencyName;

    @SerializedName("ClientId")
    private String clientId;

    @SerializedName("MarketerName")
    private String marketerName;

    @SerializedName("PromoterName")
    private String promoterName;

    @SerializedName("AgencyLogo")
    private String agencyLogo;

    @SerializedName("IsProfessional")
    private String isProfessional;

    @SerializedName("ShowBankimia")
    private String showBankimia;

    @SerializedName("PaymentPeriodicityId")
    private String paymentPeriodicityId;

    @SerializedName("TitleDescription")
    private String titleDescription;

    @SerializedName("SubTitleDescription")
    private String subTitleDescription;

    @SerializedName("PriceDescription")
    private String priceDescription;

    @SerializedName("AdvertiserData")
    private String advertiserData;

    @SerializedName("DiffPrice")
    private String diffPrice;

    @SerializedName("ShowCounterOffer")
    private String showCounterOffer;

    @SerializedName("ParametersRealMedia")
    private String parametersRealMedia;

    /**
     * Parsed from a JSON number into an Integer; it stays null when the key is absent, and
     * auto-unboxing a null result of its getter into an int throws NullPointerException.
     */
    @SerializedName("EnergyCertificateId")
    private Integer energyCertificateId;
    
    @SerializedName("TouristOfficeCode")
    private String touristOfficeCode;

    @SerializedName("DataLayer")
    private String dataLayer;

    @SerializedName("RelOfferTypeId")
    private String relOfferTypeId;

    @SerializedName("RelOfferTypePrice")
    private String relOfferTypePrice;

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
     * Null becomes an empty string, so callers can use string methods on the result without a null
     * check. A non-null value, including "", is returned as stored, and the setter can still store
     * null.
     */
    public String getContact() {
        return contact == null ? "" : contact;
    }

    /**
     * Static accessor for the serialization constant; it needs no instance.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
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
     * A missing coordinate reads as "0" rather than null; for example, JSON without the X key
     * gives "0" here, which parses to zero. An empty string stored in x is returned as "", not
     * replaced.
     */
    public String getX() {
        return x == null ? "0" : x;
    }

    public void setX(String x) {
        this.x = x;
    }

    /**
     * Same fallback as getX: null gives "0", and any other stored value, including "", is returned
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
     * Returns the stored list itself, not a copy, so changes the caller makes to it change this
     * object. The result is null if neither Gson nor a setter nor initializeAdvertisementPreview
     * assigned it.
     */
    public List<String> getMediaList() {
        return mediaList;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list show through getMediaList.
     */
    public void setMediaList(List<String> mediaList) {
        this.mediaList = mediaList;
    }

    /**
     * Like getMediaList, returns the stored list itself, so edits by the caller reach this object;
     * the result can be null.
     */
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
     * May return null; assigning the result to an int throws NullPointerException in that case.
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
     * May be null, because initializeAdvertisementPreview does not set this field either. Unboxing
     * the result directly, as in an if condition, throws NullPointerException when it is null.
     */
    public Boolean getIsFavorite() {
        return isFavorite;
    }

    public void setIsFavorite(Boolean isFavorite) {
        this.isFavorite = isFavorite;
    }

    /**
     * Null becomes an empty string, the same fallback as getContact.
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
     * Replaces the current values with fixed placeholders: text fields become "", most
     * numeric-like fields "0", and both lists fresh empty ArrayLists. It assigns every field
     * except isFavorite and dataLayer, which keep whatever they held before the call. Anything set
     * earlier through setters or Gson is lost for all the other fields, so set real values only
     * after this call.
     */
    public void initializeAdvertisementPreview() {
        // The id becomes "0", not "", so code that reads it as a number still gets a value it can
        // parse.
        this.id = "0";
        this.title = "";
        this.description = "";
        this.locations = "";
        this.locationLevel1 = "";
        this.locationLevel2 = "";
        this.locationLevel3 = "";
        this.locationLevel4 = "";
        this.zipCode = "";
        // An empty string matches what getContact returns for null, so the getter gives the same
        // result before and after this call.
        this.contact = "";
        this.price = "0";
        this.originalPrice = "0";
        this.hidePrice = "0";
        // These identifiers get fixed non-zero values, unlike promotionId and clientId, which are
        // "0". Code that branches on category, subcategory, offer type or portal will see these
        // exact strings after the call.
        this.categoryId = "2";
        this.subcategoryId = "1";
        this.offerTypeId = "2";
        this.mainPhoto = "";
        this.distance = "";
        // "0" for both coordinates is also what getX and getY return for null, so those getters
        // give the same result before and after this call.
        this.x = "0";
        this.y = "0";
        // One of the few flags set to "1" rather than "0"; nBathrooms below is also "1", while
        // nRooms is "0".
        this.showPoi = "1";
        this.portalId = "49";
        this.originId = "1";
        this.productList = "";
        this.externalUrl = "";
        this.surface = "0";
        this.terrain = "0";
        this.nRooms = "0";
        this.street = "";
        this.floor = "";
        this.buildingStatus = "";
        // The bathroom count is "1" while the room count above is "0", so a preview shows one
        // bathroom and no rooms.
        this.nBathrooms = "1";
        this.isDevelopment = "0";
        this.extraList = "";
        this.extraListDescription = "";
        this.promotionName = "";
        this.promotionId = "0";
        this.agencyName = "";
        this.clientId = "0";
        this.marketerName = "";
        this.promoterName = "";
        this.agencyLogo = "";
        this.agencyReference = "";
        this.isProfessional = "0";
        this.showBankimia = "0";
        // New list objects are created on each call, so a list a caller got earlier from
        // getMediaList or getVideoList is not cleared. It simply stops being the one this object
        // holds.
        this.mediaList = new ArrayList<>();
        this.videoList = new ArrayList<>();
        this.paymentPeriodicityId = "0";
        this.titleDescription = "";
        this.subTitleDescription = "";
        this.priceDescription = "";
        this.characteristics = "";
        this.advertiserData = "";
        this.diffPrice = "0";
        this.showCounterOffer = "0";
        this.parametersRealMedia = "";
        // 0 is boxed to an Integer, so getEnergyCertificateId returns a non-null value after this
        // call and unboxing it is safe.
        this.energyCertificateId = 0;
        // The two related offer-type fields become empty strings, not "0", unlike offerTypeId
        // above, which gets a fixed id.
        this.relOfferTypeId = "";
        this.relOfferTypePrice = "";
        // The last assignment of the reset; dataLayer and isFavorite, declared among these fields,
        // are not touched.
        this.touristOfficeCode = "";
    }
}
