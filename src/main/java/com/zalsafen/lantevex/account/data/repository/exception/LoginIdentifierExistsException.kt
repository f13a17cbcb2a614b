/*
 * Exception carrying an existing login identifier and its registration token.
 */
package com.zalsafen.lantevex.account.data.repository.exception

class LoginIdentifierExistsException(val loginId: String, val regToken: String) : RuntimeException()
