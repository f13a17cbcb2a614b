/*
 * Draws LantevexSocialLoginButtonsComposeContent with a Google option and a Facebook option, in
 * that order, each with an empty click handler, as one shared lambda.
 */
package com.fenlelia.lantevex.account.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance

// Composable lambdas of LantevexSocialLoginButtonsComposeContent, created once and reused.
@Suppress("UNCHECKED_CAST")
internal object `ComposableSingletons$LantevexSocialLoginButtonsComposeContentKt` {
    internal val `lambda$_1900535416`: @Composable () -> Unit = composableLambdaInstance(
      key = -1900535416,
      tracked = false
    ) @Composable {
        // The options list is not remembered, so a new list is built on each run of this lambda.
        LantevexSocialLoginButtonsComposeContent(
            socialLoginOptions = listOf(SocialLoginOption.Google(onLoginGoogleClicked = {}),SocialLoginOption.Facebook(onLoginFacebookClicked = {}),),
            orLiteral = "o"
        )
    } as @Composable () -> Unit
}
