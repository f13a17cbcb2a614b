/*
 * Starts the recommender list screen from a given Context, picking one of two activities by a
 * feature flag.
 */
package com.zalsafen.lantevex.recommender.ui.list.view.navigation

import android.content.Context

import com.zalsafen.lantevex.abtestingbase.feature.GBPresentationMigrationFeature
import com.zalsafen.lantevex.navigation.recommender.RecommenderListNavigation
import com.zalsafen.lantevex.recommender.ui.list.view.LegacyRecommenderListActivity
import com.zalsafen.lantevex.recommender.ui.list.view.RecommenderListActivity

class RecommenderListNavigationImpl(
    private val gbPresentationMigrationFeature: GBPresentationMigrationFeature
) : RecommenderListNavigation {

    override fun startFrom(context: Context) {
        // The flag is read on every call, so its state when the screen is opened decides the
        // target: enabled starts RecommenderListActivity, disabled starts
        // LegacyRecommenderListActivity.
        if (gbPresentationMigrationFeature.isEnabled()) {
            context.startActivity(RecommenderListActivity.createIntent(context))
        } else {
            context.startActivity(LegacyRecommenderListActivity.createIntent(context))
        }
    }

}
