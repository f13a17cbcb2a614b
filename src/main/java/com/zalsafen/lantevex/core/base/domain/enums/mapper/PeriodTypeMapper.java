/*
 * Translates an integer period code into a PeriodType constant through one static switch, holding
 * no state. Every input yields a constant.
 */
package com.zalsafen.lantevex.core.base.domain.enums.mapper;

import com.zalsafen.lantevex.core.base.domain.enums.PeriodType;

public class PeriodTypeMapper {

    public static PeriodType map(int periodType) {
        PeriodType periodTypeResult;
        // Only 1 to 4, 8 and 9 are matched; 5, 6, 7, 0 and any other value become UNDEFINED.
        switch (periodType) {
            case 1:
                periodTypeResult = PeriodType.DAY;
                break;
            case 2:
                periodTypeResult = PeriodType.WEEK;
                break;
            case 3:
                periodTypeResult = PeriodType.MONTH;
                break;
            case 4:
                periodTypeResult = PeriodType.FORTNIGHT;
                break;
            case 8:
                periodTypeResult = PeriodType.SEASON;
                break;
            case 9:
                periodTypeResult = PeriodType.YEAR;
                break;
            default:
                periodTypeResult = PeriodType.UNDEFINED;
        }
        return periodTypeResult;
    }
}
