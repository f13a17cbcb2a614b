/*
 * Result of a banner show that stores the placement and segmentation twice: in the inherited data
 * store under fixed keys, and in typed fields the banner reads back.
 */
package com.renvivan.adplacementmanager.infrastructure.appnexus.product.banner;

import com.renvivan.adplacementmanager.domain.AdvertisingProductShowResponse;
import com.renvivan.adplacementmanager.domain.KeyValueTargeting;
import com.renvivan.adplacementmanager.infrastructure.appnexus.placement.AppNexusPlacement;

import java.util.List;

public class AppNexusBannerShowResponse extends AdvertisingProductShowResponse {

    private static final String PLACEMENT = "PLACEMENT";
    private static final String SEGMENTATION = "SEGMENTATION";

    private AppNexusPlacement placement;
    private List<KeyValueTargeting> segmentation;

    /**
     * Returns this so it can serve as a map step. Each getter returns null until its matching add
     * method has been called.
     */
    AppNexusBannerShowResponse addPlacement(AppNexusPlacement placement) {
        this.addData(PLACEMENT, placement);
        this.placement = placement;
        return this;
    }

    AppNexusBannerShowResponse addSegmentation(List<KeyValueTargeting> segmentation) {
        this.addData(SEGMENTATION, segmentation);
        this.segmentation = segmentation;
        return this;
    }

    public AppNexusPlacement getPlacement() {
        return placement;
    }

    public List<KeyValueTargeting> getSegmentation() {
        return segmentation;
    }
}
