/*
 * Inputs for registering a user's device, with previous and current tokens.
 */
package com.zalsafen.lantevex.registertoken.domain.model

data class RegisterTokenDomainRequestModel(
    val userId: String,
    val oldDeviceToken: String,
    val deviceToken: String
)
