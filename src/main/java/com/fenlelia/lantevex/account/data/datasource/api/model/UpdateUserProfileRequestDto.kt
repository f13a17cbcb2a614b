package com.fenlelia.lantevex.account.data.datasource.api.model

import com.google.gson.annotations.SerializedName

/**
 * Body of PUT /users/{userId}: the new display name, sent as "name". Written from its callers
 * (PrivacyAndAuthApiClient.updateUserProfile and PrivacyAndAuthApiInterface).
 */
data class UpdateUserProfileRequestDto(
    @SerializedName("name")
    val name: String
)
