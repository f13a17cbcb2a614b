/*
 * Opens the filters screen for a result: the intent is built from the origin activity and
 * category, then launched through the holder's activity launcher instead of being started directly
 * from the activity.
 */
package com.zalsafen.lantevex.filter.view.ui.navigation

import android.app.Activity
import com.zalsafen.lantevex.filter.view.FiltersActivity
import com.zalsafen.lantevex.navigation.ActivityResultHolder
import com.zalsafen.lantevex.navigation.filter.FilterNavigation

class FilterNavigationImpl : FilterNavigation {

    override fun startForResultFrom(
        originActivity: Activity,
        filtersBarNavigationResult: ActivityResultHolder,
        filterCategoryToScroll: String
    ) {
        val resultCallback = filtersBarNavigationResult.activityLauncher
        val intent = FiltersActivity.getIntent(originActivity, filterCategoryToScroll)
        resultCallback.launch(intent)
    }
}
