/*
 * Shows a full-screen modal that rates a location's properties, using the location strings passed
 * in the launching intent. In onCreate the extras are read, a callback is registered through
 * handleState that calls setContent to render the UI state it receives, and only then is load
 * called on the view model. A success state with a rating shows the modal, whose button hands
 * combinedLocations back to the view model and closes the screen. An error state shows a network
 * or a generic error view. Every close path goes through the overridden finish, so each one plays
 * the same slide-down exit animation.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.ratingproperties

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.ui.Modifier
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.lantevex.ui.components.ErrorViewComposeComponent
import com.fenlelia.lantevex.ui.components.ErrorViewType
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.navigation.R
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf

/**
 * These intent keys are shared by createIntent and onCreate, so a key changed on one side must be
 * changed on the other.
 */
private const val COMBINED_LOCATIONS_EXTRA = "combinedLocationsExtra"

private const val CITY_EXTRA = "cityExtra"

private const val DISTRICT_EXTRA = "districtExtra"

private const val NEIGHBOURHOOD_EXTRA = "neighbourhoodExtra"

class GeoAdvisorRatingPropertiesActivity : BaseActivity() {

    private lateinit var viewModel: GeoAdvisorRatingPropertiesViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Edge-to-edge setup is skipped when currentView is null.
        currentView?.also {
            configureEdgeToEdge(view = it)
        }

        // Koin builds the view model with this activity and an empty lambda as its parameters.
        viewModel = getViewModel { parametersOf(this, {}) }
        // A missing combinedLocations extra throws IllegalStateException and stops onCreate,
        // whereas the other three extras are optional.
        val combinedLocations = intent.getStringExtra(COMBINED_LOCATIONS_EXTRA)
            ?: error("No 'combinedLocations' extra")
        // An absent city, district or neighbourhood extra becomes an empty string rather than
        // null, so load always receives non-null values.
        val city = intent.getStringExtra(CITY_EXTRA).orEmpty()
        val district = intent.getStringExtra(DISTRICT_EXTRA).orEmpty()
        val neighbourhood = intent.getStringExtra(NEIGHBOURHOOD_EXTRA).orEmpty()

        // The state callback is registered before load is called at the end of onCreate.
        handleState(
            state = viewModel.state,
            lifecycleScope = lifecycleScope,
            lifecycle = lifecycle
        ) { uiState ->
            setContent {
                RETheme {
                    LantevexScaffold(
                        modifier = Modifier.padding(top = topPadding),
                        uiState = uiState,
                        successContent = { state ->
                            // Without a rating there is nothing to show, so the screen closes
                            state.data.rating?.let {
                                // The view model gets combinedLocations before finish runs, so
                                // navigation to the GeoAdvisor happens as this screen closes.
                                GeoAdvisorPropertiesModalScreen(
                                    model = it,
                                    onButtonClick = {
                                        viewModel.onGoToGeoAdvisor(combinedLocations)
                                        finish()
                                    }
                                )
                            } ?: finish()
                        },
                        errorContent = {
                            ErrorViewComposeComponent(
                                errorTypeType = if ((uiState as BaseViewModel.UiState.Error<GeoAdvisorRatingPropertiesErrorState>) == BaseViewModel.UiState.Error.NetworkError) {
                                    // The cast assumes errorContent only runs while uiState is an
                                    // Error; equality with the NetworkError object selects the
                                    // network view, and any other error falls back to the generic
                                    // view.
                                    ErrorViewType.NetworkErrorType
                                } else {
                                    ErrorViewType.GenericErrorType
                                }
                            )
                        },
                        topBar = {
                            TopBarComponent(
                                title = RawString(""),
                                onBackClick = ::finish,
                                navigationIcon = { Icon(imageVector = Icons.Default.Close, contentDescription = null) }
                            )
                        }
                    )
                }
            }
        }

        viewModel.load(
            combinedLocations = combinedLocations,
            city = city,
            district = district,
            neighbourhood = neighbourhood
        )
    }

    /**
     * The back icon in the top bar, the modal button and a success without a rating all close
     * through this override, so each gets the stay and slide_to_bottom transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(
            R.anim.stay,
            com.zalsafen.lantevex.baseui.R.anim.slide_to_bottom
        )
    }

    companion object {

        /**
         * Builds the only intent shape onCreate accepts, with all four extras always set.
         */
        fun createIntent(
            context: Context,
            combinedLocations: String,
            city: String,
            district: String,
            neighbourhood: String,
        ): Intent {
            return Intent(
                context,
                GeoAdvisorRatingPropertiesActivity::class.java
            ).apply {
                putExtra(COMBINED_LOCATIONS_EXTRA, combinedLocations)
                putExtra(CITY_EXTRA, city)
                putExtra(DISTRICT_EXTRA, district)
                putExtra(NEIGHBOURHOOD_EXTRA, neighbourhood)
            }
        }
    }
}
