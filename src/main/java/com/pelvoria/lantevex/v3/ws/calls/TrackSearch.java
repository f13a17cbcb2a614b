/*
 * Logs the current search to the TrackSearch web service without notifying anyone. getOBJParams
 * reads the shared singletons ParametersSearch (filters, text, map position) and PropertiesShared
 * (result count) while background runs. It therefore records whatever search state exists at that
 * moment, together with the page number given to the constructor. The search is also classified as
 * radial, polygonal or neither. The boolean under "d" in the response becomes background's result,
 * but every post-execute hook is empty.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.content.Context;

import com.pelvoria.lantevex.v3.constants.ConstantsWs;
import com.pelvoria.lantevex.v3.objects.PropertiesShared;
import com.pelvoria.lantevex.v3.search.ParametersSearch;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.pelvoria.lantevex.v3.ws.objects.ObjBool;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackSearch implements AsyncWsCall.AsyncWsCallDelegate {

	Context _context;
	String _keyCache;
	int _page;

	public TrackSearch(Context context, int page) {
		_context = context;
		_page = page;
		_keyCache = "";
	}

	public void Start() {
		new AsyncWsCall(this, _context, false);
	}

	private JSONObject getOBJParams() {

		JSONObject param = new JSONObject();

		Boolean isRadial = false;
		Boolean isPolygonal = false;

		try {

			int count = 0;
            // Count stays 0 when no info is loaded or its count string is empty. A non-numeric
            // count throws NumberFormatException, which escapes this method, so background catches
            // it before any request is sent and returns false.
            if (PropertiesShared.getInstance().getInfo() != null
                    && !PropertiesShared.getInstance().getInfo().getCount().equals("")) {
				count = Integer.parseInt(PropertiesShared.getInstance().getInfo()
						.getCount());
			}			

			// A radial search takes priority. For example, X=2.1 and Y=0 gives isRadial true and
			// isPolygonal false even when a bounding box is set. X=0 and Y=0 with a non-empty box
			// gives polygonal, and with an empty box both flags stay false.
			if (ParametersSearch.getInstance().get_X() > 0
					|| ParametersSearch.getInstance().get_Y() > 0) {
				isRadial = true;
			} else {
				// get_MapBoundingBox must not be null here, or equals throws a
				// NullPointerException that ends the call in background's catch.
				if (!ParametersSearch.getInstance().get_MapBoundingBox()
						.equals("")) {
					isPolygonal = true;
				}
			}
						
			param.put("Count", count);
			param.put("Page", _page);
			param.put("Text", ParametersSearch.getInstance().get_Text());
			// The same search text fills both Text and TextSuggest.
			param.put("TextSuggest", ParametersSearch.getInstance().get_Text());
			param.put("DidYouMean", "");
			param.put("Locations",
					ParametersSearch.getInstance().get_Locations());
			param.put("OfferTypeId",
					ParametersSearch.getInstance().get_OfferTypeId());
			param.put("CategoryTypeId",
					ParametersSearch.getInstance().get_CategoryTypeId());
			param.put("SubcategoryTypes",
					ParametersSearch.getInstance().get_SubcategoryTypes());
			param.put("PriceFrom",
					ParametersSearch.getInstance().get_PriceFrom());
			param.put("PriceTo", ParametersSearch.getInstance().get_PriceTo());
			param.put("SurfaceFrom",
					ParametersSearch.getInstance().get_SurfaceFrom());
			param.put("SurfaceTo",
					ParametersSearch.getInstance().get_SurfaceTo());
			param.put("NRoomsFrom",
					ParametersSearch.getInstance().get_NRoomsFrom());
			param.put("NRoomsTo", ParametersSearch.getInstance().get_NRoomsTo());
			// Filtering, Ordering and Paging are always sent as false and ElapsedMilliseconds as
			// 0, whatever the page.
			param.put("Filtering", false);
			param.put("Ordering", false);
			param.put("Paging", false);
			param.put("OlapOriginId", 109);
			param.put("ElapsedMilliseconds", 0);
			param.put("Server", "");
			param.put("Radius", ParametersSearch.getInstance().get_Radio());
			param.put("PurchaseTypeId", ParametersSearch.getInstance().get_PurchaseTypeId());
			param.put("ConservationStates", ParametersSearch.getInstance().get_ConservationStates());
			param.put("Extras", ParametersSearch.getInstance().get_Extras());
			param.put("NBathrooms", ParametersSearch.getInstance().get_NBathrooms());			
			param.put("Sort", ParametersSearch.getInstance().get_Sort());
			param.put("DeviceId", UserGuestConstant.getDeviceId());
			param.put("PortalId", 49);
			param.put("sessionId", UserGuestConstant.getSessionId());
			// The signature is computed again for each request.
			param.put("Signature", Utilities.CalculateSignature());
			param.put("platformId", 4);
			param.put("isRadial", isRadial);
			param.put("isPolygonal", isPolygonal);

		} catch (JSONException e) {
		}

		return param;
	}

	@Override
	public void preExecute() {
	}

	@Override
	public boolean background() {
		boolean result = false;
		try {

			JSONObject _response = new JSONObject(
					WsHandler.Instance().SendJSONRequest(
							ConstantsWs.getURL() + "/TrackSearch", getOBJParams(),
							_context, _keyCache));

			Gson gson = new Gson();
			ObjBool objBool = gson.fromJson(_response.getString("d"),
					ObjBool.class);
			result = objBool.getValue();
		} catch (Exception e) {
		}
		return result;
	}

	@Override
	public void onPostExecuteOk() {
	}

	@Override
	public void onPostExecuteError() {
	}

	@Override
	public void internetConnectionError() {
	}
}
