/*
 * Maps point-of-interest categories to fixed integer codes in both directions: intValue gives a
 * constant's code and fromInt finds the constant for a code. Codes are not in declaration order
 * and skip some numbers.
 */
package com.fenlelia.lantevex.base.domain.enums;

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

  CategoryPointOfInterest(int value) {
    this.value = value;
  }

  /**
   * Returns the constant with this value; values with no constant, such as 1, yield UNDEFINED.
   */
  public static CategoryPointOfInterest fromInt(int value) {
    // Scans in declaration order and returns the first match. Codes are unique, so that match is
    // the only one; for example, 23 returns BEACH.
    for (CategoryPointOfInterest categoryPointOfInterest : values()) {
      if (categoryPointOfInterest.intValue() == value) {
        return categoryPointOfInterest;
      }
    }
    return UNDEFINED;
  }

  public int intValue() {
    return value;
  }
}
