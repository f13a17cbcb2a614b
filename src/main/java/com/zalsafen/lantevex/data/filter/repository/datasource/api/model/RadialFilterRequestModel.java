package com.zalsafen.lantevex.data.filter.repository.datasource.api.model;

/**
 * Request body of a search around a point: the shared filter fields plus the radius and the zoom.
 * Gson writes these fields by name.
 */
public class RadialFilterRequestModel extends BaseFilterRequestModel {

    private String radius;
    private String zoom;

    public RadialFilterRequestModel(BaseFilterRequestModel baseFilterApiModel) {
        super(baseFilterApiModel);
    }

    public void setRadius(String radius) {
        this.radius = radius;
    }

    public void setZoom(String zoom) {
        this.zoom = zoom;
    }
}
