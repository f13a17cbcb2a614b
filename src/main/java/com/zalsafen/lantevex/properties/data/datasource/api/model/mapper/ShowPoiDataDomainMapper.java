/*
 * Maps a nullable ShowPoiType from the API to the domain ShowPoi, matching constants by name and
 * falling back to UNDEFINED.
 */
package com.zalsafen.lantevex.properties.data.datasource.api.model.mapper;

import com.zalsafen.lantevex.base.domain.enums.ShowPoi;
import com.zalsafen.lantevex.properties.data.datasource.api.model.ShowPoiType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ShowPoiDataDomainMapper {
   @NotNull
   public final ShowPoi map(@Nullable ShowPoiType data) {
      ShowPoi showPoi;
      if (data == null) {
         showPoi = ShowPoi.UNDEFINED;
      } else {
         // The labeled block lets each matched case jump past the fallback assignment below.
         mapping: {
            switch(data) {
            case STREET_NUMBER:
               showPoi = ShowPoi.STREET_NUMBER;
               break mapping;
            case STREET:
               showPoi = ShowPoi.STREET;
               break mapping;
            case ZONE:
               showPoi = ShowPoi.ZONE;
               break mapping;
            }

            // Reached only by a constant with no case above; together with the null branch, no
            // input makes this method throw.
            showPoi = ShowPoi.UNDEFINED;
         }
      }

      return showPoi;
   }
}
