/*
 * Hosts the property valuation search screen. It reads a source string from the launching intent
 * and gets its view model from Koin. It redraws the Compose screen each time the view model's
 * state emits. Screen actions go to the view model as events, and side effects come back either to
 * close the activity or to raise a cadastral error flag. Each resume reports the source to the
 * view model, so launch through getIntent so the extra is present.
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
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.StringExtraDelegate
import com.zalsafen.lantevex.propertyvaluation.ui.search.view.ui.SearchPropertyValuationScreen
import com.zalsafen.lantevex.propertyvaluation.ui.search.view.viewmodel.SearchPropertyValuationSideEffect
import com.zalsafen.lantevex.propertyvaluation.ui.search.view.viewmodel.SearchPropertyValuationViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SearchPropertyValuationActivity : BaseActivity() {

    /**
     * Koin creates the view model lazily on first access and passes this activity as its
     * construction parameter.
     */
    private val searchPropertyValuationViewModel by viewModel<SearchPropertyValuationViewModel> {
        parametersOf(this)
    }

    /**
     * Handed to the screen as state; nothing in this class sets it, so any change must come from
     * the screen itself.
     */
    private val showAddressError = mutableStateOf(false)
    /**
     * Read from the intent extra stored under SOURCE, which getIntent writes.
     */
    private val source: String by StringExtraDelegate(SOURCE)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Shared between the composition and the side-effect handler. Despite its name, it is
        // passed as showCadastralError and only becomes true on CadastralSearchError.
        val isSearchLoading = mutableStateOf(false)

        searchPropertyValuationViewModel.state
            .handleState(lifecycleScope = lifecycleScope, lifecycle = lifecycle) {
                // Runs on every state emission, replacing the whole composition with one built
                // from the newest state.
                setContent {
                    RETheme {
                        SearchPropertyValuationScreen(
                            state = it,
                            modifier = Modifier.padding(top = topPadding),
                            onClosePressed = { searchPropertyValuationViewModel.onExitEvent() },
                            onAddressClicked = { searchPropertyValuationViewModel.onSearchByAddressEvent("up") },
                            onGetValuationClicked = { cadastralReference, isLoading ->
                                searchPropertyValuationViewModel.onGetValuationEvent(
                                    cadastralReference,
                                    isLoading
                                )
                            },
                            onGetValuationBottomClicked = { searchPropertyValuationViewModel.onSearchByAddressEvent("bottom") },
                            onOpenUseCasesClicked = { searchPropertyValuationViewModel.onOpenUseCasesSection() },
                            onClosedUseCases = { searchPropertyValuationViewModel.onCloseUseCasesSection() },
                            showCadastralError = isSearchLoading,
                            showAddressError = showAddressError,
                            source = source
                        )
                    }
                }
                // Edge-to-edge is reapplied after each setContent, but only when currentView is
                // non-null.
                currentView?.let { configureEdgeToEdge(it) }
            }
        searchPropertyValuationViewModel.sideEffect.handleSideEffect(
            lifecycleScope = lifecycleScope,
            lifecycleOwner = this
        ) {
            when (it) {
                SearchPropertyValuationSideEffect.Exit -> {
                    finish()
                }
                SearchPropertyValuationSideEffect.CadastralSearchError -> {
                    // Flips the shared flag so the screen shows its cadastral error.
                    isSearchLoading.value = true
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, not only on first creation, so returning to this screen reports
        // the view again.
        searchPropertyValuationViewModel.onViewShown(source)
    }

    companion object {
        private const val SOURCE = "SOURCE"
        fun getIntent(context: Context, source: String): Intent {
            return Intent(context, SearchPropertyValuationActivity::class.java).apply {
                putExtra(SOURCE, source)
            }
        }
    }
}
