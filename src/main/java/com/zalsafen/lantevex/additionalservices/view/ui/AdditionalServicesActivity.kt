/*
 * Shows the additional services list in a Compose screen whose content follows the view model's
 * state. onCreate passes a block to handleState, and each uiState given to that block calls
 * setContent again. The block wraps a scaffold that shows a loading indicator first, draws the
 * list on success and draws nothing on error. onResume reports the page to the view model each
 * time the screen comes back to the front.
 */
package com.zalsafen.lantevex.additionalservices.view.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.additionalservices.R
import com.zalsafen.lantevex.additionalservices.view.components.AdditionalServicesListComponent
import com.zalsafen.lantevex.additionalservices.view.viewmodel.AdditionalServicesState
import com.zalsafen.lantevex.additionalservices.view.viewmodel.AdditionalServicesViewModel
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.tracking.model.Page
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class AdditionalServicesActivity : BaseActivity() {

    /**
     * Resolved through Koin when first used in onCreate, with the activity itself passed as the
     * creation parameter.
     */
    private val viewModel: AdditionalServicesViewModel by viewModel { parametersOf(this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each uiState that reaches this block replaces the activity's content with a new tree
        // built from that state.
        viewModel.state.handleState(lifecycleScope, lifecycle) { uiState ->
            setContent {
                RETheme {
                    // Only AdditionalServices data is drawn, and any other success data leaves the
                    // body empty.
                    LantevexScaffold(
                        uiState = uiState,
                        modifier = Modifier.padding(top = topPadding),
                        successContent = { data ->
                            when (data) {
                                is AdditionalServicesState.AdditionalServices -> {
                                    // The Column scrolls vertically, so a list taller than the
                                    // screen can still be read in full.
                                    Column(
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start,
                                        modifier = Modifier
                                            .verticalScroll(rememberScrollState())
                                    ) {
                                        // The component receives only the services list taken from
                                        // the success data.
                                        AdditionalServicesListComponent(
                                            additionalServices = data.getAdditionalServices()
                                        )
                                    }
                                }
                            }
                        },
                        errorContent = {},
                        topBar = {
                            TopBarComponent(
                                title = RawString(getString(R.string.additional_services_title)),
                                onBackClick = { finish() }
                            )
                        },
                        initialContent = { LantevexLoading() }
                    )
                }
            }
        }
        // Edge-to-edge setup runs only when getCurrentView returns a view, and a null view skips
        // it with no error.
        getCurrentView()?.let { configureEdgeToEdge(it) }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including returns from other screens, always with the
        // ADD_SERVICES_PRIVATE page.
        viewModel.onViewShown(Page.ADD_SERVICES_PRIVATE)
    }

    companion object {
        /**
         * Builds an explicit intent with no extras, so the screen needs no arguments from callers.
         */
        fun getIntent(context: Context) = Intent(context, AdditionalServicesActivity::class.java)
    }
}
