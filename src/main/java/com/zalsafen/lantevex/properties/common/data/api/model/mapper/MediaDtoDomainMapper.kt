/*
 * Collects every media url from a list of media DTOs and returns one entry per distinct size with
 * all of that size's urls. The private extension below converts each API size type to the domain
 * size enum. A null DTO list gives an empty result.
 */
package com.zalsafen.lantevex.properties.common.data.api.model.mapper

import com.fenlelia.lantevex.base.domain.enums.MediaSize
import com.fenlelia.lantevex.base.domain.model.MediaListDomainModel
import com.fenlelia.lantevex.data.datasource.api.model.MediaSizeType
import com.zalsafen.lantevex.properties.common.data.api.model.MediaDto

class MediaDtoDomainMapper {
    fun map(mediaDtos: List<MediaDto>?): List<MediaListDomainModel.MediaSizeImages> {
        // Groups every media url by its size, keeping the order in which sizes first appear
        val imageDomainList = mutableMapOf<MediaSizeType, List<String>>()
        // The outer map calls only fill imageDomainList as a side effect, and the lists they
        // return are discarded.
        mediaDtos?.map {
            // A DTO whose url list is null adds nothing.
            val list = it.mediaUrlDtos ?: emptyList()
            list.map { mediaUrlDto -> mediaUrlDto.mediaSize to mediaUrlDto.url }
        }?.map {
            // plus appends to a new list for each url, so urls keep their DTO order within a size;
            // for example, LARGE urls a then b give LARGE to [a, b].
            it.forEach { (mediaSize, mediaUrl) ->
                imageDomainList[mediaSize] =
                    imageDomainList[mediaSize]?.plus(mediaUrl) ?: listOf(mediaUrl)
            }
        }

        return imageDomainList.map { imagesBySize ->
            MediaListDomainModel.MediaSizeImages(imagesBySize.key.toDomain(), imagesBySize.value)
        }
    }
}

/**
 * The when expression has no else branch, so it must name every MediaSizeType value to compile.
 */
private fun MediaSizeType.toDomain(): MediaSize = when (this) {
    MediaSizeType.LARGE_LEGACY -> MediaSize.LARGE_LEGACY
    MediaSizeType.EXTRA_LARGE -> MediaSize.EXTRA_LARGE
    MediaSizeType.LARGE -> MediaSize.LARGE
    MediaSizeType.MEDIUM -> MediaSize.MEDIUM
    MediaSizeType.SMALL -> MediaSize.SMALL
    MediaSizeType.EXTRA_SMALL -> MediaSize.EXTRA_SMALL
}
