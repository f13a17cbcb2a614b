/*
 * Holds the email, user id and name that make up a profile.
 */
package com.fenlelia.lantevex.account.domain.model

data class UserProfileDomainModel(
    val email: String,
    val userId: String,
    val name: String
)
