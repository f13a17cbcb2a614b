/*
 * Wires the lessor-profile save path by hand: a LessorProfileApi built from the given RetrofitBase
 * and Context goes into a LessorProfileRepository, which goes into a SaveLessorProfileAgentImp.
 * Each private provider builds one layer and calls the one below it.
 */
package com.zalsafen.lantevex.core.lessorProfile;

import android.content.Context;

import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.lessorProfile.domain.agent.SaveLessorProfileAgent;
import com.zalsafen.lantevex.core.lessorProfile.domain.agent.SaveLessorProfileAgentImp;
import com.zalsafen.lantevex.core.lessorProfile.repository.LessorProfileRepository;
import com.zalsafen.lantevex.core.lessorProfile.repository.datasource.api.LessorProfileApi;

public final class LessorProfileAgentLocator {

    /**
     * Each call builds a new API, repository and agent, and nothing is cached between calls.
     */
    public static SaveLessorProfileAgent provideSaveLessorProfileAgent(RetrofitBase retrofitBase, Context context) {
        return new SaveLessorProfileAgentImp(provideLessorProfileRepository(retrofitBase,context));
    }

    private static LessorProfileRepository provideLessorProfileRepository(RetrofitBase retrofitBase, Context context) {
        return new LessorProfileRepository(provideLessorProfileApi(retrofitBase,context));
    }

    private static LessorProfileApi provideLessorProfileApi(RetrofitBase retrofitBase, Context context) {
        return new LessorProfileApi(retrofitBase, context);
    }
}
