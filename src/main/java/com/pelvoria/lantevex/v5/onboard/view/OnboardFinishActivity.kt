/*
 * Shows the final onboarding screen and forwards each of its three button presses and the back key
 * to an injected presenter, which receives this activity as a construction parameter. After the
 * layout and click listeners are set, the presenter gets this activity as its view and is told the
 * screen is shown. It loses the view again once the activity is destroyed. Results from screens
 * started for a result are sorted by an injected handler using the request code. A success is then
 * reported to the presenter, and any other outcome is only logged.
 */
package com.pelvoria.lantevex.v5.onboard.view

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.fenlelia.android.extensions.activity.bindView
import com.pelvoria.lantevex.v5.onboard.R
import com.pelvoria.lantevex.v5.onboard.presenter.OnboardFinishPresenter
import com.pelvoria.lantevex.v5.onboard.view.navigator.OnboardFinishActivityResultHandler
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.navigation.view.NavigationAwareView
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class OnboardFinishActivity : BaseActivity(), OnboardFinishView, NavigationAwareView {

    private val registerButton by bindView<View>(R.id.registerButton)
    private val loginButton by bindView<View>(R.id.loginButton)
    private val notNowButton by bindView<View>(R.id.notNowButton)

    /**
     * Koin resolves this lazily. Since the click lambdas only read it when pressed, the first
     * access is setView in onCreate.
     */
    private val presenter: OnboardFinishPresenter by inject {
        parametersOf(this)
    }
    private val onboardFinishActivityResultHandler: OnboardFinishActivityResultHandler by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboard_finish)

        registerButton.setOnClickListener { presenter.onRegisterPressed() }
        loginButton.setOnClickListener { presenter.onLoginPressed() }
        notNowButton.setOnClickListener { presenter.onNotNowPressed() }

        // Attaching the view first means onShown runs with this activity already set as the
        // presenter's view.
        presenter.setView(this)
        presenter.onShown()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing the view keeps the presenter from holding on to a destroyed activity.
        presenter.setView(null)
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the request and result codes are classified. The data intent is ignored, and this
        // when must cover every result case the handler returns.
        when (val result = onboardFinishActivityResultHandler.onActivityResult(requestCode, resultCode)) {
            is OnboardFinishActivityResultHandler.Result.FromLogin -> onComingFromLogin(result.status)
            is OnboardFinishActivityResultHandler.Result.FromRegister -> onComingFromRegister(result.status)
            is OnboardFinishActivityResultHandler.Result.UnknownRequestCode -> onUnknownRequestCode(result)
        }
    }

    private fun onUnknownRequestCode(result: OnboardFinishActivityResultHandler.Result.UnknownRequestCode) {
        // No other action is taken for a request code the handler does not recognise.
        Timber.w("Unknown request code (${result.requestCode})")
    }

    private fun onComingFromLogin(status: OnboardFinishActivityResultHandler.Result.FromLogin.Status) {
        when (status) {
            // Only Ok reaches the presenter. Any other result code is logged as an error and
            // nothing else happens.
            OnboardFinishActivityResultHandler.Result.FromLogin.Status.Ok -> presenter.onUserLoggedIn()
            is OnboardFinishActivityResultHandler.Result.FromLogin.Status.UnknownResultCode -> Timber.e("Error when coming from login: $status")
        }
    }

    private fun onComingFromRegister(status: OnboardFinishActivityResultHandler.Result.FromRegister.Status) {
        when (status) {
            // Register success uses its own presenter callback, separate from plain login.
            OnboardFinishActivityResultHandler.Result.FromRegister.Status.Ok -> presenter.onUserLoggedInFromRegister()
            is OnboardFinishActivityResultHandler.Result.FromRegister.Status.UnknownResultCode -> Timber.e("Error when coming from register: $status")
        }
    }

    override fun onBackPressed() {
        // super is not called, so the presenter alone decides whether and how this screen closes.
        presenter.onBackPressed()
    }

    companion object {
        /**
         * Copies the given Uri and extras into an explicit intent for this activity. Null extras
         * are skipped, and a null Uri leaves the intent without data.
         */
        fun createIntent(context: Context, data: Uri?, extras: Bundle?): Intent {
            return Intent(context, OnboardFinishActivity::class.java).apply {
                this.data = data
                if (extras != null) {
                    putExtras(extras)
                }
            }
        }
    }
}
