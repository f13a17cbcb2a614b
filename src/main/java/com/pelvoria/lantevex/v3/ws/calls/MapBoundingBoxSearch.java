/*
 * Runs a paged property search over the map's visible area and loads the results into the shared
 * PropertiesShared and Navegation state. The constructor derives the cache key from the
 * ParametersSearch singleton, and getOBJParams reads that singleton again when background sends
 * the request, so the search parameters should stay unchanged between construction and Start2. On
 * success TrackSearch runs and the delegate gets SearchOk. On failure the cache file named by the
 * key is deleted and the delegate gets SearchError.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.app.Activity;
import android.content.Context;

import com.pelvoria.lantevex.v3.constants.ConstantsWs;
import com.pelvoria.lantevex.v3.detail.Navegation;
import com.pelvoria.lantevex.v3.objects.PropertiesShared;
import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.pelvoria.lantevex.v3.ws.objects.Polygonals;
import com.pelvoria.lantevex.ws.CacheHandler;
import com.pelvoria.lantevex.ws.Encryption;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class MapBoundingBoxSearch implements AsyncWsCall.AsyncWsCallDelegate
{
	Context _context;
	int _page;
	/**
	 * Name of the cache file passed to WsHandler and deleted on failure. It is fixed once the
	 * constructor runs.
	 */
	String _keyCache;

	public MapBoundingBoxSearch(Context context, int page)
	{
		_context = context;
		_page = page;
		_keyCache = GenerateKeyCache();
	}

	public MapBoundingBoxSearchDelegate delegate;

	public void Start2()
	{
		AsyncWsCall _call = new AsyncWsCall(this, _context, true);
	}

	public JSONObject getOBJParams()
	{
		ParametersSearch paramSearch = ParametersSearch.getInstance();
		JSONObject param = new JSONObject();
		// A JSONException stops the puts, and the request goes out with the keys added so far.
		try {
			param.put("Page", _page);
			param.put("PageSize", 0);
			param.put("PortalId", 49);
			param.put("OlapOriginId", 109);
			param.put("CategoryTypeId", paramSearch.get_CategoryTypeId());
			param.put("SubcategoryTypes", paramSearch.get_SubcategoryTypes());
			param.put("OfferTypeId", paramSearch.get_OfferTypeId());
			param.put("PurchaseTypeId", paramSearch.get_PurchaseTypeId());
			param.put("Text", paramSearch.get_Text());
			param.put("Locations", paramSearch.get_Locations());

			param.put("PriceFrom", paramSearch.get_PriceFrom());
			param.put("PriceTo", paramSearch.get_PriceTo());
			param.put("SurfaceFrom", paramSearch.get_SurfaceFrom());
			param.put("SurfaceTo", paramSearch.get_SurfaceTo());
			param.put("NRoomsFrom", paramSearch.get_NRoomsFrom());
			param.put("NRoomsTo", paramSearch.get_NRoomsTo());
			param.put("NBathrooms", paramSearch.get_NBathrooms());
			param.put("ConservationStates", paramSearch.get_ConservationStates());
			param.put("Extras", paramSearch.get_Extras());

			// Polygon is always empty here, so the area comes from MapBoundingBox together with
			// zoom and the clustering flag.
			param.put("Polygon", "");
			param.put("MapBoundingBox", paramSearch.get_MapBoundingBox());
			param.put("zoom", paramSearch.get_Zoom());
			param.put("disableClustering", paramSearch.is_DisabledClustering());

			param.put("languageId", UserGuestConstant.getLanguage(_context));
			param.put("platformId", 4);
			param.put("Signature", Utilities.CalculateSignature());
		} catch (JSONException e) {}

		return param;
	}

	// Cache file name derived from the current search parameters
	public String GenerateKeyCache()
	{
		ParametersSearch paramSearch = ParametersSearch.getInstance();
		int page = _page;
		int subsubCategory = paramSearch.get_CategoryTypeId();
		String subCategory = paramSearch.get_SubcategoryTypes();
		int operation = paramSearch.get_OfferTypeId();
		int newConstruction = paramSearch.get_PurchaseTypeId();
		String text = paramSearch.get_Text();
		String zone = paramSearch.get_Locations();
		String minPriceAux = paramSearch.get_PriceFrom();
		String maxPriceAux = paramSearch.get_PriceTo();
		String minSurfaceAux = paramSearch.get_SurfaceFrom();
		String maxSurfaceAux = paramSearch.get_SurfaceTo();
		int minRooms = paramSearch.get_NRoomsFrom();
		int maxRooms = paramSearch.get_NRoomsTo();
		int bathRooms = paramSearch.get_NBathrooms();
		String state = paramSearch.get_ConservationStates();
		String extras = paramSearch.get_Extras();
		String mapBoundingBox = paramSearch.get_MapBoundingBox();
		int zoom = paramSearch.get_Zoom();
		boolean disableClustering = paramSearch.is_DisabledClustering();


		// The concatenated fields are encrypted with the key from ConstantsWs.getPWD_WS and Base64
		// encoded. That text is then passed through enc.md5, and the result is placed between the
		// PolygonalSearch_ prefix and the .ser suffix.
		Encryption enc = new Encryption(ConstantsWs.getPWD_WS());
		// "049109" is PageSize 0, PortalId 49 and OlapOriginId 109, in the order sent by
		// getOBJParams. Changing those values means changing this literal. For example, page 1
		// gives a plain text starting "1049109". Signature is sent but is not part of the key.
		String sig = enc.encryptAsBase64(page+ "049109" + subsubCategory + subCategory + operation + newConstruction + text + zone + minPriceAux + maxPriceAux + minSurfaceAux + maxSurfaceAux + minRooms + maxRooms + bathRooms + state + extras + mapBoundingBox + zoom + disableClustering+"24"+UserGuestConstant.getLanguage(_context));
		sig = enc.md5(sig);

		// MapPolygonalSearch uses the same prefix, so both classes name their files in one set.
		String key = "PolygonalSearch_"+sig+".ser";

		return key;
	}

	private boolean ValidateDelegate()
	{
		// instanceof is false for null, so a null delegate falls to the else branch and gets
		// false. An Activity delegate is also skipped once it is finishing or when
		// Utilities.ActivityIsNotDestroyed returns false for _context.
		if(delegate instanceof Activity)
		{
			return delegate != null && !((Activity)delegate).isFinishing() && Utilities.ActivityIsNotDestroyed(_context);
		}
		else
		{
			return delegate != null;
		}
	}

	public void preExecute()
	{
		if (ValidateDelegate()) { delegate.BeforeSearch(); }
	}

	public boolean background()
	{
		boolean result = false;

		// Searching is called from inside background, before the request is sent.
		if (ValidateDelegate()) { delegate.Searching(); }

		try
		{
			JSONObject _response = new JSONObject(WsHandler.Instance().SendJSONRequest(ConstantsWs.getURL() + "/PolygonalSearch", getOBJParams(), _context, _keyCache));
			Gson gson = new Gson();
			
			Polygonals adv = gson.fromJson(_response.getString("d"), Polygonals.class);

			// Page 1 starts a new result set by resetting PropertiesShared and Navegation. Later
			// pages skip the reset and call the setters on the existing state.
			if (_page == 1)
			{
				PropertiesShared.getInstance().initializeProperties();
				Navegation.getInstance();
				Navegation.Initialize();
			}
			

			// These setters run before the count is parsed. A non-numeric count therefore throws
			// after the shared state has already changed, and background still returns false.
			PropertiesShared.getInstance().setProperties(adv.getProperties());
			PropertiesShared.getInstance().setPolygonals(adv.getPolygonals());
			PropertiesShared.getInstance().setInfo(adv.getInfo());

			Navegation.getInstance().set_list("LIST", adv.getProperties());
			// The total comes from the info count string; for example "120" becomes 120.
			Navegation.getInstance().set_totalRegistersSelect(Integer.parseInt(adv.getInfo().getCount()));

			result = true;
		}
		catch (Exception e) { result = false; }

		return result;
	}

	public void onPostExecuteOk()
	{

		// Tracking for the same page starts before the delegate is told, and it runs even when
		// ValidateDelegate fails.
		TrackSearch track = new TrackSearch(_context, _page);
		track.Start();

		if (ValidateDelegate()) { delegate.SearchOk(); }
	}

	public void onPostExecuteError()
	{
		// The file named by _keyCache is deleted before the delegate hears of the error.
		// SearchError always receives false here.
		CacheHandler.getInstance().DeleteCacheFile(_context,_keyCache);
		if (ValidateDelegate()) {delegate.SearchError(false); }
	}

	public interface MapBoundingBoxSearchDelegate
	{
		void BeforeSearch();
		void Searching();
		void SearchOk();
		void SearchError(Boolean twoLinesPolygon);

	}

	/**
	 * Connection errors reach no delegate method.
	 */
	public void internetConnectionError() {}
}
