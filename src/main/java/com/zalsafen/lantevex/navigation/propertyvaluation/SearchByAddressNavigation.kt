/*
 * Starts address search from a Context, tagged with a source string.
 */
package com.zalsafen.lantevex.navigation.propertyvaluation

import android.content.Context

interface SearchByAddressNavigation {

    fun startFrom(context: Context, source: String)
}
