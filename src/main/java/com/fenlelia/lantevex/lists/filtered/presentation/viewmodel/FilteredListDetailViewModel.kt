/*
 * Backs a filtered favourites list screen that loads property cards a page at a time, sorts them,
 * and turns user actions into tracking calls and side effects. onViewShown is the entry point: it
 * shows a loading state with the list's title, resets paging and sort, and starts the first page
 * request. Later pages are appended through onBottomReached, and sort changes or list updates
 * restart from page 1 through onViewShown. Each reset bumps a generation counter, so a request
 * that finishes after a newer reset is dropped. Favourite, share, contact and card clicks mostly
 * just track and emit side effects; onFavoriteAdded also edits the loaded cards in place and
 * re-emits them.
 */
package com.fenlelia.lantevex.lists.filtered.presentation.viewmodel

import arrow.core.Either

import com.fenlelia.lantevex.base.domain.enums.FilterSortBy
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteAddedPresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel
import com.fenlelia.lantevex.favorite.icon.presentation.model.FavoriteIconPresentationModel.Companion.toSelected
import com.fenlelia.lantevex.lists.filtered.domain.usecase.GetFilteredListDetailUseCase
import com.fenlelia.lantevex.lists.filtered.domain.usecase.GetFilteredListUseCaseError
import com.fenlelia.lantevex.lists.filtered.presentation.R
import com.fenlelia.lantevex.lists.filtered.presentation.model.FilteredCardPresentationModel
import com.fenlelia.lantevex.lists.filtered.presentation.model.mapper.FilteredCardActionsDomainPresentationMapper
import com.fenlelia.lantevex.lists.filtered.presentation.model.mapper.FilteredListDetailDomainPresentationMapper
import com.fenlelia.lantevex.lists.filtered.presentation.model.mapper.FilteredListDetailSortPresentationMapper
import com.fenlelia.lantevex.lists.filtered.presentation.tracker.FilteredListDetailTracker
import com.fenlelia.realestate.presentation.StringProvider
import com.fenlelia.realestate.presentation.viewmodel.BaseViewModel
import com.fenlelia.spain.impressiontracker.ItemImpression
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.OneClickContactSentPresentationModel
import com.zalsafen.lantevex.navigation.share.model.ShareArgument
import com.zalsafen.lantevex.properties.view.tracker.mapper.PropertiesListImpressionsMerchansMapper
import com.zalsafen.lantevex.property.ui.model.PropertyIconSharePresentationModel
import com.zalsafen.lantevex.property.ui.model.PropertyKeyPresentationModel
import com.zalsafen.lantevex.share.ui.tracker.mapper.IconShareEventTrackingMapper
import com.zalsafen.lantevex.tracking.model.PageType
import com.zalsafen.lantevex.tracking.model.ads.ClickPropertyEventTrackingModel

/**
 * Number of cards asked for in each page request.
 */
private const val PAGE_SIZE = 36

/**
 * Holds the loaded cards and paging state across calls, so onViewShown must run before
 * onBottomReached or the favourite callbacks have a filter type, sort and list to work with.
 */
class FilteredListDetailViewModel(
    private val filteredListDetailDomainPresentationMapper: FilteredListDetailDomainPresentationMapper,
    private val filteredCardActionsDomainPresentationMapper: FilteredCardActionsDomainPresentationMapper,
    private val getFilteredListDetailUseCase: GetFilteredListDetailUseCase,
    private val filteredListDetailSortPresentationMapper: FilteredListDetailSortPresentationMapper,
    private val iconShareEventTrackingMapper: IconShareEventTrackingMapper,
    private val tracker: FilteredListDetailTracker,
    private val stringProvider: StringProvider,
    private val propertiesListImpressionsMerchansMapper: PropertiesListImpressionsMerchansMapper,
) : BaseViewModel<Nothing, FilteredListDetailSideEffect, FilteredListDetailSuccessState>() {

    /**
     * Last page asked for. It is 0 after a reset, so the next request asks for page 1.
     */
    private var currentPage = 0
    /**
     * Sort code as a FilterSortBy value. It is passed to the use case, the sort dialog mapper and
     * load tracking.
     */
    private var sortBy: Int = 0
    /**
     * Total reported by the latest successful response. onBottomReached compares the loaded card
     * count against it.
     */
    private var totalProperties = 0
    private var currentFilteredType: String = ""
    /**
     * Bumped on every reset. A request compares its captured copy with this value when the result
     * arrives and drops the result if they differ.
     */
    private var loadGeneration = 0
    /**
     * Cards from every page loaded since the last reset, in arrival order.
     */
    private val filteredListDetail = mutableListOf<FilteredCardPresentationModel>()

    /**
     * Shows the loading state first, then resets. The reset has to come before getFilteredList, or
     * the request would continue the old page count and add to the old cards.
     */
    fun onViewShown(filterType: String, sortBy: Int? = null) {
        emitSuccess(FilteredListDetailSuccessState.Loading(getFilteredTitle(filterType)))
        initFilteredListDetail(filterType, sortBy)
        trackListViewed(filterType)
        getFilteredList(filterType)
    }

    /**
     * Filter types other than the three handled here send no view event.
     */
    private fun trackListViewed(filterType: String){
        when (filterType){
            "ALL" -> tracker.trackListFilteredAllFavouritesViewed()
            "NOT_CONTACTED" -> tracker.trackListFilteredNonContactedFavouritesViewed()
            "CONTACTED" -> tracker.trackListFilteredContactedFavouritesViewed()
        }
    }

    /**
     * Reloads from page 1 with the current filter and the sort already chosen, instead of the
     * filter's default sort.
     */
    fun onListUpdated() {
        emitSideEffect(FilteredListDetailSideEffect.OnListUpdated)
        onViewShown(currentFilteredType, sortBy)
    }

    /**
     * When sortBy is null, the filter's default sort is used. For example, "CONTACTED" gets
     * LEAD_DATE.
     */
    internal fun initFilteredListDetail(filterType: String, sortBy: Int?) {
        currentFilteredType = filterType
        currentPage = 0
        loadGeneration++
        this.sortBy = sortBy ?: getFilteredSort(filterType)
        totalProperties = 0
        filteredListDetail.clear()
    }

    /**
     * Asks for more only while cards are missing. For example, with a total of 80 and pages of 36,
     * calls go through at 36 and 72 cards and stop at 80.
     */
    fun onBottomReached() {
        if (filteredListDetail.size < totalProperties) {
            getFilteredList(currentFilteredType)
        }
    }

    /**
     * The contacted list's empty view leads to the not-contacted list and sends no tracking. Other
     * filter types do nothing.
     */
    fun onEmptyViewButtonClick(filterType: String) {
        when (filterType) {
            "ALL",
            "NOT_CONTACTED" -> {
                tracker.trackNewSearchButtonClicked()
                emitSideEffect(FilteredListDetailSideEffect.NavigateToSearch)
            }

            "CONTACTED" -> {
                emitSideEffect(FilteredListDetailSideEffect.NavigateToNotContacted("NOT_CONTACTED"))
            }
        }
    }

    /**
     * This, onRemoveFavoriteClick and onFavoriteIconClick all emit the same side effect carrying
     * the icon model.
     */
    fun onAddFavoriteClick(favoriteIconUnselectedPresentationModel: FavoriteIconPresentationModel.UnSelected) {
        emitSideEffect(FilteredListDetailSideEffect.FavoriteIconClicked(favoriteIconUnselectedPresentationModel))
    }

    fun onRemoveFavoriteClick(favoriteIconSelectedPresentationModel: FavoriteIconPresentationModel.Selected) {
        emitSideEffect(FilteredListDetailSideEffect.FavoriteIconClicked(favoriteIconSelectedPresentationModel))
    }

    fun onFavoriteIconClick(favoriteIconPresentationModel: FavoriteIconPresentationModel) {
        emitSideEffect(
            FilteredListDetailSideEffect.FavoriteIconClicked(
                favoriteIconPresentationModel
            )
        )
    }

    /**
     * Acts only while the screen shows Ads.Data. It keeps the cards and sort dialog, sets the sent
     * model and clears any pending contact bar.
     */
    fun onOneClickContactSentModalSuccess(oneClickContactSentPresentationModel: OneClickContactSentPresentationModel) {
        val data = (_state.value as? BaseViewModel.UiState.Success)?.data as?
                FilteredListDetailSuccessState.Ads.Data

        data?.let {
            emitSuccess(
                FilteredListDetailSuccessState.Ads.Data(
                    it.favorites,
                    it.sortingDialogUiModel,
                    contactBarClicked = null,
                    oneClickContactSentPresentationModel = oneClickContactSentPresentationModel
                )
            )
        }
    }

    /**
     * This is the reverse of onOneClickContactSentModalSuccess: it sets the contact bar and clears
     * the sent model, and likewise does nothing unless Ads.Data is showing.
     */
    fun onOneClickLeadComplianceNeeded(contactBarPresentationModel: ContactBarPresentationModel) {
        val data = (_state.value as? BaseViewModel.UiState.Success)?.data as?
                FilteredListDetailSuccessState.Ads.Data

        data?.let {
            emitSuccess(
                FilteredListDetailSuccessState.Ads.Data(
                    it.favorites,
                    it.sortingDialogUiModel,
                    contactBarClicked = contactBarPresentationModel,
                    oneClickContactSentPresentationModel = null
                )
            )
        }
    }

    /**
     * A null model neither tracks nor navigates. Tracking runs before the share navigation.
     */
    fun onShareClick(shareIconPresentationModel: PropertyIconSharePresentationModel?) {
        shareIconPresentationModel?.let {
            tracker.trackShareClicked(
                iconShareEventTrackingMapper.map(
                    it.iconShareTrackModel, PageType.FAVORITES_PAGE
                )
            )
        }

        shareIconPresentationModel?.also { iconShare ->
            emitSideEffect(
                FilteredListDetailSideEffect.NavigateToShareFavorite(
                    ShareArgument(
                        genericSharingText = iconShare.genericSharing.text,
                        title = iconShare.title
                    )
                )
            )
        }
    }

    /**
     * Tracks the click before navigating to the detail.
     */
    fun onCardClick(clickPropertyEventTrackingModel: ClickPropertyEventTrackingModel, propertyKeyPresentationModel: PropertyKeyPresentationModel) {
        tracker.trackDetailClicked(clickPropertyEventTrackingModel)
        emitSideEffect(
            FilteredListDetailSideEffect.NavigateToFavoriteDetail(
                propertyKeyPresentationModel
            )
        )
    }

    /**
     * Marks the card as favourite locally instead of reloading. It re-emits the cards with the
     * current sort, then navigates to assignation.
     */
    fun onFavoriteAdded(favoriteAddedPresentationModel: FavoriteAddedPresentationModel) {
        emitSideEffect(FilteredListDetailSideEffect.OnListUpdated)
        updateFavoriteIconToSelected(favoriteAddedPresentationModel.selectedModel)
        emitSuccess(
            FilteredListDetailSuccessState.Ads.Data(
                filteredListDetail,
                filteredListDetailSortPresentationMapper.map(sortBy, currentFilteredType),
                null, null
            )
        )
        emitSideEffect(
            FilteredListDetailSideEffect.NavigateToFavoriteAssignation(
                favoriteAddedPresentationModel.arguments
            )
        )
    }

    /**
     * Replaces the cards in place. Every card whose propertyKey matches gets the selected icon and
     * favourite actions, and all other cards stay as they were.
     */
    private fun updateFavoriteIconToSelected(favoriteIconSelected: FavoriteIconPresentationModel.Selected) {
        filteredListDetail.replaceAll {
            if (it.propertyKey == favoriteIconSelected.propertyKey) {
                it.copy(
                    favoriteIconPresentationModel = favoriteIconSelected.toSelected(
                        favoriteIconSelected.favoriteId
                    ),
                    filteredCardUiModel = it.filteredCardUiModel.copy(
                        isFavorite = true,
                        actions = filteredCardActionsDomainPresentationMapper.map(true)
                    )
                )
            } else {
                it
            }
        }
    }

    /**
     * A removal triggers a full reload from page 1, not a local edit.
     */
    fun onFavoriteRemoved() {
        onListUpdated()
    }

    /**
     * Loaded cards are kept only on success with a nonzero total. A zero total shows the empty
     * view, and a failure rolls the page back before handling the error.
     */
    private fun getFilteredList(filterType: String) {
        launch {
            // Runs inside the launched block and before the request, so the first call after a
            // reset asks for page 1. A failed request moves the counter back.
            currentPage++
            val generation = loadGeneration
            val either =
                getFilteredListDetailUseCase.getFilteredList(currentPage, PAGE_SIZE, sortBy, filterType)
            // A result that arrives after a newer reset changes nothing. It does not roll the page
            // back, because the reset has already set it to 0.
            if (generation != loadGeneration) return@launch

            when (either) {
                is Either.Right -> {
                    val filteredListDetailDomainModel = either.value
                    val filteredListDetailPresentationModel =
                        filteredListDetailDomainPresentationMapper.map(
                            filteredListDetailDomainModel,
                            filterType
                        )
                    // The total is replaced by each response, so a later page can change how far
                    // onBottomReached keeps loading.
                    totalProperties = filteredListDetailPresentationModel.totalProperties
                    // This runs for every successful page, including ones fetched from
                    // onBottomReached.
                    trackListLoaded(filterType)
                    // The check uses the reported total, not the number of cards in this page.
                    if (filteredListDetailPresentationModel.totalProperties == 0) {
                        emitSuccess(
                            FilteredListDetailSuccessState.EmptyList(
                                filteredListDetailPresentationModel.emptyViewUiModel
                            )
                        )
                    } else {
                        // New cards are appended, and the whole list built up so far is emitted.
                        filteredListDetail.addAll(filteredListDetailPresentationModel.cardPresentationModel)
                        emitSuccess(
                            FilteredListDetailSuccessState.Ads.Data(
                                filteredListDetail,
                                filteredListDetailSortPresentationMapper.map(sortBy, currentFilteredType),
                                null, null
                            )
                        )
                    }
                }

                is Either.Left -> {
                    currentPage--
                    handleError(either.value)
                }
            }
        }
    }

    /**
     * Sends the name of the FilterSortBy matching the current sort code. Unhandled filter types
     * send nothing.
     */
    private fun trackListLoaded(filterType: String) {
        val sortText = FilterSortBy.from(sortBy).name
        when (filterType) {
            "ALL" -> tracker.trackListFilteredAllFavouritesLoaded(sortText)
            "NOT_CONTACTED" -> tracker.trackListFilteredNonContactedFavouritesLoaded(sortText)
            "CONTACTED" -> tracker.trackListFilteredContactedFavouritesLoaded(sortText)
        }
    }

    /**
     * NoMoreData is ignored silently. CannotGetFilteredList tracks a generic error and rethrows
     * the error it wraps. Any other error is tracked and thrown as it is.
     */
    private fun handleError(getFilteredError: GetFilteredListUseCaseError) {
        when (getFilteredError) {
            is GetFilteredListUseCaseError.NoMoreData -> {
                // No tracking no error
            }

            is GetFilteredListUseCaseError.CannotGetFilteredList -> {
                tracker.trackGenericError()
                throw getFilteredError.error
            }

            else -> {
                tracker.trackGenericError()
                throw getFilteredError
            }
        }
    }

    /**
     * Any unhandled filter type gets an empty title for the loading state.
     */
    private fun getFilteredTitle(filterType: String) = when (filterType) {
        "ALL" -> stringProvider.getString(R.string.filtered_list_all_title)
        "NOT_CONTACTED" -> stringProvider.getString(R.string.filtered_list_not_contacted_title)
        "CONTACTED" -> stringProvider.getString(R.string.filtered_list_contacted_title)
        else -> ""
    }

    /**
     * This gives the default sort, used only when onViewShown gets no explicit sort.
     */
    private fun getFilteredSort(filterType: String) = when (filterType) {
        "CONTACTED" -> FilterSortBy.LEAD_DATE.value
        else -> FilterSortBy.FAVORITE_ID_DESC.value
    }

    /**
     * Restarts loading from page 1 under the new sort, with the loading state shown again.
     */
    fun onSelectedSortOptionChange(sortBy: Int) {
        this.sortBy = sortBy
        onViewShown(currentFilteredType, sortBy)
    }

    /**
     * Only signals an update. Unlike onListUpdated, it does not reload.
     */
    fun onCallPhoneSent() {
        emitSideEffect(FilteredListDetailSideEffect.OnListUpdated)
    }

    /**
     * Maps each impression with its adapter position and sends the whole batch in one tracker
     * call.
     */
    fun onImpressionsCollected(impressions: List<ItemImpression<FilteredCardPresentationModel>>) {
        val list = impressions.map { impression ->
            propertiesListImpressionsMerchansMapper.map(
                propertyKey = impression.item.propertyKey,
                tracking = impression.item.propertyItemTrackModel,
                impression.adapterPosition
            )
        }
        tracker.trackListItemsMerchan(list)
    }
}
