/*
 * Describes form-display tracking events: each subclass fixes a readable event name, a FormName
 * and extra key-value properties, while version defaults to 1 unless overridden. Forms without
 * properties are singleton objects, and AlertModificationShowed adds the transaction under the key
 * "transaction".
 */
package com.zalsafen.lantevex.tracking.model

abstract class Form(
    val name: String,
    val formName: FormName,
    extraProperties: Array<out Pair<String, Any?>>,
    open val version: Int = 1
) {

    /**
     * The unchecked cast only changes the static type of the constructor's array to non-null
     * values.
     */
    @Suppress("UNCHECKED_CAST")
    val extraProperties: Array<Pair<String, Any>> = extraProperties as Array<Pair<String, Any>>

    class AlertModificationShowed(transaction: String) : Form(
        "Alert Modification Showed",
        FormName.ALERT_MODIFICATION_FORM,
        arrayOf("transaction" to transaction)
    )

    /**
     * Because this is a data class, two instances are equal exactly when their origin FormName
     * matches.
     */
    data class ForgotPasswordShowed(
        private val origin: FormName = FormName.REQUEST_RESET_PASSWORD_FORM
    ) : Form("Request Reset Password Showed", origin, emptyArray())

    object UniqueEntryShowed : Form("Unique Entry Showed", FormName.UNIQUE_ENTRY_FORM, emptyArray())

    /**
     * These share the event name "Sign In Showed" and differ only by FormName, as the two sign-up
     * objects below do.
     */
    object SignInAfterContactShowed : Form("Sign In Showed", FormName.SIGN_IN_FORM_LOGIN_AFTER_CONTACT, emptyArray())

    object SignInShowed : Form("Sign In Showed", FormName.SIGN_IN_FORM, emptyArray())

    object SignUpShowed : Form("Sign Up Showed", FormName.SIGN_UP_FORM, emptyArray())

    object SignUpAfterContactShowed : Form("Sign Up Showed", FormName.SIGN_UP_FIRST_LEAD_FORM, emptyArray())
}
