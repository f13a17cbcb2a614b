package com.pelvoria.lantevex.v5.myProperties.view;

import com.zalsafen.lantevex.common.presenter.LantevexPresenter;

/**
 * View contract for the user's own listings: loading, data, empty and delete outcomes.
 */
public interface MyPropertiesView<T> extends LantevexPresenter.LoadingLantevexView<T> {

    void showLoading();

    void hideLoading();

    void renderData(T data);

    void renderEmptyData();

    void propertyDeleted();

    void propertyDeletedError();

}
