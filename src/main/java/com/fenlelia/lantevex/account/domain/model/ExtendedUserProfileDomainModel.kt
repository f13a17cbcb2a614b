/*
 * An immutable eight-field profile record: legacyId is a Long, five fields are strings, and
 * isEmailValidated and isPhoneValidated are flags.
 */
package com.fenlelia.lantevex.account.domain.model

data class ExtendedUserProfileDomainModel(
    val gigyaId: String,
    val legacyId: Long,
    val userId: String,
    val email: String,
    val name: String,
    val isEmailValidated: Boolean,
    val phoneNumber: String,
    val isPhoneValidated: Boolean
)
