/*
 * Turns a cached filter into a map search request: the shared base criteria first, then polygon,
 * bounding box, clustering flag, rounded zoom, paging and sort.
 */
package com.zalsafen.lantevex.data.filter.repository.datasource.api.model.mapper;

import com.zalsafen.lantevex.data.filter.repository.datasource.api.model.BaseFilterRequestModel;
import com.zalsafen.lantevex.data.filter.repository.datasource.api.model.MapFilterRequestModel;
import com.zalsafen.lantevex.data.filter.repository.datasource.model.FilterDataModel;

public class MapFilterRequestModelMapper {

    public MapFilterRequestModel map(FilterDataModel filterDataModel, String olapOriginId,
                                     String platformId, String portalId) {
        BaseFilterRequestModel baseFilterApiModel = mapBaseFilterApiModel(filterDataModel, olapOriginId,
                platformId, portalId);
        MapFilterRequestModel mapFilterApiModel = new MapFilterRequestModel(baseFilterApiModel);
        mapFilterApiModel.setPolygon(filterDataModel.getPolygon());
        // String.valueOf on the boolean yields the text "true" or "false".
        mapFilterApiModel.setDisableClustering(String.valueOf(filterDataModel.isDisableClustering()));
        mapFilterApiModel.setMapBoundingBox(filterDataModel.getMapBoundingBox());
        // The zoom must hold a parseable number: a null zoom throws NullPointerException and
        // non-numeric text throws NumberFormatException, which fails the whole mapping.
        mapFilterApiModel.setZoom(String.valueOf(getRoundedZoom(filterDataModel.getZoom())));
        mapFilterApiModel.setPage(filterDataModel.getPage());
        mapFilterApiModel.setPageSize(filterDataModel.getPageSize());
        mapFilterApiModel.setSort(filterDataModel.getSort());
        return mapFilterApiModel;
    }

    private BaseFilterRequestModel mapBaseFilterApiModel(FilterDataModel filterDataModel, String olapOriginId, String platformId, String portalId) {
        BaseFilterRequestModelMapper baseFilterApiModelMapper = new BaseFilterRequestModelMapper();
        return baseFilterApiModelMapper.map(filterDataModel, olapOriginId, platformId, portalId);
    }

    /**
     * Parses the text as a float and rounds to the nearest int, with halves going up: "14.4" gives
     * 14, "14.5" and "14.6" give 15, and "-2.5" gives -2.
     */
    private int getRoundedZoom(String zoom) {
        float floatZoom = Float.valueOf(zoom);
        return Math.round(floatZoom);
    }
}
