/*
 * Immutable request body for listing a user's properties, serialized by Gson in MyPropertiesApi.
 * Gson writes the fields under their @SerializedName keys, so renaming a Java field leaves the
 * JSON unchanged but editing an annotation changes it. Numeric values such as page, pageSize and
 * sort are held as strings, so they go out as JSON strings.
 */
package com.zalsafen.lantevex.data.myProperties.repository.datasource.api.model;

import com.google.gson.annotations.SerializedName;

public class GetMyPropertiesRequestModel {


    @SerializedName("userId")
    private final String userId;
    @SerializedName("portalId")
    private final String portalId;
    @SerializedName("olapOriginId")
    private final String olapOriginId;
    @SerializedName("page")
    private final String page;
    @SerializedName("pageSize")
    private final String pageSize;
    @SerializedName("sort")
    private final String sort;
    @SerializedName("languageId")
    private final String languageId;
    @SerializedName("platformId")
    private final String platformId;
    /**
     * Filled with the value RetrofitBase.calculateSignature returned when the mapper built this
     * object.
     */
    @SerializedName("signature")
    private final String signature;

    /**
     * All nine parameters are Strings, so swapping two of them still compiles and sends wrong
     * values. Keep GetMyPropertiesRequestModelMapper's call in this exact order.
     */
    public GetMyPropertiesRequestModel(String userId, String portalId, String olapOriginId, String page, String pageSize, String sort, String languageId, String platformId, String signature) {
        this.userId = userId;
        this.portalId = portalId;
        this.olapOriginId = olapOriginId;
        this.page = page;
        this.pageSize = pageSize;
        this.sort = sort;
        this.languageId = languageId;
        this.platformId = platformId;
        this.signature = signature;
    }

    public String getUserId() {
        return userId;
    }

    public String getPortalId() {
        return portalId;
    }

    public String getOlapOriginId() {
        return olapOriginId;
    }

    public String getPage() {
        return page;
    }

    public String getPageSize() {
        return pageSize;
    }

    public String getSort() {
        return sort;
    }

    public String getLanguageId() {
        return languageId;
    }

    public String getPlatformId() {
        return platformId;
    }

    public String getSignature() {
        return signature;
    }
}
