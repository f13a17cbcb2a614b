/*
 * Opens the alert frequency configuration screen and turns what it returns into a callback value.
 * Every launch path builds its intent through the activity's createIntent, so arguments reach the
 * screen the same way whether it is started plainly, for a legacy request code, or through the
 * Activity Result API. parseResult reads the "new_frequency" extra on success, maps the error
 * code, and gives null when nothing usable came back.
 */
package com.fenlelia.lantevex.alerts.presentation.frequency.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.activity.result.contract.ActivityResultContract

import com.fenlelia.lantevex.alerts.presentation.frequency.AlertsFrequencyConfigurationActivity
import com.zalsafen.lantevex.navigation.demands.AlertsFrequencyConfigurationNavigation
import com.zalsafen.lantevex.navigation.demands.AlertsFrequencyConfigurationResultCallback
import com.zalsafen.lantevex.navigation.demands.model.AlertFrequencyArgument
import com.zalsafen.lantevex.navigation.demands.model.AlertsFrequencyConfigurationArguments

class AlertsFrequencyConfigurationNavigationImpl :
    ActivityResultContract<AlertsFrequencyConfigurationArguments, AlertsFrequencyConfigurationResultCallback?>(),
    AlertsFrequencyConfigurationNavigation {

    /**
     * Returns this object itself, so callers can register it with a result launcher and get
     * parseResult's mapping.
     */
    override val contract: AlertsFrequencyConfigurationNavigationImpl
        get() = this

    /**
     * Starts the screen without asking for a result, so nothing it returns reaches parseResult.
     */
    fun startFrom(
        context: Context,
        arguments: AlertsFrequencyConfigurationArguments,
    ) {
        context.startActivity(
            AlertsFrequencyConfigurationActivity.createIntent(
                context,
                arguments,
            )
        )
    }

    /**
     * On this legacy path the result arrives in the caller's onActivityResult under requestCode,
     * not through parseResult.
     */
    override fun startForResultFrom(
        activity: Activity,
        arguments: AlertsFrequencyConfigurationArguments,
        requestCode: Int,
    ) {
        activity.startActivityForResult(
            AlertsFrequencyConfigurationActivity.createIntent(activity, arguments),
            requestCode,
        )
    }

    override fun createIntent(
        context: Context,
        input: AlertsFrequencyConfigurationArguments,
    ): Intent = AlertsFrequencyConfigurationActivity.createIntent(context, input)

    /**
     * Example: RESULT_OK with a parcelable under "new_frequency" gives FrequencyUpdated. RESULT_OK
     * without that extra, RESULT_CANCELED, or any code other than -2 gives null.
     */
    override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): AlertsFrequencyConfigurationResultCallback? =
        when (resultCode) {

            Activity.RESULT_OK -> {
                val frequency = when {
                    // The typed getParcelableExtra overload exists only from API 33. Older devices
                    // use the deprecated untyped call for the same extra.
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                        intent?.getParcelableExtra(
                            "new_frequency",
                            AlertFrequencyArgument::class.java,
                        )
                    }

                    else -> {
                        @Suppress("DEPRECATION")
                        intent?.getParcelableExtra<AlertFrequencyArgument>("new_frequency")
                    }
                }

                // A success that lacks the extra is treated as no result, not as an update.
                if (frequency != null) {
                    AlertsFrequencyConfigurationResultCallback.FrequencyUpdated(frequency)
                } else {
                    null
                }
            }

            // Result code set by the configuration screen when the update failed
            -2 -> {
                // -2 differs from RESULT_OK (-1) and RESULT_CANCELED (0), so a failed update is
                // never read as a cancel or a success.
                AlertsFrequencyConfigurationResultCallback.FrequencyUpdateError
            }

            else -> null
        }
}
