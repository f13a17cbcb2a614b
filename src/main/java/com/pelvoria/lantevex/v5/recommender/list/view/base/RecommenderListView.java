package com.pelvoria.lantevex.v5.recommender.list.view.base;

import com.zalsafen.lantevex.base.presenter.BasePresenter;
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel;

import java.util.List;

/**
 * View contract for the recommender list screen.
 */
public interface RecommenderListView extends BasePresenter.View {

    void showLoading();

    void hideLoading();

    void showRecommendations(List<? extends PropertyEntryViewModel> propertyEntryViewModel);

    void setRecommenderId(String recommenderId);

    void renderEmptyData();

    void showUserNoLogged();

    void positionInRow(int position);

    /**
     * Takes a string resource id, not literal title text.
     */
    void setTitleHeader(int stringResId);

    void showViewAsList();
}
