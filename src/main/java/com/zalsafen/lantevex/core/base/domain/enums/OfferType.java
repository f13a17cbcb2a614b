/*
 * Assigns each offer type a fixed code, readable through intValue. Code 2 is unused and there is
 * no reverse lookup.
 */
package com.zalsafen.lantevex.core.base.domain.enums;

public enum OfferType {
	UNDEFINED(0),
	FOR_SALE(1),
	RENT(3),
	HOLIDAY_RENTAL(4),
	SHARE(5),
	SALE_AND_RENT(6),
	RENT_WITH_OPTION_TO_BUY(7),
	VACATIONAL_RENT(8);

	private final int value;

	OfferType(int newValue) {
		value = newValue;
	}

	public int intValue () {
		return value;
	}
}
