package com.fenlelia.messaging.core.integration.ui

import androidx.fragment.app.DialogFragment

/**
 * Decides how the integration's web view closes: at once, or after the user confirms in the
 * dialog given. By default the user is asked with the SDK's confirmation dialog.
 */
interface MessagingIntegrationDismissModalProvider {
    fun shouldDismissWithoutConfirmation(webViewUrl: String?, integrationCallback: String?): Boolean = false

    fun confirmationDialogFragment(webViewUrl: String?, integrationCallback: String?): DialogFragment =
        MessagingIntegrationDismissConfirmationDialogFragment()
}
