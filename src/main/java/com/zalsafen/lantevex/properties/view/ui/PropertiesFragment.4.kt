package com.zalsafen.lantevex.properties.view.ui

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fenlelia.lantevex.favoriteicon.ui.components.LantevexConfirmRemoveFavoriteModal
import com.fenlelia.lantevex.properties.presentation.CardDivider
import com.fenlelia.lantevex.properties.presentation.PropertiesScreen
import com.fenlelia.lantevex.properties.ui.components.AdjacentPropertiesHeader
import com.fenlelia.lantevex.properties.ui.components.FlexibleFiltersPropertiesSeparator
import com.fenlelia.lantevex.properties.ui.components.LantevexPropertiesHeader
import com.fenlelia.lantevex.search.ai.ui.components.LantevexAILegalInfoModal
import com.fenlelia.lantevex.search.ai.ui.components.R
import com.fenlelia.realestate.theme.RETheme
import com.fenlelia.realestate.ui.extensions.clickableSingle
import com.zalsafen.lantevex.advertisingui.saitama.placheholder.AdvertisingPlaceHolder
import com.zalsafen.lantevex.base.ui.BindableFragment
import com.zalsafen.lantevex.contact.view.model.ContactTrackPosition
import com.zalsafen.lantevex.contact.view.model.addContactTrackingPosition
import com.zalsafen.lantevex.demands.view.ui.RecommendedSuggestionsComponent
import com.zalsafen.lantevex.discard.delete.presenter.RecoverDiscardedPropertyView
import com.zalsafen.lantevex.favorites.iconsFavorites.view.base.FavoriteIconComposeView
import com.zalsafen.lantevex.properties.databinding.FragmentPropertiesBinding
import com.zalsafen.lantevex.properties.view.model.Index
import com.zalsafen.lantevex.properties.view.model.PropertiesArguments
import com.zalsafen.lantevex.propertyCard.view.components.SubsidiesEntryPoint
import com.zalsafen.lantevex.propertyCard.view.components.ValuationToolEntryPointWithButtonComponent
import com.zalsafen.lantevex.propertyCard.view.model.GeoAdvisorPropertiesRatingUiModel
import com.zalsafen.lantevex.propertyCard.view.model.ItemPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.OrientationFilterInfoUiModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyAdjacentHeaderUiModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.PropertyCardRecommendationPresentationModel
import com.zalsafen.lantevex.propertyCard.view.model.SearchSaitamaAdUiModel
import com.zalsafen.lantevex.propertyCard.view.model.SearchSaitamaPreloadAdUiModel
import com.zalsafen.lantevex.propertyCard.view.model.SubsidiesEntryPointUiModel
import com.zalsafen.lantevex.propertyCard.view.model.ValuationToolEntryPointUiModel
import com.zalsafen.lantevex.propertyCard.view.ui.GeoAdvisorPropertiesCardComponent
import java.util.Locale
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * Properties list fragment: builds the Compose content of the properties screen
 * and provides the factory that creates the fragment with its arguments.
 */
class PropertiesFragment : BindableFragment<FragmentPropertiesBinding>(), PropertiesListView,
    RecommendedSuggestionsComponent.Listener, FavoriteIconComposeView, RecoverDiscardedPropertyView {

    /**
     * Held by the fragment rather than remembered in composition, so code outside setContent can
     * toggle the AI label and the composable picks up the change.
     */
    private val showResultsFromAILabel: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Passed to LantevexAILegalInfoModal as state. It is set to true by the AI label click.
     */
    private val showAILegalInfoModal: MutableState<Boolean> = mutableStateOf(false)

    /**
     * Index of the card whose share action was last pressed. It is 0 until a share happens.
     */
    private val sharedAdIndex: MutableIntState = mutableIntStateOf(0)

    private fun initPropertiesScreen() {
        // The compose host is made visible before its content is set.
        binding.propertiesScreen.visibility = View.VISIBLE

        binding.propertiesScreen.setContent {
            val screenState = rememberLazyListState()

            // Keyed on scrollToIndexState, so it runs again only when that value changes. Setting
            // the same index twice does not scroll a second time, and null means no scroll.
            LaunchedEffect(scrollToIndexState) {
                scrollToIndexState?.let { position ->
                    screenState.scrollToItem(position)
                }
            }

            // Reports which items are on screen only after the list has stayed still for one
            // second. Empty layouts, such as before the first measure, are dropped, and an
            // unchanged set is not sent again. For example, flinging through items 0..40 and
            // stopping on 38..41 sends just {38, 39, 40, 41}. Converting to a HashSet discards the
            // order.
            LaunchedEffect(screenState) {
                snapshotFlow {
                    screenState.layoutInfo.visibleItemsInfo.map { it.index }
                }
                    .filter { it.isNotEmpty() }
                    .distinctUntilChanged()
                    .debounce(1.seconds)
                    .onEach { visibleIndices ->
                        presenter.listRenderedItemsChanged(visibleIndices.toHashSet())
                    }
                    .launchIn(this)
            }

            RETheme {
                // The remove-favorite sheet is shown while confirmRemoveFavoriteModal is non-null.
                // Every callback below clears it, so delete, partial delete, dismiss and cancel
                // all close the sheet.
                confirmRemoveFavoriteModal?.let { model ->
                    val sheetState = mutableStateOf(true)

                    LantevexConfirmRemoveFavoriteModal(
                        sheetState = sheetState,
                        onClickDeleteAll = remember(model) {
                            {
                                // Confirms the removal first, then clears the modal state. The
                                // model is still reachable here because the lambda captured it.
                                favoriteIconViewModel.confirmRemoveFavorite(model.favoriteIconPresentationModel)
                                confirmRemoveFavoriteModal = null
                            }
                        },
                        onClickDeleteModal = remember(model) {
                            {
                                // Partial removal goes through the presenter using the assignation
                                // arguments of the captured model.
                                presenter.goToFavoritePartialRemove(model.favoriteAssignationArguments)
                                confirmRemoveFavoriteModal = null
                            }
                        },
                        onDismissRequest = remember {
                            {
                                confirmRemoveFavoriteModal = null
                            }
                        },
                        onClickCancel = remember {
                            {
                                confirmRemoveFavoriteModal = null
                            }
                        },
                    )
                }
                // Takes a local copy so the smart cast to non-null holds inside the lambdas below.
                // The property can be reassigned, for example by the discard action, so it cannot
                // be smart cast directly.
                val propertiesPresentationModel = propertiesPresentationModel
                if (propertiesPresentationModel != null) {
                    // The same LazyListState drives programmatic scrolling, visibility reporting
                    // and this screen.
                    PropertiesScreen(
                        modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
                        screenState = screenState,
                        header = {
                            LantevexPropertiesHeader(
                                propertiesHeaderTitle = propertiesPresentationModel.header.title,
                                propertiesHeaderDescription = propertiesPresentationModel.header.subtitle,
                                modifier = Modifier
                                    .padding(
                                        horizontal = 16.dp,
                                        vertical = 0.dp
                                    )
                                    .padding(
                                        start = 0.dp,
                                        top = 0.dp,
                                        end = 0.dp,
                                        bottom = 16.dp
                                    ),
                                {
                                    // Commuting content is shown only when commutingTime is
                                    // present. toInt truncates the value, so 12.9 becomes 12. A
                                    // missing transport is passed on as an empty string.
                                    propertiesPresentationModel.header.commutingTime?.toInt()?.run {
                                        with(propertyCardHeaderCommutingTime) {
                                            Content(
                                                commutingTime = this@run,
                                                commutingTransport = propertiesPresentationModel.header.commutingTransport
                                                    ?: "",
                                                onClick = remember {
                                                    {
                                                        presenter.onCommutingTimeEditPressed()
                                                    }
                                                },
                                                onInfoClick = presenter::onCommutingTimeInfoPressed,
                                                onEditClick = presenter::onCommutingTimeEditPressed
                                            )
                                        }
                                    }
                                }
                            ) {
                                // Label telling that the results were generated by AI; tapping it opens the legal info
                                if (showResultsFromAILabel.value) {
                                    Column {
                                        Row(
                                            modifier = Modifier.clickableSingle {
                                                // Opens the legal info sheet before the click is
                                                // reported. clickableSingle is used for the row so
                                                // that repeated taps are not all handled as separate
                                                // clicks.
                                                showAILegalInfoModal.value = true
                                                presenter.onAISearchLegalInfoClicked()
                                            }
                                        ) {
                                            Image(
                                                painter = painterResource(R.drawable.ic_ia),
                                                contentDescription = null
                                            )
                                            Spacer(Modifier.width(4.dp))
                                            Text(
                                                text = stringResource(R.string.ai_search_results_generated_by_ai),
                                                color = RETheme.colors.colorMain,
                                                style = RETheme.typography.body2Bold
                                            )
                                        }
                                        Spacer(Modifier.height(8.dp))
                                    }
                                }
                            }
                        },
                        itemsList = propertiesPresentationModel.items.map { mapToPropertyCard(it) },
                        itemContent = {
                            when (it) {
                                is PropertyAdjacentHeaderUiModel -> AdjacentPropertiesHeader(
                                    modifier = Modifier
                                        .animateItem()
                                        .padding(
                                            horizontal = 16.dp
                                        )
                                        .padding(
                                            bottom = 16.dp
                                        ),
                                    title = it.title
                                )

                                is GeoAdvisorPropertiesRatingUiModel -> GeoAdvisorPropertiesCardComponent(
                                    modifier = Modifier
                                        .animateItem()
                                        .padding(
                                            horizontal = 16.dp
                                        )
                                        .padding(
                                            bottom = 16.dp
                                        ),
                                    uiModel = it,
                                    onClick = remember(it) {
                                        {
                                            // Tells the presenter whether the entry point has no
                                            // ratings yet, which is true when ratingsCount is 0.
                                            presenter.onGeoAdvisorEntryPointClicked(it.ratingsCount == 0)
                                        }
                                    },
                                )

                                is ValuationToolEntryPointUiModel ->
                                    Column(
                                        modifier = Modifier
                                            .animateItem()
                                            .padding(horizontal = 16.dp)
                                            .padding(bottom = 16.dp),
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start
                                    ) {
                                        ValuationToolEntryPointWithButtonComponent(
                                            onClickButtonAction = presenter::onValuationEntryClicked,
                                        )
                                        CardDivider()
                                    }

                                is SubsidiesEntryPointUiModel ->
                                    Column(
                                        modifier = Modifier
                                            .animateItem()
                                            .padding(horizontal = 16.dp)
                                            .padding(bottom = 16.dp),
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start
                                    ) {
                                        SubsidiesEntryPoint(
                                            onClickButtonAction = presenter::onSubsidiesEntryClicked,
                                        )
                                        CardDivider()
                                    }

                                is OrientationFilterInfoUiModel -> {
                                    // This is called from composition, so it fires each time this
                                    // item is composed or recomposed, not once per list.
                                    presenter.onOrientationFilterInfoViewed()
                                    // The orientations are joined with ", " and lowercased with
                                    // Locale.ROOT, so the text does not depend on the device
                                    // locale. For example, ["North", "East"] becomes "north,
                                    // east".
                                    FlexibleFiltersPropertiesSeparator(
                                        modifier = Modifier
                                            .animateItem()
                                            .padding(
                                                bottom = 16.dp
                                            ),
                                        text = it.orientation
                                            .joinToString(", ")
                                            .lowercase(Locale.ROOT)
                                    )
                                }

                                is SearchSaitamaAdUiModel -> {
                                    // Finds the item just before this ad by equality, so the first
                                    // equal entry in the list wins. When the ad is first in the
                                    // list, or not found (indexOf gives -1, so the lookup index is
                                    // -2), getOrNull returns null and previousItem stays null.
                                    val previousItem =
                                        propertiesPresentationModel.items.getOrNull(
                                            propertiesPresentationModel.items.indexOf(it) - 1
                                        )?.let { item -> cardType(item) }

                                    // Activates the native renderer with the previous card's type
                                    // before the ad below is loaded. This runs on every
                                    // composition of this item.
                                    saitamaClientNativeRendererRegistryProvider.activateListCustomNativeRenderer(
                                        cardNativeAdRenderer,
                                        previousItem?.type
                                    )
                                    Column(
                                        modifier = Modifier
                                            .animateItem()
                                            .padding(horizontal = 16.dp),
                                        verticalArrangement = Arrangement.Top,
                                        horizontalAlignment = Alignment.Start
                                    ) {
                                        // Ads are loaded in list-rendering mode with a no-op
                                        // placeholder, so nothing is drawn until the ad itself is
                                        // ready.
                                        saitamaLoader.Load(
                                            configurationId = it.configurationId,
                                            page = it.page,
                                            listRendering = true,
                                            placeHolder = AdvertisingPlaceHolder.noOp,
                                        )
                                        CardDivider()
                                    }
                                }

                                is SearchSaitamaPreloadAdUiModel -> saitamaLoader.PreLoad(
                                    configurationId = it.configurationId,
                                    page = it.page
                                )

                                else -> {}
                            }
                        },
                        onContactMessageAction = remember {
                            { index, details -> onContactMessageButtonClick(index, details) }
                        },
                        onContactPhoneAction = remember {
                            { contactBarPresentationModel ->
                                contactBarViewModel.onClickContactPhoneCall(
                                    contactBarPresentationModel.addContactTrackingPosition(
                                        ContactTrackPosition.CARD_LIST
                                    )
                                )
                            }
                        },
                        onClickAction = remember {
                            { index, item ->
                                presenter.onPropertyClicked(
                                    item = item as PropertyCardPresentationModel,
                                    index = index,
                                    addToRecent = false,
                                    fromRecommendations = item is PropertyCardRecommendationPresentationModel
                                )
                            }
                        },
                        onFavoriteAction = remember {
                            { index, icon ->
                                presenter.onPropertyActionClicked(index)
                                // The presenter is told the index first, then the favorite view
                                // model handles the icon toggle.
                                favoriteIconViewModel.onClickFavorite(icon)
                            }
                        },
                        onClickDiscardedAction = remember(propertiesPresentationModel, this) {
                            { index ->
                                mapToDiscarded(propertiesPresentationModel.items[index])
                                    ?.let {
                                        // Swaps the card at index for its discarded version and
                                        // keeps the list size the same. The new list is built from
                                        // the model captured in this lambda, which is
                                        // re-remembered whenever that model changes. When
                                        // mapToDiscarded returns null, the model is left
                                        // untouched.
                                        this@PropertiesFragment.propertiesPresentationModel =
                                            this@PropertiesFragment.propertiesPresentationModel?.copy(
                                                items = propertiesPresentationModel.items.toMutableList()
                                                    .also { list ->
                                                        list.removeAt(index)
                                                        // removeAt followed by add at the same index is a
                                                        // replacement, so every later index still points to
                                                        // the same item.
                                                        list.add(index, it)
                                                    }
                                            )
                                    }
                            }
                        },
                        onUndoDiscardedAction = remember(propertiesPresentationModel, this) {
                            { index ->
                                (propertiesPresentationModel.items[index] as ItemPresentationModel.Discarded)
                                    .propertyKey.let(recoverDiscardedPropertyPresenter::recoverProperty)
                            }
                        },
                        onShareAction = remember {
                            { index, shareItem ->
                                sharedAdIndex.intValue = index
                                // The index is stored in sharedAdIndex before the presenter is
                                // notified, so it already holds the shared card's position when
                                // the share flow starts.
                                presenter.onSharedPressed(
                                    shareItem,
                                )
                            }
                        },
                        getPropertyVisitedStatusCallback = presenter::getPropertyVisitedStatusCallback,
                        onScrollNearToEndCallback = remember {
                            { index -> presenter.getProperties(PropertiesArguments.Standard(Index(index))) }
                        }
                    )
                }
                // Placed outside the null check on the model, so the legal sheet can still be
                // shown or closed when there are no properties.
                LantevexAILegalInfoModal(showAILegalInfoModal)
            }
        }

    }

    companion object {
        fun newInstance(
            isGuestUserDemand: Boolean,
            listType: String?,
            dataUri: Uri?,
            agencyId: String?
        ): PropertiesFragment = PropertiesFragment().apply {
            // These keys are the contract with the code that reads the arguments, so renaming one
            // here breaks that reader. listType, dataUri and agencyId may be null and are stored
            // as null.
            arguments = Bundle().apply {
                // The guest demand flag is always written, defaulting to whatever the caller
                // passes, with no absent case.
                putBoolean("EXTRA_LIST_MY_GUEST_DEMAND_LIST", isGuestUserDemand)
                putString("listType", listType)
                putParcelable("uri", dataUri)
                putString("agencyId", agencyId)
            }
        }
    }

}
