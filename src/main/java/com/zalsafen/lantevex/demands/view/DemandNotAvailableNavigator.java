/*
 * Navigation contract for the demand-not-available screen: back to home, or to one property's
 * detail, each from a given view.
 */
package com.zalsafen.lantevex.demands.view;

import com.zalsafen.lantevex.base.ui.view.NavigationAwareView;
import com.zalsafen.lantevex.property.ui.model.PropertyKeyViewModel;

public interface DemandNotAvailableNavigator {
    void openHome(NavigationAwareView view);

    void openPropertyDetail(PropertyKeyViewModel key, NavigationAwareView view);
}
