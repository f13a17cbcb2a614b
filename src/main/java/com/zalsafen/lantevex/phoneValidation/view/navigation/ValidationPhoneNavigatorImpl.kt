package com.zalsafen.lantevex.phoneValidation.view.navigation

import android.content.Context
import com.zalsafen.lantevex.navigation.pta.AdInsertionNavigation
import com.zalsafen.lantevex.navigation.pta.ValidationPhoneNavigator

/**
 * With no body, every ValidationPhoneNavigator member needs a default implementation.
 */
internal class ValidationPhoneNavigatorImpl(
    private val context: Context,
    private val adInsertionNavigation: AdInsertionNavigation,
) : ValidationPhoneNavigator
