/*
 * Runs the general property search against the SearchV2 web service and loads one page of 36
 * results into PropertiesShared and Navegation. Callers construct it with a page, set delegate and
 * call Start, which passes this object to AsyncWsCall for the preExecute, background and
 * post-execute callbacks. The cache key is built from the ParametersSearch singleton in the
 * constructor, while the request body is built from it later in background. A response with no
 * property list counts as failure, and a lost connection reaches the delegate as
 * SearchError(true).
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.app.Activity;
import android.content.Context;

import com.pelvoria.lantevex.v3.constants.ConstantsPublicity;
import com.pelvoria.lantevex.v3.constants.ConstantsWs;
import com.pelvoria.lantevex.v3.detail.Navegation;
import com.pelvoria.lantevex.v3.objects.PropertiesShared;
import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.pelvoria.lantevex.v3.ws.objects.Properties;
import com.pelvoria.lantevex.ws.CacheHandler;
import com.pelvoria.lantevex.ws.Encryption;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class Search implements AsyncWsCall.AsyncWsCallDelegate
{
	/**
	 * Page index sent as Page; page 1 resets the shared stores before results are written.
	 */
	int _page;
	Context _context;
	/**
	 * Computed once in the constructor; it names the cached response and is deleted in
	 * onPostExecuteError.
	 */
	String _keyCache;
	public SearchCallDelegate delegate;	// reference to the view controller, which acts as the view part in the MVC architecture
	
	
	public Search(Context context, int page)
	{
		_context = context;
		_page = page;
		_keyCache = GenerateKeyCache(String.valueOf(_page), "1");
	}

	public void Start()
	{
		new AsyncWsCall(this, _context, false);
	}
	
	/**
	 * Request body with a fixed page size of 36. Sort and periodicity come from ParametersSearch,
	 * so the sort argument is unused. X and Y are 0.0 unless get_Radio() differs from -1, though
	 * no radius field is sent.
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
			param.put("X",  X);
			param.put("Y", Y);
			param.put("Page", indexPage);
			param.put("PageSize", 36);
			param.put("Sort", paramSearch.get_Sort());
			
			param.put("ConservationStates", paramSearch.get_ConservationStates());
			param.put("Extras", paramSearch.get_Extras());
			
			param.put("languageId", UserGuestConstant.getLanguage(_context));
            param.put("platformId", 4);
            param.put("Signature", Utilities.CalculateSignature());
            param.put("periodicityIds", paramSearch.get_Periodicity());
		} 
		catch (JSONException e) { }
		return param;	
	}
	
	
	/**
	 * Same scheme as RadialSearch: join the fields with no separator, encrypt to Base64 with the
	 * service password, MD5 the result and wrap it as Search_<md5>.ser. The field order differs
	 * from the request body but must stay fixed, since any change renames every key. Periodicity
	 * and language are included, so switching language yields a different file.
	 */
	public String GenerateKeyCache(String indexPage, String sort)
	{
		ParametersSearch paramSearch = ParametersSearch.getInstance();
    	Double X = 0.0;
    	Double Y = 0.0;
		if(paramSearch.get_Radio() != -1)
    	{
    	 	X = paramSearch.get_X();
    	 	Y = paramSearch.get_Y();
    	}
				
		// Must equal the PageSize sent in getOBJParams, or the key would no longer describe the
		// request.
		int pageSize = 36;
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
		String xString =  String.valueOf(X);
		String yString = String.valueOf(Y);
		int sortId = paramSearch.get_Sort();
		String conservationStates = paramSearch.get_ConservationStates();
		String extras = paramSearch.get_Extras();
		int platform = 24;
		int periodicity = paramSearch.get_Periodicity();
		
		Encryption enc = new Encryption(ConstantsWs.getPWD_WS());
		
		//Encrypts the concatenation of the search parameters
		String sig = enc.encryptAsBase64("49109" + categoryTypeId + subcategoryTypesId +
				offerTypeId + purchaseTypeId + text + locations + priceFrom + priceTo+ surfaceFrom + surfaceTo + nRoomsFrom + nRoomsTo +
				nBathrooms + xString + yString + indexPage + pageSize + sortId + conservationStates + extras + platform
				+ periodicity + UserGuestConstant.getLanguage(_context));
		
		sig = enc.md5(sig);
		String key = "Search_" + sig + ".ser";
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
		Properties adv;
		
		try 
		{
			JSONObject jsonObject = getOBJParams(String.valueOf(_page), "1");
			_response = new JSONObject(WsHandler.Instance().SendJSONRequest(ConstantsWs.getURL() + "/SearchV2", jsonObject, _context, _keyCache));
			
			Gson gson = new Gson();
			adv = gson.fromJson(_response.getString("d"), Properties.class);
			
			// A missing list is treated as failure: background returns false without touching the
			// shared stores.
			if (adv.getProperties() != null)
			{
				if (_page == 1)
				{
					PropertiesShared.getInstance().initializeProperties();
					Navegation.getInstance();
					Navegation.Initialize();
				}
				
				// Replaces the static ConstantsPublicity list with this page's values, overwriting
				// whatever an earlier page stored.
				ConstantsPublicity.ParametersRealMediaList = adv.getParametersRealMedia();
				
				PropertiesShared.getInstance().setProperties(adv.getProperties());
				PropertiesShared.getInstance().setInfo(adv.getInfo());
				Navegation.getInstance().set_list("LIST", adv.getProperties());
				// A non-numeric count throws here, after the stores above were already updated,
				// and the catch still returns false.
				Navegation.getInstance().set_totalRegistersSelect(Integer.parseInt(adv.getInfo().getCount()));
			}
			else
			{
				return false;
			}
		} 
		catch (Exception e) 
		{
			return false;
		}

		return success;
	}

	@Override
	public void onPostExecuteOk() 
	{
		// Tracking starts regardless of whether the delegate is still valid.
		new TrackSearch(_context, _page).Start();
		if(ValidateDelegate())
		{
			delegate.SearchOk();
		}
	}

	@Override
	public void onPostExecuteError() 
	{
		// Drops the cached response so a failed result is not served again for the same key.
		CacheHandler.getInstance().DeleteCacheFile(_context, _keyCache);
		if(ValidateDelegate())
		{
			delegate.SearchError(false);
		}
	}
	
	@Override
	public void internetConnectionError() 
	{
		// Passes true so the delegate can tell a missing connection apart from a server or parse
		// failure, which passes false.
		if(ValidateDelegate())
		{
			delegate.SearchError(true);
		}
	}	
	
	
	
	/*
	 * SearchCall delegate for UI interaction
	 */
	public interface SearchCallDelegate
	{
		/**
		 * BeforeSearch comes from preExecute, Searching from background, and the other two from
		 * the post-execute and connection callbacks.
		 */
		public void BeforeSearch();
		public void Searching();
		public void SearchOk();
		public void SearchError(Boolean noConnection);
	}
}
