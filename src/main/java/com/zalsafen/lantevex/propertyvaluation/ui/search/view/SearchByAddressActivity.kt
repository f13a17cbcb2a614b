/*
 * Runs the search-by-address screen: the activity gets its view model from Koin, draws the Compose
 * screen from each UI state the view model emits, and passes typed text, address taps and back
 * presses to the view model's event methods. View model side effects either close the activity or
 * set a Compose flag that shows the address error. A generic error state sets a result code and
 * closes the activity instead of drawing the screen.
 */
package com.zalsafen.lantevex.propertyvaluation.ui.search.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.StringExtraDelegate
import com.zalsafen.lantevex.propertyvaluation.ui.search.view.ui.SearchByAddressScreen
import com.zalsafen.lantevex.propertyvaluation.ui.search.view.viewmodel.SearchByAddressSideEffect
import com.zalsafen.lantevex.propertyvaluation.ui.search.view.viewmodel.SearchByAddressViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SearchByAddressActivity : BaseActivity() {

    private val searchByAddressViewModel: SearchByAddressViewModel by viewModel { parametersOf(this) }
    private val source by StringExtraDelegate(SOURCE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Created once, outside setContent, so the same flag survives each redraw for a new state
        // and the SearchError branch below can set it; nothing here sets it back to false.
        val requestFailed = mutableStateOf(false)

        handleState(searchByAddressViewModel.state, lifecycleScope, lifecycle) { uiState ->
            if (uiState == BaseViewModel.UiState.Error.GenericError) {
                // Result code reported to the caller when the screen cannot be loaded
                setResult(1902)
                finish()
            } else {
                // Every non-error state replaces the whole content with a fresh screen built from
                // that state.
                setContent {
                    RETheme {
                        SearchByAddressScreen(
                            state = uiState,
                            modifier = Modifier.padding(top = topPadding),
                            onBackPressed = { searchByAddressViewModel.onExitEvent() },
                            onAddressValueChanged = { address ->
                                searchByAddressViewModel.onSearchByAddressEvent(address)
                            },
                            onAddressClicked = { address ->
                                searchByAddressViewModel.onAddressSelectedEvent(address)
                            },
                            showAddressError = requestFailed
                        )
                    }
                }

                // Edge-to-edge setup runs again after each setContent, since the content has just
                // been replaced.
                currentView?.run { configureEdgeToEdge(this) }
            }
        }

        handleSideEffect(searchByAddressViewModel.sideEffect, lifecycleScope, this) { sideEffect ->
            when (sideEffect) {
                SearchByAddressSideEffect.Exit -> {
                    finish()
                }

                SearchByAddressSideEffect.SearchError -> {
                    // Writing to this Compose state redraws the screen with the address error,
                    // without a new UI state from the view model.
                    requestFailed.value = true
                }
            }
        }

        // Called last, after both handlers are set up, and passes the source string so the view
        // model knows where the screen was opened from.
        searchByAddressViewModel.onViewShown(source)
    }

    companion object {
        private const val SOURCE = "SOURCE"

        /**
         * Stores the source under the SOURCE key that the source delegate reads back in the
         * activity.
         */
        fun getIntent(context: Context, source: String): Intent {
            return Intent(context, SearchByAddressActivity::class.java).apply {
                putExtra(SOURCE, source)
            }
        }
    }
}
