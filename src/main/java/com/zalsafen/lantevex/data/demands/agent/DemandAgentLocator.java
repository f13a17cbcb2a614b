/*
 * Wires the demand stack by hand. The public provider builds a DemandApi from the context and
 * RetrofitBase, pairs it with new instances of both mappers inside a DemandsRepository, and wraps
 * that repository in AddDemandAgentImp. The locator keeps no fields, so each provideAddDemandAgent
 * call creates a separate object graph that shares nothing with earlier ones.
 */
package com.zalsafen.lantevex.data.demands.agent;

import android.content.Context;

import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.data.demands.repository.DemandsRepository;
import com.zalsafen.lantevex.data.demands.repository.datasource.api.DemandApi;
import com.zalsafen.lantevex.data.demands.repository.datasource.api.model.mapper.AddDemandFilterRequestModelMapper;
import com.zalsafen.lantevex.data.filter.repository.datasource.model.mapper.FilterDataModelMapper;

public class DemandAgentLocator {

    /**
     * The context and RetrofitBase are only passed down to DemandApi, which uses them for the
     * connectivity check and the REST adapter setup.
     */
    public AddDemandAgent provideAddDemandAgent(Context context, RetrofitBase retrofitBase) {
        return new AddDemandAgentImp(provideDemandsRepository(context, retrofitBase));
    }

    private DemandsRepository provideDemandsRepository(Context context, RetrofitBase retrofitBase) {
        // Argument order must match the DemandsRepository constructor: API first, then the request
        // mapper, then the filter mapper.
        return new DemandsRepository(provideDemandApi(context, retrofitBase),
                provideAddDemandFilterRequestModelMapper(),
                provideFilterDataModelMapper());
    }

    private FilterDataModelMapper provideFilterDataModelMapper() {
        return new FilterDataModelMapper();
    }

    private DemandApi provideDemandApi(Context context, RetrofitBase retrofitBase) {
        return new DemandApi(context, retrofitBase);
    }

    private AddDemandFilterRequestModelMapper provideAddDemandFilterRequestModelMapper() {
        return new AddDemandFilterRequestModelMapper();
    }
}
