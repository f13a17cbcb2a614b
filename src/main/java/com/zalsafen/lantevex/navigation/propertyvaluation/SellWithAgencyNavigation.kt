/*
 * Starts the sell-with-agency flow from a Context and takes no other arguments.
 */
package com.zalsafen.lantevex.navigation.propertyvaluation

import android.content.Context

interface SellWithAgencyNavigation {

    fun startFrom(context: Context)
}
