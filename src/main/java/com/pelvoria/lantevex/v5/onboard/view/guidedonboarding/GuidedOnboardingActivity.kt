/*
 * Hosts the guided onboarding screen. A Koin view model, given this activity as a parameter, emits
 * states, and each state re-sets the Compose content with seeker and publisher button callbacks.
 * Login results arrive through onActivityResult and are sent to the view model by request code
 * when the result code signals success. A companion builder creates the launch intent and forwards
 * a URI and optional extras.
 */
package com.pelvoria.lantevex.v5.onboard.view.guidedonboarding

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class GuidedOnboardingActivity : BaseActivity() {

    private val viewModel: GuidedOnboardingViewModel by viewModel {
        // Supplies this activity as the view model's Koin parameter.
        parametersOf(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each emitted state replaces the whole content and then reapplies edge-to-edge to the
        // current view.
        viewModel.state.handleState(lifecycleScope, lifecycle) { state ->
            setContent {
                RETheme {
                    GuidedOnboardingScreen(
                        state = state,
                        onSeekerUserPressed = {
                            viewModel.onSeekerButtonPressed()
                        },
                        onPublisherUserPressed = {
                            viewModel.onPublisherButtonPressed()
                        },
                        modifier = Modifier.padding(top = topPadding)
                    )
                }
            }
            currentView?.let { configureEdgeToEdge(it) }
        }
        // Runs on every onCreate, so it runs again when the activity is recreated.
        viewModel.onViewShown()
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 1800: login succeeded; 1890: seeker login, 1892: publisher login
        if (resultCode == 1800) {
            // Any other request code with a success result counts as a seeker login; for example,
            // 1891 calls onLoginSuccessSeeker.
            when (requestCode) {
                1890 -> viewModel.onLoginSuccessSeeker()
                1892 -> viewModel.onLoginSuccessPublisher()
                else -> viewModel.onLoginSuccessSeeker()
            }
        }
    }

    companion object {
        fun getIntent(
            context: Context,
            data: Uri?,
            extras: Bundle?
        ): Intent {
            return Intent(
                context,
                GuidedOnboardingActivity::class.java
            ).apply {
                this.data = data
                // With null extras, the intent is built without extras instead of failing.
                extras?.let {
                    putExtras(it)
                }
            }
        }
    }
}
