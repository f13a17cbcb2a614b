/*
 * Holds the outcome of showing a native ad. Each builder method stores its value in the inherited
 * data through addData under a fixed key, and also keeps a typed copy that the getters return. The
 * builders are package-private and return this, so code in this package can chain them while other
 * code can only read the values.
 */
package com.renvivan.adplacementmanager.infrastructure.appnexus.product.nativead;

import com.renvivan.adplacementmanager.domain.AdvertisingProductShowResponse;
import com.renvivan.adplacementmanager.domain.KeyValueTargeting;
import com.renvivan.adplacementmanager.infrastructure.appnexus.placement.AppNexusPlacement;

import java.util.List;

public class AppNexusNativeAdShowResponse extends AdvertisingProductShowResponse {

    private static final String PLACEMENT = "PLACEMENT";
    private static final String SEGMENTATION = "SEGMENTATION";
    private AppNexusPlacement placement;
    private List<KeyValueTargeting> segmentation;

    /**
     * Calling this again overwrites the typed copy. What addData does with a repeated key depends
     * on the parent class.
     */
    AppNexusNativeAdShowResponse addPlacement(AppNexusPlacement placement) {
        addData(PLACEMENT, placement);
        this.placement = placement;
        return this;
    }

    AppNexusNativeAdShowResponse addSegmentation(List<KeyValueTargeting> segmentation){
        addData(SEGMENTATION, segmentation);
        this.segmentation= segmentation;
        return this;
    }

    public AppNexusPlacement getPlacement() {
        return placement;
    }

    public List<KeyValueTargeting> getSegmentation() {
        return segmentation;
    }
}
