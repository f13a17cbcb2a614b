/*
 * Launches the authentication screens and reads their result, targeting AccountActivity when the
 * new-auth feature is enabled and AuthActivity otherwise. Every start method except the deep-link
 * one packs its arguments into an AuthNavigationInput and hands it to createIntent, which copies
 * the non-null fields into extras. The activity is then started either plainly or for a result
 * with the caller's request code. Deep links skip createIntent: they carry the URL as intent data
 * and every query parameter as a string extra. The flag is read on each call, so intents built at
 * different times may target different activities.
 */
package com.zalsafen.lantevex.account.view.ui.navigation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.result.contract.ActivityResultContract
import com.fenlelia.lantevex.account.presentation.AccountActivity
import com.fenlelia.lantevex.deeplink.contract.DeepLinkContract
import com.zalsafen.lantevex.abtestingbase.feature.NewAuthActivityFeature
import com.zalsafen.lantevex.account.view.ui.AuthActivity
import com.zalsafen.lantevex.navigation.account.AuthLauncher
import com.zalsafen.lantevex.navigation.account.AuthResultCallback
import com.zalsafen.lantevex.navigation.account.model.AcceptConsentsArguments
import com.zalsafen.lantevex.navigation.account.model.AuthNavigationInput
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType
import com.zalsafen.lantevex.navigation.account.model.LinkAccountsArguments

internal class AuthLauncherImpl(
    private val newAuthActivityFeature: NewAuthActivityFeature
) : ActivityResultContract<AuthNavigationInput, AuthResultCallback?>(),
    AuthLauncher {

    /**
     * Adds nothing of its own and returns whatever the inherited AuthLauncher default yields.
     */
    override fun deepLinkContracts(): List<DeepLinkContract> {
        return super.deepLinkContracts()
    }

    /**
     * Returns this object, so the same instance builds the launch intent and parses the returned
     * result code. A result code other than 1800 and 1801 reaches the caller as null.
     */
    @Suppress("UNCHECKED_CAST")
    override val contract
        get() = this as ActivityResultContract<AuthNavigationInput, AuthResultCallback>

    /**
     * Starts the screen without expecting a result. Login and register requests are redirected to
     * SingleEntryMail, and any other type goes through as given. Example: SingleEntryRegister
     * opens SingleEntryMail, while RecoverPassword opens RecoverPassword; in both cases non-null
     * flags reach the intent.
     */
    override fun startFrom(
        context: Context,
        initialFragmentType: InitialFragmentType,
        flags: Int?
    ) {
        if (!isLoginOrRegister(initialFragmentType)) {
            context.startActivity(
                AuthNavigationInput(
                    initialFragmentType = initialFragmentType,
                    flags = flags
                ).run {
                    createIntent(context, this)
                }
            )
        } else {
            context.startActivity(
                AuthNavigationInput(
                    initialFragmentType = InitialFragmentType.SingleEntryMail,
                    flags = flags
                ).run {
                    createIntent(context, this)
                })
        }
    }

    override fun startFromDeepLink(
        context: Context,
        id: String,
        url: String,
        queryParams: Map<String, Any>
    ) {
        if (newAuthActivityFeature.isEnabled()) {
            val intent = Intent(context, AccountActivity::class.java)
            // With CLEAR_TOP and SINGLE_TOP, an AccountActivity already in the task has the
            // activities above it cleared and receives this intent, rather than a second copy
            // being created. The AuthActivity path below sets no flags.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.data = Uri.parse(url)
            // Each value is stored through toString, so an Int 3 arrives as the string "3" and the
            // receiver must parse it back.
            queryParams.forEach { (key, value) ->
                intent.putExtra(key, value.toString())
            }
            context.startActivity(intent)
        } else {
            val intent = Intent(context, AuthActivity::class.java)
            intent.data = Uri.parse(url)
            queryParams.forEach { (key, value) ->
                intent.putExtra(key, value.toString())
            }
            context.startActivity(intent)
        }
    }

    override fun startForResultFrom(
        originActivity: Activity,
        requestCode: Int,
        initialFragmentType: InitialFragmentType,
        email: String?
    ) {
        originActivity.startActivityForResult(
            if (isLoginOrRegister(initialFragmentType) && email == null) {
                AuthNavigationInput(
                    initialFragmentType = InitialFragmentType.SingleEntryMail
                ).run {
                    createIntent(originActivity, this)
                }
            } else {
                AuthNavigationInput(
                    initialFragmentType = initialFragmentType,
                    email = email
                ).run {
                    createIntent(originActivity, this)
                }
            },
            requestCode
        )
    }

    /**
     * Passes the type through unchanged, even for login or register, and attaches the
     * link-accounts arguments as an extra.
     */
    override fun startLinkAccountsForResultFrom(
        originActivity: Activity, requestCode: Int, initialFragmentType: InitialFragmentType, arguments: LinkAccountsArguments
    ) {
        originActivity.startActivityForResult(
            AuthNavigationInput(
                initialFragmentType = initialFragmentType,
                linkAccountsArguments = arguments
            ).run {
                createIntent(originActivity, this)
            },
            requestCode
        )
    }

    /**
     * Same as the link-accounts launch, but with the consent arguments under their own extra.
     */
    override fun startAcceptConsentsForResultFrom(
        originActivity: Activity, requestCode: Int, initialFragmentType: InitialFragmentType, arguments: AcceptConsentsArguments
    ) {
        originActivity.startActivityForResult(
            AuthNavigationInput(
                initialFragmentType = initialFragmentType,
                acceptConsentsArguments = arguments
            ).run {
                createIntent(originActivity, this)
            },
            requestCode
        )
    }

    /**
     * Always opens RecoverPassword with the given email; the source screen is attached only when
     * it is non-null.
     */
    override fun startRememberPassword(context: Context, email: String, sourceScreen: String?) {
        context.startActivity(
            AuthNavigationInput(
                initialFragmentType = InitialFragmentType.RecoverPassword,
                email = email,
                sourceScreen = sourceScreen
            ).run {
                createIntent(context, this)
            }
        )
    }

    /**
     * True only for SingleEntryLogin and SingleEntryRegister, the two types that the start methods
     * may redirect.
     */
    private fun isLoginOrRegister(initialFragmentType: InitialFragmentType) =
        listOf(
            InitialFragmentType.SingleEntryLogin,
            InitialFragmentType.SingleEntryRegister
        )
            .contains(initialFragmentType)

    /**
     * Both branches write identical extra keys, so either activity reads the same names.
     * EXTRA_LOAD_LOGIN is always present. Email, link-accounts arguments, consent arguments and
     * source screen are added only when non-null, so an absent key stands for null.
     */
    override fun createIntent(context: Context, input: AuthNavigationInput): Intent {
        if (newAuthActivityFeature.isEnabled()) {
            return Intent(context, AccountActivity::class.java).apply {
                // addFlags ORs the caller's flags into the intent; null adds none.
                input.flags?.let { addFlags(it) }
                putExtra("EXTRA_LOAD_LOGIN", input.initialFragmentType)
                input.email?.let { putExtra("EXTRA_EMAIL", it) }
                input.linkAccountsArguments?.let {
                    putExtra("EXTRA_LINK_ACCOUNT_ARGUMENTS", it)
                }
                input.acceptConsentsArguments?.let {
                    putExtra("EXTRA_ACCEPT_CONSENTS_ARGUMENTS", it)
                }
                input.sourceScreen?.let {
                    putExtra("EXTRA_SOURCE_SCREEN", it)
                }
            }
        } else {
            return Intent(context, AuthActivity::class.java).apply {
                input.flags?.let { addFlags(it) }
                putExtra("EXTRA_LOAD_LOGIN", input.initialFragmentType)
                input.email?.let { putExtra("EXTRA_EMAIL", it) }
                input.linkAccountsArguments?.let {
                    putExtra("EXTRA_LINK_ACCOUNT_ARGUMENTS", it)
                }
                input.acceptConsentsArguments?.let {
                    putExtra("EXTRA_ACCEPT_CONSENTS_ARGUMENTS", it)
                }
                input.sourceScreen?.let {
                    putExtra("EXTRA_SOURCE_SCREEN", it)
                }
            }
        }
    }

    // 1800: login succeeded, 1801: login screen closed
    override fun parseResult(resultCode: Int, intent: Intent?): AuthResultCallback? =
        when (resultCode) {
            1800 -> {
                AuthResultCallback.LoginSuccess
            }

            1801 -> {
                AuthResultCallback.LoginClosed
            }

            else -> null
        }

}
