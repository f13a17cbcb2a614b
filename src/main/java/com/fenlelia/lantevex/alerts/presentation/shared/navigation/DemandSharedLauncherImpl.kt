/*
 * Turns DemandSharedArguments into an intent for SharedAlertActivity and maps the activity's
 * result code back to a DemandSharedResultCallback. The class is its own ActivityResultContract
 * and also implements DemandSharedLauncher, handing itself out through the contract property.
 */
package com.fenlelia.lantevex.alerts.presentation.shared.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.fenlelia.lantevex.alerts.presentation.shared.SharedAlertActivity
import com.zalsafen.lantevex.navigation.demands.DemandSharedLauncher
import com.zalsafen.lantevex.navigation.demands.DemandSharedResultCallback
import com.zalsafen.lantevex.navigation.demands.model.DemandSharedArguments

class DemandSharedLauncherImpl : ActivityResultContract<DemandSharedArguments, DemandSharedResultCallback>(),
    DemandSharedLauncher {

    /**
     * Only the name and hash from the arguments reach the activity.
     */
    override fun createIntent(context: Context, input: DemandSharedArguments): Intent =
        SharedAlertActivity.getIntent(context, input.name, input.hash)

    /**
     * The returned intent is ignored and only the code picks the outcome: RESULT_OK gives Success,
     * 10 gives Cancelled, and RESULT_CANCELED or any other code gives Error.
     */
    override fun parseResult(
        resultCode: Int,
        intent: Intent?,
    ): DemandSharedResultCallback =
        when (resultCode) {
            Activity.RESULT_OK -> {
                DemandSharedResultCallback.Success
            }

            // Result code set by the shared alert screen when the user closes it
            10 -> {
                DemandSharedResultCallback.Cancelled
            }

            else -> {
                DemandSharedResultCallback.Error
            }
        }

    /**
     * Returning this makes the launcher and the contract the same object.
     */
    override val contract: ActivityResultContract<DemandSharedArguments, DemandSharedResultCallback>
        get() = this
}
