/*
 * Shows a list of properties suggested for one property key, drawn with Compose inside a
 * view-binding layout. onCreate gets a presenter and a router from the Koin scope, binds this
 * activity as the view of both presenters, asks for the suggestions, then sets Compose content
 * whose branches read the mutableStateOf fields. The presenters call back through the view methods
 * (showLoading, renderDataNewCards, showGenericError and others), and each write to a state field
 * recomposes the screen. Favorite actions go through favoritePresenter and rely on
 * propertyClicked, which is set when a card's favorite icon is tapped. Contact actions go through
 * contactBarViewModel, whose side effects are passed on to the router.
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.lifecycleScope
import com.fenlelia.android.extensions.view.RawString
import com.fenlelia.lantevex.base.domain.enums.PurchaseType
import com.fenlelia.lantevex.favorite.icon.presentation.model.ConfirmRemoveFavoritePresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.favoriteicon.ui.components.LantevexConfirmRemoveFavoriteModal
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationArguments
import com.fenlelia.lantevex.favorites.router.model.FavoriteAssignationTracking
import com.fenlelia.lantevex.recommendations.model.PropertyRecommendationItemPresentationModel
import com.fenlelia.lantevex.ui.components.ErrorViewComposeComponent
import com.fenlelia.lantevex.ui.components.ErrorViewType
import com.fenlelia.lantevex.ui.components.LantevexLoading
import com.fenlelia.lantevex.ui.components.TopBarComponent
import com.fenlelia.realestate.presentation.viewmodel.extensions.handleSideEffect
import com.fenlelia.realestate.theme.RETheme
import com.zalsafen.lantevex.base.BaseActivity
import com.zalsafen.lantevex.base.ExtraDelegate
import com.zalsafen.lantevex.base.ui.compose.view.components.AutoDismissBannerComposeComponent
import com.zalsafen.lantevex.base.ui.compose.view.components.BannerViewType
import com.zalsafen.lantevex.base.utils.extensions.longToast
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarSideEffect
import com.zalsafen.lantevex.contact.view.viewmodel.ContactBarViewModel
import com.zalsafen.lantevex.favorites.iconsFavorites.presenter.IconFavoritePresenter
import com.zalsafen.lantevex.favorites.iconsFavorites.view.base.FavoriteIconComposeView
import com.zalsafen.lantevex.favorites.iconsFavorites.view.model.FavoriteIconButtonUiModel
import com.zalsafen.lantevex.navigation.favorites.FavoriteNewAssignationNavigation
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.suggested.R
import com.zalsafen.lantevex.suggested.databinding.ListSuggestedAdsBinding
import com.zalsafen.lantevex.suggested.view.model.SuggestedPropertyIntentModel
import com.zalsafen.lantevex.suggested.view.navigator.SuggestedPropertiesResult
import com.zalsafen.lantevex.suggested.view.navigator.SuggestedPropertiesRouter
import com.zalsafen.lantevex.suggested.view.navigator.SuggestedPropertyResult
import com.zalsafen.lantevex.suggested.view.presenter.LegacySuggestedPropertyPresenter
import com.zalsafen.lantevex.suggested.view.ui.SuggestedPropertiesScreen
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.search.RecommenderPosition
import org.koin.android.ext.android.getKoinScope
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

@Deprecated("Legacy screen")
class LegacySuggestedPropertyActivity : BaseActivity(), SuggestedPropertyView, FavoriteIconComposeView {

    /**
     * Created in onCreate from the Koin scope with this activity and onNavigationResult as
     * parameters, so it must not be read before onCreate runs.
     */
    private lateinit var presenter: LegacySuggestedPropertyPresenter
    private lateinit var binding: ListSuggestedAdsBinding
    /**
     * Koin view model built with this activity as its parameter; its sideEffect stream is
     * collected in onCreate.
     */
    private val contactBarViewModel by viewModel<ContactBarViewModel> { parametersOf(this) }

    /**
     * Card whose favorite icon was tapped last; null until then. While it is null,
     * showConfirmRemoveFavorite, favoritePropertyClick and the modal's total-remove action do
     * nothing.
     */
    private var propertyClicked: PropertyRecommendationItemPresentationModel? = null
    private lateinit var router: SuggestedPropertiesRouter

    /**
     * Read from the same key that getIntent writes the property key model under.
     */
    private val propertyKeyPresentationModel by ExtraDelegate<PropertyKeyPresentationModel>("EXTRA_SUGGESTED_PROPERTY_PROPERTY_KEY")
    /**
     * Falls back to SECOND_HAND when the extra is missing or is not a PurchaseType. Being lazy, it
     * reads intent only on first use, after the activity has one.
     */
    private val purchaseType: PurchaseType by lazy {
        intent.getSerializableExtra("EXTRA_SUGGESTED_PROPERTY_PURCHASE_TYPE_ID") as? PurchaseType ?: PurchaseType.SECOND_HAND
    }

    /**
     * Compose-observed flags. Setting one from a view callback recomposes the content; while
     * showLoading is true, the content draws only the loading component.
     */
    private var showLoading by mutableStateOf(false)
    private var showNetworkError by mutableStateOf(false)
    private var showGenericError by mutableStateOf(false)
    /**
     * Kept as a State object rather than a delegate, so the content reads .value; the list and the
     * confirm modal render only while it is non-empty.
     */
    private var suggestedProperties = mutableStateOf<List<PropertyRecommendationItemPresentationModel>>(emptyList())
    /**
     * Parallel list used only to map a clicked property key back to its item and position for the
     * presenter.
     */
    private var suggestedPresentationItems by mutableStateOf<List<ItemPresentationModel>>(emptyList())

    /**
     * The state object itself is passed to AutoDismissBannerComposeComponent, which sets it to
     * false through onAutoHideDelay.
     */
    private val bannerVisibility = mutableStateOf(false)
    private var favoriteAssignationBannerMessage by mutableStateOf("")
    /**
     * Unlike purchaseType this uses a plain cast, so the EXTRA_ORIGIN_PAGE_TYPE extra must be
     * present and be a PageType when first read; getIntent writes it.
     */
    private val pageType by lazy {
        intent.getSerializableExtra("EXTRA_ORIGIN_PAGE_TYPE") as PageType
    }

    /**
     * Injected with this activity as parameter and bound as its view in onCreate, so it can call
     * back changeStatusFavorite, showConfirmRemoveFavorite and the error methods below.
     */
    private val favoritePresenter: IconFavoritePresenter by inject { parametersOf(this) }

    /**
     * Non-null while the confirm-remove modal should be drawn; every modal action sets it back to
     * null, which closes it.
     */
    private var confirmRemoveFavoriteModal by mutableStateOf<ConfirmRemoveFavoritePresentationModel?>(null)

    companion object {

        // Builds the launch intent. Its extra keys must match the ones read by the fields above,
        // or those reads fall back (purchase type) or fail (page type).
        fun getIntent(
            context: Context,
            suggestedPropertyIntentModel: SuggestedPropertyIntentModel
        ): Intent =
            Intent(context, LegacySuggestedPropertyActivity::class.java).apply {
                // Stores the canonical class name of the launching context.
                putExtra("ExtraDetailPrevious", context::class.java.canonicalName)
                putExtra("EXTRA_SUGGESTED_PROPERTY_PROPERTY_KEY", suggestedPropertyIntentModel.propertyKeyPresentationModel)
                putExtra("EXTRA_SUGGESTED_PROPERTY_PURCHASE_TYPE_ID", suggestedPropertyIntentModel.purchaseType)
                putExtra("EXTRA_ORIGIN_PAGE_TYPE", suggestedPropertyIntentModel.originPageType)
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before setContentView and before setContent is called on its
        // composeView.
        binding = ListSuggestedAdsBinding.inflate(layoutInflater)
        // The presenter receives onNavigationResult to report navigation results, and the router
        // receives onActivityResultCallback for results of screens it opens.
        presenter =
            getKoinScope().get { parametersOf(this, this::onNavigationResult) }
        router =
            getKoinScope().get { parametersOf(this, this::onActivityResultCallback) }

        setContentView(binding.root)
        // The view is bound before onViewLoaded and getProperties, so callbacks such as
        // showLoading or renderDataNewCards have a view to reach. Values they set before
        // setContent are still read on first composition, because they are state fields.
        presenter.bindView(this)
        presenter.onViewLoaded()
        favoritePresenter.bindView(this)
        getProperties()

        binding.composeView.setContent {
            RETheme {
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // While loading, the top bar, banner, error views and list are all skipped.
                    if (showLoading) LantevexLoading()
                    else {
                        TopBarComponent(
                            title = RawString(stringResource(id = R.string.suggested_property_title)),
                            onBackClick = ::finish
                        )
                        AutoDismissBannerComposeComponent(
                            bannerType = BannerViewType.success,
                            bannerVisibility = bannerVisibility,
                            lifecycleScope = lifecycleScope,
                            content = favoriteAssignationBannerMessage,
                            onAutoHideDelay = { bannerVisibility.value = false }
                        )
                        // Both error views can show at once if both flags are set;
                        // renderDataNewCards clears both.
                        if (showNetworkError) ErrorViewComposeComponent(
                            errorTypeType = ErrorViewType.NetworkErrorType
                        )
                        if (showGenericError) ErrorViewComposeComponent(
                            errorTypeType = ErrorViewType.GenericErrorType
                        )
                        if (suggestedProperties.value.isNotEmpty()) {
                            // The modal is drawn only when a model is set. Its modalState is a new
                            // true state on each recomposition, so closing relies on clearing
                            // confirmRemoveFavoriteModal.
                            confirmRemoveFavoriteModal?.let { model ->
                                LantevexConfirmRemoveFavoriteModal(
                                    modalState = mutableStateOf(true),
                                    onTotalRemoveClick = {
                                        propertyClicked?.let {
                                            // Total removal uses the last tapped card's icon, not
                                            // the modal's model; if no card was tapped, only the
                                            // modal closes.
                                            presenter.onUnAssignFavoriteFromAllListsSuccess(
                                                it.iconFavorite
                                            )
                                        }
                                        confirmRemoveFavoriteModal = null
                                    },
                                    onPartialRemoveClick = {
                                        presenter.goToFavoritePartialRemove(model.favoriteAssignationArguments)
                                        confirmRemoveFavoriteModal = null
                                    },
                                    onCancelClick = {
                                        confirmRemoveFavoriteModal = null
                                    },
                                    onDismissClick = {
                                        confirmRemoveFavoriteModal = null
                                    }
                                )
                            }
                            // Remembered so the scroll position survives recompositions of this
                            // branch.
                            val listState = rememberLazyListState()
                            SuggestedPropertiesScreen(
                                listState = listState,
                                suggestedProperties = suggestedProperties.value,
                                onImpressionsCollected = { presenter.onImpressionsCollected(it) },
                                onFavoriteClicked = {
                                    propertyClicked = it
                                    favoritePresenter.onClickFavorite(
                                        it.iconFavorite.addPosition(RecommenderPosition.SIMILAR_ADS_AFTER_CONTACT.position)
                                    )
                                },
                                onShareClicked = { propertyRecommendation ->
                                    propertyRecommendation.iconShare?.let { presenter.onSharedPressed(it) }
                                },
                                onCardClicked = { propertyKey ->
                                    val presentationItem =
                                        suggestedPresentationItems.firstOrNull { it.propertyKey == propertyKey }
                                    presentationItem?.let { property ->
                                        val index = suggestedPresentationItems.indexOf(property)
                                        // Finds the first item whose key matches, and uses its
                                        // index in suggestedPresentationItems as the position; a
                                        // match at the third item gives index 2. No match means
                                        // nothing happens, and a match that is not a
                                        // PropertyItemPresentationModel makes the cast throw.
                                        presenter.onSuggestedPropertyPressed(
                                            property as ItemPresentationModel.PropertyItemPresentationModel,
                                            index,
                                            pageType
                                        )
                                    }
                                },
                                onClickMessageButton = { contactBarViewModel.onClickSendContactMessage(it, false) },
                                onClickPhoneButton = { contactBarViewModel.onClickContactPhoneCall(it) }
                            )
                        }
                    }
                }
            }
        }

        // Collected on lifecycleScope. The three navigation effects go to the router and any other
        // effect is ignored.
        contactBarViewModel.sideEffect.handleSideEffect(
            lifecycleScope,
            this
        ) {
            when (it) {
                is ContactBarSideEffect.GoToContactActivity ->
                    router.goToContactActivity(it.arguments)

                is ContactBarSideEffect.GoToExternalUrlContact ->
                    router.goToExternalUrlContact(it.url)

                is ContactBarSideEffect.GoToCallPhone ->
                    router.goToCallPhone(it.phoneNumber)

                else -> {}
            }
        }
    }

    /**
     * Returns true for every item, so all menu selections are consumed; only the home item
     * finishes the activity.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home)
            finish()

        return true
    }

    /**
     * Passes the three values taken from the intent; this is where the lazy purchaseType and
     * pageType are usually first read.
     */
    private fun getProperties() {
        presenter.onSuggestedPropertiesAreLoaded(
            propertyKeyPresentationModel = propertyKeyPresentationModel,
            purchaseType = purchaseType,
            pageType = pageType
        )
    }

    /**
     * The message is set before the banner is made visible, so the banner shows the new text.
     */
    private fun showFavoriteAssignationFeedback(message: String) {
        favoriteAssignationBannerMessage = message
        bannerVisibility.value = true
    }

    /**
     * Request code 20000 carries favorite-assignation results: a single assignation shows the list
     * name in the message, and multiple assignations show a generic message.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 20000) {
            FavoriteNewAssignationNavigation.parseOnActivityResult(
                resultCode = resultCode,
                data = data,
                onNewSingleAssignation = { listName, _, _ ->
                    val message = getString(
                        com.zalsafen.lantevex.baseui.R.string.favorite_single_assignation_success_feedback,
                        listName
                    )
                    showFavoriteAssignationFeedback(message)
                },
                onNewMultipleAssignation = { _, _ ->
                    val message =
                        getString(com.zalsafen.lantevex.baseui.R.string.favorite_multiple_assignations_success_feedback)
                    showFavoriteAssignationFeedback(message)
                }
            )
        }
        // Always forwarded to super, including for request code 20000.
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun showFavoriteEmptyAssignationFeedback() {
        // Reuses the same banner as the other assignation feedback, with the empty-assignation
        // text.
        val message = getString(com.zalsafen.lantevex.baseui.R.string.favorite_empty_assignation_success_feedback)
        showFavoriteAssignationFeedback(message)
    }

    override fun showGenericError() {
        // Loading is hidden first, because while showLoading is true the content never reaches the
        // error views.
        hideLoading()
        showGenericError = true
    }

    override fun showInternetError() {
        hideLoading()
        showNetworkError = true
    }

    override fun closeActivity() = finish()

    /**
     * Copies properties with toList so the state holds its own list, then clears both error flags.
     * showLoading is left unchanged, so the list appears only once hideLoading has run.
     */
    override fun renderDataNewCards(
        properties: List<PropertyRecommendationItemPresentationModel>,
        presentationItems: List<ItemPresentationModel>
    ) {
        suggestedProperties.value = properties.toList()
        suggestedPresentationItems = presentationItems
        showNetworkError = false
        showGenericError = false
    }

    override fun changeStatusFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        // The favorite presenter's status change is handed to the suggestions presenter, which
        // owns the card data.
        presenter.onChangeStatusFavorite(favoriteIconButtonUiModel)
    }

    override fun showErrorAddingFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        // Adding and removing share the same toast text; the presenter is told which one failed.
        longToast(com.zalsafen.lantevex.baseui.R.string.favorite_property_error_change_status)
        presenter.onErrorAddingFavorite(favoriteIconButtonUiModel)
    }

    override fun showErrorRemovingFavorite(favoriteIconButtonUiModel: FavoriteIconButtonUiModel) {
        longToast(com.zalsafen.lantevex.baseui.R.string.favorite_property_error_change_status)
        presenter.onErrorRemovingFavorite(favoriteIconButtonUiModel)
    }

    /**
     * Builds the modal model from propertyClicked: its icon model is marked selected with
     * favoriteId, and tracking takes the page type's name and the channel's raw value. With no
     * tapped card, no modal appears.
     */
    override fun showConfirmRemoveFavorite(
        favoriteId: String,
        favoriteIconButtonUiModel: FavoriteIconButtonUiModel
    ) {
        propertyClicked?.let {
            confirmRemoveFavoriteModal = ConfirmRemoveFavoritePresentationModel(
                favoriteIconPresentationModel = FavoriteIconPresentationModel.toSelected(
                    it.favoriteIconPresentationModel,
                    favoriteId
                ),
                favoriteAssignationArguments = FavoriteAssignationArguments(
                    favoriteId = favoriteId,
                    tracking = FavoriteAssignationTracking(
                        pageType = it.favoriteIconPresentationModel.trackingModel.pageType.name,
                        channel = it.favoriteIconPresentationModel.trackingModel.channel.rawValue,
                    )
                )
            )
        }
    }

    override fun favoritePropertyClick() {
        // Repeats the favorite click for the last tapped card with its stored icon, which lacks
        // the recommender position added in onFavoriteClicked.
        propertyClicked?.iconFavorite?.let {
            favoritePresenter.onClickFavorite(it)
        }
    }

    override fun showLoading() {
        showLoading = true
    }

    override fun hideLoading() {
        showLoading = false
    }

    /**
     * Turns presenter navigation results into the same banner messages that onActivityResult
     * produces for request code 20000.
     */
    private fun onNavigationResult(result: SuggestedPropertyResult) {
        when (result) {
            SuggestedPropertyResult.EmptyAssignation -> showFavoriteEmptyAssignationFeedback()
            SuggestedPropertyResult.MultipleAssignation -> {
                val message = getString(
                    com.zalsafen.lantevex.baseui.R.string.favorite_multiple_assignations_success_feedback
                )
                showFavoriteAssignationFeedback(message)
            }

            is SuggestedPropertyResult.SingleAssignation -> {
                val message = getString(
                    com.zalsafen.lantevex.baseui.R.string.favorite_single_assignation_success_feedback,
                    result.listName
                )
                showFavoriteAssignationFeedback(message)
            }
        }
    }

    /**
     * Passed to the router in onCreate; every case is handled so the when stays exhaustive.
     */
    private fun onActivityResultCallback(result: SuggestedPropertiesResult) {
        // Both results are ignored
        when (result) {
            is SuggestedPropertiesResult.OnContactSentWithFavorite -> {}
            SuggestedPropertiesResult.OnCallPhoneSent -> {}
        }
    }
}
