/*
 * Shows a splash-style loading screen, hands startup to a presenter, and once consents are
 * answered routes the launching intent through one of two deep-link handlers before closing. A
 * feature flag plus the experimental handler's own support check pick the path: one lets the
 * presenter redirect, the other starts the intent the legacy handler returns. Error callbacks are
 * only logged, and later intents go to an injected collaborator.
 */
package com.zalsafen.lantevex.app

import android.content.Intent
import android.os.Bundle

import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen

import com.fenlelia.lantevex.deeplink.DeepLinkHandler
import com.fenlelia.lantevex.deeplink.poc.handler.DeepLinkHandlerPoC
import com.zalsafen.lantevex.abtestingbase.feature.DeepLinkRefactorPoCFeature
import com.zalsafen.lantevex.app.view.presenter.MainPresenter
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.baseui.databinding.ActivityLoadingSplashBinding
import com.zalsafen.lantevex.consents.ui.view.ConsentsView

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

import timber.log.Timber

class MainActivity : BaseActivity(), ConsentsView, BasePresenter.View {
    /**
     * Built with this activity as its parameter; onCreate also binds it as the view.
     */
    private val mainPresenter: MainPresenter by inject { parametersOf(this) }
    private val deepLinkHandler: DeepLinkHandler by inject()
    private val deepLinkHandlerPoC: DeepLinkHandlerPoC by inject()
    private val onMainActivityNewIntent: OnMainActivityNewIntent by inject()
    private val deepLinkPoCFeature: DeepLinkRefactorPoCFeature by inject()
    private var binding: ActivityLoadingSplashBinding? = null

    override fun onConsentsAnswered() {
        val deepLinkIntent = if (deepLinkPoCFeature.isEnabled && deepLinkHandlerPoC.isSupported(intent)) {
            val deepLinkState = deepLinkHandlerPoC.handle(intent)
            // On this path load tracking depends on the handled state, while the legacy branch
            // always calls onLoad.
            if (deepLinkState.isTrackingEnabled) {
                mainPresenter.onLoad(intent.extras.toMap(), intent.dataString)
            }
            mainPresenter.redirectDeepLink(
                deepLinkState.id,
                deepLinkState.url,
                deepLinkState.queryParams
            )
            finish()
            // Returning skips startActivity below, so deepLinkIntent only ever comes from the
            // legacy branch.
            return
        } else {
            mainPresenter.onLoad(intent.extras.toMap(), intent.dataString)
            deepLinkHandler.handle(intent)
        }
        startActivity(deepLinkIntent)
        finish()
    }

    override fun showGenericError() {
        // Nothing is shown to the user; the error is only logged.
        Timber.e("Silenced generic error")
    }

    override fun showInternetError() {
        Timber.e("Silenced internet error")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The splash screen is installed before super.onCreate, and the no-logo theme is set
        // before the layout is inflated.
        installSplashScreen()
        super.onCreate(savedInstanceState)
        setTheme(com.zalsafen.lantevex.baseui.R.style.Theme_Splashscreen_NoLogo)
        binding = ActivityLoadingSplashBinding.inflate(layoutInflater)
        setContentView(binding!!.root)
        mainPresenter.bindView(this)
        mainPresenter.onViewShown()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Intents reaching the running activity skip the consents flow and go to the injected
        // handler.
        onMainActivityNewIntent.onNewIntent(this, intent)
    }

    // Keeps only the extras whose values are strings.
    private fun Bundle?.toMap(): Map<String, String>? = this?.run {
        // Non-string values are dropped, so extras {a="x", b=5} give {a="x"}; a null bundle yields
        // null, not an empty map.
        keySet()
            .mapNotNull { key -> (get(key) as? String)?.let { value -> key to value } }
            .toMap()
    }
}
