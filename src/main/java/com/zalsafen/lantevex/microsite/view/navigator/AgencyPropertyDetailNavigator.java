/*
 * Navigation contract with one route, from a given view to the properties screen.
 */
package com.zalsafen.lantevex.microsite.view.navigator;

import com.zalsafen.lantevex.base.ui.view.NavigationAwareView;

public interface AgencyPropertyDetailNavigator {
    void goToProperties(NavigationAwareView view);
}
