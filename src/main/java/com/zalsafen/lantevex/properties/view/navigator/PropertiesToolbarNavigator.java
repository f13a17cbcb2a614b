/*
 * Declares three navigation operations with no return value, each taking only a non-null
 * NavigationAwareView as the point the move starts from.
 */
package com.zalsafen.lantevex.properties.view.navigator;

import com.zalsafen.lantevex.base.ui.view.NavigationAwareView;

import org.jetbrains.annotations.NotNull;

public interface PropertiesToolbarNavigator {
    void goToSuggestUikit(@NotNull NavigationAwareView view);

    void goToFilters(@NotNull NavigationAwareView view);

    void goToInstall(@NotNull NavigationAwareView view);
}
