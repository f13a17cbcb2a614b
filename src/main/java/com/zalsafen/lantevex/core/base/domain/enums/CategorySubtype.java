/*
 * Maps room, apartment, house and all subtypes to codes 0 to 4 and back, and fromInt rejects
 * unknown codes.
 */
package com.zalsafen.lantevex.core.base.domain.enums;

public enum CategorySubtype {
	UNDEFINED (0),
	ROOM (1),
	APARTMENT (2),
	HOUSE (3),
	ALL (4);

	/**
	 * These constants repeat the codes given to ROOM through ALL and must stay equal to them if
	 * either changes.
	 */
	public static final int CATEGORY_SUBTYPE_ID_ROOM = 1;
	public static final int CATEGORY_SUBTYPE_ID_APARTMENT = 2;
	public static final int CATEGORY_SUBTYPE_ID_HOUSE = 3;
	public static final int CATEGORY_SUBTYPE_ID_ALL = 4;
	public final int value;

	CategorySubtype(int newValue) {
		value = newValue;
	}

	public static CategorySubtype fromInt(int value) {
		for (CategorySubtype category : CategorySubtype.values()) {
			if (value == category.value) {
				return category;
			}
		}
		// Any code outside 0 to 4, such as 5, reaches this line and throws an
		// IllegalArgumentException that names the value.
		throw new IllegalArgumentException(String.format("There is no value with value '%s' in Enum CategorySubtype", value));
	}

	public int intValue() {
		return value;
	}
}
