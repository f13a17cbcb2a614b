/*
 * Builds the suggestions agent by wiring a fresh repository from a new API source, a new cache
 * source and a new mapper. The Context and RetrofitBase given to the public method flow down to
 * the API source, and the Context also goes to the cache. Each call builds a new object graph, so
 * two agents share nothing except the CacheHandler singleton.
 */
package com.zalsafen.lantevex.data.suggest.agent;

import android.content.Context;

import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.base.repository.datasource.cache.CacheHandler;
import com.zalsafen.lantevex.data.suggest.agent.model.mapper.SuggestedLocationsDtoMapper;
import com.zalsafen.lantevex.data.suggest.repository.SuggestedLocationsRepository;
import com.zalsafen.lantevex.data.suggest.repository.datasource.api.SuggestedLocationsApi;
import com.zalsafen.lantevex.data.suggest.repository.datasource.cache.SuggestedLocationsCache;

public class GetSuggestedLocationsAgentLocator {

    /**
     * Only public entry point; the private providers below exist to assemble its dependencies.
     */
    public GetSuggestedLocationsAgent provideGetSuggestedLocationsAgent(Context context, RetrofitBase retrofitBase){
        return new GetSuggestedLocationsAgentImp(
                provideSuggestedLocationsRepository(context, retrofitBase)
        );
    }

    private SuggestedLocationsRepository provideSuggestedLocationsRepository(Context context, RetrofitBase retrofitBase){
        return new SuggestedLocationsRepository(
                provideSuggestedLocationsApi(context, retrofitBase),
                provideSuggestedLocationsCache(context),
                provideSuggestedLocationsDtoMapper()
                );
    }

    private SuggestedLocationsApi provideSuggestedLocationsApi(Context context, RetrofitBase retrofitBase){
        return new SuggestedLocationsApi(retrofitBase, context);
    }

    /**
     * Each new cache object wraps the single process-wide CacheHandler, so cached entries outlive
     * any one agent built here.
     */
    private SuggestedLocationsCache provideSuggestedLocationsCache(Context context){
        return new SuggestedLocationsCache(
                context,
                CacheHandler.getInstance()
        );
    }

    private SuggestedLocationsDtoMapper provideSuggestedLocationsDtoMapper(){
        return new SuggestedLocationsDtoMapper();
    }
}
