/*
 * Models a logged-in user as a closed set of three variants that share the id, token and naming
 * fields of the sealed parent. Each variant runs checkWrongSdrn in its init block, so every
 * constructed instance has its userId inspected, though a bad id is only logged and construction
 * still succeeds.
 */
package com.zalsafen.lantevex.user.domain.model

sealed class UserLogged(
    open val userId: String,
    open val authenticationToken: String,
    open val userName: String,
    open val name: String,
    open val userUId: String
) : User() {

    data class WithoutPhone @JvmOverloads constructor(
        override val userId: String,
        override val authenticationToken: String,
        override val userName: String = "",
        override val name: String = "",
        override val userUId: String = ""
    ) : UserLogged(userId, authenticationToken, userName, name, userUId) {
        /**
         * The init block runs after the constructor properties are assigned, so the check reads
         * the final userId.
         */
        init {
            with(WrongSdrnInUserConstructor) { checkWrongSdrn() }
        }

        companion object
    }

    data class WithPhone @JvmOverloads constructor(
        override val userId: String,
        override val authenticationToken: String,
        val phone: String,
        override val userName: String,
        override val name: String,
        override val userUId: String
    ) : UserLogged(userId, authenticationToken, userName, name, userUId) {
        init {
            with(WrongSdrnInUserConstructor) { checkWrongSdrn() }
        }

        companion object
    }

    /**
     * Has the same fields as WithPhone; only the type tells the two apart, so a when over
     * UserLogged must handle each branch.
     */
    data class Validated @JvmOverloads constructor(
        override val userId: String,
        override val authenticationToken: String,
        val phone: String,
        override val userName: String,
        override val name: String,
        override val userUId: String
    ) : UserLogged(userId, authenticationToken, userName, name, userUId) {
        init {
            with(WrongSdrnInUserConstructor) { checkWrongSdrn() }
        }

        companion object
    }
}
