/*
 * Wires the property-profile chain by hand: a PropertyProfileApi over the given RetrofitBase and
 * Context feeds a PropertyProfileRepository, which backs either a get agent or a save agent. Each
 * provider call builds the whole chain anew, so two agents never share a repository or API
 * instance.
 */
package com.zalsafen.lantevex.core.lessorProfile;

import android.content.Context;

import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.lessorProfile.domain.agent.GetPropertyProfileAgent;
import com.zalsafen.lantevex.core.lessorProfile.domain.agent.GetPropertyProfileAgentImp;
import com.zalsafen.lantevex.core.lessorProfile.domain.agent.SavePropertyProfileAgent;
import com.zalsafen.lantevex.core.lessorProfile.domain.agent.SavePropertyProfileAgentImp;
import com.zalsafen.lantevex.core.lessorProfile.repository.PropertyProfileRepository;
import com.zalsafen.lantevex.core.lessorProfile.repository.datasource.api.PropertyProfileApi;

public class PropertyProfileAgentLocator {

    private static PropertyProfileApi providePropertyProfileApi(RetrofitBase retrofitBase, Context context) {
        return new PropertyProfileApi(retrofitBase, context);
    }

    public static GetPropertyProfileAgent provideGetPropertyProfileAgent(RetrofitBase retrofitBase, Context context) {
        return new GetPropertyProfileAgentImp(providePropertyProfileRepository(retrofitBase, context));
    }

    private static PropertyProfileRepository providePropertyProfileRepository(RetrofitBase retrofitBase, Context context) {
        return new PropertyProfileRepository(providePropertyProfileApi(retrofitBase, context));
    }

    /**
     * Unlike the other providers this is an instance method, so callers need a
     * PropertyProfileAgentLocator object; the locator holds no state, and the chain it builds
     * matches the get agent's.
     */
    public SavePropertyProfileAgent provideSavePropertyProfileAgent(RetrofitBase retrofitBase, Context context) {
        return new SavePropertyProfileAgentImp(providePropertyProfileRepository(retrofitBase,context));
    }
}
