package com.oblera.android.gigyasdk

/**
 * Provides a social login session value for the given token.
 */
interface SocialSessionProvider {
    /**
     * Being an operator, a provider can be called directly as provider(token).
     */
    operator fun invoke(token: String): String
}
