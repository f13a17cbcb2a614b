/*
 * Builds the favorites list detail presentation model from the domain list and the currently
 * selected sort value. Property entries, the edit model and the collaborative edit model come from
 * injected mappers. The visibility flags are worked out here from the list type and the
 * collaboration's allowed actions. Whether a collaboration is present decides three things
 * together: map button visibility, the collaborative edit model and the tracking page name. The
 * sort options are built once per mapper instance and reused on every call.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.model.mapper

import com.fenlelia.lantevex.base.domain.enums.FilterSortBy
import com.fenlelia.lantevex.favorites.presentation.model.FavoriteListTypePresentationModel
import com.fenlelia.lantevex.favorites.presentation.model.FavoritesListDetailPresentationModel
import com.fenlelia.lantevex.favorites.presentation.model.mapper.FavoritePropertyEntryDomainPresentationMapper
import com.fenlelia.lantevex.favorites.presentation.model.mapper.FavoritesEditCollaborativeListDomainPresentationMapper
import com.fenlelia.lantevex.favorites.presentation.model.mapper.FavoritesEditListDomainUiMapper
import com.fenlelia.lantevex.lists.collaborative.domain.model.CollaborationDomainActions
import com.fenlelia.lantevex.sorting.ui.components.model.SortingDialogItemUiModel
import com.fenlelia.lantevex.sorting.ui.components.model.SortingDialogUiModel
import com.fenlelia.realestate.presentation.StringProvider
import com.zalsafen.lantevex.favorite.domain.model.FavoritesListDomainModel
import com.zalsafen.lantevex.favorite.domain.model.PaginatedFavoritesDomainModel
import com.zalsafen.lantevex.favorites.ui.R
import com.zalsafen.lantevex.tracking.model.favorites.FavoritesListDetailPageName
import com.zalsafen.lantevex.tracking.model.favorites.FavoritesListDetailTrackingModel

class FavoritesListDetailDomainPresentationMapper(
    private val stringProvider: StringProvider,
    private val favoritePropertyEntryDomainPresentationMapper:
        FavoritePropertyEntryDomainPresentationMapper,
    private val favoritesEditCollaborativeListDomainPresentationMapper:
        FavoritesEditCollaborativeListDomainPresentationMapper,
    private val favoritesEditListDomainUiMapper: FavoritesEditListDomainUiMapper
) {

    /**
     * Texts are resolved through the StringProvider once, at construction, not on each map call.
     * Pair order is the order the options appear in the dialog. Each option is labelled by its
     * string and keyed by the enum's value.
     */
    private val sortingDialogItemUiModel = listOf(
        FilterSortBy.FAVORITE_ID_DESC to R.string.favorite_date,
        FilterSortBy.LESS_EXPENSIVE to R.string.cheapest,
        FilterSortBy.MORE_EXPENSIVE to R.string.most_expensive,
        FilterSortBy.MORE_M2 to R.string.more_m2,
        FilterSortBy.LESS_M2 to R.string.less_m2,
        FilterSortBy.LESS_ROOMS to R.string.less_rooms,
        FilterSortBy.MORE_ROOMS to R.string.more_rooms
    )
        .map { sortingItem ->
            SortingDialogItemUiModel(
                text = stringProvider.getString(sortingItem.second),
                value = sortingItem.first.value
            )
        }

    /**
     * sortByValue serves two roles: it marks the selected entry of the sorting dialog, and through
     * FilterSortBy.from it supplies the sort name sent in tracking.
     */
    fun map(
        favoritesList: FavoritesListDomainModel,
        sortByValue: Int
    ): FavoritesListDetailPresentationModel =
        toView(
            paginatedFavorites = favoritesList.paginatedFavorites,
            favoritesList = favoritesList,
            sortByValue = sortByValue
        )

    /**
     * Mapped items are converted to a MutableList. The one-click contact and contact-bar models
     * always start as null here.
     */
    private fun toView(
        paginatedFavorites: PaginatedFavoritesDomainModel,
        favoritesList: FavoritesListDomainModel,
        sortByValue: Int
    ): FavoritesListDetailPresentationModel =
        FavoritesListDetailPresentationModel(
            items = favoritePropertyEntryDomainPresentationMapper.map(paginatedFavorites.items).toMutableList(),
            totalFavorites = paginatedFavorites.totalFavorites,
            pageCount = paginatedFavorites.pageCount,
            sharedUrl = favoritesList.sharedUrl,
            favoritesListId = favoritesList.favoritesListId,
            title = favoritesList.title,
            showShareIcon = hasSharePermission(favoritesList),
            showInviteToCollaborateOption = hasInviteToCollaboratePermission(favoritesList),
            showEditIcon = hasEditPermission(favoritesList),
            mapButtonVisibility = favoritesList.collaboration == null,
            sortingDialogUiModel = SortingDialogUiModel(
                sortingDialogItemUiModel,
                sortByValue
            ),
            favoritesListType = favoritesList.favoritesListType.toListType(),
            favoritesEditListUiModel = favoritesEditListDomainUiMapper.map(
                favoritesList.title,
                favoritesList.favoritesListId
            ),
            favoritesEditCollaborativeListPresentationModel =
                favoritesList.collaboration?.let {
                    // This stays null for a list without collaboration, matching
                    // mapButtonVisibility being true.
                    favoritesEditCollaborativeListDomainPresentationMapper.map(
                        collaboration = it,
                        title = favoritesList.title,
                        favoritesListId = favoritesList.favoritesListId
                    )
                },
            trackingModel = FavoritesListDetailTrackingModel(
                sortBy = FilterSortBy.from(sortByValue).name,
                pageName = if (favoritesList.collaboration != null) {
                    // Any list with a collaboration is tracked as the collaborative page, even
                    // when its actions list is empty or null.
                    FavoritesListDetailPageName.MY_COLLABORATIVE_FAVOURITES_LIST
                } else {
                    FavoritesListDetailPageName.MY_FAVOURITES_LIST
                }
            ),
            oneClickContactSentPresentationModel = null,
            contactBarClickedPresentationModel = null
        )

    /**
     * Unlike share and invite, edit defaults to false for a DEFAULT list. Edit is shown for every
     * non-DEFAULT list, while a DEFAULT list shows it only when a collaboration exists and lists
     * EDITABLE. For example, a "DEFAULT" list with no collaboration gives false, and any other
     * type with no collaboration gives true.
     */
    private fun hasEditPermission(favoritesList: FavoritesListDomainModel): Boolean =
        when {
            favoritesList.favoritesListType.toListType() == FavoriteListTypePresentationModel.DEFAULT ->
                favoritesList.collaboration?.actions?.any {
                    it == CollaborationDomainActions.EDITABLE
                } ?: false
            else -> true
        }

    /**
     * Share defaults to true when there is no collaboration or its actions are null. When a
     * collaboration's actions lack SHARE, for example [EDITABLE], the result is false.
     */
    private fun hasSharePermission(favoritesList: FavoritesListDomainModel): Boolean =
        favoritesList.collaboration?.actions?.any {
            it == CollaborationDomainActions.SHARE
        } ?: true

    /**
     * Same rule as sharing, but for INVITE: true without a collaboration or actions, otherwise
     * true only when INVITE is listed.
     */
    private fun hasInviteToCollaboratePermission(favoritesList: FavoritesListDomainModel): Boolean =
        favoritesList.collaboration?.actions?.any {
            it == CollaborationDomainActions.INVITE
        } ?: true

    /**
     * Only the exact string "DEFAULT" maps to DEFAULT. Any other value, including an empty or
     * lowercase one, becomes MANUAL.
     */
    private fun String.toListType(): FavoriteListTypePresentationModel = when (this) {
        "DEFAULT" -> FavoriteListTypePresentationModel.DEFAULT
        else -> FavoriteListTypePresentationModel.MANUAL
    }

}
