/*
 * Hand-wired factory for the four filter agents. Each public provide method builds a fresh
 * FilterRepository from three parts: a new FilterCache (given the Context and whatever
 * CacheHandler.getInstance() returns), a new FilterDtoMapper and a new FilterDataModelMapper. It
 * then wraps that repository in the matching agent implementation. Agents from separate calls
 * therefore hold distinct repository, cache and mapper objects. Any state they share has to live
 * outside those objects, for example behind the CacheHandler instance or the Context.
 */
package com.zalsafen.lantevex.data.filter.agent;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zalsafen.lantevex.core.base.repository.datasource.cache.CacheHandler;
import com.zalsafen.lantevex.data.filter.agent.model.mapper.FilterDtoMapper;
import com.zalsafen.lantevex.data.filter.repository.FilterRepository;
import com.zalsafen.lantevex.data.filter.repository.datasource.cache.FilterCache;
import com.zalsafen.lantevex.data.filter.repository.datasource.model.mapper.FilterDataModelMapper;

public class FilterAgentLocator {


    public GetFilterAgent provideGetFilterAgent(Context context) {

        FilterRepository filterRepository = provideFilterRepository(context);

        return new GetFilterAgentImp(filterRepository);
    }


    public SaveFilterAgent provideSaveFilterAgent(Context context) {

        FilterRepository filterRepository = provideFilterRepository(context);

        return new SaveFilterAgentImp(filterRepository);
    }


    public ResetFilterAgent provideResetFilterAgent(Context context) {

        FilterRepository filterRepository = provideFilterRepository(context);

        return new ResetFilterAgentImp(filterRepository);
    }


    public ResetFilterKeepingBoundingBoxAgent provideResetFilterKeepingBoundingBoxAgent(Context context) {

        FilterRepository filterRepository = provideFilterRepository(context);

        return new ResetFilterKeepingBoundingBoxAgentImp(filterRepository);
    }



    /**
     * Builds a new repository on every call and keeps none, since the locator has no fields, so
     * two agents obtained from it never share a FilterRepository object.
     */
    @NonNull
    private FilterRepository provideFilterRepository(Context context) {

        FilterCache filterCache = provideFilterCache(context);
        FilterDtoMapper filterDtoMapper = provideFilterDtoMapper();
        FilterDataModelMapper filterDataModelMapper = provideFilterDataModelMapper();

        return new FilterRepository(filterCache, filterDtoMapper, filterDataModelMapper);
    }



    @NonNull
    private FilterCache provideFilterCache(Context context) {

        // The one dependency not created fresh here: every FilterCache built by this locator
        // receives whatever CacheHandler.getInstance() returns at that moment.
        return new FilterCache(context, CacheHandler.getInstance());
    }


    @NonNull
    private FilterDtoMapper provideFilterDtoMapper() {

        return new FilterDtoMapper();
    }


    @NonNull
    private FilterDataModelMapper provideFilterDataModelMapper() {

        return new FilterDataModelMapper();
    }


}
