/*
 * Posts a contact form (name, email, phone, comments) to the ContactUs web service and reports the
 * outcome through SendContactUsDelegate. Start hands this object to AsyncWsCall as its
 * AsyncWsCallDelegate, and preExecute, background and the post-execute hooks are the callbacks
 * through which the run proceeds. Each callback forwards to the delegate only when one is set.
 * background builds the JSON body, sends it, and counts a positive numeric "d" value as success.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.content.Context;

import com.pelvoria.lantevex.v3.constants.ConstantsWs;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.pelvoria.lantevex.v3.ws.objects.ObjLong;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class SendContactUs implements AsyncWsCall.AsyncWsCallDelegate {

	Context _context;
	String _keyCache;
	public SendContactUsDelegate delegate;
		
	String _name;
	String _email;
	String _phone;
	String _comments;
		

	public SendContactUs(Context context,String name, String email, String phone, String comments) {

		_context = context;
		_keyCache = "";
		_name = name;
		_email = email;
		_phone = phone;
		_comments = comments;		
	}

	public void Start() {
		new AsyncWsCall(this, _context, true);
	}

	private JSONObject getOBJParams() {

		JSONObject param = new JSONObject();
		try {
			param.put("Email", _email);
			param.put("Comments", _comments);
			param.put("Name", _name);
			param.put("Phone", _phone);
			param.put("Reference", "");				
		} catch (JSONException e) {

		}
		return param;
	}

	public interface SendContactUsDelegate {
		public void SendContactUsOK();

		public void SendContactUsError();
		
		public void SendingContactUs();		
		
		public void BeforeSendContactUs();
	}
	
	/**
	 * delegate is a public field that callers may never assign, so every callback checks it first
	 * and a missing delegate silently drops the notification.
	 */
	private boolean ValidateDelegate(){
		if(this.delegate != null){
			return true;
		}else{
			return false;
		}
	}

	@Override
	public void preExecute() {
		if (ValidateDelegate()) {
			delegate.BeforeSendContactUs();
		}		
	}

	@Override
	public boolean background() {
		boolean result = false;
		if (ValidateDelegate()) {
			// SendingContactUs fires from background, just before the request, while
			// BeforeSendContactUs fires earlier, from preExecute.
			delegate.SendingContactUs();
		}		
		try {
			
			JSONObject _response = new JSONObject(
					WsHandler.Instance().SendJSONRequest(
							ConstantsWs.getURL() + "/ContactUs", getOBJParams(),
							_context, _keyCache));
			
			Gson gson = new Gson();
			// The payload under "d" is parsed again as ObjLong, and only a value above zero
			// counts, so 0 or a negative value gives false. Any exception, such as a network
			// failure, a missing "d" or bad JSON, also leaves result false.
			ObjLong obj = gson.fromJson(_response.getString("d"), ObjLong.class);
			if (obj.getValue() > 0) {
					result = true;
			}
		} catch (Exception e) {
		}
		return result;
	}

	@Override
	public void onPostExecuteOk() {
		if (ValidateDelegate()) {
			this.delegate.SendContactUsOK();
		}
	}

	@Override
	public void onPostExecuteError() {
		if (ValidateDelegate()) {
			this.delegate.SendContactUsError();
		}		
	}
	
	/**
	 * Nothing happens for a connection error, so the delegate gets no call in that case.
	 */
	@Override
	public void internetConnectionError() {}
}
