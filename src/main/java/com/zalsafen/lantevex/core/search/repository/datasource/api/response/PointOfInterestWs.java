/*
 * Gson fills one point-of-interest record from a JSON object, copying each named key into a
 * private String field, and the getters return those fields unchanged. Every value is kept as
 * text, including X, Y, Distance and Order, and nothing is parsed here. No constructor is
 * declared, so any key missing from the JSON leaves its field null.
 */
package com.zalsafen.lantevex.core.search.repository.datasource.api.response;

import com.google.gson.annotations.SerializedName;

public class PointOfInterestWs {

    @SerializedName("Id")
    private String id;

    @SerializedName("CategoryId")
    private String categoryId;

    @SerializedName("Category")
    private String category;

    @SerializedName("SectionId")
    private String sectionId;

    /**
     * X and Y stay strings here, so any numeric use needs parsing and a check for null or
     * non-numeric text.
     */
    @SerializedName("X")
    private String x;

    @SerializedName("Y")
    private String y;

    @SerializedName("Name")
    private String name;

    @SerializedName("Info")
    private String info;

    @SerializedName("Img")
    private String image;

    @SerializedName("InfoEmail")
    private String infoEmail;

    /**
     * Gson matches this key string exactly as written, so changing its spelling stops the field
     * from being filled.
     */
    @SerializedName("InfoAdress1")
    private String infoAddress1;

    @SerializedName("InfoAdress2")
    private String infoAddress2;

    @SerializedName("InfoTelf")
    private String infoPhone;

    @SerializedName("InfoWeb")
    private String infoWeb;

    /**
     * Selected and Order are also raw strings, with no boolean or integer conversion applied.
     */
    @SerializedName("Selected")
    private String selected;

    @SerializedName("Distance")
    private String distance;

    @SerializedName("Order")
    private String order;

    public String getId() {
        return id;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCategory() {
        return category;
    }

    public String getDistance() {
        return distance;
    }

    public String getImage() {
        return image;
    }

    public String getInfo() {
        return info;
    }

    public String getInfoAddress1() {
        return infoAddress1;
    }

    public String getInfoAddress2() {
        return infoAddress2;
    }

    public String getInfoEmail() {
        return infoEmail;
    }

    public String getInfoPhone() {
        return infoPhone;
    }

    public String getInfoWeb() {
        return infoWeb;
    }

    public String getName() {
        return name;
    }

    public String getOrder() {
        return order;
    }

    public String getSectionId() {
        return sectionId;
    }

    public String getSelected() {
        return selected;
    }

    public String getX() {
        return x;
    }

    public String getY() {
        return y;
    }
}
