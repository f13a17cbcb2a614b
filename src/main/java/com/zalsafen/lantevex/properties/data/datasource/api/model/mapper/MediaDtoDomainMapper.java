package com.zalsafen.lantevex.properties.data.datasource.api.model.mapper;

import com.zalsafen.lantevex.base.data.datasource.api.model.MediaSizeType;
import com.zalsafen.lantevex.base.domain.model.MediaListDomainModel;
import com.zalsafen.lantevex.properties.data.datasource.api.model.MediaDto;
import com.zalsafen.lantevex.properties.data.datasource.api.model.MediaUrlDto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class MediaDtoDomainMapper {
   @NotNull
   public final List<MediaListDomainModel.MediaSizeImages> map(@Nullable List<MediaDto> data) {
      // Groups every image url by its media size, keeping the order in which sizes first appear
      Map<MediaSizeType, List> imagesBySize = new LinkedHashMap<>();
      // Null data skips the loop entirely, so the result is an empty list rather than null.
      if (data != null) {
         Collection<Unit> results = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(data, 10));

         for (MediaDto mediaDto : data) {
            Iterable<MediaUrlDto> urlDtos = mediaDto.getMediaUrlDtos();
            // A media item with a null url list adds nothing but does not stop the other items.
            if (urlDtos == null) {
               urlDtos = CollectionsKt.emptyList();
            }

            List<Pair> sizeUrlPairs = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(urlDtos, 10));
            for (MediaUrlDto urlDto : urlDtos) {
               sizeUrlPairs.add(TuplesKt.to(urlDto.getMediaSize(), urlDto.getUrl()));
            }

            for (Pair pair : sizeUrlPairs) {
               MediaSizeType size = (MediaSizeType) pair.getFirst();
               List urls = imagesBySize.get(size);
               // Each put stores a new list holding one more url. For example, urls a (SMALL), b
               // (LARGE), c (SMALL) give SMALL:[a, c] and LARGE:[b], in that order.
               imagesBySize.put(size, urls == null
                     ? CollectionsKt.listOf(pair.getSecond())
                     : CollectionsKt.plus(urls, pair.getSecond()));
            }

            results.add(Unit.INSTANCE);
         }
      }

      List<MediaListDomainModel.MediaSizeImages> result = new ArrayList<>(imagesBySize.size());
      for (Map.Entry<MediaSizeType, List> entry : imagesBySize.entrySet()) {
         result.add(new MediaListDomainModel.MediaSizeImages(MediaDtoDomainMapperKt.toDomain(entry.getKey()), entry.getValue()));
      }

      return result;
   }
}
