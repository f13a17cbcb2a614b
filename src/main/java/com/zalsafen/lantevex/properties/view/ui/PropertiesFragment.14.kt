package com.zalsafen.lantevex.properties.view.ui

import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.res.stringResource
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import com.fenlelia.lantevex.search.router.infraestructure.di.SearchRouterResult
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.advertisingui.saitama.nativead.card.CardNativeAdRenderer
import com.zalsafen.lantevex.base.ui.BindableFragment
import com.zalsafen.lantevex.base.ui.ReferrerArgument
import com.zalsafen.lantevex.base.ui.UrlArgument
import com.zalsafen.lantevex.base.ui.compose.view.components.AutoDismissBannerComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.BannerViewType
import com.zalsafen.lantevex.baseui.R
import com.zalsafen.lantevex.demands.view.ui.RecommendedSuggestionsComponent
import com.zalsafen.lantevex.discard.delete.presenter.RecoverDiscardedPropertyView
import com.zalsafen.lantevex.favorites.iconsFavorites.view.base.FavoriteIconComposeView
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.navigation.properties.PropertiesNavigatorResult
import com.zalsafen.lantevex.properties.databinding.FragmentPropertiesBinding
import com.zalsafen.lantevex.properties.view.model.Index
import com.zalsafen.lantevex.properties.view.model.PropertiesArguments
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyEntryViewModel
import timber.log.Timber

class PropertiesFragment :
    BindableFragment<FragmentPropertiesBinding>(),
    PropertiesListView,
    RecommendedSuggestionsComponent.Listener,
    FavoriteIconComposeView,
    RecoverDiscardedPropertyView {

    /**
     * One visibility flag serves the success and error banners alike. The banner's auto-dismiss
     * callback sets it back to false.
     */
    private val bannerVisibility = mutableStateOf(false)

    private fun showSharedAlertSuccessFeedback() {
        // Both feedback banners draw into this one compose view, so each call replaces whatever
        // banner was set before and reuses the shared visibility flag.
        with(binding.bannerFeedbackCompose) {
            setContent {
                RETheme {
                    AutoDismissBannerComposeComponent(
                        lifecycleCoroutineScope = lifecycleScope,
                        isVisible = bannerVisibility,
                        text = stringResource(id = com.zalsafen.lantevex.properties.R.string.demands_shared_alert_feedback_ok),
                        bannerType = BannerViewType.success,
                        onAutoDismiss = { bannerVisibility.value = false },
                    )
                }
                // The flag is raised only after the banner has been placed in the theme, so the
                // banner appears as soon as this content is composed.
                bannerVisibility.value = true
            }
        }
    }

    private fun showSharedAlertErrorFeedback() {
        with(binding.bannerFeedbackCompose) {
            setContent {
                RETheme {
                    AutoDismissBannerComposeComponent(
                        lifecycleCoroutineScope = lifecycleScope,
                        isVisible = bannerVisibility,
                        text = stringResource(id = com.zalsafen.lantevex.properties.R.string.demands_shared_alert_feedback_ko),
                        bannerType = BannerViewType.error,
                        onAutoDismiss = { bannerVisibility.value = false },
                    )
                }
                bannerVisibility.value = true
            }
        }
    }

    override fun showGenericErrorWhenRetrievingSuggestions() {
        showGenericError()
    }

    override fun showInternetErrorWhenRetrievingSuggestions() {
        showInternetError()
    }

    private fun onAdjacentZoneClicked(
        uri: String,
    ) {
        presenter.onAdjacentZoneClicked(
            PropertiesArguments.FromUrl(
                index = Index.first(),
                url = UrlArgument(uri),
                referrerUrl = ActivityCompat.getReferrer(activity as AppCompatActivity)?.toString()?.let { referrer ->
                    ReferrerArgument(referrer)
                },
                marketplaceTrack = marketplaceChannelBuilder.getMarketplaceTrack(uri),
            ),
        )
    }

    private fun onActivityResultCallback(
        result: PropertiesNavigatorResult?,
    ) {
        // A null result means no outcome came back, and nothing happens.
        when (result) {
            // Every demand-shared outcome, cancelled included, reloads the list from the first
            // index. Only success and error also show a banner.
            PropertiesNavigatorResult.DemandSharedSuccess -> {
                presenter.onViewReady(PropertiesArguments.Standard(Index.first()))
                showSharedAlertSuccessFeedback()
            }
            PropertiesNavigatorResult.DemandSharedError -> {
                presenter.onViewReady(PropertiesArguments.Standard(Index.first()))
                showSharedAlertErrorFeedback()
            }
            PropertiesNavigatorResult.DemandSharedCancelled -> {
                presenter.onViewReady(PropertiesArguments.Standard(Index.first()))
            }
            PropertiesNavigatorResult.EmptyAssignation -> {
                // When there is no presentation model yet, an empty list is passed instead of
                // null.
                presenter.onFavoriteRemoved(propertiesPresentationModel?.items.orEmpty())
                showFavoriteEmptyAssignationFeedback()
            }
            PropertiesNavigatorResult.MultipleAssignation -> {
                val fromUrl = getString(R.string.favorite_multiple_assignations_success_feedback)
                showFavoriteAssignationFeedback(fromUrl)
                // The push-notification permission check runs only after an assignation has
                // succeeded.
                presenter.shouldShowPushNotificationsPermissions()
            }
            is PropertiesNavigatorResult.SingleAssignation -> {
                val fromUrl = getString(R.string.favorite_single_assignation_success_feedback, result.listName)
                showFavoriteAssignationFeedback(fromUrl)
                presenter.shouldShowPushNotificationsPermissions()
            }
            PropertiesNavigatorResult.LoginSuccessAfterFavorite -> favoriteIconViewModel.onLoginSuccess()
            is PropertiesNavigatorResult.ShareAd -> presenter.onShareFinished()
            null -> Unit
        }
    }

    private fun onSearchResultCallback(
        result: SearchRouterResult,
    ) {
        // Commute time, AI filters and filter changes all reload the same search. A location
        // change deliberately does nothing here.
        when (result) {
            SearchRouterResult.OnCommutingTimeConfigured,
            is SearchRouterResult.OnAISearchNewFiltersApplied,
            SearchRouterResult.OnFiltersChangedResult,
            -> reloadSearch()

            is SearchRouterResult.OnLocationChanged -> {
                // No-op
            }
        }
    }

    private fun openLoginAlertBenefits() {
        authRouter.showLoginForResult(
            requestCode = 10027,
            initialPage = InitialFragmentType.BenefitsCreateAlert,
        )
    }

    /**
     * Each card variant carries its viewed state and favorite selection into the mapper. Discarded
     * items map without them. Any other entry is logged at debug level and returned unchanged, so
     * the list still shows it.
     */
    private fun PropertyEntryViewModel.mapToPropertyCard(): PropertyEntryViewModel = when (this) {
        is ItemPresentationModel.Property -> {
            propertyItemViewUiMapper.map(
                item = this,
                isPropertyClicked = this.isViewed,
                isFavorite = this.favoriteIcon.isSelected,
            )
        }

        is ItemPresentationModel.Premium -> {
            propertyItemViewUiMapper.mapPremium(
                item = this,
                isPropertyClicked = this.isViewed,
                isFavorite = this.favoriteIcon.isSelected,
            )
        }

        is ItemPresentationModel.Advanced -> {
            propertyItemViewUiMapper.mapAdvanced(
                item = this,
                isPropertyClicked = this.isViewed,
                isFavorite = this.favoriteIcon.isSelected,
            )
        }

        is ItemPresentationModel.Basic -> {
            propertyItemViewUiMapper.mapBasic(
                item = this,
                isPropertyClicked = this.isViewed,
                isFavorite = this.favoriteIcon.isSelected,
            )
        }

        is ItemPresentationModel.Adjacent -> {
            propertyItemViewUiMapper.mapRecommendation(
                item = this,
                isPropertyClicked = this.isViewed,
                isFavorite = this.favoriteIcon.isSelected,
            )
        }

        is ItemPresentationModel.Discarded -> {
            propertyItemViewUiMapper.mapDiscarded(item = this)
        }

        is ItemPresentationModel.SuperTop -> {
            propertyItemViewUiMapper.mapSuperTop(
                item = this,
                isPropertyClicked = this.isViewed,
                isFavorite = this.favoriteIcon.isSelected,
            )
        }

        else -> {
            Timber.d("Unknown ViewModel: $this")
            this
        }
    }

    /**
     * Only Premium, Advanced and Basic items have a native-ad card type. Every other entry yields
     * null.
     */
    private fun PropertyEntryViewModel.cardType(): CardNativeAdRenderer.CardType? = when (this) {
        is ItemPresentationModel.Premium -> CardNativeAdRenderer.CardType.Premium
        is ItemPresentationModel.Advanced -> CardNativeAdRenderer.CardType.Advanced
        is ItemPresentationModel.Basic -> CardNativeAdRenderer.CardType.Basic
        else -> null
    }

    /**
     * Entries that cannot be discarded produce null and an error log, so callers must handle null.
     */
    private fun PropertyEntryViewModel.mapToDiscarded(): ItemPresentationModel.Discarded? = when (this) {
        is ItemPresentationModel.PropertyItemPresentationModel -> this.buildDiscarded()
        is PropertyCardPresentationModel -> propertyItemViewUiMapper.mapToDiscarded(this)
        else -> {
            Timber.e("Trying to discard a non-discardable item")
            null
        }
    }

    companion object {
        /**
         * The argument keys are plain string literals, so any code that reads these arguments must
         * use exactly the same literals. listType, dataUri and agencyId may each be null and are
         * stored as given.
         */
        fun newInstance(
            isGuestUserDemand: Boolean,
            listType: String?,
            dataUri: Uri?,
            agencyId: String?,
        ): PropertiesFragment {
            val fragment = PropertiesFragment()
            val bundle = Bundle()
            bundle.putBoolean("EXTRA_LIST_MY_GUEST_DEMAND_LIST", isGuestUserDemand)
            bundle.putString("listType", listType)
            bundle.putParcelable(
                "uri",
                dataUri,
            )
            bundle.putString("agencyId", agencyId)
            fragment.arguments = bundle
            return fragment
        }
    }
}
