/*
 * Offers two ways to open alert-frequency configuration. One is an ActivityResultContract whose
 * parsed result may be null; the other is startForResultFrom, which takes an explicit request
 * code.
 */
package com.zalsafen.lantevex.navigation.demands

import android.app.Activity
import androidx.activity.result.contract.ActivityResultContract
import com.zalsafen.lantevex.navigation.demands.model.AlertsFrequencyConfigurationArguments

interface AlertsFrequencyConfigurationNavigation {

    val contract: ActivityResultContract<AlertsFrequencyConfigurationArguments, AlertsFrequencyConfigurationResultCallback?>

    fun startForResultFrom(
        activity: Activity,
        arguments: AlertsFrequencyConfigurationArguments,
        requestCode: Int
    )
}
