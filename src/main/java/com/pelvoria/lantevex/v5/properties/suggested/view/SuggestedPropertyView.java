/*
 * Screen contract for suggested properties: a presenter toggles loading, hands over the card list
 * to render, and can close the screen or return to detail.
 */
package com.pelvoria.lantevex.v5.properties.suggested.view;

import com.zalsafen.lantevex.base.presenter.BasePresenter;
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel;

import java.util.List;

public interface SuggestedPropertyView extends BasePresenter.View {

    void showLoading();

    void renderData(List<? extends PropertyEntryViewModel> pointsList);

    void hideLoading();

    void closeActivity();

    void returnToDetail();

}
