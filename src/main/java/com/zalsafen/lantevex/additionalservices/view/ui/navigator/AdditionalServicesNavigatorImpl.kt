/*
 * Stores a context and an AdditionalServicesNavigation but declares no members of its own, so
 * everything it offers comes from the AdditionalServicesNavigator interface.
 */
package com.zalsafen.lantevex.additionalservices.view.ui.navigator

import android.content.Context
import com.zalsafen.lantevex.navigation.additionalservices.AdditionalServicesNavigation
import com.zalsafen.lantevex.navigation.additionalservices.AdditionalServicesNavigator

class AdditionalServicesNavigatorImpl(
    private val context: Context,
    private val additionalServicesNavigation: AdditionalServicesNavigation,
) : AdditionalServicesNavigator
