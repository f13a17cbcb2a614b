/*
 * Gson target for the ad list response, holding a status string and the ads array, with each ad
 * parsed as a PropertyForIdApiModel.
 */
package com.zalsafen.lantevex.data.messagingProperties.repository.datasource.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PropertiesForIdApiModel {

    @SerializedName("status")
    private String status;

    @SerializedName("ads")
    private List<PropertyForIdApiModel> properties;

    public String getStatus() {
        return status;
    }

    public List<PropertyForIdApiModel> getProperties() {
        return properties;
    }
}
