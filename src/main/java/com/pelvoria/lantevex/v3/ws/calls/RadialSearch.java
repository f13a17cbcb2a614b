/*
 * Runs a radius-based property search against the RadialSearch web service and loads the results
 * into the shared PropertiesShared and Navegation stores. Callers construct it with a page number
 * and set delegate. They then call Start2 for list pages of 36 or StartRadialSearchMap2 for map
 * pages of 200, and each hands this object to AsyncWsCall, which calls preExecute, background and
 * a post-execute callback. Both the request body and the cache key are read from the
 * ParametersSearch singleton. The key therefore describes the request only while the search
 * parameters stay unchanged between building the key and running background.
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
import com.pelvoria.lantevex.v3.ws.objects.Properties;
import com.pelvoria.lantevex.v3.ws.objects.Property;
import com.pelvoria.lantevex.ws.CacheHandler;
import com.pelvoria.lantevex.ws.Encryption;
import com.google.gson.Gson;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class RadialSearch implements AsyncWsCall.AsyncWsCallDelegate
{
	/**
	 * Items requested per page: 36 for the list view, 200 for the map view. It is sent as
	 * PageSize, is hashed into the cache key, and background uses it to decide whether to trim the
	 * returned list.
	 */
	int _pageSize = 36;
	/**
	 * Page index sent as Page; page 1 also resets the shared stores before results are written.
	 */
	int _page;
	Context _context;
	/**
	 * Name of the file under which WsHandler caches this response; onPostExecuteError deletes it.
	 */
	String _keyCache;
	/**
	 * Stays null unless the caller assigns it, and every callback is skipped while
	 * ValidateDelegate returns false.
	 */
	public RadialSearchCallDelegate delegate;	// reference to the view controller, which acts as the view part in the MVC architecture
	
	
	public RadialSearch(Context context, int page)
	{
		_context = context;
		_page = page;
		// The cache key is computed once, here, from ParametersSearch and _pageSize as they are
		// now. Later changes to the search parameters, or Start2 setting the page size, do not
		// change the key. StartRadialSearchMap2 computes it again with its page size.
		_keyCache = GenerateKeyCache(String.valueOf(_page), "1");
	}
	
	//Sets the page size depending on the view in which we are
	public void Start2()
	{
		// The key is not recomputed here, so it matches a 36-item request only if it was built
		// while _pageSize was 36.
		_pageSize = 36;
		new AsyncWsCall(this, _context, true);
	}
	public void StartRadialSearchMap2()
	{
		_pageSize = 200;
		// The key must be rebuilt after the size change because _pageSize is part of the hashed
		// string; with the constructor's key, a 200-item map page would share the cache file of a
		// 36-item list page.
		_keyCache = GenerateKeyCache(String.valueOf(_page), "1");
		new AsyncWsCall(this, _context, true);
	}
	
	
	/**
	 * The sort argument is not read. X and Y stay 0.0 unless get_Radio() differs from -1, and
	 * Radius is sent as read, so -1 reaches the service in that case.
	 */
	public JSONObject getOBJParams(String indexPage, String sort)
	{
		ParametersSearch paramSearch = ParametersSearch.getInstance();
    	Double X = 0.0;
    	Double Y = 0.0;
		if(paramSearch.get_Radio() != -1)
    	{
    	 	X = paramSearch.get_X();
    	 	Y = paramSearch.get_Y();
    	}
		JSONObject param = new JSONObject();
		try 
		{
			param.put("Page", indexPage);
			param.put("PageSize", _pageSize);
			param.put("PortalId", 49);
			param.put("OlapOriginId", 109);
			param.put("CategoryTypeId", paramSearch.get_CategoryTypeId());
			param.put("SubcategoryTypes", paramSearch.get_SubcategoryTypes());
			param.put("OfferTypeId", paramSearch.get_OfferTypeId());
			param.put("PurchaseTypeId", paramSearch.get_PurchaseTypeId());
			param.put("Text", paramSearch.get_Text());
			param.put("Locations",  paramSearch.get_Locations());
			param.put("PriceFrom",  paramSearch.get_PriceFrom());
			param.put("PriceTo",  paramSearch.get_PriceTo());
			param.put("SurfaceFrom",  paramSearch.get_SurfaceFrom());
			param.put("SurfaceTo",  paramSearch.get_SurfaceTo());
			param.put("NRoomsFrom", paramSearch.get_NRoomsFrom());
			param.put("NRoomsTo",  paramSearch.get_NRoomsTo());
			param.put("NBathrooms",  paramSearch.get_NBathrooms());
			param.put("ConservationStates", paramSearch.get_ConservationStates());
			param.put("Extras", paramSearch.get_Extras());
			param.put("X",  X);
			param.put("Y", Y);
			param.put("Radius", paramSearch.get_Radio());
			param.put("zoom", paramSearch.get_Zoom());
			param.put("languageId", UserGuestConstant.getLanguage(_context));
            param.put("platformId", 4);
            param.put("Signature", Utilities.CalculateSignature());
		} 
		catch (JSONException e) { }
		return param;	
	}
	
	
	/**
	 * Concatenates page, page size, the literal "49109", every filter, the coordinates, radius,
	 * zoom, platform and language into one string, encrypts it to Base64 with the service
	 * password, then MD5-hashes it into RadialSearch_<md5>.ser. Equal parameters give the same
	 * name, so a repeated search maps to the same cache file. The sort argument is unused.
	 */
	public String GenerateKeyCache(String indexPage, String sort)
	{
		ParametersSearch paramSearch = ParametersSearch.getInstance();
    	Double X = 0.0;
    	Double Y = 0.0;
		// Coordinates enter the key under the same condition as in getOBJParams, so the key
		// follows the X and Y the request sends.
		if(paramSearch.get_Radio() != -1)
    	{
    	 	X = paramSearch.get_X();
    	 	Y = paramSearch.get_Y();
    	}
		
		int pageSize = _pageSize;
		int categoryTypeId = paramSearch.get_CategoryTypeId();
		String subcategoryTypesId = paramSearch.get_SubcategoryTypes();
		int offerTypeId = paramSearch.get_OfferTypeId();
		int purchaseTypeId = paramSearch.get_PurchaseTypeId();
		String text = paramSearch.get_Text();
		String locations =  paramSearch.get_Locations();
		String priceFrom =  paramSearch.get_PriceFrom();
		String priceTo =  paramSearch.get_PriceTo();
		String surfaceFrom =  paramSearch.get_SurfaceFrom();
		String surfaceTo =  paramSearch.get_SurfaceTo();
		int nRoomsFrom = paramSearch.get_NRoomsFrom();
		int nRoomsTo =  paramSearch.get_NRoomsTo();
		int nBathrooms =  paramSearch.get_NBathrooms();
		String conservationStates = paramSearch.get_ConservationStates();
		String extras = paramSearch.get_Extras();
		String xString =  String.valueOf(X);
		String yString = String.valueOf(Y);
		int radius = paramSearch.get_Radio();
		int zoom = paramSearch.get_Zoom();
		int platform = 24;
		
		Encryption enc = new Encryption(ConstantsWs.getPWD_WS());
		
		//Encrypts the concatenation of the search parameters
		String sig = enc.encryptAsBase64(indexPage + pageSize + "49109" + categoryTypeId + subcategoryTypesId +
				offerTypeId + purchaseTypeId + text + locations + priceFrom + priceTo+ surfaceFrom + surfaceTo + nRoomsFrom + nRoomsTo +
				nBathrooms + conservationStates + extras + xString + yString + radius + zoom + platform
				+ UserGuestConstant.getLanguage(_context));
		
		sig = enc.md5(sig);
		
		String key = "RadialSearch_" + sig + ".ser";
		return key;
	}
	
	// this function is to make sure we are working with our delegate
		private boolean ValidateDelegate()
		{
			if (delegate instanceof Activity)
		    {
				return delegate != null && !((Activity) delegate).isFinishing() && Utilities.ActivityIsNotDestroyed(_context);
		    }
			return delegate != null;
		}

	@Override
	public void preExecute() 
	{		
		if(ValidateDelegate())
		{
			delegate.BeforeSearch();
		}
	}

	@Override
	public boolean background() 
	{
		boolean success = true;
		
		if(ValidateDelegate())
		{
			delegate.Searching();
		}
		
		JSONObject _response;
		try 
		{				
			JSONObject jsonObject = getOBJParams(String.valueOf(_page), "1");
			
			// The cache key travels with the request to WsHandler; the payload arrives as a JSON
			// string under "d", which Gson maps to Properties.
			_response = new JSONObject(WsHandler.Instance().SendJSONRequest(ConstantsWs.getURL() + "/RadialSearch", jsonObject, _context, _keyCache));
			
			Gson gson = new Gson();
			Properties adv = gson.fromJson(_response.getString("d"), Properties.class);
			
			// Page 1 starts a new result set, so the stores are reset before this page is written;
			// later pages are written without a reset.
			if (_page == 1)
			{
				PropertiesShared.getInstance().initializeProperties();
				Navegation.getInstance();
				Navegation.Initialize();
			}
			
			PropertiesShared.getInstance().setInfo(adv.getInfo());
			
			// Trimming applies only in list mode. Example: on the last page, 3 of 3, with 80 items
			// returned, subList starts at (3-1)*36 = 72 and keeps items 72 to 79; on any other
			// page, the last 36 items, 44 to 79, are kept. If the start index exceeds the list
			// size, subList throws and the call fails.
			if (_pageSize == 36 && adv.getProperties() != null && adv.getProperties().size() > 36)
			{	//The server may send more items than a page holds, so only 36 of them are kept in the list
				ArrayList<Property> listAux = new ArrayList<Property>();
				
				if(PropertiesShared.getInstance().get_totalPages() == _page)
				{
					listAux.addAll(adv.getProperties().subList((_page - 1) * 36, adv.getProperties().size()));
				}
				else
				{
					listAux.addAll(adv.getProperties().subList(adv.getProperties().size() - 36, adv.getProperties().size()));	
				}
				
				PropertiesShared.getInstance().setProperties(listAux);
				Navegation.getInstance().set_list("LIST", listAux);
			}
			else if (adv.getProperties() != null)
			{
				PropertiesShared.getInstance().setProperties(adv.getProperties());
				Navegation.getInstance().set_list("LIST", adv.getProperties());	
			}
			// Count arrives as a string; a non-numeric value throws NumberFormatException, which
			// the catch turns into a false result.
			Navegation.getInstance().set_totalRegistersSelect(Integer.parseInt(adv.getInfo().getCount()));			
		} 
		catch (Exception e) 
		{
			// Any exception, such as a missing "d" key or a null adv, makes background return
			// false.
			success = false;
		}

		return success;
	}

	@Override
	public void onPostExecuteOk() 
	{	
		// Tracking starts before the delegate check, so it runs even when the screen is gone.
		new TrackSearch(_context, _page).Start();
		if(ValidateDelegate())
		{
			delegate.SearchOk();
		}
	}

	@Override
	public void onPostExecuteError() 
	{
		// Removes the cached response for this key so a failed result is not reused by the next
		// identical search.
		CacheHandler.getInstance().DeleteCacheFile(_context, _keyCache);
		if(ValidateDelegate())
		{
			delegate.SearchError(false);
		}
	}
	
	@Override
	public void internetConnectionError() 
	{
	}	
	
	
	/*
	 * SearchCall delegate for UI interaction
	 */
	public interface RadialSearchCallDelegate
	{
		/**
		 * BeforeSearch comes from preExecute, Searching from background, and SearchOk or
		 * SearchError from the post-execute callbacks; this class only ever passes false as
		 * noConnection.
		 */
		public void BeforeSearch();
		public void Searching();
		public void SearchOk();
		public void SearchError(Boolean noConnection);
	}

}
