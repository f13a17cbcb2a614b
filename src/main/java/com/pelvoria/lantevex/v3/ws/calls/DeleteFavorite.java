/*
 * Deletes a favorite on the server through the DeleteFavorite service, using its numeric id plus
 * the encrypted user and guest ids. On a true reply it drops the favorite from the local
 * collection through UserGuestConstant.RemoveFavorite. Start runs the call through AsyncWsCall,
 * and each hook forwards to the DeleteFavoriteCallDelegate whenever it is non-null.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.content.Context;

import com.pelvoria.lantevex.v3.constants.ConstantsWs;
import com.pelvoria.lantevex.v3.utilities.UserGuestConstant;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.pelvoria.lantevex.v3.ws.objects.ObjBool;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteFavorite implements AsyncWsCall.AsyncWsCallDelegate {

    public interface DeleteFavoriteCallDelegate {

        void        BeforeDeleteFavorite();

        void        DeleteFavorite();

        void        DeleteFavoriteError();

        void        DeleteFavoriteOk();
    }

    public DeleteFavoriteCallDelegate delegate;
    
    String 	_keyCache;
    Context _context;
    /**
     * Parsed in the constructor, so a non-numeric id throws NumberFormatException there, before
     * any request is made.
     */
    long 	_idFavorite;

    public DeleteFavorite(Context context, String idFavorite) {
        this._context = context;
        _keyCache = "";
        _idFavorite = Long.parseLong(idFavorite);
    }

    public void Start() {
        new AsyncWsCall(this, _context, true);
    }

    private JSONObject getOBJParams() {
        JSONObject param = new JSONObject();
        try {
            param.put("encryptedUserId",	Utilities.CalculateEncryption(UserGuestConstant.getUserId()));
            param.put("encryptedGuestId",	Utilities.CalculateEncryption(UserGuestConstant.getGuestId()));
            // Sent as a plain JSON number, while the user and guest ids are encrypted.
            param.put("id",	        _idFavorite);
            param.put("signature",	Utilities.CalculateSignature());
        } catch (JSONException e) {
            // This can't be happen!
        }
        return param;
    }

    private boolean ValidateDelegate()
    {
    	return (delegate != null);
    }
    
    public void preExecute() 
    {
        if(ValidateDelegate())
            delegate.BeforeDeleteFavorite();
    }

    public boolean background() 
    {
        if(ValidateDelegate())
            delegate.DeleteFavorite();

        boolean result = false;
        
        try {            	
            JSONObject 	_response 	= new JSONObject(WsHandler.Instance().SendJSONRequest(ConstantsWs.getURL() + "/DeleteFavorite", getOBJParams(), _context,_keyCache));
            Gson 		gson 		= new Gson();
            ObjBool 	objBool 	= gson.fromJson(_response.getString("d"), ObjBool.class);
            
            if (! objBool.getValue())
            	result = false;
            else
            {
            	result = true;
            	// The id is turned back into a string from the parsed long, so input "0042"
            	// becomes 42 and "42" is the key passed for removal.
            	UserGuestConstant.RemoveFavorite(String.valueOf(_idFavorite));
            }
        } catch (Exception ex) {
        	// Network, parse and null-reply exceptions all end here; the local collection is left
        	// unchanged.
        	result = false;
        }

        return result;
    }

    public void onPostExecuteOk() 
    {
        if(ValidateDelegate())
            delegate.DeleteFavoriteOk();
    
    }

    public void onPostExecuteError() 
    {
    	if(ValidateDelegate())
    		delegate.DeleteFavoriteError();
    }

    public void internetConnectionError(){}
}
