/*
 * Defines the analytics events for signing in, signing up, resetting a password after contact and
 * deleting an account. Each is a class whose constructor fixes the event name and fills the
 * extraProperties array it passes to Event. Most events that carry a user extend the sealed
 * EventUser, which turns a user id into an Sdrn through LantevexSdrnBuilder and always sends
 * user_id, form_name and auth_type. The rest extend Event directly and send only the keys they
 * list. SignedIn, SignedUp, LoginAfterContact and DeleteUserAccount hold no state and only group
 * the classes with their reason enums, and the key strings come from the companion constants.
 */
package com.zalsafen.lantevex.tracking.model

import com.zalsafen.lantevex.tracking.LantevexSdrnBuilder
import com.zalsafen.lantevex.tracking.Sdrn

/**
 * Builds the three shared properties once for every subclass. user_id is the Sdrn's value, or an
 * empty string when userId is null. form_name is formName.toString(), and auth_type is the
 * provider string as given. Version defaults to 1, so only subclasses that pass one send another.
 * Every subclass in this file passes a built Sdrn, so the empty fallback applies only to a
 * subclass that passes null.
 */
sealed class EventUser(
    name: String,
    private val userId: Sdrn?,
    formName: FormName,
    providerName: String,
    version: Int = 1
) : Event(
    name,
    extraProperties = arrayOf(
        userIdKey to userId?.value.orEmpty(),
        formNameKey to formName.toString(),
        authTypeName to providerName
    ),
    version = version
) {
    /**
     * Holds no state and only namespaces the sign-in events. Social.Success and Success both send
     * "Signed In" with SIGN_IN_FORM. Social.Success sends version 1 with a free provider string,
     * while Success sends version 2 with a Provider tracking value.
     */
    class SignedIn {

        class Social {
            /**
             * Sends only auth_type, with no user or form. As a data class whose only property is
             * providerName, two clicks for the same provider are equal.
             */
            data class Clicked(private val providerName: String) : Event(
                name = "Social Auth Clicked",
                extraProperties = arrayOf(authTypeName to providerName)
            )

            class Success(
                userId: String,
                providerName: String
            ) : EventUser(
                name = "Signed In",
                userId = LantevexSdrnBuilder.build(userId),
                formName = FormName.SIGN_IN_FORM,
                providerName = providerName
            )

            /**
             * Takes the provider first and the reason second, the reverse of SignedIn.Error, so
             * positional callers must match the class they build. It sends no user_id.
             */
            class Error(
                providerName: String,
                errorReason: ErrorReason
            ) : Event(
                name = "Signed In Error",
                extraProperties = arrayOf(
                    formNameKey to FormName.SIGN_IN_FORM.toString(),
                    authTypeName to providerName,
                    errorReasonKey to errorReason.reason
                )
            )

            /**
             * Each reason string is sent as the error_reason value, so renaming one changes the
             * tracked data. This enum is separate from SignedIn.ErrorReason even where the
             * strings match, and the two are not interchangeable.
             */
            enum class ErrorReason(val reason: String) {
                SERVER("server_error"),
                BAD_GATEWAY("bad_gateway"),
                CONFLICT_ERROR("conflict_error"),
                INTERNAL_SERVER_ERROR("internal_server_error"),
                METHOD_NOT_ALLOWED_ERROR("method_not_allowed_error"),
                NOT_FOUND_ERROR("not_found_error"),
                UNAUTHORIZED_ERROR("unauthorized_error"),
                UNKNOWN_ERROR("unknown_error"),
                PROVIDER("provider_error"),
                GOOGLE_ONE_TAP_CREDENTIALS("google_one_tap_credentials"),
                NO_INTERNET("no_internet"),
                NEED_ACCEPT_CONSENTS("need_accept_consents_error"),
                PASSWORD_OR_EMAIL("password_or_email_error")
            }
        }

        /**
         * Version 2 of the Signed In event. auth_type comes from Provider.trackingValue, so for
         * example Provider.MagicLink sends "email_magic_link" rather than the enum name.
         */
        class Success(
            userId: String,
            provider: Provider
        ) : EventUser(
            name = "Signed In",
            userId = LantevexSdrnBuilder.build(userId),
            formName = FormName.SIGN_IN_FORM,
            providerName = provider.trackingValue,
            version = 2
        )

        /**
         * The same Signed In event at version 1, told apart only by form_name, which is
         * SIGN_IN_FORM_LOGIN_AFTER_CONTACT's string.
         */
        class SuccessLoginAfterContact(
            userId: String,
            provider: String
        ) : EventUser(
            name = "Signed In",
            userId = LantevexSdrnBuilder.build(userId),
            formName = FormName.SIGN_IN_FORM_LOGIN_AFTER_CONTACT,
            providerName = provider
        )

        /**
         * Sends the same name and keys as Social.Error but takes SignedIn.ErrorReason. That enum
         * has LINK_EXPIRED and INCORRECT_PASSWORD_LINK_ACCOUNT but no PROVIDER or
         * GOOGLE_ONE_TAP_CREDENTIALS.
         */
        class Error(
            errorReason: ErrorReason,
            provider: String
        ) : Event(
            name = "Signed In Error",
            extraProperties = arrayOf(
                formNameKey to FormName.SIGN_IN_FORM.toString(),
                authTypeName to provider,
                errorReasonKey to errorReason.reason
            )
        )

        /**
         * The reason string, not the enum name, is what goes out as error_reason, so changing a
         * string changes the tracked data.
         */
        enum class ErrorReason(val reason: String) {
            SERVER("server_error"),
            BAD_GATEWAY("bad_gateway"),
            CONFLICT_ERROR("conflict_error"),
            INTERNAL_SERVER_ERROR("internal_server_error"),
            METHOD_NOT_ALLOWED_ERROR("method_not_allowed_error"),
            NOT_FOUND_ERROR("not_found_error"),
            UNAUTHORIZED_ERROR("unauthorized_error"),
            UNKNOWN_ERROR("unknown_error"),
            PASSWORD_OR_EMAIL("password_or_email_error"),
            NO_INTERNET("no_internet"),
            LINK_EXPIRED("link_expired"),
            INCORRECT_PASSWORD_LINK_ACCOUNT("incorrect_password_link_account"),
            NEED_ACCEPT_CONSENTS("need_accept_consents_error")
        }

        /**
         * The trackingValue is sent as auth_type, while the constant names are never sent.
         */
        enum class Provider(val trackingValue: String) {
            Email("email"),
            MagicLink("email_magic_link"),
            Google("google"),
            Facebook("facebook"),
            GoogleOneTap("google_one_tap")
        }
    }

    class SignedUp {

        class Social {
            /**
             * Matches SignedUp.Success in name, form and version, so the sent event carries
             * nothing to tell them apart beyond the provider string passed in.
             */
            class Success(
                userId: String,
                providerName: String
            ) : EventUser(
                name = "Signed Up",
                userId = LantevexSdrnBuilder.build(userId),
                formName = FormName.SIGN_UP_FORM,
                providerName = providerName
            )

            /**
             * A data class over providerName and errorReason, so equality compares both. The
             * properties stay private and are read only while building extraProperties.
             */
            data class Error(
                private val providerName: String,
                private val errorReason: ErrorReason
            ) : Event(
                name = "Signed Up Error",
                extraProperties = arrayOf(
                    formNameKey to FormName.SIGN_UP_FORM.toString(),
                    authTypeName to providerName,
                    errorReasonKey to errorReason.reason
                )
            )

            /**
             * Unlike SignedUp.ErrorReason, this enum has NEED_ACCEPT_CONSENTS but no NO_INTERNET
             * or EMAIL_NOT_PROVIDED.
             */
            enum class ErrorReason(val reason: String) {
                EXISTING_EMAIL("existing_email"),
                SERVER("server_error"),
                BAD_GATEWAY("bad_gateway"),
                CONFLICT_ERROR("conflict_error"),
                INTERNAL_SERVER_ERROR("internal_server_error"),
                METHOD_NOT_ALLOWED_ERROR("method_not_allowed_error"),
                NOT_FOUND_ERROR("not_found_error"),
                UNAUTHORIZED_ERROR("unauthorized_error"),
                UNKNOWN_ERROR("unknown_error"),
                NEED_ACCEPT_CONSENTS("need_accept_consents_error")
            }
        }

        /**
         * Takes the provider as a raw string, so nothing ties it to SignedUp.Provider values.
         */
        class Success(userId: String, provider: String) : EventUser(
            name = "Signed Up",
            userId = LantevexSdrnBuilder.build(userId),
            formName = FormName.SIGN_UP_FORM,
            providerName = provider
        )

        /**
         * Uses SignedUp.ErrorReason, which has EMAIL_NOT_PROVIDED but not
         * NEED_ACCEPT_CONSENTS, unlike the Social enum.
         */
        class Error(
            errorReason: ErrorReason,
            provider: String
        ) : Event(
            name = "Signed Up Error",
            extraProperties = arrayOf(
                formNameKey to FormName.SIGN_UP_FORM.toString(),
                authTypeName to provider,
                errorReasonKey to errorReason.reason
            )
        )

        enum class ErrorReason(val reason: String) {
            SERVER("server_error"),
            BAD_GATEWAY("bad_gateway"),
            CONFLICT_ERROR("conflict_error"),
            INTERNAL_SERVER_ERROR("internal_server_error"),
            METHOD_NOT_ALLOWED_ERROR("method_not_allowed_error"),
            NOT_FOUND_ERROR("not_found_error"),
            UNAUTHORIZED_ERROR("unauthorized_error"),
            UNKNOWN_ERROR("unknown_error"),
            EXISTING_EMAIL("existing_email"),
            NO_INTERNET("no_internet"),
            EMAIL_NOT_PROVIDED("email_not_provided")
        }

        enum class Provider(val trackingValue: String) {
            Email("email")
        }
    }

    /**
     * Events for the flow after a contact: a sign-up on the first-lead form and the reset-password
     * steps. The reset success and error are sent at version 2.
     */
    class LoginAfterContact {

        /**
         * Built on Event rather than EventUser, so it reads the built Sdrn's value directly and
         * passes no version. It lists auth_type twice, first the provider and then
         * "email_first_lead".
         */
        class SignUpSuccess(userId: String, provider: String) : Event(
            name = "Signed Up",
            extraProperties = arrayOf(
                userIdKey to LantevexSdrnBuilder.build(userId).value,
                formNameKey to FormName.SIGN_UP_FIRST_LEAD_FORM.toString(),
                authTypeName to provider,
                authTypeName to "email_first_lead"
            ),
        )

        /**
         * Carries no user or provider, only form_name.
         */
        class ResetPasswordShown : Event(
            name = "Reset Password Showed",
            extraProperties = arrayOf(formNameKey to FormName.RESET_PASSWORD_FIRST_LEAD_FORM)
        )

        /**
         * A version 2 event through EventUser, so it sends user_id, the first-lead reset form as
         * form_name and the provider as auth_type.
         */
        class ResetPasswordSuccess(userId: String, provider: String) : EventUser(
            name = "Reset Password Success",
            userId = LantevexSdrnBuilder.build(userId),
            formName = FormName.RESET_PASSWORD_FIRST_LEAD_FORM,
            providerName = provider,
            version = 2
        )

        /**
         * Sends form_name and error_reason at version 2 but, unlike the sign-in and sign-up
         * errors, no auth_type.
         */
        class ResetPasswordError(errorReason: ErrorReason) : Event(
            name = "Reset Password Error",
            extraProperties = arrayOf(
                formNameKey to FormName.RESET_PASSWORD_FIRST_LEAD_FORM.toString(),
                errorReasonKey to errorReason.reason
            ),
            version = 2
        )

        enum class ErrorReason(val reason: String) {
            SERVER("server_error"),
            PASSWORD("password_error"),
            INVALID_TOKEN("invalid_reset_password_token")
        }
    }

    /** Deleting the account from the older "More" grid: its entry, the two steps of its modal and the result. */
    class DeleteUserAccount {
        /**
         * An object, since the event takes no arguments: the one shared instance is sent each time
         * with its label fixed to "delete_account".
         */
        object Clicked : Event(name = "Delete Account Clicked", extraProperties = arrayOf("label" to "delete_account"))

        /**
         * Sends the chosen Label's value under a literal "label" key, which is not one of the
         * companion constants.
         */
        class ModalClicked(label: Label) : Event(name = "Delete Account Modal Clicked", extraProperties = arrayOf("label" to label.value))

        /**
         * Uses the same label key as ModalClicked. DELETE_ACCOUNT_CONFIRMATION sends
         * "delete_account", the same string Clicked sends.
         */
        class ConfirmedClicked(label: Label) :
            Event(name = "Delete Account Confirmation Clicked", extraProperties = arrayOf("label" to label.value))

        /**
         * Sends no extra properties.
         */
        object Success : Event(name = "Account Deleted")

        /**
         * Each value is the string sent as label, while the constant names are never sent.
         */
        enum class Label(val value: String) {
            CONTINUE("continue"),
            CANCEL("cancel"),
            DELETE_ACCOUNT_CONFIRMATION("delete_account"),
            CANCEL_CONFIRMATION("cancel_confirmation")
        }
    }

    /**
     * Keys shared by the events in this file. As const vals they are inlined where used, so
     * changing a value renames that key in every event built with it.
     */
    companion object {
        const val userIdKey = "user_id"
        const val formNameKey = "form_name"
        const val authTypeName = "auth_type"
        const val errorReasonKey = "error_reason"
    }
}
