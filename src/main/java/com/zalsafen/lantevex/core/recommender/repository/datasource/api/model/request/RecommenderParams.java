/*
 * Immutable request body for the recommendations call. Each field carries a Gson SerializedName
 * giving its JSON key, every value is a String, and the signature is passed on to the
 * SignatureParams superclass.
 */
package com.zalsafen.lantevex.core.recommender.repository.datasource.api.model.request;

import com.google.gson.annotations.SerializedName;
import com.zalsafen.lantevex.core.base.repository.datasource.api.model.request.SignatureParams;

public class RecommenderParams extends SignatureParams {
    @SerializedName("portalId")
    private final String portalId;

    @SerializedName("userId")
    private final String userId;

    @SerializedName("olapOriginId")
    private final String olapOriginId;

    @SerializedName("pageName")
    private final String pageName;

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

    @SerializedName("deviceId")
    private final String deviceId;


    /**
     * Arguments are positional and all of type String, so the compiler cannot catch two of them
     * being swapped. The order must match the call in RecommenderApi, which passes page before
     * pageSize and languageId after sort.
     */
    public RecommenderParams(String portalId, String userId, String olapOriginId,
                             String pageName, String page, String pageSize,
                             String sort, String languageId, String platformId,
                             String deviceId, String signature) {
        super(signature);

        this.portalId = portalId;
        this.userId = userId;
        this.olapOriginId = olapOriginId;
        this.pageName = pageName;
        this.page = page;
        this.pageSize = pageSize;
        this.sort = sort;
        this.languageId = languageId;
        this.platformId = platformId;
        this.deviceId = deviceId;
    }
}
