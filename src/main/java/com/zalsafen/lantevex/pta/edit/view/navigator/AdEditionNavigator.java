/*
 * Declares three navigation operations started from a non-null NavigationAwareView;
 * goToPtaProducts also passes a String token and an isSwipeScreen flag, and goToInsertRentalIndex
 * passes a RentalIndexArgument.
 */
package com.zalsafen.lantevex.pta.edit.view.navigator;

import com.zalsafen.lantevex.base.ui.view.NavigationAwareView;
import com.zalsafen.lantevex.rental.view.ui.model.RentalIndexArgument;

import org.jetbrains.annotations.NotNull;

public interface AdEditionNavigator {
    void goToPtaProducts(@NotNull NavigationAwareView view, @NotNull String traceableToken, boolean isSwipeScreen);

    void goToInsertRentalIndex(@NotNull NavigationAwareView view, @NotNull RentalIndexArgument rentalIndex);

    void goToMyProperties(@NotNull NavigationAwareView view);
}
