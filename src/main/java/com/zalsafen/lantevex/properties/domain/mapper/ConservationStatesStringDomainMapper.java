/*
 * Turns a comma-separated string of conservation states into a list of ConservationStatesType, one
 * entry per piece and in input order. Duplicate pieces stay duplicated, and unknown pieces become
 * UNDEFINED instead of being dropped.
 */
package com.zalsafen.lantevex.properties.domain.mapper;

import com.zalsafen.lantevex.base.domain.enums.ConservationStatesType;
import com.zalsafen.lantevex.base.utils.extensions.StringsExtensions;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ConservationStatesStringDomainMapper {
   @NotNull
   public final List<ConservationStatesType> map(@Nullable String data) {
      // Splitting, and the handling of a null string, are left to
      // StringsExtensions.toStringListOrEmpty.
      Iterable<String> values = StringsExtensions.toStringListOrEmpty(data, ",");
      List<ConservationStatesType> states = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(values, 10));

      for (String value : values) {
         states.add(this.toType(value));
      }

      return states;
   }

   private final ConservationStatesType toType(String value) {
      // A String switch matches exactly and is case-sensitive, so "good" or " GOOD" reaches the
      // UNDEFINED fallback unless the splitter trimmed it.
      switch(value) {
      case "FOR_RENOVATION":
         return ConservationStatesType.FOR_RENOVATION;
      case "REFURBISHED":
         return ConservationStatesType.REFURBISHED;
      case "GOOD":
         return ConservationStatesType.GOOD;
      case "ALMOST_NEW":
         return ConservationStatesType.ALMOST_NEW;
      case "VERY_GOOD":
         return ConservationStatesType.VERY_GOOD;
      default:
         break;
      }

      return ConservationStatesType.UNDEFINED;
   }
}
