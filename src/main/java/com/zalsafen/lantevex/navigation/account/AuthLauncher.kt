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
     * Left empty so that extensions can be declared on AuthLauncher.Companion.
     */
    companion object

    /**
     * Activity Result API counterpart of the request-code based startFor...ResultFrom methods.
     */
    fun getContract(): ActivityResultContract<AuthNavigationInput, AuthResultCallback>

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
                name = "AccountDeepLinkLogin",
                uri = "^lantevex://login.*"
            ),
            DeepLinkContract.Internal(
                name = "AccountDeepLinkRegister",
                uri = "^lantevex://register.*"
            ),
            DeepLinkContract.External(
                name = "AccountDeepLinkMagicLink",
                uri = ".*/(es|ca|en|de|fr)/magic-link.*",
                foldAllParameters = true
            ),
            DeepLinkContract.External(
                name = "AccountDeepLinkRecoverPwd",
                uri = ".*/User/User_Login.*",
                foldAllParameters = true
            ),
            DeepLinkContract.External(
                name = "AccountDeepLinkNewRecoverPwd",
                uri = ".*/reset-password.*",
                foldAllParameters = true
            ),
            DeepLinkContract.External(
                name = "AccountDeepLinkOTPLinkAccounts",
                uri = ".*/(es|ca|en|de|fr)/link-account.*",
                foldAllParameters = true
            ),
            DeepLinkContract.External(
                name = "AccountDeepLinkValidateEmail",
                uri = ".*/(es|ca|en|de|fr)/validate-email.*",
                foldAllParameters = true
            )
        )
    }

}
