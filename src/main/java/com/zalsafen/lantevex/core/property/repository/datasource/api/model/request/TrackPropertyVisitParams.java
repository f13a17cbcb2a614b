/*
 * Immutable request body that records a visit to a property: where it was seen (page, results
 * page, grid position), the session, device, platform and user, and a recommendation id. Gson
 * serializes every field under its annotated key. The signature is passed up to SignatureParams,
 * and the sixteen other values are set only through the constructor, so a changed value needs a
 * new instance.
 */
package com.zalsafen.lantevex.core.property.repository.datasource.api.model.request;

import com.google.gson.annotations.SerializedName;
import com.zalsafen.lantevex.core.base.repository.datasource.api.model.request.SignatureParams;

public class TrackPropertyVisitParams extends SignatureParams {

    @SerializedName("propertyId")
    private final String propertyId;
    @SerializedName("propertyWasId")
    private final String propertyWasId;
    @SerializedName("clientId")
    private final String clientId;
    @SerializedName("delegationId")
    private final String delegationId;
    @SerializedName("offerTypeId")
    private final String offerTypeId;
    @SerializedName("pageId")
    private final String pageId;
    /**
     * resultsGridPosition and resultsPage are Strings, so a numeric position such as 3 on page 2
     * must be passed as "3" and "2".
     */
    @SerializedName("resultsGridPosition")
    private final String resultsGridPosition;
    @SerializedName("resultsPage")
    private final String resultsPage;
    @SerializedName("olapOriginId")
    private final String olapOriginId;
    @SerializedName("originId")
    private final String originId;
    @SerializedName("sessionId")
    private final String sessionId;
    @SerializedName("platformId")
    private final String platformId;
    @SerializedName("server")
    private final String server;
    @SerializedName("deviceId")
    private final String deviceId;
    @SerializedName("userId")
    private final String userId;
    @SerializedName("recommendationId")
    private final String recommendationId;

    /**
     * Seventeen String parameters in fixed order, with signature first and recommendationId last.
     * Because every type is String, two swapped arguments compile and silently send values under
     * the wrong keys, so check each call against this order.
     */
    public TrackPropertyVisitParams(String signature, String propertyId, String propertyWasId,
                                    String clientId, String delegationId, String offerTypeId,
                                    String pageId, String resultsGridPosition, String resultsPage,
                                    String olapOriginId, String originId, String sessionId,
                                    String platformId, String server, String deviceId, String userId,
                                    String recommendationId) {
        // The signature is handed to the SignatureParams constructor; this class has no signature
        // field of its own.
        super(signature);
        this.propertyId = propertyId;
        this.propertyWasId = propertyWasId;
        this.clientId = clientId;
        this.delegationId = delegationId;
        this.offerTypeId = offerTypeId;
        this.pageId = pageId;
        this.resultsGridPosition = resultsGridPosition;
        this.resultsPage = resultsPage;
        this.olapOriginId = olapOriginId;
        this.originId = originId;
        this.sessionId = sessionId;
        this.platformId = platformId;
        this.server = server;
        this.deviceId = deviceId;
        this.userId = userId;
        this.recommendationId = recommendationId;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public String getPropertyWasId() {
        return propertyWasId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getPageId() {
        return pageId;
    }

    public String getResultsGridPosition() {
        return resultsGridPosition;
    }

    public String getResultsPage() {
        return resultsPage;
    }

    public String getOlapOriginId() {
        return olapOriginId;
    }

    public String getOriginId() {
        return originId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getPlatformId() {
        return platformId;
    }

    public String getServer() {
        return server;
    }

    public String getDeviceId() {
        return deviceId;
    }

    /**
     * The getters for delegationId and offerTypeId sit here, after deviceId, although their fields
     * follow clientId. Match constructor calls against the field order, not the getter order.
     */
    public String getDelegationId() {
        return delegationId;
    }

    public String getOfferTypeId() {
        return offerTypeId;
    }

    public String getUserId() {
        return userId;
    }

    public String getRecommendationId() {
        return recommendationId;
    }
}
