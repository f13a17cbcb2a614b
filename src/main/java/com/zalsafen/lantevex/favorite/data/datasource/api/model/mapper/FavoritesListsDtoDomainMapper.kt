/*
 * Maps the full lists response to FavoritesListsDomainModel in three parts: each list goes through
 * the FavoriteListDto overload, the suggested titles are copied, and the filters map goes through
 * the private overload. The overloads are chosen by argument type, so map(it) selects the per-list
 * version and map(filters) selects the filters version. Nullable collections come out empty, and a
 * collaboration goes to CollaborationDtoDomainMapper only when it is present.
 */
package com.zalsafen.lantevex.favorite.data.datasource.api.model.mapper

import com.fenlelia.lantevex.lists.collaborative.data.mapper.CollaborationDtoDomainMapper
import com.zalsafen.lantevex.favorite.data.datasource.api.model.FavoriteListDto
import com.zalsafen.lantevex.favorite.data.datasource.api.model.FavoritesFilteredListDto
import com.zalsafen.lantevex.favorite.data.datasource.api.model.FavoritesListsDto
import com.zalsafen.lantevex.favorite.domain.model.FavoriteListDomainModel
import com.zalsafen.lantevex.favorite.domain.model.FavoritesFilteredListDomainModel
import com.zalsafen.lantevex.favorite.domain.model.FavoritesListsDomainModel

class FavoritesListsDtoDomainMapper(
    private val collaborationDtoDomainMapper: CollaborationDtoDomainMapper
) {

    fun map(favoritesListsDto: FavoritesListsDto): FavoritesListsDomainModel =
        with(favoritesListsDto) {
            FavoritesListsDomainModel(
                favoritesLists = favoritesLists.map { map(it) },
                suggestedListsTitles = suggestedListsTitles?.map { it }.orEmpty(),
                filters = map(filters),
            )
        }

    fun map(favoriteListDto: FavoriteListDto): FavoriteListDomainModel =
        with(favoriteListDto) {
            FavoriteListDomainModel(
                favoritesListId = favoritesListId,
                title = title,
                favoritesListType = favoritesListType,
                countFavorites = countFavorites,
                multimediaUrls = multimediaList?.map { it.url }.orEmpty(),
                sharedUrl = sharedUrl,
                collaboration = favoriteListDto.collaboration?.let { collaborationDtoDomainMapper.map(it) }
            )
        }

    /**
     * Null filters give an empty map. Each key keeps one entry, with its count and a
     * null imageUrl as an empty string.
     */
    private fun map(filters: Map<String, FavoritesFilteredListDto>?) =
        mutableMapOf<String, FavoritesFilteredListDomainModel>().apply {
            // The result is built in a mutable map, and toMap returns it as a read-only Map.
            filters?.forEach {
                set(
                    it.key,
                    FavoritesFilteredListDomainModel(
                        count = it.value.count,
                        imageUrl = it.value.imageUrl.orEmpty()
                    )
                )
            }
        }.toMap()
}
