/*
 * Pairs each client user type with its integer code, 1 or 3.
 */
package com.fenlelia.lantevex.base.domain.enums;

public enum ClientUserType {
  PARTICULAR(1),
  PROFESSIONAL(3);

  private int code;

  ClientUserType(int code) {
    this.code = code;
  }

  public int getClientUserType() {
    return code;
  }
}
