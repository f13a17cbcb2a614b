/*
 * Declares how to start the filters screen from an activity, with a result holder and an optional
 * category to scroll to.
 */
package com.zalsafen.lantevex.navigation.filter

import android.app.Activity
import com.zalsafen.lantevex.navigation.ActivityResultHolder

interface FilterNavigation {

    fun startForResultFrom(
        originActivity: Activity,
        filtersBarNavigationResult: ActivityResultHolder,
        filterCategoryToScroll: String = ""
    )

}
