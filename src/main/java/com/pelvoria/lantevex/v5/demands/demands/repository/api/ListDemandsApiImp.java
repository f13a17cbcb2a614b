/*
 * Builds and sends the GetDemands POST request. First it checks connectivity, and when offline it
 * returns an error observable instead of calling the network. When online it builds a JSON body
 * from the user, device token and language. It then registers DeserializerObjectResponse for
 * DemandsWS on a Gson instance, and creates the Retrofit service from the configured adapter.
 * Exceptions thrown while preparing the request come back as Observable.error instead of being
 * thrown.
 */
package com.pelvoria.lantevex.v5.demands.demands.repository.api;

import android.content.Context;

import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v5.demands.demands.model.ws.DemandsWS;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.zalsafen.lantevex.common.throwable.ErrorNetworkConnectionThrowable;
import com.zalsafen.lantevex.core.base.domain.model.User;
import com.zalsafen.lantevex.core.base.repository.datasource.api.DeserializerObjectResponse;
import com.zalsafen.lantevex.core.base.repository.datasource.api.RetrofitBase;
import com.zalsafen.lantevex.core.base.utils.tracker.Track;

import java.io.UnsupportedEncodingException;

import retrofit.RestAdapter;
import retrofit.mime.TypedByteArray;
import retrofit.mime.TypedInput;

import rx.Observable;

public class ListDemandsApiImp {

	private RetrofitBase retrofitBase;
	private Context context;

	public ListDemandsApiImp(Context context, RetrofitBase retrofitBase) {
		this.context = context;
		this.retrofitBase = retrofitBase;
	}

	public Observable<DemandsWS> getDemands(User user, String deviceToken, int languageId) {
		
		Observable<DemandsWS> observable = null;

		try {
			// The tracking event is sent before the connectivity check, so it is recorded even
			// when offline.
			Track.sendTracker(context, "25-SyncronizeAlerts");

			if (!retrofitBase.isOnline(this.context)) {
				observable = Observable.error(new ErrorNetworkConnectionThrowable());
			} else {
				// The parameter string is encoded as UTF-8 bytes and sent as the raw request body.
				TypedInput in = new TypedByteArray("application/json", getParamsString(user, deviceToken, languageId).getBytes("UTF-8"));
				Gson gsonBuilder = new GsonBuilder().registerTypeAdapter(DemandsWS.class, new DeserializerObjectResponse<DemandsWS>(context, "")).create();

				RestAdapter restAdapter = retrofitBase.configRetrofitCall(gsonBuilder, context);
				ListDemandsService restListDemandsCall = restAdapter.create(ListDemandsService.class);
				observable = restListDemandsCall.getDemands(in);
			}

		} catch (UnsupportedEncodingException e) {
			observable = Observable.error(e);
		} catch (Exception e) {
			// This also catches a NullPointerException from a null user in getParamsString, so the
			// caller gets an error observable.
			observable = Observable.error(e);
		}

		return observable;
	}

	protected String getParamsString(User user, String deviceToken, int languageId) {
		// The first call passes "{" and the last passes "}", with "," before each of the others.
		// The fields go in this order: encryptedUserId, deviceToken, languageId, signature. The
		// user id is converted to a string before encryption.
		String params = retrofitBase.formatParameter("{", "encryptedUserId", Utilities.CalculateEncryption(String.valueOf(user.getUserId())), "");
		params += retrofitBase.formatParameter(",", "deviceToken", deviceToken, "");
		params += retrofitBase.formatParameter(",", "languageId", String.valueOf(languageId), "");
		params += retrofitBase.formatParameter(",", "signature", Utilities.CalculateSignature(), "}");
		return params;
	}
}
