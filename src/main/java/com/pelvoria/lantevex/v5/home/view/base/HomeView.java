package com.pelvoria.lantevex.v5.home.view.base;

import com.zalsafen.lantevex.common.presenter.LantevexPresenter;

/**
 * View contract for the home screen, layered on top of the shared LantevexPresenter view contract.
 */
public interface HomeView extends LantevexPresenter.View {
    void openList();
    void updateSuggestText(String name);
    void redirect();
    void initFastSearch();
    void pressGeoIcon();
    void addLastSearchNavigation(boolean visible);
    void releaseGeoIcon();

    void showDialogUpdateVersion();
    void showDialogMinVersion();

}
