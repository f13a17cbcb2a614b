/*
 * Returns the challenge URL given at construction as the token, never throwing.
 */
package com.fenlelia.realestate.kmm.protection

public class NoOpKtorImpervaSdkWrapper(private val challengeUrl: String) : KtorImpervaSdkWrapper(challengeUrl) {
    public override fun getToken(): String =
        challengeUrl
}
