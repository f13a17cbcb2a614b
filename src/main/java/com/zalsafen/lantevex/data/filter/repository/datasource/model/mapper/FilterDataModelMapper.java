/*
 * Converts a FilterDto into a FilterDataModel as an RxJava Func1, so it can be passed directly to
 * Observable.map. It builds a new model, then copies each of the model's thirty fields from the
 * DTO's matching getter. Each value is copied as is, so a null in the DTO replaces the constructor
 * default. A null filterDto throws a NullPointerException at the first getter call.
 */
package com.zalsafen.lantevex.data.filter.repository.datasource.model.mapper;

import com.zalsafen.lantevex.data.filter.agent.model.FilterDto;
import com.zalsafen.lantevex.data.filter.repository.datasource.model.FilterDataModel;

import rx.functions.Func1;

public class FilterDataModelMapper implements Func1<FilterDto, FilterDataModel> {

    @Override
    public FilterDataModel call(FilterDto filterDto) {

        // The constructor's defaults are all overwritten below, so none of them reach the result.
        FilterDataModel dataModel = new FilterDataModel();

        // Each setter runs unconditionally with no checks, so the result mirrors the DTO field for
        // field; the order of these calls has no effect.
        dataModel.setLanguageId(filterDto.getLanguageId());
        dataModel.setBathrooms(filterDto.getBathrooms());
        dataModel.setCategoryTypeId(filterDto.getCategoryTypeId());
        dataModel.setConservationStates(filterDto.getConservationStates());
        dataModel.setExtras(filterDto.getExtras());
        dataModel.setLastSearch(filterDto.isLastSearch());
        dataModel.setLatitude(filterDto.getLatitude());
        dataModel.setLocations(filterDto.getLocations());
        dataModel.setLongitude(filterDto.getLongitude());
        dataModel.setOfferTypeId(filterDto.getOfferTypeId());
        dataModel.setPage(filterDto.getPage());
        dataModel.setPageSize(filterDto.getPageSize());
        dataModel.setPeriodicityIds(filterDto.getPeriodicityIds());
        dataModel.setPriceFrom(filterDto.getPriceFrom());
        dataModel.setPriceTo(filterDto.getPriceTo());
        dataModel.setPurchaseTypeId(filterDto.getPurchaseTypeId());
        dataModel.setRoomsFrom(filterDto.getRoomsFrom());
        dataModel.setRoomsTo(filterDto.getRoomsTo());
        dataModel.setSubcategoryTypes(filterDto.getSubcategoryTypes());
        dataModel.setSurfaceFrom(filterDto.getSurfaceFrom());
        dataModel.setSurfaceTo(filterDto.getSurfaceTo());
        dataModel.setText(filterDto.getText());
        dataModel.setSuggestText(filterDto.getSuggestText());
        dataModel.setRadial(filterDto.isRadial());
        dataModel.setSort(filterDto.getSort());
        dataModel.setRadius(filterDto.getRadius());
        dataModel.setZoom(filterDto.getZoom());
        dataModel.setPolygon(filterDto.getPolygon());
        dataModel.setMapBoundingBox(filterDto.getMapBoundingBox());
        dataModel.setDisableClustering(filterDto.isDisableClustering());

        return dataModel;
    }
}
