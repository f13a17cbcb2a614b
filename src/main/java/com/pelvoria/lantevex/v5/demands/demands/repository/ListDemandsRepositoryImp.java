/*
 * Passes demand requests straight to ListDemandsApiImp with no mapping or caching, so callers get
 * the API's observable as it is, error observables included.
 */
package com.pelvoria.lantevex.v5.demands.demands.repository;

import com.pelvoria.lantevex.v5.demands.demands.model.ws.DemandsWS;
import com.pelvoria.lantevex.v5.demands.demands.repository.api.ListDemandsApiImp;
import com.zalsafen.lantevex.core.base.domain.model.User;

import rx.Observable;

public class ListDemandsRepositoryImp {

	private ListDemandsApiImp listDemandsApi;

	public ListDemandsRepositoryImp(ListDemandsApiImp listApi) {
		this.listDemandsApi = listApi;
	}

	public Observable<DemandsWS> getDemands(User user, String deviceToken, int languageId) {

		return listDemandsApi.getDemands(user, deviceToken, languageId);
	}
}
