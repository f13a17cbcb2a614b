/*
 * Wires the messaging properties stack by hand. The public provider builds an API client from the
 * context and Retrofit base, wraps it in a repository, and wraps that in an agent.
 */
package com.zalsafen.lantevex.data.messagingProperties.agent;

import android.content.Context;

import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.data.messagingProperties.repository.MessagingPropertiesRepository;
import com.zalsafen.lantevex.data.messagingProperties.repository.datasource.api.SearchPropertiesByIdApiClient;

public class MessagingPropertiesAgentLocator {

    /**
     * Each call builds a fresh agent, repository and API client, and nothing is cached between
     * calls.
     */
    public MessagingPropertiesAgent provideMessagingPropertiesAgent(Context context,
            RetrofitBase retrofitBase) {
        return new MessagingPropertiesAgent(
                provideMessagingPropertiesRepository(
                        context,
                        retrofitBase
                )
        );
    }

    private MessagingPropertiesRepository provideMessagingPropertiesRepository(
            Context context,
            RetrofitBase retrofitBase
    ) {
        return new MessagingPropertiesRepository(
                provideSearchPropertiesByIdApiClient(context, retrofitBase)
        );
    }

    private SearchPropertiesByIdApiClient provideSearchPropertiesByIdApiClient(
            Context context,
            RetrofitBase retrofitBase
    ) {
        // The context and Retrofit base pass unchanged to the client, which uses them when it
        // creates its Retrofit adapter.
        return new SearchPropertiesByIdApiClient(context, retrofitBase);
    }
}
