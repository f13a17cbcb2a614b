/*
 * Bundles the state of one favorites list detail view: the loaded property entries with total
 * count and paging, list id and title, flags for the share, invite, edit and map actions, sorting
 * and edit models, tracking data, and optional contact results. It holds no logic, and each
 * nullable field is simply null when that value is absent.
 */
package com.fenlelia.lantevex.favorites.presentation.model

import com.fenlelia.lantevex.favorites.ui.components.model.FavoritesEditListUiModel
import com.fenlelia.lantevex.sorting.ui.components.model.SortingDialogUiModel
import com.zalsafen.lantevex.contact.view.model.ContactBarPresentationModel
import com.zalsafen.lantevex.contact.view.model.OneClickContactSentPresentationModel
import com.zalsafen.lantevex.filter.domain.model.PageCount
import com.zalsafen.lantevex.tracking.model.favorites.FavoritesListDetailTrackingModel

/**
 * Because items is a MutableList, copy() gives the new instance the same list object. Changing its
 * contents affects every copy that holds it and changes their equals and hashCode results.
 */
data class FavoritesListDetailPresentationModel(
    val items: MutableList<FavoritePropertyEntryPresentationModel>,
    val totalFavorites: Int,
    val pageCount: PageCount,
    val sharedUrl: String?,
    val favoritesListId: String,
    val title: String,
    val showShareIcon: Boolean,
    val showInviteToCollaborateOption: Boolean,
    val showEditIcon: Boolean,
    val mapButtonVisibility: Boolean,
    val sortingDialogUiModel: SortingDialogUiModel,
    val favoritesListType: FavoriteListTypePresentationModel,
    val favoritesEditListUiModel: FavoritesEditListUiModel,
    val favoritesEditCollaborativeListPresentationModel: FavoritesEditCollaborativeListPresentationModel?,
    val trackingModel: FavoritesListDetailTrackingModel,
    val oneClickContactSentPresentationModel: OneClickContactSentPresentationModel?,
    val contactBarClickedPresentationModel: ContactBarPresentationModel?
)
