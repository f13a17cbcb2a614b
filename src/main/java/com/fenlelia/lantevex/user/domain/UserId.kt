/*
 * Wraps a string id so it has its own type, distinct from plain strings.
 */
package com.fenlelia.lantevex.user.domain

data class UserId(val id: String)
