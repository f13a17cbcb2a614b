/*
 * Declares three navigation operations started from a non-null NavigationAwareView;
 * goToPtaProducts also passes a String token and an isSwipeScreen flag, goToInsertRentalIndex
 * passes a RentalIndexArgument, and goToPta takes the view alone.
 */
package com.zalsafen.lantevex.pta.insert.view.navigator;

import com.zalsafen.lantevex.base.ui.view.NavigationAwareView;
import com.zalsafen.lantevex.rental.view.ui.model.RentalIndexArgument;

import org.jetbrains.annotations.NotNull;

public interface AdInsertionNavigator {
    void goToPtaProducts(@NotNull NavigationAwareView view, @NotNull String traceableToken, boolean isSwipeScreen);

    void goToInsertRentalIndex(
        @NotNull NavigationAwareView view,
        @NotNull RentalIndexArgument rentalIndexArgument
    );

    void goToPta(@NotNull NavigationAwareView view);
}
