/*
 * Opens the recommender detail screen from any Context. Each call reads the presentation migration
 * flag, which picks the new activity when enabled and the legacy activity otherwise. Both
 * activities receive the same single extra.
 */
package com.zalsafen.lantevex.recommender.ui.detail.view.navigation

import android.content.Context
import android.content.Intent

import com.zalsafen.lantevex.abtestingbase.feature.GBPresentationMigrationFeature
import com.zalsafen.lantevex.navigation.recommender.RecommenderDetailNavigation
import com.zalsafen.lantevex.recommender.ui.detail.view.LegacyRecommenderDetailActivity
import com.zalsafen.lantevex.recommender.ui.detail.view.RecommenderDetailActivity

class RecommenderDetailNavigationImpl(
    private val gbPresentationMigrationFeature: GBPresentationMigrationFeature
) : RecommenderDetailNavigation {

    override fun startFrom(
        context: Context,
        recommenderId: String,
    ) {
        // The flag is read on every call rather than once at construction, so a change in its
        // value affects the next navigation.
        if (gbPresentationMigrationFeature.isEnabled()) {
            val intent = Intent(context, RecommenderDetailActivity::class.java).apply {
                // The extra key is "recommendationId" even though the argument is recommenderId.
                // Both activities must read this exact key.
                putExtra("recommendationId", recommenderId)
            }
            context.startActivity(intent)
        } else {
            // The legacy branch builds the identical intent, with only the target class changed.
            val intent = Intent(context, LegacyRecommenderDetailActivity::class.java).apply {
                putExtra("recommendationId", recommenderId)
            }
            context.startActivity(intent)
        }
    }
}
