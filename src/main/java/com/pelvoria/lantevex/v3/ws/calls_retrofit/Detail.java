/*
 * Loads one property's detail, first from a local cache file and otherwise from the GetPropertyV3
 * service through WsRetrofitBase, and reports the result through DetailCallDelegate. The
 * constructor fixes the request values and derives the cache key from them. Cache hits and service
 * responses both end in Success. Success stores the advertisement in AdvertisementShared and
 * starts TrackPropertyVisit. For a live delegate it also copies the advertisement's RealMedia
 * parameters into ConstantsPublicity. Failed service calls are retried at most twice before
 * Failure(false).
 */
package com.pelvoria.lantevex.v3.ws.calls_retrofit;

import android.app.Activity;
import android.content.Context;

import com.pelvoria.lantevex.v3.constants.ConstantsPublicity;
import com.pelvoria.lantevex.v3.constants.ConstantsWs;
import com.pelvoria.lantevex.v3.objects.AdvertisementShared;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.calls.TrackPropertyVisit;
import com.pelvoria.lantevex.v3.ws.objects.Advertisement;
import com.pelvoria.lantevex.ws.CacheHandler;
import com.pelvoria.lantevex.ws.Encryption;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.mime.TypedInput;

public class Detail extends WsRetrofitBase {

	public DetailCallDelegate delegate;
	private String _idAdv;
	private int _intents = 0;
	private String _x;
	private String _y;
	private String _offerTypeId;
	private String _periodicityId;

    public Detail(final Context context, final String idAdv, final String x, final String y, final String OfferTypeId, final String periodicityId) {
		_idAdv = idAdv;
		_x = x;
		_y = y;
		_offerTypeId = OfferTypeId;
		_periodicityId = periodicityId;
		this.context = context;
		// The key is computed once, with the language in effect at construction. getParamsString
		// reads the language again when the body is built, so the two can differ if the language
		// changes in between.
		keyCache = CalculateKey();
	}

    /**
     * The cache file name is derived from id, coordinates, offer type and periodicity, giving a
     * name like "Detail_<md5>.ser". Language is part of the key; signature is not, so it does not
     * separate cache entries.
     */
    private String CalculateKey() {
		// The joined fields are encrypted to Base64 with the web-service password, and that Base64
		// text, not the raw fields, is then hashed with MD5.
		Encryption enc = new Encryption(ConstantsWs.getPWD_WS());
		String sig = enc.encryptAsBase64(_idAdv + _x + _y + "2"
				+ _offerTypeId + _periodicityId
				+ String.valueOf(UserGuestConstant.getLanguage(context)));
		sig = enc.md5(sig);
		return "Detail_" + sig + ".ser";
	}

	public interface DetailCallDelegate {
		public void SearchOkDetail();

		public void SearchErrorDetail(Boolean internetConnectionError);

		public void BeforeSearchDetail();

	}

	public void Start() {
		try {
            if (ValidateDelegate()) {
                delegate.BeforeSearchDetail();
            }

            // The cache is consulted only for a non-empty key. A hit never touches the network,
            // and a miss with no connection does nothing more here.
            if (!keyCache.equals("") && CacheHandler.getInstance().IsCached(keyCache, context)) {

				String obj = CacheHandler.getInstance().ReadCache(keyCache,
						context);

                // Cached text is either the service envelope, with the advertisement under "d", or
                // the advertisement JSON itself. Both forms are turned into an Advertisement and
                // passed to Success.
                if (obj.contains("{\"d\":")) {
                    Success(new Gson().fromJson(new JSONObject(obj).getString("d"), Advertisement.class));
				} else {
                    Success(new Gson().fromJson(obj, Advertisement.class));
				}

            } else if (IsThereInternetConnection(false)) {

				gson = new GsonBuilder()
						.registerTypeAdapter(Advertisement.class,
								new DeserializerObjectResponse()).create();

				ConfigRetrofitCall();

				DetailRetrofitInterface service = _restAdapter
						.create(DetailRetrofitInterface.class);
				service.DetailCall(in, callback);
			}
		} catch (Exception e) {
			// Any exception in this block becomes Failure(false), a non-connection error. That
			// includes an unreadable cache, bad JSON, or an exception thrown from Success or the
			// delegate it calls.
			this.Failure(false);
		}
	}

	@Override
	protected String getParamsString() {

		String params = "";
		// Most values come from fields fixed in the constructor. languageId and signature are
		// instead read at the moment the body is built.
		params = this.FormatParameter("{", "propertyId", _idAdv, "");
		params += this.FormatParameter(",", "X", _x, "");
		params += this.FormatParameter(",", "Y", _y, "");
		params += this.FormatParameter(",", "languageId",
				String.valueOf(UserGuestConstant.getLanguage(context)), "");
		params += this.FormatParameter(",", "propertyTransactionTypeId",
				_offerTypeId, "");
		params += this.FormatParameter(",", "PeriodicityId", _periodicityId, "");
		params += this.FormatParameter(",", "signature",
				Utilities.CalculateSignature(), "}");

		return params;
	}

	@Override
	protected void Success(Object o) {

		// Visit tracking starts on every success, cache hits included, even when the delegate is
		// not valid. It reads AdvertisementShared when building its parameters, so the
		// advertisement is assigned before tracking starts.
		AdvertisementShared.getInstance().setAdvertisement(
				(Advertisement) o);
		new TrackPropertyVisit(context).Start();
		if (ValidateDelegate()) {
			// ParametersRealMediaDetail is a single static slot, overwritten by every successful
			// load that has a live delegate.
			ConstantsPublicity.ParametersRealMediaDetail = ((Advertisement) o)
					.getParametersRealMedia();
			delegate.SearchOkDetail();
		}
	}

	@Override
	protected void Failure(Boolean internetConnectionError) {
		if (ValidateDelegate()) {
			delegate.SearchErrorDetail(internetConnectionError);
		}
	}
	
	/**
	 * For an Activity delegate, callbacks are dropped once it is finishing or context reports it
	 * destroyed. Any other non-null delegate always passes.
	 */
	private boolean ValidateDelegate() {
		if (delegate != null){
			if(delegate instanceof Activity){
				if(!(((Activity) delegate).isFinishing()) &&
						Utilities.ActivityIsNotDestroyed(context)){
					return true;
				}else{
					return false;
				}
			}else{
				return true;
			}
		} else {
			return false;
		}
	}


	@Override
	protected void FailureReintentCall() {

        // _intents starts at 0 for each Detail object, so it allows two retries, and the third
        // failure reports Failure(false).
        if (_intents < 2) {

			_intents++;

			DetailRetrofitInterface service = _restAdapter
					.create(DetailRetrofitInterface.class);
			service.DetailCall(in, callback);
		} else {
			this.Failure(false);
		}
	}

    private interface DetailRetrofitInterface {
		@POST("/GetPropertyV3")
		void DetailCall(@Body TypedInput params, Callback<Advertisement> cb);
	}
}
