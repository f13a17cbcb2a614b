/*
 * Immutable request body for listing a user's account properties with paging and sort options.
 * Gson serializes each field under the key in its SerializedName annotation, and the getters only
 * read values set once by the constructor. Unlike DetailParams, it does not extend SignatureParams
 * and keeps the signature as its own field.
 */
package com.zalsafen.lantevex.core.property.repository.datasource.api.model.request;

import com.google.gson.annotations.SerializedName;

public class AccountPropertiesParams {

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
    @SerializedName("signature")
    private final String signature;

    /**
     * Arguments are positional and all Strings, so the compiler cannot catch two swapped values.
     * page and pageSize must already be text, for example "1" and "20".
     */
    public AccountPropertiesParams(String userId, String portalId, String olapOriginId, String page, String pageSize, String sort, String languageId, String platformId, String signature) {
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
