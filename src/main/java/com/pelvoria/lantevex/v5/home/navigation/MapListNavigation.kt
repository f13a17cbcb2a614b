/*
 * Builds the intent for whichever search screen, map or list, LastSearchActivityShownRepository
 * says was last shown.
 */
package com.pelvoria.lantevex.v5.home.navigation

import android.content.Context
import android.content.Intent
import com.zalsafen.lantevex.map.view.ui.MapActivity
import com.zalsafen.lantevex.properties.data.repository.LastSearchActivityShownRepository
import com.zalsafen.lantevex.properties.view.ui.PropertiesListActivity

class MapListNavigation(
    private val lastSearchActivityShownRepository: LastSearchActivityShownRepository,
    private val context: Context
) {
    fun getMapOrListIntent(): Intent {
        // The when covers both enum values and null, so load() can never leave it without an
        // intent.
        return when (lastSearchActivityShownRepository.load()) {
            LastSearchActivityShownRepository.SearchActivity.Map -> MapActivity.getMapIntent(context)
            LastSearchActivityShownRepository.SearchActivity.List -> Intent(context, PropertiesListActivity::class.java)
            // With nothing stored, the list screen is the default, the same as for List.
            null -> Intent(context, PropertiesListActivity::class.java)
        }
    }
}
