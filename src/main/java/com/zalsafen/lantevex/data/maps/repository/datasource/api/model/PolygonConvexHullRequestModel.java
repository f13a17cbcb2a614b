/*
 * Holds the request body for a convex-hull call. Gson writes its polygon string and signature
 * under the keys "polygon" and "signature", and both values are set once in the constructor.
 */
package com.zalsafen.lantevex.data.maps.repository.datasource.api.model;

import com.google.gson.annotations.SerializedName;

public class PolygonConvexHullRequestModel {
    @SerializedName("polygon")
    private String polygonCoordinates;
    @SerializedName("signature")
    private String signature;

    public PolygonConvexHullRequestModel(String polygonCoordinates, String signature) {
        this.polygonCoordinates = polygonCoordinates;
        this.signature = signature;
    }

    public String getPolygonCoordinates() {
        return polygonCoordinates;
    }

    public String getSignature() {
        return signature;
    }
}
