/*
 * Opens a message dialog when the favorite icon is used. It builds a Favorites message model from
 * the string provider and the dialogs feature, turns it into arguments, and starts it from the
 * held activity through InstantMessageNavigation.
 */
package com.zalsafen.lantevex.favorites.iconsFavorites.navigator

import android.app.Activity
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.abtestingbase.feature.InstantAppDialogsFeature
import com.zalsafen.lantevex.base.ui.view.model.InstantMessageUiModel
import com.zalsafen.lantevex.navigation.base.InstantMessageNavigation
import com.zalsafen.lantevex.navigation.favorites.IconFavoriteInstantNavigator

internal class IconFavoriteInstantNavigatorImpl(
    private val activity: Activity,
    private val stringProvider: StringProvider,
    private val instantMessageNavigation: InstantMessageNavigation,
    private val instantAppDialogsFeature: InstantAppDialogsFeature
) : IconFavoriteInstantNavigator {

    /**
     * Differs from the discard navigators only in building the Favorites model instead of
     * Discarded.
     */
    override fun goToInstantMessageDialog() {
        instantMessageNavigation.startFrom(
            activity,
            InstantMessageUiModel.Favorites(
                stringProvider,
                instantAppDialogsFeature
            ).toArguments()
        )
    }
}
