/*
 * Shows one property's detail inside a paged list of properties, passing user actions to
 * DetailViewModel and drawing what it sends back. Koin supplies the view model, built with this
 * activity as its parameter, and a paginated menu wired with callbacks for the favorite icon and
 * for previous and next navigation. onCreate starts collecting the view model's state and
 * side-effect streams before it calls viewModel.onCreate. onStart then hands over the intent's
 * arguments each time the screen becomes visible. State updates choose between the loading, error
 * and data views, while side effects set the position title or scroll to the promotion details.
 */
package com.zalsafen.lantevex.property.view.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.activity.bindView
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel.UiState
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleState
import com.zalsafen.lantevex.base.utils.extensions.toDecimalFormat
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.navigation.property.model.PropertyDetailArguments
import com.zalsafen.lantevex.property.R
import com.zalsafen.lantevex.property.ui.screen.DetailBaseActivity
import com.zalsafen.lantevex.property.ui.screen.PaginatedDetailMenu
import com.zalsafen.lantevex.property.view.viewmodels.DetailSideEffect
import com.zalsafen.lantevex.property.view.viewmodels.DetailState
import com.zalsafen.lantevex.property.view.viewmodels.DetailViewModel
import com.zalsafen.lantevex.toolbar.view.ui.extensions.setUpToolbar
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class PropertyDetailActivity : DetailBaseActivity() {

    private val toolbar by bindView<Toolbar>(R.id.toolbar_widget)

    private val viewModel: DetailViewModel by viewModel { parametersOf(this@PropertyDetailActivity) }
    /**
     * The menu gets three callbacks in this order: favorite changes go to the base class handler,
     * and the second and third ask the view model for the previous and next detail.
     */
    override val detailMenu by inject<PaginatedDetailMenu> {
        parametersOf(

            { favoriteUiModel: FavoriteIconButtonUiModel ->
                onChangeStatusIconFavoriteFromToolbar(favoriteUiModel)
            },

            {
                viewModel.getPreviousDetail()

            },
            {
                viewModel.getNextDetail()
            }

        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setUpToolbar(toolbar)
        observeState()
        observeSideEffects()
        viewModel.onCreate()
    }

    /**
     * Reads the Parcelable that getIntent stores under the "arguments" key, so both places must
     * use the same key. With no extras or no such entry it falls back to a default FromList
     * instance.
     */
    private fun buildArguments(): PropertyDetailArguments {
        intent.extras?.let {
            it.getParcelable<PropertyDetailArguments>("arguments")?.let { arguments ->
                return arguments
            }
        }
        return PropertyDetailArguments.FromList()
    }

    override fun onStart() {
        super.onStart()
        // Runs in onStart rather than onCreate, so the view model receives the arguments again
        // whenever the user comes back to this screen.
        viewModel.onViewShown(buildArguments())
    }

    override fun onDestroy() {
        // The view model is told before super.onDestroy runs, while the activity is still intact.
        viewModel.onDetailClosed()
        super.onDestroy()
    }

    /**
     * currentIndex is zero-based: index 0 of 25 is shown as "1" and "25" through DetailTitle. In
     * preview mode both numbers are ignored.
     */
    override fun setTitle(currentIndex: Int, totalProperties: Int) {
        val titleText = if (isTitlePreview) {
            getString(R.string.DetailPreviewTitle)
        } else {
            getString(
                R.string.DetailTitle,
                currentIndex.inc().toDecimalFormat(),
                totalProperties.toDecimalFormat()
            )
        }
        overrideTitle(titleText)
    }

    override fun initializeButtonsBars() {
        viewModel.onMenuShown()
    }

    private fun observeState() {
        viewModel.state.handleState(lifecycleScope, lifecycle) { state ->
            when (state) {
                UiState.Initial -> showLoading()

                UiState.Error.NetworkError -> showInternetError()

                // Every error except the network one shares a single detail error view.
                UiState.Error.UnauthorizedError,
                UiState.Error.GenericError,
                is UiState.Error.CustomError,
                -> showDetailError()

                is UiState.Success -> {
                    // Only DetailState.Success is handled, and its property is what gets drawn.
                    when (val successState = state.data) {
                        is DetailState.Success -> updateDetailData(successState.property)
                    }
                }
            }
        }
    }

    private fun observeSideEffects() {
        viewModel.sideEffect.handleSideEffect(lifecycleScope, this) { sideEffect ->
            when (sideEffect) {
                is DetailSideEffect.ShowListPosition -> {
                    // The list position comes as a one-off side effect, not as part of the state,
                    // so the title is updated here.
                    setTitle(
                        sideEffect.index,
                        sideEffect.total
                    )
                }

                DetailSideEffect.ScrollToPromotionDetails ->
                    scrollToPromotionDetails()
            }
        }
    }

    override fun onNotFoundPressed() {
        viewModel.onNotFoundPressed()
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

    /**
     * The base navigation runs first, and the view model is asked to refresh only when a favorite
     * was added.
     */
    override fun goToSuggestedProperties(isFavoriteAdded: Boolean) {
        super.goToSuggestedProperties(isFavoriteAdded)
        if (isFavoriteAdded) {
            viewModel.onViewUpdated()
        }
    }

    companion object {
        /**
         * Callers build the detail screen through this method so that the arguments land under the
         * key buildArguments reads.
         */
        fun getIntent(context: Context, arguments: PropertyDetailArguments): Intent {
            return Intent(context, PropertyDetailActivity::class.java)
                .apply { putExtra("arguments", arguments) }
        }
    }
}
