/*
 * Builds presentation models for favorites lists from domain models. The list-of-lists map
 * converts the filters, runs each list through the single-list map and adds tracking counts. The
 * single-list map derives the list type, a mosaic of up to three images with optional
 * collaboration avatars, the share, edit and invite flags, and the edit models. The permission
 * flags come from the collaboration's actions, and the type string decides both the presentation
 * type and the edit rule.
 */
package com.zalsafen.lantevex.favorites.ui.list.view.model.mapper

import com.fenlelia.lantevex.favorites.presentation.model.FavoriteListPresentationModel
import com.fenlelia.lantevex.favorites.presentation.model.FavoriteListTypePresentationModel
import com.fenlelia.lantevex.favorites.presentation.model.FavoritesListsPresentationModel
import com.fenlelia.lantevex.favorites.presentation.model.mapper.FavoritesEditCollaborativeListDomainPresentationMapper
import com.fenlelia.lantevex.favorites.presentation.model.mapper.FavoritesEditListDomainUiMapper
import com.fenlelia.lantevex.favorites.ui.components.model.FavoritesListsMosaicUiModel
import com.fenlelia.lantevex.lists.collaborative.domain.model.CollaborationDomainActions
import com.fenlelia.lantevex.lists.collaborative.ui.components.model.AvatarBubbleUiModel
import com.fenlelia.lantevex.lists.collaborative.ui.components.model.CollaborationAvatarsUiModel
import com.lantevex.lists.collaborative.presentation.model.mapper.CollaborationBubblesDomainPresentationMapper
import com.zalsafen.lantevex.favorite.domain.model.FavoriteListDomainModel
import com.zalsafen.lantevex.favorite.domain.model.FavoritesListsDomainModel
import com.zalsafen.lantevex.tracking.model.favorites.FavoritesListsTrackingModel

class FavoritesListsDomainUiMapper(
    private val collaborationBubblesDomainPresentationMapper: CollaborationBubblesDomainPresentationMapper,
    private val favoritesEditCollaborativeListDomainPresentationMapper: FavoritesEditCollaborativeListDomainPresentationMapper,
    private val favoritesEditListDomainUiMapper: FavoritesEditListDomainUiMapper,
    private val favoritesFilteredListDomainPresentationMapper: FavoritesFilteredListDomainPresentationMapper,
) {

    fun map(favoritesListsDomainModel: FavoritesListsDomainModel): FavoritesListsPresentationModel {
        // Filters are mapped first because showSubtitle depends on whether the mapped filters are
        // empty.
        val filters = favoritesFilteredListDomainPresentationMapper.map(favoritesListsDomainModel.filters)

        return FavoritesListsPresentationModel(
            favoritesLists = favoritesListsDomainModel.favoritesLists.map { favoritesList ->
                map(favoritesList)
            },
            filters = filters,
            showSubtitle = filters.isNotEmpty(),
            suggestedListsTitles = favoritesListsDomainModel.suggestedListsTitles.map { it },
            trackingModel = FavoritesListsTrackingModel(
                numElements = favoritesListsDomainModel.favoritesLists.size,
                numElementsCollaborative = favoritesListsDomainModel.favoritesLists.filter {
                    // Counts lists whose collaboration is non-null. For example, 5 lists with 2
                    // collaborations gives numElements 5 and numElementsCollaborative 2.
                    it.collaboration != null
                }.size
            )
        )
    }

    /**
     * multimediaUrls becomes the full pictures list and, cut to its first three entries, the
     * mosaic images. For example, five URLs give five pictures and three mosaic images, and a list
     * with fewer than three URLs keeps all of them.
     */
    fun map(favoriteListDomainModel: FavoriteListDomainModel): FavoriteListPresentationModel =
        with(favoriteListDomainModel) {
            FavoriteListPresentationModel(
                favoritesListId = favoritesListId,
                title = title,
                favoritesListType = toListType(favoritesListType),
                countFavorites = countFavorites,
                pictures = multimediaUrls,
                sharedUrl = sharedUrl,
                mosaicUiModel = FavoritesListsMosaicUiModel(
                    imageUrlList = multimediaUrls.take(3),
                    collaborationAvatarsUiModel = collaboration?.let {
                        // The bubbles returned by the collaboration mapper are copied field by
                        // field into UI avatar bubbles, together with the counter and the
                        // show-more flag.
                        collaborationBubblesDomainPresentationMapper.map(it).let {
                            CollaborationAvatarsUiModel(
                                avatarBubbles = it.avatars.map { avatar ->
                                    AvatarBubbleUiModel(
                                        alias = avatar.alias,
                                        color = avatar.color,
                                        fontColor = avatar.fontColor
                                    )
                                },
                                counterBubble = it.counter,
                                showBubbleMore = it.showMore
                            )
                        }
                    }
                ),
                showShareIcon = hasSharePermission(favoriteListDomainModel),
                showEditIcon = hasEditPermission(favoriteListDomainModel),
                showInviteToCollaborateOption = hasInviteToCollaboratePermission(
                    favoriteListDomainModel
                ),
                favoritesEditListUiModel = favoritesEditListDomainUiMapper.map(
                    title = favoriteListDomainModel.title,
                    favoritesListId = favoriteListDomainModel.favoritesListId
                ),
                favoritesEditCollaborativeListPresentationModel = favoriteListDomainModel.collaboration?.let {
                    // The collaborative edit model is built only when the list has a collaboration
                    // and is otherwise null. The plain edit model above is always built from the
                    // title and id.
                    favoritesEditCollaborativeListDomainPresentationMapper.map(
                        collaboration = it,
                        title = favoriteListDomainModel.title,
                        favoritesListId = favoriteListDomainModel.favoritesListId
                    )
                }
            )
        }

    /**
     * A DEFAULT list is editable only when its collaboration's actions include EDITABLE, so a null
     * collaboration or null actions give false. Every other type string, which toListType reads as
     * MANUAL, is always editable.
     */
    private fun hasEditPermission(favoriteList: FavoriteListDomainModel): Boolean {
        return if (toListType(favoriteList.favoritesListType) == FavoriteListTypePresentationModel.DEFAULT) {
            favoriteList.collaboration?.actions?.any {
                it == CollaborationDomainActions.EDITABLE
            } ?: false
        } else {
            true
        }
    }

    /**
     * If the collaboration or its actions are null, the result defaults to true, so lists without
     * a collaboration can be shared. A non-null action list without SHARE gives false.
     */
    private fun hasSharePermission(favoriteList: FavoriteListDomainModel): Boolean {
        return favoriteList.collaboration?.actions?.any {
            it == CollaborationDomainActions.SHARE
        } ?: true
    }

    /**
     * Follows the same rule as sharing, but with INVITE: a null collaboration or null actions give
     * true, and a non-null action list without INVITE gives false.
     */
    private fun hasInviteToCollaboratePermission(favoriteList: FavoriteListDomainModel): Boolean {
        return favoriteList.collaboration?.actions?.any {
            it == CollaborationDomainActions.INVITE
        } ?: true
    }

    /**
     * Only an exact, case-sensitive match with the DEFAULT enum name gives DEFAULT. Any other
     * string, including an empty or unknown one, maps to MANUAL.
     */
    private fun toListType(type: String) =
        if (type == FavoriteListTypePresentationModel.DEFAULT.name) {
            FavoriteListTypePresentationModel.DEFAULT
        } else {
            FavoriteListTypePresentationModel.MANUAL
        }

}
