package com.pelvoria.lantevex.v5.myProperties.view;

import com.zalsafen.lantevex.base.presenter.BasePresenter;
import com.zalsafen.lantevex.properties.common.domain.model.PropertiesDomainModel;

/**
 * View contract for the user's own listings: loading, not logged in, data, empty and delete
 * outcomes.
 */
public interface MyPropertiesView extends BasePresenter.View {

    void showLoading();

    void hideLoading();

    void renderNotLoggedView();

    void renderData(PropertiesDomainModel propertiesDomainModel);

    void renderEmptyData();

    void propertyDeleted();

    void propertyDeletedError();

}
