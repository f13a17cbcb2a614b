/*
 * Opens the property detail screen for a map item, either directly through startFrom or as an
 * activity-result contract. Both paths share createIntent, which targets
 * DetailEventListenableActivity and carries the favourite id and the property key.
 */
package com.zalsafen.lantevex.map.view.ui.navigation

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContract

import com.zalsafen.lantevex.map.view.ui.DetailEventListenableActivity
import com.zalsafen.lantevex.navigation.map.MapDetailLauncher
import com.zalsafen.lantevex.navigation.map.MapDetailResultCallback
import com.zalsafen.lantevex.navigation.map.model.MapDetailNavigationInput

class MapDetailLauncherImpl : ActivityResultContract<MapDetailNavigationInput, MapDetailResultCallback?>(),
    MapDetailLauncher {

    override fun startFrom(context: Context, params: MapDetailNavigationInput) {
        val intent = createIntent(context, params)
        context.startActivity(intent)
    }

    override fun createIntent(context: Context, input: MapDetailNavigationInput): Intent {
        return Intent(context, DetailEventListenableActivity::class.java).apply {
            val bundle = Bundle()
            bundle.putParcelable("propertyKeyBundle", input.propertyKey)

            // The key is nested: the extra "propertyKey" holds a Bundle whose "propertyKeyBundle"
            // entry is the parcelable, so reading it back takes both names.
            putExtra("propertyKey", bundle)
            // The favourite id goes in as a top-level extra, separate from the nested key bundle.
            putExtra("EXTRA_FAVORITE_ID", input.favoriteId)
        }
    }

    override fun parseResult(resultCode: Int, intent: Intent?): MapDetailResultCallback? {
        return null
    }
}
