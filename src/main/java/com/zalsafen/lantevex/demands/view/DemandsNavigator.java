/*
 * Navigation contract for the demands area, covering login, home, alert frequency setup, property
 * lists of a given type, a property's detail, and the edit or unavailable screens for a demand
 * identified by its UUID string. Only openHome takes the originating view; the other targets are
 * reached without one.
 */
package com.zalsafen.lantevex.demands.view;

import com.zalsafen.lantevex.base.ui.view.NavigationAwareView;
import com.zalsafen.lantevex.demands.frequency.view.presenter.AlertsFrequencyConfigurationPresenter;
import com.zalsafen.lantevex.properties.view.ui.PropertiesListActivity;
import com.zalsafen.lantevex.property.ui.model.PropertyKeyViewModel;

public interface DemandsNavigator {
    void openLogin();

    void openHome(NavigationAwareView view);

    void openConfigureAlertFrequency(AlertsFrequencyConfigurationPresenter.Arguments arguments);

    void openProperties(PropertiesListActivity.Arguments.ListType listType);

    void openPropertyDetail(PropertyKeyViewModel key);

    void openDemandEdition(String demandUuid);

    void openDemandNotAvailable(String demandUuid);
}
