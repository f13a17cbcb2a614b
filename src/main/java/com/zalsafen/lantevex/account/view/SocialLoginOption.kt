/*
 * Defines the closed set of social sign-in choices that the button column renders. Each subclass
 * pairs a caller-supplied click handler with fixed label and icon resources. Google and Facebook
 * each come in a "ContinueWith" variant with a shortened label and a variant with the full label,
 * and both variants share the same icon.
 */
package com.zalsafen.lantevex.account.view

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.zalsafen.lantevex.account.ui.R

/**
 * The icon is nullable here, yet every subclass supplies one. Each subclass overrides onClick with
 * its constructor property and passes the same lambda up.
 */
sealed class SocialLoginOption(
    open val onClick: () -> Unit,
    @StringRes val text: Int,
    @DrawableRes val icon: Int?,
) {

    class ContinueWithGoogle(
        override val onClick: () -> Unit
    ) : SocialLoginOption(
        onClick = onClick,
        text = R.string.social_login_google_shortened,
        icon = R.drawable.ic_google
    )

    class Google(
        override val onClick: () -> Unit
    ) : SocialLoginOption(
        onClick = onClick,
        text = R.string.social_login_google,
        icon = R.drawable.ic_google
    )

    class ContinueWithFacebook(
        override val onClick: () -> Unit
    ) : SocialLoginOption(
        onClick = onClick,
        text = R.string.social_login_facebook_shortened,
        icon = R.drawable.ic_facebook
    )

    class Facebook(
        override val onClick: () -> Unit
    ) : SocialLoginOption(
        onClick = onClick,
        text = R.string.social_login_facebook,
        icon = R.drawable.ic_facebook
    )
}
