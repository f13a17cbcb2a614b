/*
 * Declares three navigation operations that each start from a non-null NavigationAwareView and
 * return nothing, leaving each move to the implementer.
 */
package com.zalsafen.lantevex.properties.secondarybar.navigator;

import com.zalsafen.lantevex.base.ui.view.NavigationAwareView;

import org.jetbrains.annotations.NotNull;

public interface SecondaryBarNavigator {
    void goToProperties(@NotNull NavigationAwareView view);

    void goToMap(@NotNull NavigationAwareView view);

    void goToFilters(@NotNull NavigationAwareView view);
}
