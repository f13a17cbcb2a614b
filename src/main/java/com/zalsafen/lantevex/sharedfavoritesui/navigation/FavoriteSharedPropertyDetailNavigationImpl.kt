/*
 * Opens the paginated shared favorite detail screen for a property key. startFrom asks
 * createIntent for an explicit Intent that targets PaginatedSharedFavoriteDetailActivity and
 * carries the key, then launches it from the given Context.
 */
package com.zalsafen.lantevex.sharedfavoritesui.navigation

import android.content.Context
import android.content.Intent

import com.zalsafen.lantevex.navigation.favorites.FavoriteSharedPropertyDetailNavigation
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.sharedfavoritesui.detail.PaginatedSharedFavoriteDetailActivity

class FavoriteSharedPropertyDetailNavigationImpl : FavoriteSharedPropertyDetailNavigation {

    override fun startFrom(context: Context, input: PropertyKeyPresentationModel) {
        context.startActivity(createIntent(context, input))
    }

    private fun createIntent(context: Context, input: PropertyKeyPresentationModel): Intent {
        return Intent(context, PaginatedSharedFavoriteDetailActivity::class.java).apply {
            // The detail activity must read the key under this same literal name. Because putExtra
            // needs a Parcelable or Serializable overload, this line compiles only if the model is
            // one of those.
            putExtra("EXTRA_SHARED_FAVORITE_PROPERTY_KEY", input)
        }
    }
}
