package com.oblera.formrepository.entities;

import com.google.gson.annotations.SerializedName;

/**
 * One option of a field's data list. Only the value is always present.
 */
public class DataItemDto {

    @SerializedName("value")
    private String value;

    @SerializedName("text")
    private String text;

    @SerializedName("image")
    private String image;

    @SerializedName("description")
    private String description;

    public String getValue() {
        return value;
    }

    public String getText() {
        return text;
    }

    public String getImage() {
        return image;
    }

    public String getDescription() {
        return description;
    }
}
