/*
 * Maps guest types to integer codes 0 to 4, with fromInt converting a code back to its constant
 * and throwing for unknown codes.
 */
package com.fenlelia.lantevex.base.domain.enums;

public enum GuestType {
  UNDEFINED(0),
  ONE(1),
  COUPLE(2),
  FRIENDS(3),
  FAMILY(4);

  public static final int GUEST_TYPE_ID_ONE = 1;
  public static final int GUEST_TYPE_ID_COUPLE = 2;
  public static final int GUEST_TYPE_ID_FRIENDS = 3;
  public static final int GUEST_TYPE_ID_FAMILY = 4;

  public final int value;

  GuestType(int value) {
    this.value = value;
  }

  public static GuestType fromInt(int value) {
    for (GuestType guestType : values()) {
      if (value == guestType.value) {
        return guestType;
      }
    }
    // There is no fallback here: a code such as 5 or -1 throws, and UNDEFINED is returned only for
    // 0.
    throw new IllegalArgumentException(
            String.format("There is no value with value '%s' in Enum GuestType", value));
  }

  public int intValue() {
    return value;
  }
}
