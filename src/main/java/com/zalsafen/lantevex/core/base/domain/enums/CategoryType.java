/*
 * Assigns each property category a fixed code from 0 to 7, readable through intValue, with no
 * reverse lookup.
 */
package com.zalsafen.lantevex.core.base.domain.enums;

public enum CategoryType {
	UNDEFINED(0),
	NEW(1),
	APARTMENT(2),
	GARAGE(3),
	GROUND(4),
	SHOP(5),
	OFFICE(6),
	STORAGE_ROOM(7);

	private final int value;

	CategoryType(int newValue) {
		value = newValue;
	}

	public int intValue() {
		return value;
	}
}
