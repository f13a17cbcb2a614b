/*
 * Asks the "/PropertyPaymentPending" endpoint whether payment is still pending for one property
 * id, and reports the answer through PropertyPaymentPendingCallDelegate. background stores the
 * server's boolean in _pendingPayment, which onPostExecuteOk then passes to the delegate.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.content.Context;

import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.google.gson.Gson;
import com.zalsafen.lantevex.core.base.repository.api.model.ObjBoolWS;
import com.zalsafen.lantevex.core.base.utils.ConstantsWs;

import org.json.JSONException;
import org.json.JSONObject;

public class PropertyPaymentPending implements AsyncWsCall.AsyncWsCallDelegate {
	Context _context;
    String _keyCache;
    long _propertyId;
	/**
	 * Defaults to true and keeps that value when the reply cannot be read.
	 */
	boolean _pendingPayment = true;

	public PropertyPaymentPending(Context context, long propertyId) {
		_context = context;
        _keyCache = "";
		_propertyId = propertyId;
	}

	public void Start() {
		new AsyncWsCall(this, _context, true);
	}

	/**
	 * Only the property id and signature are sent, with no language or session values.
	 */
	private JSONObject getOBJParams() {
		JSONObject param = new JSONObject();
		try {
			param.put("propertyId", _propertyId);
			param.put("signature", Utilities.CalculateSignature());
		} catch (JSONException e) {
		}
		return param;
	}

	private boolean ValidateDelegate() {
		if (delegate != null) {
			return true;
		}
		return false;
	}

	@Override
	public void preExecute() {
		if (ValidateDelegate()) {
			delegate.BeforePropertyPaymentPending();
		}
	}

	@Override
	public boolean background() {
		if (ValidateDelegate()) {
			delegate.SearchingPropertyPaymentPending();
		}

		// ok reflects whether the reply was parsed, not its value: a reply of false still returns
		// true, with _pendingPayment set to false.
		boolean ok = false;
		try {
			JSONObject _response = new JSONObject(WsHandler.Instance()
                    .SendJSONRequest(ConstantsWs.getURL() + "/PropertyPaymentPending", getOBJParams(),
                    _context, _keyCache));

			Gson gson = new Gson();
			ObjBoolWS objBool = gson.fromJson(_response.getString("d"),ObjBoolWS.class);
			_pendingPayment = objBool.getValue();
			ok = true;
		} catch (Exception e) {
		}
		return ok;
	}

	@Override
	public void onPostExecuteOk() {
		if (ValidateDelegate()) {
			delegate.PropertyPaymentPendingOk(_pendingPayment);
		}
	}

	@Override
	public void onPostExecuteError() {
		if (ValidateDelegate()) {
			delegate.PropertyPaymentPendingError();
		}
	}

	@Override
	public void internetConnectionError() {
	}

	/**
	 * Set by the caller before Start; when null, every callback is skipped.
	 */
	public PropertyPaymentPendingCallDelegate delegate;

	public interface PropertyPaymentPendingCallDelegate {
		public void BeforePropertyPaymentPending();
		public void SearchingPropertyPaymentPending();
		public void PropertyPaymentPendingOk(boolean pendingPayment);
		public void PropertyPaymentPendingError();

	}
}
