/*
 * Maps an optional favourite-ad DTO to a domain model that carries only its id; a null DTO gives
 * null.
 */
package com.zalsafen.lantevex.properties.common.data.api.model.mapper

import com.zalsafen.lantevex.properties.common.data.api.model.FavoriteAdDto
import com.zalsafen.lantevex.properties.common.domain.model.FavoriteAdDomainModel

class FavoriteAdDtoDomainMapper {
    fun map(favoriteAdDto: FavoriteAdDto?): FavoriteAdDomainModel? {
        return if (favoriteAdDto != null) FavoriteAdDomainModel(favoriteAdDto.id) else null
    }
}
