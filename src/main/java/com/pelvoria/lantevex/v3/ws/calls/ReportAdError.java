/*
 * Sends a user's report about an ad to the "/ReportAdError" endpoint. The report carries the
 * incidence type, the transaction and periodicity ids, contact details, comments and a multimedia
 * id, all as strings. background parses the reply's "d" string into ObjResponse and keeps any
 * server error in _error, which onPostExecuteError hands to the delegate.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.content.Context;

import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.pelvoria.lantevex.v3.ws.objects.ObjResponse;
import com.google.gson.Gson;
import com.zalsafen.lantevex.core.base.repository.datasource.preferences.UserGuestConstant;
import com.zalsafen.lantevex.core.base.utils.ConstantsWs;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportAdError implements AsyncWsCall.AsyncWsCallDelegate {
	Context _context;
    private String _keyCache;
	private String _name;
	private String _email;
	private String _phone;
	private String _comments;
	private String _adId;
	private String _incidenceType;
	private String _periodicityId;
	private String _transactionTypeId;
	private String _multimediaId;

	/**
	 * Arguments are positional strings: adId, incidenceType, transactionTypeId and periodicityId
	 * come before the contact fields and multimediaId comes last, so swapping two of them still
	 * compiles.
	 */
	public ReportAdError(Context context, String adId, String incidenceType, String transactionTypeId, String periodicityId, String name, String email, String Phone, String Comments, String multimediaId) {
		_context = context;
        _keyCache = "";
		_name = name;
		_email = email;
		_phone = Phone;
		_comments = Comments;		
		_adId = adId;
		_incidenceType = incidenceType;
		_periodicityId = periodicityId;
		_transactionTypeId = transactionTypeId;
		_multimediaId = multimediaId;
	}

	public void Start() {
		new AsyncWsCall(this, _context, true);
	}

	/**
	 * The language goes under the "language" key here, and adId is sent as "propertyId".
	 */
	private JSONObject getOBJParams() {
		JSONObject param = new JSONObject();
		try {		
			param.put("propertyId", _adId);
			param.put("transactionTypeId", _transactionTypeId);
			param.put("periodicityId", _periodicityId);
			param.put("incidenceType", _incidenceType);
			param.put("userName", _name);
			param.put("email", _email);				
			param.put("phone", _phone);
			param.put("comments", _comments);
			param.put("language", UserGuestConstant.getLanguage(_context));
			param.put("multimediaId", _multimediaId);
			param.put("platformId", 4);
			param.put("signature",Utilities.CalculateSignature());
			
		} catch (JSONException e) {
		}
		return param;
	}

	private boolean ValidateDelegate(){
		if(delegate!=null)
			return true;
		return false;
	}
	
	@Override
	public void preExecute() {
		if(ValidateDelegate()){
			delegate.BeforeReportAdError();
		}
	}

	/**
	 * Set only when the reply carries a non-null error; otherwise ReportAdErrorError receives
	 * null.
	 */
	private String _error;
	@Override
	public boolean background() {
		Boolean result = true;
		if(ValidateDelegate()){
			delegate.SendingReportAdError();
		}
				
		try {			
			JSONObject _response = new JSONObject(WsHandler.Instance().SendJSONRequest(ConstantsWs.getURL() + "/ReportAdError", getOBJParams(),
                    _context, _keyCache));
			Gson gson = new Gson();
			ObjResponse objResponse = gson.fromJson(_response.getString("d"),ObjResponse.class);
			
			// Any non-null error fails the call, even an empty one.
			if (objResponse.getError() != null) {
				_error = objResponse.getError();
				result = false;
			}
			
			// The id must parse as an int above zero. "15" passes, while "0" or "-1" fails with
			// _error left null unless an error was also set, and a non-numeric id throws into the
			// catch.
			if (Integer.parseInt(objResponse.getId()) <= 0) {
				result = false;
			}
		} catch (Exception e) {
			// Exceptions leave _error unchanged.
			result = false;
		}
		return result;
	}

	@Override
	public void onPostExecuteOk() {
		if(ValidateDelegate()){
			delegate.ReportAdErrorOK();
		}
	}

	@Override
	public void onPostExecuteError() {
		if(ValidateDelegate()){
			delegate.ReportAdErrorError(_error);
		}
	}
	
	@Override
	public void internetConnectionError() {
	}

	/**
	 * Public; when null, the report is still sent but without callbacks.
	 */
	public ReportAdErrorDelegate delegate;

	public interface ReportAdErrorDelegate {
		public void BeforeReportAdError();
		public void SendingReportAdError();
		public void ReportAdErrorOK();
		public void ReportAdErrorError(String error);
			}
}
