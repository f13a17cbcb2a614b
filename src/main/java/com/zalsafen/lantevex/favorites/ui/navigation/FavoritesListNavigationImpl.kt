/*
 * Opens FavoritesListDetailActivity for a list id through an ActivityResultContract and turns its
 * result into a FavoritesListResultCallback. Unlike the other contracts here, it first requires
 * the platform RESULT_OK code. It then tells outcomes apart by which extra key the returned intent
 * carries. contract returns this object for launcher registration.
 */
package com.zalsafen.lantevex.favorites.ui.navigation

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.zalsafen.lantevex.favorites.ui.list.view.FavoritesListDetailActivity
import com.zalsafen.lantevex.navigation.favorites.FavoritesListNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoritesListNavigation.FavoritesListResultCallback

class FavoritesListNavigationImpl :
    ActivityResultContract<String, FavoritesListNavigation.FavoritesListResultCallback?>(),
    FavoritesListNavigation {

    override fun createIntent(context: Context, favoritesListId: String) =
        Intent(context, FavoritesListDetailActivity::class.java).apply {
            putExtra(EXTRA_FAVORITES_LIST_ID, favoritesListId)
        }

    override val contract get() = this

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): FavoritesListResultCallback? {
        // Any code other than RESULT_OK, cancellation included, returns null before the intent is
        // read.
        if (resultCode != RESULT_OK) return null
        intent?.let { favoritesListResult ->
            when {
                // Keys are tested in a fixed order: updated, then removed, then left. An intent
                // carrying several resolves to the first match, and for the updated key only its
                // presence counts.
                favoritesListResult.hasExtra(RESULT_FAVORITE_LIST_UPDATED) -> {
                    return FavoritesListResultCallback.FavoritesListUpdated
                }
                favoritesListResult.hasExtra(RESULT_FAVORITE_LIST_REMOVED) -> {
                    val originalName = favoritesListResult.run {
                        // For removal and leaving, the extra's value is the list name passed to
                        // the callback. The !! throws if the key is present without a String.
                        getStringExtra(RESULT_FAVORITE_LIST_REMOVED)!!
                    }
                    return FavoritesListResultCallback.FavoritesListDelete(originalName)
                }
                favoritesListResult.hasExtra(RESULT_FAVORITE_LEAVE) -> {
                    val originalName = favoritesListResult.run {
                        getStringExtra(RESULT_FAVORITE_LEAVE)!!
                    }
                    return FavoritesListResultCallback.FavoritesListLeft(originalName)
                }
                else -> return null
            }
        }
        // Reached only when the intent is null, because every branch of the when returns for a
        // non-null intent.
        return null
    }

    companion object {
        private const val EXTRA_FAVORITES_LIST_ID = "EXTRA_FAVORITES_LIST_ID"
        private const val RESULT_FAVORITE_LIST_UPDATED = "FavoritesListUpdated"
        private const val RESULT_FAVORITE_LIST_REMOVED = "FavoritesListRemoved"
        private const val RESULT_FAVORITE_LEAVE = "FavoritesListLeft"
    }
}
