/*
 * One-off events that RememberPasswordViewModel sends to the screen, kept separate from its
 * persistent state.
 */
package com.zalsafen.lantevex.account.view.presenter

import com.fenlelia.lantevex.account.presentation.model.RecoverPasswordUiModel

sealed class RememberPasswordSideEffect {
    /**
     * Carries the validated form so the screen can show the field error it marks.
     */
    data class Error(val recoverPasswordUiModel: RecoverPasswordUiModel) : RememberPasswordSideEffect()
    data object GenericError : RememberPasswordSideEffect()
    data object ShowRecoverPasswordConfirmation : RememberPasswordSideEffect()
    data class NavigateToMagicLink(val email: String) : RememberPasswordSideEffect()
    data object MagicLinkMaxAttempsError : RememberPasswordSideEffect()
}
