/*
 * Builds a GetLatLngAgent by hand from a Context and a RetrofitBase. It makes a LocationsApi from
 * both, pairs it with a request mapper and a DTO mapper inside a LocationsRepository, and wraps
 * that repository in GetLatLngAgentImp. Nothing is cached, so each getLatLngAgent call builds a
 * new object graph.
 */
package com.zalsafen.lantevex.data.locations.agent;

import android.content.Context;
import android.support.annotation.NonNull;

import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.data.locations.repository.LocationsRepository;
import com.zalsafen.lantevex.data.locations.repository.datasource.api.LocationsApi;
import com.zalsafen.lantevex.data.locations.repository.datasource.api.model.mapper.LocationsRequestModelMapper;
import com.zalsafen.lantevex.data.locations.repository.datasource.model.mapper.LocationsDtoMapper;

public class LocationsAgentLocator {

    public GetLatLngAgent getLatLngAgent(Context context, RetrofitBase retrofitBase) {
        return new GetLatLngAgentImp(provideLocationsRepository(context, retrofitBase));
    }

    @NonNull
    private LocationsRepository provideLocationsRepository(Context context, RetrofitBase retrofitBase) {
        // The argument order is API, request mapper, then DTO mapper.
        return new LocationsRepository(provideLocationsApi(context, retrofitBase), provideLocationsRequestModelMapper(), provideLocationsDtoMapper());
    }

    @NonNull
    private LocationsApi provideLocationsApi(Context context, RetrofitBase retrofitBase) {
        // The constructor takes retrofitBase first and context second, the reverse of this
        // method's parameter order.
        return new LocationsApi(retrofitBase, context);
    }

    @NonNull
    private LocationsRequestModelMapper provideLocationsRequestModelMapper() {
        return new LocationsRequestModelMapper();
    }

    @NonNull
    private LocationsDtoMapper provideLocationsDtoMapper() {
        return new LocationsDtoMapper();
    }
}
