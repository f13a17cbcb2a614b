/*
 * Callbacks a microsite search presenter uses to set the suggest text, select an offer type and
 * open the result list with a filter.
 */
package com.pelvoria.lantevex.v5.microsite.list.view.base;

import com.pelvoria.lantevex.v5.filter.domain.model.FilterDomainModel;
import com.zalsafen.lantevex.common.presenter.LantevexPresenter;

public interface MicrositeSearchView extends LantevexPresenter.View {

    void updateSuggestText(String suggestValueVisualize);

    void updateOfferTypeIdSelection(String offerTypeId);

    void openList(FilterDomainModel filterDomainModel);
}
