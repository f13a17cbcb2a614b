/*
 * Shows a list of properties recommended for one property key, in Compose inside a view-binding
 * layout, and passes each user action to one of three view models. SuggestedPropertyViewModel
 * loads the list from the key, purchase type and origin page type read from the intent. Its state
 * decides whether the screen shows the loader, an error view or the list. ContactBarViewModel and
 * FavoriteIconViewModel send side effects that this activity routes to the router, the main view
 * model or local Compose state. Favorite-list assignation results arrive either through
 * onActivityResult or through onNavigationResult, and both end in the same success banner.
 */
package com.zalsafen.lantevex.suggested.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.favorite.icon.presentation.model.ConfirmRemoveFavoritePresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.viewmodel.FavoriteIconSideEffect
import com.fenlelia.lantevex.favorite.icon.presentation.viewmodel.FavoriteIconViewModel
import com.fenlelia.lantevex.favoriteicon.ui.components.LantevexConfirmRemoveFavoriteModal
import com.fenlelia.lantevex.recommendations.model.PropertyRecommendationItemPresentationModel
import com.fenlelia.lantevex.ui.components.ErrorViewComposeComponent
import com.fenlelia.lantevex.ui.components.ErrorViewType
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel.UiState
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ExtraDelegate
import com.zalsafen.lantevex.base.ui.compose.view.components.AutoDismissBannerComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.BannerViewType
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarSideEffect
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarViewModel
import com.zalsafen.lantevex.navigation.favorites.FavoriteNewAssignationNavigation
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.suggested.R
import com.zalsafen.lantevex.baseui.R as BaseUiR
import com.zalsafen.lantevex.suggested.databinding.ListSuggestedAdsBinding
import com.zalsafen.lantevex.suggested.view.model.SuggestedPropertyIntentModel
import com.zalsafen.lantevex.suggested.view.navigator.SuggestedPropertiesResult
import com.zalsafen.lantevex.suggested.view.navigator.SuggestedPropertiesRouter
import com.zalsafen.lantevex.suggested.view.navigator.SuggestedPropertyResult
import com.zalsafen.lantevex.suggested.view.ui.SuggestedPropertiesScreen
import com.zalsafen.lantevex.suggested.view.viewmodel.SuggestedPropertySideEffect
import com.zalsafen.lantevex.suggested.view.viewmodel.SuggestedPropertyState
import com.zalsafen.lantevex.suggested.view.viewmodel.SuggestedPropertyViewModel
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.search.RecommenderPosition
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class SuggestedPropertyActivity : BaseActivity() {

    /**
     * Built in onCreate before any side-effect handler is registered, since the contact bar
     * handler calls it; touching it earlier throws for an uninitialized lateinit.
     */
    private lateinit var router: SuggestedPropertiesRouter

    /**
     * Inflated in onCreate; its composeView hosts all the Compose content set up below.
     */
    private lateinit var binding: ListSuggestedAdsBinding

    /**
     * The view model is created with this activity and onNavigationResult, so navigation results
     * come back to this screen. Each activity builds its own.
     */
    private val viewModel: SuggestedPropertyViewModel by inject {
        parametersOf(this@SuggestedPropertyActivity, ::onNavigationResult)
    }

    /**
     * Unlike viewModel, the contact bar and favorite icon models come from Koin's viewModel
     * delegate, each given only this activity as a parameter.
     */
    private val contactBarViewModel: ContactBarViewModel by viewModel {
        parametersOf(this@SuggestedPropertyActivity)
    }

    private val favoriteIconViewModel: FavoriteIconViewModel by viewModel {
        parametersOf(this@SuggestedPropertyActivity)
    }

    /**
     * Read through ExtraDelegate under the same key that getIntent writes; its first read is in
     * getProperties during onCreate.
     */
    private val propertyKeyPresentationModel: PropertyKeyPresentationModel by ExtraDelegate(
        "EXTRA_SUGGESTED_PROPERTY_PROPERTY_KEY"
    )
    /**
     * Falls back to SECOND_HAND when the extra is absent or is not a PurchaseType, so a caller
     * that leaves it out still loads results.
     */
    private val purchaseType by lazy {
        (intent.getSerializableExtra("EXTRA_SUGGESTED_PROPERTY_PURCHASE_TYPE_ID") as? PurchaseType) ?: PurchaseType.SECOND_HAND
    }

    /**
     * The last card whose favorite icon was tapped. The remove-confirmation modal opens only while
     * this is set, and a total removal acts on this card's favorite model rather than on the model
     * carried by the side effect.
     */
    private var propertyClicked: PropertyRecommendationItemPresentationModel? = null

    /**
     * Starts as true and, being a val, never changes, so the loader is drawn every time the state
     * is ShowLoading.
     */
    private val showLoading: Boolean by mutableStateOf(true)

    /**
     * Passed as a MutableState into the banner component itself; showFavoriteAssignationFeedback
     * raises it and the banner's dismiss callback lowers it.
     */
    private val bannerVisibility = mutableStateOf(false)

    /**
     * Held in Compose state so a new message recomposes the banner.
     */
    private var favoriteAssignationBannerMessage: String by mutableStateOf("")

    private val pageType: PageType by lazy {
        // Unlike purchaseType, this has no fallback. getIntent always puts this extra, but an
        // intent without a PageType under this key makes the first read, in getProperties, throw.
        intent.getSerializableExtra("EXTRA_ORIGIN_PAGE_TYPE") as PageType
    }

    /**
     * Non-null only while the remove-confirmation modal should show; every modal action sets it
     * back to null, which drops the modal from composition.
     */
    private var confirmRemoveFavoriteModal: ConfirmRemoveFavoritePresentationModel? by mutableStateOf(null)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ListSuggestedAdsBinding.inflate(layoutInflater)
        // Resolved from the activity's Koin scope and given onActivityResultCallback as a bound
        // reference for the results of screens it opens.
        router = getKoinScope().get {
            parametersOf(
                this@SuggestedPropertyActivity,
                ::onActivityResultCallback
            )
        }

        setContentView(binding.root)

        // Both calls run before setContent, so loading is requested before the first composition
        // collects the state.
        viewModel.onViewLoaded()
        getProperties()

        binding.composeView.setContent {
            RETheme {
                // collectAsStateWithLifecycle collects only while the activity is at least
                // started, and each new state recomposes this block.
                val state by viewModel.state.collectAsStateWithLifecycle()

                Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                    // Network errors get their own error view, while generic and custom errors
                    // share one; any other UiState renders nothing.
                    when (val currentState = state) {
                        is UiState.Error.NetworkError -> ErrorViewComposeComponent(ErrorViewType.NetworkErrorType)
                        is UiState.Error.GenericError,
                        is UiState.Error.CustomError -> ErrorViewComposeComponent(ErrorViewType.GenericErrorType)
                        is UiState.Success -> {
                            when(val data = currentState.data) {
                                is SuggestedPropertyState.ShowLoading -> {
                                    if (showLoading) {
                                        LantevexLoading()
                                    }
                                }
                                is SuggestedPropertyState.Success -> {
                                    // Back click finishes the activity, the same as the home item
                                    // in onOptionsItemSelected.
                                    TopBarComponent(
                                        title = RawString(stringResource(R.string.suggested_property_title)),
                                        onBackClick = this@SuggestedPropertyActivity::finish,
                                    )

                                    AutoDismissBannerComposeComponent(
                                        bannerVisibility = bannerVisibility,
                                        bannerType = BannerViewType.success,
                                        content = favoriteAssignationBannerMessage,
                                        lifecycleScope = lifecycleScope
                                    ) {
                                        bannerVisibility.value = false
                                    }

                                    // Composed only while confirmRemoveFavoriteModal is set. Total
                                    // removal toggles the favorite of propertyClicked, and partial
                                    // removal opens that flow with the modal's assignation
                                    // arguments.
                                    confirmRemoveFavoriteModal?.let { confirmRemoveFavoritePresentationModel ->
                                        val showConfirmModal = mutableStateOf(true)
                                        LantevexConfirmRemoveFavoriteModal(
                                            modalState = showConfirmModal,
                                            onTotalRemoveClick = {
                                                propertyClicked?.let {
                                                    viewModel.onChangeStatusFavorite(it.favoriteIconPresentationModel)
                                                }
                                                confirmRemoveFavoriteModal = null
                                            },
                                            onPartialRemoveClick = {
                                                viewModel.goToFavoritePartialRemove(
                                                    confirmRemoveFavoritePresentationModel.favoriteAssignationArguments
                                                )
                                                confirmRemoveFavoriteModal = null
                                            },
                                            onDismissClick = {
                                                confirmRemoveFavoriteModal = null
                                            },
                                            onCancelClick = {
                                                confirmRemoveFavoriteModal = null
                                            }
                                        )
                                    }

                                    // onFavoriteClicked records the card before sending the click.
                                    // A later AskForRemoveFavoriteConfirmation effect therefore
                                    // finds propertyClicked set and can open the modal. The
                                    // favorite model is tagged with the SIMILAR_ADS_AFTER_CONTACT
                                    // tracking position before it is sent.
                                    SuggestedPropertiesScreen(
                                        listState = rememberLazyListState(),
                                        suggestedProperties = data.recommendations,
                                        onImpressionsCollected = { urls ->
                                            viewModel.onImpressionsCollected(urls)
                                        },
                                        onFavoriteClicked = { propertyPresentationModel ->
                                            propertyClicked = propertyPresentationModel
                                            favoriteIconViewModel.onClickFavorite(
                                                FavoriteIconPresentationModel.addTrackingPosition(
                                                    propertyPresentationModel.favoriteIconPresentationModel,
                                                    RecommenderPosition.SIMILAR_ADS_AFTER_CONTACT.position
                                                )
                                            )
                                        },
                                        onShareClicked = { propertyPresentationModel ->
                                            propertyPresentationModel.iconShare?.let {
                                                // A card without a share icon does nothing when
                                                // share is pressed.
                                                viewModel.onSharedPressed(it)
                                            }
                                        },
                                        onCardClicked = { key ->
                                            data.recommendationsPresentationItems.firstOrNull {
                                                // The first recommendation with this key is used; if
                                                // none matches, the tap is ignored.
                                                it.propertyKey == key
                                            }?.let {
                                                // The position is the item's index in
                                                // recommendationsPresentationItems: a key matching
                                                // the third entry gives 2. The item is cast to
                                                // PropertyItemPresentationModel, so a matching item
                                                // of another type throws here.
                                                viewModel.onSuggestedPropertyPressed(
                                                    itemProperty = it as ItemPresentationModel.PropertyItemPresentationModel,
                                                    position = data.recommendationsPresentationItems.indexOf(it),
                                                    pageType = pageType
                                                )
                                            }
                                        },
                                        onClickMessageButton = { contactBarPresentationModel ->
                                            contactBarViewModel.onClickSendContactMessage(
                                                contactBarPresentationModel = contactBarPresentationModel,
                                                isOneClickContactSupported = false
                                            )
                                        },
                                        onClickPhoneButton = { contactBarPresentationModel ->
                                            contactBarViewModel.onClickContactPhoneCall(contactBarPresentationModel)
                                        }
                                    )
                                }
                            }
                        }
                        else -> {}
                    }
                }
            }
        }

        // Close finishes the activity, and the empty-assignation effect shows the same banner as
        // an EmptyAssignation navigation result.
        viewModel.sideEffect.handleSideEffect(
            lifecycleScope = lifecycleScope,
            lifecycleOwner = this,
            block = {
                when (it) {
                    SuggestedPropertySideEffect.ShowFavoriteEmptyAssignationFeedback -> showFavoriteEmptyAssignationFeedback()
                    SuggestedPropertySideEffect.Close -> finish()
                }
            }
        )

        // Only the contact screen, external URL and phone call effects reach the router; other
        // contact bar effects are ignored here.
        contactBarViewModel.sideEffect.handleSideEffect(lifecycleScope, this) {
            when (it) {
                is ContactBarSideEffect.GoToContactActivity -> router.goToContactActivity(it.arguments)
                is ContactBarSideEffect.GoToExternalUrlContact -> router.goToExternalUrlContact(it.url)
                is ContactBarSideEffect.GoToCallPhone -> router.goToCallPhone(it.phoneNumber)
                else -> {}
            }
        }

        // Favorite outcomes flow back into the main view model: additions go through
        // onFavoriteAdded and removals through onChangeStatusFavorite. Both error cases show a
        // toast before updateFavoriteOnError gets the model from the effect. A remove confirmation
        // opens the modal only when propertyClicked is set.
        favoriteIconViewModel.sideEffect.handleSideEffect(lifecycleScope, this) {
            when (it) {
                is FavoriteIconSideEffect.FavoriteAdded -> viewModel.onFavoriteAdded(it.presentationModel)
                is FavoriteIconSideEffect.FavoriteRemoved -> changeStatusFavorite(it.unSelectedModel)
                is FavoriteIconSideEffect.AddFavoriteError -> showErrorAddingFavorite(it.unSelectedModel)
                is FavoriteIconSideEffect.RemoveFavoriteError -> showErrorRemovingFavorite(it.selectedModel)
                is FavoriteIconSideEffect.AskForRemoveFavoriteConfirmation -> showConfirmRemoveFavorite(it.presentationModel)
                else -> {}
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Returns true for every item, so no menu selection reaches the superclass; only home
        // closes the screen.
        if (item.itemId == android.R.id.home) {
            finish()
        }

        return true
    }

    private fun getProperties() {
        // Sends the three intent values; this is the first read of the lazy purchaseType and
        // pageType.
        viewModel.onSuggestedPropertiesAreLoaded(propertyKeyPresentationModel, purchaseType, pageType)
    }

    private fun showFavoriteAssignationFeedback(message: String) {
        // The message is set before visibility turns on, so the banner appears with the new text.
        favoriteAssignationBannerMessage = message
        bannerVisibility.value = true
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 20000 is handled. parseOnActivityResult gets three callbacks. The
        // first is empty. The second passes assignedLists as the format argument of the
        // single-assignation message. The third uses the multiple-assignation message with no
        // argument.
        when (requestCode) {
            20000 -> FavoriteNewAssignationNavigation.parseOnActivityResult(
                resultCode,
                data,
                {},
                { assignedLists, _, _ ->
                    val message = getString(
                        BaseUiR.string.favorite_single_assignation_success_feedback,
                        assignedLists
                    )
                    showFavoriteAssignationFeedback(message)
                },
                { _, _ ->
                    val message = getString(BaseUiR.string.favorite_multiple_assignations_success_feedback)
                    showFavoriteAssignationFeedback(message)
                }
            )
        }

        // Runs for every request code, including 20000, so the superclass still receives each
        // result.
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun showFavoriteEmptyAssignationFeedback() {
        val message = getString(BaseUiR.string.favorite_empty_assignation_success_feedback)
        showFavoriteAssignationFeedback(message)
    }

    private fun changeStatusFavorite(favoriteIconButtonUiModel: FavoriteIconPresentationModel) {
        // Called when the favorite icon model reports a removal; the main view model receives the
        // now-unselected model.
        viewModel.onChangeStatusFavorite(favoriteIconButtonUiModel)
    }

    private fun showErrorAddingFavorite(favoriteIconButtonUiModel: FavoriteIconPresentationModel) {
        // Add and remove errors are handled the same way: a long toast with the shared error
        // string, then the view model receives the model carried by the side effect.
        longToast(BaseUiR.string.favorite_property_error_change_status)
        viewModel.updateFavoriteOnError(favoriteIconButtonUiModel)
    }

    private fun showErrorRemovingFavorite(favoriteIconButtonUiModel: FavoriteIconPresentationModel) {
        longToast(BaseUiR.string.favorite_property_error_change_status)
        viewModel.updateFavoriteOnError(favoriteIconButtonUiModel)
    }

    private fun showConfirmRemoveFavorite(presentationModel: ConfirmRemoveFavoritePresentationModel) {
        // Without a stored card the request is dropped and no modal appears.
        propertyClicked?.let {
            confirmRemoveFavoriteModal = presentationModel
        }
    }

    private fun onNavigationResult(suggestedPropertyResult: SuggestedPropertyResult) {
        // Gives the same feedback as onActivityResult. The single case formats listName into the
        // message, the multiple case takes no argument, and the empty case uses the
        // empty-assignation string.
        when (suggestedPropertyResult) {
            is SuggestedPropertyResult.EmptyAssignation -> showFavoriteEmptyAssignationFeedback()
            is SuggestedPropertyResult.MultipleAssignation -> {
                val message = getString(BaseUiR.string.favorite_multiple_assignations_success_feedback)
                showFavoriteAssignationFeedback(message)
            }
            is SuggestedPropertyResult.SingleAssignation -> {
                val message = getString(
                    BaseUiR.string.favorite_single_assignation_success_feedback,
                    suggestedPropertyResult.listName
                )
                showFavoriteAssignationFeedback(message)
            }
        }
    }

    // Router results need no handling on this screen
    private fun onActivityResultCallback(callResult: SuggestedPropertiesResult) {
        when (callResult) {
            is SuggestedPropertiesResult.OnContactSentWithFavorite -> { }
            is SuggestedPropertiesResult.OnCallPhoneSent -> { }
        }
    }

    companion object {
        /**
         * Writes the three keys that the fields read, plus the caller's canonical class name under
         * ExtraDetailPrevious. The origin page type must be present, because the activity reads it
         * without a fallback.
         */
        fun getIntent(context: Context, suggestedPropertyIntentModel: SuggestedPropertyIntentModel): Intent {
            val intent = Intent(context, SuggestedPropertyActivity::class.java)
            intent.putExtra("ExtraDetailPrevious", context.javaClass.canonicalName)
            intent.putExtra("EXTRA_SUGGESTED_PROPERTY_PROPERTY_KEY", suggestedPropertyIntentModel.propertyKeyPresentationModel)
            intent.putExtra("EXTRA_SUGGESTED_PROPERTY_PURCHASE_TYPE_ID", suggestedPropertyIntentModel.purchaseType)
            intent.putExtra("EXTRA_ORIGIN_PAGE_TYPE", suggestedPropertyIntentModel.originPageType)
            return intent
        }
    }

}
