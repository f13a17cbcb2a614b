/*
 * Maps a transaction-type string from the API to the domain OfferType by exact, case-sensitive
 * match, with Undefined for anything else.
 */
package com.zalsafen.lantevex.properties.domain.mapper;

import com.zalsafen.lantevex.base.domain.enums.OfferType;
import com.zalsafen.lantevex.base.domain.enums.PeriodType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class TransactionTypeStringDomainMapper {
   @NotNull
   public final OfferType map(@Nullable String data) {
      if (data != null) {
         switch(data) {
         case "HOLIDAY_RENTAL":
            // Holiday rental is the only case that builds a new object, because it carries a
            // period; the string holds none, so the period is PeriodType.UNDEFINED.
            return new OfferType.HolidayRental(PeriodType.UNDEFINED);
         case "RENT":
            return OfferType.Rent.INSTANCE;
         case "SALE":
            return OfferType.Sale.INSTANCE;
         case "SHARE":
            return OfferType.Share.INSTANCE;
         case "RENT_WITH_OPTION_TO_BUY":
            return OfferType.RentWithOptionToBuy.INSTANCE;
         case "TRANSFER":
            return OfferType.Transfer.INSTANCE;
         default:
            break;
         }
      }

      // Reached for a null string and for any string not matched above.
      return OfferType.Undefined.INSTANCE;
   }
}
