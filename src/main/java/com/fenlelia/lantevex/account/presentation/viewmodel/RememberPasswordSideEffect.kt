/*
 * One-shot password-recovery events: an error carrying UI content, a magic-link attempts-limit
 * error, navigation to the magic-link screen with the email, or a generic error.
 */
package com.fenlelia.lantevex.account.presentation.viewmodel

import com.fenlelia.lantevex.account.presentation.model.RecoverPasswordUiModel

sealed class RememberPasswordSideEffect {
    data class Error(val recoverPasswordUiModel: RecoverPasswordUiModel) :
        RememberPasswordSideEffect()

    data object MagicLinkMaxAttempsError : RememberPasswordSideEffect()

    data class NavigateToMagicLink(val email: String) : RememberPasswordSideEffect()
    data object GenericError : RememberPasswordSideEffect()
}
