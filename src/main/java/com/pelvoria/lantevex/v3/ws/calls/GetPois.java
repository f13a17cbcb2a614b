/*
 * Requests points near a latitude and longitude at a given zoom from the GetPois service and hands
 * the decoded Pois to a delegate. The constructor fixes the query values and derives a cache file
 * name from them. Start hands this object to AsyncWsCall, which calls back preExecute, background
 * and a post-execute method. background keeps the parsed result in _pois for onPostExecuteOk to
 * pass on, and a failed call deletes the cache file under this call's key. Every delegate callback
 * is skipped unless the delegate is set and the context Activity is still alive.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.app.Activity;
import android.content.Context;

import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.pelvoria.lantevex.v3.ws.objects.Pois;
import com.google.gson.Gson;
import com.zalsafen.lantevex.core.base.repository.datasource.cache.CacheHandler;
import com.zalsafen.lantevex.core.base.utils.ConstantsWs;
import com.zalsafen.lantevex.core.base.utils.crypt.Encryption;

import org.json.JSONException;
import org.json.JSONObject;

public class GetPois implements AsyncWsCall.AsyncWsCallDelegate {

	Context _context;
	double _lat;
	double _lng;
	int _zoom;
	boolean _showDistance;
	String _keyCache;

	Pois _pois;

	public GetPois(Context context, double lat, double lng, int zoom, boolean showDistance) {
		_context = context;
		_lat = lat;
		_lng = lng;
		_zoom = zoom;
		_showDistance = showDistance;
		// The key is computed once here, so changing the package-visible fields later would not
		// change which cache file is used or deleted.
		_keyCache = CalculateKey();
	}

	public interface GetPoisDelegate {
		public void BeforeGetPoi();

		public void GetPois();

		public void GetPoisOk(Pois pois);

		public void GetPoisError();

	}

	public GetPoisDelegate delegate;

	public void Start() {
		new AsyncWsCall(this, _context, false);
	}

	/**
	 * If a put throws JSONException, the object is returned with only the keys added before it.
	 */
	private org.json.JSONObject getOBJParams() {

		// Parametros de la llamada
		JSONObject param = new JSONObject();
		try {
			param.put("latitude", _lat);
			param.put("longitude", _lng);
			param.put("zoom", _zoom);
			param.put("showDistance", _showDistance);
		} catch (JSONException e) {
		}
		return param;
	}

	/**
	 * Encrypts the joined query values with the web-service password, takes the MD5 of the Base64
	 * text and wraps it as Pois_<hash>.ser.
	 */
	private String CalculateKey() {
		double lat = _lat;
		double lng = _lng;
		int zoom = _zoom;
		boolean showDistance = _showDistance;

		// Se genera la clave de caché a partir de los parámetros
		Encryption enc = new Encryption(ConstantsWs.getPwdWS());
		// The values are joined with "|" separators: lat 40.4, lng -3.7, zoom 12 and showDistance
		// true give "40.4|-3.7|12|true" before encryption and hashing.
		String sig = enc.encryptAsBase64("" + lat + "|" + lng + "|" + zoom + "|" + showDistance);
		sig = enc.md5(sig);
		return "Pois_" + sig + ".ser";
	}

	/**
	 * The context is cast to Activity, so it must be one or this throws ClassCastException;
	 * callbacks are dropped once the Activity is finishing or destroyed.
	 */
	private boolean ValidateDelegate() {
		return delegate != null && !((Activity) _context).isFinishing() && Utilities.ActivityIsNotDestroyed(_context);
	}

	@Override
	public void preExecute() {
		if (ValidateDelegate()) {
			this.delegate.BeforeGetPoi();
		}
	}

	@Override
	public boolean background() {
		if (ValidateDelegate()) {
			this.delegate.GetPois();
		}
		boolean success;
		try {
			// The response must be a JSON object whose "d" member is a string holding the Pois
			// JSON; any exception from the request or the parsing makes the call report failure.
			JSONObject _response = new JSONObject(WsHandler.Instance().SendJSONRequest(ConstantsWs.getURL() + "/GetPois", getOBJParams(), _context, _keyCache));
			// Deserializamos la pois para poder recorrerlos con facilidad
			Gson gson = new Gson();
			Pois pois = gson.fromJson(_response.getString("d"), Pois.class);

			// Kept in a field because the post-execute callback, not this method, delivers the
			// result.
			_pois = pois;
			success = true;

		} catch (Exception ex) {
			success = false;
		}
		return success;

	}

	@Override
	public void onPostExecuteOk() {
		if (ValidateDelegate()) {
			this.delegate.GetPoisOk(_pois);
		}
	}

	@Override
	public void onPostExecuteError() {
		// The cache file is deleted before the check, so it goes even when the delegate is gone or
		// the Activity has closed.
		CacheHandler.getInstance().deleteCacheFile(_context, _keyCache);
		if (ValidateDelegate()) {
			this.delegate.GetPoisError();
		}
	}

	/**
	 * A connection error gives the delegate no callback here.
	 */
	@Override
	public void internetConnectionError() {
	}

}
