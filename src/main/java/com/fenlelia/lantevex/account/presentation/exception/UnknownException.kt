/*
 * Names the account flows whose unexpected errors each get their own logger.
 */
package com.fenlelia.lantevex.account.presentation.exception

object UnknownException {
    enum class Where {
        SignIn, SignUp, Social, RememberPassword
    }
}
