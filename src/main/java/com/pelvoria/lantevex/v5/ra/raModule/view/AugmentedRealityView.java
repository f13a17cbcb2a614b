/*
 * Contract the augmented-reality presenter drives: show and hide a spinner, then render the
 * properties model together with a location.
 */
package com.pelvoria.lantevex.v5.ra.raModule.view;

import android.location.Location;

import com.pelvoria.lantevex.v5.ra.model.PropertiesARViewModel;
import com.zalsafen.lantevex.base.presenter.BasePresenter;

public interface AugmentedRealityView extends BasePresenter.View {

    void showSpinner();

    void hideSpinner();

    void renderData(PropertiesARViewModel arViewModel, Location location);

}
