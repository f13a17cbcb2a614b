/*
 * Shows a location-based advisor screen for the combined locations and the optional sell type
 * given in the launch intent, and reloads it whenever another screen returns. onCreate asks the
 * view model to load, renders its state through Compose, and wraps the view model in callback
 * objects that receive the screen's user actions. For favorites, the view model emits an
 * OnFavClick side effect, which goes to the presenter. The presenter answers through the
 * FavoriteIconView methods here, and these pass the outcome back to the view model. Results from
 * launched screens arrive in onActivityResult, which first offers them to the auth delegate and
 * then switches on the request code.
 */
package com.fenlelia.lantevex.geoadvisor.presentation.ui.geoadvisor

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.geoadvisor.presentation.databinding.ActivityGeoadvisorBinding
import com.fenlelia.lantevex.geoadvisor.presentation.ui.gallery.GeoAdvisorGalleryActivity
import com.fenlelia.lantevex.ui.components.LantevexScaffold
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.favorites.iconsFavorites.presenter.IconFavoritePresenter
import com.zalsafen.lantevex.favorites.iconsFavorites.view.ConfirmRemoveFavoriteDialog
import com.zalsafen.lantevex.favorites.iconsFavorites.view.base.FavoriteIconView
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.navigation.account.AuthActivityResultDelegate
import com.zalsafen.lantevex.navigation.favorites.FavoriteAssignationNavigation
import com.zalsafen.lantevex.navigation.favorites.FavoriteNewAssignationNavigation
import com.zalsafen.lantevex.tracking.model.SellType
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

private const val COMBINED_LOCATIONS_EXTRA = "combinedLocations"

private const val SELL_TYPE_EXTRA = "sellType"

/**
 * Implements FavoriteIconView so that the injected presenter can report favorite outcomes to this
 * activity, which shows toasts and forwards the outcomes to the view model.
 */
class GeoAdvisorActivity : BaseActivity(), FavoriteIconView {
    companion object {
        private const val EXTRA_COMBINED_LOCATIONS = "combinedLocations"
        private const val EXTRA_SELL_TYPE = "sellType"

        /**
         * combinedLocations is always stored, but the sell type is stored only when it is
         * non-null. The activity's sellType property therefore reads -1 when no sell type was
         * given.
         */
        fun createIntent(
            context: Context,
            combinedLocations: String,
            sellType: SellType?
        ): Intent {
            return Intent(context, GeoAdvisorActivity::class.java).apply {
                putExtra(EXTRA_COMBINED_LOCATIONS, combinedLocations)
                sellType?.let { value -> putExtra(EXTRA_SELL_TYPE, value.toSerializableValue()) }
            }
        }
    }

    /**
     * Lazy, so the layout is inflated on first access, which is the setContentView call in
     * onCreate.
     */
    private val binding: ActivityGeoadvisorBinding by lazy {
        ActivityGeoadvisorBinding.inflate(layoutInflater)
    }

    private lateinit var viewModel: GeoAdvisorViewModel

    /**
     * Both the dialog and the presenter are resolved by Koin with this activity as a parameter, on
     * their first use.
     */
    private val confirmRemoveFavoriteDialog: ConfirmRemoveFavoriteDialog
        by inject { parametersOf(this) }

    private val favoriteIconPresenter: IconFavoritePresenter
        by inject { parametersOf(this) }

    /**
     * The number given here is passed as-is to the delegate, which uses it when it classifies
     * results in onActivityResult.
     */
    private val authActivityResultDelegate = AuthActivityResultDelegate(5942)

    /**
     * The error call throws IllegalStateException on first access if the extra is missing. That
     * access is the onLoad call in onCreate, so a bad intent fails while the activity is being
     * created.
     */
    private val combinedLocations: String by lazy {
        intent.getStringExtra(EXTRA_COMBINED_LOCATIONS)
            ?: error("No 'combinedLocations' extra")
    }

    /**
     * With no extra, -1 is passed to fromSerializableValue, so the mapping of that value decides
     * what sellType becomes.
     */
    private val sellType by lazy {
        SellType.fromSerializableValue(
            intent.getIntExtra(EXTRA_SELL_TYPE, -1)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        // Edge-to-edge setup is skipped when currentView is null.
        currentView?.let { configureEdgeToEdge(it) }

        // The view model receives this activity and a reference to onNavigationResult, so it can
        // trigger the same reload that the activity uses.
        viewModel = getViewModel {
            parametersOf(this, ::onNavigationResult)
        }

        binding.contentComposeView.setContent {
            RETheme {
                // collectAsStateWithLifecycle collects only while the lifecycle is at least
                // STARTED, so state changes made in the background are shown on return.
                val state by viewModel.state.collectAsStateWithLifecycle()

                // The scaffold chooses between successContent and errorContent from the state. The
                // error view's refresh calls onNavigationResult, which runs onLoad again with the
                // same intent values.
                LantevexScaffold(
                    modifier = Modifier.padding(top = topPadding),
                    uiState = state,
                    successContent = { model ->
                        GeoAdvisorScreen(
                            model = model.uiModel,
                            onImagePressed = { galleryPhotos ->
                                startActivity(
                                    GeoAdvisorGalleryActivity.createIntent(this@GeoAdvisorActivity, galleryPhotos)
                                )
                            },
                            onStreetViewPressed = { url ->
                                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                            },
                            onInfoPressed = if (model.navigationArguments != null) {
                                // With no navigation arguments, a null callback is passed instead
                                // of a no-op, so the screen gets no sale action at all.
                                ShowSellPressedCallback(viewModel)
                            } else {
                                null
                            },
                            onShowRentPressed = ShowRentPressedCallback(viewModel),
                            onNeighborhoodPressed = NeighborhoodPressedCallback(viewModel),
                            onRatePressed = RateNeighborhoodPressedCallback(viewModel),
                            onSeeMoreRatesPressed = SeeMoreRatesPressedCallback(viewModel),
                            onOpenMapPressed = OpenMapPressedCallback(viewModel),
                            onServiceMapPressed = ServiceMapTabPressedCallback(viewModel),
                            onPropertyClick = PropertyClickCallback(viewModel),
                            onPropertyActionClick = PropertyActionClickCallback(viewModel),
                            onRecommendedTabClick = RecommendedTabClickCallback(viewModel),
                            onShowAdsClick = ShowAdsClickCallback(viewModel),
                        )
                    },
                    topBar = {
                        TopAppBar(
                            title = {},
                            navigationIcon = {
                                IconButton(onClick = ::onUpPressed) {
                                    Icon(
                                        imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                                        contentDescription = stringResource(
                                            R.string.common_returnto
                                        )
                                    )
                                }
                            },
                            colors = TopAppBarDefaults.topAppBarColors(
                                containerColor = RETheme.colors.colorSurface
                            )
                        )
                    },
                    errorContent = { error ->
                        LantevexRETopAppBarErrorState(
                            onBack = ::onUpPressed,
                            onRefresh = ::onNavigationResult,
                            error = error
                        )
                    }
                )
            }
        }

        // Side effects are handled in lifecycleScope. The when covers two cases: an
        // empty-assignation toast, and a favorite click that is handed to the presenter, which
        // later calls back through the FavoriteIconView methods.
        viewModel.sideEffect.handleSideEffect(lifecycleScope, this) { sideEffect ->
            when (sideEffect) {
                GeoAdvisorSideEffect.ShowFavoriteEmptyAssignationFeedback ->
                    showFavoriteEmptyAssignationFeedback()

                is GeoAdvisorSideEffect.OnFavClick ->
                    favoriteIconPresenter.onClickFavorite(sideEffect.uiModel)
            }
        }

        // Loading starts only after the side-effect handler is registered, and it uses the values
        // read lazily from the intent.
        viewModel.onLoad(
            combinedLocations = combinedLocations,
            sellType = sellType,
        )

        favoriteIconPresenter.bindView(this)
    }

    internal fun onUpPressed() {
        // Going through the dispatcher means that any registered back callbacks run before the
        // default back handling.
        onBackPressedDispatcher.onBackPressed()
    }

    /**
     * Empty implementations such as this one are FavoriteIconView hooks that this screen does not
     * react to.
     */
    override fun favoritePropertyClick() = Unit

    override fun showGenericError() {
        longToast(R.string.error_generic_title)
    }

    /**
     * Adding and removing a favorite handle errors the same way: a toast is shown and the same
     * model is passed to onErrorUpdateFavoriteState so the view model can update its favorite
     * state.
     */
    override fun showErrorAddingFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        longToast(R.string.favorite_property_error_change_status)
        viewModel.onErrorUpdateFavoriteState(favoriteIconButtonUiModel)
    }

    override fun showErrorRemovingFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        longToast((R.string.favorite_property_error_change_status))
        viewModel.onErrorUpdateFavoriteState(favoriteIconButtonUiModel)
    }

    /**
     * A successful status change is forwarded unchanged to the view model.
     */
    override fun changeStatusFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        viewModel.onChangeStatusFavorite(favoriteIconButtonUiModel)
    }

    override fun showConfirmRemoveFavorite(
        favoriteId: String,
        favoriteIconButtonUiModel: FavoriteIconButtonUiModel
    ) {
        // The dialog receives the model converted with toSelected(favoriteId). Its success
        // callback passes the original model to the view model as Selected, and its error callback
        // follows the same path as the other favorite errors.
        confirmRemoveFavoriteDialog.show(
            selectedFavoriteIconButtonUiModel = favoriteIconButtonUiModel.toSelected(favoriteId),
            onUnAssignFavoriteFromAllListsSuccess = {
                viewModel.onUnAssignFavoriteFromAllListsSuccess(
                    favoriteIconButtonUiModel as FavoriteIconButtonUiModel.Selected
                )
            },
            onUnAssignFavoriteFromAllListsError = {
                viewModel.onErrorUpdateFavoriteState(favoriteIconButtonUiModel)
            }
        )
    }

    override fun showInternetError() = Unit

    override fun applyAnimation() = Unit

    /**
     * onActivityResult is deprecated in the activity API, so the warning is suppressed for this
     * override.
     */
    @Suppress("DEPRECATION")
    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // The auth delegate sees every result first. A login success tells the view model, a
        // closed screen is ignored, and an unhandled result is logged as a warning.
        when (authActivityResultDelegate.onActivityResult(requestCode, resultCode, data)) {
            AuthActivityResultDelegate.ActivityResult.LoginSuccess ->
                viewModel.onLoggedInSuccess()
            AuthActivityResultDelegate.ActivityResult.ScreenClosed ->
                Unit
            AuthActivityResultDelegate.ActivityResult.NotHandled ->
                Timber.w("Activity result not handled: requestCode=$requestCode, resultCode=$resultCode")
        }
        // This switch runs after the auth handling, whatever the delegate returned. Request codes
        // that are not listed here do nothing further.
        when (requestCode) {
            // Code 1894 reloads the screen with the same inputs that onNavigationResult uses.
            1894 -> viewModel.onLoad(combinedLocations, sellType)
            20001 -> {
                // The parser calls back for one of three outcomes. No list gives the
                // empty-assignation toast, one list gives a toast with that list's name, and
                // several lists give a generic toast.
                FavoriteAssignationNavigation.parseOnActivityResult(
                    resultCode = resultCode,
                    data = data,
                    onEmptyAssignation = { showFavoriteEmptyAssignationFeedback() },
                    onSingleAssignation = { listName ->
                        val message = getString(R.string.favorite_single_assignation_success_feedback, listName)
                        longToast(message)
                    },
                    onMultipleAssignation = {
                        val message = getString(R.string.favorite_multiple_assignations_success_feedback)
                        longToast(message)
                    }
                )
            }
            20000 -> {
                // Only the list name is used for a single new assignation. The other lambda
                // arguments are ignored, and several assignations give the generic toast.
                FavoriteNewAssignationNavigation.parseOnActivityResult(
                    resultCode = resultCode,
                    data = data,
                    onNewSingleAssignation = { listName, _, _ ->
                        val message = getString(R.string.favorite_single_assignation_success_feedback, listName)
                        longToast(message)
                    },
                    onNewMultipleAssignation = { _, _ ->
                        val message = getString(R.string.favorite_multiple_assignations_success_feedback)
                        longToast(message)
                    }
                )
            }
        }
    }

    /**
     * Reloads with the values from the launch intent. The view model's callback and the error
     * view's refresh both call it.
     */
    internal fun onNavigationResult() {
        viewModel.onLoad(combinedLocations, sellType)
    }

    /**
     * Shared by the empty-assignation side effect and the empty outcome of request 20001, so both
     * show the same message.
     */
    private fun showFavoriteEmptyAssignationFeedback() {
        longToast(getString(R.string.favorite_empty_assignation_success_feedback))
    }
}
