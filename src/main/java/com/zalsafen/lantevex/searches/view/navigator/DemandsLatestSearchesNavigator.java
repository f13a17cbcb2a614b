/*
 * Declares the navigation from the latest-searches screen to the properties view.
 */
package com.zalsafen.lantevex.searches.view.navigator;

import com.zalsafen.lantevex.base.ui.view.NavigationAwareView;

public interface DemandsLatestSearchesNavigator {
    void goToProperties(NavigationAwareView context);
}
