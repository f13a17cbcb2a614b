package com.fenlelia.lantevex.account.presentation.exception

import java.lang.reflect.Constructor

/**
 * Sends each flow to its own logger, so each failure is reported with a distinct exception type
 * and message.
 */
fun logUnknownException(throwable: Throwable, where: UnknownException.Where) {
    when (where) {
        UnknownException.Where.SignIn -> {
            UnknownSignIn.log(throwable)
        }
        UnknownException.Where.SignUp -> {
            UnknownSignUp.log(throwable)
        }
        UnknownException.Where.Social -> {
            UnknownSocialLogin.log(throwable)
        }
        UnknownException.Where.RememberPassword -> {
            UnknownRememberPassword.log(throwable)
        }
    }
}

// Rebuilds the throwable's own type with a new instance of the given exception as its cause, which
// in turn has the original throwable as its own cause
fun prepareException(throwable: Throwable, constructor: Constructor<*>): Throwable =
    throwable.javaClass.constructors
        .filter { it.parameters.size == 1 }
        .firstOrNull { candidate -> candidate.parameters.first().type == Throwable::class.java }
        ?.newInstance(constructor.newInstance(throwable)) as? Throwable
        ?: throwable

/**
 * Follows cause links to the innermost throwable; a throwable without a cause is returned
 * unchanged.
 */
fun getRootCause(originalException: Throwable): Throwable {
    var rootCause = originalException
    while (rootCause.cause != null) {
        rootCause = rootCause.cause!!
    }
    return rootCause
}
