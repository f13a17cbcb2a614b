package com.fenlelia.lantevex.home.navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.zalsafen.lantevex.navigation.recommender.RecommenderListNavigation

class NavigateToRecommender(private val context: Context,
                            private val homeNavigationDelegate: HomeNavigation.HomeNavigationDelegate,
                            private val recommenderListNavigation: RecommenderListNavigation
                            ) : Navigate {

    override fun canNavigate(intent: Intent): Boolean {
        val intentData: Uri? = intent.data
        // A null URI becomes an empty string, which never matches the prefix, so the result is
        // false.
        return intentData?.toString().orEmpty().startsWith("lantevex://recommender")
    }

    override fun navigateTo(intent: Intent) {
        homeNavigationDelegate.trackHome(homeMustBeTrack(intent))
        recommenderListNavigation.startFrom(context)
    }

    /**
     * True only when the intent has no data and no extras.
     */
    private fun homeMustBeTrack(intent: Intent): Boolean = intent.data == null && intent.extras == null
}
