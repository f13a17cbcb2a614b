/*
 * Declares the navigation from the suggestion screen to the map, given the current view.
 */
package com.zalsafen.lantevex.suggest.view.navigator;

import com.zalsafen.lantevex.base.ui.view.NavigationAwareView;

public interface SuggestNavigator {
    void goToMap(NavigationAwareView context);
}
