package io.didomi.sdk.core.injection

import android.content.Context
import io.didomi.sdk.DidomiInitializeParameters
import io.didomi.sdk.core.injection.module.ApiEventModule
import io.didomi.sdk.core.injection.module.ConfigurationModule
import io.didomi.sdk.core.injection.module.ConsentModule
import io.didomi.sdk.core.injection.module.ContextModule
import io.didomi.sdk.core.injection.module.EventModule
import io.didomi.sdk.core.injection.module.HelperModule
import io.didomi.sdk.core.injection.module.ParameterModule
import io.didomi.sdk.core.injection.module.RepositoryModule
import io.didomi.sdk.events.EventsRepository
import io.didomi.sdk.user.OrganizationUserRepository

/**
 * A provider which provides the [DidomiComponent].
 */
object DidomiComponentProvider {
    /**
     * Reading this before build() has run throws UninitializedPropertyAccessException.
     */
    private lateinit var component: DidomiComponent

    /**
     * Get the [DidomiComponent]
     */
    @JvmStatic
    fun getComponent(): DidomiComponent {
        return component
    }

    // Optional module overrides, used in place of the defaults when set
    private var configurationModule: ConfigurationModule? = null
    private var consentModule: ConsentModule? = null
    private var helperModule: HelperModule? = null
    private var repositoryModule: RepositoryModule? = null

    /**
     * Build [DidomiComponent] and store it to the provider
     * @param context Android context
     * @param eventsRepository events repository
     * @param organizationUserRepository organization user repository
     * @param parameters Didomi initialize parameters
     */
    @JvmStatic
    fun build(
        context: Context,
        eventsRepository: EventsRepository,
        organizationUserRepository: OrganizationUserRepository,
        parameters: DidomiInitializeParameters
    ) {
        val builder = DaggerDidomiComponent.builder()
            .apiEventModule(ApiEventModule(organizationUserRepository))
            .contextModule(ContextModule(context))
            .eventModule(EventModule(eventsRepository))
            .parameterModule(ParameterModule(parameters))

        // An override is used only if it was set before build() runs. Dagger creates a default
        // instance for any module left unset.
        configurationModule?.let {
            builder.configurationModule(it)
        }
        consentModule?.let {
            builder.consentModule(it)
        }
        helperModule?.let {
            builder.helperModule(it)
        }
        repositoryModule?.let {
            builder.repositoryModule(it)
        }

        // Each call replaces the stored component, so singletons from an earlier build are not
        // shared with the new one.
        component = builder.build()
    }
}
