/*
 * A shared contract for the position sources: one suspend call that yields a Location, or null.
 */
package com.zalsafen.lantevex.location.data.datasource.provider

import android.location.Location

interface LocationProvider {
    suspend fun requestLocation(): Location?
}
