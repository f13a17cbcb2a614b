/*
 * Carries the display data for one property in a result list as mutable, serializable fields. The
 * list mapper creates it with the no-argument constructor and then fills it one setter at a time.
 * Every value is kept as a String exactly as received, including coordinates, counts, flags and
 * dates. No parsing or validation happens here, and any field may stay null. The media list is the
 * only field with a non-null default.
 */
package com.zalsafen.lantevex.data.properties.agent.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PropertyItemListDto implements Serializable {

    /**
     * Fixed stream identifier for Java serialization. Changing it makes previously serialized
     * instances fail to deserialize with an InvalidClassException.
     */
    private static final long serialVersionUID = -2405643350387319178L;
    private String id;
    private String offerTypeId;
    private String productList;
    /**
     * Coordinates are stored as text. Callers that need numbers must parse them and deal with null
     * or malformed values themselves.
     */
    private String longitude;
    private String latitude;
    /**
     * Stored as a String, not a boolean, so its meaning depends on how each consumer reads the
     * received text.
     */
    private String isDevelopment;
    /**
     * Each image size has its own setter, so one size may be present while another is null.
     */
    private String photo;
    private String photoSmall;
    private String photoMedium;
    private String photoLarge;
    private String showPoi;
    private String distance;
    private String titleDescription;
    private String subTitleDescription;
    private String priceDescription;
    private String promotionId;
    private String periodicityId;
    private String locationDescription;
    private String surface;
    private String nRooms;
    private String bathrooms;
    private String listDate;
    private String phone;
    private String comments;
    /**
     * Starts as an empty list, so getMediaList returns non-null until setMediaList replaces it,
     * possibly with null.
     */
    private List<String> mediaList = new ArrayList<>();

    /**
     * The mapper relies on this empty constructor, then calls each setter in turn.
     */
    public PropertyItemListDto() {
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public void setOfferTypeId(String offerTypeId) {
        this.offerTypeId = offerTypeId;
    }

    public String getOfferTypeId() {
        return offerTypeId;
    }

    public void setProductList(String productList) {
        this.productList = productList;
    }

    public String getProductList() {
        return productList;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setIsDevelopment(String isDevelopment) {
        this.isDevelopment = isDevelopment;
    }

    public String getIsDevelopment() {
        return isDevelopment;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhotoSmall(String photoSmall) {
        this.photoSmall = photoSmall;
    }

    public String getPhotoSmall() {
        return photoSmall;
    }

    public void setPhotoMedium(String photoMedium) {
        this.photoMedium = photoMedium;
    }

    public String getPhotoMedium() {
        return photoMedium;
    }

    public void setPhotoLarge(String photoLarge) {
        this.photoLarge = photoLarge;
    }

    public String getPhotoLarge() {
        return photoLarge;
    }

    public void setShowPoi(String showPoi) {
        this.showPoi = showPoi;
    }

    public String getShowPoi() {
        return showPoi;
    }

    public void setTitleDescription(String titleDescription) {
        this.titleDescription = titleDescription;
    }

    public String getTitleDescription() {
        return titleDescription;
    }

    public void setSubTitleDescription(String subTitleDescription) {
        this.subTitleDescription = subTitleDescription;
    }

    public String getSubTitleDescription() {
        return subTitleDescription;
    }

    public void setPriceDescription(String priceDescription) {
        this.priceDescription = priceDescription;
    }

    public String getPriceDescription() {
        return priceDescription;
    }

    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getPeriodicityId() {
        return periodicityId;
    }

    public void setPeriodicityId(String periodicityId) {
        this.periodicityId = periodicityId;
    }

    public String getLocationDescription() {
        return locationDescription;
    }

    public void setLocationDescription(String locationDescription) {
        this.locationDescription = locationDescription;
    }

    public String getSurface() {
        return surface;
    }

    public void setSurface(String surface) {
        this.surface = surface;
    }

    /**
     * The lower-case n after get and set matches the field name nRooms. Renaming these accessors
     * breaks every caller that uses them by name, including the mapper.
     */
    public String getnRooms() {
        return nRooms;
    }

    public void setnRooms(String nRooms) {
        this.nRooms = nRooms;
    }

    public String getBathrooms() {
        return bathrooms;
    }

    public void setBathrooms(String bathrooms) {
        this.bathrooms = bathrooms;
    }

    public String getListDate() {
        return listDate;
    }

    public void setListDate(String listDate) {
        this.listDate = listDate;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * Returns the stored list itself, so changes the caller makes to it also change this object.
     */
    public List<String> getMediaList() {
        return mediaList;
    }

    /**
     * Stores the given reference without copying. The mapper passes the data model's list, so both
     * objects then share one list.
     */
    public void setMediaList(List<String> mediaList) {
        this.mediaList = mediaList;
    }
}
