/*
 * Assigns the two client user types the codes 1 and 3, read through getClientUserType.
 */
package com.zalsafen.lantevex.core.base.domain.enums;

public enum ClientUserType {
	PARTICULAR (1),
	PROFESSIONAL  (3);

	private int code;

	ClientUserType(int idClientUserType){
		code =idClientUserType;
	}

	public int getClientUserType() {
		return code;
	}
}
