/*
 * Turns a cached filter into the plain search request: the shared criteria from
 * BaseFilterRequestModelMapper plus a client id and the sort order.
 */
package com.zalsafen.lantevex.data.filter.repository.datasource.api.model.mapper;

import com.zalsafen.lantevex.data.filter.repository.datasource.api.model.BaseFilterRequestModel;
import com.zalsafen.lantevex.data.filter.repository.datasource.api.model.FilterRequestModel;
import com.zalsafen.lantevex.data.filter.repository.datasource.model.FilterDataModel;

public class FilterRequestModelMapper {

    /**
     * Convenience overload that passes the literal "0" as the client id.
     */
    public FilterRequestModel call(FilterDataModel filterDataModel, String olapOriginId, String platformId, String portalId) {
        return call(filterDataModel, olapOriginId, platformId, portalId, "0");
    }

    /**
     * The base model is built first because FilterRequestModel is constructed from it; clientId
     * and sort are set only afterwards.
     */
    public FilterRequestModel call(FilterDataModel filterDataModel, String olapOriginId, String platformId, String portalId, String clientId) {
        BaseFilterRequestModel baseFilterApiModel = mapBaseFilterApiModel(filterDataModel, olapOriginId, platformId, portalId);
        FilterRequestModel filterApiModel = new FilterRequestModel(baseFilterApiModel);
        filterApiModel.setClientId(clientId);
        filterApiModel.setSort(filterDataModel.getSort());
        return filterApiModel;
    }

    /**
     * Creating a new BaseFilterRequestModelMapper on each call costs little, since that mapper
     * holds no fields.
     */
    private BaseFilterRequestModel mapBaseFilterApiModel(FilterDataModel filterDataModel, String olapOriginId, String platformId, String portalId) {
        BaseFilterRequestModelMapper baseFilterApiModelMapper = new BaseFilterRequestModelMapper();
        return baseFilterApiModelMapper.map(filterDataModel, olapOriginId, platformId, portalId);
    }

}
