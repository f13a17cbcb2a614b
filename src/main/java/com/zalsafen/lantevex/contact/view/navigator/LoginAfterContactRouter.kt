/*
 * Opens the authentication flow at its email-validation step and reports back when the user closes
 * it. The launcher is registered with the host activity once, when the router is built.
 * goToEmailValidation then launches it, and a private translator turns the result into a
 * LoginAfterContactResult before it reaches the callback given to the constructor.
 */
package com.zalsafen.lantevex.contact.view.navigator

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import com.zalsafen.lantevex.navigation.account.AuthLauncher
import com.zalsafen.lantevex.navigation.account.AuthResultCallback
import com.zalsafen.lantevex.navigation.account.model.AuthNavigationInput
import com.zalsafen.lantevex.navigation.account.model.InitialFragmentType

internal class LoginAfterContactRouter(
    originActivity: ComponentActivity,
    authLauncher: AuthLauncher,
    private val onNavigationResult: (LoginAfterContactResult) -> Unit
) {

    /**
     * The launcher is registered in a property initializer, so the router must be built before the
     * activity reaches STARTED, which AndroidX requires for registerForActivityResult.
     */
    private val loginLauncher: ActivityResultLauncher<AuthNavigationInput> =
        originActivity.registerForActivityResult(authLauncher.contract) {
            onNavigationResult(it)
        }

    fun goToEmailValidation(email: String) {
        loginLauncher.launch(
            AuthNavigationInput(
                initialFragmentType = InitialFragmentType.EmailValidation,
                email = email,
                sourceScreen = "email_validation_post_lead"
            )
        )
    }

    /**
     * Only LoginClosed is forwarded, as EmailValidationClosed; any other AuthResultCallback is
     * ignored, so the caller hears nothing for it.
     */
    private fun onNavigationResult(result: AuthResultCallback) {
        when (result) {
            is AuthResultCallback.LoginClosed -> onNavigationResult(LoginAfterContactResult.EmailValidationClosed)
            else -> Unit
        }
    }

}
