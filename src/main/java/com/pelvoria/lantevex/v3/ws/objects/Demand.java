/*
 * Serializable holder in which every instance field is a String, numeric-looking bounds, counts
 * and coordinates included. Getters and setters only store and return values, so no parsing,
 * trimming or validation happens here, and a field is null until its setter runs. Any conversion
 * is left to the code that reads these values.
 */
package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;

public class Demand implements Serializable {

	/**
	 * Changing this constant makes instances serialized with the old value fail to deserialize
	 * with an InvalidClassException.
	 */
	private static final long serialVersionUID = 3955755037631343759L;

	private String Id;
	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	private String Name;
	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	/**
	 * The category is kept both as text and as an id in separate fields; setting one never updates
	 * the other, so callers must keep them in step.
	 */
	private String Category;
	public String getCategory() {
		return Category;
	}

	public void setCategory(String category) {
		Category = category;
	}

	private String CategoryId;
	public String getCategoryId() {
		return CategoryId;
	}

	public void setCategoryId(String categoryId) {
		CategoryId = categoryId;
	}

	/**
	 * As with the category, offer type text and offer type id are independent fields with no link
	 * kept between them.
	 */
	private String OfferType;
	public String getOfferType() {
		return OfferType;
	}

	public void setOfferType(String offerType) {
		OfferType = offerType;
	}

	private String OfferTypeId;
	public String getOfferTypeId() {
		return OfferTypeId;
	}

	public void setOfferTypeId(String offerTypeId) {
		OfferTypeId = offerTypeId;
	}

	private String PurchaseType;
	public String getPurchaseType() {
		return PurchaseType;
	}

	public void setPurchaseType(String purchaseType) {
		PurchaseType = purchaseType;
	}

	/**
	 * The location levels are independent strings, with level 5 declared further down; none is
	 * derived from another.
	 */
	private String LocationLevel1;
	public String getLocationLevel1() {
		return LocationLevel1;
	}

	public void setLocationLevel1(String locationLevel1) {
		LocationLevel1 = locationLevel1;
	}

	private String LocationLevel2;
	public String getLocationLevel2() {
		return LocationLevel2;
	}

	public void setLocationLevel2(String locationLevel2) {
		LocationLevel2 = locationLevel2;
	}

	private String LocationLevel3;
	public String getLocationLevel3() {
		return LocationLevel3;
	}

	public void setLocationLevel3(String locationLevel3) {
		LocationLevel3 = locationLevel3;
	}

	private String LocationLevel4;
	public String getLocationLevel4() {
		return LocationLevel4;
	}

	public void setLocationLevel4(String locationLevel4) {
		LocationLevel4 = locationLevel4;
	}

	/**
	 * Coordinates are stored as text exactly as given; nothing here parses them or checks their
	 * range.
	 */
	private String X;
	public String getX() {
		return X;
	}

	public void setX(String x) {
		X = x;
	}

	private String Y;
	public String getY() {
		return Y;
	}

	public void setY(String y) {
		Y = y;
	}

	/**
	 * Minimum and maximum bounds are separate strings with no check that the minimum is not above
	 * the maximum, and an unset bound stays null.
	 */
	private String MinPrice;
	public String getMinPrice() {
		return MinPrice;
	}

	public void setMinPrice(String minPrice) {
		MinPrice = minPrice;
	}

	private String MaxPrice;
	public String getMaxPrice() {
		return MaxPrice;
	}

	public void setMaxPrice(String maxPrice) {
		MaxPrice = maxPrice;
	}

	private String MinSurface;
	public String getMinSurface() {
		return MinSurface;
	}

	public void setMinSurface(String minSurface) {
		MinSurface = minSurface;
	}

	private String MaxSurface;
	public String getMaxSurface() {
		return MaxSurface;
	}

	public void setMaxSurface(String maxSurface) {
		MaxSurface = maxSurface;
	}

	private String MinRooms;
	public String getMinRooms() {
		return MinRooms;
	}

	public void setMinRooms(String minRooms) {
		MinRooms = minRooms;
	}

	private String MaxRooms;
	public String getMaxRooms() {
		return MaxRooms;
	}

	public void setMaxRooms(String maxRooms) {
		MaxRooms = maxRooms;
	}

	private String NotificationId;
	public String getNotificationId() {
		return NotificationId;
	}

	public void setNotificationId(String notificationId) {
		NotificationId = notificationId;
	}

	/**
	 * The match count is text as well, so a null or non-numeric value passes through untouched and
	 * callers must parse it themselves.
	 */
	private String NumMatches;
	public String getNumMatches() {
		return NumMatches;
	}

	public void setNumMatches(String numMatches) {
		NumMatches = numMatches;
	}

	
	private String Title;
	public String getTitle() {
		return Title;
	}

	public void setTitle(String title) {
		Title = title;
	}

	private String Description;
	public String getDescription() {
		return Description;
	}

	public void setDescription(String description) {
		Description = description;
	}
	
	private String LocationLevel5;
	public String getLocationLevel5() {
		return LocationLevel5;
	}

	public void setLocationLevel5(String locationLevel5) {
		LocationLevel5 = locationLevel5;
	}

	private String PurchaseTypeId;
	public String getPurchaseTypeId() {
		return PurchaseTypeId;
	}

	public void setPurchaseTypeId(String purchaseTypeId) {
		PurchaseTypeId = purchaseTypeId;
	}

	/**
	 * Locations is a single string, separate from the LocationLevel fields; nothing here splits it
	 * or ties it to them.
	 */
	private String Locations;
	public String getLocations() {
		return Locations;
	}

	public void setLocations(String locations) {
		Locations = locations;
	}

	private String NBathrooms;
	public String getNBathrooms() {
		return NBathrooms;
	}

	public void setNBathrooms(String nBathrooms) {
		NBathrooms = nBathrooms;
	}

	/**
	 * Conservation states and extras are each held as one string, and nothing here splits or
	 * checks their content.
	 */
	private String ConservationStates;
	public String getConservationStates() {
		return ConservationStates;
	}

	public void setConservationStates(String conservationStates) {
		ConservationStates = conservationStates;
	}

	private String Extras;
	public String getExtras() {
		return Extras;
	}

	public void setExtras(String extras) {
		Extras = extras;
	}

	/**
	 * The radius is stored as text, with no unit or range applied here.
	 */
	private String Radius;
	public String getRadius() {
		return Radius;
	}

	public void setRadius(String radius) {
		Radius = radius;
	}

	private String SubcategoryTypesId;
	public String getSubcategoryTypesId() {
		return SubcategoryTypesId;
	}

	public void setSubcategoryTypesId(String subcategoryTypesId) {
		SubcategoryTypesId = subcategoryTypesId;
	}
	
}
