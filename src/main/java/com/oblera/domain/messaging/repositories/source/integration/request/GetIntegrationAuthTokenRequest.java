/*
 * Immutable request body with five string fields that Gson serializes under fixed JSON keys. It is
 * built through the constructor or the equivalent static create factory, and read back through
 * getters.
 */
package com.oblera.domain.messaging.repositories.source.integration.request;

import com.google.gson.annotations.SerializedName;

public class GetIntegrationAuthTokenRequest {

	@SerializedName("userId")
	private final String userId;
	@SerializedName("itemId")
	private final String itemId;
	@SerializedName("itemType")
	private final String itemType;
	@SerializedName("partnerId")
	private final String partnerId;
	@SerializedName("integrationName")
	private final String integrationName;

	public GetIntegrationAuthTokenRequest(String userId, String itemId, String itemType, String partnerId, String integrationName) {
		this.userId = userId;
		this.itemId = itemId;
		this.itemType = itemType;
		this.partnerId = partnerId;
		this.integrationName = integrationName;
	}

	/**
	 * Does the same as the constructor. All five parameters are Strings, so arguments given in the
	 * wrong order still compile and are sent under the wrong keys.
	 */
	public static GetIntegrationAuthTokenRequest create(String userId, String itemId, String itemType, String partnerId, String integrationName) {
		return new GetIntegrationAuthTokenRequest(userId, itemId, itemType, partnerId, integrationName);
	}

	public String getUserId() {
		return userId;
	}

	public String getItemId() {
		return itemId;
	}

	public String getItemType() {
		return itemType;
	}

	public String getPartnerId() {
		return partnerId;
	}

	public String getIntegrationName() {
		return integrationName;
	}
}
