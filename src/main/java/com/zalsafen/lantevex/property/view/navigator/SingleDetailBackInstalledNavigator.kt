/*
 * Implements back navigation by sending a back press through the activity's back dispatcher, so
 * enabled back callbacks run before the default behaviour.
 */
package com.zalsafen.lantevex.property.view.navigator

import androidx.appcompat.app.AppCompatActivity
import com.zalsafen.lantevex.navigation.property.SingleDetailBackNavigator

internal class SingleDetailBackInstalledNavigator(
    private val activity: AppCompatActivity
) : SingleDetailBackNavigator {

    override fun goBack() {
        with(activity) {
            onBackPressedDispatcher.onBackPressed()
        }
    }
}
