/*
 * Declares how other modules open the auth screens: directly, for an old-style result with a
 * caller-chosen request code, or through an ActivityResultContract. As a DeepLinkLauncher, it also
 * supplies the regex patterns that send account deep links to these screens.
 */
package com.zalsafen.lantevex.navigation.account

import android.app.Activity
import android.content.Context
import androidx.activity.result.contract.ActivityResultContract
import com.fenlelia.lantevex.deeplink.contract.DeepLinkContract
import com.fenlelia.lantevex.deeplink.launcher.DeepLinkLauncher
import com.zalsafen.lantevex.navigation.account.model.AcceptConsentsArguments
import com.zalsafen.lantevex.navigation.account.model.AuthNavigationInput
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.navigation.account.model.LinkAccountsArguments

interface AuthLauncher : DeepLinkLauncher {

    /**
     * The companion is empty so that members can be declared on AuthLauncher.Companion as
     * extensions.
     */
    companion object

    /**
     * The contract takes an AuthNavigationInput and yields an AuthResultCallback, for callers that
     * use the Activity Result API instead of request codes.
     */
    val contract: ActivityResultContract<AuthNavigationInput, AuthResultCallback>

    /**
     * flags is optional, and AuthRouter either omits it or passes null.
     */
    fun startFrom(context: Context, initialFragmentType: InitialFragmentType, flags: Int? = null)
    fun startForResultFrom(
        originActivity: Activity,
        requestCode: Int,
        initialFragmentType: InitialFragmentType,
        email: String? = null
    )

    fun startRememberPassword(context: Context, email: String, sourceScreen: String? = null)
    fun startLinkAccountsForResultFrom(
        originActivity: Activity,
        requestCode: Int,
        initialFragmentType: InitialFragmentType,
        arguments: LinkAccountsArguments
    )

    fun startAcceptConsentsForResultFrom(
        originActivity: Activity,
        requestCode: Int,
        initialFragmentType: InitialFragmentType,
        arguments: AcceptConsentsArguments
    )

    override fun deepLinkContracts(): List<DeepLinkContract> {
        return listOf(
            DeepLinkContract.Internal(
                id = "AccountDeepLinkLogin",
                pattern = "^lantevex://login.*"
            ),
            DeepLinkContract.Internal(
                id = "AccountDeepLinkRegister",
                pattern = "^lantevex://register.*"
            ),
            DeepLinkContract.External(
                id = "AccountDeepLinkMagicLink",
                pattern = ".*/(es|ca|en|de|fr)/magic-link.*"
            ),
            DeepLinkContract.External(
                id = "AccountDeepLinkRecoverPwd",
                pattern = ".*/User/User_Login.*"
            ),
            DeepLinkContract.External(
                id = "AccountDeepLinkNewRecoverPwd",
                pattern = ".*/reset-password.*"
            ),
            DeepLinkContract.External(
                id = "AccountDeepLinkOTPLinkAccounts",
                pattern = ".*/(es|ca|en|de|fr)/link-account.*"
            ),
            DeepLinkContract.External(
                id = "AccountDeepLinkValidateEmail",
                pattern = ".*/(es|ca|en|de|fr)/validate-email.*"
            )
        )
    }

}
