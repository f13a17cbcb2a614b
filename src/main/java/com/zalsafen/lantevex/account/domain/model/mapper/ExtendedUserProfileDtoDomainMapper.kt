/*
 * Declares an empty class with no constructor parameters, members or state.
 */
package com.zalsafen.lantevex.account.domain.model.mapper

class ExtendedUserProfileDtoDomainMapper
