/*
 * Implements DetailPriceNavigator around a private activity and mortgage navigation, both supplied
 * by the constructor; the class adds no body of its own.
 */
package com.zalsafen.lantevex.property.ui.navigator

import android.app.Activity
import com.zalsafen.lantevex.navigation.mortgage.MortgageNavigation
import com.zalsafen.lantevex.navigation.property.DetailPriceNavigator

internal class DetailPriceNavigatorImpl(
    private val activity: Activity,
    private val mortgageNavigation: MortgageNavigation
) : DetailPriceNavigator
