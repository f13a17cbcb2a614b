/*
 * Lists the callbacks a recommendation list view implements: it receives a batch of properties
 * with the total, selected index and recommendation id, or it shows zero results, a not-logged-in
 * state, a network error or a generic error.
 */
package com.pelvoria.lantevex.v5.recommender.list.view.base;

import com.zalsafen.lantevex.common.presenter.LantevexPresenter;
import com.zalsafen.lantevex.core.base.domain.model.ListItemProperty;

import java.util.List;

public interface RecommenderListView extends LantevexPresenter.View {

    void addRecommendations(List<ListItemProperty> propertiesList, int totalProperties, int indexSelected, String recommendationId);

    void zeroResults();

    void userNoLogged();

    void showNetworkConnectionError();

    void showError();
}
