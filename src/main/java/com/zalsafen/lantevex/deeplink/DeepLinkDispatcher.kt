/*
 * Routes a deep-link URL to a destination according to the result key that DeepLinkPatterns gives
 * it. List and map keys run inside a coroutine: the URL is turned into a filter, the filter is
 * saved, and then the tracker is called and, for lists, the navigator. Unmatched URLs only reach
 * the home tracker call. Failures show a toast and are logged. When the context is not a
 * LifecycleOwner and no scope is passed, scope is null and list and map links do nothing.
 */
package com.zalsafen.lantevex.deeplink

import android.content.Context

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope

import com.zalsafen.lantevex.base.utils.extensions.toast
import com.zalsafen.lantevex.deepLink.domain.usecase.GetDeepLinkFilterUseCase
import com.zalsafen.lantevex.deepLink.patterns.DeepLinkPatterns
import com.zalsafen.lantevex.deeplink.tracker.DeepLinkTracker
import com.zalsafen.lantevex.filter.domain.usecase.SaveFilterUseCase
import com.zalsafen.lantevex.navigation.deeplink.DeepLinkNavigator

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import timber.log.Timber

class DeepLinkDispatcher(
    private val context: Context,
    private val saveFilterUseCase: SaveFilterUseCase,
    private val getDeepLinkFilterUseCase: GetDeepLinkFilterUseCase,
    private val tracker: DeepLinkTracker,
    private val deepLinkNavigator: DeepLinkNavigator,
    private val deepLinkPatterns: DeepLinkPatterns = DeepLinkPatterns(),
    private val scope: CoroutineScope? = (context as? LifecycleOwner)?.lifecycleScope
) {


    fun launch(url: String, extras: Map<String, String>, referrer: String?) {

        // An empty URL returns before classification, so nothing is tracked.
        if (url.isEmpty()) return

        val resultActivity = deepLinkPatterns.detectActivityResult(url)
        when (resultActivity) {
            "alertemail" -> goToAlertEmailGrid()
            "listado", "por-zonas" -> goToGridResults(url, extras, referrer, resultActivity)
            else -> tracker.trackGoToHome(url, extras, referrer)
        }
    }

    @Suppress("ComplexCondition")
    private fun goToGridResults(
        url: String,
        extras: Map<String, String>,
        referrer: String?,
        resultActivity: String
    ) {

        // With a null scope, fetching, saving and navigation are all skipped without any error.
        scope?.launch {
            // Fetch and save share one try, and the return below skips navigation, so no
            // destination opens unless the filter was saved.
            try {
                val filter = getDeepLinkFilterUseCase.getDeepLinkFilter(url)
                saveFilterUseCase.saveFilter(filter)
            } catch (error: Throwable) {
                showError(error)
                return@launch
            }

            // Only "por-zonas" takes the map branch, which only tracks; every other key tracks and
            // then navigates to the list.
            try {
                if (resultActivity == "por-zonas") goToMapGrid(url, extras, referrer)
                else goToList(url, extras, referrer)
            } catch (error: Throwable) {
                showError(error)
            }
        }
    }

    private fun goToList(
        url: String,
        extras: Map<String, String>,
        referrer: String?
    ) {
        tracker.trackGoToList(url, extras, referrer)
        deepLinkNavigator.goToList()
    }

    private fun goToAlertEmailGrid() {
        // Alert e-mail links currently trigger no navigation.
    }

    private fun goToMapGrid(
        url: String,
        extras: Map<String, String>,
        referrer: String?
    ) {
        tracker.trackGoToMapGrid(url, extras, referrer)
    }

    /**
     * The user sees a generic message, and the throwable goes only to the log.
     */
    private fun showError(it: Throwable) {
        context.toast(R.string.deep_link_generic_error)
        Timber.e(it, "Error in deeplink")
    }
}
