/*
 * Requests messages from the GetMessages service, sending only a computed signature, and passes
 * the decoded result to a delegate. Start launches an AsyncWsCall with false as its last argument.
 * background stores the parsed object in _obj, which onPostExecuteOk later hands over. The cache
 * key is fixed at construction, and a failure only notifies the delegate without deleting any
 * cache file. Each callback needs a non-null delegate and a context Activity that is still
 * running.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.app.Activity;
import android.content.Context;

import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.google.gson.Gson;
import com.zalsafen.lantevex.core.base.utils.ConstantsWs;

import org.json.JSONException;
import org.json.JSONObject;

public class MessagesFotocasito implements AsyncWsCall.AsyncWsCallDelegate  {
    
	com.pelvoria.lantevex.v3.ws.objects.MessagesFotocasito _obj;

	Context _context;
	String _keyCache;
	
	public interface MessagesFotocasitoDelegate {
		public void BeforeMessagesFotocasitoDelegate();

		public void GetMessagesFotocasito();
		
		public void MessagesFotocasitoDelegateOk(com.pelvoria.lantevex.v3.ws.objects.MessagesFotocasito response);

		public void MessagesFotocasitoDelegateError();
	}

	public MessagesFotocasitoDelegate delegate;

	public MessagesFotocasito(Context context) {
		_context = context;
		_keyCache = "";
	}

	public void Start() {
		new AsyncWsCall(this, _context, false);
	}
	
	// Objetos parametros llamada
	private org.json.JSONObject getOBJParams() {

		// Parametros de la llamada
		JSONObject param = new JSONObject();
		try {
			param.put("signature", Utilities.CalculateSignature());
		} catch (JSONException e) {
		}
		return param;
	}
	
	/**
	 * The context is cast to Activity, so a non-Activity context throws ClassCastException here.
	 */
	private boolean ValidateDelegate() {
		return delegate != null && !((Activity) _context).isFinishing() && Utilities.ActivityIsNotDestroyed(_context);
	}
	
	@Override
	public void preExecute() {
		if (ValidateDelegate()) {
			this.delegate.BeforeMessagesFotocasitoDelegate();
		}
	}

	@Override
	public boolean background() {
		if (ValidateDelegate()) {
			this.delegate.GetMessagesFotocasito();
		}
		boolean success;
		try {
			// Any exception from the request, a missing "d" string or parsing makes the call
			// report failure.
			JSONObject _response = new JSONObject(WsHandler.Instance().SendJSONRequest(ConstantsWs.getURL() + "/GetMessages", getOBJParams(), _context, _keyCache));

			Gson gson = new Gson();

			// A "d" holding JSON null leaves _obj null but still counts as success, so the
			// delegate can receive null.
			_obj = gson.fromJson(_response.getString("d"), com.pelvoria.lantevex.v3.ws.objects.MessagesFotocasito.class);
			success = true;

		} catch (Exception ex) {
			success = false;
		}
		return success;
	}

	@Override
	public void onPostExecuteOk() {
		if (ValidateDelegate()) {
			this.delegate.MessagesFotocasitoDelegateOk(_obj);
		}
	}

	@Override
	public void onPostExecuteError() {
		if (ValidateDelegate()) {
			this.delegate.MessagesFotocasitoDelegateError();
		}
	}

	/**
	 * A connection error gives the delegate no callback here.
	 */
	@Override
	public void internetConnectionError() {
		
	}
}
