/*
 * Declares how to open one recommender's detail from a Context, by its id.
 */
package com.zalsafen.lantevex.navigation.recommender

import android.content.Context

interface RecommenderDetailNavigation {

    fun startFrom(
        context: Context,
        recommenderId: String
    )
}
