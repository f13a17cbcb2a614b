package com.zalsafen.lantevex.data.properties.repository.datasource.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * One listing in a search result. Every field, numeric ones included, holds the text the server
 * sent, and Gson leaves a field null when its key is absent, so any getter may return null.
 */
public class PropertyDataModel {

    /**
     * Id.
     */
    @SerializedName("Id")
    private String id;
    /**
     * The offer type id.
     */
    @SerializedName("OfferTypeId")
    private String offerTypeId;
    /**
     * The product list.
     */
    @SerializedName("ProductList")
    private String productList;
    /**
     * Representación del eje x. Read-only.
     */
    @SerializedName("X")
    private String longitude;
    /**
     * Representación del eje y. Read-only.
     */
    @SerializedName("Y")
    private String latitude;
    /**
     * Denota si el detalle de la propiedad en un proyecto. Read-only.
     */
    @SerializedName("IsDevelopment")
    private String isDevelopment;
    /**
     * URL a la imagen de la propiedad. Read-only.
     */
    @SerializedName("Photo")
    private String photo;

    /**
     * URLs de los medios de la propiedad. Read-only.
     */
    @SerializedName("MediaList")
    private List<String> mediaList;

    /**
     * URL small a la imagen de la propiedad. Read-only.
     */
    @SerializedName("PhotoSmall")
    private String photoSmall;
    /**
     * URL a la imagen de la propiedad. Read-only.
     */
    @SerializedName("PhotoMedium")
    private String photoMedium;
    /**
     * URL a la imagen de la propiedad. Read-only.
     */
    @SerializedName("PhotoLarge")
    private String photoLarge;

    /**
     * LLeva el campo PoiId en el caso que se tenga que acutalizar la posición del poi.
     */
    @SerializedName("ShowPoi")
    private String showPoi;

    /**
     * Distancia desde el centro del punto buscado
     */
    @SerializedName("Distance")
    private String distance;

    /**
     * El titulo del detalle de la propiedad.
     */
    @SerializedName("TitleDescription")
    private String titleDescription;

    /**
     * El subtitulo del detalle de la propiedad.
     */
    @SerializedName("SubTitleDescription")
    private String subTitleDescription;

    /**
     * Formatted description
     */
    @SerializedName("PriceDescription")
    private String priceDescription;

    /**
     * The promotionId
     */
    @SerializedName("PromotionId")
    private String promotionId;

    /**
     * PeriodicityId
     */
    @SerializedName("PeriodicityId")
    private String periodicityId;

    /**
     * This is the location description
     */
    @SerializedName("LocationDescription")
    private String locationDescription;

    /**
     * This is the surface description
     */
    @SerializedName("Surface")
    private String surface;

    /**
     * This is the nRooms description
     */
    @SerializedName("NRooms")
    private String nRooms;

    /**
     * This is the bathrooms description
     */
    @SerializedName("Bathrooms")
    private String bathrooms;

    /**
     * This is the list date
     */
    @SerializedName("ListDate")
    private String listDate;

    /**
     * This is the phone describtion
     */
    @SerializedName("Phone")
    private String phone;

    /**
     * This is the comments describtion
     */
    @SerializedName("Comments")
    private String comments;

    /**
     * Id.
     */
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * The offer type id.
     *
     * @return the offer type id
     */
    public String getOfferTypeId() {
        return offerTypeId;
    }

    public void setOfferTypeId(String offerTypeId) {
        this.offerTypeId = offerTypeId;
    }

    /**
     * The product list.
     *
     * @return string
     */
    public String getProductList() {
        return productList;
    }

    public void setProductList(String productList) {
        this.productList = productList;
    }

    /**
     * Representación del eje x. Read-only.
     *
     * @return string
     */
    public String getLongitude() {
        // Filled from JSON key X; the Java name differs from the wire name, so keep the
        // SerializedName when renaming.
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    /**
     * Representación del eje y. Read-only.
     *
     * @return string
     */
    public String getLatitude() {
        // Filled from JSON key Y; mixing up X and Y swaps the coordinates every caller reads.
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * Denota si el detalle de la propiedad en un proyecto. Read-only.
     *
     * @return string
     */
    public String getIsDevelopment() {
        // Held as text rather than a boolean; its possible values come from the server.
        return isDevelopment;
    }

    public void setIsDevelopment(String isDevelopment) {
        this.isDevelopment = isDevelopment;
    }

    /**
     * URL a la imagen de la propiedad. Read-only.
     *
     * @return url image
     */
    public String getPhoto() {
        // Photo, PhotoSmall, PhotoMedium and PhotoLarge are separate keys; any of them may be
        // absent while the others are set.
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * URL a la imagen reducida de la propiedad. Read-only.
     *
     * @return url image
     */
    public String getPhotoSmall() {
        return photoSmall;
    }

    public void setPhotoSmall(String photoSmall) {
        this.photoSmall = photoSmall;
    }

    /**
     * URL a la imagen mediana de la propiedad. Read-only.
     *
     * @return url image
     */
    public String getPhotoMedium() {
        return photoMedium;
    }

    public void setPhotoMedium(String photoMedium) {
        this.photoMedium = photoMedium;
    }

    /**
     * URL a la imagen grande de la propiedad. Read-only.
     *
     * @return url image
     */
    public String getPhotoLarge() {
        return photoLarge;
    }

    public void setPhotoLarge(String photoLarge) {
        this.photoLarge = photoLarge;
    }

    /**
     * Lleva el campo PoiId en el caso que se tenga que acutalizar la posición del poi.
     *
     * @return String with poi id
     */
    public String getShowPoi() {
        return showPoi;
    }

    public void setShowPoi(String showPoi) {
        this.showPoi = showPoi;
    }

    /**
     * Distancia desde el centro del punto buscado
     *
     * @return String
     */
    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    /**
     * El titulo del detalle de la propiedad.
     *
     * @return String
     */
    public String getTitleDescription() {
        return titleDescription;
    }

    public void setTitleDescription(String titleDescription) {
        this.titleDescription = titleDescription;
    }

    /**
     * El subtitulo del detalle de la propiedad.
     *
     * @return the subtitle
     */
    public String getSubTitleDescription() {
        return subTitleDescription;
    }

    public void setSubTitleDescription(String subTitleDescription) {
        this.subTitleDescription = subTitleDescription;
    }

    /**
     * The price descritpion
     *
     * @return the PriceDescription
     */
    public String getPriceDescription() {
        return priceDescription;
    }

    public void setPriceDescription(String priceDescription) {
        this.priceDescription = priceDescription;
    }

    /**
     * The promotion id
     *
     * @return the promotionId
     */
    public String getPromotionId() {
        return promotionId;
    }

    public void setPromotionId(String promotionId) {
        this.promotionId = promotionId;
    }

    /**
     * PeriodicityId
     *
     * @return PeriodicityId as string of int
     */
    public String getPeriodicityId() {
        // Parse before numeric comparison: as text, "10" sorts before "9".
        return periodicityId;
    }

    public void setPeriodicityId(String periodicityId) {
        this.periodicityId = periodicityId;
    }

    /**
     * This is the location description
     *
     * @return The locat content
     */
    public String getLocationDescription() {
        return locationDescription;
    }

    public void setLocationDescription(String locationDescription) {
        this.locationDescription = locationDescription;
    }

    /**
     * This is the surface description
     *
     * @return The surface content
     */
    public String getSurface() {
        return surface;
    }

    public void setSurface(String surface) {
        this.surface = surface;
    }

    /**
     * This is the nRooms description
     *
     * @return The nRooms content
     */
    public String getnRooms() {
        // The getter keeps the lowercase n after get, so JavaBeans introspection reports the
        // property as "nRooms".
        return nRooms;
    }

    public void setnRooms(String nRooms) {
        this.nRooms = nRooms;
    }

    /**
     * This is the bathrooms description
     *
     * @return The bathrooms content
     */
    public String getBathrooms() {
        return bathrooms;
    }

    public void setBathrooms(String bathrooms) {
        this.bathrooms = bathrooms;
    }

    /**
     * This is the List date
     *
     * @return The Date when the prooperty is listed
     */
    public String getListDate() {
        // Kept as the server's text; no date parsing happens here.
        return listDate;
    }

    public void setListDate(String listDate) {
        this.listDate = listDate;
    }

    /**
     * This is the phone content
     *
     * @return The phone content
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * This is for the description of the property
     *
     * @return The description content
     */
    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    /**
     * This is the media list
     */
    public List<String> getMediaList() {
        // Null when MediaList is absent; the stored list itself is returned, so changes by the
        // caller affect this object.
        return mediaList;
    }

    public void setMediaList(List<String> mediaList) {
        // The given list is stored as is, so later changes to it show through getMediaList.
        this.mediaList = mediaList;
    }
}
