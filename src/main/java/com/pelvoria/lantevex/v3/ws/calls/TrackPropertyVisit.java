/*
 * Reports a property view to the TrackPropertyVisit web service without telling anyone the result:
 * there is no delegate and every post-execute hook is empty. The request body is built from the
 * advertisement currently held in AdvertisementShared, so that advertisement must be set before
 * Start. Detail.Success sets it before starting this call. background returns the boolean found
 * under "d" in the response.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.content.Context;

import com.pelvoria.lantevex.v3.constants.ConstantsWs;
import com.pelvoria.lantevex.v3.objects.AdvertisementShared;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.pelvoria.lantevex.v3.ws.objects.ObjBool;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class TrackPropertyVisit implements AsyncWsCall.AsyncWsCallDelegate {

	Context _context;
	String _keyCache;
	
	public TrackPropertyVisit(Context context) {
		_context = context;
		_keyCache = "";
	}

	public void Start() {
		new AsyncWsCall(this, _context, false);
	}

	private JSONObject getOBJParams() {

		JSONObject param = new JSONObject();
		try {
			
			// Id, client id and offer type are stored as strings and parsed here. A
			// NumberFormatException, or a NullPointerException when no advertisement is set, is
			// not a JSONException, so it leaves getOBJParams. background catches it before any
			// request is sent and returns false.
			param.put("propertyId", Long.parseLong(AdvertisementShared.getInstance().getAdvertisement().getId()));
			param.put("propertyWasId", 0);
			param.put("ClientId", Long.parseLong(AdvertisementShared.getInstance().getAdvertisement().getClientId()));
			param.put("DelegationId", 0);
			param.put("OfferTypeId", Integer.parseInt(AdvertisementShared.getInstance().getAdvertisement().getOfferTypeId()));
			param.put("PageId", 0);
			param.put("ResultsGridPosition", 0);
			param.put("ResultsPage", 0);
			// The remaining numeric fields are fixed constants, the same on every visit.
			param.put("OlapOriginId", 109);
			param.put("OriginId", 1);
			param.put("SessionId", UserGuestConstant.getSessionId());
			param.put("Signature", Utilities.CalculateSignature());
			param.put("platformId", 4);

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
							ConstantsWs.getURL() + "/TrackPropertyVisit",
							getOBJParams(), _context, _keyCache));
			
			Gson gson = new Gson();
			ObjBool objBool = gson.fromJson(_response.getString("d"),
					ObjBool.class);
			// Any failure to send or parse, caught below, leaves result false.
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
	public void internetConnectionError() {}
}
