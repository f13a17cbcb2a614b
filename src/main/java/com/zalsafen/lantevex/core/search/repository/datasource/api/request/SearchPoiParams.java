/*
 * Request body for the POI search. It holds a signature through SignatureParams plus latitude,
 * longitude, zoom and showDistance, all as strings under the JSON names in SerializedName.
 */
package com.zalsafen.lantevex.core.search.repository.datasource.api.request;

import com.google.gson.annotations.SerializedName;
import com.zalsafen.lantevex.core.base.repository.datasource.api.model.request.SignatureParams;

public class SearchPoiParams extends SignatureParams {

    @SerializedName("latitude")
    private String latitude;
    @SerializedName("longitude")
    private String longitude;
    @SerializedName("zoom")
    private String zoom;
    @SerializedName("showDistance")
    private String showDistance;

    public SearchPoiParams(String latitude, String longitude, String zoom, String signature) {
        // Passes Boolean.toString(false), so showDistance is sent as the text "false".
        this(latitude, longitude, zoom, Boolean.toString(false), signature);
    }

    public SearchPoiParams(String latitude, String longitude, String zoom, String showDistance, String signature) {
        super(signature);
        this.latitude = latitude;
        this.longitude = longitude;
        this.zoom = zoom;
        this.showDistance = showDistance;
    }
}
