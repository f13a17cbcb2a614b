/*
 * Bridges the older singleton search parameters and the newer filter model that the filter use
 * cases store. Saving turns a ParametersSearch into a FilterDomainModel through a mapper before
 * passing it to the save use case. Loading reads the stored filter synchronously and then takes
 * one of two paths. It either copies the filter into the ParametersSearch singleton, or matches it
 * to one of the shared building/offer type option sets and fills that set's parameters.
 * ParametersSearch.getInstance() and ParametersSearchShared.getInstance() are shared objects, so
 * the reads and writes here act on state that other screens also use.
 */
package com.pelvoria.lantevex.v3.search.presenter;

import android.app.Activity;
import android.content.Context;

import com.pelvoria.lantevex.v3.objects.ParametersSearchShared;
import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v3.search.presenter.mapper.FilterDomainModelToParametersBuildingTypeOfferTypeMapper;
import com.pelvoria.lantevex.v3.search.presenter.mapper.FilterDomainModelToParametersSearchMapper;
import com.pelvoria.lantevex.v3.search.presenter.mapper.OldFiltersToFilterDomainModelMapper;
import com.pelvoria.lantevex.v3.suggest.SuggestValuesSelected;
import com.pelvoria.lantevex.v3.ws.objects.Parameter;
import com.pelvoria.lantevex.v3.ws.objects.ParametersBuildingTypeOfferType;
import com.pelvoria.lantevex.v5.filter.domain.model.FilterDomainModel;
import com.pelvoria.lantevex.v5.filter.domain.usecase.GetFilterUseCase;
import com.pelvoria.lantevex.v5.filter.domain.usecase.ResetFilterUseCase;
import com.pelvoria.lantevex.v5.filter.domain.usecase.SaveFilterUseCase;
import com.pelvoria.lantevex.v5.map.data.MapLocalPreferences;
import com.pelvoria.lantevex.v5.map.domain.model.mapper.BoundingBoxDomainModelMapper;
import com.zalsafen.lantevex.core.base.utils.StringUtils;
import com.zalsafen.lantevex.navigation.properties.MapListNavigation;

import org.koin.java.KoinJavaComponent;

/**
 * Keeps no state of its own beyond its collaborators; MapListNavigation is the one dependency not
 * passed in, and is looked up when navigating.
 */
public class OldFiltersPresenter {
    private final SaveFilterUseCase saveFilterUseCase;
    private final GetFilterUseCase getFilterUseCase;
    private final OldFiltersToFilterDomainModelMapper oldFiltersToFilterDomainModelMapper;
    private final FilterDomainModelToParametersSearchMapper filterDomainModelToParametersSearchMapper;
    private final ResetFilterUseCase resetFilterUseCase;
    private final BoundingBoxDomainModelMapper boundingBoxDomainModelMapper;
    private final MapLocalPreferences mapLocalPreferences;

    public OldFiltersPresenter(SaveFilterUseCase saveFilterUseCase,
                               GetFilterUseCase getFilterUseCase,
                               OldFiltersToFilterDomainModelMapper oldFiltersToFilterDomainModelMapper,
                               ResetFilterUseCase resetFilterUseCase,
                               FilterDomainModelToParametersSearchMapper filterDomainModelToParametersSearchMapper,
                               BoundingBoxDomainModelMapper boundingBoxDomainModelMapper,
                               MapLocalPreferences mapLocalPreferences) {
        this.saveFilterUseCase = saveFilterUseCase;
        this.getFilterUseCase = getFilterUseCase;
        this.oldFiltersToFilterDomainModelMapper = oldFiltersToFilterDomainModelMapper;
        this.filterDomainModelToParametersSearchMapper = filterDomainModelToParametersSearchMapper;
        this.resetFilterUseCase = resetFilterUseCase;
        this.boundingBoxDomainModelMapper = boundingBoxDomainModelMapper;
        this.mapLocalPreferences = mapLocalPreferences;
    }

    public void saveFilters(ParametersSearch parametersSearch) {
        // The conversion runs at call time, so the stored filter reflects what the passed
        // parameters hold now. The mapper also recomputes zoom and, for radial searches, the
        // bounding box rather than copying them.
        saveFilterUseCase.saveFilter(oldFiltersToFilterDomainModelMapper.map(parametersSearch));
    }

    public void saveFilters(FilterDomainModel filterDomainModel) {
        saveFilterUseCase.saveFilter(filterDomainModel);
    }

    private FilterDomainModel getFilters() {
        // Blocks the calling thread until the filter observable emits, and keeps only its first
        // value; if the observable completes without emitting, first() throws instead of returning
        // null.
        return getFilterUseCase.getFilter().toBlocking().first();
    }

    public void initializeParameters() {
        resetFilterUseCase.resetFilter();
    }

    /**
     * Finds the shared option set whose building type and offer type match the stored filter. It
     * fills that set's parameters from the filter and replaces the selected suggestion on the
     * ParametersSearch singleton. If nothing matches, it returns the first option set untouched
     * and leaves the singleton's suggestion as it was.
     */
    public ParametersBuildingTypeOfferType readCacheLastSearch(Context context) {
        boolean found = false;
        int i = 0;
        // Element 0 is the fallback result, so an empty option list makes this call throw before
        // the loop runs.
        ParametersBuildingTypeOfferType paramOption = ParametersSearchShared.getInstance().getParameters().getParameters().get(i);
        // The filter is read once, and every iteration compares against that same snapshot.
        FilterDomainModel filterDomainModel = getFilters();
        while (!found && i < ParametersSearchShared.getInstance().getParameters().getParameters().size()) {

            ParametersBuildingTypeOfferType params = ParametersSearchShared.getInstance().getParameters().getParameters().get(i);

            String offerTypeId = filterDomainModel.getOfferTypeId();

            String categoryId = filterDomainModel.getCategoryTypeId();
            // Category "2" is matched by category and purchase type together: category "2" with
            // purchase type "1" gives "2_1", which must equal the option's building type id. Other
            // categories, or an empty purchase type, compare the category id as it is.
            if ("2".equalsIgnoreCase(categoryId) && !StringUtils.isEmpty(filterDomainModel.getPurchaseTypeId())) {
                categoryId = categoryId + "_" + filterDomainModel.getPurchaseTypeId();
            }

            // equals is called on the option's ids, so a null id in the filter just fails the
            // match instead of throwing.
            if (params.getBuildingTypeId().equals(categoryId) && params.getOfferTypeId().equals(offerTypeId)) {
                paramOption = params;
                // Changes the Parameter objects of the shared option in place, so anyone else
                // holding the shared list sees the filled values.
                FilterDomainModelToParametersBuildingTypeOfferTypeMapper.map(context, paramOption, filterDomainModel);
                //Reccuperar locations check
                SuggestValuesSelected suggestValuesSelected = new SuggestValuesSelected();
                suggestValuesSelected.SuggestLocationsCode = filterDomainModel.getLocations();
                suggestValuesSelected.SuggestText = filterDomainModel.getSuggestText();
                suggestValuesSelected.SuggestX = Double.valueOf(filterDomainModel.getLongitude());
                suggestValuesSelected.SuggestY = Double.valueOf(filterDomainModel.getLatitude());
                suggestValuesSelected.SuggestRadius = Integer.valueOf(filterDomainModel.getRadius());
                // The zoom is rounded here, so "14.6" becomes 15.
                // FilterDomainModelToParametersSearchMapper truncates the same string to 14.
                suggestValuesSelected.SuggestZoom = Math.round(Float.valueOf(filterDomainModel.getZoom()));
                suggestValuesSelected.SuggestMapBoundingBox = boundingBoxDomainModelMapper.map(filterDomainModel.getMapBoundingBox());
                suggestValuesSelected.SuggestDisableClustering = true;
                suggestValuesSelected.SuggestTextVisualize = filterDomainModel.getSuggestText();
                suggestValuesSelected.SuggestIsPoi = filterDomainModel.isRadial();
                // Replaces the singleton's suggestion object. The SuggestIsPoi = true that the
                // radius conversion inside the mapper call set went onto the previous object, so
                // isRadial is what holds from here on.
                ParametersSearch.getInstance().setSuggestValuesSelect(suggestValuesSelected);
                // Ends the loop at the first match, so any later option with the same ids is
                // ignored.
                found = true;
            }
            i++;
        }

        return paramOption;
    }

    public void initializeParametersSearchFromFilterDomainModel() {
        FilterDomainModel filterDomainModel = getFilters();
        initializeParametersSearchFromFilterDomainModel(filterDomainModel);
    }

    public void initializeParametersSearchFromFilterDomainModel(FilterDomainModel filterDomainModel) {
        // The mapper writes straight into the ParametersSearch singleton and returns nothing.
        filterDomainModelToParametersSearchMapper.map(filterDomainModel);
    }

    public void fillParametersSearch(ParametersBuildingTypeOfferType parametersBuildingTypeOfferType) {
        // Each parameter is handed to the ParametersSearch singleton one at a time, in list order.
        for (Parameter param : parametersBuildingTypeOfferType.getListParameters()) {
            fillParameterSearch(param);
        }
    }

    public void deleteLastMapLocalPreferences(){
        mapLocalPreferences.clearPreferences();
    }

    /**
     * The counter is reset before navigating. The map or the list opens, whichever was shown last.
     */
    public void navigateToMapOrList(Activity activity){
        mapLocalPreferences.setLastPropertyCounter(0);
        // Resolved from Koin on every call rather than held as a field.
        MapListNavigation mapListNavigation = KoinJavaComponent.get(MapListNavigation.class);
        mapListNavigation.startFrom(activity);
    }

    private static void fillParameterSearch(Parameter param) {
        ParametersSearch.getInstance().fillParametersSearch(param);
    }
}
