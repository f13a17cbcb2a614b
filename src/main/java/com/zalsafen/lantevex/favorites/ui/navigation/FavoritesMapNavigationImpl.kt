package com.zalsafen.lantevex.favorites.ui.navigation

import android.content.Context
import android.content.Intent

import androidx.activity.result.contract.ActivityResultContract

import com.zalsafen.lantevex.favorites.ui.map.view.FavoritesMapActivity
import com.zalsafen.lantevex.navigation.favorites.FavoritesMapNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoritesMapResultCallback

/**
 * Opens the map of a favourites list, titled with the list's name. The map sets RESULT_CODE when
 * a favourite left the list, which reports FavoriteAssignationUpdated; any other result reports
 * nothing.
 */
class FavoritesMapNavigationImpl :
    ActivityResultContract<String, FavoritesMapResultCallback?>(),
    FavoritesMapNavigation {

    override fun getContract() = this

    override fun createIntent(context: Context, input: String) =
        Intent(context, FavoritesMapActivity::class.java).apply {
            putExtra(EXTRA_LIST_NAME, input)
        }

    override fun parseResult(resultCode: Int, intent: Intent?): FavoritesMapResultCallback? =
        if (resultCode == RESULT_CODE) FavoritesMapResultCallback.FavoriteAssignationUpdated else null

    companion object {
        private const val RESULT_CODE = 20002
        private const val EXTRA_LIST_NAME = "EXTRA_LIST_NAME"
    }
}
