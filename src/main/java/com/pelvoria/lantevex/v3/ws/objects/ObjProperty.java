/*
 * Serializable record of one property listing. It holds ids for language, country, type, subtype,
 * transaction and other coded choices, sizes and room counts, sale and rent prices, address parts,
 * deposit and fee flags, location text with latitude and longitude, and two ObjMedia lists. Every
 * accessor stores or returns its field unchanged, so no value is checked, converted or derived
 * here. Primitive fields read 0, 0.0 or false until set, while the String and List fields read
 * null.
 */
package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;
import java.util.List;

public class ObjProperty implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * PropertyId and UserId are longs, while all the other ids are ints.
	 */
	private long PropertyId;
	private int LanguageId;
	private String Comments;
	private String Features;
	private int CountryId;
	/**
	 * The surface sizes are ints, each paired with its own show flag. The size and the flag are
	 * set separately, so a size can be stored while its flag stays false.
	 */
	private int Surface;
	private boolean ShowSurface;
	private int GroundSurface;
	private boolean ShowGroundSurface;
	private int Rooms;
	private int Toilettes;
	private int Bathrooms;
	private int ConservationStatusId;
	private int AntiquityId;
	private int TransactionTypeId;
    private int PropertySubtypeId;
    private int PropertyTypeId;
    /**
     * Prices are doubles, so binary rounding applies; for example, 0.1 + 0.2 gives
     * 0.30000000000000004, which matters if callers sum prices or compare them exactly.
     */
    private double Price;
    private double RentPrice;
    /**
     * Each price has its own periodicity id, and setting a price does not set that id, which stays
     * 0 until it is given.
     */
    private int RentPeriodicityId;
    private double HolidayRentPrice;
    private int HolidayPeriodicityId;
    private int AddressVisibilityModeId;
    private String Ubication;
    /**
     * The owner id is a long and is set apart from the address fields below.
     */
    private long UserId;
    private String Zipcode;
    private String LocationDescription;
    private int StreetTypeId;
    private String Street;
    /**
     * Number is a String, so street numbers containing letters fit, and nothing checks the format.
     */
    private String Number;
    private int FloorId;    
    private int PortalId;
    /**
     * These three deposit and fee flags are independent: setting one leaves the others untouched,
     * and none is checked against the others.
     */
    private boolean DepositRequired;
    private boolean Less2MonthsDepositRequired;
    private boolean CommunityFeesIncluded;
    private String ClientReferenceId;
    private int EnergyCertificateId;
    /**
     * Location, Lat and Lng are Strings, as in ObjCheckLocation, so coordinates are kept as given
     * without being parsed.
     */
    private String Location;
    private String Lat;
    private String Lng;
    /**
     * Both lists hold ObjMedia, and their getters return the stored lists, so adding to a returned
     * list changes this object.
     */
    private List<ObjMedia> MediaList;
    private List<ObjMedia> VideoList;
	
	
	public long getPropertyId() {
		return PropertyId;
	}
	/**
	 * The parameter shadows the field, so this. is required; without it the line would assign the
	 * parameter to itself and leave PropertyId unchanged.
	 */
	public void setPropertyId(long PropertyId) {
		this.PropertyId = PropertyId;
	}
	public int getLanguageId() {
		return LanguageId;
	}
	public void setLanguageId(int languageId) {
		LanguageId = languageId;
	}
	public String getComments() {
		return Comments;
	}
	public void setComments(String comments) {
		// Here this. is used even though no parameter shadows the field, so removing it would
		// change nothing.
		this.Comments = comments;
	}
	public String getFeatures() {
		return Features;
	}
	public void setFeatures(String features) {
		this.Features = features;
	}
	public int getCountryId() {
		return CountryId;
	}
	/**
	 * This has the same shadowing as setPropertyId, so this.CountryId is what makes the assignment
	 * reach the field.
	 */
	public void setCountryId(int CountryId) {
		this.CountryId = CountryId;
	}
	public int getSurface() {
		return Surface;
	}
	public void setSurface(int surface) {
		Surface = surface;
	}
	/**
	 * The video accessors sit apart from the MediaList accessors but work the same way.
	 */
	public List<ObjMedia> getVideoList() {
		return VideoList;
	}
	public void setVideoList(List<ObjMedia> videoList) {
		VideoList = videoList;
	}
	public boolean isShowSurface() {
		return ShowSurface;
	}
	public void setShowSurface(boolean showSurface) {
		ShowSurface = showSurface;
	}
	public int getGroundSurface() {
		return GroundSurface;
	}
	public void setGroundSurface(int groundSurface) {
		GroundSurface = groundSurface;
	}
	public boolean isShowGroundSurface() {
		return ShowGroundSurface;
	}
	public void setShowGroundSurface(boolean showGroundSurface) {
		ShowGroundSurface = showGroundSurface;
	}
	public int getRooms() {
		return Rooms;
	}
	public void setRooms(int rooms) {
		Rooms = rooms;
	}
	public int getToilettes() {
		return Toilettes;
	}
	public void setToilettes(int toilettes) {
		Toilettes = toilettes;
	}
	public int getBathrooms() {
		return Bathrooms;
	}
	public void setBathrooms(int bathrooms) {
		Bathrooms = bathrooms;
	}
	public int getConservationStatusId() {
		return ConservationStatusId;
	}
	public void setConservationStatusId(int conservationStatusId) {
		ConservationStatusId = conservationStatusId;
	}
	public int getAntiquityId() {
		return AntiquityId;
	}
	public void setAntiquityId(int antiquityId) {
		AntiquityId = antiquityId;
	}
	public int getPropertyTypeId() {
		return PropertyTypeId;
	}
	public void setPropertyTypeId(int propertyTypeId) {
		PropertyTypeId = propertyTypeId;
	}
	public int getPropertySubtypeId() {
		return PropertySubtypeId;
	}
	public void setPropertySubtypeId(int propertySubtypeId) {
		PropertySubtypeId = propertySubtypeId;
	}
	public int getTransactionTypeId() {
		return TransactionTypeId;
	}
	public void setTransactionTypeId(int transactionTypeId) {
		TransactionTypeId = transactionTypeId;
	}
	public double getPrice() {
		return Price;
	}
	public void setPrice(double price) {
		Price = price;
	}
	public double getRentPrice() {
		return RentPrice;
	}
	public void setRentPrice(double rentPrice) {
		RentPrice = rentPrice;
	}
	public int getRentPeriodicityId() {
		return RentPeriodicityId;
	}
	public void setRentPeriodicityId(int rentPeriodicityId) {
		RentPeriodicityId = rentPeriodicityId;
	}
	public double getHolidayRentPrice() {
		return HolidayRentPrice;
	}
	public void setHolidayRentPrice(double holidayRentPrice) {
		HolidayRentPrice = holidayRentPrice;
	}
	public int getHolidayPeriodicityId() {
		return HolidayPeriodicityId;
	}
	public void setHolidayPeriodicityId(int holidayPeriodicityId) {
		HolidayPeriodicityId = holidayPeriodicityId;
	}
	public int getAddressVisibilityModeId() {
		return AddressVisibilityModeId;
	}
	public void setAddressVisibilityModeId(int addressVisibilityModeId) {
		AddressVisibilityModeId = addressVisibilityModeId;
	}
	public String getUbication() {
		return Ubication;
	}
	public void setUbication(String ubication) {
		Ubication = ubication;
	}
	public long getUserId() {
		return UserId;
	}
	public void setUserId(long userId) {
		UserId = userId;
	}
	public String getZipcode() {
		return Zipcode;
	}
	public void setZipcode(String zipcode) {
		Zipcode = zipcode;
	}
	public int getStreetTypeId() {
		return StreetTypeId;
	}
	public void setStreetTypeId(int streetTypeId) {
		StreetTypeId = streetTypeId;
	}
	public String getStreet() {
		return Street;
	}
	public void setStreet(String street) {
		Street = street;
	}
	public String getNumber() {
		return Number;
	}
	public void setNumber(String number) {
		Number = number;
	}
	public int getFloorId() {
		return FloorId;
	}
	public void setFloorId(int floorId) {
		FloorId = floorId;
	}
	public int getPortalId() {
		return PortalId;
	}
	public void setPortalId(int portalId) {
		PortalId = portalId;
	}
	public boolean isDepositRequired() {
		return DepositRequired;
	}
	public void setDepositRequired(boolean depositRequired) {
		DepositRequired = depositRequired;
	}
	public boolean isLess2MonthsDepositRequired() {
		return Less2MonthsDepositRequired;
	}
	public void setLess2MonthsDepositRequired(boolean less2MonthsDepositRequired) {
		Less2MonthsDepositRequired = less2MonthsDepositRequired;
	}
	public boolean isCommunityFeesIncluded() {
		return CommunityFeesIncluded;
	}
	public void setCommunityFeesIncluded(boolean communityFeesIncluded) {
		CommunityFeesIncluded = communityFeesIncluded;
	}
	public String getClientReferenceId() {
		return ClientReferenceId;
	}
	public void setClientReferenceId(String clientReferenceId) {
		ClientReferenceId = clientReferenceId;
	}
	public String getLocation() {
		return Location;
	}
	public void setLocation(String location) {
		Location = location;
	}
	public String getLat() {
		return Lat;
	}
	public void setLat(String lat) {
		Lat = lat;
	}
	public String getLng() {
		return Lng;
	}
	public void setLng(String lng) {
		Lng = lng;
	}
	public int getEnergyCertificateId() {
		return EnergyCertificateId;
	}
	public void setEnergyCertificateId(int energyCertificateId) {
		EnergyCertificateId = energyCertificateId;
	}
	public List<ObjMedia> getMediaList() {
		return MediaList;
	}
	public void setMediaList(List<ObjMedia> mediaList) {
		MediaList = mediaList;
	}
	public String getLocationDescription() {
		return LocationDescription;
	}
	public void setLocationDescription(String locationDescription) {
		LocationDescription = locationDescription;
	}

}
