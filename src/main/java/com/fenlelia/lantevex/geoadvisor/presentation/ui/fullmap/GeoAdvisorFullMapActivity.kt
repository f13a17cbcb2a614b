/*
 * Shows a full-screen map of geo advisor services for the locations passed in the launch intent.
 * createIntent packs a combined-locations string and a tab index, and onCreate reads them back.
 * onCreate then wires a navigator whose results return through onActivityResultCallback,
 * subscribes to the view model's state with handleState, and starts loading with onLoad. Each
 * state the handleState callback delivers calls setContent again, building success, error and
 * top-bar content. Tab presses and navigator results are forwarded to the view model.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.fullmap

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServiceMapChip
import com.fenlelia.lantevex.geoadvisor.ui.components.model.GeoAdvisorServicesMapUiModel
import com.fenlelia.lantevex.ui.components.ErrorViewComposeComponent
import com.fenlelia.lantevex.ui.components.ErrorViewType
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.navigation.geoadvisor.GeoAdvisorFullMapNavigator
import com.zalsafen.lantevex.navigation.geoadvisor.GeoAdvisorFullMapResultCallback
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class GeoAdvisorFullMapActivity : BaseActivity() {

    private var navigator: GeoAdvisorFullMapNavigator? = null

    /**
     * Resolved lazily through Koin, so the view model is first created when onCreate reads its
     * state.
     */
    private val viewModel by viewModel<GeoAdvisorFullMapViewModel>()

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getCurrentView()?.let { configureEdgeToEdge(it) }

        // The navigator reports activity results back through onActivityResultCallback
        navigator = getKoinScope().get<GeoAdvisorFullMapNavigator> {
            parametersOf(this, ::onActivityResultCallback)
        }

        // A missing extra throws IllegalStateException and stops the launch, so callers should
        // build the intent with createIntent, which always sets this key.
        val combinedLocations = intent.getStringExtra(EXTRA_COMBINED_LOCATIONS)
            ?: error("No 'combinedLocations' extra")
        // Falls back to tab 0 when the extra is absent. The value goes to the screen unchanged and
        // is never updated by tab presses here.
        val selectedTabIndex = intent.getIntExtra(EXTRA_SELECTED_TAB_INDEX, 0)

        // The lambda runs for each state handleState delivers, and every run replaces the whole
        // Compose content.
        handleState(viewModel.state, lifecycleScope, lifecycle) { uiState ->
            setContent {
                RETheme {
                    LantevexScaffold(
                        modifier = Modifier.padding(top = topPadding),
                        uiState = uiState,
                        successContent = { serviceMapUiModel: GeoAdvisorServicesMapUiModel? ->
                            serviceMapUiModel ?: return@LantevexScaffold
                            val onTabPressed: (GeoAdvisorServiceMapChip) -> Unit = {
                                viewModel.onServiceMapTabPressed(it)
                            }
                            GeoAdvisorFullMapScreen(serviceMapUiModel, selectedTabIndex, onTabPressed)
                        },
                        errorContent = {
                            ErrorViewComposeComponent(
                                if (uiState == BaseViewModel.UiState.Error.NetworkError) {
                                    // Only the exact NetworkError state picks the network error
                                    // view. Every other error state falls through to the generic
                                    // one.
                                    ErrorViewType.NetworkErrorType
                                } else {
                                    ErrorViewType.GenericErrorType
                                }
                            )
                        },
                        topBar = {
                            TopAppBar(
                                title = {},
                                navigationIcon = {
                                    IconButton(onClick = ::onUpPressed) {
                                        // The empty content description gives the back icon no
                                        // spoken label.
                                        Icon(
                                            imageVector = Icons.Default.ArrowBack,
                                            contentDescription = ""
                                        )
                                    }
                                },
                                colors = TopAppBarDefaults.topAppBarColors(
                                    containerColor = RETheme.colors.colorSurface
                                )
                            )
                        }
                    )
                }
            }
        }

        // Loading starts only after the state observer above has been registered.
        viewModel.onLoad(combinedLocations)
    }

    private fun onUpPressed() {
        // The toolbar up arrow behaves exactly like the system back action.
        onBackPressed()
    }

    private fun onActivityResultCallback(resultCallback: GeoAdvisorFullMapResultCallback) {
        // Only the favorite-update result from a detail screen is handled, and it is passed
        // straight to the view model.
        when (resultCallback) {
            is GeoAdvisorFullMapResultCallback.UpdateFavoriteAssignationFromDetail -> {
                viewModel.onUpdateFavoriteAssignationFromDetail()
            }
        }
    }

    companion object {

        private const val EXTRA_COMBINED_LOCATIONS = "combinedLocations"
        private const val EXTRA_SELECTED_TAB_INDEX = "selectedTabIndex"

        /**
         * The extra keys set here must match the ones onCreate reads. For example,
         * createIntent(ctx, locs, 2) opens the map with tab index 2 selected.
         */
        fun createIntent(
            context: Context,
            combinedLocations: String,
            tabSelectedIndex: Int
        ): Intent =
            Intent(context, GeoAdvisorFullMapActivity::class.java)
                .putExtra(EXTRA_COMBINED_LOCATIONS, combinedLocations)
                .putExtra(EXTRA_SELECTED_TAB_INDEX, tabSelectedIndex)
    }
}
