/*
 * Stores the chosen map type as an int in a private SharedPreferences file and reads it back,
 * falling back to the normal map type when nothing has been saved yet.
 */
package com.zalsafen.lantevex.interestPoints.data.datasource.cache

import android.content.Context
import android.content.SharedPreferences
import com.google.android.gms.maps.GoogleMap

class MapTypeCache(private val context: Context) {
    private var sharedPreferences: SharedPreferences

    init {
        sharedPreferences = context.getSharedPreferences(PREF_KEY, 0)
    }

    fun saveMapType(mapType: Int): Boolean {
        val editor = sharedPreferences.edit()
        editor.putInt(KEY_MAPTYPE_SELECTED, mapType)
        // apply writes in the background, so the returned true does not confirm that the value
        // reached disk.
        editor.apply()
        return true
    }

    fun getMapType(): Int {
        return sharedPreferences.getInt(KEY_MAPTYPE_SELECTED, GoogleMap.MAP_TYPE_NORMAL)
    }

    companion object {
        private const val PREF_KEY = "MAP_TYPE"
        private const val KEY_MAPTYPE_SELECTED = "mapTypeSelected"
    }
}
