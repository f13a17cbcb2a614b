/*
 * Models a logged-in user as three sealed variants sharing id, token and name fields; Validated
 * and WithPhone also carry a phone. Each variant calls checkWrongSdrn from its init block, so a
 * userId containing a letter logs an error but construction still succeeds. Each companion's any()
 * builds an instance with every field empty.
 */
package com.fenlelia.lantevex.user.domain

import com.fenlelia.lantevex.user.domain.WrongSdrnInUserConstructor.checkWrongSdrn

sealed class UserLogged(
    open val userId: String,
    open val authenticationToken: String,
    open val userName: String,
    open val name: String,
    open val userUId: String
) : User() {

    /**
     * JvmOverloads lets Java callers omit the trailing userName, name and userUId, which then
     * default to empty strings.
     */
    data class Validated @JvmOverloads constructor(
        override val userId: String,
        override val authenticationToken: String,
        val phone: String,
        override val userName: String = "",
        override val name: String = "",
        override val userUId: String = ""
    ) : UserLogged(userId, authenticationToken, userName, name, userUId) {

        init {
            // Runs after this class's properties are assigned, so the check reads this variant's
            // userId.
            checkWrongSdrn()
        }

        companion object {
            fun any(): Validated = Validated("", "", "", "", "", "")
        }
    }

    data class WithoutPhone @JvmOverloads constructor(
        override val userId: String,
        override val authenticationToken: String,
        override val userName: String = "",
        override val name: String = "",
        override val userUId: String = ""
    ) : UserLogged(userId, authenticationToken, userName, name, userUId) {

        init {
            checkWrongSdrn()
        }

        companion object {
            fun any(): WithoutPhone = WithoutPhone("", "", "", "", "")
        }
    }

    data class WithPhone @JvmOverloads constructor(
        override val userId: String,
        override val authenticationToken: String,
        val phone: String,
        override val userName: String = "",
        override val name: String = "",
        override val userUId: String = ""
    ) : UserLogged(userId, authenticationToken, userName, name, userUId) {

        init {
            checkWrongSdrn()
        }

        companion object {
            fun any(): WithPhone = WithPhone("", "", "", "", "", "")
        }
    }
}
