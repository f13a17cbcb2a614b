/*
 * Fetches one marketplace item over HTTP GET, fires its tracking URL, and hands the item to the
 * delegate. GetUrl builds the request from fixed query values plus the constructor strings.
 * background parses the JSON array reply, keeps its first element and calls SendTrackXiti before
 * returning. onPostExecuteOk passes the item to GetMarketPlaceOk, and failures reach no delegate
 * method.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.pelvoria.lantevex.v3.constants.ConstantsWs;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.objects.MarketPlaceItem;
import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class MarketPlace implements AsyncWsCall.AsyncWsCallDelegate
{
	private Context _context;
	private String _paramsRealMedia;
	private String _c1;
	private String _c2;
	private String _urlp;
	private MarketPlaceItem _item;

	public MarketPlace(Context context, String paramsRealMedia, String c1, String c2 ,String urlp)
	{
		_context = context;
		_paramsRealMedia = paramsRealMedia;
		_c1 = c1;
		_c2 = c2;
		_urlp = urlp;
	}

	public MarketPlaceDelegate delegate;

	public void Start()
	{
		AsyncWsCall _call = new AsyncWsCall(this, _context, true);
	}

	private boolean ValidateDelegate()
	{
		if (delegate instanceof Activity) {	return delegate != null && !((Activity) delegate).isFinishing() && Utilities.ActivityIsNotDestroyed(_context); }
		else                              {	return delegate != null; }
	}

	private String GetUrl()
	{
		String url = ConstantsWs.getURLMarketPLace();
		url += "?v=2&portal=1&app=2&mp=3&o=1";
		try
		{
			// UTF-8 is always supported, so the catch never runs. urlp is encoded like c1 and c2. _c1,
			// _c2 and _urlp must be non-null, because GetUrl runs before background's try.
			url += "&c1=" + URLEncoder.encode(_c1, "UTF-8") + "&c2=" + URLEncoder.encode(_c2, "UTF-8") + "&urlp=" + URLEncoder.encode(_urlp, "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
		}
		// paramsRealMedia is appended without URL encoding after each "|" becomes "-", so
		// "a=1|b=2" adds "&a=1-b=2". It must be non-null, because this line also runs before
		// background's try.
		url += "&" + _paramsRealMedia.replace("|", "-");
		return url;
	}

	private void SendTrackXiti()
	{
		HttpClient httpclient = new DefaultHttpClient();
		// A tracking URL that HttpGet rejects throws here, outside the try, into background's
		// catch. background then returns false even though the item was parsed.
		HttpGet httpget = new HttpGet(_item.getUrl_xiti());
		try
		{
			// The response is not read, and the finally aborts the request on every path.
			httpclient.execute(httpget);
		}
		catch (Exception e)
		{
			Log.e("HTTP MARKETPLACE", e.getMessage());
		}
		finally
		{
			httpget.abort();
		}
	}

	public void preExecute()
	{
	}

	public boolean background()
	{
		boolean result = false;

		HttpClient httpclient = new DefaultHttpClient();
		// GetUrl and the HttpGet constructor run before the try, so their exceptions leave
		// background instead of producing false.
		HttpGet httpget = new HttpGet(GetUrl());

		try
		{
			HttpResponse response = httpclient.execute(httpget);

			int statusCode = response.getStatusLine().getStatusCode();
			if (statusCode == HttpStatus.SC_OK)
			{
				HttpEntity entity = response.getEntity();
				if (entity != null)
				{
					String jsonText = EntityUtils.toString(entity, "UTF-8");
					Gson gson = new Gson();

					// Only the first array element is kept. An empty array or a null parse result
					// throws, and the call fails.
					_item = gson.fromJson(jsonText, MarketPlaceItem[].class)[0];
					SendTrackXiti();
				}
				// result is true for any 200 reply, even one without an entity. In that case _item
				// stays null and GetMarketPlaceOk receives null.
				result = true;
			}
		}
		catch (Exception e)
		{
		}
		finally
		{
			httpget.abort();
		}

		return result;
	}

	public void onPostExecuteOk()
	{
		if (ValidateDelegate()) { delegate.GetMarketPlaceOk(_item); }
	}

	public void onPostExecuteError() {}
	public void internetConnectionError() {}

	public interface MarketPlaceDelegate
	{
		void GetMarketPlaceOk(MarketPlaceItem item);
	}
}
