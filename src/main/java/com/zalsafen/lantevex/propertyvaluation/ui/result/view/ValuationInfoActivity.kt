/*
 * Hosts the valuation information screen. handleState takes the view model's state and hands a UI
 * state to a block that sets the Compose content inside the theme and scaffold. The scaffold shows
 * the information screen for the ViewLoaded state, and the top bar's back action closes the
 * activity. On every resume the activity calls the view model's onViewShown.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.result.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.lantevex.propertyvaluation.presentation.R
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.propertyvaluation.ui.result.view.ui.ValuationInformationScreen
import com.zalsafen.lantevex.propertyvaluation.ui.result.view.viewmodel.ValuationInfoState
import com.zalsafen.lantevex.propertyvaluation.ui.result.view.viewmodel.ValuationInfoViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ValuationInfoActivity : BaseActivity() {
    /**
     * Koin supplies the view model and gets the activity itself as a parameter.
     */
    private val valuationInfoViewModel: ValuationInfoViewModel by viewModel {
        parametersOf(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        handleState(
            state = valuationInfoViewModel.state,
            lifecycleScope = lifecycleScope,
            lifecycle = lifecycle,
        ) { uiState ->
            setContent {
                RETheme {
                    LantevexScaffold(
                        modifier = Modifier.padding(top = topPadding),
                        uiState = uiState,
                        topBar = {
                            TopBarComponent(
                                title = RawString(
                                    getString(
                                        R.string.topbar_valuation_title
                                    )
                                ),
                                onBackClick = { finish() },
                            )
                        },
                        successContent = { state ->
                            when (state) {
                                is ValuationInfoState.ViewLoaded -> ValuationInformationScreen()
                            }
                        },
                        // This screen has no error content
                        errorContent = {},
                    )
                }
            }
            // Runs after setContent so that edge-to-edge setup applies to the view that was just
            // set; when currentView is null, nothing is configured.
            currentView?.let { configureEdgeToEdge(it) }
        }
    }

    override fun onResume() {
        super.onResume()
        // onResume runs on each return to the foreground, not only after onCreate, so onViewShown
        // can be called many times for one activity.
        valuationInfoViewModel.onViewShown()
    }

    companion object {
        /**
         * The intent has no extras, so the screen gets all of its data through the view model.
         */
        fun getIntent(context: Context) =
            Intent(context, ValuationInfoActivity::class.java)
    }
}
