package com.fenlelia.lantevex.user.domain

/**
 * Wraps the user's name with value equality and hashing, as UserId wraps the id.
 */
data class UserName(val value: String)
