/*
 * Contract for opening the map-based list screen from an activity.
 */
package com.zalsafen.lantevex.navigation.properties

import android.app.Activity

interface MapListNavigation {
    fun startFrom(activity: Activity)
}
