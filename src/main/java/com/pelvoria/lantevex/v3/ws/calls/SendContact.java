/*
 * Sends a contact request about a property to the /SendInformationRequestV3 endpoint and reports
 * each stage to an optional SendContactDelegate. start creates an AsyncWsCall with this object as
 * its delegate. getOBJParams builds the JSON body from the constructor fields plus language,
 * session, device and user values read from UserGuestConstant. background posts that body and
 * reads the number under the "d" key; when that number is not positive it stores a message in
 * error, which onPostExecuteError then passes to sendContactError. Every delegate call is skipped
 * while delegate is null.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.content.Context;

import com.pelvoria.lantevex.R;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.google.gson.Gson;
import com.zalsafen.lantevex.core.base.repository.api.model.ObjLongWS;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;
import com.zalsafen.lantevex.core.base.utils.ConstantsWs;

import org.json.JSONException;
import org.json.JSONObject;

public class SendContact implements AsyncWsCall.AsyncWsCallDelegate{

	/**
	 * The twelve-argument constructor passes this default as recommenderId, and it is sent as
	 * recommendationId.
	 */
	public static final String NO_RECOMMENDATION_ID = "";

	private String id;
	private String promotionId;
	private String offerTypeId;
	private String name;
	private String surname;
	private String email;
	private String phone;
	private String comments;
	private String counteroffer;
	private String type;
	private String cp;
	private String recommenderId;
	
	private Context context;
	private String keyCache;
	/**
	 * Set only in background, after a non-positive value or an exception; it stays null after a
	 * successful send.
	 */
	private String error;
	
	/**
	 * Assigned by the caller after construction and may be left null.
	 */
	public SendContactDelegate delegate;
	
	public SendContact(	Context _context,
						String id,
						String promotionId,
						String offertypeId,
						String name, 
						String surname, 
						String email, 
						String phone, 
						String comments,
						String counteroffer,
						String type,
						String CP){
		this(_context,
				id,
				promotionId,
				offertypeId,
				name,
				surname,
				email,
				phone,
				comments,
				counteroffer,
				type,
				CP,
				NO_RECOMMENDATION_ID);
	}


public SendContact(	Context _context,
					String id,
					String promotionId,
					String offertypeId,
					String name,
					String surname,
					String email,
					String phone,
					String comments,
					String counteroffer,
					String type,
					String CP,
					String recommenderId){
	
	this.context = _context;
	// Stays empty for this call, unlike Suggest, which derives a key from its search criteria.
	this.keyCache = "";
	this.id = id;
	this.promotionId = promotionId;
	this.offerTypeId = offertypeId;
	this.name = name;
	this.surname = surname;
	this.email = email;
	this.phone = phone;
	this.comments = comments;
	this.type = type;
	this.cp = CP;
		this.counteroffer = counteroffer;
		this.recommenderId = recommenderId;
	}
	
	public void start(){
		new AsyncWsCall(this, this.context, true);
	}
	
	private JSONObject getOBJParams(){
		JSONObject param = new JSONObject();
		// Defaults to 0 and becomes 3 only when offerTypeId is "7"; for example, offerTypeId "1"
		// sends paymentPeriodicityId 0.
		int paymentPeriodiciTtyId = 0;
		
		try{
			if (offerTypeId.equals("7")){
				paymentPeriodiciTtyId = 3;				
			}
			param.put("propertyId", this.id);
			param.put("propertyWasId", 0);
			param.put("promotionId", 0);
			param.put("offerTypeId",this.offerTypeId);
			param.put("userName", this.name);
			param.put("surname", this.surname);
			param.put("email", this.email);
			param.put("phone", this.phone);
			param.put("comments", this.comments);
			// An empty counteroffer is sent as "0"; any other text, such as "150000", is sent
			// unchanged.
			param.put("priceRequired", this.counteroffer.equals("") ? "0" : this.counteroffer);
			param.put("type", this.type);
			param.put("languageId", UserGuestConstant.getLanguage(this.context));
			param.put("originId", 1);
			param.put("olapOriginId", String.valueOf(109));
			param.put("portalId", String.valueOf(49));
			param.put("sessionId", UserGuestConstant.getSessionId());
			param.put("signature", Utilities.CalculateSignature());
			param.put("deviceId", UserGuestConstant.getDeviceId() );
			param.put("platformId", String.valueOf(4));
			param.put("zipCode", this.cp);
			param.put("paymentPeriodicityId", paymentPeriodiciTtyId);
			// Sends "0" when the stored user id is empty, and the stored id otherwise.
			param.put("userId", UserGuestConstant.getUserId().equals("") ? "0" : UserGuestConstant.getUserId() );
			param.put("lastSearch", "");
			param.put("recommendationId",this.recommenderId);
		}catch(JSONException ex){}
		
		return param;
	}
	
	private boolean validateDelegate(){
		if(delegate != null) return true;
		else				 return false;
	}

	@Override
	public void preExecute() {
		if(validateDelegate()) delegate.beforeSendContact();
	}

	@Override
	public boolean background() {
		boolean enviado = false;
		// Fires before the request is sent, so the delegate gets this call even when the send
		// later fails.
		if(validateDelegate()) delegate.sendingContact();
		try{
			// A failure in the request, in the JSON parse or in the "d" lookup goes to the catch
			// below, which sets the general error message.
			JSONObject _response = new JSONObject(WsHandler.Instance().SendJSONRequest(ConstantsWs.getURL() +"/SendInformationRequestV3", getOBJParams(), this.context, this.keyCache));
			Gson gson = new Gson();
			// The "d" entry holds a JSON string, which Gson parses into ObjLongWS.
			ObjLongWS obj = gson.fromJson(_response.getString("d"), ObjLongWS.class);
			// A positive value means the contact was sent. A value of 0 and a negative value pick
			// different error messages. If an exception is thrown, the general error message is
			// used.
			if(obj.getValue() > 0) enviado = true;
			else{
				if(obj.getValue() == 0)
					this.error = context.getString(R.string.ContactSendMessageKO0);
				else
					this.error = context.getString(R.string.ContactSendMessageKO);
			}
		}catch(Exception ex){
			this.error = context.getString(R.string.ContactSendMessageKO);
		}
		// True only when the returned value was above zero.
		return enviado;
	}

	@Override
	public void onPostExecuteOk() {
		if(validateDelegate()) delegate.sendContactOk();		
	}

	@Override
	public void onPostExecuteError() {
		if(validateDelegate()) delegate.sendContactError(this.error);
	}

	/**
	 * Connection failures are not forwarded to the delegate from here.
	 */
	@Override
	public void internetConnectionError() {		
	}

	/**
	 * beforeSendContact is fired from preExecute and sendingContact at the start of background.
	 * Then sendContactOk or sendContactError is fired from the matching post-execute method.
	 */
	public interface SendContactDelegate{
		void beforeSendContact();
		void sendingContact();
		void sendContactOk();
		void sendContactError(String error);
	}
}
