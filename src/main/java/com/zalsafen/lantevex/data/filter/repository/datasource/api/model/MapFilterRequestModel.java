/*
 * Extends the shared filter request with the map search fields, all held as Strings: polygon,
 * bounding box, zoom, a clustering switch and a sort order.
 */
package com.zalsafen.lantevex.data.filter.repository.datasource.api.model;

public class MapFilterRequestModel extends BaseFilterRequestModel {

    private String polygon;
    private String mapBoundingBox;
    /**
     * MapFilterRequestModelMapper stores the rounded zoom here as text, for example "15".
     */
    private String zoom;
    private String disableClustering;
    private String sort;

    /**
     * This is the only constructor, so every map request starts as a copy of a filled base
     * request, and the map fields stay null until the mapper sets them.
     */
    public MapFilterRequestModel(BaseFilterRequestModel baseFilterApiModel) {
        super(baseFilterApiModel);
    }

    public String getPolygon() {
        return polygon;
    }

    public void setPolygon(String polygon) {
        this.polygon = polygon;
    }

    public String getMapBoundingBox() {
        return mapBoundingBox;
    }

    public void setMapBoundingBox(String mapBoundingBox) {
        this.mapBoundingBox = mapBoundingBox;
    }

    public String getZoom() {
        return zoom;
    }

    public void setZoom(String zoom) {
        this.zoom = zoom;
    }

    public String getDisableClustering() {
        return disableClustering;
    }

    public void setDisableClustering(String disableClustering) {
        this.disableClustering = disableClustering;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}
