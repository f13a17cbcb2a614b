/*
 * Holds the filter that a microsite search screen edits. It either reuses the filter from an
 * earlier search or loads one through GetFilterUseCase, then pushes its suggest text and offer
 * type to the view. On search it hands the filter to the view's openList. Getters create an empty
 * filter when none is held, so the offer-type setters work before any filter has loaded.
 */
package com.pelvoria.lantevex.v5.microsite.list.presenter;

import com.pelvoria.lantevex.v5.filter.domain.model.FilterDomainModel;
import com.pelvoria.lantevex.v5.filter.domain.usecase.GetFilterUseCase;
import com.pelvoria.lantevex.v5.microsite.list.view.MicrositeSearchViewImp;
import com.zalsafen.lantevex.common.presenter.LantevexPresenter;

public class MicrositeSearchPresenter extends LantevexPresenter<MicrositeSearchViewImp> {

    private static final String DEFAULT_SPINNER_OFFER_TYPE_VALUE = "1";
    private final GetFilterUseCase getFilterUseCase;
    private FilterDomainModel filterDomainModel;

    public MicrositeSearchPresenter(GetFilterUseCase getFilterUseCase) {

        this.getFilterUseCase = getFilterUseCase;
    }

    public void saveFilter(FilterDomainModel filterDomainModel) {
        this.filterDomainModel = filterDomainModel;
    }

    /**
     * A non-null argument is used at once. A null one starts an asynchronous fetch, and the view
     * updates only once the use case emits a filter, which is then saved.
     */
    public void checkLastSearch(FilterDomainModel filterDomainModelAux) {
        this.filterDomainModel = filterDomainModelAux;
        if (this.filterDomainModel == null) {
            executeUseCaseForSubscription(getFilterUseCase.getFilter(),
                    filterDomainModel -> {
                        saveFilter(filterDomainModel);
                        updateView();
                    });
        } else {
            updateView();
        }
    }

    /**
     * Overwrites only the offer type with DEFAULT_SPINNER_OFFER_TYPE_VALUE and leaves the other
     * filter fields as they were.
     */
    public void resetOfferTypeId() {
        getFilterDomainModel().setOfferTypeId(DEFAULT_SPINNER_OFFER_TYPE_VALUE);
    }

    public void changeOfferTypeId(String offerTypeId) {
        getFilterDomainModel().setOfferTypeId(offerTypeId);
    }

    public void search() {
        getView().openList(getFilterDomainModel());
    }

    public void updateView() {
        getView().updateSuggestText(getFilterDomainModel().getSuggestText());
        getView().updateOfferTypeIdSelection(getFilterDomainModel().getOfferTypeId());
    }

    /**
     * Lazy creation means that updateView running before the fetch completes shows the values of
     * an empty FilterDomainModel.
     */
    private FilterDomainModel getFilterDomainModel() {
        if (this.filterDomainModel == null) {
            this.filterDomainModel = new FilterDomainModel();
        }

        return this.filterDomainModel;
    }
}
