/*
 * Implements DemandsLatestSearchesNavigator, holding an Android Context and a
 * PropertiesListNavigation as constructor dependencies; the class declares no body of its own.
 */
package com.zalsafen.lantevex.searches.view.navigator

import android.content.Context
import com.zalsafen.lantevex.navigation.properties.PropertiesListNavigation
import com.zalsafen.lantevex.navigation.searches.DemandsLatestSearchesNavigator

class DemandsLatestSearchesNavigatorImpl(
    private val context: Context,
    private val propertiesListNavigation: PropertiesListNavigation
) : DemandsLatestSearchesNavigator
