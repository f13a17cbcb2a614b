/*
 * Starts the authentication flow at a given InitialFragmentType, either from a Context, in a
 * benefits variant, or from an Activity that waits for a result identified by a request code.
 */
package com.zalsafen.lantevex.navigation.account

import android.app.Activity
import android.content.Context
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType

interface AuthNavigation {
    fun startFrom(context: Context, initialFragmentType: InitialFragmentType)
    fun startFromBenefits(context: Context, initialFragmentType: InitialFragmentType)
    fun startForResultFrom(originActivity: Activity, requestCode: Int, initialFragmentType: InitialFragmentType)
}
