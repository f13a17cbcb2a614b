/*
 * Adapts a one-argument function to the fragment's activity-result callback, passing the possibly
 * null navigator result through unchanged.
 */
package com.zalsafen.lantevex.properties.view.ui

import com.zalsafen.lantevex.navigation.properties.PropertiesNavigatorResult

internal class ActivityResultReference(
    private val fragment: PropertiesFragment
) : Function1<PropertiesNavigatorResult?, Unit> {
    override fun invoke(p1: PropertiesNavigatorResult?) {
        fragment.onActivityResultCallback(p1)
    }
}
