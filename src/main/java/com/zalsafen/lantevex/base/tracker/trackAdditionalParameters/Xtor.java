/*
 * Returns the given value unchanged, or an empty string when it is null.
 */
package com.zalsafen.lantevex.base.tracker.trackAdditionalParameters;

public final class Xtor {

	public static final String buildXtorParameter(String value) {
		return value != null ? value : "";
	}
}
