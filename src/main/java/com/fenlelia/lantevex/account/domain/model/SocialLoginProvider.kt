/*
 * Maps each sign-in provider to the lowercase name string held in providerName.
 */
package com.fenlelia.lantevex.account.domain.model

enum class SocialLoginProvider(val providerName: String) {
    GOOGLE("google"),
    FACEBOOK("facebook"),
    MAGIC_LINK("email_magic_link"),
    GOOGLE_ONE_TAP("google_one_tap")
}
