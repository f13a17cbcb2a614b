/*
 * Translates an integer offer code into an OfferType constant through one static switch, with no
 * instance state. Callers pass the raw number and always get a non-null constant back.
 */
package com.zalsafen.lantevex.core.base.domain.enums.mapper;

import com.zalsafen.lantevex.core.base.domain.enums.OfferType;

public class OfferTypeMapper {

    public static OfferType map(int offerType) {
        OfferType offerTypeResult;
        // Only 1, 3, 4, 5, 6, 7 and 8 have cases; 2, 0, negatives and any other value fall to the
        // default and come back as UNDEFINED.
        switch (offerType) {
            case 1:
                offerTypeResult = OfferType.FOR_SALE;
                break;
            case 3:
                offerTypeResult = OfferType.RENT;
                break;
            case 4:
                offerTypeResult = OfferType.HOLIDAY_RENTAL;
                break;
            case 5:
                offerTypeResult = OfferType.SHARE;
                break;
            case 6:
                offerTypeResult = OfferType.SALE_AND_RENT;
                break;
            case 7:
                offerTypeResult = OfferType.RENT_WITH_OPTION_TO_BUY;
                break;
            case 8:
                offerTypeResult = OfferType.VACATIONAL_RENT;
                break;
            default:
                offerTypeResult = OfferType.UNDEFINED;
        }
        return offerTypeResult;
    }
}
