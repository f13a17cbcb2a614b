/*
 * Converts a legacy search-parameter object into a FilterDomainModel and implements RxJava's
 * Func1, so it can be passed straight to a map operator. Numeric fields are turned into strings
 * with String.valueOf. The conservation states, extras, price and surface ranges, subcategory
 * types and text are passed through unchanged.
 */
package com.pelvoria.lantevex.v5.map.view.mapper;

import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v5.filter.domain.model.FilterDomainModel;

import rx.functions.Func1;

public class ParametersSearchMapper implements Func1<ParametersSearch, FilterDomainModel> {

    @Override
    public FilterDomainModel call(ParametersSearch parametersSearch) {
        FilterDomainModel filterDomainModel = new FilterDomainModel();
        // String.valueOf writes whatever the getter returns, so a zero becomes "0" and a null
        // object becomes the text "null", never an empty string or null.
        filterDomainModel.setBathrooms(String.valueOf(parametersSearch.getnBathrooms()));
        filterDomainModel.setCategoryTypeId(String.valueOf(parametersSearch.getCategoryTypeId()));
        filterDomainModel.setConservationStates(parametersSearch.getConservationStates());
        filterDomainModel.setExtras(parametersSearch.getExtras());
        filterDomainModel.setOfferTypeId(String.valueOf(parametersSearch.getOfferTypeId()));
        // The single periodicity value becomes the string given to setPeriodicityIds.
        filterDomainModel.setPeriodicityIds(String.valueOf(parametersSearch.getPeriodicity()));
        filterDomainModel.setPriceFrom(parametersSearch.getPriceFrom());
        filterDomainModel.setPriceTo(parametersSearch.getPriceTo());
        filterDomainModel.setPurchaseTypeId(String.valueOf(parametersSearch.getPurchaseTypeId()));
        filterDomainModel.setRoomsFrom(String.valueOf(parametersSearch.getnRoomsFrom()));
        filterDomainModel.setRoomsTo(String.valueOf(parametersSearch.getnRoomsTo()));
        filterDomainModel.setSubcategoryTypes(parametersSearch.getSubcategoryTypes());
        filterDomainModel.setSurfaceFrom(parametersSearch.getSurfaceFrom());
        filterDomainModel.setSurfaceTo(parametersSearch.getSurfaceTo());
        filterDomainModel.setText(parametersSearch.getText());
        filterDomainModel.setSort(String.valueOf(parametersSearch.getSort()));
        // The value from getRadio fills the model's radius.
        filterDomainModel.setRadius(String.valueOf(parametersSearch.getRadio()));
        filterDomainModel.setZoom(String.valueOf(parametersSearch.getZoom()));
        return filterDomainModel;
    }
}
