/*
 * Serializable record of one suggestion entry, with all fields held as Strings. It carries ids for
 * category, subcategory and offer type, the suggest text in several forms, a counter, X and Y
 * values and up to five location levels. Only getSuggestClear changes a value on the way out;
 * every other accessor stores or returns its field unchanged.
 */
package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;

public class Item implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * The ids are Strings rather than numbers, so comparisons must use equals, and no numeric
	 * range is enforced.
	 */
	private String Id;
	private String CategoryId;
	private String SubcategoryId;
	private String OfferTypeId;
	private String Suggest;
	private String SuggestClear;
	private String SuggestType;
	private String Category;
	private String Counter;
	/**
	 * X and Y are also text, and nothing here converts or checks them.
	 */
	private String X;
	private String Y;
	/**
	 * Location levels one to five are independent fields, so setting one does not clear or fill
	 * any of the others.
	 */
	private String LocationLevel1;
	private String LocationLevel2;
	private String LocationLevel3;
	private String LocationLevel4;
	/**
	 * LevelId sits between levels four and five in the field order, but no code here ties it to
	 * either of them.
	 */
	private String LevelId;
	private String LocationLevel5;
	
	public String getId() {
		return Id;
	}
	public void setId(String id) {
		Id = id;
	}
	public String getCategoryId() {
		return CategoryId;
	}
	public void setCategoryId(String categoryId) {
		CategoryId = categoryId;
	}
	public String getSubcategoryId() {
		return SubcategoryId;
	}
	public void setSubcategoryId(String subcategoryId) {
		SubcategoryId = subcategoryId;
	}
	public String getOfferTypeId() {
		return OfferTypeId;
	}
	public void setOfferTypeId(String offerTypeId) {
		OfferTypeId = offerTypeId;
	}
	public String getSuggest() {
		return Suggest;
	}
	public void setSuggest(String suggest) {
		Suggest = suggest;
	}
	public String getSuggestClear() {
		// Maps a null SuggestClear to an empty string, so callers can use string methods on the
		// result without a null check. As a result, an explicit empty value and an unset one read
		// the same.
		return SuggestClear == null ? "" : SuggestClear;
	}
	public void setSuggestClear(String suggestClear) {
		SuggestClear = suggestClear;
	}
	public String getSuggestType() {
		return SuggestType;
	}
	public void setSuggestType(String suggestType) {
		SuggestType = suggestType;
	}
	public String getCategory() {
		return Category;
	}
	public void setCategory(String category) {
		Category = category;
	}
	public String getCounter() {
		return Counter;
	}
	public void setCounter(String counter) {
		Counter = counter;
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
	public String getLocationLevel1() {
		return LocationLevel1;
	}
	public void setLocationLevel1(String locationLevel1) {
		LocationLevel1 = locationLevel1;
	}
	public String getLocationLevel2() {
		return LocationLevel2;
	}
	public void setLocationLevel2(String locationLevel2) {
		LocationLevel2 = locationLevel2;
	}
	public String getLocationLevel3() {
		return LocationLevel3;
	}
	public void setLocationLevel3(String locationLevel3) {
		LocationLevel3 = locationLevel3;
	}
	public String getLocationLevel4() {
		return LocationLevel4;
	}
	public void setLocationLevel4(String locationLevel4) {
		LocationLevel4 = locationLevel4;
	}
	public String getLevelId() {
		return LevelId;
	}
	public void setLevelId(String levelId) {
		LevelId = levelId;
	}
	public String getLocationLevel5() {
		return LocationLevel5;
	}
	public void setLocationLevel5(String locationLevel5) {
		LocationLevel5 = locationLevel5;
	}
	
}
