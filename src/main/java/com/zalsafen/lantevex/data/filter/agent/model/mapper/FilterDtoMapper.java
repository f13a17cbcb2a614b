/*
 * Converts a cached filter data model into the filter DTO handed to callers, copying each
 * criterion across one field at a time with no conversion. Implementing RxJava's Func1 lets
 * FilterRepository pass an instance straight to Observable.map, so the copy runs once for each
 * filter the cache emits.
 */
package com.zalsafen.lantevex.data.filter.agent.model.mapper;

import com.zalsafen.lantevex.data.filter.agent.model.FilterDto;
import com.zalsafen.lantevex.data.filter.repository.datasource.model.FilterDataModel;

import rx.functions.Func1;

/**
 * Holds no state, so one instance can serve every stream that maps filters.
 */
public class FilterDtoMapper implements Func1<FilterDataModel, FilterDto> {

    @Override
    public FilterDto call(FilterDataModel dataModel) {
        // A new DTO is built on every call, and a null dataModel throws NullPointerException at
        // the first getter below.
        FilterDto filterDto = new FilterDto();
        filterDto.setLanguageId(dataModel.getLanguageId());
        filterDto.setBathrooms(dataModel.getBathrooms());
        filterDto.setCategoryTypeId(dataModel.getCategoryTypeId());
        filterDto.setConservationStates(dataModel.getConservationStates());
        filterDto.setExtras(dataModel.getExtras());
        filterDto.setLatitude(dataModel.getLatitude());
        filterDto.setLocations(dataModel.getLocations());
        filterDto.setLongitude(dataModel.getLongitude());
        filterDto.setOfferTypeId(dataModel.getOfferTypeId());
        filterDto.setPage(dataModel.getPage());
        filterDto.setPageSize(dataModel.getPageSize());
        filterDto.setPeriodicityIds(dataModel.getPeriodicityIds());
        filterDto.setPriceFrom(dataModel.getPriceFrom());
        filterDto.setPriceTo(dataModel.getPriceTo());
        filterDto.setPurchaseTypeId(dataModel.getPurchaseTypeId());
        filterDto.setRoomsFrom(dataModel.getRoomsFrom());
        filterDto.setRoomsTo(dataModel.getRoomsTo());
        filterDto.setSubcategoryTypes(dataModel.getSubcategoryTypes());
        filterDto.setSurfaceFrom(dataModel.getSurfaceFrom());
        filterDto.setSurfaceTo(dataModel.getSurfaceTo());
        filterDto.setText(dataModel.getText());
        // lastSearch and suggestText reach the DTO here, but none of the request-model mappers
        // read them from the data model.
        filterDto.setLastSearch(dataModel.isLastSearch());
        filterDto.setSuggestText(dataModel.getSuggestText());
        //Map
        filterDto.setRadial(dataModel.isRadial());
        filterDto.setSort(dataModel.getSort());
        filterDto.setRadius(dataModel.getRadius());
        filterDto.setZoom(dataModel.getZoom());
        filterDto.setPolygon(dataModel.getPolygon());
        filterDto.setMapBoundingBox(dataModel.getMapBoundingBox());
        // The same flag is later sent to the API as the text "true" or "false" by
        // MapFilterRequestModelMapper.
        filterDto.setDisableClustering(dataModel.isDisableClustering());
        return filterDto;
    }
}
