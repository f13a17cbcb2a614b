/*
 * Maps user types to codes 0 to 2 and back through fromInt and intValue.
 */
package com.zalsafen.lantevex.core.base.domain.enums;

public enum UserType {
	UNDEFINED(0),
	LESSOR(1),
	LESSEE(2);

	public final int value;

	UserType(int newValue) {
		value = newValue;
	}

	public static UserType fromInt(int value) {
		for (UserType userType : UserType.values()) {
			if (value == userType.value) {
				return userType;
			}
		}
		// Codes outside 0 to 2, such as 3, throw here, while 0 returns UNDEFINED.
		throw new IllegalArgumentException(String.format("There is no value with value '%s' in Enum UserType", value));
	}

	public int intValue() {
		return value;
	}
}
