/*
 * Models one entry of a property listing, mapping each capitalized JSON key onto a field through
 * Gson's SerializedName. Every value is held as a String, including coordinates, room count and
 * flags, so parsing and validation happen wherever the values are read. Besides the plain
 * accessors, one overload formats the listing date through DateMapper using a caller-supplied
 * Context and StringDateProvider. The class implements Serializable, so whole instances can go
 * through Java serialization.
 */
package com.zalsafen.lantevex.core.property.repository.datasource.api.model;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.zalsafen.lantevex.core.base.utils.date.DateMapper;
import com.zalsafen.lantevex.core.base.utils.date.StringDateProvider;

import java.io.Serializable;
import java.util.List;

public class PropertyItemListWS implements Serializable {

    /**
     * This is the fixed serialization id; changing it breaks reading instances that were
     * serialized earlier.
     */
    private static final long serialVersionUID = -2405643350387319178L;
    /**
     * Each SerializedName value must match the service's key spelling exactly; a Java field can be
     * renamed without changing the wire format as long as its annotation stays.
     */
    @SerializedName("Id")
    private String id;
    @SerializedName("Distance")
    private String distance;
    @SerializedName("TitleDescription")
    private String titleDescription;
    /**
     * Each of the four photo sizes is a separate field, and any one of them is null when its key
     * is absent from the response.
     */
    @SerializedName("Photo")
    private String photo;
    @SerializedName("PhotoMedium")
    private String photoMedium;
    @SerializedName("PhotoSmall")
    private String photoSmall;
    @SerializedName("PhotoLarge")
    private String photoLarge;
    @SerializedName("PriceDescription")
    private String priceDescription;
    @SerializedName("PromotionId")
    private String promotionId;
    @SerializedName("LocationDescription")
    private String locationDescription;
    @SerializedName("Surface")
    private String surface;
    @SerializedName("NRooms")
    private String nRooms;
    @SerializedName("ListDate")
    private String listDate;
    @SerializedName("Phone")
    private String phone;
    @SerializedName("Comments")
    private String comments;
    @SerializedName("OfferTypeId")
    private String offerTypeId;
    /**
     * This is the only list-valued field; when the key is missing, Gson leaves it null rather than
     * an empty list.
     */
    @SerializedName("MediaList")
    private List<String> mediaList;
    /**
     * X and Y arrive as text, and nothing here checks that they are numeric, so conversion is left
     * to whoever reads them.
     */
    @SerializedName("X")
    private String x;
    @SerializedName("Y")
    private String y;
    /**
     * This flag is stored as a String rather than a boolean, so readers compare text instead of
     * testing a boolean value.
     */
    @SerializedName("IsDevelopment")
    private String isDevelopment;
    @SerializedName("PeriodicityId")
    private String periodicityId;
    /**
     * This is a single String, not a collection; this class does no splitting of it.
     */
    @SerializedName("ProductList")
    private String productList;
    @SerializedName("ShowPoi")
    private String showPoi;
    @SerializedName("SubTitleDescription")
    private String subTitleDescription;

    public String getId(){
        return id;
    }

    public void setId(String id){
        this.id = id;
    }

    public String getOfferTypeId() {
        return offerTypeId;
    }

    public void setOfferTypeId(String offerTypeId) {
        this.offerTypeId = offerTypeId;
    }

    public String getProductList() {
        return productList;
    }

    public void setProductList(String productList) {
        this.productList = productList;
    }

    public String getX() {
        return x;
    }

    public void setX(String x) {
        this.x = x;
    }

    public String getY() {
        return y;
    }

    public void setY(String y) {
        this.y = y;
    }

    public String getIsDevelopment() {
        return isDevelopment;
    }

    public void setIsDevelopment(String isDevelopment) {
        this.isDevelopment = isDevelopment;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public String getPhotoSmall() {
        return photoSmall;
    }

    public void setPhotoSmall(String photoSmall) {
        this.photoSmall = photoSmall;
    }

    public String getPhotoMedium() {
        return photoMedium;
    }

    public void setPhotoMedium(String photoMedium) {
        this.photoMedium = photoMedium;
    }

    public String getPhotoLarge() {
        return photoLarge;
    }

    public void setPhotoLarge(String photoLarge) {
        this.photoLarge = photoLarge;
    }

    public String getShowPoi() {
        return showPoi;
    }

    public void setShowPoi(String showPoi) {
        this.showPoi = showPoi;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getTitleDescription(){
        return titleDescription;
    }

    public void setTitleDescription(String titleDescription){
        this.titleDescription = titleDescription;
    }

    public String getSubTitleDescription() {
        return subTitleDescription;
    }

    public String getSubTitleDescription(Context context, Boolean isFavorite){
        return "";
    }

    public void setSubTitleDescription(String subTitleDescription){
        this.subTitleDescription = subTitleDescription;
    }

    public String getPriceDescription(){
        return priceDescription;
    }

    public void setPriceDescription(String priceDescription){
        this.priceDescription = priceDescription;
    }

    public String getPromotionId(){
        return promotionId;
    }

    public void setPromotionId(String promotionId){
        this.promotionId = promotionId;
    }

    public String getPeriodicityId(){
        return periodicityId;
    }

    public void setPeriodicityId(String periodicityId) {
        this.periodicityId = periodicityId;
    }

    public String getLocationDescription(){
        return locationDescription;
    }

    public void setLocationDescription(String locationDescription){
        this.locationDescription = locationDescription;
    }

    public String getSurface(){
        return surface;
    }

    public void setSurface(String surface) {
        this.surface = surface;
    }

    public String getnRooms() {
        return nRooms;
    }

    public void setnRooms(String nRooms) {
        this.nRooms = nRooms;
    }

    /**
     * Returns the date exactly as received; the overload below formats it.
     */
    public String getListDate(){
        return listDate;
    }

    /**
     * Passes the raw listDate straight to DateMapper.getFormatDateList, so how a null or
     * unrecognized date renders depends entirely on DateMapper and the given provider.
     */
    public String getListDate(Context context, StringDateProvider stringDateProvider){
        return DateMapper.getFormatDateList(context, listDate, stringDateProvider);
    }

    public void setListDate(String listDate){
        this.listDate = listDate;
    }

    public String getPhone(){
        return phone;
    }

    public void setPhone(String phone){
        this.phone = phone;
    }

    public String getComments(){
        return comments;
    }

    public void setComments(String comments){
        this.comments = comments;
    }

    /**
     * Returns the same field as getTitleDescription; neither method applies any formatting.
     */
    public String getTitleDescriptionNoFormatted(){
        return titleDescription;
    }



    /**
     * A static accessor that exposes the class's serialization id.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object.
     */
    public List<String> getMediaList() {
        return mediaList;
    }

    /**
     * Keeps the caller's list by reference rather than copying it.
     */
    public void setMediaList(List<String> mediaList) {
        this.mediaList = mediaList;
    }
}
