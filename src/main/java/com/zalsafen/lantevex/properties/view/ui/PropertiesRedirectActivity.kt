/*
 * Handles an incoming properties link. It shows a Compose screen, tells its view model the view is
 * shown, and asks the consents delegate to show consents. Only after onConsentsAnswered does it
 * navigate with the launching intent and close itself. It also stores an instant-app cookie, and
 * it only logs generic and internet errors.
 */
package com.zalsafen.lantevex.properties.view.ui

import android.os.Bundle

import androidx.activity.compose.setContent

import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.presenter.BasePresenter
import com.zalsafen.lantevex.consents.ui.presenter.ConsentsPresenterDelegate
import com.zalsafen.lantevex.consents.ui.view.ConsentsView
import com.zalsafen.lantevex.navigation.properties.PropertiesDeeplinkNavigator
import com.zalsafen.lantevex.properties.view.presenter.PropertiesRedirectViewModel

import kotlin.LazyThreadSafetyMode

import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import timber.log.Timber

class PropertiesRedirectActivity : BaseActivity(),
    ConsentsView,
    BasePresenter.View {

    /**
     * This is resolved lazily with the activity as its parameter, so it is first created when
     * consents are answered.
     */
    private val propertiesDeeplinkNavigator by inject<PropertiesDeeplinkNavigator>(
        mode = LazyThreadSafetyMode.SYNCHRONIZED
    ) { parametersOf(this@PropertiesRedirectActivity) }

    /**
     * Koin's viewModel delegate ties this instance to the activity and passes the activity in as
     * its parameter.
     */
    private val propertiesRedirectViewModel by viewModel<PropertiesRedirectViewModel> {
        parametersOf(this@PropertiesRedirectActivity)
    }

    private val consentsPresenterDelegate by inject<ConsentsPresenterDelegate>(
        mode = LazyThreadSafetyMode.SYNCHRONIZED
    ) { parametersOf(this@PropertiesRedirectActivity) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContent {
            PropertiesRedirectScreen()
        }

        // The view model hears first, and then the consents request goes out with this activity as
        // the ConsentsView that gets the answer.
        propertiesRedirectViewModel.onViewShown()
        consentsPresenterDelegate.showConsents(this)

        // The cookie is the given text plus the current time in milliseconds, stored as bytes, and
        // it is rewritten on every onCreate.
        packageManager.updateInstantAppCookie(
            "isInstantApp=true - date: ${System.currentTimeMillis()}".toByteArray()
        )
    }

    /**
     * Navigation waits for the consents answer. finish then removes this activity so Back does not
     * come back to it.
     */
    override fun onConsentsAnswered() {
        propertiesDeeplinkNavigator.navigateFromUrl(intent)

        finish()
    }

    /**
     * Both error callbacks only write an error-level log and show nothing to the user.
     */
    override fun showGenericError() {
        Timber.e("Silenced generic error")
    }

    override fun showInternetError() {
        Timber.e("Silenced internet error")
    }

    companion object
}
