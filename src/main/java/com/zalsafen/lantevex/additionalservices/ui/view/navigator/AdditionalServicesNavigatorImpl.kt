/*
 * Implements the shared AdditionalServicesNavigator interface, holding a context and an
 * AdditionalServicesNavigation but adding no overrides or methods of its own.
 */
package com.zalsafen.lantevex.additionalservices.ui.view.navigator

import android.content.Context

import com.zalsafen.lantevex.navigation.additionalservices.AdditionalServicesNavigation

class AdditionalServicesNavigatorImpl(
    private val context: Context,
    private val additionalServicesNavigation: AdditionalServicesNavigation
) : com.zalsafen.lantevex.navigation.additionalservices.AdditionalServicesNavigator {
}
