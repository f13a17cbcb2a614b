/*
 * Holds the values of one property-ad form as a single mutable object returned by getInstance, so
 * values written by any caller are read by every other. getInstance creates the object lazily and
 * does not reset it, so until initializeParameters runs every String field is null, every number
 * is zero and every flag is false. initializeParameters then sets the form defaults, which differ
 * for showSurface and the Strings. The accessors only store and return each field, with no checks
 * on range or format.
 */
package com.pelvoria.lantevex.v3.objects;

public class PTAShared {
	
	/**
	 * Created by the first getInstance call and never replaced or cleared by the code here.
	 */
	private static PTAShared _instance = null;

	//todos los parametros posibles necesarios para capturar
	private String comments;
	private String features;
	/**
	 * Id fields are plain ints with 0 as their reset value, and nothing here checks them against
	 * any list of valid ids.
	 */
	private int countryId;
	private int surface;
	private boolean showSurface;
	private int groundSurface;
	private boolean showGroundSurface;
	private int rooms;
	private int toilettes;
	private int bathrooms;
	private int conservationStatusId;
	private int antiquityId;
	private int propertyTypeId;
	private int propertySubtypeId;
	private int transactionTypeId;
	/**
	 * Prices are doubles reset to 0. rentPrice and holidayRentPrice each pair with their own
	 * periodicity id field.
	 */
	private double price;
	private double rentPrice;
	private int rentPeriodicityId;
	private double holidayRentPrice;
	private int holidayPeriodicityId;
	private int addressVisibilityModeId;
	
	private String ubication;
	/**
	 * A long, unlike the int id fields, and reset to 0 like them.
	 */
	private long userId;
	private String zipcode; // código postal
	private int streetTypeId;
	private String street;
	/**
	 * Kept as a String, so any text the caller gives is stored as is.
	 */
	private String number;
	private int floorId;
	private int portalId;
	private boolean depositRequired;
	private boolean less2MonthsDepositRequired;
	private boolean communityFeesIncluded;
	private String location;
	/**
	 * lng and lat are stored as text, not numbers, and reset to empty strings.
	 */
	private String lng;
	private String lat;
	private int energyCertificateId;
	private boolean publishSGM;
	/**
	 * Holds the ids as one String, not a collection.
	 */
	private String mediasIdsDelete;
	
	
	
	/**
	 * Returns the same object on every call. Values left by an earlier use stay until
	 * initializeParameters is called.
	 */
	public static PTAShared getInstance(){
		
		if (_instance == null){
			_instance = new PTAShared();
		}
		
		return _instance;
		
	}


	public String getComments() {
		return comments;
	}


	public void setComments(String comments) {
		this.comments = comments;
	}


	public String getFeatures() {
		return features;
	}


	public void setFeatures(String features) {
		this.features = features;
	}


	public int getCountryId() {
		return countryId;
	}


	public void setCountryId(int countryId) {
		this.countryId = countryId;
	}



	public int getSurface() {
		return surface;
	}





	/**
	 * No bounds check: zero or negative surfaces are stored as given, and so are the other counts.
	 */
	public void setSurface(int surface) {
		this.surface = surface;
	}





	public boolean isShowSurface() {
		return showSurface;
	}





	public void setShowSurface(boolean showSurface) {
		this.showSurface = showSurface;
	}





	public int getGroundSurface() {
		return groundSurface;
	}





	public void setGroundSurface(int groundSurface) {
		this.groundSurface = groundSurface;
	}





	public boolean isShowGroundSurface() {
		return showGroundSurface;
	}





	public void setShowGroundSurface(boolean showGroundSurface) {
		this.showGroundSurface = showGroundSurface;
	}





	public int getRooms() {
		return rooms;
	}





	public void setRooms(int rooms) {
		this.rooms = rooms;
	}





	public int getToilettes() {
		return toilettes;
	}





	public void setToilettes(int toilettes) {
		this.toilettes = toilettes;
	}





	public int getBathrooms() {
		return bathrooms;
	}





	public void setBathrooms(int bathrooms) {
		this.bathrooms = bathrooms;
	}





	public int getConservationStatusId() {
		return conservationStatusId;
	}





	public void setConservationStatusId(int conservationStatusId) {
		this.conservationStatusId = conservationStatusId;
	}





	public int getAntiquityId() {
		return antiquityId;
	}





	public void setAntiquityId(int antiquityId) {
		this.antiquityId = antiquityId;
	}





	public int getPropertyTypeId() {
		return propertyTypeId;
	}





	public void setPropertyTypeId(int propertyTypeId) {
		this.propertyTypeId = propertyTypeId;
	}





	public int getPropertySubtypeId() {
		return propertySubtypeId;
	}





	public void setPropertySubtypeId(int propertySubtypeId) {
		this.propertySubtypeId = propertySubtypeId;
	}





	public int getTransactionTypeId() {
		return transactionTypeId;
	}





	public void setTransactionTypeId(int transactionTypeId) {
		this.transactionTypeId = transactionTypeId;
	}





	public double getPrice() {
		return price;
	}





	public void setPrice(double price) {
		this.price = price;
	}





	public double getRentPrice() {
		return rentPrice;
	}





	public void setRentPrice(double rentPrice) {
		this.rentPrice = rentPrice;
	}





	public int getRentPeriodicityId() {
		return rentPeriodicityId;
	}





	public void setRentPeriodicityId(int rentPeriodicityId) {
		this.rentPeriodicityId = rentPeriodicityId;
	}





	public double getHolidayRentPrice() {
		return holidayRentPrice;
	}





	public void setHolidayRentPrice(double holidayRentPrice) {
		this.holidayRentPrice = holidayRentPrice;
	}





	public int getHolidayPeriodicityId() {
		return holidayPeriodicityId;
	}





	public void setHolidayPeriodicityId(int holidayPeriodicityId) {
		this.holidayPeriodicityId = holidayPeriodicityId;
	}





	public int getAddressVisibilityModeId() {
		return addressVisibilityModeId;
	}





	public void setAddressVisibilityModeId(int addressVisibilityModeId) {
		this.addressVisibilityModeId = addressVisibilityModeId;
	}





	public String getUbication() {
		return ubication;
	}





	public void setUbication(String ubication) {
		this.ubication = ubication;
	}
	
	public long getUserId() {
		return userId;
	}


	public void setUserId(long userId) {
		this.userId = userId;
	}


	public String getZipcode() {
		return zipcode;
	}


	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}
	
	public int getStreetTypeId() {
		return streetTypeId;
	}


	public void setStreetTypeId(int streetTypeId) {
		this.streetTypeId = streetTypeId;
	}


	public String getStreet() {
		return street;
	}


	public void setStreet(String street) {
		this.street = street;
	}


	public String getNumber() {
		return number;
	}


	public void setNumber(String number) {
		this.number = number;
	}


	public int getFloorId() {
		return floorId;
	}


	public void setFloorId(int floorId) {
		this.floorId = floorId;
	}


	public int getPortalId() {
		return portalId;
	}


	public void setPortalId(int portalId) {
		this.portalId = portalId;
	}


	public boolean isDepositRequired() {
		return depositRequired;
	}


	public void setDepositRequired(boolean depositRequired) {
		this.depositRequired = depositRequired;
	}


	public boolean isLess2MonthsDepositRequired() {
		return less2MonthsDepositRequired;
	}


	public void setLess2MonthsDepositRequired(boolean less2MonthsDepositRequired) {
		this.less2MonthsDepositRequired = less2MonthsDepositRequired;
	}


	public boolean isCommunityFeesIncluded() {
		return communityFeesIncluded;
	}


	public void setCommunityFeesIncluded(boolean communityFeesIncluded) {
		this.communityFeesIncluded = communityFeesIncluded;
	}


	public String getLocation() {
		return location;
	}


	public void setLocation(String location) {
		this.location = location;
	}


	public String getLat() {
		return lat;
	}


	public void setLat(String lat) {
		this.lat = lat;
	}


	public String getLng() {
		return lng;
	}


	public void setLng(String lng) {
		this.lng = lng;
	}
	
	public int getEnergyCertificateId() {
		return energyCertificateId;
	}


	public void setEnergyCertificateId(int energyCertificateId) {
		this.energyCertificateId = energyCertificateId;
	}


	public boolean isPublishSGM() {
		return publishSGM;
	}


	public void setPublishSGM(boolean publishSGM) {
		this.publishSGM = publishSGM;
	}
	
	public String getMediasIdsDelete() {
		return mediasIdsDelete;
	}


	public void setMediasIdsDelete(String mediasIdsDelete) {
		this.mediasIdsDelete = mediasIdsDelete;
	}

	/**
	 * Restores the form defaults. Strings become "" rather than null, so after a reset, readers of
	 * these fields get no nulls. This includes mediasIdsDelete, which is cleared on each reset as
	 * well.
	 */
	public void initializeParameters(){

		// This line goes through the setter while the rest assign fields directly. Both paths only
		// store the value.
		setComments("");
		features = "";
		countryId = 0;
		surface = 0;
		// showSurface is the only flag that resets to true. showGroundSurface and every other
		// boolean reset to false, so after a reset showSurface is true, where a fresh instance has
		// it false.
		showSurface = true;
		groundSurface = 0;
		showGroundSurface = false;
		rooms = 0;
		toilettes = 0;
		bathrooms = 0;
		conservationStatusId = 0;
		antiquityId = 0;
		propertyTypeId = 0;
		propertySubtypeId = 0;
		transactionTypeId = 0;
		price = 0;
		rentPrice = 0;
		rentPeriodicityId = 0;
		holidayRentPrice = 0;
		holidayPeriodicityId = 0;
		addressVisibilityModeId = 0;

		ubication = "";
		// userId is cleared too, so after a reset it reads 0 until it is set again.
		userId = 0;
		zipcode = "";
		streetTypeId = 0;
		street = "";
		number = "";
		floorId = 0;
		portalId = 0;
		depositRequired = false;
		less2MonthsDepositRequired = false;
		communityFeesIncluded = false;
		location = "";
		lng = "";
		lat = "";
		energyCertificateId = 0;
		publishSGM = false;
		mediasIdsDelete = "";
	}
}
