/*
 * Serializable bean for one property in a list response. Every scalar value, including
 * coordinates, room count, surface and the development flag, is kept as a raw String. The only
 * collection is the media list. Each field has a plain getter and setter. Beyond those, one
 * accessor returns the raw title and another reformats the list date through Utilities with an
 * Android Context. The mediaList field carries a Gson name so that the JSON key MediaList fills it
 * despite the lowercase field name.
 */
package com.pelvoria.lantevex.v5.properties.list.model.ws;

import android.content.Context;

import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class PropertyItemListWS implements Serializable {

    /**
     * A fixed serialVersionUID keeps previously serialized instances readable after the class
     * changes, as long as the field changes stay serialization-compatible.
     */
    private static final long serialVersionUID = -2405643350387319178L;
    private String Id;
	private String OfferTypeId;
    private String ProductList;
    private String Photo;
    private String PhotoSmall;
    private String PhotoMedium;
    private String PhotoLarge;
    private String Phone;
    private String Distance;
    
    private String ShowPoi;
    private String PromotionId;
    private String PeriodicityId;
    private String TitleDescription;
    private String SubTitleDescription;
    private String PriceDescription;
    private String LocationDescription;
    private String Surface;
    private String NRooms;
    private String ListDate;
    private String Comments;
   
	/**
	 * X and Y are stored exactly as received and nothing here parses them, so callers that need
	 * numbers must convert them and handle null or non-numeric text themselves.
	 */
	private String X;
	private String Y;
	private String IsDevelopment;

	/**
	 * Gson matches JSON keys to field names exactly by default, so this annotation is what binds
	 * the capitalised key MediaList to the lowercase field.
	 */
	@SerializedName("MediaList")
	private List<String> mediaList;

	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getOfferTypeId() {
		return OfferTypeId;
	}
	public void setOfferTypeId(String offerTypeId) {
		OfferTypeId = offerTypeId;
	}
	public String getProductList() {
		return ProductList;
	}
	public void setProductList(String productList) {
		ProductList = productList;
	}
	public String getX() {
		return X;
	}
	public void setX(String x) {
		X = x;
	}
	public String getY() {
		return Y;
	}
	public void setY(String y) {
		Y = y;
	}
	public String getIsDevelopment() {
		return IsDevelopment;
	}
	public void setIsDevelopment(String isDevelopment) {
		IsDevelopment = isDevelopment;
	}
	public String getPhoto() {
		return Photo;
	}
	public void setPhoto(String photo) {
		Photo = photo;
	}
	public String getPhotoSmall() {
		return PhotoSmall;
	}
	public void setPhotoSmall(String photoSmall) {
		PhotoSmall = photoSmall;
	}
	public String getPhotoMedium() {
		return PhotoMedium;
	}
	public void setPhotoMedium(String photoMedium) {
		PhotoMedium = photoMedium;
	}
	public String getPhotoLarge() {
		return PhotoLarge;
	}
	public void setPhotoLarge(String photoLarge) {
		PhotoLarge = photoLarge;
	}
	public String getShowPoi() {
		return ShowPoi;
	}
	public void setShowPoi(String showPoi) {
		ShowPoi = showPoi;
	}
	public String getDistance() {
		return Distance;
	}
	public void setDistance(String distance) {
		Distance = distance;
	}
	public String getTitleDescription() {
		return TitleDescription;
	}
	public void setTitleDescription(String titleDescription) {
		TitleDescription = titleDescription;
	}
	public String getSubTitleDescription() {
		return SubTitleDescription;
	}
	public void setSubTitleDescription(String subTitleDescription) {
		SubTitleDescription = subTitleDescription;
	}
	public String getPriceDescription() {
		return PriceDescription;
	}
	public void setPriceDescription(String priceDescription) {
		PriceDescription = priceDescription;
	}
	public String getPromotionId() {
		return PromotionId;
	}
	public void setPromotionId(String promotionId) {
		PromotionId = promotionId;
	}
	public String getPeriodicityId() {
		return PeriodicityId;
	}
	public void setPeriodicityId(String periodicityId) {
		PeriodicityId = periodicityId;
	}
	public String getLocationDescription() {
		return LocationDescription;
	}
	public void setLocationDescription(String locationDescription) {
		LocationDescription = locationDescription;
	}
	public String getSurface() {
		return Surface;
	}
	public void setSurface(String surface) {
		Surface = surface;
	}
	public String getNRooms() {
		return NRooms;
	}
	public void setNRooms(String nRooms) {
		NRooms = nRooms;
	}
	public String getListDate() {
		return ListDate;
	}
	public void setListDate(String listDate) {
		ListDate = listDate;
	}
	public String getPhone() {
		return Phone;
	}
	public void setPhone(String phone) {
		Phone = phone;
	}
	public String getComments() {
		return Comments;
	}
	public void setComments(String comments) {
		Comments = comments;
	}
    
    /**
     * Returns the same stored TitleDescription as getTitleDescription, with no formatting applied.
     */
    public String getTitleDescriptionNoFormatted(){
        return TitleDescription;
    }

    public String getSubTitleDescription(Context context, Boolean hasFavorites){
        String subtitle = "";
        return subtitle;
    }

    /**
     * Overload of getListDate that passes the raw ListDate string and the Context to
     * Utilities.GetFormatDateList and returns that result. The stored field is left unchanged, and
     * the no-argument getter still returns the raw text.
     */
    public String getListDate(Context context){
        return Utilities.GetFormatDateList(context, ListDate);
    }

	public List<String> getMediaList() {
		return mediaList;
	}

	public void setMediaList(List<String> mediaList) {
		this.mediaList = mediaList;
	}
}
