/*
 * Holds every data item of one advertisement as a serializable bean: mostly Strings, plus two
 * string lists and one boxed Integer. Most getters return their field as stored, but the getters
 * for Contact, X, Y, ShowPoi and ProductList return a fixed text instead of null.
 * InitializeAdvertisementPreview is the one method that sets all instance fields at once, giving
 * each an empty or default value so a preview object can be read without null checks. No method
 * checks or converts values, so numbers and flags stay as the text they were set with.
 */
package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Objeto con todos los datos de un anuncio
 */
public class Advertisement implements Serializable {
    
    /**
     * Java serialization checks this value when an instance is read back, so changing it makes
     * instances written with the old value fail to load. AccountMessageInfo carries the same
     * number; that does not clash because the check is made per class.
     */
    private static final long serialVersionUID = -3388949627827963088L;
    
    /**
     * Java deserialization restores instance fields by name, so renaming one loses its value from
     * earlier serialized copies. Any field added here also needs a line in
     * InitializeAdvertisementPreview, which currently assigns each of them.
     */
    private String Id;
    private String Title;
    private String Description;
    private String Locations;
    private String LocationLevel1;
    private String LocationLevel2;
    private String LocationLevel3;
    private String LocationLevel4;
    private String ZipCode;
    private String Contact;
    private String Price;
    private String OriginalPrice;
    private String DiffPrice;
    private String HidePrice;
    private String CategoryId;
    private String SubcategoryId;
    private String OfferTypeId;
    private String MainPhoto;
    private String Distance;
    /**
     * Coordinates are Strings here, while the search request builds its X and Y as Double values.
     * getX and getY return "0" for null so their result can be parsed directly.
     */
    private String X;
    private String Y;
    private String ShowPoi;
    private String PortalId;
    private String OriginId;
    private String ProductList;
    private String ExternalUrl;
    private String Surface;
    private String Terrain;
    private String NRooms;
    private String Street;
    private String Floor;
    private String BuildingStatus;
    private String NBathrooms;
    private String IsDevelopment;
    private String ExtraList;
    private String ExtraListDescription;
    private String PromotionName;
    private String PromotionId;
    private String AgencyName;
    private String ClientId;
    private String MarketerName;
    private String PromoterName;
    private String AgencyLogo;
    private String AgencyReference;
    private String IsProfessional;
    private String ShowBankimia;
    private String TitleDescription;
    private String SubTitleDescription;
    private String PriceDescription;
    private String Characteristics;
    private String AdvertiserData;
    private String ParametersRealMedia;
    /**
     * Both lists are stored and returned by reference, not copied. A caller that adds to the list
     * from getMediaList or getVideoList therefore changes this advertisement too.
     */
    private List<String> MediaList;
    private List<String> VideoList;
    private String PaymentPeriodicityId;
    private String ShowCounterOffer;
    private Integer EnergyCertificateId;
    private String RelOfferTypeId;
    private String RelOfferTypePrice;



    public void setId(String Id) {
        this.Id = Id;
    }
    
    public String getId() {
        return Id;
    }
    
    public void setTitle(String Title) {
        this.Title = Title;
    }
    
    public String getTitle() {
        return Title;
    }
    
    public void setDescription(String Description) {
        this.Description = Description;
    }
    
    public String getDescription() {
        return Description;
    }
    
    public void setLocations(String Locations) {
        this.Locations = Locations;
    }
    
    public String getLocations() {
        return Locations;
    }
    
    public void setLocationLevel1(String LocationLevel1) {
        this.LocationLevel1 = LocationLevel1;
    }
    
    public String getLocationLevel1() {
        return LocationLevel1;
    }
    
    public void setLocationLevel2(String LocationLevel2) {
        this.LocationLevel2 = LocationLevel2;
    }
    
    public String getLocationLevel2() {
        return LocationLevel2;
    }
    
    public void setLocationLevel3(String LocationLevel3) {
        this.LocationLevel3 = LocationLevel3;
    }
    
    public String getLocationLevel3() {
        return LocationLevel3;
    }
    
    public void setLocationLevel4(String LocationLevel4) {
        this.LocationLevel4 = LocationLevel4;
    }
    
    public String getLocationLevel4() {
        return LocationLevel4;
    }

    public void setZipCode(String zipCode) {
        this.ZipCode = zipCode;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setContact(String Contact) {
        this.Contact = Contact;
    }

    /**
     * Returns "" instead of null so callers can concatenate or call String methods without a null
     * check. The field itself still holds null; only the returned value is replaced.
     */
    public String getContact() {
        return Contact == null? "": Contact;
    }
    
    public void setPrice(String Price) {
        this.Price = Price;
    }
    
    /**
     * Returned as stored, with no null default, unlike getContact. It reads "0" after
     * InitializeAdvertisementPreview and can otherwise be null.
     */
    public String getPrice() {
        return Price;
    }

    public void setOriginalPrice(String OriginalPrice) {
        this.OriginalPrice = OriginalPrice;
    }

    public String getOriginalPrice() {
        return OriginalPrice;
    }

    public String getDiffPrice() {
        return DiffPrice;
    }

    public void setDiffPrice(String diffPrice) {
        DiffPrice = diffPrice;
    }

    public void setHidePrice(String HidePrice) {
        this.HidePrice = HidePrice;
    }

    public String getHidePrice() {
        return HidePrice;
    }

    public void setCategoryId(String CategoryId) {
        this.CategoryId = CategoryId;
    }
    
    public String getCategoryId() {
        return CategoryId;
    }
    
    public void setSubcategoryId(String SubcategoryId) {
        this.SubcategoryId = SubcategoryId;
    }
    
    public String getSubcategoryId() {
        return SubcategoryId;
    }
    
    public void setOfferTypeId(String OfferTypeId) {
        this.OfferTypeId = OfferTypeId;
    }
    
    public String getOfferTypeId() {
        return OfferTypeId;
    }

    public void setMainPhoto(String MainPhoto) {
        this.MainPhoto = MainPhoto;
    }
    
    public String getMainPhoto(){
    	return MainPhoto;
    }

    public void setDistance(String Distance) {
        this.Distance = Distance;
    }
    
    public String getDistance() {
        return Distance;
    }

    public void setX(String X) {
        this.X = X;
    }
    
    /**
     * A null X reads as "0", so Double.parseDouble(getX()) gives 0.0 instead of throwing
     * NullPointerException.
     */
    public String getX() {
        return X == null? "0":X;
    }

    public void setY(String Y) {
        this.Y = Y;
    }
    
    /**
     * Same null rule as getX. An empty string is not replaced, though, so parsing "" still throws
     * NumberFormatException.
     */
    public String getY() {
        return Y == null? "0":Y;
    }

    public void setShowPoi(String ShowPoi) {
        this.ShowPoi = ShowPoi;
    }
    
    /**
     * Returns "0" when null, whereas InitializeAdvertisementPreview stores "1". A preview object
     * and a never-set object therefore answer differently.
     */
    public String getShowPoi() {
        return ShowPoi == null? "0":ShowPoi;
    }
    
    public void setPortalId(String PortalId) {
        this.PortalId = PortalId;
    }
    
    public String getPortalId() {
        return PortalId;
    }

    public void setOriginId(String OriginId) {
        this.OriginId = OriginId;
    }

    public String getOriginId() {
        return OriginId;
    }

    public void setProductList(String ProductList) {
        this.ProductList = ProductList;
    }

    public String getProductList() {
        // Returns "" when null, the same substitution as getContact. Other list-like text fields
        // such as ExtraList have no such default and can return null.
        return ProductList == null? "":ProductList;
    }

    public void setExternalUrl(String ExternalUrl) {
        this.ExternalUrl = ExternalUrl;
    }
    
    public String getExternalUrl() {
        return ExternalUrl;
    }

    public void setSurface(String Surface) {
        this.Surface = Surface;
    }
    
    public String getSurface() {
        return Surface;
    }

    public void setTerrain(String Terrain) {
        this.Terrain = Terrain;
    }
    
    public String getTerrain() {
        return Terrain;
    }

    public void setNRooms(String NRooms) {
        this.NRooms = NRooms;
    }
    
    public String getNRooms() {
        return NRooms;
    }

    public void setStreet(String Street) {
        this.Street = Street;
    }

    public String getStreet() {
        return Street;
    }

    public void setFloor(String Floor) {
        this.Floor = Floor;
    }

    public String getFloor() {
        return Floor;
    }

    public void setBuildingStatus(String BuildingStatus) {
        this.BuildingStatus = BuildingStatus;
    }

    public String getBuildingStatus() {
        return BuildingStatus;
    }

    public void setNBathrooms(String NBathrooms) {
        this.NBathrooms = NBathrooms;
    }

    public String getNBathrooms() {
        return NBathrooms;
    }

    public void setIsDevelopment(String IsDevelopment) {
        this.IsDevelopment = IsDevelopment;
    }

    public String getIsDevelopment() {
        return IsDevelopment;
    }

    public void setExtraList(String ExtraList) {
        this.ExtraList = ExtraList;
    }

    public String getExtraList() {
        return ExtraList;
    }

    public String getExtraListDescription() {
        return ExtraListDescription;
    }

    public void setExtraListDescription(String extraListDescription) {
        ExtraListDescription = extraListDescription;
    }

    public void setPromotionName(String PromotionName) {
        this.PromotionName = PromotionName;
    }

    public String getPromotionName() {
        return PromotionName;
    }

    public void setPromotionId(String PromotionId) {
        this.PromotionId = PromotionId;
    }
    
    public String getPromotionId() {
        return PromotionId;
    }

    public void setAgencyName(String AgencyName) {
        this.AgencyName = AgencyName;
    }

    public String getAgencyName() {
        return AgencyName;
    }

	public String getClientId() {
		return ClientId;
	}

	public void setClientId(String clientdId) {
		ClientId = clientdId;
	}

    public void setMarketerName(String MarketerName) {
        this.MarketerName = MarketerName;
    }

    public String getMarketerName() {
        return MarketerName;
    }

    public void setPromoterName(String PromoterName) {
        this.PromoterName = PromoterName;
    }

    public String getPromoterName() {
        return PromoterName;
    }

    public void setAgencyLogo(String AgencyLogo) {
        this.AgencyLogo = AgencyLogo;
    }

    public String getAgencyLogo() {
        return AgencyLogo;
    }


    public void setAgencyReference(String AgencyReference) {
        this.AgencyReference = AgencyReference;
    }

    public String getAgencyReference() {
        return AgencyReference;
    }
    public void setIsProfessional(String IsProfessional) {
        this.IsProfessional = IsProfessional;
    }

    public String getIsProfessional() {
        return IsProfessional;
    }

    public void setMediaList(List<String> MediaList) {
        this.MediaList = MediaList;
    }

    public List<String> getMediaList() {
        return MediaList;
    }

    public List<String> getVideoList() {
        return VideoList;
    }

    public void setVideoList(List<String> videoList) {
        VideoList = videoList;
    }

	public String getShowBankimia() {
		return ShowBankimia;
	}

	public void setShowBankimia(String showBankimia) {
		ShowBankimia = showBankimia;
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

    public String getCharacteristics() {
        return Characteristics;
    }

    public void setCharacteristics(String characteristics) {
        Characteristics = characteristics;
    }

    public String getAdvertiserData() {
        return AdvertiserData;
    }

    public void setAdvertiserData(String advertiserData) {
        AdvertiserData = advertiserData;
    }

    public String getParametersRealMedia() {
        return ParametersRealMedia;
    }

    public void setParametersRealMedia(String parametersRealMedia) {
        ParametersRealMedia = parametersRealMedia;
    }

    public String getPaymentPeriodicityId() {
        return PaymentPeriodicityId;
    }

    public void setPaymentPeriodicityId(String paymentPeriodicityId) {
        PaymentPeriodicityId = paymentPeriodicityId;
    }

    public String getShowCounterOffer(){
        return ShowCounterOffer;
    }

    public void setShowCounterOffer(String showCounterOffer) {
        ShowCounterOffer = showCounterOffer;
    }

    /**
     * The only boxed numeric field. This can return null, and unboxing null into an int throws
     * NullPointerException, unless InitializeAdvertisementPreview has set the field to 0.
     */
    public Integer getEnergyCertificateId() {
        return EnergyCertificateId;
    }

    public void setEnergyCertificateId(Integer energyCertificateId) {
        this.EnergyCertificateId = energyCertificateId;
    }

    public String getRelOfferTypeId() {
        return RelOfferTypeId;
    }

    public void setRelOfferTypeId(String relOfferTypeId) {
        RelOfferTypeId = relOfferTypeId;
    }

    public String getRelOfferTypePrice() {
        return RelOfferTypePrice;
    }

    public void setRelOfferTypePrice(String relOfferTypePrice) {
        RelOfferTypePrice = relOfferTypePrice;
    }

    /**
     * Resets this object to a blank preview by assigning every instance field and overwriting any
     * values already set. Texts become "", most numeric texts become "0", and both lists become
     * new empty ArrayLists, so lists handed out earlier are no longer linked to this object.
     */
    public void InitializeAdvertisementPreview(){
        Id = "0";
        Title = "";
        Description = "";
        Locations = "";
        LocationLevel1 = "";
        LocationLevel2 = "";
        LocationLevel3 = "";
        LocationLevel4 = "";
        ZipCode = "";
        Contact = "";
        Price = "0";
        OriginalPrice = "0";
        HidePrice = "0";
        // CategoryId, SubcategoryId and OfferTypeId get fixed non-zero ids rather than "0", unlike
        // the other numeric fields reset here.
        CategoryId = "2";
        SubcategoryId = "1";
        OfferTypeId = "2";
        MainPhoto = "";
        Distance = "";
        X = "0";
        Y = "0";
        ShowPoi = "1";
        // PortalId "49" is the same value that the search request sends as its PortalId field.
        PortalId = "49";
        OriginId = "1";
        ProductList = "";
        ExternalUrl = "";
        Surface = "0";
        Terrain = "0";
        NRooms = "0";
        Street = "";
        Floor = "";
        BuildingStatus = "";
        // NBathrooms starts at "1", like ShowPoi above, rather than "0" like the other counts.
        NBathrooms = "1";
        IsDevelopment = "0";
        ExtraList = "";
        ExtraListDescription = "";
        PromotionName = "";
        PromotionId = "0";
        AgencyName = "";
        ClientId = "0";
        MarketerName = "";
        PromoterName = "";
        AgencyLogo = "";
        AgencyReference = "";
        IsProfessional = "0";
        ShowBankimia = "0";
        MediaList = new ArrayList<>();
        VideoList = new ArrayList<>();
        PaymentPeriodicityId = "0";
        TitleDescription = "";
        SubTitleDescription = "";
        PriceDescription = "";
        Characteristics = "";
        AdvertiserData = "";
        // DiffPrice and the fields below are set after the lists. The order does not matter, since
        // each line sets an independent field.
        DiffPrice = "0";
        ShowCounterOffer = "0";
        ParametersRealMedia = "";
        // Set to 0 rather than left null, so getEnergyCertificateId can be unboxed to an int
        // without a NullPointerException.
        EnergyCertificateId = 0;
        // RelOfferTypeId and RelOfferTypePrice start as "" rather than "0", so code that parses
        // them as numbers must handle the empty string.
        RelOfferTypeId = "";
        RelOfferTypePrice = "";
    }
}
