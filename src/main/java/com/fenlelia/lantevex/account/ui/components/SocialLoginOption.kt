/*
 * Models social login choices, each pairing a click callback with a string resource id for its
 * text and an optional drawable id for its icon; both subclasses fix their own resources and pass
 * their onClick up.
 */
package com.fenlelia.lantevex.account.ui.components

sealed class SocialLoginOption(
    open val onClick: () -> Unit,
    val text: Int,
    val icon: Int? = null,
) {
    class Facebook(
        override val onClick: () -> Unit,
    ) : SocialLoginOption(
        onClick = onClick,
        text = R.string.social_login_facebook,
        icon = R.drawable.ic_facebook,
    )

    class Google(
        override val onClick: () -> Unit,
    ) : SocialLoginOption(
        onClick = onClick,
        text = R.string.social_login_google,
        icon = R.drawable.ic_google,
    )
}
