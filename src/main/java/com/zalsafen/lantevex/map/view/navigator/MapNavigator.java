/*
 * Navigation contract with one route, from a given view to the demands screen.
 */
package com.zalsafen.lantevex.map.view.navigator;

import com.zalsafen.lantevex.base.ui.view.NavigationAwareView;

public interface MapNavigator {
    void goToMyDemands(NavigationAwareView view);
}
