/*
 * Assembles an OldFiltersPresenter by hand. It builds a FiltersObjectLocator from the app context
 * to get the save, get and reset filter use cases, then creates two filter mappers. It also adds a
 * bounding-box mapper and map preferences over the same context. Each call builds a new presenter
 * with new collaborators; nothing is cached or shared between calls.
 */
package com.pelvoria.lantevex.v3.search;

import android.content.Context;

import com.pelvoria.lantevex.v3.search.presenter.OldFiltersPresenter;
import com.pelvoria.lantevex.v3.search.presenter.mapper.FilterDomainModelToParametersSearchMapper;
import com.pelvoria.lantevex.v3.search.presenter.mapper.OldFiltersToFilterDomainModelMapper;
import com.pelvoria.lantevex.v5.base.LantevexServiceLocator;
import com.pelvoria.lantevex.v5.filter.FiltersObjectLocator;
import com.pelvoria.lantevex.v5.filter.domain.usecase.GetFilterUseCase;
import com.pelvoria.lantevex.v5.filter.domain.usecase.ResetFilterUseCase;
import com.pelvoria.lantevex.v5.filter.domain.usecase.SaveFilterUseCase;
import com.pelvoria.lantevex.v5.map.data.MapLocalPreferences;
import com.pelvoria.lantevex.v5.map.domain.model.mapper.BoundingBoxDomainModelMapper;
import com.pelvoria.lantevex.v5.map.domain.model.mapper.LatLngMapper;

public class SearchServiceLocator {

    public static OldFiltersPresenter oldFiltersPresenterProvide(){
        // Uses the context held by LantevexServiceLocator, so that locator must be set up before
        // this is called.
        Context context = LantevexServiceLocator.provideContext();
        FiltersObjectLocator filtersObjectLocator = new FiltersObjectLocator(context);
        SaveFilterUseCase saveFilterUseCase = filtersObjectLocator.provideSaveFilterUseCase();
        GetFilterUseCase getFilterUseCase = filtersObjectLocator.provideGetFilterUseCase();
        // Each mapper gets its own new LatLngMapper and BoundingBoxDomainModelMapper; no instance
        // is shared between the two.
        OldFiltersToFilterDomainModelMapper filtersMapToFilterDomainModelMapper = new OldFiltersToFilterDomainModelMapper(provideLatLngMapper(), provideBoundingBoxDomainModelMapper());
        ResetFilterUseCase resetFilterUseCase = filtersObjectLocator.provideResetFilterUseCase();
        FilterDomainModelToParametersSearchMapper filterDomainModelToParametersSearchMapper = new FilterDomainModelToParametersSearchMapper(provideLatLngMapper(), provideBoundingBoxDomainModelMapper());
        // The presenter gets a third BoundingBoxDomainModelMapper of its own, built by
        // getBoundingBoxDomainModelMapper, which makes the same type as
        // provideBoundingBoxDomainModelMapper.
        OldFiltersPresenter oldFiltersPresenter = new OldFiltersPresenter(saveFilterUseCase, getFilterUseCase, filtersMapToFilterDomainModelMapper, resetFilterUseCase, filterDomainModelToParametersSearchMapper, getBoundingBoxDomainModelMapper(), provideMapLocalPreferences(context));
        return oldFiltersPresenter;
    }

    private static BoundingBoxDomainModelMapper getBoundingBoxDomainModelMapper() {
        return new BoundingBoxDomainModelMapper();
    }

    /**
     * Built over the same context the filter use cases were given.
     */
    private static MapLocalPreferences provideMapLocalPreferences(Context context) {
        return new MapLocalPreferences(context);
    }

    private static LatLngMapper provideLatLngMapper() {
        return new LatLngMapper();
    }


    private static BoundingBoxDomainModelMapper provideBoundingBoxDomainModelMapper() {
        return new BoundingBoxDomainModelMapper();
    }
}
