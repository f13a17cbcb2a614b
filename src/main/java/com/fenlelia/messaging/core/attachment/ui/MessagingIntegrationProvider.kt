/*
 * Describes one integration option as plain data and builds a dialog fragment for it on demand,
 * choosing between a web view fragment and a caller-supplied fragment class.
 */
package com.fenlelia.messaging.core.attachment.ui

import androidx.fragment.app.DialogFragment
import com.fenlelia.messaging.core.integration.data.model.IntegrationProvider
import com.fenlelia.messaging.core.integration.ui.IntegrationWebViewFragment

data class MessagingIntegrationProvider(
    override val iconUrl: String? = null,
    override val customClientIcon: Int? = null,
    override val name: String,
    override val displayName: String? = null,
    override val isHtml: Boolean = false,
    override val initialCtaText: String? = null,
    override val style: String? = null,
    override val presentationStyle: String? = null,
    private val fragment: Class<out DialogFragment>? = null,
) : IntegrationProvider {
    /**
     * Each read builds a new fragment. HTML providers, and providers with no fragment class, get
     * the web view fragment. Otherwise the class is instantiated reflectively, so it needs an
     * accessible no-argument constructor.
     */
    override val provideIntegrationFragment: DialogFragment
        get() = if (isHtml || fragment == null) IntegrationWebViewFragment() else fragment.newInstance()
}
