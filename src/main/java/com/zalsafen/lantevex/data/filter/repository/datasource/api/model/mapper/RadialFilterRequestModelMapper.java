/*
 * Turns a cached filter into a radial search request: the shared base criteria plus radius and
 * zoom from the data model.
 */
package com.zalsafen.lantevex.data.filter.repository.datasource.api.model.mapper;

import com.zalsafen.lantevex.data.filter.repository.datasource.api.model.BaseFilterRequestModel;
import com.zalsafen.lantevex.data.filter.repository.datasource.api.model.RadialFilterRequestModel;
import com.zalsafen.lantevex.data.filter.repository.datasource.model.FilterDataModel;

public class RadialFilterRequestModelMapper {

    public RadialFilterRequestModel call(FilterDataModel filterDataModel, String olapOriginId, String platformId, String portalId) {
        BaseFilterRequestModel baseFilterApiModel = mapBaseFilterApiModel(filterDataModel, olapOriginId, platformId, portalId);
        RadialFilterRequestModel radialFilterApiModel = new RadialFilterRequestModel(baseFilterApiModel);
        radialFilterApiModel.setRadius(filterDataModel.getRadius());
        // Unlike MapFilterRequestModelMapper, this passes the zoom through unparsed and unrounded,
        // so a value such as "14.6" reaches the request as it is.
        radialFilterApiModel.setZoom(filterDataModel.getZoom());
        return radialFilterApiModel;
    }

    /**
     * Builds a new, stateless base mapper on each call, the same helper the other request mappers
     * use.
     */
    private BaseFilterRequestModel mapBaseFilterApiModel(FilterDataModel filterDataModel, String olapOriginId, String platformId, String portalId) {
        BaseFilterRequestModelMapper baseFilterApiModelMapper = new BaseFilterRequestModelMapper();
        return baseFilterApiModelMapper.map(filterDataModel, olapOriginId, platformId, portalId);
    }
}
