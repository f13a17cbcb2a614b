/*
 * Declares a navigator that only stores an activity, string provider, instant-message navigation
 * and share launcher as private constructor properties.
 */
package com.zalsafen.lantevex.instantapp.view.navigator

import android.app.Activity
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.navigation.base.InstantMessageNavigation
import com.zalsafen.lantevex.navigation.share.ShareLauncher

class PropertyRecommendationsInstantNavigator(
    private val activity: Activity,
    private val stringProvider: StringProvider,
    private val instantMessageNavigation: InstantMessageNavigation,
    private val shareLauncher: ShareLauncher
)
