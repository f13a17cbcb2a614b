/*
 * Maps guest types to codes 0 to 4 and back. fromInt throws for unknown codes instead of returning
 * UNDEFINED.
 */
package com.zalsafen.lantevex.core.base.domain.enums;

public enum GuestType {
	UNDEFINED (0),
	ONE (1),
	COUPLE (2),
	FRIENDS (3),
	FAMILY (4);

	/**
	 * These constants mirror the codes of ONE through FAMILY; UNDEFINED has no matching constant.
	 */
	public static final int GUEST_TYPE_ID_ONE = 1;
	public static final int GUEST_TYPE_ID_COUPLE = 2;
	public static final int GUEST_TYPE_ID_FRIENDS = 3;
	public static final int GUEST_TYPE_ID_FAMILY = 4;

	public final int value;

	GuestType(int newValue) {
		value = newValue;
	}

	public static GuestType fromInt(int value) {
		for (GuestType guestType : GuestType.values()) {
			if (value == guestType.value) {
				return guestType;
			}
		}
		// A code such as 5 or -1 ends here, while 0 returns UNDEFINED.
		throw new IllegalArgumentException(String.format("There is no value with value '%s' in Enum GuestType", value));
	}

	public int intValue() {
		return value;
	}
}
