/*
 * Launches the alert frequency configuration screen and turns its result into a callback. It works
 * either as an AndroidX activity-result contract or through the older startActivityForResult path,
 * and both build the same Intent.
 */
package com.zalsafen.lantevex.demands.frequency.view.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.activity.result.contract.ActivityResultContract
import com.zalsafen.lantevex.demands.frequency.view.ui.AlertsFrequencyConfigurationActivity
import com.zalsafen.lantevex.navigation.demands.AlertsFrequencyConfigurationNavigation
import com.zalsafen.lantevex.navigation.demands.AlertsFrequencyConfigurationResultCallback
import com.zalsafen.lantevex.navigation.demands.model.AlertFrequencyArgument
import com.zalsafen.lantevex.navigation.demands.model.AlertsFrequencyConfigurationArguments

class AlertsFrequencyConfigurationNavigationImpl :
    ActivityResultContract<
            AlertsFrequencyConfigurationArguments,
            AlertsFrequencyConfigurationResultCallback?
            >(),
    AlertsFrequencyConfigurationNavigation {

    override fun createIntent(
        context: Context,
        input: AlertsFrequencyConfigurationArguments
    ): Intent = AlertsFrequencyConfigurationActivity.createIntent(context, input)

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): AlertsFrequencyConfigurationResultCallback? {
        // Any result code other than RESULT_OK, such as a cancel, yields null instead of a
        // callback.
        return if (resultCode == Activity.RESULT_OK) {
            // Reads the "new_frequency" extra with the typed getParcelableExtra on API 33 and
            // higher, and with the deprecated form below that.
            val newFrequency =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    intent?.getParcelableExtra("new_frequency", AlertFrequencyArgument::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    intent?.getParcelableExtra<AlertFrequencyArgument>("new_frequency")
                } ?: return null
            AlertsFrequencyConfigurationResultCallback.FrequencyUpdated(newFrequency)
        } else {
            null
        }
    }

    /**
     * On this legacy path the result arrives in the caller's onActivityResult under requestCode,
     * so parseResult plays no part.
     */
    override fun startForResultFrom(
        activity: Activity,
        arguments: AlertsFrequencyConfigurationArguments,
        requestCode: Int,
    ) {
        activity.startActivityForResult(
            AlertsFrequencyConfigurationActivity.createIntent(activity, arguments),
            requestCode
        )
    }

    /**
     * Returns this instance, so the object serves as its own activity-result contract.
     */
    override val contract: AlertsFrequencyConfigurationNavigationImpl
        get() = this

}
