/*
 * Assigns purchase types the codes 0 to 2, readable through intValue, with no reverse lookup.
 */
package com.zalsafen.lantevex.core.base.domain.enums;

public enum PurchaseType {
	UNDEFINED(0),
	NEW_HOUSING(1),
	SECOND_HAND(2);

	private final int value;

	PurchaseType(int newValue) {
		value = newValue;
	}

	public int intValue() {
		return value;
	}

}
