/*
 * Request body for AddDemand: the shared filter request fields inherited from
 * BaseFilterRequestModel plus four demand-specific strings. DemandApi serializes it with a default
 * Gson and no name annotations, so these field names become the JSON keys.
 */
package com.zalsafen.lantevex.data.demands.repository.datasource.api.model;

import com.zalsafen.lantevex.data.filter.repository.datasource.api.model.BaseFilterRequestModel;

public class AddDemandFilterRequestModel extends BaseFilterRequestModel {

    private String encryptedUserId;
    private String deviceToken;
    private String radius;
    private String periodicityId;

    /**
     * The base fields come from the copy constructor, while the four extra fields stay null until
     * set; a default Gson leaves null fields out of the JSON.
     */
    public AddDemandFilterRequestModel(BaseFilterRequestModel baseFilterApiModel) {
        super(baseFilterApiModel);
    }

    public String getEncryptedUserId() {
        return encryptedUserId;
    }

    public void setEncryptedUserId(String encryptedUserId) {
        this.encryptedUserId = encryptedUserId;
    }

    public String getDeviceToken() {
        return deviceToken;
    }

    public void setDeviceToken(String deviceToken) {
        this.deviceToken = deviceToken;
    }

    public String getRadius() {
        return radius;
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public String getPeriodicityId() {
        return periodicityId;
    }

    public void setPeriodicityId(String periodicityId) {
        this.periodicityId = periodicityId;
    }

}
