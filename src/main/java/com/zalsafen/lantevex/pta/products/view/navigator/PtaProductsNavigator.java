/*
 * Navigation from Pta products to home or to a web payment for a transaction ID.
 */
package com.zalsafen.lantevex.pta.products.view.navigator;

import com.zalsafen.lantevex.navigation.view.NavigationAwareView;

public interface PtaProductsNavigator {
    void goToHome(NavigationAwareView navigationAwareView);

    void goToWebToPay(NavigationAwareView navigationAwareView, String transactionId);
}
