/*
 * Maps point-of-interest categories to integer codes and back. The codes are not in declaration
 * order, skip 1, 16 and 21, and FOUR_SQUARE uses -1.
 */
package com.zalsafen.lantevex.core.base.domain.enums;

public enum CategoryPointOfInterest {
	UNDEFINED(0),
	PARKING(2),
	ATM(3),
	SHOP(4),
	POLICE_STATION(5),
	PRE_SCHOOL(6),
	PRIMARY_SCHOOL(7),
	HIGH_SCHOOL(8),
	PROFESIONAL_TRAINING_SCHOOL(9),
	OTHER_SCHOOL(10),
	TRAIN(11),
	PHARMACY(12),
	GAS_STATION(13),
	HOSPITAL(14),
	UNDERGROUND(15),
	TRAM(17),
	UNIVERSITY(18),
	OUTPATIENTS_CLINIC(19),
	NURSERY_SCHOOL(20),
	TOURIST_POINT(25),
	RECREATIONAL_AREA(26),
	BEACH(23),
	MUSEUM(24),
	STADIUM(22),
	GOLF_CAMP(27),
	SKI_SLOPES(30),
	MOUNTAIN(29),
	HILL(28),
	FOUR_SQUARE(-1);

	private final int value;

	CategoryPointOfInterest(int newValue) {
		value = newValue;
	}

	public int intValue() {
		return value;
	}

	/**
	 * Unknown codes fall back to UNDEFINED instead of throwing, so fromInt(16) and fromInt(0) both
	 * give UNDEFINED, and that result alone does not show whether a code matched.
	 */
	public static CategoryPointOfInterest fromInt(int categoryId) {
		CategoryPointOfInterest result = UNDEFINED;
		// The codes are distinct, so the first match found by this linear scan is the only one.
		for (CategoryPointOfInterest pointOfInterest : CategoryPointOfInterest.values()) {
			if (pointOfInterest.intValue() == categoryId) {
				result = pointOfInterest;
				break;
			}
		}
		return result;
	}
}
