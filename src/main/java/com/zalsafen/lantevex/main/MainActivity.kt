/*
 * Runs app startup and then hands off to the deep-link destination. `onCreate` draws a Compose
 * screen from `uiState`: the splash while loading, download progress, or an update error. It also
 * collects one-shot side effects that drive a fixed chain. `onCheckConsents` leads to
 * `OnConsentAnswered`, which calls `onCheckUpdates`. That produces either `OnUpdateAvailable`,
 * which starts the update through `appUpdateLauncher`, or a side effect that calls `redirect`.
 * Results from the update flow return through `onActivityResult`. `redirect` is the single exit
 * point, and it finishes the activity.
 */
package com.zalsafen.lantevex.main

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.deeplink.handler.DeepLinkHandler
import com.fenlelia.lantevex.ui.components.LantevexSplash
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.main.view.ui.UpdateDownloadingScreen
import com.zalsafen.lantevex.main.view.ui.UpdateErrorScreen
import com.zalsafen.lantevex.main.view.viewmodel.MainUiSideEffect
import com.zalsafen.lantevex.main.view.viewmodel.MainUiState
import com.zalsafen.lantevex.main.view.viewmodel.MainViewModel
import com.zalsafen.lantevex.navigation.app.MainRouter
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class MainActivity : BaseActivity() {

    /**
     * Koin passes this activity into the view model's constructor parameters.
     */
    internal val mainViewModel: MainViewModel by viewModel { parametersOf(this) }

    private val router: MainRouter by inject { parametersOf(this@MainActivity) }

    private val deepLinkHandler: DeepLinkHandler by inject()

    /**
     * As a property initializer, this registration runs during construction, so it is in place
     * before the activity starts, as the Activity Result API requires.
     */
    private val appUpdateLauncher =
        registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) {
            onActivityResult(it.resultCode)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before `super.onCreate`. The no-logo theme is applied
        // afterwards, so the content set below uses it.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        setTheme(R.style.Theme_Splashscreen_NoLogo)
        setContent {
            RETheme {
                when (val state = mainViewModel.uiState.collectAsStateWithLifecycle().value) {
                    is MainUiState.UpdateDownloading -> {
                        // Keying on `Unit` logs the modal once each time this branch is entered,
                        // not on every recomposition as `downloaded` changes.
                        LaunchedEffect(Unit) { mainViewModel.trackDownloadingModalShown() }
                        // This is reassigned on each recomposition, so the status bar follows
                        // whichever state is currently shown.
                        window.statusBarColor = RETheme.colors.colorPrimaryVariant.toArgb()
                        UpdateDownloadingScreen(
                            downloaded = state.downloaded,
                            total = state.total,
                            modifier = Modifier
                                .fillMaxSize()
                                .systemBarsPadding(),
                        )
                    }

                    MainUiState.UpdateError -> {
                        // Same once-per-entry keying as the downloading branch.
                        LaunchedEffect(Unit) { mainViewModel.trackDownloadingErrorModalShown() }
                        window.statusBarColor = RETheme.colors.colorPrimaryVariant.toArgb()
                        UpdateErrorScreen(
                            modifier = Modifier
                                .fillMaxSize()
                                .systemBarsPadding(),
                            onNavToPlayStore = {
                                mainViewModel.trackTryAgainUpdate()
                                router.openPlayStore()
                            },
                            onContinue = {
                                mainViewModel.trackContinueWithoutUpdate()
                                redirect()
                            },
                        )
                    }

                    MainUiState.Loading -> {
                        window.statusBarColor = RETheme.colors.colorPrimary.toArgb()
                        LantevexSplash(modifier = Modifier.fillMaxSize())
                    }
                }
            }
        }
        // Side effects are collected on `lifecycleScope`, so the handlers below run while this
        // activity's lifecycle is active.
        handleSideEffect(mainViewModel.sideEffect, lifecycleScope, this) { sideEffect ->
            when (sideEffect) {
                MainUiSideEffect.OnUpdateAvailable -> {
                    mainViewModel.onStartUpdate(appUpdateLauncher)
                }

                // Both "no update" and "open deep link" skip the update and leave through
                // `redirect`.
                MainUiSideEffect.OnUpdateNotAvailable,
                MainUiSideEffect.OnOpenDeepLink,
                -> redirect()

                MainUiSideEffect.OnConsentAnswered -> {
                    mainViewModel.onCheckUpdates()
                }
            }
        }

        // This is called after the collector is set up, so the first side effect of the chain has
        // a handler.
        mainViewModel.onCheckConsents()
    }

    override fun onResume() {
        super.onResume()
        // Every resume, including the first one after `onCreate`, hands the launcher to the view
        // model.
        mainViewModel.handleOnResume(appUpdateLauncher)
    }

    private fun onActivityResult(resultCode: Int) =
        when (resultCode) {
            // Nothing happens on OK. Screen changes come only from `uiState` and side effects.
            RESULT_OK -> {}
            // The user backed out of the update, so the app continues to its destination.
            RESULT_CANCELED -> {
                Timber.d("Update canceled: ActivityResult launcher returned KO. Going on without update.")
                mainViewModel.onUpdateCanceled()
                redirect()
            }

            else -> {
                // Unlike a cancel, this branch does not redirect. The activity stays until the
                // view model emits something.
                Timber.d("Update failed: Some other error prevented either the user from providing consent or the update from proceeding.")
                mainViewModel.onUpdateFailed()
            }
        }

    fun redirect() {
        // Resolves the destination from the launching intent, which may be the intent that opened
        // the app normally.
        val deepLinkResult = deepLinkHandler.handle(intent)
        if (deepLinkResult.isTrackingEnabled) {
            // String extras plus the deep link's query parameters, collected only when extras exist
            val deepLinkQueryParams = intent.extras?.let {
                val map = mutableMapOf<String, String>()
                // Extras that are not Strings fail the `as?` cast and are dropped. For example,
                // extras {a="x", b=5} yield {a=x}.
                it.keySet().map { key -> key to it.get(key) as? String }
                    .mapNotNull { pair -> pair.second?.let { value -> pair.first to value } }
                    .forEach { mutableEntry -> map[mutableEntry.first] = mutableEntry.second }
                // Query parameters are written after the extras, so they overwrite them. For
                // example, extra a="x" plus `?a=y` gives {a=y}.
                intent.data?.let { data ->
                    data.queryParameterNames.forEach { paramKey ->
                        data.getQueryParameter(paramKey)?.run {
                            map[paramKey] = this
                        }
                    }
                }
                map
            }
            mainViewModel.trackDeepLinkOpened(
                extras = deepLinkQueryParams,
                url = intent.data?.toString(),
            )
        }
        router.openDeepLink(deepLinkResult.id, deepLinkResult.url, deepLinkResult.queryParams)
        // Finishing removes this startup screen, so Back from the destination does not return to
        // it.
        finish()
    }
}
