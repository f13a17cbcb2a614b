/*
 * Declares the two navigation actions, to home and to the my-properties screen, each started from
 * a view that may be null.
 */
package com.zalsafen.lantevex.pta.products.view.navigator;

import androidx.annotation.Nullable;

import com.zalsafen.lantevex.base.ui.view.NavigationAwareView;

public interface PtaProductsSmsNavigator {

    void goToHome(@Nullable NavigationAwareView navigationAwareView);

    void goToMyProperties(@Nullable NavigationAwareView navigationAwareView);

}
