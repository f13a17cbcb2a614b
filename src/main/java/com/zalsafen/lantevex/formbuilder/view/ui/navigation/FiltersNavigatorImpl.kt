/*
 * Opens the suggest screen for a result from the held activity, packing the caller's origin and
 * latest view type into suggest arguments.
 */
package com.zalsafen.lantevex.formbuilder.view.ui.navigation

import android.app.Activity

import com.zalsafen.lantevex.navigation.filter.FiltersNavigator
import com.zalsafen.lantevex.navigation.suggest.SuggestArguments
import com.zalsafen.lantevex.navigation.suggest.SuggestNavigation

class FiltersNavigatorImpl(
    private val activity: Activity,
    private val suggestNavigation: SuggestNavigation
) : FiltersNavigator {

    override fun goToSuggest(
        origin: SuggestArguments.SuggestOrigin,
        latestViewType: SuggestArguments.LatestViewType
    ) {
        // Arguments take the view type first and the origin second, the reverse of this method's
        // parameter order.
        val arguments = SuggestArguments(latestViewType, origin)

        // 1891 is the request code for the suggest result
        suggestNavigation.startForResultFrom(activity, 1891, arguments)
    }
}
