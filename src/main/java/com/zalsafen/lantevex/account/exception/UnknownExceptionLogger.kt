package com.zalsafen.lantevex.account.exception

import java.lang.reflect.Constructor

internal fun Throwable.logUnknownException(where: `UnknownException$Where`) {
    // The when is exhaustive over the enum, so each value must route to exactly one logger object.
    when (where) {
        `UnknownException$Where`.SignIn -> UnknownSignIn.log(this)
        `UnknownException$Where`.SignUp -> UnknownSignUp.log(this)
        `UnknownException$Where`.Social -> UnknownSocialLogin.log(this)
        `UnknownException$Where`.RememberPassword -> UnknownRememberPassword.log(this)
    }
}

// Builds a new throwable of the same type, with a fresh instance from the given constructor, caused
// by the original, as its cause; returns the original throwable when its type has no (Throwable)
// constructor.
internal fun Throwable.prepareException(constructor: Constructor<*>): Throwable {
    return javaClass.constructors
        .filter {
            it.parameters.size == 1
        }
        .firstOrNull {
            // The parameter must be exactly Throwable; an Exception- or String-typed constructor
            // falls back to the original.
            it.parameters.first().type == Throwable::class.java
        }
        ?.newInstance(constructor.newInstance(this))
        as? Throwable
        ?: this
}
