/*
 * Hand-written factory that wires the two property agents to their dependencies. Each public
 * provide method builds a complete new graph: a PropertiesApi, a PropertiesCache, three filter
 * mappers and a PropertiesListDtoMapper, all passed into a new PropertiesRepository. The locator
 * stores nothing between calls. Two agents obtained from it never share a repository, API or
 * mapper instance. Each cache is built with whatever CacheHandler.getInstance() returns.
 */
package com.zalsafen.lantevex.data.properties.agent;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.base.repository.datasource.cache.CacheHandler;
import com.zalsafen.lantevex.data.filter.repository.datasource.api.model.mapper.FilterRequestModelMapper;
import com.zalsafen.lantevex.data.filter.repository.datasource.api.model.mapper.RadialFilterRequestModelMapper;
import com.zalsafen.lantevex.data.filter.repository.datasource.model.mapper.FilterDataModelMapper;
import com.zalsafen.lantevex.data.properties.agent.model.mapper.PropertiesListDtoMapper;
import com.zalsafen.lantevex.data.properties.repository.PropertiesRepository;
import com.zalsafen.lantevex.data.properties.repository.datasource.api.PropertiesApi;
import com.zalsafen.lantevex.data.properties.repository.datasource.cache.PropertiesCache;

public class PropertiesAgentLocator {


    /**
     * The Context and RetrofitBase given here are the ones the new PropertiesApi and
     * PropertiesCache keep for their lifetime.
     */
    public GetPropertiesAgent provideGetPropertiesAgent(Context context, RetrofitBase retrofitBase) {
        return new GetPropertiesAgentImp(providePropertiesRepository(context, retrofitBase));
    }

    public GetPropertiesRadialAgent provideGetPropertiesRadialAgent(Context context, RetrofitBase retrofitBase) {
        return new GetPropertiesRadialAgentImp(providePropertiesRepository(context, retrofitBase));
    }



    @NonNull
    private PropertiesRepository providePropertiesRepository(Context context, RetrofitBase retrofitBase) {
        // The argument order must match PropertiesRepository's constructor: API, cache, filter
        // data mapper, filter request mapper, radial filter request mapper, list mapper. Several
        // of these types differ, so a mistake here fails to compile rather than misbehaving.
        return new PropertiesRepository(providePropertiesApi(context, retrofitBase),
                providePropertiesCache(context),
                provideFilterDataModelMapper(),
                provideFilterRequestModelMapper(),
                provideRadialFilterRequestModelMapper(),
                providePropertiesListDtoMapper());
    }

    @NonNull
    private PropertiesListDtoMapper providePropertiesListDtoMapper() {
        return new PropertiesListDtoMapper();
    }

    @NonNull
    private RadialFilterRequestModelMapper provideRadialFilterRequestModelMapper() {
        return new RadialFilterRequestModelMapper();
    }

    @NonNull
    private FilterRequestModelMapper provideFilterRequestModelMapper() {
        return new FilterRequestModelMapper();
    }

    @NonNull
    private FilterDataModelMapper provideFilterDataModelMapper() {
        return new FilterDataModelMapper();
    }

    @NonNull
    private PropertiesCache providePropertiesCache(Context context) {
        // Each cache gets a new PropertiesCache wrapper around the handler returned by
        // CacheHandler.getInstance(), built with the caller's Context.
        return new PropertiesCache(context, CacheHandler.getInstance());
    }

    @NonNull
    private PropertiesApi providePropertiesApi(Context context, RetrofitBase retrofitBase) {
        // Uses the same Context and RetrofitBase that the public provide method received, so
        // connectivity checks and Retrofit setup follow the caller's choice.
        return new PropertiesApi(context, retrofitBase);
    }


}
