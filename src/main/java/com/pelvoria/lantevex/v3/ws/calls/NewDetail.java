/*
 * Loads one news item by its id and web id from the NewsGetItem service and stores it in the
 * NewsItemShared singleton instead of passing it to the delegate. The cache key is built from the
 * item id at construction. Start launches an AsyncWsCall, background parses and stores the item,
 * and the post-execute methods only signal the outcome. A failure deletes the cache file and
 * reports GetDetailNewError(false); a connection error reports GetDetailNewError(true). The
 * delegate check casts the delegate itself to Activity, so the delegate must be an Activity.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.app.Activity;
import android.content.Context;

import com.pelvoria.lantevex.v3.objects.NewsItemShared;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.pelvoria.lantevex.v3.ws.objects.NewsItem;
import com.google.gson.Gson;
import com.zalsafen.lantevex.core.base.repository.datasource.cache.CacheHandler;
import com.zalsafen.lantevex.core.base.utils.ConstantsWs;

import org.json.JSONException;
import org.json.JSONObject;

public class NewDetail implements AsyncWsCall.AsyncWsCallDelegate {
	private Context _context;
	private String _keyCache;
	private int _webId;
	private int _id;

	public NewDetail(Context context, int id, int webId) {
		_context = context;
		_webId = webId;
		_id = id;
		// Only the item id goes into the key: id 57 gives "DetailNew57" whatever the webId.
		_keyCache = "DetailNew" + String.valueOf(_id);
	}

	public interface GetNewDetailDelegate {
		public void BeforeGetDetailNew();

		public void GettingDetailNew();

		public void GetDetailNewOk();

		public void GetDetailNewError(Boolean internetError);
	}

	public GetNewDetailDelegate delegate;

	public void Start() {
		new AsyncWsCall(this, _context, true);
	}

	// Objetos parametros llamada
	public JSONObject getOBJParams() {
		// Parametros de la llamada
		JSONObject param = new JSONObject();
		try {
			param.put("webId", _webId);
			param.put("newId", _id);
			param.put("signature", Utilities.CalculateSignature());
		} catch (JSONException e) {
		}
		return param;
	}

	private boolean ValidateDelegate() {
		// isFinishing is read from the delegate cast to Activity, while the destroyed check uses
		// _context.
		return delegate != null && !((Activity) delegate).isFinishing() && Utilities.ActivityIsNotDestroyed(_context);
	}

	@Override
	public void preExecute() {
		if (ValidateDelegate()) {
			delegate.BeforeGetDetailNew();
		}
	}

	@Override
	public boolean background() {
	    
		// Starts as false, so a null item with no exception is still reported as failure.
		boolean success = false;
		
		if (ValidateDelegate()) {
			delegate.GettingDetailNew();
		}

		try {
			// Generamos los parámetros
			JSONObject jsonObject = getOBJParams();

			// Generamos la llamada a los servicios
			JSONObject _response = new JSONObject(WsHandler.Instance().SendJSONRequest(ConstantsWs.getURL() + "/NewsGetItem", jsonObject, _context, _keyCache));

			Gson gson = new Gson();

			NewsItem item = gson.fromJson(_response.getString("d"), NewsItem.class);
			
			if(item != null){
				// The item is published through the singleton before the post-execute callback,
				// which carries no data, so readers must take it from NewsItemShared.
				NewsItemShared.getInstance().setNewsitem(item);
				success = true;
			}
			
		} catch (Exception ex) {
            success = false;
        }
		
		return success;

	}

	@Override
	public void onPostExecuteOk() {
		if (ValidateDelegate()) {
			delegate.GetDetailNewOk();
		}
	}

	@Override
	public void onPostExecuteError() {
		// The cache file is deleted even when the delegate check fails.
		CacheHandler.getInstance().deleteCacheFile(_context, _keyCache);
		if (ValidateDelegate()) {
			delegate.GetDetailNewError(false);
		}
	}
	
	@Override
	public void internetConnectionError() {
		// Passing true lets the delegate tell a connection problem from a failed or empty
		// response.
		if (ValidateDelegate()) {
			delegate.GetDetailNewError(true);
		}
	}

}
