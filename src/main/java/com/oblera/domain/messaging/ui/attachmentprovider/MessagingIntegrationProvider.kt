package com.oblera.domain.messaging.ui.attachmentprovider

import androidx.fragment.app.DialogFragment

import com.oblera.domain.messaging.model.IntegrationProvider
import com.oblera.domain.messaging.ui.integration.IntegrationWebViewFragment

data class MessagingIntegrationProvider(
    override val iconUrl: String? = null,
    override val customClientIcon: Int? = null,
    override val name: String,
    override val displayName: String? = null,
    override val isHtml: Boolean = false,
    override val initialCtaText: String? = null,
    override val style: String? = null,
    override val presentationStyle: String? = null,
    private val fragment: Class<out DialogFragment>? = null
) : IntegrationProvider {

    /**
     * Builds a new fragment on every read. With no supplied class, or for an HTML integration, an
     * IntegrationWebViewFragment is returned.
     */
    override val provideIntegrationFragment: DialogFragment
        get() {
            return if (!isHtml || fragment is IntegrationWebViewFragment) {
                // newInstance needs a public no-argument constructor and throws otherwise.
                fragment?.newInstance() ?: IntegrationWebViewFragment()
            } else {
                IntegrationWebViewFragment()
            }
        }
}
