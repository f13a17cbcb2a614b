/*
 * Declares two navigation operations, each taking only a non-null NavigationAwareView as the point
 * the move starts from.
 */
package com.zalsafen.lantevex.properties.view.navigator;

import com.zalsafen.lantevex.base.ui.view.NavigationAwareView;

import org.jetbrains.annotations.NotNull;

public interface PropertiesNoResultsNavigator {
    void goToFilters(@NotNull NavigationAwareView view);

    void goToProperties(@NotNull NavigationAwareView view);
}
