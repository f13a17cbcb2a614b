/*
 * Runs the consents notice from a coroutine, by default tied to the activity lifecycle, and
 * reports back through a callback whose argument is true when showing the notice threw and false
 * otherwise.
 */
package com.zalsafen.lantevex.consents.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.fenlelia.realestate.core.OpenClassOnDebug
import com.fenlelia.spain.captaincrunch.core.ConsentsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

@OpenClassOnDebug
class ConsentsActivityDelegate(
    private val consentsManager: ConsentsManager,
    private val activity: AppCompatActivity,
    private val scope: CoroutineScope = activity.lifecycleScope,
) {

    fun show(afterConsents: (Boolean) -> Unit) {
        scope.launch {
            try {
                consentsManager.showConsentsNoticeIfNeeded(activity)
            } catch (e: Exception) {
                Timber.e(e, "Error showing consents")
                afterConsents.invoke(true)
                // Returning here keeps the callback from firing a second time after a failure.
                return@launch
            }
            afterConsents.invoke(false)
        }
    }
}
