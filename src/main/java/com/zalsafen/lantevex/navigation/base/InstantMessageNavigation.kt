/*
 * Contract to start an instant message from an Activity, using the four strings in
 * InstantMessageArguments.
 */
package com.zalsafen.lantevex.navigation.base

import android.app.Activity
import com.zalsafen.lantevex.navigation.base.model.InstantMessageArguments

interface InstantMessageNavigation {
    fun startFrom(activity: Activity, instantMessageArguments: InstantMessageArguments)
}
