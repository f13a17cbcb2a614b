/*
 * Runs a map search for one results page restricted to a caller-given polygon, from a cached
 * response or by posting the current search parameters and the polygon points to the
 * PolygonalSearch service. The constructor fixes the cache key, then Start reads the cache or
 * sends the body built by getParamsString through the inherited Retrofit setup. Success stores the
 * results in the PropertiesShared and Navegation singletons and notifies the delegate, while
 * Failure and FailureReintentCall handle errors and limited resends. Set the delegate before
 * Start, which sends BeforeSearch first.
 */
package com.pelvoria.lantevex.v3.ws.calls_retrofit;

import android.app.Activity;
import android.content.Context;

import com.pelvoria.lantevex.v3.constants.ConstantsWs;
import com.pelvoria.lantevex.v3.detail.Navegation;
import com.pelvoria.lantevex.v3.objects.PropertiesShared;
import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.calls.TrackSearch;
import com.pelvoria.lantevex.v3.ws.objects.Polygonals;
import com.pelvoria.lantevex.ws.CacheHandler;
import com.pelvoria.lantevex.ws.Encryption;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import org.json.JSONObject;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.POST;
import retrofit.mime.TypedInput;

public class MapPolygonalSearch extends WsRetrofitBase {

	/**
	 * Optional listener; when null, ValidateDelegate suppresses every callback.
	 */
	public MapPolygonalSearchDelegate delegate;
	/**
	 * Page number used in the key, the body, tracking and the page-1 reset in Success.
	 */
	int								_page;
	/**
	 * Resend counter for this instance; it is never reset.
	 */
	private int						_intents	= 0;
	/**
	 * Polygon points, sent as the Polygon field and mixed into the cache key.
	 */
	private String					_points		= "";

	/**
	 * The key is computed once from the points and ParametersSearch as they are now; later
	 * parameter changes reach the request body but not the key.
	 */
	public MapPolygonalSearch(Context context, int page, String points) {
		this.context = context;
		_page = page;
		_points = points;
		keyCache = CalculateKey();

	}

	/**
	 * Same derivation as the bounding-box search, with _points inserted between Extras and the
	 * bounding box before Base64 encryption and MD5 hashing. The prefix is also
	 * "PolygonalSearch_", so with empty _points the hashed string, and thus the cache file, equals
	 * the bounding-box search's for the same parameters.
	 */
	public String CalculateKey() {
		ParametersSearch ps = ParametersSearch.getInstance();
		Encryption e = new Encryption(ConstantsWs.getPWD_WS());
		String result1 = e.encryptAsBase64(_page +
				"049109" +
				ps.get_CategoryTypeId() +
				ps.get_SubcategoryTypes() +
				ps.get_OfferTypeId() +
				ps.get_PurchaseTypeId() +
				ps.get_Text() +
				ps.get_Locations() +
				ps.get_PriceFrom() +
				ps.get_PriceTo() +
				ps.get_SurfaceFrom() +
				ps.get_SurfaceTo() +
				ps.get_NRoomsFrom() +
				ps.get_NRoomsTo() +
				ps.get_NBathrooms() +
				ps.get_ConservationStates() +
				ps.get_Extras() +
				_points +
				ps.get_MapBoundingBox() +
				ps.get_Zoom() +
				ps.is_DisabledClustering() +
				"24" +
				UserGuestConstant.getLanguage(context));
		String result2 = e.md5(result1);
		String result = "PolygonalSearch_" + result2 + ".ser";
		return result;
	}

	public void Start() {
		try {
			if (ValidateDelegate())
				delegate.BeforeSearch();
			// Existe cache? entonces leemos la cache.
			// Si no la hay hacemos la llamada al ws.
			if ((!keyCache.equals("")) && CacheHandler.getInstance().IsCached(keyCache, context)) {
				String response = CacheHandler.getInstance().ReadCache(keyCache, context);
				// A cached wrapper carries the payload in its "d" member, which is read as a
				// string first; plain cached JSON is parsed whole.
				if (response.contains("{\"d\":")) {
					JSONObject jResponse = new JSONObject(response);
					Polygonals p = new Gson().fromJson(jResponse.getString("d"), Polygonals.class);
					// Success is called inside the try, so errors while storing cached results
					// become Failure(false).
					Success((Object)p);
				}
				else {
					Polygonals p = new Gson().fromJson(response, Polygonals.class);
					Success((Object)p);
				}
			}
			// Hacemos la llamada
			else if (IsThereInternetConnection(false)) {
				// The custom deserializer is registered before ConfigRetrofitCall, and
				// _restAdapter and in are used only afterwards.
				gson = new GsonBuilder().registerTypeAdapter(Polygonals.class, new DeserializerObjectResponse<Polygonals>()).create();
				ConfigRetrofitCall();
				MapPolygonalSearchRetrofitInterface retrofitInterface = _restAdapter.create(MapPolygonalSearchRetrofitInterface.class);
				// Asynchronous; completion comes back through the inherited callback.
				retrofitInterface.MapPolygonalSearchCall(in, callback);
			}
		}
		catch (Exception e) {
			// Parse and setup errors are reported as non-connection failures.
			Failure(false);
		}
	}

	@Override
	protected String getParamsString() {
		ParametersSearch ps = ParametersSearch.getInstance();
		// Construimos los parametros para la llamada al ws.
		String result = FormatParameter("{", "Page", String.valueOf(_page), "");
		result = result + FormatParameter(",", "PageSize", "0", "");
		result = result + FormatParameter(",", "PortalId", "49", "");
		result = result + FormatParameter(",", "OlapOriginId", "109", "");
		result = result + FormatParameter(",", "CategoryTypeId", String.valueOf(ps.get_CategoryTypeId()), "");
		result = result + FormatParameter(",", "SubcategoryTypes", ps.get_SubcategoryTypes(), "");
		result = result + FormatParameter(",", "OfferTypeId", String.valueOf(ps.get_OfferTypeId()), "");
		result = result + FormatParameter(",", "PurchaseTypeId", String.valueOf(ps.get_PurchaseTypeId()), "");
		result = result + FormatParameter(",", "Text", ps.get_Text(), "");
		result = result + FormatParameter(",", "Locations", ps.get_Locations(), "");
		result = result + FormatParameter(",", "PriceFrom", ps.get_PriceFrom(), "");
		result = result + FormatParameter(",", "PriceTo", ps.get_PriceTo(), "");
		result = result + FormatParameter(",", "SurfaceFrom", ps.get_SurfaceFrom(), "");
		result = result + FormatParameter(",", "SurfaceTo", ps.get_SurfaceTo(), "");
		result = result + FormatParameter(",", "NRoomsFrom", String.valueOf(ps.get_NRoomsFrom()), "");
		result = result + FormatParameter(",", "NRoomsTo", String.valueOf(ps.get_NRoomsTo()), "");
		result = result + FormatParameter(",", "NBathrooms", String.valueOf(ps.get_NBathrooms()), "");
		result = result + FormatParameter(",", "ConservationStates", ps.get_ConservationStates(), "");
		result = result + FormatParameter(",", "Extras", ps.get_Extras(), "");
		// Unlike the bounding-box search, the polygon field carries the caller's points.
		result = result + FormatParameter(",", "Polygon", _points, "");
		result = result + FormatParameter(",", "MapBoundingBox", String.valueOf(ps.get_MapBoundingBox()), "");
		result = result + FormatParameter(",", "zoom", String.valueOf(ps.get_Zoom()), "");
		result = result + FormatParameter(",", "disableClustering", String.valueOf(ps.is_DisabledClustering()), "");
        result = result + FormatParameter(",", "languageId", String.valueOf(UserGuestConstant.getLanguage(context)), "");
        result = result + FormatParameter(",", "platformId", "4", "");
		// A new signature is computed whenever the body is built.
		result = result + FormatParameter(",", "Signature", Utilities.CalculateSignature(), "}");
        return result;
	}

	@Override
	protected void Success(Object o) {
		// Tracking is sent for every successful page.
		new TrackSearch(context, _page).Start();
		// Only page 1 resets the shared stores before new results are stored.
		if (_page == 1){
			PropertiesShared.getInstance().initializeProperties();
			Navegation.getInstance();
			Navegation.Initialize();
		}
		PropertiesShared.getInstance().setProperties(((Polygonals)o).getProperties());
		PropertiesShared.getInstance().setPolygonals(((Polygonals)o).getPolygonals());
		PropertiesShared.getInstance().setInfo(((Polygonals)o).getInfo());
		Navegation.getInstance().set_list("LIST", ((Polygonals)o).getProperties());
		// A null or non-numeric count makes parseInt throw, and SearchOk is then skipped.
		Navegation.getInstance().set_totalRegistersSelect(Integer.parseInt(((Polygonals)o).getInfo().getCount()));
		if (ValidateDelegate())
			delegate.SearchOk();
	}

	@Override
	protected void Failure(Boolean internetConnectionError) {
		if (ValidateDelegate())
			delegate.SearchError(internetConnectionError);
	}

	@Override
	protected void FailureReintentCall() {
		if (_intents < 2) {
			_intents++;
			MapPolygonalSearchRetrofitInterface retrofitInterface = _restAdapter.create(MapPolygonalSearchRetrofitInterface.class);
			// Resends the same in body, so the Signature is not recomputed on retry.
			retrofitInterface.MapPolygonalSearchCall(in, callback);
		}
		else {
			Failure(false);
		}
	}

	/**
	 * Activity delegates get callbacks only while not finishing and while context is not
	 * destroyed. Any other non-null delegate is always valid.
	 */
	private boolean ValidateDelegate() {
		boolean valid = false;
		if (delegate != null) {
			if (delegate instanceof Activity) {
				if (!((Activity)delegate).isFinishing() && Utilities.ActivityIsNotDestroyed(context)) {
					valid = true;
				}
			}
			else {
				valid = true;
			}
		}
		return valid;
	}

	/**
	 * Posts to the same endpoint as the bounding-box search and yields Polygonals.
	 */
	private interface MapPolygonalSearchRetrofitInterface {
		@POST("/PolygonalSearch")
		void MapPolygonalSearchCall(@Body TypedInput in, Callback<Polygonals> cb);
	}

	/**
	 * SearchError receives Failure's Boolean argument.
	 */
	public interface MapPolygonalSearchDelegate {
		public void BeforeSearch();
		public void SearchOk();
		public void SearchError(Boolean noExistError);
	}

}
