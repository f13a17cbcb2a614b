/*
 * Wires lessee profile agents by hand. A LesseeProfileApi is built from the RetrofitBase and
 * Context, wrapped in a LesseeProfileRepository, and that repository is wrapped in either the get
 * agent or the save agent. Each public call builds the whole chain again, so the two agents never
 * share an api or repository instance.
 */
package com.zalsafen.lantevex.core.lesseeProfile;

import android.content.Context;

import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.lesseeProfile.domain.agent.GetLesseeProfileAgent;
import com.zalsafen.lantevex.core.lesseeProfile.domain.agent.GetLesseeProfileAgentImp;
import com.zalsafen.lantevex.core.lesseeProfile.domain.agent.SaveLesseeProfileAgent;
import com.zalsafen.lantevex.core.lesseeProfile.domain.agent.SaveLesseeProfileAgentImp;
import com.zalsafen.lantevex.core.lesseeProfile.repository.LesseeProfileRepository;
import com.zalsafen.lantevex.core.lesseeProfile.repository.datasource.api.LesseeProfileApi;

public class LesseeProfileAgentLocator {

    /**
     * A fresh repository is created for every agent requested here; nothing is cached between
     * calls.
     */
    public static GetLesseeProfileAgent provideGetLesseeProfileAgent(RetrofitBase retrofitBase, Context context) {
        return new GetLesseeProfileAgentImp(provideLesseeProfileRepository(retrofitBase, context));
    }

    public static SaveLesseeProfileAgent provideSaveLesseeProfileAgent(RetrofitBase retrofitBase, Context context) {
        return new SaveLesseeProfileAgentImp(provideLesseeProfileRepository(retrofitBase, context));
    }

    /**
     * Kept private so that outside code reaches the repository only through the agents.
     */
    private static LesseeProfileRepository provideLesseeProfileRepository(RetrofitBase retrofitBase, Context context) {
        return new LesseeProfileRepository(provideLesseeProfileApi(retrofitBase, context));
    }

    private static LesseeProfileApi provideLesseeProfileApi(RetrofitBase retrofitBase, Context context) {
        return new LesseeProfileApi(retrofitBase, context);
    }

}
