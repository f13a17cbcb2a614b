/*
 * Carries the search filters that a listing deep link resolves to, as returned by the
 * TranslateSearchSemanticUrl call. Every filter, including prices, surfaces, coordinates and zoom,
 * is held as a string under the JSON key given by its SerializedName, so any numeric use needs
 * parsing by the caller. The constructor supplies the defaults, and the plain getters and setters
 * read or replace them with no checks or conversion.
 */
package com.pelvoria.lantevex.v5.parametersDeepLink.model.ws;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ListingUrlParametersWebServer implements Serializable {
    /**
     * Keeps serialized forms readable across builds while it stays unchanged; changing it makes
     * earlier serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = -7864575035956102837L;

    @SerializedName("CategoryTypeId")
    private String categoryTypeId;

    /**
     * Plural names such as SubcategoryTypes, Locations, ConservationStates and Extras are still
     * single strings, so any list inside them arrives in whatever encoding the server puts into
     * that one string.
     */
    @SerializedName("SubcategoryTypes")
    private String subcategoryTypes;

    @SerializedName("OfferTypeId")
    private String offerTypeId;

    @SerializedName("Periodicity")
    private String periodicity;

    @SerializedName("PurchaseTypeId")
    private String purchaseTypeId;

    @SerializedName("Text")
    private String text;

    @SerializedName("Locations")
    private String locations;

    @SerializedName("LocationValue")
    private String locationValue;


    @SerializedName("PriceFrom")
    private String priceFrom;

    @SerializedName("PriceTo")
    private String priceTo;

    @SerializedName("SurfaceFrom")
    private String surfaceFrom;

    @SerializedName("SurfaceTo")
    private String surfaceTo;

    @SerializedName("Rooms")
    private String rooms;

    @SerializedName("Bathrooms")
    private String bathrooms;

    @SerializedName("Latitude")
    private String latitude;

    @SerializedName("Longitude")
    private String longitude;

    @SerializedName("Sort")
    private String sort;

    @SerializedName("ConservationStates")
    private String conservationStates;

    @SerializedName("Extras")
    private String extras;

    @SerializedName("Radio")
    private String radio;

    @SerializedName("Zoom")
    private String zoom;

    @SerializedName("SuggestValuesSelect")
    private String suggestValuesSelect;

    @SerializedName("AdSendsText")
    private String adSendsText;

    @SerializedName("MapBoundingBox")
    private String mapBoundingBox;

    @SerializedName("DisabledClustering")
    private String disabledClustering;

    @SerializedName("GridMode")
    private String gridMode;


    /**
     * Every filter starts as an empty string except gridMode, which starts as "1". Code that
     * treats "" as unset will therefore see gridMode as set even on a fresh object.
     */
    public ListingUrlParametersWebServer(){

        categoryTypeId ="";
        subcategoryTypes ="";
        offerTypeId ="";
        periodicity ="";
        purchaseTypeId ="";
        text ="";
        locations ="";
        locationValue ="";


        priceFrom ="";
        priceTo ="";
        surfaceFrom="";
        surfaceTo="";
        rooms ="";
        bathrooms ="";

        latitude="";
        longitude="";
        sort ="";
        conservationStates ="";
        extras ="";

        radio ="";
        zoom ="";
        suggestValuesSelect ="";
        adSendsText ="";
        mapBoundingBox ="";

        disabledClustering ="";
        gridMode = "1";
    }



    /**
     * Getters return the stored reference as it is: "" for filters never set, or null once a
     * setter was given null.
     */
    public String getCategoryTypeId(){return categoryTypeId;}
    public String getSubcategoryTypes(){return subcategoryTypes;}
    public String getOfferTypeId(){return offerTypeId;}
    public String getPeriodicity(){return periodicity;}
    public String getPurchaseTypeId(){return purchaseTypeId;}
    public String getText(){return text;}
    public String getLocations(){return locations;}
    public String getLocationValue(){return locationValue;}

    public String getPriceFrom(){return priceFrom;}
    public String getPriceTo(){return priceTo;}
    public String getSurfaceFrom(){return surfaceFrom;}
    public String getSurfaceTo(){return surfaceTo;}
    public String getRooms(){return rooms;}
    public String getBathrooms(){return bathrooms;}

    public String getLongitude(){return longitude;}
    public String getLatitude(){return latitude;}
    public String getSort(){return sort;}
    public String getConservationStates(){return conservationStates;}
    public String getExtras(){return extras;}

    public String getRadio(){return radio;}
    public String getZoom(){return zoom;}
    public String getSuggestValuesSelect(){return suggestValuesSelect;}
    public String getAdSendsText(){return adSendsText;}
    public String getMapBoundingBox(){return mapBoundingBox;}

    public String getDisabledClustering(){return disabledClustering;}
    public String getGridMode(){return gridMode;}

    /**
     * Setters assign without validation or trimming. Passing null replaces the empty-string
     * default, so code reading these values afterwards must handle null.
     */
    public void setCategoryTypeId(String categoryTypeId){this.categoryTypeId = categoryTypeId;}
    public void setSubcategoryTypes(String subcategoryTypes){this.subcategoryTypes = subcategoryTypes;}
    public void setOfferTypeId(String offerTypeId){this.offerTypeId = offerTypeId;}
    public void setPeriodicity(String periodicity){this.periodicity = periodicity;}
    public void setPurchaseTypeId(String purchaseTypeId){this.purchaseTypeId = purchaseTypeId;}

    public void setText(String text){this.text = text;}
    public void setLocations(String locations){this.locations = locations;}
    public void setLocationValue(String locationValue){this.locationValue = locationValue;}

    public void setPriceFrom(String priceFrom){this.priceFrom = priceFrom;}
    public void setPriceTo(String priceTo){this.priceTo = priceTo;}
    public void setSurfaceFrom(String surfaceFrom){this.surfaceFrom = surfaceFrom;}
    public void setSurfaceTo(String surfaceTo){this.surfaceTo = surfaceTo;}
    public void setRooms(String rooms){this.rooms = rooms;}
    public void setBathrooms(String bathrooms){this.bathrooms = bathrooms;}

    /**
     * Latitude and longitude are separate strings, with no check that both are set together or
     * that they lie in range.
     */
    public void setLatitude(String latitude){this.latitude = latitude;}
    public void setLongitude(String longitude){this.longitude = longitude;}
    public void setSort(String sort){this.sort = sort;}
    public void setConservationStates(String conservationStates){this.conservationStates = conservationStates;}
    public void setExtras(String extras){this.extras = extras;}

    public void setRadio(String radio){this.radio = radio;}
    public void setZoom(String zoom){this.zoom = zoom;}
    public void setSuggestValuesSelect(String suggestValuesSelect){this.suggestValuesSelect = suggestValuesSelect;}
    public void setAdSendsText(String adSendsText){this.adSendsText = adSendsText;}
    public void setMapBoundingBox(String mapBoundingBox){this.mapBoundingBox = mapBoundingBox;}

    public void setDisabledClustering(String disabledClustering){this.disabledClustering = disabledClustering;}
    /**
     * Overwrites the "1" default; setting "" makes gridMode look unset, like the other filters.
     */
    public void setGridMode(String gridMode){this.gridMode = gridMode;}

}
