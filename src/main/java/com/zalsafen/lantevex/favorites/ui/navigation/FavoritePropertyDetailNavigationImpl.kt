/*
 * Starts PaginatedFavoriteDetailActivity from a property key through an ActivityResultContract and
 * reports back only whether the favorites list changed. contract exposes this object for launcher
 * registration.
 */
package com.zalsafen.lantevex.favorites.ui.navigation

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.zalsafen.lantevex.favorites.ui.detail.view.PaginatedFavoriteDetailActivity
import com.zalsafen.lantevex.navigation.favorites.FavoritePropertyDetailNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoritePropertyDetailResultCallback
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel

class FavoritePropertyDetailNavigationImpl :
    ActivityResultContract<PropertyKeyPresentationModel, FavoritePropertyDetailResultCallback?>(),
    FavoritePropertyDetailNavigation {

    override fun createIntent(context: Context, input: PropertyKeyPresentationModel) =
        Intent(context, PaginatedFavoriteDetailActivity::class.java).apply {
            // The key goes in as an intent extra, so PropertyKeyPresentationModel has to be a type
            // that putExtra accepts.
            putExtra(EXTRA_FAVORITE_PROPERTY_KEY, input)
        }

    override val contract get() = this

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): FavoritePropertyDetailResultCallback? = if (RESULT_FAVORITE_LIST_UPDATED == resultCode) {
        FavoritePropertyDetailResultCallback.FavoritesListUpdated
    } else {
        null
    }

    companion object {
        private const val RESULT_FAVORITE_LIST_UPDATED = 20004
        private const val EXTRA_FAVORITE_PROPERTY_KEY = "EXTRA_FAVORITE_PROPERTY_KEY"
    }
}
