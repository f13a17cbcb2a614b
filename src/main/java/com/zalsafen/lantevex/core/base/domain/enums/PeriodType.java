/*
 * Assigns rental period units fixed codes, readable through intValue; codes 5 to 7 are unused.
 */
package com.zalsafen.lantevex.core.base.domain.enums;

public enum PeriodType {
	UNDEFINED(0),
	DAY(1),
	WEEK(2),
	MONTH(3),
	FORTNIGHT(4),
	SEASON(8),
	YEAR(9);

	private final int value;

	PeriodType(int newValue) {
		value = newValue;
	}

	public int intValue() {
		return value;
	}

}
