/*
 * Serializable result of adding a user, holding a user id, an error string and a __type string.
 */
package com.pelvoria.lantevex.v3.ws.objects;

import java.io.Serializable;

public class ObjAddUser implements Serializable{
	
	private static final long serialVersionUID = 3955755037631343759L;
	/**
	 * UserId is text here, while ObjProperty keeps its UserId as a long.
	 */
	private String UserId;
	private String Error;
	/**
	 * Only the setter for this field uses this., because its parameter has the same name as the
	 * field.
	 */
	private String __type;
	
	public String getUserId() {
		return UserId;
	}
	public void setUserId(String userId) {
		UserId = userId;
	}
	public String getError() {
		return Error;
	}
	public void setError(String error) {
		Error = error;
	}
	public String get__type() {
		return __type;
	}
	public void set__type(String __type) {
		this.__type = __type;
	}
}
