/*
 * Declares two navigation actions, each given the view it navigates from.
 */
package com.zalsafen.lantevex.pta.products.view.navigator;

import com.zalsafen.lantevex.base.ui.view.NavigationAwareView;

public interface PtaAdConfirmationNavigator {
    void goToHome(NavigationAwareView view);

    void goToMyProperties(NavigationAwareView view);
}
