/*
 * Opens FiltersActivity with no input and maps its result code to a FilterResult. The class serves
 * as both the FilterLauncher and its own activity result contract.
 */
package com.zalsafen.lantevex.filter.view.ui.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.zalsafen.lantevex.filter.view.FiltersActivity
import com.zalsafen.lantevex.navigation.filter.FilterLauncher
import com.zalsafen.lantevex.navigation.filter.FilterResult

class FilterLauncherImpl : FilterLauncher, ActivityResultContract<Unit, FilterResult?>() {
    override fun createIntent(context: Context, input: Unit): Intent {
        return Intent(context, FiltersActivity::class.java)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): FilterResult? {
        return when (resultCode) {
            // RESULT_FIRST_USER and 7003 both map to OnFiltersApplied. Any other code, including a
            // cancel, yields null, and the returned intent is never read.
            Activity.RESULT_FIRST_USER,
            7003,
            -> {
                FilterResult.OnFiltersApplied
            }

            else -> null
        }
    }

    /**
     * This returns this, so registering contract registers the launcher itself.
     */
    override val contract: ActivityResultContract<Unit, FilterResult?>
        get() = this
}
