/*
 * Navigation targets for the Pta flow: products and ad confirmation by ad type, rental index
 * insertion, the Pta screen and the user's properties.
 */
package com.zalsafen.lantevex.pta.products.view.navigator;

import com.zalsafen.lantevex.navigation.view.NavigationAwareView;
import com.zalsafen.lantevex.rental.view.ui.model.RentalIndexArgument;

public interface PtaNavigator {
    void goToPtaProducts(String adType);

    void goToInsertRentalIndex(NavigationAwareView view, RentalIndexArgument argument);

    void goToAdConfirmation(String adType);

    void goToPta();

    void goToMyProperties();
}
