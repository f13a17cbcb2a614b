/*
 * Declares how to open the recommender list from a Context, with no other arguments.
 */
package com.zalsafen.lantevex.navigation.recommender

import android.content.Context

interface RecommenderListNavigation {

    fun startFrom(context: Context)
}
