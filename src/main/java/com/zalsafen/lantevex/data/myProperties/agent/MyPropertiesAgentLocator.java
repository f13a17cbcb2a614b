/*
 * Builds the my-properties agents by hand. Each public provider builds a new
 * MyPropertiesRepository from a new API client, made from the context and Retrofit base, plus
 * three new mappers. It then wraps that repository in the get agent or the remove agent. The get
 * and remove agents never share a repository instance, because each provider call builds its own.
 */
package com.zalsafen.lantevex.data.myProperties.agent;

import android.content.Context;

import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.data.myProperties.repository.MyPropertiesRepository;
import com.zalsafen.lantevex.data.myProperties.repository.datasource.api.MyPropertiesApi;
import com.zalsafen.lantevex.data.myProperties.repository.datasource.api.model.mapper.GetMyPropertiesRequestModelMapper;
import com.zalsafen.lantevex.data.myProperties.repository.datasource.api.model.mapper.RemoveMyPropertyRequestModelMapper;
import com.zalsafen.lantevex.data.properties.agent.model.mapper.PropertiesListDtoMapper;

public class MyPropertiesAgentLocator {

    public GetMyPropertiesAgent provideGetMyPropertiesAgent(Context context,
            RetrofitBase retrofitBase) {

        return new GetMyPropertiesAgentImp(
                provideMyPropertiesRepository(
                        context,
                        retrofitBase
                )
        );
    }

    public RemoveMyPropertyAgent provideRemoveMyPropertyAgent(
            Context context,
            RetrofitBase retrofitBase
    ) {
        return new RemoveMyPropertyAgentImp(
                provideMyPropertiesRepository(
                        context,
                        retrofitBase
                )
        );
    }

    /**
     * The constructor arguments go in this order: API client, list DTO mapper, get request mapper,
     * remove request mapper. A change to the repository's constructor signature has to be matched
     * here.
     */
    private MyPropertiesRepository provideMyPropertiesRepository(
            Context context,
            RetrofitBase retrofitBase
    ) {
        return new MyPropertiesRepository(
                provideMyPropertiesApi(context, retrofitBase),
                providePropertiesListDtoMapper(),
                provideGetMyPropertiesApiModelMapper(),
                provideRemoveMyPropertyApiModelMapper()
        );
    }

    private MyPropertiesApi provideMyPropertiesApi(
            Context context,
            RetrofitBase retrofitBase
    ) {
        // The context and Retrofit base are passed straight to MyPropertiesApi.
        return new MyPropertiesApi(context, retrofitBase);
    }

    private PropertiesListDtoMapper providePropertiesListDtoMapper() {
        return new PropertiesListDtoMapper();
    }

    private GetMyPropertiesRequestModelMapper provideGetMyPropertiesApiModelMapper() {
        return new GetMyPropertiesRequestModelMapper();
    }

    private RemoveMyPropertyRequestModelMapper provideRemoveMyPropertyApiModelMapper() {
        return new RemoveMyPropertyRequestModelMapper();
    }

}
