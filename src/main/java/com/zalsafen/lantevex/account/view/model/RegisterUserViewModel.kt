/*
 * Holds the name, mail and password fields of a registration form plus a flag for accepted legal
 * conditions, with value-based equality, hashing and string form.
 */
package com.zalsafen.lantevex.account.view.model

class RegisterUserViewModel(
    val name: FormTextViewModel,
    val mail: FormTextViewModel,
    val password: FormTextViewModel,
    val legalConditionAccepted: Boolean
) {

    /**
     * Only the three text fields decide validity; legalConditionAccepted is not checked here, so a
     * form with unaccepted conditions can still report valid.
     */
    fun isValid() = name.error == null && mail.error == null && password.error == null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RegisterUserViewModel) return false

        if (name != other.name) return false
        if (mail != other.mail) return false
        if (password != other.password) return false
        if (legalConditionAccepted != other.legalConditionAccepted) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + mail.hashCode()
        result = 31 * result + password.hashCode()
        // The flag adds 1 when accepted and 0 otherwise, so two forms differing only in acceptance
        // hash differently.
        result = 31 * result + (if (legalConditionAccepted) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "RegisterUserViewModel(name=$name, mail=$mail, password=$password, legalConditionAccepted=$legalConditionAccepted)"
    }
}
