/*
 * Loads the news list for a web id from the NewsGetList service and publishes it through the
 * NewsListShared singleton, posting that update to the UI thread. The constructor sets the cache
 * key. Start launches an AsyncWsCall, background requests and parses the list, and the
 * post-execute methods only signal the outcome. A null or empty list counts as failure, which
 * deletes the cache file and reports GetNewsError(false); a connection error reports
 * GetNewsError(true). Both the delegate and the context are cast to Activity.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.app.Activity;
import android.content.Context;

import com.pelvoria.lantevex.v3.objects.NewsListShared;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.pelvoria.lantevex.v3.ws.objects.NewsItem;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalsafen.lantevex.core.base.repository.datasource.cache.CacheHandler;
import com.zalsafen.lantevex.core.base.utils.ConstantsWs;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class News implements AsyncWsCall.AsyncWsCallDelegate {

	private Context _context;
	private String _keyCache;
	private int _webId;
	private List<NewsItem> news;
	
	public News(Context context, int webId){
		_context = context;
		_webId = webId;
		// webId 4 gives the key "News4".
		_keyCache = "News" + String.valueOf(webId);
	}
	
	public interface GetNewsDelegate {
		public void BeforeGetNews();

		public void GettingNews();

		public void GetNewsOk();

		public void GetNewsError(Boolean internetError);
	}

	public GetNewsDelegate delegate;
	
	public void Start() {
		new AsyncWsCall(this, _context, false);
	}
	
	// Objetos parametros llamada
	public JSONObject getOBJParams() {
		// Parametros de la llamada
		JSONObject param = new JSONObject();
		try {
			param.put("webId", _webId);
			param.put("signature", Utilities.CalculateSignature());
		} catch (JSONException e) {
		}
		return param;
	}

	private boolean ValidateDelegate() {
		return delegate != null && !((Activity) delegate).isFinishing() && Utilities.ActivityIsNotDestroyed(_context);
	}
	
	@Override
	public void preExecute() {
		if (ValidateDelegate()) {
			delegate.BeforeGetNews();
		}
		
	}

	@Override
	public boolean background() {
	    
		if (ValidateDelegate()) {
			delegate.GettingNews();
		}
		
		boolean success = false;

		try {
			// Generamos los parámetros
			JSONObject jsonObject = getOBJParams();

			// Generamos la llamada a los servicios
			JSONObject _response = new JSONObject(WsHandler.Instance().SendJSONRequest(ConstantsWs.getURL() + "/NewsGetList", jsonObject, _context, _keyCache));

			Gson gson = new Gson();
			
			// A TypeToken is needed because Gson cannot take the generic List<NewsItem> type as a
			// plain class literal.
			Type listType = new TypeToken<List<NewsItem>>(){}.getType();
			
			news = gson.fromJson(_response.getString("d"), listType);
			
			// An empty list is handled like a failed call, so the delegate gets the error path and
			// the cache file is deleted.
			if(news != null && news.size() > 0){
				
				((Activity) _context).runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						NewsListShared.getInstance().setList(news);
					}
				});
				
				success = true;
			}else{
				success = false;
			}
			
		} catch (Exception ex) {
			success = false;
        }
		
		return success;
		
	}

	@Override
	public void onPostExecuteOk() {
		if (ValidateDelegate()) {
			delegate.GetNewsOk();
		}
		
	}

	@Override
	public void onPostExecuteError() {
		CacheHandler.getInstance().deleteCacheFile(_context, _keyCache);
		if (ValidateDelegate()) {
			delegate.GetNewsError(false);
		}
		
	}

	@Override
	public void internetConnectionError() {
		// Passing true lets the delegate tell a connection problem from a failed or empty
		// response.
		if (ValidateDelegate()) {
			delegate.GetNewsError(true);
		}
	}

}
