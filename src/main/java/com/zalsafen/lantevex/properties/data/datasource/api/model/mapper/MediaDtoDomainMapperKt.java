/*
 * Converts the API's MediaSizeType to the domain MediaSize, each constant to the one with the same
 * name. MediaDtoDomainMapper calls it once per size group.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model.mapper;

import com.zalsafen.lantevex.base.data.datasource.api.model.MediaSizeType;
import com.zalsafen.lantevex.base.domain.enums.MediaSize;

import kotlin.NoWhenBranchMatchedException;

public final class MediaDtoDomainMapperKt {
   static final MediaSize toDomain(MediaSizeType type) {
      MediaSize size;
      switch(type) {
      case ORIGINAL:
         size = MediaSize.ORIGINAL;
         break;
      case LARGE_LEGACY:
         size = MediaSize.LARGE_LEGACY;
         break;
      case EXTRA_LARGE:
         size = MediaSize.EXTRA_LARGE;
         break;
      case LARGE:
         size = MediaSize.LARGE;
         break;
      case MEDIUM:
         size = MediaSize.MEDIUM;
         break;
      case SMALL:
         size = MediaSize.SMALL;
         break;
      case EXTRA_SMALL:
         size = MediaSize.EXTRA_SMALL;
         break;
      // Any other constant ends in NoWhenBranchMatchedException instead of a fallback size, so a
      // constant added to MediaSizeType without a branch here fails the whole mapping.
      default:
         throw new NoWhenBranchMatchedException();
      }

      return size;
   }
}
