/*
 * Fetches the locations at one level for a parameter string from the GetLocations service and
 * hands them, with that level, to a delegate. Each Start call sets the level and parameters,
 * derives the cache key and launches an AsyncWsCall. background stores the result in _locations
 * for onPostExecuteOk. On failure the cache file for that key is deleted before the delegate is
 * told. Callbacks are skipped unless the delegate is set and the context Activity is neither
 * finishing nor destroyed.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.app.Activity;
import android.content.Context;

import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.google.gson.Gson;
import com.zalsafen.lantevex.core.base.repository.datasource.cache.CacheHandler;
import com.zalsafen.lantevex.core.base.utils.ConstantsWs;
import com.zalsafen.lantevex.core.base.utils.crypt.Encryption;

import org.json.JSONException;
import org.json.JSONObject;

public class Locations implements AsyncWsCall.AsyncWsCallDelegate {

	Context _context;

	int _level;
	String _pars;
	String _keyCache;

	com.pelvoria.lantevex.v3.ws.objects.Locations _locations;

	public Locations(Context context) {
		_context = context;
	}

	public interface LocationsDelegate {
		public void BeforeLocations();

		public void GetLocations();

		public void LocationsOk(int level, com.pelvoria.lantevex.v3.ws.objects.Locations locations);

		public void LocationsError();

	}

	public LocationsDelegate delegate;

	/**
	 * The fields are set before the key is computed because CalculateKey reads them; a second
	 * Start on the same object overwrites the level, parameters and key that a running call still
	 * uses.
	 */
	public void Start(int level, String pars) {
		_level = level;
		_pars = pars;
		_keyCache = CalculateKey();
		new AsyncWsCall(this, _context, true);
	}

	private org.json.JSONObject getOBJParams() {

		// Parametros de la llamada
		JSONObject param = new JSONObject();
		try {
			param.put("iLocationLevel", _level);
			param.put("pars", _pars);
		} catch (JSONException e) {
		}
		return param;
	}

	/**
	 * Level and parameters are joined with no separator: level 3 with pars "ES" gives "3ES", and a
	 * null pars gives "3null". That text is then Base64-encrypted, MD5-hashed and wrapped as
	 * Locations_<hash>.ser.
	 */
	private String CalculateKey() {

		int level = _level;
		String pars = _pars;

		// Se genera la clave de caché a partir de los parámetros
		Encryption enc = new Encryption(ConstantsWs.getPwdWS());

		String sig = enc.encryptAsBase64(level + pars);
		sig = enc.md5(sig);

		return "Locations_" + sig + ".ser";
	}

	private boolean ValidateDelegate() {
		return delegate != null && !((Activity) _context).isFinishing() && Utilities.ActivityIsNotDestroyed(_context);
	}

	@Override
	public void preExecute() {
		if (ValidateDelegate()) {
			this.delegate.BeforeLocations();
		}

	}

	@Override
	public boolean background() {
		if (ValidateDelegate()) {
			this.delegate.GetLocations();
		}
		boolean success;
		try {
			// A failed request, a missing "d" string or a parse error all end in success being
			// false.
			JSONObject _response = new JSONObject(WsHandler.Instance().SendJSONRequest(ConstantsWs.getURL() + "/GetLocations", getOBJParams(), _context, _keyCache));
			Gson gson = new Gson();

			_locations = gson.fromJson(_response.getString("d"), com.pelvoria.lantevex.v3.ws.objects.Locations.class);
			success = true;

		} catch (Exception ex) {
			success = false;
		}
		return success;

	}

	@Override
	public void onPostExecuteOk() {
		if (ValidateDelegate()) {
			// _level is passed back with the results, so the delegate can tell which level they
			// belong to.
			this.delegate.LocationsOk(_level, _locations);
		}
	}

	@Override
	public void onPostExecuteError() {
		// The cache file is deleted even when the delegate check fails.
		CacheHandler.getInstance().deleteCacheFile(_context, _keyCache);
		if (ValidateDelegate()) {
			this.delegate.LocationsError();
		}
	}

	@Override
	public void internetConnectionError() {
	}

}
