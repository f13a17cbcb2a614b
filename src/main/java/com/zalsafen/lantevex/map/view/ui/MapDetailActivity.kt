/*
 * Shows the detail of one property opened from a map, building on the shared detail base activity.
 * Callers start it through the companion's open, which packs the property key into a nested bundle
 * along with coordinates and an icon flag. On each start, the screen reads the key back and passes
 * it to the view model. While the activity is at least started, it collects two flows: the state
 * flow drives loading, data and error display, and the side-effect flow drives loading toggles and
 * navigation through the injected navigators.
 */
package com.zalsafen.lantevex.map.view.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.fenlelia.android.extensions.activity.bindOptionalView
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.map.view.viewmodels.MapDetailSideEffect
import com.zalsafen.lantevex.map.view.viewmodels.MapPropertyDetailViewModel
import com.zalsafen.lantevex.navigation.map.MapPropertyDetailNavigator
import com.zalsafen.lantevex.navigation.property.MediaNavigator
import com.zalsafen.lantevex.navigation.property.PropertyDetailNavigator
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.ui.model.PropertyDetailViewModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyListPositionViewModel
import com.zalsafen.lantevex.property.ui.screen.DetailBaseActivity
import com.zalsafen.lantevex.property.ui.screen.DetailMenu
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setUpToolbar
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import java.util.Locale

open class MapDetailActivity : DetailBaseActivity() {
    private val toolbar: Toolbar? by bindOptionalView(R.id.toolbar_widget)
    /**
     * The view model receives this activity as its construction parameter.
     */
    private val viewModel: MapPropertyDetailViewModel by viewModel { parametersOf(this) }
    /**
     * The menu is given the view model and the toolbar favorite callback. Because both delegates
     * are lazy, touching the menu first also resolves the view model.
     */
    override val detailMenu: DetailMenu by inject { parametersOf(viewModel, this::onChangeStatusIconFavoriteFromToolbar) }
    private val propertyDetailNavigator: PropertyDetailNavigator by inject()
    private val mediaNavigator: MediaNavigator by inject()
    private val mapPropertyDetailNavigator: MapPropertyDetailNavigator by inject()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpToolbar(toolbar = toolbar)

        // repeatOnLifecycle cancels both collectors when the activity stops and relaunches them on
        // the next start, so state and side effects never update a stopped UI.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { observeState() }
                launch { observeSideEffects() }
            }
        }

        viewModel.onCreate()
    }

    override fun initializeButtonsBars() {
        // A missing extra counts as true and keeps the favorite icon. However, open defaults
        // showDiscardedIcon to false, so a plain open call hides the icon.
        if (!intent.getBooleanExtra(DETAIL_EXTRA_SHOW_DISCARD_ICON, true)) detailMenu.hideFavoriteIcon()
    }

    override fun onStart() {
        super.onStart()
        // This runs on every start, including a return from another screen, so the key is sent
        // again each time.
        viewModel.onViewShown(buildArguments())
    }

    private fun buildArguments(): PropertyKeyPresentationModel {
        val bundle: Bundle? = intent.getBundleExtra(PROPERTY_EXTRA_KEY)
        val key = bundle?.getParcelable<PropertyKeyPresentationModel>(PROPERTY_KEY_BUNDLE_EXTRA_KEY)
        // If the outer bundle or the inner key is absent, the view model receives
        // PropertyKeyPresentationModel.any() instead of a real key.
        return key ?: PropertyKeyPresentationModel.any()
    }

    companion object {
        private const val PROPERTY_EXTRA_KEY = "propertyKey"
        private const val PROPERTY_KEY_BUNDLE_EXTRA_KEY = "propertyKeyBundle"
        /**
         * X carries the longitude and Y the latitude, as open writes them.
         */
        private const val X_EXTRA = "x"
        private const val Y_EXTRA = "y"
        private const val DETAIL_EXTRA_SHOW_DISCARD_ICON = "DETAIL_EXTRA_SHOW_DISCARD_ICON"

        /**
         * JvmOverloads gives Java callers overloads for the trailing defaults: zero coordinates
         * and a false icon flag.
         */
        @JvmStatic
        @JvmOverloads
        fun open(
            context: Context,
            propertyKeyPresentationModel: PropertyKeyPresentationModel,
            latitude: Double = 0.0,
            longitude: Double = 0.0,
            showDiscardedIcon: Boolean = false
        ) {
            val intent = callingIntent(context, propertyKeyPresentationModel)
            intent.putExtra(X_EXTRA, longitude)
            intent.putExtra(Y_EXTRA, latitude)
            intent.putExtra(DETAIL_EXTRA_SHOW_DISCARD_ICON, showDiscardedIcon)
            context.startActivity(intent)
        }

        private fun callingIntent(context: Context, propertyKey: PropertyKeyPresentationModel): Intent {
            val intent = Intent(context, MapDetailActivity::class.java)

            // The key is wrapped in its own bundle before being stored as an extra. buildArguments
            // must unwrap the same two levels with the same two names.
            val bundle = Bundle()
            bundle.putParcelable(
                PROPERTY_KEY_BUNDLE_EXTRA_KEY,
                propertyKey
            )
            intent.putExtra(
                PROPERTY_EXTRA_KEY,
                bundle
            )

            return intent
        }
    }

    override fun setTitle(currentIndex: Int, totalProperties: Int) {
        // Numbers are formatted with the device locale, so 3 and 10 become locale-appropriate
        // digit strings before filling the DetailTitle resource.
        val currentIndexString = String.format(Locale.getDefault(), "%d", currentIndex)
        val totalPropertiesString = String.format(Locale.getDefault(), "%d", totalProperties)
        val formattedTitle = getString(R.string.DetailTitle, currentIndexString, totalPropertiesString)
        overrideTitle(formattedTitle)
    }

    override fun updateDetailData(propertyDetail: PropertyDetailViewModel) {
        // The incoming position is replaced with row 1 of 1, since this screen always shows a
        // single property.
        val propertyDetailWithPosition = propertyDetail.copy(
            listPosition = PropertyListPositionViewModel(
                totalRows = 1,
                currentIndex = 1
            )
        )
        super.updateDetailData(propertyDetailWithPosition)
    }

    override fun onNotFoundPressed() {
        viewModel.onNotFoundPressed()
    }

    override fun goToSuggestedProperties(isFavoriteAdded: Boolean) {
        super.goToSuggestedProperties(isFavoriteAdded)
        // The view model is re-sent the same key, but only when a favorite was added.
        if (isFavoriteAdded) viewModel.onViewUpdated(buildArguments())
    }

    override fun onPromotionTypologyClick(propertyId: String) {
        viewModel.showSelectedTypologyDetail(propertyId)
    }

    override fun onPromotionTypologyDescriptionPlanClick(
        url: String,
        contactBarPresentationModel: ContactBarPresentationModel
    ) {
        viewModel.showSelectedTypologyDescriptionPlan(url, contactBarPresentationModel)
    }

    private suspend fun observeState() {
        viewModel.state.collect { state ->
            when (state) {
                is BaseViewModel.UiState.Initial -> {
                    showLoading()
                }

                is BaseViewModel.UiState.Success -> {
                    // A Success whose propertyDetail is null changes nothing on screen.
                    state.data.propertyDetail?.let { updateDetailData(it) }
                }

                is BaseViewModel.UiState.Error -> {
                    // Only NetworkError shows the internet error; every other Error subtype falls
                    // back to the generic error.
                    when (state) {
                        is BaseViewModel.UiState.Error.NetworkError -> showInternetError()
                        else -> showGenericError()
                    }
                }
            }
        }
    }

    private suspend fun observeSideEffects() {
        viewModel.sideEffect.collect { sideEffect ->
            when (sideEffect) {
                MapDetailSideEffect.ShowLoading -> showLoading()
                MapDetailSideEffect.HideLoading -> hideLoading()

                is MapDetailSideEffect.NavigateToPropertyDetail -> {
                    // Each navigation side effect is handed to a separate injected navigator, so
                    // the activity itself builds no intents for these destinations.
                    propertyDetailNavigator.goToPropertyDetail(sideEffect.key)
                }

                is MapDetailSideEffect.NavigateToGallery -> {
                    mediaNavigator.goToGallery(
                        contactArguments = sideEffect.contactArgs,
                        index = sideEffect.index,
                        images = sideEffect.images,
                        fromDescriptionPlan = sideEffect.fromDescriptionPlan
                    )
                }

                MapDetailSideEffect.NavigateToPropertiesList -> {
                    mapPropertyDetailNavigator.goToPropertiesList()
                }
            }
        }
    }
}
