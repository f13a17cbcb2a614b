/*
 * Submits a new property ad to the "/PropertyInsert" endpoint, building the request from the
 * PTAShared singleton's current values plus the user id, session id and language from
 * UserGuestConstant. getOBJParams reads PTAShared only when background runs, so that state must be
 * complete before the request goes out. background parses the reply's "d" string into objResponse.
 * onPostExecuteOk and onPostExecuteError read that field to report either the new id and pay flag
 * or an error message. All delegate callbacks are skipped when delegate is null.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.content.Context;

import com.pelvoria.lantevex.v3.objects.PTAShared;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.pelvoria.lantevex.v3.ws.objects.ObjPropertyInsertResponse;
import com.google.gson.Gson;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;
import com.zalsafen.lantevex.core.base.utils.ConstantsWs;

import org.json.JSONException;
import org.json.JSONObject;

public class PropertyInsert implements AsyncWsCall.AsyncWsCallDelegate{
	private String _keyCache;
	private Context _context;
	/**
	 * Assigned only in background; stays null when the request or the outer JSON parse throws
	 * first.
	 */
	private ObjPropertyInsertResponse objResponse;
	
	public PropertyInsert(Context context) {
        _keyCache = "";
		_context = context;
	}
	
	public void Start() {
		new AsyncWsCall(this, _context, true );
	}	
	
	/**
	 * Each value is read from PTAShared.getInstance() at the moment of its put, and a
	 * JSONException leaves all later keys out of the returned object.
	 */
	private JSONObject getOBJParams() {
		JSONObject param = new JSONObject();
		
		try {
			String UserId= UserGuestConstant.getUserId(); 

			param.put("languageId", UserGuestConstant.getLanguage(_context));
			param.put("sessionId", UserGuestConstant.getSessionId());
			        
			param.put("comments", PTAShared.getInstance().getComments());
			param.put("features", PTAShared.getInstance().getFeatures());
			param.put("countryId", PTAShared.getInstance().getCountryId());
			param.put("surface", PTAShared.getInstance().getSurface());
			param.put("showSurface", PTAShared.getInstance().isShowSurface());
			param.put("groundSurface", PTAShared.getInstance().getGroundSurface());
			param.put("showGroundSurface", PTAShared.getInstance().isShowGroundSurface());
			param.put("rooms", PTAShared.getInstance().getRooms());
			param.put("toilettes", PTAShared.getInstance().getToilettes());
			param.put("bathrooms", PTAShared.getInstance().getBathrooms());
			param.put("conservationStatusId", PTAShared.getInstance().getConservationStatusId());
			param.put("antiquityId", PTAShared.getInstance().getAntiquityId());
			param.put("propertyTypeId", PTAShared.getInstance().getPropertyTypeId());
			param.put("propertySubtypeId", PTAShared.getInstance().getPropertySubtypeId());
			param.put("transactionTypeId", PTAShared.getInstance().getTransactionTypeId());
			param.put("price", PTAShared.getInstance().getPrice());
			param.put("rentPrice", PTAShared.getInstance().getRentPrice());
			param.put("rentPeriodicityId", PTAShared.getInstance().getRentPeriodicityId());
			param.put("holidayRentPrice", PTAShared.getInstance().getHolidayRentPrice());
			param.put("holidayPeriodicityId", PTAShared.getInstance().getHolidayPeriodicityId());
			param.put("addressVisibilityModeId", PTAShared.getInstance().getAddressVisibilityModeId());
			param.put("ubication", PTAShared.getInstance().getUbication());
			param.put("userId", UserId);
			param.put("zipCode", PTAShared.getInstance().getZipcode());
			param.put("streetTypeId", PTAShared.getInstance().getStreetTypeId());
			param.put("street", PTAShared.getInstance().getStreet());
			param.put("number", PTAShared.getInstance().getNumber());
			param.put("floorId", PTAShared.getInstance().getFloorId());
			// portalId and platformId are fixed literals, not taken from PTAShared.
			param.put("portalId", 49);
			param.put("depositRequired", PTAShared.getInstance().isDepositRequired());
			param.put("less2MonthsDepositRequired", PTAShared.getInstance().isLess2MonthsDepositRequired());
			param.put("communityFeesIncluded", PTAShared.getInstance().isCommunityFeesIncluded());	
			param.put("clientReferenceId", "");
	
			param.put("platformId", 4); 
			param.put("location", PTAShared.getInstance().getLocation());
			param.put("latitude", PTAShared.getInstance().getLat());
			param.put("longitude", PTAShared.getInstance().getLng());
			param.put("signature",Utilities.CalculateSignature());
									
			//Calificación Energética    
			param.put("energyCertificateId", PTAShared.getInstance().getEnergyCertificateId()); 
			
			//Publicar en Vibbo
			param.put("publishVibbo", PTAShared.getInstance().isPublishSGM());

			//FreeAd Send Notifications              
			param.put("adFreeSendEmail", false);
						
		} catch (JSONException e) {
		}
		return param;
	}

	/**
	 * Only a null check here, unlike the Activity-state check in PropertiesContactsAds, so
	 * callbacks fire whenever a delegate is set.
	 */
	private boolean ValidateDelegate(){
		if(delegate!=null)
			return true;
		return false;
	}
	
	@Override
	public void preExecute() {
		if(ValidateDelegate()){
			delegate.BeforePropertyInsert();
		}
	}

	@Override
	public boolean background() {
		if(ValidateDelegate()){
			delegate.AddingPropertyInsert();
		}
		
		// Because && binds tighter than ||, failure means a non-empty error text or an id of "0".
		// For example, error "" with id "57" stays true, while error null with id "0" and error
		// "Dup" with id "9" both turn it false.
		Boolean result = true;
		try{		
			JSONObject _response = new JSONObject(WsHandler.Instance().SendJSONRequest(ConstantsWs.getURL() + "/PropertyInsert", getOBJParams(), _context, _keyCache));
			Gson gson = new Gson();
			objResponse = gson.fromJson(_response.getString("d"),ObjPropertyInsertResponse.class);
			if(objResponse.getError() != null && !objResponse.getError().equals("") || objResponse.getId().equals("0") ){
				result = false;
			}						
		}
		catch(Exception e){
			// Network, parse and null-field exceptions all land here, so a null objResponse or a
			// null id counts as failure.
			result = false;
		}

		return result;
	}

	@Override
	public void onPostExecuteOk() {
		if(ValidateDelegate()){
			// The string id is converted with Long.parseLong; background returns true only for ids
			// other than "0".
			delegate.AddPropertyInsertOk(Long.parseLong(objResponse.getId()), objResponse.getIsPayAd());
		}		
	}

	@Override
	public void onPostExecuteError() {
		if(ValidateDelegate()){			
			// The server's error text is passed through whenever it is non-null, even the empty
			// string that came with an id of "0". Otherwise, including when objResponse was never
			// assigned, the fixed message is used.
			if(objResponse!= null && objResponse.getError()!= null ){
				delegate.AddPropertyInsertError(objResponse.getError());
			}else{
				delegate.AddPropertyInsertError("Error insertar anuncio");
			}
		}
	}

	@Override
	public void internetConnectionError() {
	}

	/**
	 * Public and set by the caller; leaving it null silences every callback.
	 */
	public PropertyInsertDelegate delegate;

	public interface PropertyInsertDelegate {
		public void BeforePropertyInsert();
		public void AddingPropertyInsert();
		public void AddPropertyInsertOk(Long id, Boolean isPayAd);
		public void AddPropertyInsertError(String errorMessage);
	}
			
}
