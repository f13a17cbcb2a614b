/*
 * Sends deep links that start with the recommender prefix to the recommender list screen. Before
 * navigating, it gives the home delegate a flag for whether the intent had no data and no extras.
 */
package com.pelvoria.lantevex.v5.home.navigation

import android.content.Context
import android.content.Intent

import com.zalsafen.lantevex.recommender.ui.list.view.RecommenderListActivity

class NavigateToRecommender(
    private val context: Context,
    private val homeNavigationDelegate: HomeNavigation.HomeNavigationDelegate
) : Navigate {

    override fun canNavigate(intent: Intent): Boolean =
        intent.data.toString().startsWith("lantevex://recommender")

    override fun navigateTo(intent: Intent) {
        homeNavigationDelegate.trackHome(intent.homeMustBeTrack())

        context.startActivity(RecommenderListActivity.createIntent(context))
    }

    private fun Intent.homeMustBeTrack() = data == null && extras == null

}
