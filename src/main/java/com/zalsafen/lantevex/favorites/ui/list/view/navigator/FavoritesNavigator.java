/*
 * Favorites-list navigation contract: every method takes the view it navigates from, and goToShare
 * also takes the property's share data.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.navigator;

import com.zalsafen.lantevex.navigation.view.NavigationAwareView;
import com.zalsafen.lantevex.property.ui.model.PropertyIconShareViewModel;

public interface FavoritesNavigator {
    void goToPropertyDetail(NavigationAwareView from);

    void goToShare(PropertyIconShareViewModel shareViewModel, NavigationAwareView from);

    void navigateToHome(NavigationAwareView from);
}
