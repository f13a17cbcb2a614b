/*
 * Builds the base filter request from a cached filter data model. It copies the shared criteria
 * one by one and adds the origin, platform and portal ids passed in by the caller, plus a
 * signature fetched on each call. Each of the three request mappers calls it first and then adds
 * its own fields to the result.
 */
package com.zalsafen.lantevex.data.filter.repository.datasource.api.model.mapper;

import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.data.filter.repository.datasource.api.model.BaseFilterRequestModel;
import com.zalsafen.lantevex.data.filter.repository.datasource.model.FilterDataModel;

public class BaseFilterRequestModelMapper {

    /**
     * Creates a new model on each call and keeps no state; fields the base model lacks, such as
     * sort, zoom, polygon or radius, are left to the calling mapper.
     */
    public BaseFilterRequestModel map(FilterDataModel filterDataModel, String olapOriginId, String platformId, String portalId) {
        BaseFilterRequestModel apiModel = new BaseFilterRequestModel();
        apiModel.setLanguageId(filterDataModel.getLanguageId());
        apiModel.setBathrooms(filterDataModel.getBathrooms());
        apiModel.setCategoryTypeId(filterDataModel.getCategoryTypeId());
        apiModel.setConservationStates(filterDataModel.getConservationStates());
        apiModel.setExtras(filterDataModel.getExtras());
        apiModel.setLatitude(filterDataModel.getLatitude());
        apiModel.setLocations(filterDataModel.getLocations());
        apiModel.setLongitude(filterDataModel.getLongitude());
        apiModel.setOfferTypeId(filterDataModel.getOfferTypeId());
        apiModel.setPage(filterDataModel.getPage());
        apiModel.setPageSize(filterDataModel.getPageSize());
        apiModel.setPeriodicityIds(filterDataModel.getPeriodicityIds());
        apiModel.setPriceFrom(filterDataModel.getPriceFrom());
        apiModel.setPriceTo(filterDataModel.getPriceTo());
        apiModel.setPurchaseTypeId(filterDataModel.getPurchaseTypeId());
        apiModel.setRoomsFrom(filterDataModel.getRoomsFrom());
        apiModel.setRoomsTo(filterDataModel.getRoomsTo());
        apiModel.setSubcategoryTypes(filterDataModel.getSubcategoryTypes());
        apiModel.setSurfaceFrom(filterDataModel.getSurfaceFrom());
        apiModel.setSurfaceTo(filterDataModel.getSurfaceTo());
        apiModel.setText(filterDataModel.getText());
        apiModel.setOlapOriginId(olapOriginId);
        apiModel.setPlatformId(platformId);
        apiModel.setPortalId(portalId);
        // Fetched again from RetrofitBase on every map call instead of being taken from the data
        // model.
        apiModel.setSignature(RetrofitBase.calculateSignature());
        return apiModel;
    }
}
