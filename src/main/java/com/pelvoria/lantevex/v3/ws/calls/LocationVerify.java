/*
 * Sends the address held in PTAShared (country, zip code, street, number) with a computed
 * signature to the LocationVerify service, and passes the decoded ObjCheckLocation to a delegate.
 * Start hands the object to AsyncWsCall with true as its last argument. The result parsed in
 * background waits in objResponse until onPostExecuteOk reports it. The delegate check only tests
 * for null, so callbacks fire whatever the Activity state, and a failure leaves the cache
 * untouched.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.content.Context;

import com.pelvoria.lantevex.v3.objects.PTAShared;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.pelvoria.lantevex.v3.ws.objects.ObjCheckLocation;
import com.google.gson.Gson;
import com.zalsafen.lantevex.core.base.utils.ConstantsWs;

import org.json.JSONObject;

public class LocationVerify implements AsyncWsCall.AsyncWsCallDelegate {

	public interface LocationVerifyCallDelegate {
		public void BeforeLocationVerify();

		public void LocationVerifyOk(ObjCheckLocation obj);

		public void LocationVerifyError();

		public void LocationVerifing();
	}

	public LocationVerifyCallDelegate delegate;
	Context _context;
	ObjCheckLocation objResponse;
	String _keyCache;

	public LocationVerify(Context context) {
		_context = context;
		_keyCache = "";
	}

	public void Start() {
		new AsyncWsCall(this, _context, true);
	}

	/**
	 * The address is read from the PTAShared singleton when the request is built, not at
	 * construction, so it reflects whatever is stored at that moment.
	 */
	private JSONObject getOBJParams() {

		JSONObject param = new JSONObject();
		try {
			param.put("countryId", PTAShared.getInstance().getCountryId());
			param.put("zipCode", PTAShared.getInstance().getZipcode());
			param.put("street", PTAShared.getInstance().getStreet());
			param.put("number", PTAShared.getInstance().getNumber());
			param.put("signature", Utilities.CalculateSignature());

		} catch (org.json.JSONException e) {

		}
		return param;
	}

	/**
	 * Only null is tested, so the context need not be an Activity here.
	 */
	private boolean ValidateDelegate() {
		return delegate != null;
	}

	@Override
	public void preExecute() {
		if (ValidateDelegate()) {
			this.delegate.BeforeLocationVerify();
		}
	}

	@Override
	public boolean background() {
		if (ValidateDelegate()) {
			this.delegate.LocationVerifing();
		}
		Boolean result = true;
		boolean success;
		try {
			// Any exception from the request, a missing "d" string or Gson parsing sets success to
			// false.
			JSONObject _response = new JSONObject(WsHandler.Instance().SendJSONRequest(ConstantsWs.getURL() + "/LocationVerify", getOBJParams(), _context, _keyCache));
			// Deserializamos el JSON obtenido para poder recorrerlo fácilmente.
			Gson gson = new Gson();
			objResponse = gson.fromJson(_response.getString("d"), ObjCheckLocation.class);
			success = result;

		} catch (Exception ex) {

			success = false;
		}
		return success;
	}

	@Override
	public void onPostExecuteOk() {
		if (ValidateDelegate()) {
			this.delegate.LocationVerifyOk(objResponse);
		}
	}

	@Override
	public void onPostExecuteError() {
		if (ValidateDelegate()) {
			this.delegate.LocationVerifyError();
		}

	}

	/**
	 * A connection error gives the delegate no callback here.
	 */
	@Override
	public void internetConnectionError() {
	}
}
