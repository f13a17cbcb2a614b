/*
 * Deletes one demand on the server through the DeleteDemand service. On success it also removes
 * that demand from the shared list held by DemandsShared. Start runs the call through AsyncWsCall,
 * and each hook forwards to the DeleteDemandCallDelegate whenever it is non-null. background
 * returns true only when the server's boolean reply is true, and the local list is touched only in
 * that case.
 */
package com.pelvoria.lantevex.v3.ws.calls;

import android.content.Context;

import com.pelvoria.lantevex.v3.constants.ConstantsWs;
import com.pelvoria.lantevex.v3.objects.DemandsShared;
import com.pelvoria.lantevex.v3.utilities.Utilities;
import com.pelvoria.lantevex.v3.ws.WsHandler;
import com.pelvoria.lantevex.v3.ws.objects.Demand;
import com.pelvoria.lantevex.v3.ws.objects.ObjBool;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class DeleteDemand implements AsyncWsCall.AsyncWsCallDelegate {

    public interface DeleteDemandCallDelegate {

        void        BeforeDeleteDemand();

        void        DeletingDemand();

        void        DeleteDemandError();

        void        DeleteDemandOk();
    }

    public DeleteDemandCallDelegate delegate;
    
    String 	_keyCache;
    Context _context;
    /**
     * Kept plain for matching against local Demand ids and sent encrypted.
     */
    String 	_demandId;

    public DeleteDemand(Context context, String demandId) {
        this._context 	= context;
        _keyCache 		= "";
        _demandId 		= demandId;
    }

    public void Start() {
        new AsyncWsCall(this, _context, true);
    }

    private JSONObject getOBJParams() {
        JSONObject param = new JSONObject();
        try {
            param.put("encryptedDemandId",	Utilities.CalculateEncryption(_demandId));
            param.put("Signature",	        Utilities.CalculateSignature());
        } catch (JSONException e) {
            // This can't be happen!
        }
        return param;
    }

    /**
     * Only a null check, so unlike CountAds a finishing Activity delegate still receives
     * callbacks.
     */
    private boolean ValidateDelegate()
    {
    	return (delegate != null);
    }
    
    public void preExecute() 
    {
        if(ValidateDelegate())
            delegate.BeforeDeleteDemand();
    }

    public boolean background() 
    {
        if(ValidateDelegate())
            delegate.DeletingDemand();

        boolean result = false;
        
        try {            	
            JSONObject 	_response 	= new JSONObject(WsHandler.Instance().SendJSONRequest(ConstantsWs.getURL() + "/DeleteDemand", getOBJParams(), _context,_keyCache));
            Gson 		gson 		= new Gson();
            ObjBool 	objBool 	= gson.fromJson(_response.getString("d"), ObjBool.class);
            
            // On a false reply the local list is left as it was.
            if (! objBool.getValue())
            	result = false;
            else
            {
            	result = true;            	
            	Boolean find = false;
            	// find stops the loop at the first match, so exactly one entry is removed and the
            	// loop never reads past the shifted index. Example: ids [a, b, c] with _demandId b
            	// removes index 1 and leaves [a, c]. If no id matches, the list is unchanged but
            	// result stays true.
            	for (int i = 0; ((!find)&&(i<DemandsShared.getInstance().getDemands().size())); i++) {
					Demand dem = DemandsShared.getInstance().getDemands().get(i);
					if (dem.getId().equals(_demandId)) {
						find = true;
						DemandsShared.getInstance().getDemands().remove(i);
					}
					
				}
            }
        } catch (Exception ex) {
        	// Any exception ends here with false, including calling getValue on a null ObjBool
        	// when "d" decodes to null.
        	result = false;
        }

        return result;
    }

    public void onPostExecuteOk() 
    {
        if(ValidateDelegate())
            delegate.DeleteDemandOk();
    
    }

    public void onPostExecuteError() 
    {
    	if(ValidateDelegate())
    		delegate.DeleteDemandError();
    }

    public void internetConnectionError(){}
}
