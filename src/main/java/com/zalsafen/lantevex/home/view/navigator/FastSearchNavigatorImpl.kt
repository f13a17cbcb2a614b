/*
 * Opens the suggest screen for a result from the home screen. Each launch carries the home origin
 * and a fixed request code.
 */
package com.zalsafen.lantevex.home.view.navigator

import android.app.Activity
import com.zalsafen.lantevex.navigation.home.FastSearchNavigator
import com.zalsafen.lantevex.navigation.suggest.SuggestArguments
import com.zalsafen.lantevex.navigation.suggest.SuggestNavigation

class FastSearchNavigatorImpl(
    private val activity: Activity,
    private val suggestNavigation: SuggestNavigation
) : FastSearchNavigator {

    override fun openSuggest() {
        suggestNavigation.startForResultFrom(
            activity,
            SUGGEST_REQUEST_CODE,
            SuggestArguments(origin = SuggestArguments.SuggestOrigin.HOME)
        )
    }

    companion object {
        /**
         * Request code passed to startForResultFrom with every suggest launch made here.
         */
        private const val SUGGEST_REQUEST_CODE = 1891
    }
}
