/*
 * Names the account flow an unexpected error came from, so logUnknownException picks its logger.
 */
package com.zalsafen.lantevex.account.exception

enum class `UnknownException$Where` {
    SignIn,
    SignUp,
    Social,
    RememberPassword,
}
